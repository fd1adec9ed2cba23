/*
 * Attaches the four views of the profile header row to a UserInfoAdapter.HeadViewHolder and later
 * detaches them. bind looks up each id in the source through the Finder, casts the typed ones, and
 * returns an InnerUnbinder that holds the holder. unbind nulls the same four fields and may run
 * only once.
 */
package main.opalyer.business.friendly.userinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UserInfoAdapter$HeadViewHolder$$ViewBinder<T extends UserInfoAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_friendly_detail_head, "field 'mHeadSpaceView'");
    // mHeadSpaceView is declared as a plain View, so it is assigned without castView.
    target.mHeadSpaceView = view;
    view = finder.findRequiredView(source, R.id.tv_friendly_detail_isSign, "field 'mIsSign'");
    target.mIsSign = finder.castView(view, R.id.tv_friendly_detail_isSign, "field 'mIsSign'");
    view = finder.findRequiredView(source, R.id.tv_friendly_detail_nickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.tv_friendly_detail_nickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.iv_friendly_detail_head, "field 'mHeadImage'");
    target.mHeadImage = finder.castView(view, R.id.iv_friendly_detail_head, "field 'mHeadImage'");
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder whose unbind(T)
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoAdapter.HeadViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after the first unbind, so a repeat
      // call throws instead of touching a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeadSpaceView = null;
      target.mIsSign = null;
      target.mNickName = null;
      target.mHeadImage = null;
    }
  }
}

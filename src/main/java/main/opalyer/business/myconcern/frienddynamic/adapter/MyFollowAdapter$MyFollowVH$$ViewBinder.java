/*
 * Fills the six view fields of a MyFollowVH holder by looking up each required id in the source
 * and casting it to the field's type, then returns an unbinder that later nulls those same fields.
 * bind creates the unbinder before filling any field, and the unbinder keeps the holder until its
 * first unbind call. createUnbinder is the protected hook that decides which InnerUnbinder is
 * handed back.
 */
package main.opalyer.business.myconcern.frienddynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowAdapter$MyFollowVH$$ViewBinder<T extends MyFollowAdapter.MyFollowVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails when the id is absent or the view is of the wrong type, and the quoted
    // field name is what the resulting error message shows; the remaining lines follow the same
    // pattern for the other fields.
    target.myFollowItemFaceIv = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_face_iv, "field 'myFollowItemFaceIv'"), R.id.my_follow_item_face_iv, "field 'myFollowItemFaceIv'");
    target.myFollowItemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_ll, "field 'myFollowItemLl'"), R.id.my_follow_item_ll, "field 'myFollowItemLl'");
    target.myFollowItemMessageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_message_tv, "field 'myFollowItemMessageTv'"), R.id.my_follow_item_message_tv, "field 'myFollowItemMessageTv'");
    target.myFollowItemCoverIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_cover_iv, "field 'myFollowItemCoverIv'"), R.id.my_follow_item_cover_iv, "field 'myFollowItemCoverIv'");
    target.myFollowItemActionIv = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_action_iv, "field 'myFollowItemActionIv'"), R.id.my_follow_item_action_iv, "field 'myFollowItemActionIv'");
    target.myFollowItemTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_time_tv, "field 'myFollowItemTimeTv'"), R.id.my_follow_item_time_tv, "field 'myFollowItemTimeTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder so the same six fields can be cleared later, independently of the
   * binder that filled them.
   */
  protected static class InnerUnbinder<T extends MyFollowAdapter.MyFollowVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and arms the guard above for any later call.
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the two lists must be kept in step when a field
     * is added or removed.
     */
    protected void unbind(T target) {
      target.myFollowItemFaceIv = null;
      target.myFollowItemLl = null;
      target.myFollowItemMessageTv = null;
      target.myFollowItemCoverIv = null;
      target.myFollowItemActionIv = null;
      target.myFollowItemTimeTv = null;
    }
  }
}

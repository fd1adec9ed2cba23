/*
 * Attaches a normal profile row's title, content and spacer views to a
 * UserInfoAdapter.NormalViewHolder. bind resolves each id through the Finder and returns an
 * InnerUnbinder, which later nulls the three fields exactly once.
 */
package main.opalyer.business.friendly.userinfo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UserInfoAdapter$NormalViewHolder$$ViewBinder<T extends UserInfoAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_friendly_detail_normal_content, "field 'mTvTitleContent'");
    target.mTvTitleContent = finder.castView(view, R.id.tv_friendly_detail_normal_content, "field 'mTvTitleContent'");
    view = finder.findRequiredView(source, R.id.tv_friendly_detail_normal, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_friendly_detail_normal, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.view_friendly_detail_normal, "field 'mSpaceView'");
    // mSpaceView is a plain View, so no castView step is needed.
    target.mSpaceView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target below makes a second unbind land here with IllegalStateException rather
      // than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitleContent = null;
      target.mTvTitle = null;
      target.mSpaceView = null;
    }
  }
}

/*
 * Attaches the divider view and the badge title text of a MyBadgeHolder row, and returns an
 * unbinder that clears both. The divider field is a plain View, so it is stored as found without
 * castView. The text view goes through castView to match its TextView field.
 */
package main.opalyer.business.friendly.usercard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UserCardAdapter$MyBadgeHolder$$ViewBinder<T extends UserCardAdapter.MyBadgeHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_friendly_have_badge, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_friendly_have_badge, "field 'mTvBadgeNum'");
    target.mTvBadgeNum = finder.castView(view, R.id.tv_friendly_have_badge, "field 'mTvBadgeNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserCardAdapter.MyBadgeHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target marks the bindings as cleared, which the null check above relies on.
      target = null;
    }

    protected void unbind(T target) {
      target.view = null;
      target.mTvBadgeNum = null;
    }
  }
}

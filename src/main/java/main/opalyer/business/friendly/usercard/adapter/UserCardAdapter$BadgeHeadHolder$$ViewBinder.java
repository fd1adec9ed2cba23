/*
 * Looks up R.id.tv_friendly_have_badge_count in the source and stores it as the head holder's
 * mTvBadgeCount, the text view the adapter fills with the card count. The returned InnerUnbinder
 * keeps the holder so that unbind can clear that field later. The field is set only between bind
 * and unbind.
 */
package main.opalyer.business.friendly.usercard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UserCardAdapter$BadgeHeadHolder$$ViewBinder<T extends UserCardAdapter.BadgeHeadHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_friendly_have_badge_count, "field 'mTvBadgeCount'");
    target.mTvBadgeCount = finder.castView(view, R.id.tv_friendly_have_badge_count, "field 'mTvBadgeCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserCardAdapter.BadgeHeadHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder reference makes this unbinder single-use and stops it from keeping the
      // holder reachable.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvBadgeCount = null;
    }
  }
}

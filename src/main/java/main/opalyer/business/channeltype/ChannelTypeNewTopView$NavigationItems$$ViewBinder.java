/*
 * Binds the icon and label of one navigation entry, looking them up inside that entry's own
 * layout, and returns an unbinder that nulls both fields again.
 */
package main.opalyer.business.channeltype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelTypeNewTopView$NavigationItems$$ViewBinder<T extends ChannelTypeNewTopView.NavigationItems> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each view is found as required and then cast to the field's type, so a missing id or a view
    // of the wrong kind fails during bind rather than at first use.
    target.mIvAutoMonthly = finder.castView((View) finder.findRequiredView(source, R.id.iv_auto_monthly, "field 'mIvAutoMonthly'"), R.id.iv_auto_monthly, "field 'mIvAutoMonthly'");
    target.mTvAutoMonthly = finder.castView((View) finder.findRequiredView(source, R.id.tv_auto_monthly, "field 'mTvAutoMonthly'"), R.id.tv_auto_monthly, "field 'mTvAutoMonthly'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelTypeNewTopView.NavigationItems> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvAutoMonthly = null;
      target.mTvAutoMonthly = null;
    }
  }
}

/*
 * Fills the image and text fields of a ChannelFineTopView.NavigationItems from one item layout.
 * bind looks each view up by id, casts it to the field's type and assigns it; the unbinder later
 * sets both fields back to null. Unbinding twice throws IllegalStateException, because the target
 * reference is cleared after the first call.
 */
package main.opalyer.business.channeltype.fragments.channelfine.topview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelFineTopView$NavigationItems$$ViewBinder<T extends ChannelFineTopView.NavigationItems> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The text argument names the field for the message used if the view cannot be found or cast.
    target.mIvAutoMonthly = finder.castView(finder.<View>findRequiredView(source, R.id.iv_auto_monthly, "field 'mIvAutoMonthly'"), R.id.iv_auto_monthly, "field 'mIvAutoMonthly'");
    target.mTvAutoMonthly = finder.castView(finder.<View>findRequiredView(source, R.id.tv_auto_monthly, "field 'mTvAutoMonthly'"), R.id.tv_auto_monthly, "field 'mTvAutoMonthly'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelFineTopView.NavigationItems> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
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

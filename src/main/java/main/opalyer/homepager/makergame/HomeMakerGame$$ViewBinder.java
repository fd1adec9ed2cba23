/*
 * Binds the fragment's four views from the inflated layout into its fields, and routes clicks on
 * the fault-tolerant layout to onClickEvent through a debouncing listener. bind returns an
 * unbinder that keeps the clicked view. unbind uses that view to remove the listener and nulls the
 * same four fields. It works once and throws on a second call.
 */
package main.opalyer.homepager.makergame;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.LoadingWebView;

public class HomeMakerGame$$ViewBinder<T extends HomeMakerGame> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the bind when the id is absent from the layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    target.mTvFaultTolerant = (TextView) finder.castView(view, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    view = finder.findRequiredView(source, R.id.home_makegame_wb, "field 'homeMakegameWb'");
    target.homeMakegameWb = (LoadingWebView) finder.castView(view, R.id.home_makegame_wb, "field 'homeMakegameWb'");
    view = finder.findRequiredView(source, R.id.nodata_ll, "field 'noData'");
    target.noData = (LinearLayout) finder.castView(view, R.id.nodata_ll, "field 'noData'");
    view = finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'mFaultLayout' and method 'onClickEvent'");
    target.mFaultLayout = (LinearLayout) finder.castView(view, R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    // Kept on the unbinder so unbind can remove the listener from this exact view without relying
    // on the target's field.
    unbinder.faultTolerantLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeMakerGame> implements Unbinder {
    private T target;

    View faultTolerantLayout;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after unbinding, a repeated call throws here instead of touching
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvFaultTolerant = null;
      target.homeMakegameWb = null;
      target.noData = null;
      faultTolerantLayout.setOnClickListener(null);
      target.mFaultLayout = null;
    }
  }
}

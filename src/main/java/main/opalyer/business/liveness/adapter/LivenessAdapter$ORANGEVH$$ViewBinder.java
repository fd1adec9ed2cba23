/*
 * Binds the ORANGEVH holder's layout and two text views, and attaches one click handler to three
 * views, including tv_exchange_welfare, which has no field of its own. Every click is forwarded to
 * target.onViewClicked with the clicked view, so that method has to tell the views apart by the
 * view it receives. The InnerUnbinder keeps its own references to the three clickable views so
 * that unbind can detach their listeners as well as null the holder's fields.
 */
package main.opalyer.business.liveness.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class LivenessAdapter$ORANGEVH$$ViewBinder<T extends LivenessAdapter.ORANGEVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.orange_layout, "field 'mOrangeLayout'");
    target.mOrangeLayout = finder.castView(view, R.id.orange_layout, "field 'mOrangeLayout'");
    view = finder.findRequiredView(source, R.id.tv_orange_tips, "field 'mTvOrangeTips' and method 'onViewClicked'");
    target.mTvOrangeTips = finder.castView(view, R.id.tv_orange_tips, "field 'mTvOrangeTips'");
    // Stored on the unbinder because the listener below captures target; a listener left attached
    // would keep the holder reachable from the view after unbind.
    unbinder.tvOrangeTipsView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier accepted click's
    // posted re-enable has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orange_number, "field 'mTvOrangeNumber' and method 'onViewClicked'");
    target.mTvOrangeNumber = finder.castView(view, R.id.tv_orange_number, "field 'mTvOrangeNumber'");
    unbinder.tvOrangeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click binding only: the view is looked up but never cast or stored on the holder.
    view = finder.findRequiredView(source, R.id.tv_exchange_welfare, "method 'onViewClicked'");
    unbinder.tvExchangeWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LivenessAdapter.ORANGEVH> implements Unbinder {
    private T target;

    View tvOrangeTipsView;

    View tvOrangeNumberView;

    View tvExchangeWelfareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mOrangeLayout = null;
      tvOrangeTipsView.setOnClickListener(null);
      target.mTvOrangeTips = null;
      tvOrangeNumberView.setOnClickListener(null);
      target.mTvOrangeNumber = null;
      tvExchangeWelfareView.setOnClickListener(null);
    }
  }
}

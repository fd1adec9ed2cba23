/*
 * Connects a LoadHolder's three footer views and routes taps on the footer container to the
 * holder's onClick. bind finds each required view by id, casts it to the field's type and assigns
 * it. It records the clickable view on the unbinder, which lets unbind detach the listener before
 * nulling the fields. As with the other binders, the unbinder works once and throws if unbind is
 * called again.
 */
package main.opalyer.business.mycard.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyCardFragmentAdapter$LoadHolder$$ViewBinder<T extends MyCardFragmentAdapter.LoadHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description mentions both the field and the method because this single lookup serves the
    // field binding and the click binding.
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    // The view is stored here because unbind has no other way to reach it to remove the listener.
    unbinder.clickView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before forwarding one to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final parameter captured by the closure, so the click goes to the holder
        // this bind call received.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    target.rvBottomTv = finder.castView(view, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    view = finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    target.rvBottomPro = finder.castView(view, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyCardFragmentAdapter.LoadHolder> implements Unbinder {
    private T target;

    /**
     * Set during bind and read in unbind; calling unbind on an instance that never went through
     * bind would hit a null here.
     */
    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared, so the call fails instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so a late tap cannot forward to a holder whose fields are
      // being nulled.
      clickView.setOnClickListener(null);
      target.rvBottomLl = null;
      target.rvBottomTv = null;
      target.rvBottomPro = null;
    }
  }
}

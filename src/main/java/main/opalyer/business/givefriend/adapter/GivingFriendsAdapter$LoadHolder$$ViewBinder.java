/*
 * Binds the load-more footer's three views from source by id and sends clicks on the rvBottomLl
 * container to the holder's onClick through a DebouncingOnClickListener. The returned unbinder
 * keeps that clicked view, so unbind can remove the listener before nulling the three fields. Like
 * the row binder, it refuses to unbind twice.
 */
package main.opalyer.business.givefriend.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GivingFriendsAdapter$LoadHolder$$ViewBinder<T extends GivingFriendsAdapter.LoadHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    // Stored on the unbinder so the listener can still be removed after the target's own field has
    // been nulled.
    unbinder.rvBottomLlView = view;
    // The debouncing listener collapses rapid repeated taps into one call on the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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

  protected static class InnerUnbinder<T extends GivingFriendsAdapter.LoadHolder> implements Unbinder {
    private T target;

    View rvBottomLlView;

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
      // The listener is detached first, because the anonymous listener holds the target and would
      // otherwise keep it reachable from the view.
      rvBottomLlView.setOnClickListener(null);
      target.rvBottomLl = null;
      target.rvBottomTv = null;
      target.rvBottomPro = null;
    }
  }
}

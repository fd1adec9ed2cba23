/*
 * Wires a FocusOnAdapter.LoadHolder to its footer layout: bind looks up the three required views
 * by id, assigns them to the holder's fields, and gives the bottom row a debounced click listener
 * that forwards to the holder's onClick. The returned InnerUnbinder keeps the clicked view so that
 * unbind can detach that listener and null the fields. Unbind may run only once per bind.
 */
package main.opalyer.business.myconcern.myconcencernedpeople;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FocusOnAdapter$LoadHolder$$ViewBinder<T extends FocusOnAdapter.LoadHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    // Kept so that unbind can later remove the click listener from this same view.
    unbinder.rvBottomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvBottomPro = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
    target.rvBottomTv = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FocusOnAdapter.LoadHolder> implements Unbinder {
    private T target;

    View rvBottomLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already set to null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      rvBottomLlView.setOnClickListener(null);
      target.rvBottomLl = null;
      target.rvBottomPro = null;
      target.rvBottomTv = null;
    }
  }
}

/*
 * Binds a LoadHolder's footer row, progress bar and text to its fields by looking up each required
 * view by id in the source and casting it, and sends clicks on the footer row to the holder's
 * onClick. The returned unbinder undoes the binding. It removes the row's click listener and nulls
 * the three fields, and it works only once.
 */
package main.opalyer.business.dubmodlist.ui;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ModListAdapter$LoadHolder$$ViewBinder<T extends ModListAdapter.LoadHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    // Kept on the unbinder because unbind nulls the target field, so this reference is what lets
    // the click listener be removed afterwards.
    unbinder.rvBottomLlView = view;
    // A debouncing listener wraps the call instead of passing the holder straight in as the
    // listener, so rapid repeated taps do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvBottomPro = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
    target.rvBottomTv = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ModListAdapter.LoadHolder> implements Unbinder {
    private T target;

    View rvBottomLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call fails loudly instead of
      // silently doing nothing.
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

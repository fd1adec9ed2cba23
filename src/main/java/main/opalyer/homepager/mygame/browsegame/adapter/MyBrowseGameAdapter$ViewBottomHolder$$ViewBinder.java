/*
 * Wires the footer holder's layout, label and progress bar, and puts a debounced click listener on
 * the layout that calls the holder's onClick. The returned unbinder remembers the clickable view,
 * so it can remove that listener and then clear the fields.
 */
package main.opalyer.homepager.mygame.browsegame.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyBrowseGameAdapter$ViewBottomHolder$$ViewBinder<T extends MyBrowseGameAdapter.ViewBottomHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    // Kept here because unbind sets the field rvBottomLl to null but must still reach the view to
    // remove its listener.
    unbinder.clickView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap on the
    // footer does not start two load-more requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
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

  protected static class InnerUnbinder<T extends MyBrowseGameAdapter.ViewBottomHolder> implements Unbinder {
    private T target;

    /**
     * Set during bind and used without a check in unbind, so bind must have run before unbind.
     */
    View clickView;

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
      // The listener is removed first, so a late click cannot reach onClick on a holder whose
      // fields are already null.
      clickView.setOnClickListener(null);
      target.rvBottomLl = null;
      target.rvBottomTv = null;
      target.rvBottomPro = null;
    }
  }
}

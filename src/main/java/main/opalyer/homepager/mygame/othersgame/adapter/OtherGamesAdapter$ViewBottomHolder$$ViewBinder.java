/*
 * Binds the views of a ViewBottomHolder footer row by resource id. bind finds the required linear
 * layout, text view and progress bar in the source and casts each into the holder's fields. It
 * also puts a debounced click listener on the layout that calls the holder's onClick. The returned
 * InnerUnbinder later removes that listener and nulls the three fields, and it may be used only
 * once.
 */
package main.opalyer.homepager.mygame.othersgame.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class OtherGamesAdapter$ViewBottomHolder$$ViewBinder<T extends OtherGamesAdapter.ViewBottomHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = (LinearLayout) finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    // Kept apart because unbind nulls target.rvBottomLl but still needs this view to remove its
    // click listener.
    unbinder.rvBottomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    target.rvBottomTv = (TextView) finder.castView(view, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    view = finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    target.rvBottomPro = (Material1ProgressBar) finder.castView(view, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OtherGamesAdapter.ViewBottomHolder> implements Unbinder {
    private T target;

    View rvBottomLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      rvBottomLlView.setOnClickListener(null);
      target.rvBottomLl = null;
      target.rvBottomTv = null;
      target.rvBottomPro = null;
    }
  }
}

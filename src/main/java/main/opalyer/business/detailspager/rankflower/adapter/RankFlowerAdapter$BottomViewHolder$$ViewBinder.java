/*
 * Binds the three views of the adapter's load-more footer holder from its item view, and returns
 * an unbinder that clears the same fields later. bind looks each id up through the Finder, casts
 * the view to the field's type and stores it on the holder, and InnerUnbinder keeps the holder
 * until it is unbound once.
 */
package main.opalyer.business.detailspager.rankflower.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RankFlowerAdapter$BottomViewHolder$$ViewBinder<T extends RankFlowerAdapter.BottomViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes the field's description, so a missing id or a wrong view type can be
    // reported by field name rather than by id alone.
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.rv_bottom_ll, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'mBottomPro'");
    target.mBottomPro = finder.castView(view, R.id.rv_bottom_pro, "field 'mBottomPro'");
    view = finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'mBottomTips'");
    target.mBottomTips = finder.castView(view, R.id.rv_bottom_tv, "field 'mBottomTips'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RankFlowerAdapter.BottomViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the first one set target to null, so it throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the three fields that bind assigned, so the holder no longer keeps the
     * footer's views.
     */
    protected void unbind(T target) {
      target.mBottomLayout = null;
      target.mBottomPro = null;
      target.mBottomTips = null;
    }
  }
}

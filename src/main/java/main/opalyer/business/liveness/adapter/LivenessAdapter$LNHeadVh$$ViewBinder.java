/*
 * Binds the eight views that an LNHeadVh holder reads from its layout, and clears them again. bind
 * looks up each id through the Finder, casts the view to the field's declared type and stores it
 * on the holder. It then returns an InnerUnbinder that remembers the holder. Calling unbind on
 * that object nulls the same eight fields, so bind must come first and unbind may run only once.
 */
package main.opalyer.business.liveness.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.business.liveness.widget.LivenessProgress;

public class LivenessAdapter$LNHeadVh$$ViewBinder<T extends LivenessAdapter.LNHeadVh> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup, but if a required view is missing the exception
    // propagates. The unbinder is then never returned, and any fields already assigned stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in error messages: findRequiredView fails when the id is
    // absent from source, and castView fails when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.chest_unopen_rl, "field 'mChestUnopenLayout'");
    target.mChestUnopenLayout = finder.castView(view, R.id.chest_unopen_rl, "field 'mChestUnopenLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.iv_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.tv_display_day_liveness, "field 'mTvDisplay'");
    target.mTvDisplay = finder.castView(view, R.id.tv_display_day_liveness, "field 'mTvDisplay'");
    view = finder.findRequiredView(source, R.id.chest_container_layout, "field 'mChestLayout'");
    target.mChestLayout = finder.castView(view, R.id.chest_container_layout, "field 'mChestLayout'");
    view = finder.findRequiredView(source, R.id.liveness_pb, "field 'mLivenessPb'");
    target.mLivenessPb = finder.castView(view, R.id.liveness_pb, "field 'mLivenessPb'");
    view = finder.findRequiredView(source, R.id.chest_tip_layout, "field 'mChestTipLayout'");
    target.mChestTipLayout = finder.castView(view, R.id.chest_tip_layout, "field 'mChestTipLayout'");
    view = finder.findRequiredView(source, R.id.tv_today_liveness, "field 'mTvLiveness'");
    target.mTvLiveness = finder.castView(view, R.id.tv_today_liveness, "field 'mTvLiveness'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LivenessAdapter.LNHeadVh> implements Unbinder {
    private T target;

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
      target.mContainer = null;
      target.mChestUnopenLayout = null;
      target.mTvBack = null;
      target.mTvDisplay = null;
      target.mChestLayout = null;
      target.mLivenessPb = null;
      target.mChestTipLayout = null;
      target.mTvLiveness = null;
    }
  }
}

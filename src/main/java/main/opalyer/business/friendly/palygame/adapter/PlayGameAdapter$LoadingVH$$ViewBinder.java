/*
 * Binds the loading row's text view and progress bar into a PlayGameAdapter.LoadingVH, and unbinds
 * them later. bind fills both fields from the source and returns an unbinder. That unbinder nulls
 * both fields once and throws if it is called a second time.
 */
package main.opalyer.business.friendly.palygame.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PlayGameAdapter$LoadingVH$$ViewBinder<T extends PlayGameAdapter.LoadingVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // Both ids are required, so the inflated loading layout must contain a loading_text view and a
    // loading_progress view.
    target.mTvLoad = finder.castView((View) finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'"), R.id.loading_text, "field 'mTvLoad'");
    target.mProgress = finder.castView((View) finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'"), R.id.loading_progress, "field 'mProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PlayGameAdapter.LoadingVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is null only after a previous unbind, so this marks a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear the same two fields that bind set.
     */
    protected void unbind(T target) {
      target.mTvLoad = null;
      target.mProgress = null;
    }
  }
}

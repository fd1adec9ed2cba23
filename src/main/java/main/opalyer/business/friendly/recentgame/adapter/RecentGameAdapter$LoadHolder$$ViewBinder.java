/*
 * Binds the loading row's text label and progress bar into the fields of a
 * RecentGameAdapter.LoadHolder, and returns an unbinder that clears them. bind finds each required
 * view by id in the source and casts it to the field's type, and the InnerUnbinder keeps the
 * holder until unbind is called.
 */
package main.opalyer.business.friendly.recentgame.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RecentGameAdapter$LoadHolder$$ViewBinder<T extends RecentGameAdapter.LoadHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'");
    target.mTvLoad = finder.castView(view, R.id.loading_text, "field 'mTvLoad'");
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.loading_progress, "field 'mProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecentGameAdapter.LoadHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws here and the unbinder
      // can be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvLoad = null;
      target.mProgress = null;
    }
  }
}

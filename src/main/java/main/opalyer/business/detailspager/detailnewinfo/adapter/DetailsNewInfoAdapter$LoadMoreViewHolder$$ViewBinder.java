/*
 * Binds the load-more row holder to its progress bar, container and text views: bind looks up each
 * required id in the source, casts it to the field's type and assigns it, and the returned
 * InnerUnbinder clears those three fields once. The holder constructor styles loadingView and
 * loadingText immediately after binding, so both must be set when bind returns.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DetailsNewInfoAdapter$LoadMoreViewHolder$$ViewBinder<T extends DetailsNewInfoAdapter.LoadMoreViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'");
    // The progress view must be a Material1ProgressBar for this cast to succeed.
    target.loadingProgress = (Material1ProgressBar) finder.castView(view, R.id.loading_progress, "field 'loadingProgress'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LinearLayout) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = (TextView) finder.castView(view, R.id.loading_text, "field 'loadingText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.LoadMoreViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws if the bindings were already cleared, which makes unbind one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loadingProgress = null;
      target.loadingView = null;
      target.loadingText = null;
    }
  }
}

/*
 * Attaches a LoadVH's progress bar and label to the views with ids loading_progress and
 * loading_text under the given source. It returns an unbinder that later nulls both fields; bind
 * must come before unbind, and a second unbind throws IllegalStateException.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RelatedAdapter$LoadVH$$ViewBinder<T extends RelatedAdapter.LoadVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The view must exist; the quoted field name is used in the failure message.
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.loading_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.loading_text, "field 'mText'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RelatedAdapter.LoadVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a repeated unbind once the holder reference has been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder makes any later call fail at the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mProgress = null;
      target.mText = null;
    }
  }
}

/*
 * Binds the loading footer holder's progress bar and text view to their required ids in the
 * source, casting each to its field type. It returns an unbinder that nulls both fields. If a
 * required id is absent from the layout, bind fails at that lookup. unbind may run once per bind;
 * a second call throws IllegalStateException.
 */
package main.opalyer.business.detailspager.comments.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommentAdapterNew$LoadingHolder$$ViewBinder<T extends CommentAdapterNew.LoadingHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mProgress = finder.castView((View) finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'"), R.id.loading_progress, "field 'mProgress'");
    target.mText = finder.castView((View) finder.findRequiredView(source, R.id.loading_text, "field 'mText'"), R.id.loading_text, "field 'mText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentAdapterNew.LoadingHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Nulls both fields set in bind, so neither view stays reachable through the holder.
     */
    protected void unbind(T target) {
      target.mProgress = null;
      target.mText = null;
    }
  }
}

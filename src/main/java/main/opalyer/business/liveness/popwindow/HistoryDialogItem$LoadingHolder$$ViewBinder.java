/*
 * Binds a LoadingHolder's view fields with ButterKnife. bind looks up the loading container, text
 * and progress bar by id in the item view, casts each to its field type, assigns it to the holder
 * and returns an Unbinder. That Unbinder clears the three fields and can be used only once.
 */
package main.opalyer.business.liveness.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class HistoryDialogItem$LoadingHolder$$ViewBinder<T extends HistoryDialogItem.LoadingHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with a message naming the field if the id is absent from the inflated
    // layout.
    target.llLoading = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.loading_view, "field 'llLoading'"), R.id.loading_view, "field 'llLoading'");
    target.mText = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.loading_text, "field 'mText'"), R.id.loading_text, "field 'mText'");
    target.mProgress = finder.<ProgressBar>castView(finder.<View>findRequiredView(source, R.id.loading_progress, "field 'mProgress'"), R.id.loading_progress, "field 'mProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryDialogItem.LoadingHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the holder's view fields so the holder no longer references the item views.
     */
    protected void unbind(T target) {
      target.llLoading = null;
      target.mText = null;
      target.mProgress = null;
    }
  }
}

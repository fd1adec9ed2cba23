/*
 * Binds the three footer views of a FreeChannelDataAdapter.LoadMoreViewHolder by ID and casts each
 * to its field type. The returned unbinder nulls the same three fields once and throws if it is
 * called again.
 */
package main.opalyer.business.channeltype.fragments.freechannel.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FreeChannelDataAdapter$LoadMoreViewHolder$$ViewBinder<T extends FreeChannelDataAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a footer layout that lacks one of these IDs fails here and not
   * later in LoadMoreViewHolder.setData.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'");
    target.mTvLoad = finder.castView(view, R.id.loading_text, "field 'mTvLoad'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.loading_progress, "field 'mProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FreeChannelDataAdapter.LoadMoreViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind assigns, and must be kept in step with it.
     */
    protected void unbind(T target) {
      target.mTvLoad = null;
      target.loadingView = null;
      target.mProgress = null;
    }
  }
}

/*
 * Fills the loading footer's fields (loadingText, loadingView and loadingProgress) of
 * CommonGamesAdapter.LoadMoreViewHolder from the source by id, and fails on any missing id. It
 * returns an InnerUnbinder that nulls the same three fields on its first unbind and throws on any
 * later call.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommonGamesAdapter$LoadMoreViewHolder$$ViewBinder<T extends CommonGamesAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.loadingText = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'"), R.id.loading_text, "field 'loadingText'");
    target.loadingView = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'"), R.id.loading_view, "field 'loadingView'");
    target.loadingProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommonGamesAdapter.LoadMoreViewHolder> implements Unbinder {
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

    /**
     * Must stay in step with the lookups in bind, so that no bound footer view stays referenced
     * after unbinding.
     */
    protected void unbind(T target) {
      target.loadingText = null;
      target.loadingView = null;
      target.loadingProgress = null;
    }
  }
}

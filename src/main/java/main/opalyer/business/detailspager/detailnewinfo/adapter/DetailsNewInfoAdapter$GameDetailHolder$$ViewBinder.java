/*
 * Binds the detail-style row holder to its single recycler view: bind finds the required id in the
 * source, casts it to InterruptRecyclerView and stores it, and the returned InnerUnbinder sets
 * that field back to null on its one allowed unbind.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.InterruptRecyclerView;

public class DetailsNewInfoAdapter$GameDetailHolder$$ViewBinder<T extends DetailsNewInfoAdapter.GameDetailHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_recyclerview, "field 'recyclerViewGameDetail'");
    target.recyclerViewGameDetail = (InterruptRecyclerView) finder.castView(view, R.id.fragment_details_item_gamedetail_recyclerview, "field 'recyclerViewGameDetail'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own InnerUnbinder that clears extra fields
   * through the overridable unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.GameDetailHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Rejects a second call once target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerViewGameDetail = null;
    }
  }
}

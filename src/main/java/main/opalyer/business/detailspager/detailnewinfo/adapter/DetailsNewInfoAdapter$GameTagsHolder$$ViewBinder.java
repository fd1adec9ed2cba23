/*
 * Binds the tags row holder to its one InterruptRecyclerView: bind finds the required id in the
 * source, casts and stores it, and returns an InnerUnbinder that nulls the field on its single
 * allowed unbind.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.InterruptRecyclerView;

public class DetailsNewInfoAdapter$GameTagsHolder$$ViewBinder<T extends DetailsNewInfoAdapter.GameTagsHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_tags_recycleview, "field 'recyclerviewTags'");
    target.recyclerviewTags = (InterruptRecyclerView) finder.castView(view, R.id.fragment_details_tags_recycleview, "field 'recyclerviewTags'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.GameTagsHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A call after the target was cleared throws IllegalStateException instead of doing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only one field was bound, so only one is cleared.
     */
    protected void unbind(T target) {
      target.recyclerviewTags = null;
    }
  }
}

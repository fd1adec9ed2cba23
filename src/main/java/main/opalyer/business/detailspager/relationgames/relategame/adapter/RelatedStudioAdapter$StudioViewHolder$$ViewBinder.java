/*
 * Wires a StudioViewHolder's name label and nested RecyclerView to their ids within the given
 * source. The returned unbinder clears both fields once; a second unbind throws
 * IllegalStateException.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RelatedStudioAdapter$StudioViewHolder$$ViewBinder<T extends RelatedStudioAdapter.StudioViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_related_studio_aname_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_related_studio_aname_txt, "field 'txtName'");
    // The view at this id is cast to RecyclerView, so the layout must hold one there.
    view = finder.findRequiredView(source, R.id.item_related_studio_info_recycleview, "field 'rlStudio'");
    target.rlStudio = finder.castView(view, R.id.item_related_studio_info_recycleview, "field 'rlStudio'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RelatedStudioAdapter.StudioViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulls both fields bind set, so the holder no longer references either view.
      target.txtName = null;
      target.rlStudio = null;
    }
  }
}

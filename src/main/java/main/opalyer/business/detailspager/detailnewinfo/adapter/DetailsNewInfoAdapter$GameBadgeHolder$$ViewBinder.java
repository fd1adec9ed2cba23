/*
 * Wires a badge row holder to three views with ButterKnife. bind fetches the list, the 'more' text
 * and the title from the source by id, casts each to its field's type and assigns it, then returns
 * an InnerUnbinder that holds the holder; calling its unbind once clears the same three fields.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DetailsNewInfoAdapter$GameBadgeHolder$$ViewBinder<T extends DetailsNewInfoAdapter.GameBadgeHolder> implements ViewBinder<T> {

  /**
   * Each lookup is required, so a layout without one of these ids fails during bind instead of
   * leaving a null field; the quoted text only names the field in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_item_comment_recyclerview, "field 'rlBadge'");
    target.rlBadge = (RecyclerView) finder.castView(view, R.id.fragment_details_item_comment_recyclerview, "field 'rlBadge'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtMore = (TextView) finder.castView(view, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.GameBadgeHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A cleared target marks a used Unbinder, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlBadge = null;
      target.txtMore = null;
      target.txtTitle = null;
    }
  }
}

/*
 * Binds the editor-recommend row holder to four views: bind looks up the container, title, 'more'
 * and content views by id in the source, casts each and stores it on the holder, then returns an
 * InnerUnbinder. The holder's constructor writes text into the title and 'more' views right after
 * binding, so these fields must be set before bind returns.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DetailsNewInfoAdapter$GameEditRecommentHolder$$ViewBinder<T extends DetailsNewInfoAdapter.GameEditRecommentHolder> implements ViewBinder<T> {

  /**
   * Lookups run in a fixed order and each one is required; the first missing id stops bind with an
   * error, and the quoted string names the field in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_ll, "field 'llMain'");
    target.llMain = (LinearLayout) finder.castView(view, R.id.fragment_details_item_gamedetail_item_ll, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtMore = (TextView) finder.castView(view, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtComment'");
    target.txtComment = (TextView) finder.castView(view, R.id.fragment_details_item_gamedetail_item_content, "field 'txtComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.GameEditRecommentHolder> implements Unbinder {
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
     * Clears all four fields, dropping the holder's references to its views.
     */
    protected void unbind(T target) {
      target.llMain = null;
      target.txtTitle = null;
      target.txtMore = null;
      target.txtComment = null;
    }
  }
}

/*
 * Binds the love-wall row holder to its list, its vertical message text and its help container:
 * bind finds each required id in the source, casts the view to the field's type and assigns it,
 * and the returned InnerUnbinder can null those three fields once.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.VerticalTextView;

public class DetailsNewInfoAdapter$GameLoveWallHolder$$ViewBinder<T extends DetailsNewInfoAdapter.GameLoveWallHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_item_lovewall_recyclerview, "field 'rlLoveWall'");
    target.rlLoveWall = (RecyclerView) finder.castView(view, R.id.fragment_details_item_lovewall_recyclerview, "field 'rlLoveWall'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_lovewall_msg_tv, "field 'txtMsg'");
    // txtMsg is cast to the custom VerticalTextView, so the view with this id must be that type or
    // a subclass of it for the cast to succeed.
    target.txtMsg = (VerticalTextView) finder.castView(view, R.id.fragment_details_item_lovewall_msg_tv, "field 'txtMsg'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_lovewall_help_ll, "field 'llHelp'");
    target.llHelp = (LinearLayout) finder.castView(view, R.id.fragment_details_item_lovewall_help_ll, "field 'llHelp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.GameLoveWallHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Sets target to null after clearing, which makes later calls throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlLoveWall = null;
      target.txtMsg = null;
      target.llHelp = null;
    }
  }
}

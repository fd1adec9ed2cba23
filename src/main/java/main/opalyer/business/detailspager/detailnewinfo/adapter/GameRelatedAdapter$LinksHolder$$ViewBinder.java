/*
 * Fills the four view fields of a LinksHolder from its inflated row and returns an Unbinder that
 * later nulls them. bind looks up each view by resource id, casts it to the field's declared type
 * and assigns it. The quoted field name only labels the error raised when a view is absent or has
 * the wrong type. The unbinder keeps the target until its first unbind call and refuses a second
 * call.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * Auto-generated file. Do not modify!
 */
public class GameRelatedAdapter$LinksHolder$$ViewBinder<T extends GameRelatedAdapter.LinksHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, the exception
    // leaves the target partly filled and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.fragment_details_back_ll, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.fragment_details_back_ll, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtMore = finder.castView(view, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GameRelatedAdapter.LinksHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtTitle = null;
      target.txtContent = null;
      target.llBack = null;
      target.txtMore = null;
    }
  }
}

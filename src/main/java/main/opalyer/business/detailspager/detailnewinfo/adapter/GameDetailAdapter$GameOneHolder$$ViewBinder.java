/*
 * Binds the five views of GameDetailAdapter.GameOneHolder by resource id through the ButterKnife
 * Finder. Three text views and a linear layout are cast to their field types, while viewBack is
 * stored as a plain View. The returned InnerUnbinder clears all five fields on unbind and then
 * forgets the holder. Any later unbind throws IllegalStateException.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameDetailAdapter$GameOneHolder$$ViewBinder<T extends GameDetailAdapter.GameOneHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.txtContent = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'"), R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
    // viewBack is declared as View and findRequiredView already returns a View, so this lookup
    // skips the castView step the other fields use.
    target.viewBack = finder.findRequiredView(source, R.id.view_back_comm, "field 'viewBack'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'"), R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.llBack = finder.castView(finder.findRequiredView(source, R.id.ll_back_commm, "field 'llBack'"), R.id.ll_back_commm, "field 'llBack'");
    target.txtMore = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'"), R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GameDetailAdapter.GameOneHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null the bindings are gone; this guard makes a second unbind an explicit
      // error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clears every field that bind set, so the holder no longer references the views after
      // unbinding.
      target.txtContent = null;
      target.viewBack = null;
      target.txtTitle = null;
      target.llBack = null;
      target.txtMore = null;
    }
  }
}

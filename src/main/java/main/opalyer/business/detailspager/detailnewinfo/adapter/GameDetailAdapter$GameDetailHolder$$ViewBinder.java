/*
 * Binds the three text views of GameDetailAdapter.GameDetailHolder and later releases them. bind
 * looks up each view by resource id through the ButterKnife Finder, casts it to the field's type
 * and stores it on the holder. It then returns an InnerUnbinder that keeps the holder. unbind
 * nulls the same three fields and drops the holder reference, so each binding can be released
 * once.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameDetailAdapter$GameDetailHolder$$ViewBinder<T extends GameDetailAdapter.GameDetailHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so that it already holds the target when bind
    // returns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'"), R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtContent = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'"), R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
    target.txtMore = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'"), R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass can override it to return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GameDetailAdapter.GameDetailHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after the first unbind, so a repeat
      // call fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtTitle = null;
      target.txtContent = null;
      target.txtMore = null;
    }
  }
}

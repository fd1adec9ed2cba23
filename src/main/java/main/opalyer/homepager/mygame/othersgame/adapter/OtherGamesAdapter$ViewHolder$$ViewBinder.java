/*
 * Binds the ten views of a ViewHolder game row. bind finds each required view by resource id in
 * the source, casts it to the field's widget type and stores it in the holder, then returns an
 * InnerUnbinder. No listeners are attached here, so unbinding only has to null the ten fields. The
 * unbinder holds its target until unbind runs, and any later call to unbind throws
 * IllegalStateException.
 */
package main.opalyer.homepager.mygame.othersgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class OtherGamesAdapter$ViewHolder$$ViewBinder<T extends OtherGamesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the source, and castView fails if the view
    // has another type. So a layout that drops or changes the type of any of these ids breaks
    // binding here, not later during display.
    view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext3Tv = (TextView) finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'");
    target.itemIconIv = (ImageView) finder.castView(view, R.id.item_icon_iv, "field 'itemIconIv'");
    view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext4Tv = (TextView) finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    view = finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'");
    target.searchGameSign = (ImageView) finder.castView(view, R.id.img_sign, "field 'searchGameSign'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = (LinearLayout) finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = (TextView) finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = (ImageView) finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    target.itemContext1Tv = (TextView) finder.castView(view, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    view = finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'");
    target.itemStartLl = (LinearLayout) finder.castView(view, R.id.item_start_ll, "field 'itemStartLl'");
    view = finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'");
    target.itemContext2Tv = (TextView) finder.castView(view, R.id.item_context_2_tv, "field 'itemContext2Tv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OtherGamesAdapter.ViewHolder> implements Unbinder {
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
     * Clears every field set in bind so the holder no longer refers to the row's views. Any field
     * newly bound above needs a matching null here.
     */
    protected void unbind(T target) {
      target.itemContext3Tv = null;
      target.itemIconIv = null;
      target.itemContext4Tv = null;
      target.searchGameSign = null;
      target.searchLl = null;
      target.itemNameTv = null;
      target.itemImg = null;
      target.itemContext1Tv = null;
      target.itemStartLl = null;
      target.itemContext2Tv = null;
    }
  }
}

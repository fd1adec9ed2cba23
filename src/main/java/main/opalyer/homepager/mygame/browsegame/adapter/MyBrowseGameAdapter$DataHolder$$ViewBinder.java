/*
 * Wires the ten view fields of a browse-game row holder to their layout views through
 * ButterKnife's Finder, and returns an Unbinder that later sets those same fields to null. bind
 * must run first. The InnerUnbinder keeps the holder only until its first unbind call, and any
 * second call throws.
 */
package main.opalyer.homepager.mygame.browsegame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * The binder is typed on the holder, so a subclass of DataHolder reuses the same field wiring.
 */
public class MyBrowseGameAdapter$DataHolder$$ViewBinder<T extends MyBrowseGameAdapter.DataHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so it already holds the target; if a required
    // view is missing, findRequiredView throws before any unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds a view by id and fails if it is absent, then casts it to the field's type;
    // the quoted text names the field in that failure. The ids do not always match the field
    // names, as with tv_play_game_time for itemContext1Tv.
    view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext4Tv = finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'");
    target.searchGameSign = finder.castView(view, R.id.img_sign, "field 'searchGameSign'");
    view = finder.findRequiredView(source, R.id.tv_play_game_flower, "field 'itemContext2Tv'");
    target.itemContext2Tv = finder.castView(view, R.id.tv_play_game_flower, "field 'itemContext2Tv'");
    view = finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'");
    target.itemStartLl = finder.castView(view, R.id.item_start_ll, "field 'itemStartLl'");
    view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'");
    target.itemIconIv = finder.castView(view, R.id.item_icon_iv, "field 'itemIconIv'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.tv_play_game_time, "field 'itemContext1Tv'");
    target.itemContext1Tv = finder.castView(view, R.id.tv_play_game_time, "field 'itemContext1Tv'");
    view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext3Tv = finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyBrowseGameAdapter.DataHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null right after clearing, so a repeated unbind throws instead of
      // touching a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the ten fields set in bind, so the holder no longer refers to the row's
     * views.
     */
    protected void unbind(T target) {
      target.itemContext4Tv = null;
      target.itemImg = null;
      target.searchLl = null;
      target.searchGameSign = null;
      target.itemContext2Tv = null;
      target.itemStartLl = null;
      target.itemIconIv = null;
      target.itemNameTv = null;
      target.itemContext1Tv = null;
      target.itemContext3Tv = null;
    }
  }
}

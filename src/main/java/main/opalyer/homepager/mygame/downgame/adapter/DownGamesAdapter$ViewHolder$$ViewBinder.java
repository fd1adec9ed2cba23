/*
 * Looks up eleven required views in the source by resource id, casts each one and stores it in the
 * matching field of a DownGamesAdapter.ViewHolder, the row for a finished download. The returned
 * InnerUnbinder sets the same fields back to null. bind must come before the holder uses its
 * views, and unbind works only once.
 */
package main.opalyer.homepager.mygame.downgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DownGamesAdapter$ViewHolder$$ViewBinder<T extends DownGamesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target before any lookup runs. If a required id is absent from the
    // inflated layout, findRequiredView throws and the remaining fields stay unassigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'");
    target.itemIconIv = finder.castView(view, R.id.item_icon_iv, "field 'itemIconIv'");
    // The quoted name must match the holder field exactly, including its lowercase "start". The
    // text is used only in error messages.
    view = finder.findRequiredView(source, R.id.item_start_ll, "field 'itemstartLl'");
    target.itemstartLl = finder.castView(view, R.id.item_start_ll, "field 'itemstartLl'");
    view = finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'");
    target.itemContext2Tv = finder.castView(view, R.id.item_context_2_tv, "field 'itemContext2Tv'");
    view = finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    target.itemContext1Tv = finder.castView(view, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext4Tv = finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext3Tv = finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    view = finder.findRequiredView(source, R.id.img_sign, "field 'imgSign'");
    target.imgSign = finder.castView(view, R.id.img_sign, "field 'imgSign'");
    view = finder.findRequiredView(source, R.id.iv_game_sign, "field 'mIvGameSign'");
    target.mIvGameSign = finder.castView(view, R.id.iv_game_sign, "field 'mIvGameSign'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DownGamesAdapter.ViewHolder> implements Unbinder {
    /**
     * The target is nulled by the first unbind, which is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This mirrors bind field for field. Adding a view to bind without clearing it here would
     * leave the holder still pointing at that view.
     */
    protected void unbind(T target) {
      target.itemIconIv = null;
      target.itemstartLl = null;
      target.itemContext2Tv = null;
      target.itemContext1Tv = null;
      target.itemNameTv = null;
      target.itemContext4Tv = null;
      target.itemImg = null;
      target.searchLl = null;
      target.itemContext3Tv = null;
      target.imgSign = null;
      target.mIvGameSign = null;
    }
  }
}

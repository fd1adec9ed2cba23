/*
 * Binds the eleven views of one download-queue row to the matching fields of a DownQueueViewHolder
 * and clears them again later. bind looks up each id in the source through the Finder, casts it to
 * the field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * same target. Calling unbind on that object sets every one of those fields back to null. The
 * unbinder works only once, because it drops its target after the first call.
 */
package main.opalyer.business.downningQueue.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DownningQueueAdapter$DownQueueViewHolder$$ViewBinder<T extends DownningQueueAdapter.DownQueueViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so the later unbind knows
    // which holder's fields to clear.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // inflated row, so a layout missing any of these ids cannot produce a half-bound holder.
    target.itemProgressLayout = finder.castView(finder.findRequiredView(source, R.id.item_progress_layout, "field 'itemProgressLayout'"), R.id.item_progress_layout, "field 'itemProgressLayout'");
    target.itemNameTv = finder.castView(finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'"), R.id.item_name_tv, "field 'itemNameTv'");
    target.searchLl = finder.castView(finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
    target.reDownBtIv = finder.castView(finder.findRequiredView(source, R.id.re_down_bt_iv, "field 'reDownBtIv'"), R.id.re_down_bt_iv, "field 'reDownBtIv'");
    target.itemContext4Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'"), R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext3Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'"), R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext1Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'"), R.id.item_context_1_tv, "field 'itemContext1Tv'");
    target.selectCb = finder.castView(finder.findRequiredView(source, R.id.select_cb, "field 'selectCb'"), R.id.select_cb, "field 'selectCb'");
    target.itemContext2Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'"), R.id.item_context_2_tv, "field 'itemContext2Tv'");
    target.itemImg = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
    target.downProgressPb = finder.castView(finder.findRequiredView(source, R.id.down_progress_pb, "field 'downProgressPb'"), R.id.down_progress_pb, "field 'downProgressPb'");
    return viewBinding;
  }

  /**
   * This is a protected factory, so a subclass can return its own InnerUnbinder that also clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DownningQueueAdapter.DownQueueViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call reaches this check and
      // throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the holder stops referencing the row's
     * views once unbound.
     */
    protected void unbind(T target) {
      target.itemProgressLayout = null;
      target.itemNameTv = null;
      target.searchLl = null;
      target.reDownBtIv = null;
      target.itemContext4Tv = null;
      target.itemContext3Tv = null;
      target.itemContext1Tv = null;
      target.selectCb = null;
      target.itemContext2Tv = null;
      target.itemImg = null;
      target.downProgressPb = null;
    }
  }
}

/*
 * Looks up eleven required views in the source by resource id, casts each one and stores it in the
 * matching field of a DownGamesAdapter.DownQueueViewHolder. The InnerUnbinder returned by bind
 * later sets those same fields back to null. bind must run before the holder reads any field.
 * unbind may run only once: the second call finds its target already cleared and throws.
 */
package main.opalyer.homepager.mygame.downgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DownGamesAdapter$DownQueueViewHolder$$ViewBinder<T extends DownGamesAdapter.DownQueueViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it already holds the target. A required
    // view missing from the layout makes findRequiredView throw, which stops binding partway.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error that a failed lookup or cast reports. It must
    // match the field being assigned.
    view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext3Tv = finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_game_sign, "field 'searchGameSign'");
    target.searchGameSign = finder.castView(view, R.id.search_game_sign, "field 'searchGameSign'");
    view = finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    target.itemContext1Tv = finder.castView(view, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    view = finder.findRequiredView(source, R.id.task_count_rl, "field 'taskCountRl'");
    target.taskCountRl = finder.castView(view, R.id.task_count_rl, "field 'taskCountRl'");
    view = finder.findRequiredView(source, R.id.item_img_shade, "field 'itemImgShade'");
    target.itemImgShade = finder.castView(view, R.id.item_img_shade, "field 'itemImgShade'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.task_count_tv, "field 'taskCountTv'");
    target.taskCountTv = finder.castView(view, R.id.task_count_tv, "field 'taskCountTv'");
    view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext4Tv = finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.down_progress_pb, "field 'downProgressPb'");
    target.downProgressPb = finder.castView(view, R.id.down_progress_pb, "field 'downProgressPb'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DownGamesAdapter.DownQueueViewHolder> implements Unbinder {
    /**
     * This is set to null after the first unbind, so it also serves as the already-unbound flag.
     */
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
     * This clears every field that bind assigns, so the holder no longer refers to views from its
     * layout. Any field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.itemContext3Tv = null;
      target.searchLl = null;
      target.searchGameSign = null;
      target.itemContext1Tv = null;
      target.taskCountRl = null;
      target.itemImgShade = null;
      target.itemImg = null;
      target.taskCountTv = null;
      target.itemContext4Tv = null;
      target.itemNameTv = null;
      target.downProgressPb = null;
    }
  }
}

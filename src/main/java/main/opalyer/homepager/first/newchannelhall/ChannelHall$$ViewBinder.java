/*
 * Connects ChannelHall's view fields to the views of an inflated layout and later releases them.
 * bind looks up each view by id through the Finder, which throws if a required view is missing or
 * has the wrong type, and casts it into the target's field. Clicks on the empty-state layout and
 * on the recent-game close button are routed to target.onViewClicked. The returned InnerUnbinder
 * keeps the target and those two clickable views, so that unbind can detach their listeners and
 * null every bound field; unbind works once, and a second call throws.
 */
package main.opalyer.homepager.first.newchannelhall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.DragFloatActionButton;
import main.opalyer.CustomControl.MarqueTextView;

public class ChannelHall$$ViewBinder<T extends ChannelHall> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that the clickable views can be recorded in it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvRecordGameName = (MarqueTextView) finder.castView(finder.findRequiredView(source, R.id.tv_recore_game_name, "field 'mTvRecordGameName'"), R.id.tv_recore_game_name, "field 'mTvRecordGameName'");
    View view;
    // This view backs both a field and a click method, so it is looked up once into a local and
    // then reused for the cast, the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.home_first_hall_empty_ll, "field 'emptyLL' and method 'onViewClicked'");
    target.emptyLL = (LinearLayout) finder.castView(view, R.id.home_first_hall_empty_ll, "field 'emptyLL'");
    unbinder.emptyLLView = view;
    // ButterKnife's debouncing listener filters out repeat clicks that arrive together before it
    // forwards the click to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvNoticeClose = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_notice_close, "field 'mIvNoticeClose'"), R.id.iv_notice_close, "field 'mIvNoticeClose'");
    // This is the same single-lookup pattern as the empty layout, because the close button is also
    // routed to onViewClicked.
    View closeView = finder.findRequiredView(source, R.id.ll_recore_game_close, "field 'llRecordGameClose' and method 'onViewClicked'");
    target.llRecordGameClose = (LinearLayout) finder.castView(closeView, R.id.ll_recore_game_close, "field 'llRecordGameClose'");
    unbinder.llRecordGameCloseView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tipLineIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.top_line_iv, "field 'tipLineIv'"), R.id.top_line_iv, "field 'tipLineIv'");
    target.mHallNoticeLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.notice_layout, "field 'mHallNoticeLayout'"), R.id.notice_layout, "field 'mHallNoticeLayout'");
    target.homeNiceChoiceRv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'"), R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'");
    target.mTvNoticeContent = (MarqueTextView) finder.castView(finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'"), R.id.tv_notice_content, "field 'mTvNoticeContent'");
    target.txtRecordGamePlay = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_recore_game_show, "field 'txtRecordGamePlay'"), R.id.tv_recore_game_show, "field 'txtRecordGamePlay'");
    target.llRecordGame = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_recore_game, "field 'llRecordGame'"), R.id.ll_recore_game, "field 'llRecordGame'");
    target.dragFloatActionButton = (DragFloatActionButton) finder.castView(finder.findRequiredView(source, R.id.float_dfb, "field 'dragFloatActionButton'"), R.id.float_dfb, "field 'dragFloatActionButton'");
    target.mHallLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.hall_layout, "field 'mHallLayout'"), R.id.hall_layout, "field 'mHallLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'"), R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  /**
   * This is a factory hook: a subclass can return its own InnerUnbinder subtype to clear extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelHall> implements Unbinder {
    /**
     * Set to null after the first unbind; the null is how a repeated unbind is detected.
     */
    private T target;

    /**
     * Kept only so that unbind can remove the click listener that bind installed.
     */
    View emptyLLView;

    View llRecordGameCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, so if unbind(T) throws, the
      // target stays set and unbind can be called again.
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvRecordGameName = null;
      // Removing the listeners stops the views from holding the fragment through the anonymous
      // listener that captured it.
      emptyLLView.setOnClickListener(null);
      target.emptyLL = null;
      target.mIvNoticeClose = null;
      llRecordGameCloseView.setOnClickListener(null);
      target.llRecordGameClose = null;
      target.tipLineIv = null;
      target.mHallNoticeLayout = null;
      target.homeNiceChoiceRv = null;
      target.mTvNoticeContent = null;
      target.txtRecordGamePlay = null;
      target.llRecordGame = null;
      target.dragFloatActionButton = null;
      target.mHallLayout = null;
      target.swipeRefreshLayout = null;
    }
  }
}

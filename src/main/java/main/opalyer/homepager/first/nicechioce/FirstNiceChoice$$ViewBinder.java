/*
 * Binds the views of a FirstNiceChoice fragment for ButterKnife. bind looks up each required view
 * id in the source and casts it into the matching target field. It also routes the empty-state
 * layout and the record-game close layout to target.onViewClicked through debounced click
 * listeners. It returns an InnerUnbinder that keeps those two clickable views, so unbind can later
 * detach their listeners and null every bound field. A binding can be cleared only once.
 */
package main.opalyer.homepager.first.nicechioce;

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

public class FirstNiceChoice$$ViewBinder<T extends FirstNiceChoice> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can collect the clickable views as they are
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mTvNoticeContent = (MarqueTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'"), R.id.tv_notice_content, "field 'mTvNoticeContent'");
    target.mHallContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.hall_container, "field 'mHallContainer'"), R.id.hall_container, "field 'mHallContainer'");
    target.dragFloatActionButton = (DragFloatActionButton) finder.castView((View) finder.findRequiredView(source, R.id.float_dfb, "field 'dragFloatActionButton'"), R.id.float_dfb, "field 'dragFloatActionButton'");
    // The description string names both the field and the method, so a missing id reports
    // everything that depends on this view.
    view = (View) finder.findRequiredView(source, R.id.home_first_hall_empty_ll, "field 'emptyLL' and method 'onViewClicked'");
    target.emptyLL = (LinearLayout) finder.castView(view, R.id.home_first_hall_empty_ll, "field 'emptyLL'");
    // Kept on the unbinder so unbind can clear this listener without finding the view again.
    unbinder.emptyLLView = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRecordGameName = (MarqueTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recore_game_name, "field 'mTvRecordGameName'"), R.id.tv_recore_game_name, "field 'mTvRecordGameName'");
    view = (View) finder.findRequiredView(source, R.id.ll_recore_game_close, "field 'llRecordGameClose' and method 'onViewClicked'");
    target.llRecordGameClose = (LinearLayout) finder.castView(view, R.id.ll_recore_game_close, "field 'llRecordGameClose'");
    unbinder.llRecordGameCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRecordGamePlay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recore_game_show, "field 'txtRecordGamePlay'"), R.id.tv_recore_game_show, "field 'txtRecordGamePlay'");
    target.mHallNoticeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.notice_layout, "field 'mHallNoticeLayout'"), R.id.notice_layout, "field 'mHallNoticeLayout'");
    target.tipLineIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.top_line_iv, "field 'tipLineIv'"), R.id.top_line_iv, "field 'tipLineIv'");
    target.mIvNoticeClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_notice_close, "field 'mIvNoticeClose'"), R.id.iv_notice_close, "field 'mIvNoticeClose'");
    target.llRecordGame = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_recore_game, "field 'llRecordGame'"), R.id.ll_recore_game, "field 'llRecordGame'");
    target.homeNiceChoiceRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'"), R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'"), R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'");
    target.mHallLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.hall_layout, "field 'mHallLayout'"), R.id.hall_layout, "field 'mHallLayout'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder and extend what
   * unbind clears.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment and the two views that were given click listeners.
   */
  protected static class InnerUnbinder<T extends FirstNiceChoice> implements Unbinder {
    private T target;

    View emptyLLView;

    View llRecordGameCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of running the
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are removed from the stored views as well as nulling the fields, so those
     * views no longer hold anonymous listeners that reference the fragment.
     */
    protected void unbind(T target) {
      target.mTvNoticeContent = null;
      target.mHallContainer = null;
      target.dragFloatActionButton = null;
      emptyLLView.setOnClickListener(null);
      target.emptyLL = null;
      target.mTvRecordGameName = null;
      llRecordGameCloseView.setOnClickListener(null);
      target.llRecordGameClose = null;
      target.txtRecordGamePlay = null;
      target.mHallNoticeLayout = null;
      target.tipLineIv = null;
      target.mIvNoticeClose = null;
      target.llRecordGame = null;
      target.homeNiceChoiceRv = null;
      target.swipeRefreshLayout = null;
      target.mHallLayout = null;
    }
  }
}

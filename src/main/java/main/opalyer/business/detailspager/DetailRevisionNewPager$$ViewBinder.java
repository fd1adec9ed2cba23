/*
 * Connects a DetailRevisionNewPager to the views of its layout through ButterKnife's ViewBinder
 * contract. bind looks up each view by resource id in the given source, casts it to the type of
 * the matching target field and writes it into that field. Seventeen of those views also get a
 * click listener that forwards to the target's single onViewClicked method, and each of them is
 * remembered in the InnerUnbinder returned at the end. That unbinder later reverses the work: it
 * detaches those listeners and nulls every field bind set, and it can run only once.
 */
package main.opalyer.business.detailspager;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.custom.banner.CustomBannerView;
import com.custom.widget.HeaderViewPager;
import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.CustomControl.DownGameLoadingView;
import main.opalyer.CustomControl.MultipleConflictsSwipRefresh;

/**
 * The type bound lets bind write the target's fields and call onViewClicked directly, so those
 * members must be reachable from this package.
 */
public class DetailRevisionNewPager$$ViewBinder<T extends DetailRevisionNewPager> implements ViewBinder<T> {
  /**
   * The Finder decides how an id is resolved against source. A missing id or a view of the wrong
   * type makes a finder call throw, so a layout without one of these ids fails here, at bind time,
   * instead of leaving a null field behind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded as soon as it is bound;
    // going through createUnbinder lets a subclass binder substitute its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method because this one view serves both.
    // The finder uses that text only in the error it throws when the id is absent.
    view = finder.findRequiredView(source, R.id.send_comment_layout, "field 'mSendCommentLayout' and method 'onViewClicked'");
    target.mSendCommentLayout = finder.castView(view, R.id.send_comment_layout, "field 'mSendCommentLayout'");
    // The view is kept in the unbinder rather than read back from the target later, so unbind
    // clears the listener on exactly this view even if the target field has been reassigned or
    // nulled in the meantime.
    unbinder.sendCommentLayoutView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and turns
    // it back on with a post to the main thread. A second click that lands before that post runs,
    // on this or any other debounced view, is ignored, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view funnels into this one handler with the clicked view as argument, so
        // the target must tell the views apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // castView checks the found view against the field's declared type and throws with the
    // description if it does not match. The id is passed again only so that error can name the
    // resource.
    target.clarityImg = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_clarity_img, "field 'clarityImg'"), R.id.fragment_details_bottom_clarity_img, "field 'clarityImg'");
    // mStatusView is typed as plain View, so the found view is assigned directly with no cast;
    // mTitleViewBg and mTitleBarLayout are bound the same way.
    target.mStatusView = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mDetailTablayout = finder.castView(finder.findRequiredView(source, R.id.detail_tablayout, "field 'mDetailTablayout'"), R.id.detail_tablayout, "field 'mDetailTablayout'");
    target.collectImg = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_collect_img, "field 'collectImg'"), R.id.fragment_details_bottom_collect_img, "field 'collectImg'");
    target.mCustomSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.custom_swipe_refresh_layout, "field 'mCustomSwipeRefreshLayout'"), R.id.custom_swipe_refresh_layout, "field 'mCustomSwipeRefreshLayout'");
    // Same sequence as the comment layout: find, cast into the field, record the raw view in the
    // unbinder, then attach the forwarding listener. Each of the seventeen clickable views below
    // follows this order.
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_comm_ll, "field 'commLL' and method 'onViewClicked'");
    target.commLL = finder.castView(view, R.id.fragment_details_bottom_comm_ll, "field 'commLL'");
    unbinder.commLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCoverBanner = finder.castView(finder.findRequiredView(source, R.id.cover_banner, "field 'mCoverBanner'"), R.id.cover_banner, "field 'mCoverBanner'");
    target.mTitleViewBg = finder.findRequiredView(source, R.id.title_view_bg, "field 'mTitleViewBg'");
    target.downGameLoadingView = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_down_loadview, "field 'downGameLoadingView'"), R.id.fragment_details_bottom_down_loadview, "field 'downGameLoadingView'");
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_down_ll, "field 'fragmentDetailsBottomDownLl' and method 'onViewClicked'");
    target.fragmentDetailsBottomDownLl = finder.castView(view, R.id.fragment_details_bottom_down_ll, "field 'fragmentDetailsBottomDownLl'");
    unbinder.downLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFaultTolerant = finder.castView(finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'"), R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_update_txt, "field 'updateGameTxt' and method 'onViewClicked'");
    target.updateGameTxt = finder.castView(view, R.id.fragment_details_bottom_update_txt, "field 'updateGameTxt'");
    unbinder.updateGameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDub = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_dub_img, "field 'imgDub'"), R.id.fragment_details_bottom_dub_img, "field 'imgDub'");
    target.coverBlur = finder.castView(finder.findRequiredView(source, R.id.cover_blur, "field 'coverBlur'"), R.id.cover_blur, "field 'coverBlur'");
    target.zanImg = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_zan_img, "field 'zanImg'"), R.id.fragment_details_bottom_zan_img, "field 'zanImg'");
    target.btmLL = finder.castView(finder.findRequiredView(source, R.id.activity_detail_revision_pager_bottom_ll, "field 'btmLL'"), R.id.activity_detail_revision_pager_bottom_ll, "field 'btmLL'");
    target.gamedelTxtMessage = finder.castView(finder.findRequiredView(source, R.id.del_game_txt_mess, "field 'gamedelTxtMessage'"), R.id.del_game_txt_mess, "field 'gamedelTxtMessage'");
    view = finder.findRequiredView(source, R.id.ll_cover_discount, "field 'llCoverDiscount' and method 'onViewClicked'");
    target.llCoverDiscount = finder.castView(view, R.id.ll_cover_discount, "field 'llCoverDiscount'");
    unbinder.coverDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_collect_ll, "field 'collectLL' and method 'onViewClicked'");
    target.collectLL = finder.castView(view, R.id.fragment_details_bottom_collect_ll, "field 'collectLL'");
    unbinder.collectLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDubPause = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_dub_pause, "field 'imgDubPause'"), R.id.fragment_details_bottom_dub_pause, "field 'imgDubPause'");
    view = finder.findRequiredView(source, R.id.del_game_txt_back, "field 'gamedelTxtBack' and method 'onViewClicked'");
    target.gamedelTxtBack = finder.castView(view, R.id.del_game_txt_back, "field 'gamedelTxtBack'");
    unbinder.gamedelTxtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.ivCoverDiscount = finder.castView(finder.findRequiredView(source, R.id.iv_cover_discount, "field 'ivCoverDiscount'"), R.id.iv_cover_discount, "field 'ivCoverDiscount'");
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_dub_ll, "field 'dubLL' and method 'onViewClicked'");
    target.dubLL = finder.castView(view, R.id.fragment_details_bottom_dub_ll, "field 'dubLL'");
    unbinder.dubLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_flower_txt, "field 'sendFlowerTxt' and method 'onViewClicked'");
    target.sendFlowerTxt = finder.castView(view, R.id.fragment_details_bottom_flower_txt, "field 'sendFlowerTxt'");
    unbinder.flowerTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_bg, "field 'mIvBackBg' and method 'onViewClicked'");
    target.mIvBackBg = finder.castView(view, R.id.iv_back_bg, "field 'mIvBackBg'");
    unbinder.ivBackBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCoverThumb = finder.castView(finder.findRequiredView(source, R.id.iv_cover_thumb, "field 'mIvCoverThumb'"), R.id.iv_cover_thumb, "field 'mIvCoverThumb'");
    target.dowmGameTxt = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_down_txt, "field 'dowmGameTxt'"), R.id.fragment_details_bottom_down_txt, "field 'dowmGameTxt'");
    target.processDub = finder.castView(finder.findRequiredView(source, R.id.fragment_details_bottom_dub_process, "field 'processDub'"), R.id.fragment_details_bottom_dub_process, "field 'processDub'");
    target.gamedelLL = finder.castView(finder.findRequiredView(source, R.id.gamedel_ll, "field 'gamedelLL'"), R.id.gamedel_ll, "field 'gamedelLL'");
    target.mTitleBarLayout = finder.findRequiredView(source, R.id.title_Bar_layout, "field 'mTitleBarLayout'");
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_share_ll, "field 'shareLL' and method 'onViewClicked'");
    target.shareLL = finder.castView(view, R.id.fragment_details_bottom_share_ll, "field 'shareLL'");
    unbinder.shareLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabViewPager = finder.castView(finder.findRequiredView(source, R.id.tab_viewPager, "field 'mTabViewPager'"), R.id.tab_viewPager, "field 'mTabViewPager'");
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_zan_ll, "field 'zanLL' and method 'onViewClicked'");
    target.zanLL = finder.castView(view, R.id.fragment_details_bottom_zan_ll, "field 'zanLL'");
    unbinder.zanLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike every other id here, this one comes from a different package's R class. It is still
    // searched for in the same source, so this layout must contain a view carrying that id.
    target.mScrollLayout = finder.castView(finder.findRequiredView(source, cc.mipay.R.id.scroll, "field 'mScrollLayout'"), cc.mipay.R.id.scroll, "field 'mScrollLayout'");
    target.noData = finder.castView(finder.findRequiredView(source, R.id.nodata_ll, "field 'noData'"), R.id.nodata_ll, "field 'noData'");
    target.mIvOptionMenuBg = finder.castView(finder.findRequiredView(source, R.id.iv_option_menu_bg, "field 'mIvOptionMenuBg'"), R.id.iv_option_menu_bg, "field 'mIvOptionMenuBg'");
    view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'mIvBackIcon' and method 'onViewClicked'");
    target.mIvBackIcon = finder.castView(view, R.id.iv_back_icon, "field 'mIvBackIcon'");
    unbinder.ivBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'mFaultLayout' and method 'onViewClicked'");
    target.mFaultLayout = finder.castView(view, R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    unbinder.faultLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadview = finder.castView(finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'"), R.id.org_girl_loading_layout, "field 'loadview'");
    target.mCardViewCoverThumb = finder.castView(finder.findRequiredView(source, R.id.cardview_cover_thumb, "field 'mCardViewCoverThumb'"), R.id.cardview_cover_thumb, "field 'mCardViewCoverThumb'");
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_playonline_txt, "field 'playOnTimeTxt' and method 'onViewClicked'");
    target.playOnTimeTxt = finder.castView(view, R.id.fragment_details_bottom_playonline_txt, "field 'playOnTimeTxt'");
    unbinder.playOnTimeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.title_detail_new, "field 'txtTitle'"), R.id.title_detail_new, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.iv_option_menu, "field 'mIvOptionMenu' and method 'onViewClicked'");
    target.mIvOptionMenu = finder.castView(view, R.id.iv_option_menu, "field 'mIvOptionMenu'");
    unbinder.ivOptionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_details_bottom_clarity_ll, "field 'clarityLL' and method 'onViewClicked'");
    target.clarityLL = finder.castView(view, R.id.fragment_details_bottom_clarity_ll, "field 'clarityLL'");
    unbinder.clarityLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bindings stay in place until the caller invokes unbind on this object, so the caller has
    // to keep it for as long as the views are in use.
    return unbinder;
  }

  /**
   * Hook for subclass binders: overriding it lets them return an InnerUnbinder subclass whose
   * unbind(T) clears extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seventeen clickable views so everything done in bind can be undone
   * later. The view fields are package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends DetailRevisionNewPager> implements Unbinder {
    /**
     * Becomes null after the first complete unbind; that null is the only marker that the bindings
     * have already been cleared.
     */
    private T target;

    /**
     * Each of these fields holds one view that got a click listener in bind. They are read back
     * only in unbind(T), which removes the listener from each of them.
     */
    View sendCommentLayoutView;

    View commLLView;

    View downLlView;

    View updateGameTxtView;

    View coverDiscountView;

    View collectLLView;

    View gamedelTxtBackView;

    View dubLLView;

    View flowerTxtView;

    View ivBackBgView;

    View shareLLView;

    View zanLLView;

    View ivBackIconView;

    View faultLayoutView;

    View playOnTimeTxtView;

    View ivOptionMenuView;

    View clarityLLView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails loudly instead of doing nothing, because target was set to null by the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Reached only if unbind(target) returned normally. If that call throws, target stays set
      // and unbind can be tried again. Once it is cleared, the unbinder no longer keeps the target
      // reachable.
      target = null;
    }

    /**
     * Clears in the same order bind assigned. Listeners are removed through the views stored in
     * this unbinder rather than through the target's fields, and every field bind wrote, clickable
     * or not, is set back to null.
     */
    protected void unbind(T target) {
      // Removing the listener drops the anonymous DebouncingOnClickListener, which captured the
      // target. Without this step the view would keep the target reachable after unbinding.
      sendCommentLayoutView.setOnClickListener(null);
      target.mSendCommentLayout = null;
      target.clarityImg = null;
      target.mStatusView = null;
      target.mDetailTablayout = null;
      target.collectImg = null;
      target.mCustomSwipeRefreshLayout = null;
      commLLView.setOnClickListener(null);
      target.commLL = null;
      target.mCoverBanner = null;
      target.mTitleViewBg = null;
      target.downGameLoadingView = null;
      downLlView.setOnClickListener(null);
      target.fragmentDetailsBottomDownLl = null;
      target.mTvFaultTolerant = null;
      updateGameTxtView.setOnClickListener(null);
      target.updateGameTxt = null;
      target.imgDub = null;
      target.coverBlur = null;
      target.zanImg = null;
      target.btmLL = null;
      target.gamedelTxtMessage = null;
      coverDiscountView.setOnClickListener(null);
      target.llCoverDiscount = null;
      collectLLView.setOnClickListener(null);
      target.collectLL = null;
      target.imgDubPause = null;
      gamedelTxtBackView.setOnClickListener(null);
      target.gamedelTxtBack = null;
      target.mIvHeadView = null;
      target.ivCoverDiscount = null;
      dubLLView.setOnClickListener(null);
      target.dubLL = null;
      flowerTxtView.setOnClickListener(null);
      target.sendFlowerTxt = null;
      ivBackBgView.setOnClickListener(null);
      target.mIvBackBg = null;
      target.mIvCoverThumb = null;
      target.dowmGameTxt = null;
      target.processDub = null;
      target.gamedelLL = null;
      target.mTitleBarLayout = null;
      shareLLView.setOnClickListener(null);
      target.shareLL = null;
      target.mTabViewPager = null;
      zanLLView.setOnClickListener(null);
      target.zanLL = null;
      target.mScrollLayout = null;
      target.noData = null;
      target.mIvOptionMenuBg = null;
      ivBackIconView.setOnClickListener(null);
      target.mIvBackIcon = null;
      faultLayoutView.setOnClickListener(null);
      target.mFaultLayout = null;
      target.loadview = null;
      target.mCardViewCoverThumb = null;
      playOnTimeTxtView.setOnClickListener(null);
      target.playOnTimeTxt = null;
      target.txtTitle = null;
      ivOptionMenuView.setOnClickListener(null);
      target.mIvOptionMenu = null;
      clarityLLView.setOnClickListener(null);
      target.clarityLL = null;
    }
  }
}

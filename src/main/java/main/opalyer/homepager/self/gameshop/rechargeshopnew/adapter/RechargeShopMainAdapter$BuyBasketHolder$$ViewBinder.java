/*
 * Finds each child view of a basket row holder by resource id, stores it in the holder's fields,
 * and hooks click handling for five of them. It returns an unbinder that undoes this work. bind
 * fills the holder and records the five clickable views in an InnerUnbinder. All five forward
 * their clicks to the holder's single onClick, so that method must tell them apart by the view it
 * receives. unbind later removes those listeners and nulls every field bind set, and it may run
 * only once per bind.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.AmountView;
import main.opalyer.CustomControl.MaxRecyclerView;

public class RechargeShopMainAdapter$BuyBasketHolder$$ViewBinder<T extends RechargeShopMainAdapter.BuyBasketHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found. createUnbinder is protected and not final, so a subclass can supply its own
    // InnerUnbinder here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // is not a TextView. The quoted text names the field in either error message.
    target.giveFriendRewardThreeTxt = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_reward_three_txt, "field 'giveFriendRewardThreeTxt'"), R.id.rechargeshop_friend_reward_three_txt, "field 'giveFriendRewardThreeTxt'");
    target.rgTitle = finder.<RadioGroup>castView(finder.<View>findRequiredView(source, R.id.rg_basket_title, "field 'rgTitle'"), R.id.rg_basket_title, "field 'rgTitle'");
    // This variable is reused for each view that needs both a field and a listener, since the same
    // object goes to the holder, the unbinder and setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.oneyear_price, "field 'giveFriend_oneYearLL' and method 'onClick'");
    target.giveFriend_oneYearLL = finder.<LinearLayout>castView(view, R.id.oneyear_price, "field 'giveFriend_oneYearLL'");
    // The unbinder keeps its own reference, so unbind can clear the listener without relying on
    // the holder's field.
    unbinder.giveFriendOneYearView = view;
    // target is declared final so this anonymous listener can capture it. The debouncing base
    // class passes only the first of rapid repeated clicks on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countRv = finder.<MaxRecyclerView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_choosecount_recycleview, "field 'countRv'"), R.id.rechargeshop_choosecount_recycleview, "field 'countRv'");
    target.rbSelgBasket = finder.<RadioButton>castView(finder.<View>findRequiredView(source, R.id.rb_basket_self_title, "field 'rbSelgBasket'"), R.id.rb_basket_self_title, "field 'rbSelgBasket'");
    // countTitleTxt is clickable, while countRv, amountViewEdit and contentBuyCountTxt are bound
    // as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt' and method 'onClick'");
    target.countTitleTxt = finder.<TextView>castView(view, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt'");
    unbinder.countTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.amountViewEdit = finder.<AmountView>castView(finder.<View>findRequiredView(source, R.id.amount_view, "field 'amountViewEdit'"), R.id.amount_view, "field 'amountViewEdit'");
    target.giveFriendRewardTwoTxt = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_reward_two_txt, "field 'giveFriendRewardTwoTxt'"), R.id.rechargeshop_friend_reward_two_txt, "field 'giveFriendRewardTwoTxt'");
    target.giveFriendRewardOneTxt = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_reward_one_txt, "field 'giveFriendRewardOneTxt'"), R.id.rechargeshop_friend_reward_one_txt, "field 'giveFriendRewardOneTxt'");
    // The seven-day option follows the same three steps as the one-year option: store the field,
    // record the view in the unbinder, then attach the listener.
    view = finder.findRequiredView(source, R.id.sevenday_price, "field 'giveFriend_sevenDayLL' and method 'onClick'");
    target.giveFriend_sevenDayLL = finder.<LinearLayout>castView(view, R.id.sevenday_price, "field 'giveFriend_sevenDayLL'");
    unbinder.giveFriendSevenDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The give-friend text is clickable, while the reward texts, images and layouts bound around
    // it are fields only.
    view = finder.findRequiredView(source, R.id.rechargeshop_friend_give_txt, "field 'txtFriendGive' and method 'onClick'");
    target.txtFriendGive = finder.<TextView>castView(view, R.id.rechargeshop_friend_give_txt, "field 'txtFriendGive'");
    unbinder.txtFriendGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giveFriendRewardTwoImg = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_reward_two_iv, "field 'giveFriendRewardTwoImg'"), R.id.rechargeshop_friend_reward_two_iv, "field 'giveFriendRewardTwoImg'");
    target.giveFriendPriceAll = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend, "field 'giveFriendPriceAll'"), R.id.rechargeshop_friend, "field 'giveFriendPriceAll'");
    target.giveFriendRewardOneImg = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_reward_one_iv, "field 'giveFriendRewardOneImg'"), R.id.rechargeshop_friend_reward_one_iv, "field 'giveFriendRewardOneImg'");
    target.giveFriendRewardRl = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_reward_rl, "field 'giveFriendRewardRl'"), R.id.rechargeshop_friend_reward_rl, "field 'giveFriendRewardRl'");
    target.giveFriendRewardThreeImg = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_reward_three_iv, "field 'giveFriendRewardThreeImg'"), R.id.rechargeshop_friend_reward_three_iv, "field 'giveFriendRewardThreeImg'");
    target.rbFriendBasket = finder.<RadioButton>castView(finder.<View>findRequiredView(source, R.id.rb_basket_friend_title, "field 'rbFriendBasket'"), R.id.rb_basket_friend_title, "field 'rbFriendBasket'");
    target.contentBuyCountTxt = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.txt_rechargeshop_choosetab_buycount_content, "field 'contentBuyCountTxt'"), R.id.txt_rechargeshop_choosetab_buycount_content, "field 'contentBuyCountTxt'");
    // This is the fifth and last clickable view, and it gives the unbinder its fifth stored
    // reference.
    view = finder.findRequiredView(source, R.id.onemouth_price, "field 'giveFriendOneMouthLL' and method 'onClick'");
    target.giveFriendOneMouthLL = finder.<LinearLayout>castView(view, R.id.onemouth_price, "field 'giveFriendOneMouthLL'");
    unbinder.giveFriendOneMouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giveFriendGiftdRl = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.rechargeshop_friend_gift, "field 'giveFriendGiftdRl'"), R.id.rechargeshop_friend_gift, "field 'giveFriendGiftdRl'");
    // The returned unbinder holds everything needed to reverse this bind. Calling unbind on it a
    // second time throws.
    return unbinder;
  }

  /**
   * This is the hook used by bind to make the unbinder; by default it only wraps target.
   */
  protected RechargeShopMainAdapter$BuyBasketHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new RechargeShopMainAdapter$BuyBasketHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the holder until unbind runs, plus the five views whose click listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends RechargeShopMainAdapter.BuyBasketHolder> implements Unbinder {
    private T target;

    View giveFriendOneYearView;

    View countTitleView;

    View giveFriendSevenDayView;

    View txtFriendGiveView;

    View giveFriendOneMouthView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbind has already run, so a second call fails instead of
      // touching the fields again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Clearing target also drops this unbinder's hold on the holder, so the holder can be
      // released even if the unbinder stays referenced.
      this.target = null;
    }

    /**
     * Detaches the five listeners, each of which captures the holder, and nulls every field bind
     * set, so neither the views nor the holder keep references to each other.
     */
    protected void unbind(T target) {
      target.giveFriendRewardThreeTxt = null;
      target.rgTitle = null;
      giveFriendOneYearView.setOnClickListener(null);
      target.giveFriend_oneYearLL = null;
      target.countRv = null;
      target.rbSelgBasket = null;
      countTitleView.setOnClickListener(null);
      target.countTitleTxt = null;
      target.amountViewEdit = null;
      target.giveFriendRewardTwoTxt = null;
      target.giveFriendRewardOneTxt = null;
      giveFriendSevenDayView.setOnClickListener(null);
      target.giveFriend_sevenDayLL = null;
      txtFriendGiveView.setOnClickListener(null);
      target.txtFriendGive = null;
      target.giveFriendRewardTwoImg = null;
      target.giveFriendPriceAll = null;
      target.giveFriendRewardOneImg = null;
      target.giveFriendRewardRl = null;
      target.giveFriendRewardThreeImg = null;
      target.rbFriendBasket = null;
      target.contentBuyCountTxt = null;
      giveFriendOneMouthView.setOnClickListener(null);
      target.giveFriendOneMouthLL = null;
      target.giveFriendGiftdRl = null;
    }
  }
}

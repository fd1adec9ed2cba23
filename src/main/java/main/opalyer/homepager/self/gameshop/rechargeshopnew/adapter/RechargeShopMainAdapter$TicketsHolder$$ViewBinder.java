/*
 * Binds the views of a RechargeShopMainAdapter.TicketsHolder: bind finds each required view by
 * resource id in the source, casts it to the type of the holder's field and stores it, and wires a
 * debouncing click listener on the give-to-friend text that forwards to the holder's onClick.
 * Because every lookup uses findRequiredView, a layout that lacks any of these ids makes bind
 * throw instead of leaving a field null. The returned InnerUnbinder keeps the clickable view; its
 * unbind nulls every field set here and detaches that listener. Unbinding works only once; a
 * second call throws IllegalStateException.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.AmountView;

public class RechargeShopMainAdapter$TicketsHolder$$ViewBinder<T extends RechargeShopMainAdapter.TicketsHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so the clickable view can be recorded on it while
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.txtIns = finder.castView(finder.findRequiredView(source, R.id.ticket_ins_txt, "field 'txtIns'"), R.id.ticket_ins_txt, "field 'txtIns'");
    target.giveFriendRewardTwoTxt = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_reward_two_txt, "field 'giveFriendRewardTwoTxt'"), R.id.rechargeshop_friend_reward_two_txt, "field 'giveFriendRewardTwoTxt'");
    target.rbFriend = finder.castView(finder.findRequiredView(source, R.id.rb_ticket_friend_title, "field 'rbFriend'"), R.id.rb_ticket_friend_title, "field 'rbFriend'");
    target.rlFriend = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_ticket, "field 'rlFriend'"), R.id.rechargeshop_friend_ticket, "field 'rlFriend'");
    target.amountViewEdit = finder.castView(finder.findRequiredView(source, R.id.amount_view, "field 'amountViewEdit'"), R.id.amount_view, "field 'amountViewEdit'");
    target.giveFriendRewardTwoImg = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_reward_two_iv, "field 'giveFriendRewardTwoImg'"), R.id.rechargeshop_friend_reward_two_iv, "field 'giveFriendRewardTwoImg'");
    target.rvChooseCount = finder.castView(finder.findRequiredView(source, R.id.tickets_choosecount_recycleview, "field 'rvChooseCount'"), R.id.tickets_choosecount_recycleview, "field 'rvChooseCount'");
    // friendLine is declared as a plain View, so it is stored without a cast.
    target.friendLine = finder.findRequiredView(source, R.id.rechargeshop_friend_ticket_view, "field 'friendLine'");
    target.giveFriendRewardOneImg = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_reward_one_iv, "field 'giveFriendRewardOneImg'"), R.id.rechargeshop_friend_reward_one_iv, "field 'giveFriendRewardOneImg'");
    target.giveFriendRewardRl = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_reward_rl, "field 'giveFriendRewardRl'"), R.id.rechargeshop_friend_reward_rl, "field 'giveFriendRewardRl'");
    // A single lookup serves both the txtFriendGive field and the click binding, which is why the
    // description string names both.
    view = finder.findRequiredView(source, R.id.rechargeshop_friend_give_txt, "field 'txtFriendGive' and method 'onClick'");
    target.txtFriendGive = finder.castView(view, R.id.rechargeshop_friend_give_txt, "field 'txtFriendGive'");
    // Stored on the unbinder because the holder field is nulled during unbind, yet the listener
    // still has to be removed from this view afterwards.
    unbinder.friendGiveView = view;
    // Clicks pass through the debouncing listener, so rapid repeat taps on the give text reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of the remaining lookups has no effect; each one is independent and only fills its
    // own field.
    target.giveFriendRewardThreeImg = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_reward_three_iv, "field 'giveFriendRewardThreeImg'"), R.id.rechargeshop_friend_reward_three_iv, "field 'giveFriendRewardThreeImg'");
    target.giveFriendRewardOneTxt = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_reward_one_txt, "field 'giveFriendRewardOneTxt'"), R.id.rechargeshop_friend_reward_one_txt, "field 'giveFriendRewardOneTxt'");
    target.txtInsChooseCount = finder.castView(finder.findRequiredView(source, R.id.tickets_choosecount_ins, "field 'txtInsChooseCount'"), R.id.tickets_choosecount_ins, "field 'txtInsChooseCount'");
    target.giveFriendRewardThreeTxt = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_friend_reward_three_txt, "field 'giveFriendRewardThreeTxt'"), R.id.rechargeshop_friend_reward_three_txt, "field 'giveFriendRewardThreeTxt'");
    target.rbSelf = finder.castView(finder.findRequiredView(source, R.id.rb_ticket_self_title, "field 'rbSelf'"), R.id.rb_ticket_self_title, "field 'rbSelf'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return an InnerUnbinder subclass that
   * clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RechargeShopMainAdapter.TicketsHolder> implements Unbinder {
    private T target;

    View friendGiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is the only record of whether bindings are live; once it is nulled, any further
      // unbind call fails right here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field assigned in bind is cleared here, so the holder keeps no views after unbinding;
     * a field added to bind must also be added here.
     */
    protected void unbind(T target) {
      target.txtIns = null;
      target.giveFriendRewardTwoTxt = null;
      target.rbFriend = null;
      target.rlFriend = null;
      target.amountViewEdit = null;
      target.giveFriendRewardTwoImg = null;
      target.rvChooseCount = null;
      target.friendLine = null;
      target.giveFriendRewardOneImg = null;
      target.giveFriendRewardRl = null;
      target.txtFriendGive = null;
      target.giveFriendRewardThreeImg = null;
      target.giveFriendRewardOneTxt = null;
      target.txtInsChooseCount = null;
      target.giveFriendRewardThreeTxt = null;
      target.rbSelf = null;

      // Detaching the listener releases the anonymous listener's reference to the holder, which it
      // captured in order to call onClick.
      friendGiveView.setOnClickListener(null);
    }
  }
}

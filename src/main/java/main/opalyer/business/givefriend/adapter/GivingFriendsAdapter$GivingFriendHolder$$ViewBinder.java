/*
 * Looks up the fifteen views a giving-friend order row needs in source by resource id and stores
 * each in the matching field of the holder. It then returns an unbinder that clears those same
 * fields. bind creates the unbinder first, finds each view with findRequiredView, and casts it
 * with castView wherever the field is narrower than View. The unbinder's unbind may run once: it
 * nulls every bound field and then drops its reference to the target.
 */
package main.opalyer.business.givefriend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GivingFriendsAdapter$GivingFriendHolder$$ViewBinder<T extends GivingFriendsAdapter.GivingFriendHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable method, so a subclass can return its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, so a layout missing any of these
    // ids stops binding at that lookup. The description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.give_friend_btm_surplus_txt, "field 'txtBtmSurplus'");
    target.txtBtmSurplus = finder.castView(view, R.id.give_friend_btm_surplus_txt, "field 'txtBtmSurplus'");
    view = finder.findRequiredView(source, R.id.giving_friends_main_ll_btm, "field 'rlBtm'");
    target.rlBtm = finder.castView(view, R.id.giving_friends_main_ll_btm, "field 'rlBtm'");
    view = finder.findRequiredView(source, R.id.giving_friends_main_back_view, "field 'viewBackMian'");
    // Fields typed as plain View take the found view directly, since no cast is needed.
    target.viewBackMian = view;
    view = finder.findRequiredView(source, R.id.give_friend_order_status, "field 'imgOrderStatus'");
    target.imgOrderStatus = finder.castView(view, R.id.give_friend_order_status, "field 'imgOrderStatus'");
    view = finder.findRequiredView(source, R.id.give_friend_btm_line_1, "field 'viewLine_less'");
    target.viewLine_less = view;
    view = finder.findRequiredView(source, R.id.give_friend_count_txt, "field 'txtTitleCount'");
    target.txtTitleCount = finder.castView(view, R.id.give_friend_count_txt, "field 'txtTitleCount'");
    view = finder.findRequiredView(source, R.id.give_friend_btm_send_txt, "field 'txtBtmSend'");
    target.txtBtmSend = finder.castView(view, R.id.give_friend_btm_send_txt, "field 'txtBtmSend'");
    view = finder.findRequiredView(source, R.id.give_friend_sendcount_txt, "field 'txtTitleSendCount'");
    target.txtTitleSendCount = finder.castView(view, R.id.give_friend_sendcount_txt, "field 'txtTitleSendCount'");
    view = finder.findRequiredView(source, R.id.giving_friends_list, "field 'recyclerViewList'");
    // The holder constructor installs a layout manager on this list right after binding, so this
    // lookup must succeed before that code runs.
    target.recyclerViewList = finder.castView(view, R.id.giving_friends_list, "field 'recyclerViewList'");
    view = finder.findRequiredView(source, R.id.give_friend_btm_surplus_content_txt, "field 'txtBtmSurplusContent'");
    target.txtBtmSurplusContent = finder.castView(view, R.id.give_friend_btm_surplus_content_txt, "field 'txtBtmSurplusContent'");
    view = finder.findRequiredView(source, R.id.give_friend_btm_show_img, "field 'imgShowStatus'");
    target.imgShowStatus = finder.castView(view, R.id.give_friend_btm_show_img, "field 'imgShowStatus'");
    view = finder.findRequiredView(source, R.id.give_friend_title_txt, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.give_friend_title_txt, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.give_friend_btm_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.give_friend_content_txt, "field 'txtTitleContent'");
    target.txtTitleContent = finder.castView(view, R.id.give_friend_content_txt, "field 'txtTitleContent'");
    view = finder.findRequiredView(source, R.id.give_friend_count__unittxt, "field 'txtTitleCountUnit'");
    target.txtTitleCountUnit = finder.castView(view, R.id.give_friend_count__unittxt, "field 'txtTitleCountUnit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind, so the holder's views can be released once the row is done
   * with.
   */
  protected static class InnerUnbinder<T extends GivingFriendsAdapter.GivingFriendHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of passing silently. That works because target is nulled
      // only after its fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept apart from the final unbind() so a subclass can clear more fields. It nulls exactly the
     * fields that bind set.
     */
    protected void unbind(T target) {
      target.txtBtmSurplus = null;
      target.rlBtm = null;
      target.viewBackMian = null;
      target.imgOrderStatus = null;
      target.viewLine_less = null;
      target.txtTitleCount = null;
      target.txtBtmSend = null;
      target.txtTitleSendCount = null;
      target.recyclerViewList = null;
      target.txtBtmSurplusContent = null;
      target.imgShowStatus = null;
      target.txtTitle = null;
      target.viewLine = null;
      target.txtTitleContent = null;
      target.txtTitleCountUnit = null;
    }
  }
}

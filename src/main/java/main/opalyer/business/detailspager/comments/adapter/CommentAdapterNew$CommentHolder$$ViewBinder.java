/*
 * Connects each view field of a comment row holder to its view in the row layout, and later
 * disconnects them. bind first creates an InnerUnbinder for the target. For each field it then
 * asks the Finder for the required view by id in the source, casts it to the field's declared type
 * and stores it on the target. The returned unbinder nulls those same fields when unbind is
 * called, and only one unbind call is allowed per bind. The fields hold no views before bind and
 * none after unbind.
 */
package main.opalyer.business.detailspager.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapterNew$CommentHolder$$ViewBinder<T extends CommentAdapterNew.CommentHolder> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes bind fail with
   * the quoted field description in the error rather than leaving the field null. Lookups run in
   * the order listed, so the first absent id stops the ones after it.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.gameBadgeImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_game_badge, "field 'gameBadgeImg'"), R.id.iv_game_badge, "field 'gameBadgeImg'");
    target.mItemLayout = finder.castView((View) finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'"), R.id.item_layout, "field 'mItemLayout'");
    target.llZan = finder.castView((View) finder.findRequiredView(source, R.id.zan_count_ll, "field 'llZan'"), R.id.zan_count_ll, "field 'llZan'");
    target.comment_detail = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_detail, "field 'comment_detail'"), R.id.tv_comment_detail, "field 'comment_detail'");
    target.priseImg = finder.castView((View) finder.findRequiredView(source, R.id.img_prise_comment, "field 'priseImg'"), R.id.img_prise_comment, "field 'priseImg'");
    target.authorHead = finder.castView((View) finder.findRequiredView(source, R.id.headImage, "field 'authorHead'"), R.id.headImage, "field 'authorHead'");
    target.txtZan = finder.castView((View) finder.findRequiredView(source, R.id.zan_count_txt, "field 'txtZan'"), R.id.zan_count_txt, "field 'txtZan'");
    target.investmentTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_investment, "field 'investmentTxt'"), R.id.tv_investment, "field 'investmentTxt'");
    target.userName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'userName'"), R.id.tv_user_name, "field 'userName'");
    target.userRuntime = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_runtime, "field 'userRuntime'"), R.id.tv_user_runtime, "field 'userRuntime'");
    target.replyTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_reply_time, "field 'replyTime'"), R.id.tv_reply_time, "field 'replyTime'");
    target.rlUserLV = finder.castView((View) finder.findRequiredView(source, R.id.rl_user_lv, "field 'rlUserLV'"), R.id.rl_user_lv, "field 'rlUserLV'");
    target.priseLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_prise_comment, "field 'priseLayout'"), R.id.ll_prise_comment, "field 'priseLayout'");
    target.authorIsColumnistImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_is_columnist_author, "field 'authorIsColumnistImg'"), R.id.iv_user_is_columnist_author, "field 'authorIsColumnistImg'");
    target.imgZan = finder.castView((View) finder.findRequiredView(source, R.id.zan_count_img, "field 'imgZan'"), R.id.zan_count_img, "field 'imgZan'");
    target.authorityBadgeImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_authority_badge, "field 'authorityBadgeImg'"), R.id.iv_authority_badge, "field 'authorityBadgeImg'");
    target.txtUserLV = finder.castView((View) finder.findRequiredView(source, R.id.txt_user_lv, "field 'txtUserLV'"), R.id.txt_user_lv, "field 'txtUserLV'");
    target.priseTxt = finder.castView((View) finder.findRequiredView(source, R.id.txt_prise_comment, "field 'priseTxt'"), R.id.txt_prise_comment, "field 'priseTxt'");
    target.gameBadgesRv = finder.castView((View) finder.findRequiredView(source, R.id.gameBadges_rl, "field 'gameBadgesRv'"), R.id.gameBadges_rl, "field 'gameBadgesRv'");
    target.authorHeadTitle = finder.castView((View) finder.findRequiredView(source, R.id.img_headimage_title, "field 'authorHeadTitle'"), R.id.img_headimage_title, "field 'authorHeadTitle'");
    target.imgMore = finder.castView((View) finder.findRequiredView(source, R.id.more_img, "field 'imgMore'"), R.id.more_img, "field 'imgMore'");
    target.uesrIsAuthor = finder.castView((View) finder.findRequiredView(source, R.id.user_is_author, "field 'uesrIsAuthor'"), R.id.user_is_author, "field 'uesrIsAuthor'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound holder until unbind, so it can null the holder's view fields
   * later.
   */
  protected static class InnerUnbinder<T extends CommentAdapterNew.CommentHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only rule can't be overridden. The target is set to null after clearing,
     * so a second call finds null and throws IllegalStateException, and the unbinder no longer
     * keeps the holder reachable.
     */
    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears exactly the fields assigned in bind. A field added to bind has to be added here too,
     * or the holder keeps that view after unbinding.
     */
    protected void unbind(T target) {
      target.gameBadgeImg = null;
      target.mItemLayout = null;
      target.llZan = null;
      target.comment_detail = null;
      target.priseImg = null;
      target.authorHead = null;
      target.txtZan = null;
      target.investmentTxt = null;
      target.userName = null;
      target.userRuntime = null;
      target.replyTime = null;
      target.rlUserLV = null;
      target.priseLayout = null;
      target.authorIsColumnistImg = null;
      target.imgZan = null;
      target.authorityBadgeImg = null;
      target.txtUserLV = null;
      target.priseTxt = null;
      target.gameBadgesRv = null;
      target.authorHeadTitle = null;
      target.imgMore = null;
      target.uesrIsAuthor = null;
    }
  }
}

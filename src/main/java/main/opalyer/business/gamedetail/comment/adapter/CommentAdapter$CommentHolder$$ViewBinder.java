/*
 * Copies view references from an inflated comment row into the fields of a
 * CommentAdapter.CommentHolder, and clears them again, following ButterKnife's ViewBinder
 * contract. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. It then returns an InnerUnbinder that holds the same target. Calling
 * unbind on that object sets every field bind assigned back to null and drops the target. The pair
 * must therefore be used in the order bind, then a single unbind.
 */
package main.opalyer.business.gamedetail.comment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from createUnbinder rather than a direct constructor call, so a subclass
    // can supply its own InnerUnbinder subtype for this same target.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is absent from the source.
    // castView then casts the found view to the field's type. A layout missing any of these ids,
    // or holding one of a different view class, cannot be bound.
    target.gameBadgeImg = finder.castView(finder.findRequiredView(source, R.id.iv_game_badge, "field 'gameBadgeImg'"), R.id.iv_game_badge, "field 'gameBadgeImg'");
    target.replyTimeLayout = finder.castView(finder.findRequiredView(source, R.id.reply_time_layout, "field 'replyTimeLayout'"), R.id.reply_time_layout, "field 'replyTimeLayout'");
    target.sendWildFlowerTv = finder.castView(finder.findRequiredView(source, R.id.tv_user_send_wildflower, "field 'sendWildFlowerTv'"), R.id.tv_user_send_wildflower, "field 'sendWildFlowerTv'");
    target.isFineComment = finder.castView(finder.findRequiredView(source, R.id.tv_is_fine_comment, "field 'isFineComment'"), R.id.tv_is_fine_comment, "field 'isFineComment'");
    target.checkDialogue = finder.castView(finder.findRequiredView(source, R.id.tv_ckeck_dialogue, "field 'checkDialogue'"), R.id.tv_ckeck_dialogue, "field 'checkDialogue'");
    target.authorityBadgeImg = finder.castView(finder.findRequiredView(source, R.id.iv_authority_badge, "field 'authorityBadgeImg'"), R.id.iv_authority_badge, "field 'authorityBadgeImg'");
    target.priseImg = finder.castView(finder.findRequiredView(source, R.id.img_prise_comment, "field 'priseImg'"), R.id.img_prise_comment, "field 'priseImg'");
    target.phoneType = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone_type, "field 'phoneType'"), R.id.tv_user_phone_type, "field 'phoneType'");
    target.authorHeadTitle = finder.castView(finder.findRequiredView(source, R.id.img_headimage_title, "field 'authorHeadTitle'"), R.id.img_headimage_title, "field 'authorHeadTitle'");
    target.userRuntime = finder.castView(finder.findRequiredView(source, R.id.tv_user_runtime, "field 'userRuntime'"), R.id.tv_user_runtime, "field 'userRuntime'");
    target.comment_detail = finder.castView(finder.findRequiredView(source, R.id.tv_comment_detail, "field 'comment_detail'"), R.id.tv_comment_detail, "field 'comment_detail'");
    target.mItemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'"), R.id.item_layout, "field 'mItemLayout'");
    target.replyComment = finder.castView(finder.findRequiredView(source, R.id.tv_reply_comment, "field 'replyComment'"), R.id.tv_reply_comment, "field 'replyComment'");
    target.userRuntimeIdentity = finder.castView(finder.findRequiredView(source, R.id.tv_user_runtime_identity, "field 'userRuntimeIdentity'"), R.id.tv_user_runtime_identity, "field 'userRuntimeIdentity'");
    target.replyTime = finder.castView(finder.findRequiredView(source, R.id.tv_reply_time, "field 'replyTime'"), R.id.tv_reply_time, "field 'replyTime'");
    target.sendFlowerTv = finder.castView(finder.findRequiredView(source, R.id.tv_user_send_flower, "field 'sendFlowerTv'"), R.id.tv_user_send_flower, "field 'sendFlowerTv'");
    target.priseLayout = finder.castView(finder.findRequiredView(source, R.id.ll_prise_comment, "field 'priseLayout'"), R.id.ll_prise_comment, "field 'priseLayout'");
    target.authorIsColumnistImg = finder.castView(finder.findRequiredView(source, R.id.iv_user_is_columnist_author, "field 'authorIsColumnistImg'"), R.id.iv_user_is_columnist_author, "field 'authorIsColumnistImg'");
    target.priseTxt = finder.castView(finder.findRequiredView(source, R.id.txt_prise_comment, "field 'priseTxt'"), R.id.txt_prise_comment, "field 'priseTxt'");
    target.isAngleVipImg = finder.castView(finder.findRequiredView(source, R.id.iv_user_is_angleVip, "field 'isAngleVipImg'"), R.id.iv_user_is_angleVip, "field 'isAngleVipImg'");
    target.operateLayout = finder.castView(finder.findRequiredView(source, R.id.operate_layout, "field 'operateLayout'"), R.id.operate_layout, "field 'operateLayout'");
    target.userName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'userName'"), R.id.tv_user_name, "field 'userName'");
    target.uesrIsAuthor = finder.castView(finder.findRequiredView(source, R.id.user_is_author, "field 'uesrIsAuthor'"), R.id.user_is_author, "field 'uesrIsAuthor'");
    target.authorHead = finder.castView(finder.findRequiredView(source, R.id.headImage, "field 'authorHead'"), R.id.headImage, "field 'authorHead'");
    target.finetype = finder.castView(finder.findRequiredView(source, R.id.tv_finetyte_comment, "field 'finetype'"), R.id.tv_finetyte_comment, "field 'finetype'");
    target.deleteComment = finder.castView(finder.findRequiredView(source, R.id.tv_delete_comment, "field 'deleteComment'"), R.id.tv_delete_comment, "field 'deleteComment'");
    target.gameBadgesLayout = finder.castView(finder.findRequiredView(source, R.id.gameBadges, "field 'gameBadgesLayout'"), R.id.gameBadges, "field 'gameBadgesLayout'");
    // viewBtm is declared as a plain View, so the found view is stored without a cast.
    target.viewBtm = finder.findRequiredView(source, R.id.view_hot_btm, "field 'viewBtm'");
    target.pushToBlack = finder.castView(finder.findRequiredView(source, R.id.tv_pull_to_black, "field 'pushToBlack'"), R.id.tv_pull_to_black, "field 'pushToBlack'");
    target.sendFlowerImg = finder.castView(finder.findRequiredView(source, R.id.iv_user_send_flower, "field 'sendFlowerImg'"), R.id.iv_user_send_flower, "field 'sendFlowerImg'");
    target.sendWildFlowerImg = finder.castView(finder.findRequiredView(source, R.id.iv_user_send_wildflower, "field 'sendWildFlowerImg'"), R.id.iv_user_send_wildflower, "field 'sendWildFlowerImg'");
    // The returned unbinder is the only handle that can later clear these fields on this target.
    return unbinder;
  }

  /**
   * Protected hook: a subclass can return an InnerUnbinder subtype whose unbind(T) clears extra
   * fields after calling the base version.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder until unbinding. The final unbind() enforces single use, while the
   * overridable unbind(T) does the actual clearing.
   */
  protected static class InnerUnbinder<T extends CommentAdapter.CommentHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Because target is reset after clearing, a second call finds null and throws
     * IllegalStateException instead of clearing fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference here is what makes the null check above trip on any later call. It
      // also stops this unbinder from keeping the holder reachable.
      target = null;
    }

    /**
     * Nulls the same set of fields that bind assigned, in the same order. After this the views are
     * no longer reachable through the holder.
     */
    protected void unbind(T target) {
      target.gameBadgeImg = null;
      target.replyTimeLayout = null;
      target.sendWildFlowerTv = null;
      target.isFineComment = null;
      target.checkDialogue = null;
      target.authorityBadgeImg = null;
      target.priseImg = null;
      target.phoneType = null;
      target.authorHeadTitle = null;
      target.userRuntime = null;
      target.comment_detail = null;
      target.mItemLayout = null;
      target.replyComment = null;
      target.userRuntimeIdentity = null;
      target.replyTime = null;
      target.sendFlowerTv = null;
      target.priseLayout = null;
      target.authorIsColumnistImg = null;
      target.priseTxt = null;
      target.isAngleVipImg = null;
      target.operateLayout = null;
      target.userName = null;
      target.uesrIsAuthor = null;
      target.authorHead = null;
      target.finetype = null;
      target.deleteComment = null;
      target.gameBadgesLayout = null;
      target.viewBtm = null;
      target.pushToBlack = null;
      target.sendFlowerImg = null;
      target.sendWildFlowerImg = null;
    }
  }
}

/*
 * Connects the seven views of one comment row to the fields of its view holder. bind looks up each
 * view by id in the given source, casts it to the field's type and assigns it. It then returns an
 * unbinder that holds the holder. Calling unbind on that object sets the seven fields back to null
 * and drops the holder, so a second call throws.
 */
package main.opalyer.business.mynews.getcomments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AtMeCmtAdapter$AtMeCmtVH$$ViewBinder<T extends AtMeCmtAdapter.AtMeCmtVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, with the field name in its message, when the id is absent. A row
    // layout missing one of these ids therefore fails here rather than later.
    target.atMeCmtItemSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.at_me_cmt_item_sign, "field 'atMeCmtItemSign'"), R.id.at_me_cmt_item_sign, "field 'atMeCmtItemSign'");
    target.atMeCmtItemIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.at_me_cmt_item_iv, "field 'atMeCmtItemIv'"), R.id.at_me_cmt_item_iv, "field 'atMeCmtItemIv'");
    target.atMeCmtItemTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.at_me_cmt_item_title_tv, "field 'atMeCmtItemTitleTv'"), R.id.at_me_cmt_item_title_tv, "field 'atMeCmtItemTitleTv'");
    target.atMeCmtItemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.at_me_cmt_item_ll, "field 'atMeCmtItemLl'"), R.id.at_me_cmt_item_ll, "field 'atMeCmtItemLl'");
    target.atMeCmtItemCommentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.at_me_cmt_item_comment_tv, "field 'atMeCmtItemCommentTv'"), R.id.at_me_cmt_item_comment_tv, "field 'atMeCmtItemCommentTv'");
    target.atMeCmtItemTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.at_me_cmt_item_time_tv, "field 'atMeCmtItemTimeTv'"), R.id.at_me_cmt_item_time_tv, "field 'atMeCmtItemTimeTv'");
    target.atMeCmtItemReplyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.at_me_cmt_item_reply_tv, "field 'atMeCmtItemReplyTv'"), R.id.at_me_cmt_item_reply_tv, "field 'atMeCmtItemReplyTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AtMeCmtAdapter.AtMeCmtVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the first call, so the null check turns any repeat call into an
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.atMeCmtItemSign = null;
      target.atMeCmtItemIv = null;
      target.atMeCmtItemTitleTv = null;
      target.atMeCmtItemLl = null;
      target.atMeCmtItemCommentTv = null;
      target.atMeCmtItemTimeTv = null;
      target.atMeCmtItemReplyTv = null;
    }
  }
}

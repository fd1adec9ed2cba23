/*
 * Binds the header row's single jump_fine_comment_ll view into
 * CommentAdapter.HeadViewHolder.mJumpFineCommentLl through ButterKnife, and clears it again on
 * unbind. The returned InnerUnbinder may be used once: a second unbind throws
 * IllegalStateException because target is already null.
 */
package main.opalyer.business.gamedetail.comment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommentAdapter$HeadViewHolder$$ViewBinder<T extends CommentAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Binding throws if the header layout lacks this id or it is not the field's view class.
    target.mJumpFineCommentLl = finder.castView(finder.findRequiredView(source, R.id.jump_fine_comment_ll, "field 'mJumpFineCommentLl'"), R.id.jump_fine_comment_ll, "field 'mJumpFineCommentLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommentAdapter.HeadViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mJumpFineCommentLl = null;
    }
  }
}

/*
 * Binds the head holder's only view field, the layout used to jump to the fine-comment list, by
 * looking up its required id in the source and casting it. It returns an unbinder that nulls that
 * field once, and a second unbind call throws IllegalStateException.
 */
package main.opalyer.business.detailspager.comments.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommentAdapterNew$HeadViewHolder$$ViewBinder<T extends CommentAdapterNew.HeadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mJumpFineCommentLl = finder.castView((View) finder.findRequiredView(source, R.id.jump_fine_comment_ll, "field 'mJumpFineCommentLl'"), R.id.jump_fine_comment_ll, "field 'mJumpFineCommentLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentAdapterNew.HeadViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears the one field set in bind; the two have to stay in step.
     */
    protected void unbind(T target) {
      target.mJumpFineCommentLl = null;
    }
  }
}

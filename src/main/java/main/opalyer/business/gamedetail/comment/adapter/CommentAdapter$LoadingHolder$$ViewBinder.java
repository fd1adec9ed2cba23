/*
 * Binds the loading footer's text and progress views into CommentAdapter.LoadingHolder through
 * ButterKnife. Each view is looked up as a required view and cast to its field type. The
 * InnerUnbinder returned by bind nulls both fields on its one allowed unbind call and throws
 * IllegalStateException on any repeat.
 */
package main.opalyer.business.gamedetail.comment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommentAdapter$LoadingHolder$$ViewBinder<T extends CommentAdapter.LoadingHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // mText and mProgress are the two views later handed to CommentClickEvent.loadMore, so both
    // ids must exist in the footer layout.
    target.mText = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'mText'"), R.id.loading_text, "field 'mText'");
    target.mProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'"), R.id.loading_progress, "field 'mProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommentAdapter.LoadingHolder> implements Unbinder {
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
      target.mText = null;
      target.mProgress = null;
    }
  }
}

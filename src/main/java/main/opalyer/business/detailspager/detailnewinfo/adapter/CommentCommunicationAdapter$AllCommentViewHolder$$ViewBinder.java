/*
 * Binds and clears the view fields of a comment list row holder: bind looks up eight views by
 * resource id in the source and assigns them to the holder, then returns an unbinder that later
 * nulls the same fields. Calls must go bind, then unbind once; a second unbind throws.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommentCommunicationAdapter$AllCommentViewHolder$$ViewBinder<T extends CommentCommunicationAdapter.AllCommentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting the field description if the id is absent, and
    // castView fails if the view has the wrong type, so the row layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.comment_ll3, "field 'rlitem3'");
    target.rlitem3 = finder.castView(view, R.id.comment_ll3, "field 'rlitem3'");
    view = finder.findRequiredView(source, R.id.comment_ll1, "field 'rlitem1'");
    target.rlitem1 = finder.castView(view, R.id.comment_ll1, "field 'rlitem1'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.comment_main, "field 'llMian'");
    target.llMian = finder.castView(view, R.id.comment_main, "field 'llMian'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtMore = finder.castView(view, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    view = finder.findRequiredView(source, R.id.comment_ll2, "field 'rlitem2'");
    target.rlitem2 = finder.castView(view, R.id.comment_ll2, "field 'rlitem2'");
    view = finder.findRequiredView(source, R.id.comment_ll4, "field 'rlitem4'");
    target.rlitem4 = finder.castView(view, R.id.comment_ll4, "field 'rlitem4'");
    view = finder.findRequiredView(source, R.id.nocomment_txt, "field 'txtNodata'");
    target.txtNodata = finder.castView(view, R.id.nocomment_txt, "field 'txtNodata'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommentCommunicationAdapter.AllCommentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is the one-shot flag: it is nulled after clearing, so a repeated
      // unbind hits this check.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Releases each bound view so the holder no longer references it; keep this list in step with
     * bind when fields are added.
     */
    protected void unbind(T target) {
      target.rlitem3 = null;
      target.rlitem1 = null;
      target.txtTitle = null;
      target.llMian = null;
      target.txtMore = null;
      target.rlitem2 = null;
      target.rlitem4 = null;
      target.txtNodata = null;
    }
  }
}

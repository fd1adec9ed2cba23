/*
 * Attaches the message row's title text, message input and remaining-count text to a
 * ReportCommentAdapter.MessageHolder by resource id, and returns an unbinder that nulls those
 * three fields again. Each lookup goes through findRequiredView, so a row layout that lacks one of
 * these ids fails at binding. setData never meets a null field.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportCommentAdapter$MessageHolder$$ViewBinder<T extends ReportCommentAdapter.MessageHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.gamereport_message_txt, "field 'txtTitle'"), R.id.gamereport_message_txt, "field 'txtTitle'");
    target.editTextMess = finder.castView(finder.findRequiredView(source, R.id.gamereport_message_edit, "field 'editTextMess'"), R.id.gamereport_message_edit, "field 'editTextMess'");
    target.txtCount = finder.castView(finder.findRequiredView(source, R.id.gamereport_count_txt, "field 'txtCount'"), R.id.gamereport_count_txt, "field 'txtCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReportCommentAdapter.MessageHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so calling unbind twice throws
      // instead of clearing an already cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtTitle = null;
      target.editTextMess = null;
      target.txtCount = null;
    }
  }
}

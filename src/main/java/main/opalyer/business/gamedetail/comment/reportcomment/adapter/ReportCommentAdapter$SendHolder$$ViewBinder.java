/*
 * Attaches the send button text to a ReportCommentAdapter.SendHolder by resource id and returns an
 * unbinder that sets it back to null. After the unbinder clears txtSend it keeps no target, so a
 * repeated unbind throws.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportCommentAdapter$SendHolder$$ViewBinder<T extends ReportCommentAdapter.SendHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // The lookup is required, and SendHolder.setData uses txtSend without a null check, so this id
    // must exist in the send row layout.
    target.txtSend = finder.castView(finder.findRequiredView(source, R.id.fragment_gamereport_sendtxt, "field 'txtSend'"), R.id.fragment_gamereport_sendtxt, "field 'txtSend'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReportCommentAdapter.SendHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtSend = null;
    }
  }
}

/*
 * Attaches the reason row's title text and nested reason list to a
 * ReportCommentAdapter.ReportListHolder, and returns an unbinder that clears both fields. The
 * holder's constructor binds before it gives recyclerViewList a layout manager, so the list must
 * already be found here.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportCommentAdapter$ReportListHolder$$ViewBinder<T extends ReportCommentAdapter.ReportListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.txtName = finder.castView(finder.findRequiredView(source, R.id.gamereport_title_txt, "field 'txtName'"), R.id.gamereport_title_txt, "field 'txtName'");
    target.recyclerViewList = finder.castView(finder.findRequiredView(source, R.id.gamereport_title_recycleview, "field 'recyclerViewList'"), R.id.gamereport_title_recycleview, "field 'recyclerViewList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReportCommentAdapter.ReportListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Works once: the first unbind nulls the holder's fields and forgets the holder, and any
      // later call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtName = null;
      target.recyclerViewList = null;
    }
  }
}

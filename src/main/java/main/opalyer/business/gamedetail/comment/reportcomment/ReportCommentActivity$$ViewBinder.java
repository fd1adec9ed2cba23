/*
 * Wires the three views of the report screen into a ReportCommentActivity and clears them again.
 * bind finds each required view by its resource id in the source, casts it to the field's type and
 * stores it on the target, then returns an unbinder that later nulls the same three fields. The
 * unbinder keeps the target only until unbind runs once.
 */
package main.opalyer.business.gamedetail.comment.reportcomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportCommentActivity$$ViewBinder<T extends ReportCommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.reportcomment_recycleiew, "field 'recyclerView'"), R.id.reportcomment_recycleiew, "field 'recyclerView'");
    target.loaderror = finder.castView(finder.findRequiredView(source, R.id.reportcomment_empty_ll, "field 'loaderror'"), R.id.reportcomment_empty_ll, "field 'loaderror'");
    target.myFollowLoading = finder.castView(finder.findRequiredView(source, R.id.reportcomment_loading, "field 'myFollowLoading'"), R.id.reportcomment_loading, "field 'myFollowLoading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReportCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails with an exception instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.loaderror = null;
      target.myFollowLoading = null;
    }
  }
}

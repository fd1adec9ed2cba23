/*
 * Finds five views of a ModListActivity by resource ID and stores them in its package-visible
 * fields, then hands back an unbinder that later clears those same fields. The bind method first
 * creates an InnerUnbinder through the overridable createUnbinder. Each view is then fetched with
 * a required lookup and cast to its field type. The unbinder holds the activity until unbind runs
 * once, nulls the fields and drops its reference.
 */
package main.opalyer.business.dubmodlist.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ModListActivity$$ViewBinder<T extends ModListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the ID is absent from the source, and the quoted field name
    // appears in that failure message.
    view = finder.findRequiredView(source, R.id.org_girl_loading__progressbar, "field 'pb'");
    target.pb = (ProgressBar) finder.castView(view, R.id.org_girl_loading__progressbar, "field 'pb'");
    view = finder.findRequiredView(source, R.id.modlist_activity_nodata_ll, "field 'llNodata'");
    target.llNodata = (LinearLayout) finder.castView(view, R.id.modlist_activity_nodata_ll, "field 'llNodata'");
    view = finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'llLoading'");
    target.llLoading = (LinearLayout) finder.castView(view, R.id.org_girl_loading_layout, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.modlist_activity_sure, "field 'txtSure'");
    target.txtSure = (TextView) finder.castView(view, R.id.modlist_activity_sure, "field 'txtSure'");
    view = finder.findRequiredView(source, R.id.modlist_activity_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.modlist_activity_recyclerview, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields that bind assigned, so that the views are not kept alive
     * through the activity.
     */
    protected void unbind(T target) {
      target.pb = null;
      target.llNodata = null;
      target.llLoading = null;
      target.txtSure = null;
      target.recyclerView = null;
    }
  }
}

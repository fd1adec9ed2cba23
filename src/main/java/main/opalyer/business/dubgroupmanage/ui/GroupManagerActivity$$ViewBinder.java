/*
 * Butter Knife binder for GroupManagerActivity. bind looks up five required views by id through
 * the Finder, casts them and assigns them to the activity's fields, then returns an unbinder that
 * nulls those same fields. An unbinder clears once; calling unbind a second time throws.
 */
package main.opalyer.business.dubgroupmanage.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GroupManagerActivity$$ViewBinder<T extends GroupManagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // viewLine is declared as a plain View, so no castView step is needed.
    target.viewLine = (View) finder.findRequiredView(source, R.id.groupmanage_activity_viewline, "field 'viewLine'");
    target.llNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.groupmanage_activity_empty_ll, "field 'llNoData'"), R.id.groupmanage_activity_empty_ll, "field 'llNoData'");
    target.recyclerViewGroupDown = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.groupmanage_activity_recyclerview, "field 'recyclerViewGroupDown'"), R.id.groupmanage_activity_recyclerview, "field 'recyclerViewGroupDown'");
    target.txtDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.groupmanage_activity_sure, "field 'txtDelete'"), R.id.groupmanage_activity_sure, "field 'txtDelete'");
    target.txtNoData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.groupmanage_activity_empty_tv, "field 'txtNoData'"), R.id.groupmanage_activity_empty_tv, "field 'txtNoData'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder around the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.viewLine = null;
      target.llNoData = null;
      target.recyclerViewGroupDown = null;
      target.txtDelete = null;
      target.txtNoData = null;
    }
  }
}

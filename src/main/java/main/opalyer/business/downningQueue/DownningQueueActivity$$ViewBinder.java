/*
 * Binds six views of the activity's layout to its fields and returns an unbinder that clears them
 * again. bind looks up each id in source, casts the view to the field's type and assigns it, then
 * hands back an InnerUnbinder holding the target. Calling unbind on that unbinder nulls the same
 * six fields, and it can do so only once.
 */
package main.opalyer.business.downningQueue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DownningQueueActivity$$ViewBinder<T extends DownningQueueActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes the Finder fail instead of leaving a field
   * null. The quoted field name is only used in that failure's message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.manager_ll, "field 'managerLl'");
    target.managerLl = (LinearLayout) finder.castView(view, R.id.manager_ll, "field 'managerLl'");
    view = finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv'");
    target.selectAllTv = (TextView) finder.castView(view, R.id.select_all_tv, "field 'selectAllTv'");
    view = finder.findRequiredView(source, R.id.delete_tc, "field 'deleteTc'");
    target.deleteTc = (TextView) finder.castView(view, R.id.delete_tc, "field 'deleteTc'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.my_game_d_rv, "field 'myGameDRv'");
    target.myGameDRv = (RecyclerView) finder.castView(view, R.id.my_game_d_rv, "field 'myGameDRv'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = (LinearLayout) finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    return unbinder;
  }

  /**
   * Being protected, this hook lets a subclass return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DownningQueueActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call makes a second unbind throw rather than clear the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigned, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.managerLl = null;
      target.selectAllTv = null;
      target.deleteTc = null;
      target.emptyTv = null;
      target.myGameDRv = null;
      target.emptyLl = null;
    }
  }
}

/*
 * Binds the batch-delete screen's layout views into a BatchDeleteActivity's fields, and later
 * clears them. bind looks up each view by resource id, casts it to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that holds that target. Calling unbind on it
 * nulls every field that bind set, and it can run only once per bind.
 */
package main.opalyer.business.batchdelete;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class BatchDeleteActivity$$ViewBinder<T extends BatchDeleteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, so all eight views must exist in
    // the inflated layout.
    target.deleteTc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delete_tc, "field 'deleteTc'"), R.id.delete_tc, "field 'deleteTc'");
    target.storageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.storage_tv, "field 'storageTv'"), R.id.storage_tv, "field 'storageTv'");
    target.selectAllTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv'"), R.id.select_all_tv, "field 'selectAllTv'");
    target.funButtonLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fun_button_ll, "field 'funButtonLl'"), R.id.fun_button_ll, "field 'funButtonLl'");
    target.myGameDBRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_game_d_b_rv, "field 'myGameDBRv'"), R.id.my_game_d_b_rv, "field 'myGameDBRv'");
    target.emptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
    target.sdStorePb = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.sd_store_pb, "field 'sdStorePb'"), R.id.sd_store_pb, "field 'sdStorePb'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BatchDeleteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as spent.
      target = null;
    }

    protected void unbind(T target) {
      target.deleteTc = null;
      target.storageTv = null;
      target.selectAllTv = null;
      target.funButtonLl = null;
      target.myGameDBRv = null;
      target.emptyTv = null;
      target.emptyLl = null;
      target.sdStorePb = null;
    }
  }
}

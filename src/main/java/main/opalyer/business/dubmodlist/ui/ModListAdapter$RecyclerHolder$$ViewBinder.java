/*
 * Fills the six view fields of a RecyclerHolder by finding each required view by its resource id
 * in the source and casting it to the field's declared type. It returns an unbinder that sets
 * those same fields back to null. No listeners are attached here, because RecyclerHolder wires its
 * own click handlers in setData, so unbinding only clears references. unbind may be called once;
 * after it runs, the target is gone and a repeat call throws IllegalStateException.
 */
package main.opalyer.business.dubmodlist.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ModListAdapter$RecyclerHolder$$ViewBinder<T extends ModListAdapter.RecyclerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.modlist_item_title, "field 'txtTitle'"), R.id.modlist_item_title, "field 'txtTitle'");
    target.txtPrice = finder.castView(finder.findRequiredView(source, R.id.modlist_item_price, "field 'txtPrice'"), R.id.modlist_item_price, "field 'txtPrice'");
    target.rlMod = finder.castView(finder.findRequiredView(source, R.id.modlist_item_rl, "field 'rlMod'"), R.id.modlist_item_rl, "field 'rlMod'");
    target.txtFinish = finder.castView(finder.findRequiredView(source, R.id.modlist_item_finish, "field 'txtFinish'"), R.id.modlist_item_finish, "field 'txtFinish'");
    target.imgVoice = finder.castView(finder.findRequiredView(source, R.id.modlist_item_audition, "field 'imgVoice'"), R.id.modlist_item_audition, "field 'imgVoice'");
    // The check mark is an ImageView, not a CheckBox widget, so its state is shown by swapping
    // image resources.
    target.checkBox = finder.castView(finder.findRequiredView(source, R.id.modlist_item_checkbox, "field 'checkBox'"), R.id.modlist_item_checkbox, "field 'checkBox'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ModListAdapter.RecyclerHolder> implements Unbinder {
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

    /**
     * Must clear exactly the fields set in bind; a field added there but not here would keep its
     * view alive after unbinding.
     */
    protected void unbind(T target) {
      target.txtTitle = null;
      target.txtPrice = null;
      target.rlMod = null;
      target.txtFinish = null;
      target.imgVoice = null;
      target.checkBox = null;
    }
  }
}

/*
 * Binds the five view fields of a CMWelfateHolder to views found by id in source, and returns an
 * unbinder that later sets the same five fields back to null. bind creates the unbinder first and
 * then fills each field through findRequiredView and castView. If an id is absent or a view has
 * another type, binding fails with a message naming the field.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FirstNiceChoiceAdapter$CMWelfateHolder$$ViewBinder<T extends FirstNiceChoiceAdapter.CMWelfateHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.itemEditorfavRv = finder.castView((View) finder.findRequiredView(source, R.id.item_editorfav_rv, "field 'itemEditorfavRv'"), R.id.item_editorfav_rv, "field 'itemEditorfavRv'");
    target.moreTv = finder.castView((View) finder.findRequiredView(source, R.id.more_tv, "field 'moreTv'"), R.id.more_tv, "field 'moreTv'");
    target.textBtLl = finder.castView((View) finder.findRequiredView(source, R.id.text_bt_ll, "field 'textBtLl'"), R.id.text_bt_ll, "field 'textBtLl'");
    target.welfareTv = finder.castView((View) finder.findRequiredView(source, R.id.welfare_tv, "field 'welfareTv'"), R.id.welfare_tv, "field 'welfareTv'");
    target.titleNameTv = finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'titleNameTv'"), R.id.title_name_tv, "field 'titleNameTv'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstNiceChoiceAdapter.CMWelfateHolder> implements Unbinder {
    /**
     * Null once the bindings have been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the done flag. unbind clears it after nulling the fields, so a second
      // call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemEditorfavRv = null;
      target.moreTv = null;
      target.textBtLl = null;
      target.welfareTv = null;
      target.titleNameTv = null;
    }
  }
}

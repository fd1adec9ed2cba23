/*
 * Binds a RecyclerHolder's title text, row layout and time text to views found by id with
 * ButterKnife, and returns an unbinder that nulls those three fields. The holder's constructor
 * calls bind, so the fields are ready before setData runs. Unbind clears them once, and a repeat
 * call throws.
 */
package main.opalyer.business.gamedetail.record.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DubbingChooseGroupAdapter$RecyclerHolder$$ViewBinder<T extends DubbingChooseGroupAdapter.RecyclerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_item_title_txt, "field 'txtTitle'"), R.id.dubbing_choosegroup_item_title_txt, "field 'txtTitle'");
    // llMain is cast to the LinearLayout type its field declares. A missing id stops binding with
    // the quoted field name in the error.
    target.llMain = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_item_ll, "field 'llMain'"), R.id.dubbing_choosegroup_item_ll, "field 'llMain'");
    target.txtTime = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_item_time_txt, "field 'txtTime'"), R.id.dubbing_choosegroup_item_time_txt, "field 'txtTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DubbingChooseGroupAdapter.RecyclerHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target here is what makes the check above reject a second unbind with
      // IllegalStateException.
      target = null;
    }

    protected void unbind(T target) {
      target.txtTitle = null;
      target.llMain = null;
      target.txtTime = null;
    }
  }
}

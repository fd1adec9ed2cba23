/*
 * Binds a FirstHolder's header text and divider line to views found by id through ButterKnife, and
 * returns an unbinder that later nulls both fields. bind has to run before the holder uses txt or
 * viewLine.
 */
package main.opalyer.business.gamedetail.record.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DubbingChooseGroupAdapter$FirstHolder$$ViewBinder<T extends DubbingChooseGroupAdapter.FirstHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView stops binding with the quoted field name in its error if the id is missing
    // from the header layout, and castView converts the view to the TextView type the field
    // declares.
    target.txt = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_head_txt, "field 'txt'"), R.id.dubbing_choosegroup_head_txt, "field 'txt'");
    target.viewLine = (View) finder.findRequiredView(source, R.id.dubbing_choosegroup_head_line1, "field 'viewLine'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DubbingChooseGroupAdapter.FirstHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder clears its
      // holder only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txt = null;
      target.viewLine = null;
    }
  }
}

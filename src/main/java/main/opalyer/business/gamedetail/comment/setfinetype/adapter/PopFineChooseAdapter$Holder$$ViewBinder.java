/*
 * Binds the three views of a type-choice row to the Holder's fields by id and returns an unbinder
 * that clears them again. bind looks up each view as required and casts it to the field's type.
 * unbind nulls the same fields and may run only once.
 */
package main.opalyer.business.gamedetail.comment.setfinetype.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopFineChooseAdapter$Holder$$ViewBinder<T extends PopFineChooseAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the row layout; the quoted field name is
    // used in that error.
    view = finder.findRequiredView(source, R.id.pop_fine_choosetype_choose_img, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.pop_fine_choosetype_choose_img, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.pop_fine_choosetype_choose_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.pop_fine_choosetype_choose_txt, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.pop_fine_choosetype_choose_ll, "field 'llPop'");
    target.llPop = finder.castView(view, R.id.pop_fine_choosetype_choose_ll, "field 'llPop'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PopFineChooseAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was cleared to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgCheck = null;
      target.txtName = null;
      target.llPop = null;
    }
  }
}

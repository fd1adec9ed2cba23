/*
 * Binds the single title TextView of a HolderTitle row and returns an unbinder that clears it. A
 * row without that id fails at bind time with an error naming txtName.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CountFlowerAdapter$HolderTitle$$ViewBinder<T extends CountFlowerAdapter.HolderTitle> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.txtName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_rechargeshop_choosetab_fuli_name, "field 'txtName'"), R.id.txt_rechargeshop_choosetab_fuli_name, "field 'txtName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CountFlowerAdapter.HolderTitle> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice: target is set to null right after the field is cleared, so
      // the second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtName = null;
    }
  }
}

/*
 * Binds the card number and card password inputs of a MessageHolder to their views by id. It
 * returns an unbinder that later drops both references.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class YiBaoAdapter$MessageHolder$$ViewBinder<T extends YiBaoAdapter.MessageHolder> implements ViewBinder<T> {
  /**
   * Each view is cast to the holder's EditText field type, so an id that points at another widget
   * type fails at bind time.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    target.editNum = finder.castView(finder.findRequiredView(source, R.id.yibao_item_message_card_number, "field 'editNum'"), R.id.yibao_item_message_card_number, "field 'editNum'");
    target.editPwd = finder.castView(finder.findRequiredView(source, R.id.yibao_item_message_card_pwd, "field 'editPwd'"), R.id.yibao_item_message_card_pwd, "field 'editPwd'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YiBaoAdapter.MessageHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editNum = null;
      target.editPwd = null;
    }
  }
}

/*
 * Wires each annotated view field of the edit-and-send gift dialog to the view with the matching
 * id under the given source, and returns an unbinder that sets those same eight fields back to
 * null. Every lookup is required and cast to the field's type, so a layout lacking any of these
 * ids fails inside bind rather than later. The unbinder keeps the target only until its first
 * unbind; a second call throws because the target reference has already been cleared.
 */
package main.opalyer.business.forlove.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ForLoveSendEditDialog$$ViewBinder<T extends ForLoveSendEditDialog>
    implements ViewBinder<T> {
  /**
   * The fields are assigned here in the same order that InnerUnbinder.unbind clears them, so a
   * field added to one list must also be added to the other.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.llShowprice = finder.castView(finder.findRequiredView(source,
        R.id.ll_sendedit_dialog, "field 'llShowprice'"), R.id.ll_sendedit_dialog, "field 'llShowprice'");
    target.txtShowPrice = finder.castView(finder.findRequiredView(source,
        R.id.txt_flower_count_showgif_dialog, "field 'txtShowPrice'"), R.id.txt_flower_count_showgif_dialog, "field 'txtShowPrice'");
    target.imgGif = finder.castView(finder.findRequiredView(source, R.id.img_gif_dialog, "field 'imgGif'"), R.id.img_gif_dialog, "field 'imgGif'");
    target.rlEditPrice = finder.castView(finder.findRequiredView(source, R.id.rl_edit_price, "field 'rlEditPrice'"), R.id.rl_edit_price, "field 'rlEditPrice'");
    target.editTextPrice = finder.castView(finder.findRequiredView(source, R.id.edit_set_dialog, "field 'editTextPrice'"), R.id.edit_set_dialog, "field 'editTextPrice'");
    target.editInputWord = finder.castView(finder.findRequiredView(source,
        R.id.edit_input_word_dialog, "field 'editInputWord'"), R.id.edit_input_word_dialog, "field 'editInputWord'");
    target.imgShowPrice = finder.castView(finder.findRequiredView(source, R.id.img_flower_dialog, "field 'imgShowPrice'"), R.id.img_flower_dialog, "field 'imgShowPrice'");
    target.txtSend = finder.castView(finder.findRequiredView(source,
        R.id.txt_gifcount_btm_send_dialog, "field 'txtSend'"), R.id.txt_gifcount_btm_send_dialog, "field 'txtSend'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForLoveSendEditDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null guard and the clearing of target always run; subclasses extend unbind(T)
     * instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the dialog no longer refers to its views after it
     * is dismissed.
     */
    protected void unbind(T target) {
      target.llShowprice = null;
      target.txtShowPrice = null;
      target.imgGif = null;
      target.rlEditPrice = null;
      target.editTextPrice = null;
      target.editInputWord = null;
      target.imgShowPrice = null;
      target.txtSend = null;
    }
  }
}

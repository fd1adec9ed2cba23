/*
 * Connects the seven view fields of a ForLoveHolder to the views in its item layout, and returns
 * an unbinder that clears them again. bind looks up each required view by resource id, casts it to
 * the field's type and stores it on the target. The quoted description names the field in the
 * failure ButterKnife raises when an id is absent or the cast does not fit. createUnbinder builds
 * the InnerUnbinder, which holds the target until unbind runs once and then releases it.
 */
package main.opalyer.business.mycard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyCardFragmentAdapter$ForLoveHolder$$ViewBinder<T extends MyCardFragmentAdapter.ForLoveHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and captures the target, so the returned object can later
    // clear exactly these fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description instead of handing back null, so a layout that
    // lacks the id stops binding here.
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardvoice_iv, "field 'imgVoice'");
    // castView turns the found View into the field's declared type; a view of another class fails
    // with the same field description.
    target.imgVoice = finder.castView(view, R.id.fragment_mycard_item_cardvoice_iv, "field 'imgVoice'");
    view = finder.findRequiredView(source, R.id.forlove_card_hideready_ll, "field 'llHide'");
    target.llHide = finder.castView(view, R.id.forlove_card_hideready_ll, "field 'llHide'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardvoice_iv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.fragment_mycard_item_cardvoice_iv_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_card_img, "field 'imgCard'");
    target.imgCard = finder.castView(view, R.id.fragment_mycard_item_card_img, "field 'imgCard'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardname_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.fragment_mycard_item_cardname_txt, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.mycard_item_ll, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.mycard_item_ll, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardvoice_ll, "field 'llVoice'");
    target.llVoice = finder.castView(view, R.id.fragment_mycard_item_cardvoice_ll, "field 'llVoice'");
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can hand back a richer unbinder while reusing bind
   * unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder between bind and unbind; its target field doubles as the "still bound"
   * flag.
   */
  protected static class InnerUnbinder<T extends MyCardFragmentAdapter.ForLoveHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, which is what arms the guard
      // above for any repeat call.
      target = null;
    }

    /**
     * Sets every field that bind filled back to null, so the holder no longer references the
     * inflated views.
     */
    protected void unbind(T target) {
      target.imgVoice = null;
      target.llHide = null;
      target.progressBar = null;
      target.imgCard = null;
      target.txtName = null;
      target.rlMain = null;
      target.llVoice = null;
    }
  }
}

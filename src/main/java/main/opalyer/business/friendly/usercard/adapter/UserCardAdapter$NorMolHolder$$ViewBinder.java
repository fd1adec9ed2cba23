/*
 * Binds the five views that NorMolHolder uses for a normal card row: the voice container, the
 * playback spinner, the voice icon, the card image and the level image. Each lookup passes a
 * description string that findRequiredView and castView put in their error if the id is missing
 * from the row layout or the view has the wrong type. The returned InnerUnbinder keeps the holder
 * until unbind, which clears all five fields and then forgets the holder.
 */
package main.opalyer.business.friendly.usercard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UserCardAdapter$NorMolHolder$$ViewBinder<T extends UserCardAdapter.NorMolHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.usecard_img_cardvoice_ll, "field 'llVoice'");
    target.llVoice = finder.castView(view, R.id.usecard_img_cardvoice_ll, "field 'llVoice'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardvoice_iv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.fragment_mycard_item_cardvoice_iv_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardvoice_iv, "field 'imgVoice'");
    target.imgVoice = finder.castView(view, R.id.fragment_mycard_item_cardvoice_iv, "field 'imgVoice'");
    // The card image id differs from the love-card binder's usecard_img because the two holders
    // inflate different layouts, item_user_card_show_normol here.
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_card_img, "field 'mIvBadge'");
    target.mIvBadge = finder.castView(view, R.id.fragment_mycard_item_card_img, "field 'mIvBadge'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardlv_img, "field 'imgLV'");
    target.imgLV = finder.castView(view, R.id.fragment_mycard_item_cardlv_img, "field 'imgLV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserCardAdapter.NorMolHolder> implements Unbinder {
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

    protected void unbind(T target) {
      target.llVoice = null;
      target.progressBar = null;
      target.imgVoice = null;
      target.mIvBadge = null;
      target.imgLV = null;
    }
  }
}

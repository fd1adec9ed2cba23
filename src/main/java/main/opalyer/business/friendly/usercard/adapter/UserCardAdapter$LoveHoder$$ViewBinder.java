/*
 * Wires the four views of the love-card row into LoveHoder: the voice container, the badge image,
 * the playback spinner and the voice icon. Each view is found by id in the source and cast to its
 * field's type. bind must run before the holder touches these fields, and the holder's constructor
 * does this through ButterKnife. unbind nulls all four fields and then its own target, so a second
 * call throws instead of repeating.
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

public class UserCardAdapter$LoveHoder$$ViewBinder<T extends UserCardAdapter.LoveHoder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.usecard_img_cardvoice_ll, "field 'llVoice'");
    target.llVoice = finder.castView(view, R.id.usecard_img_cardvoice_ll, "field 'llVoice'");
    view = finder.findRequiredView(source, R.id.usecard_img, "field 'mIvBadge'");
    target.mIvBadge = finder.castView(view, R.id.usecard_img, "field 'mIvBadge'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardvoice_iv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.fragment_mycard_item_cardvoice_iv_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fragment_mycard_item_cardvoice_iv, "field 'imgVoice'");
    target.imgVoice = finder.castView(view, R.id.fragment_mycard_item_cardvoice_iv, "field 'imgVoice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserCardAdapter.LoveHoder> implements Unbinder {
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
     * Must clear every field that bind assigns; a field added in bind needs a matching null here.
     */
    protected void unbind(T target) {
      target.llVoice = null;
      target.mIvBadge = null;
      target.progressBar = null;
      target.imgVoice = null;
    }
  }
}

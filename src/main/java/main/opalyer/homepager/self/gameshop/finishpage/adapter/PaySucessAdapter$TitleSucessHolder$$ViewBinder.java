/*
 * Binds the sixteen container and text views of the summary row holder from its item view and
 * returns an unbinder that clears them. Each lookup is required and cast to the exact field type,
 * so the inflated layout must hold every id with a matching view class. The holder constructor
 * relies on this: right after ButterKnife.bind it searches inside the five gift slot containers
 * and the four extra slot containers, so those fields must already be set. unbind nulls the same
 * sixteen fields; child views the holder finds for itself are not touched here.
 */
package main.opalyer.homepager.self.gameshop.finishpage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PaySucessAdapter$TitleSucessHolder$$ViewBinder<T extends PaySucessAdapter.TitleSucessHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every lookup has
    // succeeded; a throw partway leaves the earlier fields assigned on the holder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_info_txt, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.title_info_txt, "field 'txtTitle'");
    // castView checks the found view against the field type, so gift_one must be a RelativeLayout
    // and gift_one_ll_two a LinearLayout; changing a tag in the layout means changing the declared
    // field type as well.
    view = finder.findRequiredView(source, R.id.gift_one, "field 'llgiftOne'");
    target.llgiftOne = (RelativeLayout) finder.castView(view, R.id.gift_one, "field 'llgiftOne'");
    view = finder.findRequiredView(source, R.id.gift_one_ll_two, "field 'llGifTwo'");
    target.llGifTwo = (LinearLayout) finder.castView(view, R.id.gift_one_ll_two, "field 'llGifTwo'");
    view = finder.findRequiredView(source, R.id.gift_left, "field 'rlGifLeft'");
    target.rlGifLeft = (RelativeLayout) finder.castView(view, R.id.gift_left, "field 'rlGifLeft'");
    view = finder.findRequiredView(source, R.id.rl_add_title, "field 'rlAddTitle'");
    target.rlAddTitle = (RelativeLayout) finder.castView(view, R.id.rl_add_title, "field 'rlAddTitle'");
    view = finder.findRequiredView(source, R.id.gift_two, "field 'llgiftTwo'");
    target.llgiftTwo = (RelativeLayout) finder.castView(view, R.id.gift_two, "field 'llgiftTwo'");
    view = finder.findRequiredView(source, R.id.gift_additional_ll, "field 'llAddGif'");
    target.llAddGif = (LinearLayout) finder.castView(view, R.id.gift_additional_ll, "field 'llAddGif'");
    view = finder.findRequiredView(source, R.id.gift_center, "field 'rlGifCenter'");
    target.rlGifCenter = (RelativeLayout) finder.castView(view, R.id.gift_center, "field 'rlGifCenter'");
    view = finder.findRequiredView(source, R.id.paysucess_back_ll, "field 'llBack'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.paysucess_back_ll, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.title_content_txt, "field 'txtContent'");
    target.txtContent = (TextView) finder.castView(view, R.id.title_content_txt, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.gift_one_ll_one_three, "field 'rlGiftOneThree'");
    target.rlGiftOneThree = (RelativeLayout) finder.castView(view, R.id.gift_one_ll_one_three, "field 'rlGiftOneThree'");
    view = finder.findRequiredView(source, R.id.gift_add_two, "field 'llAddGifTwo'");
    target.llAddGifTwo = (LinearLayout) finder.castView(view, R.id.gift_add_two, "field 'llAddGifTwo'");
    view = finder.findRequiredView(source, R.id.gift_add_three, "field 'llAddGifThree'");
    target.llAddGifThree = (LinearLayout) finder.castView(view, R.id.gift_add_three, "field 'llAddGifThree'");
    view = finder.findRequiredView(source, R.id.gift_add_four, "field 'llAddGifFour'");
    target.llAddGifFour = (LinearLayout) finder.castView(view, R.id.gift_add_four, "field 'llAddGifFour'");
    view = finder.findRequiredView(source, R.id.gift_right, "field 'rlGifRight'");
    target.rlGifRight = (RelativeLayout) finder.castView(view, R.id.gift_right, "field 'rlGifRight'");
    view = finder.findRequiredView(source, R.id.gift_add_one, "field 'llAddGifOne'");
    target.llAddGifOne = (LinearLayout) finder.castView(view, R.id.gift_add_one, "field 'llAddGifOne'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySucessAdapter.TitleSucessHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final so the null check and the clearing of target always wrap the field reset; a
     * subclass changes behaviour by overriding unbind(T) instead.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the fields bind assigned, so after unbinding the holder no longer references
     * any of these views.
     */
    protected void unbind(T target) {
      target.txtTitle = null;
      target.llgiftOne = null;
      target.llGifTwo = null;
      target.rlGifLeft = null;
      target.rlAddTitle = null;
      target.llgiftTwo = null;
      target.llAddGif = null;
      target.rlGifCenter = null;
      target.llBack = null;
      target.txtContent = null;
      target.rlGiftOneThree = null;
      target.llAddGifTwo = null;
      target.llAddGifThree = null;
      target.llAddGifFour = null;
      target.rlGifRight = null;
      target.llAddGifOne = null;
    }
  }
}

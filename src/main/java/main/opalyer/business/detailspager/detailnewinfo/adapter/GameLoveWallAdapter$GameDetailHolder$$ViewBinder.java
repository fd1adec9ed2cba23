/*
 * Binds the nine views of a love-wall role card into a GameDetailHolder and clears them again
 * later. bind finds each view by its resource id in the source, casts it to the field's type and
 * stores it on the target. It then returns an InnerUnbinder that holds the target. Calling unbind
 * on that object nulls the same nine fields. It works once per target, so every bind pairs with
 * exactly one unbind.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameLoveWallAdapter$GameDetailHolder$$ViewBinder<T extends main.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter.GameDetailHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder; it
    // receives the target before any of its fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id instead of returning null, and uses the "field '...'"
    // text to name the field in its error. castView then checks that the view matches the field's
    // type.
    target.imgBack = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.img_malevoteback, "field 'imgBack'"), R.id.img_malevoteback, "field 'imgBack'");
    target.imgSign = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.game_detail_male_vote_item_sign_iv, "field 'imgSign'"), R.id.game_detail_male_vote_item_sign_iv, "field 'imgSign'");
    target.imgCover = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.fragment_details_item_lovewall_item_img, "field 'imgCover'"), R.id.fragment_details_item_lovewall_item_img, "field 'imgCover'");
    target.imgVoice = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.fragment_details_item_lovewall_item_voice_iv, "field 'imgVoice'"), R.id.fragment_details_item_lovewall_item_voice_iv, "field 'imgVoice'");
    target.txtNum = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.fragment_details_item_lovewall_item_num_tv, "field 'txtNum'"), R.id.fragment_details_item_lovewall_item_num_tv, "field 'txtNum'");
    target.llVoice = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.fragment_details_item_lovewall_item_voice_ll, "field 'llVoice'"), R.id.fragment_details_item_lovewall_item_voice_ll, "field 'llVoice'");
    target.imgSignCelebrity = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.game_detail_male_vote_item_celebrity_iv, "field 'imgSignCelebrity'"), R.id.game_detail_male_vote_item_celebrity_iv, "field 'imgSignCelebrity'");
    target.imgPlaying = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.game_detail_male_vote_item_playing_iv, "field 'imgPlaying'"), R.id.game_detail_male_vote_item_playing_iv, "field 'imgPlaying'");
    target.txtName = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.fragment_details_item_lovewall_item_txt_name, "field 'txtName'"), R.id.fragment_details_item_lovewall_item_txt_name, "field 'txtName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter.GameDetailHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns; a field added to bind but not here
     * keeps its view referenced after unbind.
     */
    protected void unbind(T target) {
      target.imgBack = null;
      target.imgSign = null;
      target.imgCover = null;
      target.imgVoice = null;
      target.txtNum = null;
      target.llVoice = null;
      target.imgSignCelebrity = null;
      target.imgPlaying = null;
      target.txtName = null;
    }
  }
}

/*
 * Binds the six view fields of a RoleListVH holder to views looked up by resource id in the given
 * source, and returns an unbinder that clears those same fields later. bind creates the unbinder
 * first, then fetches each id through the Finder as a required view and casts it to the field's
 * type. The description string passed with each lookup names the field it fills. The unbinder can
 * run once only: after it nulls the fields, it drops its own reference to the holder.
 */
package main.opalyer.business.malevote.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.CustomImageView;

public class RoleListAdapter$RoleListVH$$ViewBinder<T extends RoleListAdapter.RoleListVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only keeps the target reference, so creating it before the lookups does not
    // depend on any field being set yet.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.maleVoteVpItemCv = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_cv, "field 'maleVoteVpItemCv'"), R.id.male_vote_vp_item_cv, "field 'maleVoteVpItemCv'");
    target.maleVoteVpItemImg = (CustomImageView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_img, "field 'maleVoteVpItemImg'"), R.id.male_vote_vp_item_img, "field 'maleVoteVpItemImg'");
    target.maleVoteVpItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_name, "field 'maleVoteVpItemName'"), R.id.male_vote_vp_item_name, "field 'maleVoteVpItemName'");
    target.maleVoteVpItemVoiceLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_voice_ll, "field 'maleVoteVpItemVoiceLl'"), R.id.male_vote_vp_item_voice_ll, "field 'maleVoteVpItemVoiceLl'");
    target.maleVoteVpItemTop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_top, "field 'maleVoteVpItemTop'"), R.id.male_vote_vp_item_top, "field 'maleVoteVpItemTop'");
    target.maleVoteVpItemVoice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_voice, "field 'maleVoteVpItemVoice'"), R.id.male_vote_vp_item_voice, "field 'maleVoteVpItemVoice'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass can return its own InnerUnbinder, for example one that overrides
   * unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RoleListAdapter.RoleListVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so a second call throws instead of touching
      // the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes any later call fail at the check above.
      target = null;
    }

    /**
     * Clears the same six fields that bind assigned, so the holder no longer keeps the views.
     */
    protected void unbind(T target) {
      target.maleVoteVpItemCv = null;
      target.maleVoteVpItemImg = null;
      target.maleVoteVpItemName = null;
      target.maleVoteVpItemVoiceLl = null;
      target.maleVoteVpItemTop = null;
      target.maleVoteVpItemVoice = null;
    }
  }
}

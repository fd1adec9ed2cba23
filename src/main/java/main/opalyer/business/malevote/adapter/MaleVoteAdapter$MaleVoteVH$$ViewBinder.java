/*
 * Fills the view fields of a MaleVoteAdapter.MaleVoteVH from the views found under a source, and
 * returns an unbinder that later clears them. bind looks up each required id through the Finder,
 * casts the view to the field's type and stores it on the target. The returned InnerUnbinder keeps
 * the same target, so unbind nulls the same eleven fields. unbind can run only once per bind,
 * because the unbinder drops its target after clearing.
 */
package main.opalyer.business.malevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MaleVoteAdapter$MaleVoteVH$$ViewBinder<T extends MaleVoteAdapter.MaleVoteVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and holds the target, so the object returned below clears
    // exactly the holder that this call fills.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the quoted description names the field in that error. castView then casts to the field's
    // declared type, so a layout whose view has another type also fails here.
    target.maleVoteRankItemRankIv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_rank_iv, "field 'maleVoteRankItemRankIv'"), R.id.male_vote_rank_item_rank_iv, "field 'maleVoteRankItemRankIv'");
    target.maleVoteRankItemSignBadge = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_sign_badge, "field 'maleVoteRankItemSignBadge'"), R.id.male_vote_rank_item_sign_badge, "field 'maleVoteRankItemSignBadge'");
    target.maleVoteRankItemNameTv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_name_tv, "field 'maleVoteRankItemNameTv'"), R.id.male_vote_rank_item_name_tv, "field 'maleVoteRankItemNameTv'");
    target.maleVoteItemLayout = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_item_layout, "field 'maleVoteItemLayout'"), R.id.male_vote_item_layout, "field 'maleVoteItemLayout'");
    target.maleVoteRankItemBadgeOne = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_badge_one, "field 'maleVoteRankItemBadgeOne'"), R.id.male_vote_rank_item_badge_one, "field 'maleVoteRankItemBadgeOne'");
    target.maleVoteRankItemRankTv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_rank_tv, "field 'maleVoteRankItemRankTv'"), R.id.male_vote_rank_item_rank_tv, "field 'maleVoteRankItemRankTv'");
    target.maleVoteRankItemFaceIv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_face_iv, "field 'maleVoteRankItemFaceIv'"), R.id.male_vote_rank_item_face_iv, "field 'maleVoteRankItemFaceIv'");
    target.maleVoteRankItemLevelTv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_level_tv, "field 'maleVoteRankItemLevelTv'"), R.id.male_vote_rank_item_level_tv, "field 'maleVoteRankItemLevelTv'");
    target.maleVoteRankItemBadgeTwo = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_badge_two, "field 'maleVoteRankItemBadgeTwo'"), R.id.male_vote_rank_item_badge_two, "field 'maleVoteRankItemBadgeTwo'");
    target.maleVoteRankItemVoteNumTv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_vote_num_tv, "field 'maleVoteRankItemVoteNumTv'"), R.id.male_vote_rank_item_vote_num_tv, "field 'maleVoteRankItemVoteNumTv'");
    target.maleVoteRankItemCommTv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_rank_item_comm_tv, "field 'maleVoteRankItemCommTv'"), R.id.male_vote_rank_item_comm_tv, "field 'maleVoteRankItemCommTv'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass can return its own unbinder while bind stays unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MaleVoteAdapter.MaleVoteVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, because the reference is dropped right after
      // the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null each field that bind assigned, so the holder keeps no reference to views from a
     * discarded layout; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.maleVoteRankItemRankIv = null;
      target.maleVoteRankItemSignBadge = null;
      target.maleVoteRankItemNameTv = null;
      target.maleVoteItemLayout = null;
      target.maleVoteRankItemBadgeOne = null;
      target.maleVoteRankItemRankTv = null;
      target.maleVoteRankItemFaceIv = null;
      target.maleVoteRankItemLevelTv = null;
      target.maleVoteRankItemBadgeTwo = null;
      target.maleVoteRankItemVoteNumTv = null;
      target.maleVoteRankItemCommTv = null;
    }
  }
}

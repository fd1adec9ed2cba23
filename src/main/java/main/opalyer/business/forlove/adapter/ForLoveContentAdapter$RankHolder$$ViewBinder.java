/*
 * Wires the thirteen views of a RankHolder row to its fields and releases them again. bind creates
 * the unbinder first, then takes each id in turn, finds the view in the source, casts it to the
 * field's declared type (CircleImageView, RelativeLayout, ImageView or TextView) and assigns it.
 * The returned InnerUnbinder keeps the holder until unbind. unbind first nulls every field set
 * here and then drops its own reference, so each bind allows exactly one unbind.
 */
package main.opalyer.business.forlove.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ForLoveContentAdapter$RankHolder$$ViewBinder<T extends ForLoveContentAdapter.RankHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup; if a lookup throws, it is never returned and
        // any fields already set stay on the holder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Here the layout id and the field name differ (img_headimage_title fills
        // maleVoteRankItemHeadImg), so renaming either side means editing both the lookup and the
        // cast; the quoted text only names the field in the failure message.
        view = finder.findRequiredView(source, R.id.img_headimage_title, "field 'maleVoteRankItemHeadImg'");
        target.maleVoteRankItemHeadImg = finder.castView(view, R.id.img_headimage_title, "field 'maleVoteRankItemHeadImg'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_badge_one, "field 'maleVoteRankItemBadgeOne'");
        target.maleVoteRankItemBadgeOne = finder.castView(view, R.id.male_vote_rank_item_badge_one, "field 'maleVoteRankItemBadgeOne'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_badge_two, "field 'maleVoteRankItemBadgeTwo'");
        target.maleVoteRankItemBadgeTwo = finder.castView(view, R.id.male_vote_rank_item_badge_two, "field 'maleVoteRankItemBadgeTwo'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_vote_num_tv, "field 'maleVoteRankItemVoteNumTv'");
        target.maleVoteRankItemVoteNumTv = finder.castView(view, R.id.male_vote_rank_item_vote_num_tv, "field 'maleVoteRankItemVoteNumTv'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_face_iv, "field 'maleVoteRankItemFaceIv'");
        target.maleVoteRankItemFaceIv = finder.castView(view, R.id.male_vote_rank_item_face_iv, "field 'maleVoteRankItemFaceIv'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_name_tv, "field 'maleVoteRankItemNameTv'");
        target.maleVoteRankItemNameTv = finder.castView(view, R.id.male_vote_rank_item_name_tv, "field 'maleVoteRankItemNameTv'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_comm_tv, "field 'maleVoteRankItemCommTv'");
        target.maleVoteRankItemCommTv = finder.castView(view, R.id.male_vote_rank_item_comm_tv, "field 'maleVoteRankItemCommTv'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_rank_tv, "field 'maleVoteRankItemRankTv'");
        target.maleVoteRankItemRankTv = finder.castView(view, R.id.male_vote_rank_item_rank_tv, "field 'maleVoteRankItemRankTv'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_rank_iv, "field 'maleVoteRankItemRankIv'");
        target.maleVoteRankItemRankIv = finder.castView(view, R.id.male_vote_rank_item_rank_iv, "field 'maleVoteRankItemRankIv'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_level_tv, "field 'maleVoteRankItemLevelTv'");
        target.maleVoteRankItemLevelTv = finder.castView(view, R.id.male_vote_rank_item_level_tv, "field 'maleVoteRankItemLevelTv'");
        view = finder.findRequiredView(source, R.id.male_vote_item_layout, "field 'maleVoteItemLayout'");
        target.maleVoteItemLayout = finder.castView(view, R.id.male_vote_item_layout, "field 'maleVoteItemLayout'");
        // Another id that does not follow its field's name: male_vote_rank_item_rank_img fills
        // imgTitleVote.
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_rank_img, "field 'imgTitleVote'");
        target.imgTitleVote = finder.castView(view, R.id.male_vote_rank_item_rank_img, "field 'imgTitleVote'");
        view = finder.findRequiredView(source, R.id.male_vote_rank_item_sign_badge, "field 'maleVoteRankItemSignBadge'");
        target.maleVoteRankItemSignBadge = finder.castView(view, R.id.male_vote_rank_item_sign_badge, "field 'maleVoteRankItemSignBadge'");
        return unbinder;
    }

    /**
     * Overridable factory: a subclass can return its own InnerUnbinder, for example one that also
     * clears fields it added.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForLoveContentAdapter.RankHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran for this binding, so the call fails with
            // IllegalStateException rather than clearing the fields twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);

            target = null;
        }

        /**
         * Must null the same thirteen fields that bind assigns; a field added to bind but left out
         * here would keep its view after unbind.
         */
        protected void unbind(T target) {
            target.maleVoteRankItemHeadImg = null;
            target.maleVoteRankItemBadgeOne = null;
            target.maleVoteRankItemBadgeTwo = null;
            target.maleVoteRankItemVoteNumTv = null;
            target.maleVoteRankItemFaceIv = null;
            target.maleVoteRankItemNameTv = null;
            target.maleVoteRankItemCommTv = null;
            target.maleVoteRankItemRankTv = null;
            target.maleVoteRankItemRankIv = null;
            target.maleVoteRankItemLevelTv = null;
            target.maleVoteItemLayout = null;
            target.imgTitleVote = null;
            target.maleVoteRankItemSignBadge = null;
        }
    }
}

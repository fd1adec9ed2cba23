/*
 * Binds the six view fields of a RoleVoteVH holder to views found by id in the item layout, and
 * clears them again on unbind. bind looks up each required view through the Finder, casts it to
 * the field's declared type and assigns it, then returns an InnerUnbinder holding the target.
 * Calling unbind on that object nulls the same six fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package main.opalyer.business.gamedetail.gamevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.BCSendScoreProgressBar;

public class RoleAdapter$RoleVoteVH$$ViewBinder<T extends RoleAdapter.RoleVoteVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails on a missing id instead of returning null, and the description
        // string names the field in that failure; castView then casts the view to the field's
        // type.
        target.mRoleName = finder.castView(finder.findRequiredView(source, R.id.tv_role_vote_name, "field 'mRoleName'"), R.id.tv_role_vote_name, "field 'mRoleName'" );
        target.mScorePro = finder.castView(finder.findRequiredView(source, R.id.role_vote_score_progress, "field 'mScorePro'"), R.id.role_vote_score_progress, "field 'mScorePro'" );
        target.mIvFlower = finder.castView(finder.findRequiredView(source, R.id.img_role_vote_flower, "field 'mIvFlower'"), R.id.img_role_vote_flower, "field 'mIvFlower'" );
        target.mIvScore = finder.castView(finder.findRequiredView(source, R.id.img_role_vote_score, "field 'mIvScore'"), R.id.img_role_vote_score, "field 'mIvScore'" );
        target.mTvSFNum = finder.castView(finder.findRequiredView(source, R.id.tv_role_score_num, "field 'mTvSFNum'"), R.id.tv_role_score_num, "field 'mTvSFNum'" );
        target.mFlowerPro = finder.castView(finder.findRequiredView(source, R.id.role_vote_flower_progress, "field 'mFlowerPro'"), R.id.role_vote_flower_progress, "field 'mFlowerPro'" );
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can supply its own InnerUnbinder subtype whose unbind(T)
     * also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RoleAdapter.RoleVoteVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target reference doubles as the bound flag: null means the bindings were already
            // cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mRoleName = null;
            target.mScorePro = null;
            target.mIvFlower = null;
            target.mIvScore = null;
            target.mTvSFNum = null;
            target.mFlowerPro = null;
        }
    }
}

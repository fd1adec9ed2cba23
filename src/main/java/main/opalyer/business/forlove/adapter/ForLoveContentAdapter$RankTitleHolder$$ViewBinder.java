/*
 * Binds the views of a RankTitleHolder: the introduction container and its text, and the radio
 * group with its week and total buttons. unbind clears them again. Each lookup needs the id to be
 * present in the source row and the view to match the field's type. The returned InnerUnbinder
 * holds the holder until its one allowed unbind call.
 */
package main.opalyer.business.forlove.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ForLoveContentAdapter$RankTitleHolder$$ViewBinder<T extends ForLoveContentAdapter.RankTitleHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Lookups run in this order, so a missing id is reported for the first absent field; the
        // order has no other effect, since each field is set on its own.
        view = finder.findRequiredView(source, R.id.male_vote_title_introduction_ll, "field 'introductionll'");
        target.introductionll = finder.castView(view, R.id.male_vote_title_introduction_ll, "field 'introductionll'");
        view = finder.findRequiredView(source, R.id.male_vote_title_rg, "field 'maleVoteTitleRg'");
        target.maleVoteTitleRg = finder.castView(view, R.id.male_vote_title_rg, "field 'maleVoteTitleRg'");
        view = finder.findRequiredView(source, R.id.male_vote_title_introduction, "field 'introductionTv'");
        target.introductionTv = finder.castView(view, R.id.male_vote_title_introduction, "field 'introductionTv'");
        view = finder.findRequiredView(source, R.id.male_vote_title_week_rb, "field 'maleVoteTitleWeekRb'");
        target.maleVoteTitleWeekRb = finder.castView(view, R.id.male_vote_title_week_rb, "field 'maleVoteTitleWeekRb'");
        view = finder.findRequiredView(source, R.id.male_vote_title_total_rb, "field 'maleVoteTitleTotalRb'");
        target.maleVoteTitleTotalRb = finder.castView(view, R.id.male_vote_title_total_rb, "field 'maleVoteTitleTotalRb'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForLoveContentAdapter.RankTitleHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);

            // Dropping the reference lets the holder be released and marks this unbinder as used,
            // so the null check above rejects any repeat call.
            target = null;
        }

        protected void unbind(T target) {
            target.introductionll = null;
            target.maleVoteTitleRg = null;
            target.introductionTv = null;
            target.maleVoteTitleWeekRb = null;
            target.maleVoteTitleTotalRb = null;
        }
    }
}

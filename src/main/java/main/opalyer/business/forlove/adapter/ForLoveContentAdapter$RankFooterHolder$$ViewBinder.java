/*
 * Looks up the progress bar, text and image of a RankFooterHolder by id and stores them on the
 * holder. It returns an InnerUnbinder that later nulls the same three fields. bind needs a holder
 * whose row contains all three ids, and unbind may run only once per bind.
 */
package main.opalyer.business.forlove.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ForLoveContentAdapter$RankFooterHolder$$ViewBinder<T extends ForLoveContentAdapter.RankFooterHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.male_vote_item_footer_pb, "field 'maleVoteItemFooterPb'");
        target.maleVoteItemFooterPb = finder.castView(view, R.id.male_vote_item_footer_pb, "field 'maleVoteItemFooterPb'");
        view = finder.findRequiredView(source, R.id.male_vote_item_footer_tv, "field 'maleVoteItemFooterTv'");
        target.maleVoteItemFooterTv = finder.castView(view, R.id.male_vote_item_footer_tv, "field 'maleVoteItemFooterTv'");
        view = finder.findRequiredView(source, R.id.male_vote_item_footer_iv, "field 'maleVoteItemFooterIv'");
        target.maleVoteItemFooterIv = finder.castView(view, R.id.male_vote_item_footer_iv, "field 'maleVoteItemFooterIv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForLoveContentAdapter.RankFooterHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is cleared after the first unbind, so a second call lands here and throws
            // instead of touching a holder that was already released.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);

            target = null;
        }

        /**
         * Protected so a subclass of InnerUnbinder can clear extra fields; it runs only through
         * unbind(), after the null check.
         */
        protected void unbind(T target) {
            target.maleVoteItemFooterPb = null;
            target.maleVoteItemFooterTv = null;
            target.maleVoteItemFooterIv = null;
        }
    }
}

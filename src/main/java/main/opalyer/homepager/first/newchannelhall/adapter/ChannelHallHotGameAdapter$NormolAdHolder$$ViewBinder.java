/*
 * Attaches the nine views of a NormolAdHolder. bind looks up each required id in source through
 * the Finder, casts the view and stores it in the matching holder field, then returns an
 * InnerUnbinder holding the target. Calling unbind on that object clears the same fields. A second
 * call throws, so each bind pairs with at most one unbind.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallHotGameAdapter$NormolAdHolder$$ViewBinder<T extends ChannelHallHotGameAdapter.NormolAdHolder> implements ViewBinder<T> {
    @Override@SuppressWarnings("unchecked")
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups and returned at the end. Each description
        // string names the target field, so a failed lookup or cast can report which field it was.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_free_icon, "field 'mIvFreeIcon'");
        target.mIvFreeIcon = finder.castView(view, R.id.iv_free_icon, "field 'mIvFreeIcon'");
        view = finder.findRequiredView(source, R.id.iv_cover_gland, "field 'mIvCoverGland'");
        target.mIvCoverGland = finder.castView(view, R.id.iv_cover_gland, "field 'mIvCoverGland'");
        view = finder.findRequiredView(source, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
        target.gameAuthorNameTv = finder.castView(view, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
        view = finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'");
        target.gameNameTv = finder.castView(view, R.id.game_name_tv, "field 'gameNameTv'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.game_iv, "field 'gameIv'");
        target.gameIv = finder.castView(view, R.id.game_iv, "field 'gameIv'");
        view = finder.findRequiredView(source, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
        target.mIvTicketIcon = finder.castView(view, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
        view = finder.findRequiredView(source, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
        target.mIvFreeAdGland = finder.castView(view, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
        view = finder.findRequiredView(source, R.id.iv_is_finish, "field 'mIvIsFinish'");
        target.mIvIsFinish = finder.castView(view, R.id.iv_is_finish, "field 'mIvIsFinish'");
        return unbinder;
    }

    /**
     * Overridable, so a subclass binder can return its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChannelHallHotGameAdapter.NormolAdHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after the fields are cleared, so a
            // repeat call reaches this throw instead of touching the holder again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must null exactly the fields that bind assigned, so the holder keeps no view references
         * after unbinding.
         */
        protected void unbind(T target) {
            target.mIvFreeIcon = null;
            target.mIvCoverGland = null;
            target.gameAuthorNameTv = null;
            target.gameNameTv = null;
            target.tvContent = null;
            target.gameIv = null;
            target.mIvTicketIcon = null;
            target.mIvFreeAdGland = null;
            target.mIvIsFinish = null;
        }
    }
}

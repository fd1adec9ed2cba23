/*
 * Binds a SearchResAdapter.ViewHolder to the views in its row. bind looks up each required view by
 * id, casts it to the field's type and assigns it, and attaches a click listener on search_result
 * that calls the holder's onClick. The returned InnerUnbinder keeps the target and the clickable
 * view, so unbind can detach the listener and null every bound field. Each lookup carries a
 * description string, which the finder uses in its error when a view is missing.
 */
package main.opalyer.business.search.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class SearchResAdapter$ViewHolder$$ViewBinder<T extends SearchResAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult' and method 'onClick'");
        target.searchResult = finder.<CardView>castView(view, R.id.search_result, "field 'searchResult'");
        // The view is kept in the unbinder so that unbind can remove the listener from the view
        // itself rather than through the target's fields.
        unbinder.searchResultView = view;
        // DebouncingOnClickListener suppresses a repeat tap that arrives before the previous one
        // is handled, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.hallGameItemGnameTv = finder.<TextView>castView(finder.findRequiredView(source, R.id.hall_game_item_gname_tv, "field 'hallGameItemGnameTv'"), R.id.hall_game_item_gname_tv, "field 'hallGameItemGnameTv'");
        target.hallGameItemSignImg = finder.<ImageView>castView(finder.findRequiredView(source, R.id.hall_game_item_sign_img, "field 'hallGameItemSignImg'"), R.id.hall_game_item_sign_img, "field 'hallGameItemSignImg'");
        target.hallGameItemLl = finder.<LinearLayout>castView(finder.findRequiredView(source, R.id.hall_game_item_ll, "field 'hallGameItemLl'"), R.id.hall_game_item_ll, "field 'hallGameItemLl'");
        target.hallGameItemWnTv = finder.<TextView>castView(finder.findRequiredView(source, R.id.hall_game_item_wn_tv, "field 'hallGameItemWnTv'"), R.id.hall_game_item_wn_tv, "field 'hallGameItemWnTv'");
        target.hallGameItemImg = finder.<ImageView>castView(finder.findRequiredView(source, R.id.hall_game_item_img, "field 'hallGameItemImg'"), R.id.hall_game_item_img, "field 'hallGameItemImg'");
        target.desImg = finder.<ImageView>castView(finder.findRequiredView(source, R.id.des_img, "field 'desImg'"), R.id.des_img, "field 'desImg'");
        target.hallGameItemAnameTv = finder.<TextView>castView(finder.findRequiredView(source, R.id.hall_game_item_aname_tv, "field 'hallGameItemAnameTv'"), R.id.hall_game_item_aname_tv, "field 'hallGameItemAnameTv'");
        target.gameItemLl = finder.<LinearLayout>castView(finder.findRequiredView(source, R.id.game_item_ll, "field 'gameItemLl'"), R.id.game_item_ll, "field 'gameItemLl'");
        target.gameDesTv = finder.<TextView>castView(finder.findRequiredView(source, R.id.game_des_tv, "field 'gameDesTv'"), R.id.game_des_tv, "field 'gameDesTv'");
        target.hallGameItemFlTv = finder.<TextView>castView(finder.findRequiredView(source, R.id.hall_game_item_fl_tv, "field 'hallGameItemFlTv'"), R.id.hall_game_item_fl_tv, "field 'hallGameItemFlTv'");
        return unbinder;
    }

    /**
     * This method is protected so that a subclass binder can supply its own InnerUnbinder
     * subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchResAdapter.ViewHolder> implements Unbinder {

        private T target;

        View searchResultView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target becomes null after the first unbind, so a second call throws instead of
            // touching fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {

            // The listener is detached first so that the click closure can no longer call onClick
            // on a released holder.
            searchResultView.setOnClickListener(null);
            target.searchResult = null;
            target.hallGameItemGnameTv = null;
            target.hallGameItemSignImg = null;
            target.hallGameItemLl = null;
            target.hallGameItemWnTv = null;
            target.hallGameItemImg = null;
            target.desImg = null;
            target.hallGameItemAnameTv = null;
            target.gameItemLl = null;
            target.gameDesTv = null;
            target.hallGameItemFlTv = null;
        }
    }
}

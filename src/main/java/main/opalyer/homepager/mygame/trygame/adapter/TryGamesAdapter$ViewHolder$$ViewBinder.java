/*
 * Binds the nine views of a game row holder, the text views, image views and layouts, from a view
 * tree into the holder's fields, and returns an InnerUnbinder that can clear them again.
 * findRequiredView throws when an id is missing from the layout, and the description string names
 * the field in that error. No listeners are attached here; the adapter sets click handlers itself
 * on each bind. The unbinder may be used once: after unbind its target is null, and a second call
 * throws IllegalStateException instead of touching the holder.
 */
package main.opalyer.homepager.mygame.trygame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class TryGamesAdapter$ViewHolder$$ViewBinder<T extends TryGamesAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookups, but it is returned only after every field is
        // assigned. If a lookup throws, no unbinder reaches the caller.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.searchLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
        target.itemStartLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'"), R.id.item_start_ll, "field 'itemStartLl'");
        target.itemContext2Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'"), R.id.item_context_2_tv, "field 'itemContext2Tv'");
        target.itemImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'"), R.id.item_name_tv, "field 'itemNameTv'");
        target.itemContext1Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'"), R.id.item_context_1_tv, "field 'itemContext1Tv'");
        // The field name and the layout id differ here: searchGameSign is bound to R.id.img_sign,
        // which the adapter's click handler also checks by id.
        target.searchGameSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'"), R.id.img_sign, "field 'searchGameSign'");
        target.itemContext3Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'"), R.id.item_context_3_tv, "field 'itemContext3Tv'");
        target.itemIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'"), R.id.item_icon_iv, "field 'itemIconIv'");
        return unbinder;
    }

    /**
     * Kept as a separate protected method so a subclass can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends TryGamesAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null once clearing is done, so this null check is what makes
            // unbinding a one-time operation.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same nine fields that bind assigned, so that no row views stay reachable
         * through the holder.
         */
        protected void unbind(T target) {
            target.searchLl = null;
            target.itemStartLl = null;
            target.itemContext2Tv = null;
            target.itemImg = null;
            target.itemNameTv = null;
            target.itemContext1Tv = null;
            target.searchGameSign = null;
            target.itemContext3Tv = null;
            target.itemIconIv = null;
        }
    }
}

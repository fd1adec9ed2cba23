/*
 * Connects each view field of the game-list row holder to the view with the matching id in its
 * layout, and returns an unbinder that later nulls those same fields. bind looks up every id
 * through the Finder, which fails if a view is missing, using the quoted field text in its
 * message, and then casts the view to the field's type. The returned InnerUnbinder holds the
 * target until unbind runs once; a second call throws.
 */
package main.opalyer.homepager.mygame.hadgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyHadGameAdapter$DataHolder$$ViewBinder<T extends MyHadGameAdapter.DataHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups and only returned, so a failed lookup leaves
        // nothing to clear.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.searchGameSign = finder.castView(finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'"), R.id.img_sign, "field 'searchGameSign'");
        target.itemContext3Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'"), R.id.item_context_3_tv, "field 'itemContext3Tv'");
        target.itemImg = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemNameTv = finder.castView(finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'"), R.id.item_name_tv, "field 'itemNameTv'");
        target.searchLl = finder.castView(finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
        target.itemStartLl = finder.castView(finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'"), R.id.item_start_ll, "field 'itemStartLl'");
        target.itemIconIv = finder.castView(finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'"), R.id.item_icon_iv, "field 'itemIconIv'");
        target.itemContext4Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'"), R.id.item_context_4_tv, "field 'itemContext4Tv'");
        // Field names and ids differ here: itemContext2Tv takes the view with id
        // tv_play_game_flower, and itemContext1Tv below takes tv_play_game_time, matching the
        // @BindView ids on the holder.
        target.itemContext2Tv = finder.castView(finder.findRequiredView(source, R.id.tv_play_game_flower, "field 'itemContext2Tv'"), R.id.tv_play_game_flower, "field 'itemContext2Tv'");
        target.itemContext1Tv = finder.castView(finder.findRequiredView(source, R.id.tv_play_game_time, "field 'itemContext1Tv'"), R.id.tv_play_game_time, "field 'itemContext1Tv'");
        return unbinder;
    }

    /**
     * bind uses whatever unbinder this returns, so a subclass can override it to supply its own
     * InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyHadGameAdapter.DataHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the single-use check cannot be skipped: target is set to null after the fields
         * are cleared, so a repeat call takes the exception branch instead of clearing again.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Must null exactly the fields bind assigned, so the holder stops referencing views of a
         * discarded layout.
         */
        protected void unbind(T target) {
            target.searchGameSign = null;
            target.itemContext3Tv = null;
            target.itemImg = null;
            target.itemNameTv = null;
            target.searchLl = null;
            target.itemStartLl = null;
            target.itemIconIv = null;
            target.itemContext4Tv = null;
            target.itemContext2Tv = null;
            target.itemContext1Tv = null;

        }
    }
}

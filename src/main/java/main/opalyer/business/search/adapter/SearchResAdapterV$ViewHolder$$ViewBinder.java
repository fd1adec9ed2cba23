/*
 * Looks up the eight views of a search result row by resource id and assigns them to the matching
 * public fields of the ViewHolder. Each one is cast to TextView, ImageView or LinearLayout to fit
 * its field. No click listener is attached here, so the unbinder holds only the target and unbind
 * simply nulls every field it set.
 */
package main.opalyer.business.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class SearchResAdapterV$ViewHolder$$ViewBinder<T extends SearchResAdapterV.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // No views need to be remembered for later, so the unbinder stores nothing but the target.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup pairs findRequiredView, which fails when the id is absent from the layout,
        // with castView, which fails when the view's class does not fit the field; the quoted
        // field name labels both errors. The lookups are independent, so their order does not
        // matter.
        target.searchGemeRenqiTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_geme_renqi_tv, "field 'searchGemeRenqiTv'"), R.id.search_geme_renqi_tv, "field 'searchGemeRenqiTv'");
        target.searchGemeFlowerNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_geme_flower_num_tv, "field 'searchGemeFlowerNumTv'"), R.id.search_geme_flower_num_tv, "field 'searchGemeFlowerNumTv'");
        target.searchImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_img, "field 'searchImg'"), R.id.search_img, "field 'searchImg'");
        target.searchGameNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_game_name_tv, "field 'searchGameNameTv'"), R.id.search_game_name_tv, "field 'searchGameNameTv'");
        target.searchAuthorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_author_name_tv, "field 'searchAuthorNameTv'"), R.id.search_author_name_tv, "field 'searchAuthorNameTv'");
        target.searchGameSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_game_sign, "field 'searchGameSign'"), R.id.search_game_sign, "field 'searchGameSign'");
        // searchLl gets its click listener later from the holder's setData, not from this binder.
        target.searchLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
        target.searchGemeWordNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_geme_word_num_tv, "field 'searchGemeWordNumTv'"), R.id.search_geme_word_num_tv, "field 'searchGemeWordNumTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SearchResAdapterV.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // Unbinding is single-use: the target is cleared afterward, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears all eight fields set in bind so the holder drops its view references. A listener
         * that setData put on searchLl stays on that view.
         */
        protected void unbind(T target) {
            target.searchGemeRenqiTv = null;
            target.searchGemeFlowerNumTv = null;
            target.searchImg = null;
            target.searchGameNameTv = null;
            target.searchAuthorNameTv = null;
            target.searchGameSign = null;
            target.searchLl = null;
            target.searchGemeWordNumTv = null;
        }
    }
}

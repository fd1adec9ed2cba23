/*
 * Looks up each view of an about-list row by resource id, casts it to its field's type and stores
 * it in the AboutVH holder, then returns an unbinder that nulls those same eight fields. bind has
 * to run before the holder touches its views, and the returned unbinder clears them exactly once:
 * the first unbind drops its target reference, so a second call throws.
 */
package main.opalyer.business.about.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AboutAdapter$AboutVH$$ViewBinder<T extends AboutAdapter.AboutVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup. If findRequiredView finds no view for an id it
        // throws, and its message names the field from the quoted string, so no unbinder is
        // returned for a layout missing any of these ids.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.aboutItemCommonIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.about_item_common_icon, "field 'aboutItemCommonIcon'"), R.id.about_item_common_icon, "field 'aboutItemCommonIcon'");
        // Fields typed as plain View skip castView because no narrower type is needed.
        target.aboutItemCommonLine = (View) finder.findRequiredView(source, R.id.about_item_common_line, "field 'aboutItemCommonLine'");
        target.aboutItemCommonTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.about_item_common_tv, "field 'aboutItemCommonTv'"), R.id.about_item_common_tv, "field 'aboutItemCommonTv'");
        target.aboutItemCommonBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.about_item_common_bottom, "field 'aboutItemCommonBottom'"), R.id.about_item_common_bottom, "field 'aboutItemCommonBottom'");
        target.aboutItemCommonUpdate = (TextView) finder.castView(finder.findRequiredView(source, R.id.about_item_common_update, "field 'aboutItemCommonUpdate'"), R.id.about_item_common_update, "field 'aboutItemCommonUpdate'");
        target.aboutItemCommonLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.about_item_common_ll, "field 'aboutItemCommonLl'"), R.id.about_item_common_ll, "field 'aboutItemCommonLl'");
        target.aboutItemCommonBottomLine = (View) finder.findRequiredView(source, R.id.about_item_common_bottom_line, "field 'aboutItemCommonBottomLine'");
        target.aboutItemCommonArrow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.about_item_common_arrow, "field 'aboutItemCommonArrow'"), R.id.about_item_common_arrow, "field 'aboutItemCommonArrow'");
        return unbinder;
    }

    /**
     * The factory is protected so a subclass can return an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AboutAdapter.AboutVH> implements Unbinder {
        /**
         * The target is non-null from bind until the first unbind. Null afterwards marks the
         * bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind lands here instead of nulling fields on a holder that is already
            // cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // The target is cleared only after its fields are nulled, so any later call hits
                // the exception above.
                this.target = null;
            }
        }

        /**
         * Nulls every field that bind sets, so the holder keeps no reference to the row's views.
         * This list has to change together with bind whenever a binding is added.
         */
        protected void unbind(T target) {
            target.aboutItemCommonIcon = null;
            target.aboutItemCommonLine = null;
            target.aboutItemCommonTv = null;
            target.aboutItemCommonBottom = null;
            target.aboutItemCommonUpdate = null;
            target.aboutItemCommonLl = null;
            target.aboutItemCommonBottomLine = null;
            target.aboutItemCommonArrow = null;
        }
    }
}

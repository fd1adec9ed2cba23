/*
 * Connects the title row held by StickViewVH to its layout: bind looks up each required view in
 * source by id, casts it to the field's type, and stores it on the target holder. Five of those
 * views also get a listener that forwards taps to the holder's onClick. These five views are kept
 * in an InnerUnbinder, which bind returns. Calling unbind on it once removes those listeners and
 * nulls every bound field; a second call throws.
 */
package main.opalyer.business.channeltype.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.ScrollListenerHorizontalScrollView;

public class ChannelTypeAdapter$StickViewVH$$ViewBinder<T extends ChannelTypeAdapter.StickViewVH> implements ViewBinder<T> {
    public ChannelTypeAdapter$StickViewVH$$ViewBinder() {
    }

    /**
     * Each lookup passes a description string that names the field and, where there is one, the
     * click method, so a missing or wrongly typed view fails with a message that names it.
     */
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded as
        // soon as it is found.
        ChannelTypeAdapter$StickViewVH$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // The one local view is reused for each clickable view; the same instance becomes both the
        // field value and the click source.
        View view = (View)finder.findRequiredView(source, R.id.type_new_title_speed_lv, "field 'typeNewTitleSpeedLv' and method 'onClick'");
        target.typeNewTitleSpeedLv = (LinearLayout)finder.castView(view, R.id.type_new_title_speed_lv, "field 'typeNewTitleSpeedLv'");
        // This reference is what lets unbind clear the listener later, because the target's own
        // field is set to null on its own.
        unbinder.viewSpeedLv = view;
        // The debouncing listener filters out rapid repeat taps, so a quick double tap reaches
        // target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only display something are cast and assigned in one step and are not tracked
        // by the unbinder.
        target.typeNewTitleUpdateTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_update_tv, "field 'typeNewTitleUpdateTv'"), R.id.type_new_title_update_tv, "field 'typeNewTitleUpdateTv'");
        target.typeNewTitleLevelTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_level_tv, "field 'typeNewTitleLevelTv'"), R.id.type_new_title_level_tv, "field 'typeNewTitleLevelTv'");
        view = (View)finder.findRequiredView(source, R.id.type_new_title_level_lv, "field 'typeNewTitleLevelLv' and method 'onClick'");
        target.typeNewTitleLevelLv = (LinearLayout)finder.castView(view, R.id.type_new_title_level_lv, "field 'typeNewTitleLevelLv'");
        unbinder.viewLevelLv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.type_new_title_update_lv, "field 'typeNewTitleUpdateLv' and method 'onClick'");
        target.typeNewTitleUpdateLv = (LinearLayout)finder.castView(view, R.id.type_new_title_update_lv, "field 'typeNewTitleUpdateLv'");
        unbinder.viewUpdateLv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.type_new_title_over_tv, "field 'typeNewTitleOverTv' and method 'onClick'");
        target.typeNewTitleOverTv = (TextView)finder.castView(view, R.id.type_new_title_over_tv, "field 'typeNewTitleOverTv'");
        unbinder.viewOverTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.typeNewTitleNameTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_name_tv, "field 'typeNewTitleNameTv'"), R.id.type_new_title_name_tv, "field 'typeNewTitleNameTv'");
        target.typeNewTitleUpdateIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_update_iv, "field 'typeNewTitleUpdateIv'"), R.id.type_new_title_update_iv, "field 'typeNewTitleUpdateIv'");
        target.typeNewTitleSpeedTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_speed_tv, "field 'typeNewTitleSpeedTv'"), R.id.type_new_title_speed_tv, "field 'typeNewTitleSpeedTv'");
        target.typeNewTitleLevelIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_level_iv, "field 'typeNewTitleLevelIv'"), R.id.type_new_title_level_iv, "field 'typeNewTitleLevelIv'");
        // The horizontal strip must be a ScrollListenerHorizontalScrollView in the layout, or the
        // cast fails here.
        target.typeNewTitleScroll = (ScrollListenerHorizontalScrollView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_scroll, "field 'typeNewTitleScroll'"), R.id.type_new_title_scroll, "field 'typeNewTitleScroll'");
        view = (View)finder.findRequiredView(source, R.id.type_new_title_new_tv, "field 'typeNewTitleNewTv' and method 'onClick'");
        target.typeNewTitleNewTv = (TextView)finder.castView(view, R.id.type_new_title_new_tv, "field 'typeNewTitleNewTv'");
        unbinder.viewNewTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.typeNewTitleSpeedIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.type_new_title_speed_iv, "field 'typeNewTitleSpeedIv'"), R.id.type_new_title_speed_iv, "field 'typeNewTitleSpeedIv'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can return its own unbinder that clears more state.
     */
    protected ChannelTypeAdapter$StickViewVH$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ChannelTypeAdapter$StickViewVH$$ViewBinder.InnerUnbinder<T>(target);
    }

    /**
     * Holds the target only until unbind; a null target is how a later call detects that the
     * bindings were already cleared.
     */
    protected static class InnerUnbinder<T extends ChannelTypeAdapter.StickViewVH> implements Unbinder {
        private T target;
        /**
         * These five are exactly the views that were given click listeners in bind.
         */
        View viewSpeedLv;
        View viewLevelLv;
        View viewUpdateLv;
        View viewOverTv;
        View viewNewTv;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the check against a second call cannot be skipped by an override; the target
         * is cleared only after the per-field work succeeds.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            // Each listener is removed before its field is nulled, because after that the target
            // no longer holds the view.
            this.viewSpeedLv.setOnClickListener(null);
            target.typeNewTitleSpeedLv = null;
            target.typeNewTitleUpdateTv = null;
            target.typeNewTitleLevelTv = null;
            this.viewLevelLv.setOnClickListener(null);
            target.typeNewTitleLevelLv = null;
            this.viewUpdateLv.setOnClickListener(null);
            target.typeNewTitleUpdateLv = null;
            this.viewOverTv.setOnClickListener(null);
            target.typeNewTitleOverTv = null;
            target.typeNewTitleNameTv = null;
            target.typeNewTitleUpdateIv = null;
            target.typeNewTitleSpeedTv = null;
            target.typeNewTitleLevelIv = null;
            target.typeNewTitleScroll = null;
            this.viewNewTv.setOnClickListener(null);
            target.typeNewTitleNewTv = null;
            target.typeNewTitleSpeedIv = null;
        }
    }
}

package main.opalyer.homepager.first.nicechioce.adapter.asdadapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * Connects a small ad holder to its layout: bind finds aad_game_name_tv and aad_game_name_iv in
 * source through the Finder, casts them into aadGameNameTv and aadGameNameIv, and hands back an
 * InnerUnbinder that nulls exactly those two fields.
 */
public class SadAdapter$AadHolder$$ViewBinder<T extends main.opalyer.homepager.first.nicechioce.adapter.asdadapter.SadAdapter.AadHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        main.opalyer.homepager.first.nicechioce.adapter.asdadapter.SadAdapter$AadHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup is required; a layout without this id makes the bind fail, naming this
        // field.
        target.aadGameNameTv = finder.castView((View) finder.findRequiredView(source, R.id.aad_game_name_tv, "field 'aadGameNameTv'"), R.id.aad_game_name_tv, "field 'aadGameNameTv'");
        target.aadGameNameIv = finder.castView((View) finder.findRequiredView(source, R.id.aad_game_name_iv, "field 'aadGameNameIv'"), R.id.aad_game_name_iv, "field 'aadGameNameIv'");
        return unbinder;
    }

    /**
     * Protected hook, so a subclass can return its own unbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends main.opalyer.homepager.first.nicechioce.adapter.asdadapter.SadAdapter.AadHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once: the first call clears the holder's fields and drops target, so calling it
         * again throws IllegalStateException.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.aadGameNameTv = null;
            target.aadGameNameIv = null;
        }
    }
}

/*
 * Fills and clears the two view fields of an album tag holder: bind looks up tag_name_tv and
 * tag_name_iv in source through the Finder, casts them into tagNameTv and tagNameIv, and returns
 * an InnerUnbinder that later nulls both fields.
 */
package main.opalyer.homepager.first.nicechioce.adapter.albumadapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AlbumAdapter$ViewHolder$$ViewBinder<T extends main.opalyer.homepager.first.nicechioce.adapter.albumadapter.AlbumAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        main.opalyer.homepager.first.nicechioce.adapter.albumadapter.AlbumAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the inflated layout lacks this id, and the description
        // string names the field in that error.
        target.tagNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tag_name_tv, "field 'tagNameTv'"), R.id.tag_name_tv, "field 'tagNameTv'");
        target.tagNameIv = finder.castView((View) finder.findRequiredView(source, R.id.tag_name_iv, "field 'tagNameIv'"), R.id.tag_name_iv, "field 'tagNameIv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends main.opalyer.homepager.first.nicechioce.adapter.albumadapter.AlbumAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Allowed once per bind: target is cleared after the first call, so a second call throws
         * IllegalStateException.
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
            target.tagNameTv = null;
            target.tagNameIv = null;
        }
    }
}

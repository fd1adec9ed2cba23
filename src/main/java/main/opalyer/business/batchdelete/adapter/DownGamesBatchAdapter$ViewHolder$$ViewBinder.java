/*
 * Generated ButterKnife-style binder for the batch-delete list's ViewHolder. bind looks up the
 * nine child views of an item by resource id, casts them into the holder's fields, and returns an
 * InnerUnbinder that keeps the holder. Calling unbind on that object nulls the same nine fields,
 * and it may be called only once.
 */
package main.opalyer.business.batchdelete.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DownGamesBatchAdapter$ViewHolder$$ViewBinder<T extends DownGamesBatchAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * Each lookup requires the view to exist in the item layout, and the quoted field name is only
     * used to describe a failed lookup. The unbinder is created before any field is assigned, and
     * the same object is returned.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.itemContext2Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'"), R.id.item_context_2_tv, "field 'itemContext2Tv'");
        target.itemLl = finder.castView(finder.findRequiredView(source, R.id.item_ll, "field 'itemLl'"), R.id.item_ll, "field 'itemLl'");
        target.selectCb = finder.castView(finder.findRequiredView(source, R.id.select_cb, "field 'selectCb'"), R.id.select_cb, "field 'selectCb'");
        target.itemContext3Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'"), R.id.item_context_3_tv, "field 'itemContext3Tv'");
        target.itemContext4Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'"), R.id.item_context_4_tv, "field 'itemContext4Tv'");
        target.itemNameTv = finder.castView(finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'"), R.id.item_name_tv, "field 'itemNameTv'");
        target.itemImg = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemContext1Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'"), R.id.item_context_1_tv, "field 'itemContext1Tv'");
        target.searchLl = finder.castView(finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound holder until unbind runs, and uses target == null to mark that the bindings
     * are already cleared.
     */
    protected static class InnerUnbinder<T extends DownGamesBatchAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        /**
         * A second call throws IllegalStateException, because target was set to null after the
         * first call.
         */
        @Override public final void unbind() {
            if(this.target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                this.unbind(this.target);
                this.target = null;
                return;
            }
        }

        /**
         * Clears exactly the nine fields that bind assigned, so the holder no longer points at the
         * item's views.
         */
        protected void unbind(T target) {
            target.itemContext2Tv = null;
            target.itemLl = null;
            target.selectCb = null;
            target.itemContext3Tv = null;
            target.itemContext4Tv = null;
            target.itemNameTv = null;
            target.itemImg = null;
            target.itemContext1Tv = null;
            target.searchLl = null;
        }
    }
}

/*
 * Binds three views of a TitleHolder's row layout into its fields and returns an unbinder that
 * clears them again. bind looks up each view by resource id with findRequiredView and casts it
 * with castView, passing a field description for their error messages. The InnerUnbinder keeps the
 * holder until unbind is called once.
 */
package main.opalyer.business.channeltype.fragments.freechannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FreeTagAdapter$TitleHolder$$ViewBinder<T extends FreeTagAdapter.TitleHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.freechannel_tag_item_ll, "field 'llBack'");
        target.llBack = (RelativeLayout) finder.castView(view, R.id.freechannel_tag_item_ll, "field 'llBack'");
        view = finder.findRequiredView(source, R.id.freechannel_tag_item_name_txt, "field 'txtName'");
        target.txtName = (TextView) finder.castView(view, R.id.freechannel_tag_item_name_txt, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.freechannel_tag_item_choose_img, "field 'imgChoose'");
        target.imgChoose = (ImageView) finder.castView(view, R.id.freechannel_tag_item_choose_img, "field 'imgChoose'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FreeTagAdapter.TitleHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Any unbind call after the first throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the three view fields so the holder stops referencing the row views; because this
         * method is protected, a subclass can override it to clear more fields.
         */
        protected void unbind(T target) {
            target.llBack = null;
            target.txtName = null;
            target.imgChoose = null;
        }
    }
}

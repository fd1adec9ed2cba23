/*
 * Binds the nine views of a SendFlowerHolder: a plain bottom View, the title image and text, two
 * display TextViews and four LinearLayout gift containers. bind assigns each found view to its
 * field, casting all but the bottom View. It returns an InnerUnbinder whose single unbind call
 * sets every one of those fields to null. The holder's constructor depends on this having run,
 * because it reads child views out of the four containers right after binding.
 */
package main.opalyer.business.forlove.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ForLoveContentAdapter$SendFlowerHolder$$ViewBinder<T extends ForLoveContentAdapter.SendFlowerHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.forlove_send_btm_view, "field 'viewBtmBack'");
        // viewBtmBack is declared as a plain View, so the found view is stored as it is, with no
        // cast check.
        target.viewBtmBack = view;
        view = finder.findRequiredView(source, R.id.forlove_send_title_img, "field 'imgBackTitle'");
        target.imgBackTitle = finder.castView(view, R.id.forlove_send_title_img, "field 'imgBackTitle'");
        view = finder.findRequiredView(source, R.id.txt_forlove_send_flower_show, "field 'txtSendFlowerShow'");
        target.txtSendFlowerShow = finder.castView(view, R.id.txt_forlove_send_flower_show, "field 'txtSendFlowerShow'");
        // The gift containers are bound in the order 3, 1, 4, 2; the order only decides which
        // missing id is reported first.
        view = finder.findRequiredView(source, R.id.ll_gif_list3, "field 'llGif3'");
        target.llGif3 = finder.castView(view, R.id.ll_gif_list3, "field 'llGif3'");
        view = finder.findRequiredView(source, R.id.ll_gif_list1, "field 'llGif1'");
        target.llGif1 = finder.castView(view, R.id.ll_gif_list1, "field 'llGif1'");
        view = finder.findRequiredView(source, R.id.ll_gif_list4, "field 'llGif4'");
        target.llGif4 = finder.castView(view, R.id.ll_gif_list4, "field 'llGif4'");
        view = finder.findRequiredView(source, R.id.ll_gif_list2, "field 'llGif2'");
        target.llGif2 = finder.castView(view, R.id.ll_gif_list2, "field 'llGif2'");
        view = finder.findRequiredView(source, R.id.txt_forlove_send_star, "field 'txtSendStarShow'");
        target.txtSendStarShow = finder.castView(view, R.id.txt_forlove_send_star, "field 'txtSendStarShow'");
        view = finder.findRequiredView(source, R.id.forlove_send_title_txt, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.forlove_send_title_txt, "field 'txtTitle'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForLoveContentAdapter.SendFlowerHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);

            target = null;
        }

        /**
         * Clears the same nine fields that bind set; the child views the holder took from the gift
         * containers are its own fields and are not touched here.
         */
        protected void unbind(T target) {
            target.viewBtmBack = null;
            target.imgBackTitle = null;
            target.txtSendFlowerShow = null;
            target.llGif3 = null;
            target.llGif1 = null;
            target.llGif4 = null;
            target.llGif2 = null;
            target.txtSendStarShow = null;
            target.txtTitle = null;
        }
    }
}

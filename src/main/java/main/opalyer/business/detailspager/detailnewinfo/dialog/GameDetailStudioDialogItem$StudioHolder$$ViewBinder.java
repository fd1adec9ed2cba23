/*
 * Binds and clears the views of a GameDetailStudioDialogItem.StudioHolder for ButterKnife. bind
 * looks up each field's view by id in the row, casts it to the field's type and stores it on the
 * holder. It returns an InnerUnbinder that can later null those same fields. The ids and field
 * names here must match the @BindView annotations on the holder.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameDetailStudioDialogItem$StudioHolder$$ViewBinder<T extends GameDetailStudioDialogItem.StudioHolder> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an error naming the field when the id is absent from the
        // row, so all six views must exist in the item layout.
        target.viewLine = finder.findRequiredView(source, R.id.pop_details_studio_item_view_line, "field 'viewLine'");
        target.txtIdentity = finder.castView(finder.findRequiredView(source, R.id.pop_details_studio_item_txt_identity, "field 'txtIdentity'"), R.id.pop_details_studio_item_txt_identity, "field 'txtIdentity'");
        target.rlItem = finder.castView(finder.findRequiredView(source, R.id.pop_details_studio_item_rl_main, "field 'rlItem'"), R.id.pop_details_studio_item_rl_main, "field 'rlItem'");
        target.txtLV= finder.castView(finder.findRequiredView(source, R.id.pop_details_studio_item_txt_lv, "field 'txtLV'"), R.id.pop_details_studio_item_txt_lv, "field 'txtLV'");
        target.txtName = finder.castView(finder.findRequiredView(source, R.id.pop_details_studio_item_txt_name, "field 'txtName'"), R.id.pop_details_studio_item_txt_name, "field 'txtName'");
        target.imgUser = finder.castView(finder.findRequiredView(source, R.id.pop_details_studio_item_img_user, "field 'imgUser'"), R.id.pop_details_studio_item_img_user, "field 'imgUser'");

        return unbinder;
    }
    /**
     * An overridable hook, so a subclass can return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    protected static class InnerUnbinder<T extends GameDetailStudioDialogItem.StudioHolder>
            implements Unbinder {
        /**
         * The holder being unbound; it becomes null once unbind has run.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call throws rather than doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every field that bind set, so the holder drops its view references.
         */
        protected void unbind(T target) {
            target.viewLine= null;
            target.txtIdentity = null;
            target.rlItem= null;
            target.txtLV= null;
            target.txtName= null;
            target.imgUser = null;
        }
    }
}

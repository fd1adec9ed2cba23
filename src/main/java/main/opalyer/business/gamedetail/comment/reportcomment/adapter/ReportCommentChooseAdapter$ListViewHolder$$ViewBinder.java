/*
 * Looks up the check image, the check row and the name text inside one list row's view and stores
 * them in the matching ListViewHolder fields, then returns an unbinder that can later clear them.
 * bind fills the three fields in order, each through findRequiredView followed by castView. The
 * returned InnerUnbinder keeps the holder until unbind is called once; it then nulls the same
 * three fields and forgets the holder.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ReportCommentChooseAdapter$ListViewHolder$$ViewBinder<T extends ReportCommentChooseAdapter.ListViewHolder> implements ViewBinder<T> {
    public ReportCommentChooseAdapter$ListViewHolder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first and holds the target, so the fields set below can be
        // cleared through it later.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // The quoted field name is passed with the id so that a failed lookup or cast can report
        // which holder field it was meant for.
        View view = (View) finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_img, "field \'imgCheck\'");
        target.imgCheck = (ImageView) finder.castView(view, R.id.fragemnet_gamereport_item_list_img, "field \'imgCheck\'");
        view = (View) finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_ll_check, "field \'llCheck\'");
        target.llCheck = (LinearLayout) finder.castView(view, R.id.fragemnet_gamereport_item_list_ll_check, "field \'llCheck\'");
        view = (View) finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_txt, "field \'txtName\'");
        target.txtName = (TextView) finder.castView(view, R.id.fragemnet_gamereport_item_list_txt, "field \'txtName\'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ReportCommentChooseAdapter.ListViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of touching
            // the holder again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.imgCheck = null;
            target.llCheck = null;
            target.txtName = null;
        }
    }
}

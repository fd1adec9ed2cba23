/*
 * Binds the three views of a fine-comment header row into a CommentFineHeadAdapter.Holder by
 * resource id, and returns an Unbinder that clears them again. bind looks up each view with
 * findRequiredView and casts it to the field's type. The InnerUnbinder from createUnbinder keeps a
 * reference to the holder until unbind nulls the holder's view fields.
 */
package main.opalyer.business.gamedetail.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommentFineHeadAdapter$Holder$$ViewBinder<T extends CommentFineHeadAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        target.llName = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.gemefinecomment_title_ll, "field 'llName'"), R.id.gemefinecomment_title_ll, "field 'llName'");
        target.imgName = (ImageView) finder.castView(finder.findRequiredView(source, R.id.gemefinecomment_title_img, "field 'imgName'"), R.id.gemefinecomment_title_img, "field 'imgName'");
        target.txtName = (TextView) finder.castView(finder.findRequiredView(source, R.id.gemefinecomment_title, "field 'txtName'"), R.id.gemefinecomment_title, "field 'txtName'");
        return unbinder;
    }

    /**
     * This method is protected so that a subclass can supply its own InnerUnbinder, for example
     * one that also clears extra fields of a subclassed holder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends CommentFineHeadAdapter.Holder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * unbind works only once. Clearing target after the fields are nulled makes a second call
         * find null and throw IllegalStateException, instead of quietly running again.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the three fields that bind set, so the holder no longer keeps the views
         * alive.
         */
        protected void unbind(T target) {
            target.llName = null;
            target.imgName = null;
            target.txtName = null;
        }
    }
}

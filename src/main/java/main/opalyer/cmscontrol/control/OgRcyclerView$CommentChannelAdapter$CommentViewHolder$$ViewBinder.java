/*
 * Binds fourteen view fields of a comment-row holder to views found by id in a given source, and
 * returns an Unbinder that later sets those same fields to null. bind() looks up each id through
 * the Finder, casts the view to the field's type and assigns it. createUnbinder() is protected, so
 * a subclass may return its own InnerUnbinder. The Unbinder keeps the holder until unbind() runs
 * once; a second call throws.
 */
package main.opalyer.cmscontrol.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound ties this binder to CommentViewHolder, whose package-private fields it writes
 * directly; it can do so because it is in the same package.
 */
public class OgRcyclerView$CommentChannelAdapter$CommentViewHolder$$ViewBinder<T extends OgRcyclerView.CommentChannelAdapter.CommentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup but is returned only when every lookup
        // succeeds; if a lookup fails, the fields assigned so far stay set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is missing from source and names the quoted field in
        // its message; castView then checks the view against the field's type.
        target.llBadgeThree = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_badge_three, "field 'llBadgeThree'"), R.id.ll_badge_three, "field 'llBadgeThree'"));
        target.llBadgeOne = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_badge_one, "field 'llBadgeOne'"), R.id.ll_badge_one, "field 'llBadgeOne'"));
        // img_head is bound as a CircleImageView, so the layout must declare that type for this id
        // or castView fails.
        target.imgUser = ((CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_head, "field 'imgUser'"), R.id.img_head, "field 'imgUser'"));
        target.imgHeadTitle = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_headimage_title, "field 'imgHeadTitle'"), R.id.img_headimage_title, "field 'imgHeadTitle'"));
        target.llFromGame = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fromgame, "field 'llFromGame'"), R.id.ll_fromgame, "field 'llFromGame'"));
        target.txtSendTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_sendtime, "field 'txtSendTime'"), R.id.txt_sendtime, "field 'txtSendTime'"));
        target.txtFromGame = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_fromgame, "field 'txtFromGame'"), R.id.txt_fromgame, "field 'txtFromGame'"));
        target.txtUserLv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_user_lv, "field 'txtUserLv'"), R.id.txt_user_lv, "field 'txtUserLv'"));
        target.llBadgeTwo = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_badge_two, "field 'llBadgeTwo'"), R.id.ll_badge_two, "field 'llBadgeTwo'"));
        target.txtCotent = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_content, "field 'txtCotent'"), R.id.txt_content, "field 'txtCotent'"));
        target.txtName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_uname, "field 'txtName'"), R.id.txt_uname, "field 'txtName'"));
        target.imgBadgeThree = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_badge_three, "field 'imgBadgeThree'"), R.id.img_badge_three, "field 'imgBadgeThree'"));
        target.imgBadgeOne = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_badge_one, "field 'imgBadgeOne'"), R.id.img_badge_one, "field 'imgBadgeOne'"));
        target.imgBadgeTwo = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_badge_two, "field 'imgBadgeTwo'"), R.id.img_badge_two, "field 'imgBadgeTwo'"));
        return unbinder;
    }

    /**
     * Called once per bind(); the object it returns holds the only reference that is later used to
     * clear this target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OgRcyclerView.CommentChannelAdapter.CommentViewHolder>
            implements Unbinder {
        /**
         * Set to null by unbind(), which marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // A second unbind() on the same object throws instead of repeating the clearing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Sets every field that bind() assigned to null, so the holder drops its view references;
         * keep this list in step with bind().
         */
        protected void unbind(T target) {
            target.llBadgeThree = null;
            target.llBadgeOne = null;
            target.imgUser = null;
            target.imgHeadTitle = null;
            target.llFromGame = null;
            target.txtSendTime = null;
            target.txtFromGame = null;
            target.txtUserLv = null;
            target.llBadgeTwo = null;
            target.txtCotent = null;
            target.txtName = null;
            target.imgBadgeThree = null;
            target.imgBadgeOne = null;
            target.imgBadgeTwo = null;
        }
    }
}

/*
 * Binds the four views of an editor word row holder to its fields and returns an unbinder that
 * clears them again. bind looks up each view by resource id in the source, casts it to the field's
 * type and stores it on the target. The returned unbinder works once: it nulls those fields and
 * then drops its target, so a second unbind call throws. Subclasses can override createUnbinder to
 * supply an unbinder that clears more fields.
 */
package main.opalyer.business.channeltype.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditorWordAdapter$EditorWordVH$$ViewBinder<T extends EditorWordAdapter.EditorWordVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. In ButterKnife, a required view that is
        // missing or has the wrong type makes the lookup or cast fail, and the quoted field
        // description appears in that error.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.editor_word_item_rv, "field 'editorWordItemRv'");
        target.editorWordItemRv = finder.castView(view, R.id.editor_word_item_rv, "field 'editorWordItemRv'");
        view = finder.findRequiredView(source, R.id.editor_word_item_icon, "field 'editorWordItemIcon'");
        target.editorWordItemIcon = finder.castView(view, R.id.editor_word_item_icon, "field 'editorWordItemIcon'");
        view = finder.findRequiredView(source, R.id.editor_word_item_comment_tv, "field 'editorWordItemCommentTv'");
        target.editorWordItemCommentTv = finder.castView(view, R.id.editor_word_item_comment_tv, "field 'editorWordItemCommentTv'");
        view = finder.findRequiredView(source, R.id.editor_word_item_name_tv, "field 'editorWordItemNameTv'");
        target.editorWordItemNameTv = finder.castView(view, R.id.editor_word_item_name_tv, "field 'editorWordItemNameTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends EditorWordAdapter.EditorWordVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check cannot be skipped. target is nulled after the fields are
         * cleared, which makes a repeated call hit the IllegalStateException branch.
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
         * Nulls exactly the four fields that bind set, so the holder no longer refers to the row's
         * views.
         */
        protected void unbind(T target) {
            target.editorWordItemRv = null;
            target.editorWordItemIcon = null;
            target.editorWordItemCommentTv = null;
            target.editorWordItemNameTv = null;
        }
    }
}

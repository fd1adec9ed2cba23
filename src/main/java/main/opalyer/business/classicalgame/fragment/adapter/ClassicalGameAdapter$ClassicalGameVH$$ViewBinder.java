/*
 * Fills each of the seven view fields of a ClassicalGameAdapter.ClassicalGameVH by looking up a
 * fixed layout id in the given source through the ButterKnife Finder, then returns an Unbinder
 * that can null those same fields later. The InnerUnbinder returned by bind holds the target, and
 * unbind clears the fields and drops the target, so each bind result can be unbound once.
 */
package main.opalyer.business.classicalgame.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ClassicalGameAdapter$ClassicalGameVH$$ViewBinder<T extends ClassicalGameAdapter.ClassicalGameVH> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the source, using the quoted field
        // name as the description in its error; castView then casts the found view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'");
        target.edictorRecGameItemFlowerTv = finder.castView(view, R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'");
        view = finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
        target.channelAllItemSign = finder.castView(view, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
        view = finder.findRequiredView(source, R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'");
        target.edictorRecGameItemWordNumTv = finder.castView(view, R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'");
        view = finder.findRequiredView(source, R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'");
        target.edictorRecGameItemAuthorTv = finder.castView(view, R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'");
        view = finder.findRequiredView(source, R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'");
        target.edictorRecGameItemGnameTv = finder.castView(view, R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'");
        view = finder.findRequiredView(source, R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'");
        target.edictorRecGameItemLl = finder.castView(view, R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'");
        view = finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
        target.channelAllItemIv = finder.castView(view, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
        return unbinder;
    }

    /**
     * Protected, so a subclass may override it to return an InnerUnbinder subtype that clears more
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ClassicalGameAdapter.ClassicalGameVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a second unbind call
            // throws rather than silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference only after the protected unbind(T) has run is what makes the
            // guard above trip on a repeat call.
            target = null;
        }

        /**
         * Mirrors bind: every field assigned there is nulled here, so the holder keeps no views
         * after unbinding.
         */
        protected void unbind(T target) {
            target.edictorRecGameItemFlowerTv = null;
            target.channelAllItemSign = null;
            target.edictorRecGameItemWordNumTv = null;
            target.edictorRecGameItemAuthorTv = null;
            target.edictorRecGameItemGnameTv = null;
            target.edictorRecGameItemLl = null;
            target.channelAllItemIv = null;
        }
    }
}

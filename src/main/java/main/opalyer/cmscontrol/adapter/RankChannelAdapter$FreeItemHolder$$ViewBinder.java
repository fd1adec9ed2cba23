/*
 * Binds the four annotated views of a RankChannelAdapter.FreeItemHolder: the title TextView and
 * the three rank LinearLayouts. Each is found by id in the given source and cast to its field
 * type. The returned unbinder nulls the same four fields, and it throws if unbind is called a
 * second time.
 */
package main.opalyer.cmscontrol.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RankChannelAdapter$FreeItemHolder$$ViewBinder<T extends RankChannelAdapter.FreeItemHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup is required. The quoted field name only labels the error raised when the id
        // is absent from the layout. The order (title, rank 2, rank 3, rank 1) has no effect,
        // since each id is looked up on its own.
        view = finder.findRequiredView(source, R.id.free_channel_title, "field 'txtTitle'");
        target.txtTitle = (TextView) finder.castView(view, R.id.free_channel_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.free_channel_rank_2, "field 'llrank2'");
        target.llrank2 = (LinearLayout) finder.castView(view, R.id.free_channel_rank_2, "field 'llrank2'");
        view = finder.findRequiredView(source, R.id.free_channel_rank_3, "field 'llrank3'");
        target.llrank3 = (LinearLayout) finder.castView(view, R.id.free_channel_rank_3, "field 'llrank3'");
        view = finder.findRequiredView(source, R.id.free_channel_rank_1, "field 'llrank1'");
        target.llrank1 = (LinearLayout) finder.castView(view, R.id.free_channel_rank_1, "field 'llrank1'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RankChannelAdapter.FreeItemHolder> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared after the first unbind, so a repeated call throws instead of
            // touching the holder again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Only these four bound fields are nulled. The holder's other views, which its constructor
         * finds inside the rank layouts, are left as they are.
         */
        protected void unbind(T target) {
            target.txtTitle = null;
            target.llrank2 = null;
            target.llrank3 = null;
            target.llrank1 = null;
        }
    }

}

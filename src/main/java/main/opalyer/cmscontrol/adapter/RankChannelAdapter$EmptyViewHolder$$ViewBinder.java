/*
 * Binds and clears the title view of a RankChannelAdapter.EmptyViewHolder. bind finds the
 * free_channel_title view in the given source, casts it to TextView and stores it in the holder's
 * txtTitle, then returns an unbinder that nulls that field.
 */
package main.opalyer.cmscontrol.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RankChannelAdapter$EmptyViewHolder$$ViewBinder<T extends RankChannelAdapter.EmptyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookup. If the required view is missing, the lookup
        // fails and the unbinder is never returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.free_channel_title, "field 'txtTitle'");
        target.txtTitle = (TextView) finder.castView(view, R.id.free_channel_title, "field 'txtTitle'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RankChannelAdapter.EmptyViewHolder> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because the first call sets target to null after clearing the
            // field.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.txtTitle = null;
        }
    }
}

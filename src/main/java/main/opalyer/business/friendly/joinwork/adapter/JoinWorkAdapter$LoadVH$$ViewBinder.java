/*
 * Binds the loading row's two view fields, mTvLoad and mProgress, from the layout ids loading_text
 * and loading_progress. It returns an unbinder that nulls both fields and can be used once; a
 * second unbind throws IllegalStateException.
 */
package main.opalyer.business.friendly.joinwork.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class JoinWorkAdapter$LoadVH$$ViewBinder<T extends JoinWorkAdapter.LoadVH> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTvLoad = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'"), R.id.loading_text, "field 'mTvLoad'");
        target.mProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'"), R.id.loading_progress, "field 'mProgress'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends JoinWorkAdapter.LoadVH> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target)
        {
            target.mTvLoad = null;
            target.mProgress = null;
        }
    }
}

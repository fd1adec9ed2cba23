/*
 * Connects a PopOtherProfile to the views of its inflated layout. bind looks up the confirm,
 * cancel, title and input views by id and stores them in the target's fields, and it routes clicks
 * on confirm and cancel to the target's onClicked. The returned unbinder keeps the two clickable
 * views, so unbind can detach their listeners and clear the target's four view fields. bind must
 * run before the target uses those fields, and unbind may succeed only once per bind.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopOtherProfile$$ViewBinder<T extends PopOtherProfile> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        PopOtherProfile$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView stops binding with an error if the id is missing, so the layout must
        // contain this view; the description string only names the field and method in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_commit_sure, "field \'mTvSure\' and method \'onClicked\'");
        target.mTvSure = (TextView) finder.castView(view, R.id.tv_commit_sure, "field \'mTvSure\'");
        // The unbinder keeps its own reference to the view so that unbind can remove the listener.
        unbinder.mViewSure = view;
        // The debouncing listener drops a click that lands while an earlier one is still being
        // handled, so a quick double tap does not run onClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.tv_commit_cancel, "field \'mTvCancel\' and method \'onClicked\'");
        target.mTvCancel = ((TextView) finder.castView(view, R.id.tv_commit_cancel, "field \'mTvCancel\'"));
        unbinder.mViewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });


        // Title and input get no listener, so they are stored only on the target and not on the
        // unbinder.
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_commit_title, "field \'mTvTitle\'"), R.id.tv_commit_title, "field \'mTvTitle\'");


        target.mEtFillIn = finder.castView((View) finder.findRequiredView(source, R.id.et_fill_in, "field \'mEtFillIn\'"), R.id.et_fill_in, "field \'mEtFillIn\'");
        return unbinder;
    }

    protected PopOtherProfile$$ViewBinder.InnerUnbinder<T> createUnbinder(T target)
    {
        return new PopOtherProfile$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PopOtherProfile> implements Unbinder
    {
        /**
         * Becomes null after the first unbind and serves as the already-unbound marker.
         */
        private T target;
        View mViewCancel;
        View mViewSure;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A second unbind throws instead of touching bindings that were already cleared.
            if (this.target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target)
        {
            // Removing the listener drops the view's reference to the listener object, which holds
            // the target.
            mViewSure.setOnClickListener(null);
            target.mTvSure = null;

            mViewCancel.setOnClickListener(null);
            target.mTvCancel = null;

            target.mTvTitle = null;


            target.mEtFillIn = null;
        }
    }
}

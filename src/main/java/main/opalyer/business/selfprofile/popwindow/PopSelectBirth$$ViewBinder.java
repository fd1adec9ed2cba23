/*
 * Attaches a PopSelectBirth to its layout. The date picker goes into the target's field, and the
 * cancel and confirm views send their clicks to onViewClicked through debouncing listeners. The
 * unbinder holds the two clickable views so unbind can remove their listeners and clear the picker
 * field, and a second unbind throws.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopSelectBirth$$ViewBinder<T extends PopSelectBirth> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        PopSelectBirth$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        // The picker gets no listener, so it is stored only on the target and the unbinder keeps
        // no copy.
        target.mDatePicker = (DatePicker) finder.castView((View) finder.findRequiredView(source, R.id.date_picker, "field \'mDatePicker\'"), R.id.date_picker, "field \'mDatePicker\'");
        View view = (View) finder.findRequiredView(source, R.id.tv_birth_cancel, "method \'onViewClicked\'");
        // Kept on the unbinder because the target has no field for the cancel view, and unbind
        // needs it.
        unbinder.mCancelBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });


        // The same local variable is reused for the confirm view after the cancel view's reference
        // has been saved.
        view = finder.findRequiredView(source, R.id.tv_birth_sure, "method \'onViewClicked\'");
        unbinder.mSureBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        return unbinder;
    }

    protected PopSelectBirth$$ViewBinder.InnerUnbinder<T> createUnbinder(T target)
    {
        return new PopSelectBirth$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PopSelectBirth> implements Unbinder
    {
        private T target;
        View mCancelBirth;
        View mSureBirth;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A null target means unbind already ran, and it refuses to run again.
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
            // Clears the picker field and then detaches both listeners.
            target.mDatePicker = null;
            mCancelBirth.setOnClickListener(null);
            mSureBirth.setOnClickListener(null);
        }
    }
}

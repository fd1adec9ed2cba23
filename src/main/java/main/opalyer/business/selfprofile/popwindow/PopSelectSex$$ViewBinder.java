/*
 * Attaches a PopSelectSex to its layout. Three checkboxes go into the target's fields, and the
 * man, woman and secret rows and the cancel view each send clicks to the target's onClicked
 * through a debouncing listener. The checkboxes have no listeners, so tapping a row, not a box,
 * reaches onClicked. The unbinder keeps the four clickable views so unbind can detach their
 * listeners and clear the checkbox fields. unbind may succeed once per bind; a second call throws.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopSelectSex$$ViewBinder<T extends PopSelectSex> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        PopSelectSex$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        // Each findRequiredView stops binding with an error if its id is missing, so all three
        // checkboxes must be in the layout; castView then converts the found view for the field.
        target.mCboxWomen = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox_women, "field \'mCboxWomen\'"), R.id.checkbox_women, "field \'mCboxWomen\'");
        target.mCboxMan = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox_man, "field \'mCboxMan\'"), R.id.checkbox_man, "field \'mCboxMan\'");
        target.mCbSecret = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox_secret, "field \'mCbSecret\'"), R.id.checkbox_secret, "field \'mCbSecret\'");

        View view;
        // The row layouts, not the checkboxes, carry the click listeners.
        view = finder.findRequiredView(source, R.id.sex_man_layout, "method \'onClicked\'");
        // The target has no field for the rows, so only the unbinder holds them for later cleanup.
        unbinder.mManLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.sex_woman_layout, "method \'onClicked\'");
        unbinder.mWomanLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.sex_secret_layout, "method \'onClicked\'");
        unbinder.mSecretLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });

        // Cancel goes to the same onClicked, where it matches no case and only closes the dialog.
        view = finder.findRequiredView(source, R.id.tv_sex_cancel, "method \'onClicked\'");
        unbinder.mCancelSex = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });

        return unbinder;
    }

    protected PopSelectSex$$ViewBinder.InnerUnbinder<T> createUnbinder(T target)
    {
        return new PopSelectSex$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PopSelectSex> implements Unbinder
    {
        /**
         * Cleared after the first unbind, which makes later calls throw.
         */
        private T target;
        View mManLayout;
        View mWomanLayout;
        View mSecretLayout;
        View mCancelSex;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            if (this.target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears the checkbox fields first, then removes the listeners from all four clickable
         * views.
         */
        protected void unbind(T target)
        {
            target.mCboxWomen = null;
            target.mCboxMan = null;
            target.mCbSecret = null;
            mManLayout.setOnClickListener(null);
            mWomanLayout.setOnClickListener(null);
            mSecretLayout.setOnClickListener(null);
            mCancelSex.setOnClickListener(null);
        }
    }
}

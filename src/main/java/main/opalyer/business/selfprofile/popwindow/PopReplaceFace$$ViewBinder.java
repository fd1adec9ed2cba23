/*
 * Wires the camera, photo and cancel buttons of a PopReplaceFace layout to the target's onClicked
 * through debouncing listeners. It assigns no fields on the target: only the unbinder holds the
 * three views, and unbind uses them to remove the listeners. bind runs once on the inflated view,
 * and the returned unbinder's unbind may then succeed once.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopReplaceFace$$ViewBinder<T extends PopReplaceFace> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        PopReplaceFace$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // A missing id makes findRequiredView fail here, so all three buttons must exist in the
        // layout.
        view = (View) finder.findRequiredView(source, R.id.login_camera_btn, "method \'onClicked\'");
        // Held here because the target has no field for this view, and unbind still needs it.
        unbinder.mCameraBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.login_camera_photo_btn, "method \'onClicked\'");
        unbinder.mPhotoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClicked(p0);
            }
        });

        // Cancel is routed to the same onClicked; the target matches no case for it and only
        // dismisses.
        view = (View) finder.findRequiredView(source, R.id.login_camera_cancle_btn, "method \'onClicked\'");
        unbinder.mCancelBtn = view;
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

    protected PopReplaceFace$$ViewBinder.InnerUnbinder<T> createUnbinder(T target)
    {
        return new PopReplaceFace$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PopReplaceFace> implements Unbinder
    {
        /**
         * Set to null after the first unbind, which marks the bindings as cleared.
         */
        private T target;
        View mCameraBtn;
        View mPhotoBtn;
        View mCancelBtn;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // Calling unbind a second time throws rather than repeating the work.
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
         * Only listeners are cleared, because bind put nothing into the target's fields.
         */
        protected void unbind(T target)
        {
            mCameraBtn.setOnClickListener(null);
            mPhotoBtn.setOnClickListener(null);
            mCancelBtn.setOnClickListener(null);
        }
    }
}

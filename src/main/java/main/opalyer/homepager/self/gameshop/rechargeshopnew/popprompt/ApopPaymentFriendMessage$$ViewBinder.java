/*
 * Binds the views of an ApopPaymentFriendMessage to its annotated fields and sends clicks on the
 * close text, the avatar and the name to its onClick. The method bind looks up each view by id in
 * the source and casts it into the target field. For each view that gets a listener, it also keeps
 * a reference in the returned unbinder. That unbinder later clears those listeners and nulls the
 * fields, and it can be used only once.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApopPaymentFriendMessage$$ViewBinder<T extends ApopPaymentFriendMessage> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source; the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.txt_payment_friengmessage_close, "field 'txtClose' and method 'onClick'");
        target.txtClose = finder.castView(view, R.id.txt_payment_friengmessage_close, "field 'txtClose'");
        unbinder.txtCloseView = view;
        // The debouncing listener drops rapid repeat clicks before calling doClick, which forwards
        // to the target's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_payment_friengmessage_face, "field 'imgHead' and method 'onClick'");
        target.imgHead = finder.castView(view, R.id.img_payment_friengmessage_face, "field 'imgHead'");
        unbinder.imgHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txtLv gets no click listener, so no reference to it is kept in the unbinder.
        target.txtLv = finder.castView(finder.findRequiredView(source, R.id.txt_payment_friengmessage_lv, "field 'txtLv'"), R.id.txt_payment_friengmessage_lv, "field 'txtLv'");
        view = finder.findRequiredView(source, R.id.txt_payment_friengmessage_name, "field 'txtName' and method 'onClick'");
        target.txtName = finder.castView(view, R.id.txt_payment_friengmessage_name, "field 'txtName'");
        unbinder.txtNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder type.
     */
    protected InnerUnbinder<T>createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ApopPaymentFriendMessage> implements Unbinder {
        private T target;
        View txtCloseView;
        View imgHeadView;
        View txtNameView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the saved views, then the fields are nulled; txtLv only
         * needs its field cleared.
         */
        protected void unbind(T target) {
            txtCloseView.setOnClickListener(null);
            target.txtClose = null;
            imgHeadView.setOnClickListener(null);
            target.imgHead = null;
            target.txtLv = null;
            txtNameView.setOnClickListener(null);
            target.txtName = null;
        }
    }
}

/*
 * Binds the recharge shop activity's layout views into the activity's fields and sends clicks on
 * ten of them to the activity's single onClick method. The bind method looks up each view by
 * resource id in the source through the Finder, casts it to the field's type and assigns it on the
 * target. For each clickable view it also attaches a debouncing listener and records the view in
 * the returned InnerUnbinder. Calling unbind on that object detaches those listeners and nulls
 * every field that bind assigned. The fields are usable only between bind and that single unbind;
 * a second unbind throws.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import main.opalyer.CustomControl.BCScrollViewNestOut;
import main.opalyer.CustomControl.MarqueTextView;

/**
 * The type bound T lets this binder also serve subclasses of RechargeShopActivity, because every
 * field written here is declared on that base type.
 */
public class RechargeShopActivity$$ViewBinder<T extends RechargeShopActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded in it
        // as soon as it is found. The creation goes through an overridable factory rather than a
        // direct constructor call.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is missing. The description
        // string only labels the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.ticket_txt, "field 'txtTicket' and method 'onClick'");
        // castView converts the found view to the field's declared type; a layout element of a
        // different class fails here and names the field.
        target.txtTicket = finder.castView(view, R.id.ticket_txt, "field 'txtTicket'");
        // The view is kept in the unbinder so its listener can still be removed later, even though
        // unbind nulls the activity field before reaching it.
        unbinder.ticketTxtView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view in this binder forwards to the same onClick, which must
                // tell them apart by the clicked view, for example by its id.
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_two_right, "field 'advTwoRightImg' and method 'onClick'");
        target.advTwoRightImg = finder.castView(view, R.id.tv_two_right, "field 'advTwoRightImg'");
        unbinder.tvTwoRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler are looked up, cast and assigned in one expression and are
        // not recorded in the unbinder, since there is no listener to detach.
        target.txtRainbowCount = finder.castView(finder.findRequiredView(source, R.id.tv_user_rainbow, "field 'txtRainbowCount'"), R.id.tv_user_rainbow, "field 'txtRainbowCount'");
        target.chooseTabLL = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_main_choosetab_ll, "field 'chooseTabLL'"), R.id.rechargeshop_main_choosetab_ll, "field 'chooseTabLL'");
        view = finder.findRequiredView(source, R.id.rechargeshop_pay_btm_txt, "field 'txtPayBtm' and method 'onClick'");
        target.txtPayBtm = finder.castView(view, R.id.rechargeshop_pay_btm_txt, "field 'txtPayBtm'");
        unbinder.payBtmTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.txtBasketEndTimeCount = finder.castView(finder.findRequiredView(source, R.id.txt_basket_endtime, "field 'txtBasketEndTimeCount'"), R.id.txt_basket_endtime, "field 'txtBasketEndTimeCount'");
        target.advOneLL = finder.castView(finder.findRequiredView(source, R.id.shop_revision_advert_one, "field 'advOneLL'"), R.id.shop_revision_advert_one, "field 'advOneLL'");
        target.txtNotice = finder.castView(finder.findRequiredView(source, R.id.tv_notice_content, "field 'txtNotice'"), R.id.tv_notice_content, "field 'txtNotice'");
        // This field receives the found view without castView, so it is typed as a plain View and
        // any layout element with this id is accepted.
        target.rechargeshopLoading = finder.findRequiredView(source, R.id.rechargeshop_loading, "field 'rechargeshopLoading'");
        view = finder.findRequiredView(source, R.id.tv_one_adver, "field 'advOneImg' and method 'onClick'");
        target.advOneImg = finder.castView(view, R.id.tv_one_adver, "field 'advOneImg'");
        unbinder.tvOneAdverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.flower_txt, "field 'txtFlower' and method 'onClick'");
        target.txtFlower = finder.castView(view, R.id.flower_txt, "field 'txtFlower'");
        unbinder.flowerTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgBasketNew = finder.castView(finder.findRequiredView(source, R.id.basket_img_new, "field 'imgBasketNew'"), R.id.basket_img_new, "field 'imgBasketNew'");
        target.txtFlowerCount = finder.castView(finder.findRequiredView(source, R.id.tv_user_flower, "field 'txtFlowerCount'"), R.id.tv_user_flower, "field 'txtFlowerCount'");
        view = finder.findRequiredView(source, R.id.tv_two_left, "field 'advTwoLeftImg' and method 'onClick'");
        target.advTwoLeftImg = finder.castView(view, R.id.tv_two_left, "field 'advTwoLeftImg'");
        unbinder.tvTwoLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.chooseTabTicketLL = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_choosetab_ticket_ll, "field 'chooseTabTicketLL'"), R.id.rechargeshop_choosetab_ticket_ll, "field 'chooseTabTicketLL'");
        target.recyclerViewMain = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_main_recycleview, "field 'recyclerViewMain'"), R.id.rechargeshop_main_recycleview, "field 'recyclerViewMain'");
        target.txtUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'txtUserName'"), R.id.tv_user_name, "field 'txtUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_juan, "field 'txtQuanCount' and method 'onClick'");
        target.txtQuanCount = finder.castView(view, R.id.tv_user_juan, "field 'txtQuanCount'");
        unbinder.tvUserJuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgUserHead = finder.castView(finder.findRequiredView(source, R.id.iv_user_head, "field 'imgUserHead'"), R.id.iv_user_head, "field 'imgUserHead'");
        target.advTwoLL = finder.castView(finder.findRequiredView(source, R.id.shop_revision_advert_two, "field 'advTwoLL'"), R.id.shop_revision_advert_two, "field 'advTwoLL'");
        view = finder.findRequiredView(source, R.id.basket_txt, "field 'txtBasket' and method 'onClick'");
        target.txtBasket = finder.castView(view, R.id.basket_txt, "field 'txtBasket'");
        unbinder.basketTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.other_txt, "field 'txtOther' and method 'onClick'");
        target.txtOther = finder.castView(view, R.id.other_txt, "field 'txtOther'");
        unbinder.otherTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_main__scrollview, "field 'mScrollView'"), R.id.rechargeshop_main__scrollview, "field 'mScrollView'");
        target.txtUserLevel = finder.castView(finder.findRequiredView(source, R.id.tv_user_level, "field 'txtUserLevel'"), R.id.tv_user_level, "field 'txtUserLevel'");
        target.txtPayCount = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_paycount_txt, "field 'txtPayCount'"), R.id.rechargeshop_paycount_txt, "field 'txtPayCount'");
        // This container, rather than the notice text inside it, carries the click listener, so a
        // tap anywhere in the notice row reaches onClick.
        view = finder.findRequiredView(source, R.id.rechargeshop_main_noticell, "field 'llNotice' and method 'onClick'");
        target.llNotice = finder.castView(view, R.id.rechargeshop_main_noticell, "field 'llNotice'");
        unbinder.noticeCellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The caller must keep this unbinder and call unbind on it to release the views; dropping
        // it leaves the listeners attached.
        return unbinder;
    }

    /**
     * This is the factory bind calls to obtain its unbinder. A subclass can override it to return
     * an InnerUnbinder subclass whose unbind(T) clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the activity plus the ten clickable views whose listeners must be cleared. It lives
     * only from the bind call until its first unbind.
     */
    protected static class InnerUnbinder<T extends RechargeShopActivity> implements Unbinder {
        /**
         * A null value marks this unbinder as already used; the public unbind checks it before
         * doing any work.
         */
        private T target;

        /**
         * These fields are written directly by bind, which sits in the same package and enclosing
         * class, and are read only by unbind(T).
         */
        View ticketTxtView;
        View tvTwoRightView;
        View payBtmTxtView;
        View tvOneAdverView;
        View flowerTxtView;
        View tvTwoLeftView;
        View tvUserJuanView;
        View basketTxtView;
        View otherTxtView;
        View noticeCellView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind is a caller error, so it fails loudly instead of repeating the
            // clearing on a target that was already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The clearing is delegated to the overridable method so subclasses can extend it,
            // while this final method keeps the once-only guard.
            unbind(target);
            // Clearing the reference only after the fields are nulled means a failure inside
            // unbind(T) leaves the target set, so a later call would try again.
            target = null;
        }

        /**
         * Each listener is removed before its matching field is nulled, mirroring the order used
         * in bind. This relies on bind having filled every recorded view field, otherwise a
         * setOnClickListener call here would hit null.
         */
        protected void unbind(T target) {
            // Removing the listener drops its reference to the activity, so the view no longer
            // keeps the activity reachable after unbind.
            ticketTxtView.setOnClickListener(null);
            target.txtTicket = null;
            tvTwoRightView.setOnClickListener(null);
            target.advTwoRightImg = null;
            target.txtRainbowCount = null;
            target.chooseTabLL = null;
            payBtmTxtView.setOnClickListener(null);
            target.txtPayBtm = null;
            target.txtBasketEndTimeCount = null;
            target.advOneLL = null;
            target.txtNotice = null;
            target.rechargeshopLoading = null;
            tvOneAdverView.setOnClickListener(null);
            target.advOneImg = null;
            flowerTxtView.setOnClickListener(null);
            target.txtFlower = null;
            target.imgBasketNew = null;
            target.txtFlowerCount = null;
            tvTwoLeftView.setOnClickListener(null);
            target.advTwoLeftImg = null;
            target.chooseTabTicketLL = null;
            target.recyclerViewMain = null;
            target.txtUserName = null;
            tvUserJuanView.setOnClickListener(null);
            target.txtQuanCount = null;
            target.imgUserHead = null;
            target.advTwoLL = null;
            basketTxtView.setOnClickListener(null);
            target.txtBasket = null;
            otherTxtView.setOnClickListener(null);
            target.txtOther = null;
            target.mScrollView = null;
            target.txtUserLevel = null;
            target.txtPayCount = null;
            noticeCellView.setOnClickListener(null);
            target.llNotice = null;
        }
    }
}

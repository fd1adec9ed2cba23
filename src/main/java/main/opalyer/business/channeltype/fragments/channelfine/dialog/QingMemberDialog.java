/*
 * Presents a membership purchase dialog where a logged-in user picks a month or a year package and
 * starts an order for it. The constructor looks up both packages in the global web config and
 * checks them and the login. It then inflates the layout, fills in prices and the member-status
 * header, and shows the dialog; if a check fails it shows a toast and returns without building the
 * dialog. onClick keeps the month/year flags in step, and the open button hands the chosen package
 * to buyGameShop. The order result from buyGameShop goes back to the host through
 * QingMemberDialogCallBack. User and membership state are read from MyApplication.userData and
 * QingMemberConstant rather than passed in.
 */
package main.opalyer.business.channeltype.fragments.channelfine.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import main.opalyer.CustomControl.MyDialog;
import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.channeltype.fragments.channelfine.constant.QingMemberConstant;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.ordercreate.CreateOrder;
import main.opalyer.homepager.self.gameshop.ordercreate.OnCreateOrderFinishEvent;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.StringUtils;

public class QingMemberDialog implements View.OnClickListener {
    /**
     * Page opened in BaseWebActivity when the service-agreement text is tapped.
     */
    private static final String KEY_SERVICEURL = "http://m.appsite.example/list/qinagree.html";
    CircleImageView imageViewUserImgMemberDialog;
    TextView textViewUserNameMemberDialog;
    TextView titleMemberDesc;
    ImageView imageViewMemberState;
    RelativeLayout relativeLayoutIsOpenedMember;
    TextView textViewDialogTitle;
    LinearLayout linearlayoutQingMonthMember;
    TextView textViewQingPriceMonthMember;
    TextView textViewQingDurationMonthMember;
    LinearLayout linearlayoutQingYearMember;
    TextView textViewQingPriceYearMember;
    TextView textViewQingDurationYearMember;
    TextView textViewQingMemberServiceAgreemet;
    ImageView imageViewMemberpayAliPaySelect;
    RelativeLayout relativeLayoutSelectPayMethodAliPay;
    ImageView imageViewMemberpayWeChartSelect;
    RelativeLayout relativeLayoutSelectPayMethodWeChat;
    ImageView imageViewMemberPayRainbowSelect;
    TextView textViewMemberPayRainbowNotEnough;
    RelativeLayout relativeLayoutSelectPayMethodRainbow;
    TextView textViewDialogOpenMember;
    ImageView imageViewMemberDialogClose;
    private ProgressDialog mProgress;
    /**
     * Package selection: onClick always sets isMonth and isYear to opposite values, so exactly one
     * is true, starting with month.
     */
    private boolean isMonth = true;
    private boolean isYear = false;
    /**
     * Payment-method flags; the first starts true, matching the constructor hiding the other two
     * selection marks.
     */
    private boolean isAliPay = true;
    private boolean isWeChat = false;
    private boolean isRainbow = false;
    private boolean canBuyUseRainbow = false;
    private Activity activity;
    private MyDialog myDialog;
    private QingMemberDialogCallBack dialogCallBack;
    private DWebConfig.GoodsBean monthMembergoodsInfo;
    private DWebConfig.GoodsBean yearMembergoodsInfo;
    /**
     * The package chosen at the last open-button click. buyGameShop reads it, and so does the
     * order callback.
     */
    private DWebConfig.GoodsBean goodsInfo;
    /**
     * Login uid captured at the open-button click and sent as the charge user of the order.
     */
    private String chargeUid;

    public QingMemberDialog(Activity activity, QingMemberDialogCallBack dialogCallBack) {
        this.activity = activity;
        this.dialogCallBack = dialogCallBack;
        monthMembergoodsInfo = getGoodsInfo("13004");
        yearMembergoodsInfo = getGoodsInfo("13005");
        // A missing package or a zero price aborts before myDialog is created. myDialog then stays
        // null, so showDialog and cancelDialog do nothing for this instance.
        if (monthMembergoodsInfo == null || monthMembergoodsInfo.price == 0) {
            OrgToast.show(activity, OrgUtils.getString(R.string.goods_info_error));
            return;
        }
        if (yearMembergoodsInfo == null || yearMembergoodsInfo.price == 0) {
            OrgToast.show(activity, OrgUtils.getString(R.string.goods_info_error));
            return;
        }
        // Checked after the goods lookups, so a bad login is reported only when both packages are
        // valid.
        if (!checkUserInfo()) {
            OrgToast.show(activity, OrgUtils.getString(R.string.user_info_error));
            return;
        }
        myDialog = new MyDialog(activity, R.layout.dialog_qingmember, Gravity.CENTER);
        imageViewUserImgMemberDialog = (CircleImageView) myDialog.findViewById(R.id.imageView_userImg_memberDialog);
        textViewUserNameMemberDialog = (TextView) myDialog.findViewById(R.id.textView_userName_memberDialog);
        titleMemberDesc = (TextView) myDialog.findViewById(R.id.title_member_desc);
        imageViewMemberState = (ImageView) myDialog.findViewById(R.id.imageView_memberState);
        relativeLayoutIsOpenedMember = (RelativeLayout) myDialog.findViewById(R.id.relativeLayout_isOpenedMember);
        textViewDialogTitle = (TextView) myDialog.findViewById(R.id.textView_dialog_title);
        linearlayoutQingMonthMember = (LinearLayout) myDialog.findViewById(R.id.linearLayout_qing_monthMember);
        textViewQingPriceMonthMember = (TextView) myDialog.findViewById(R.id.textView_qing_price_monthMember);
        textViewQingDurationMonthMember = (TextView) myDialog.findViewById(R.id.textView_qing_duration_monthMember);
        linearlayoutQingYearMember = (LinearLayout) myDialog.findViewById(R.id.linearLayout_qing_yearMember);
        textViewQingPriceYearMember = (TextView) myDialog.findViewById(R.id.textView_qing_price_yearMember);
        textViewQingDurationYearMember = (TextView) myDialog.findViewById(R.id.textView_qing_duration_yearMember);
        textViewQingMemberServiceAgreemet = (TextView) myDialog.findViewById(R.id.textView_qing_member_serviceAgreemet);
        imageViewMemberpayAliPaySelect = (ImageView) myDialog.findViewById(R.id.imageView_memberpay_aliPay_select);
        relativeLayoutSelectPayMethodAliPay = (RelativeLayout) myDialog.findViewById(R.id.relativeLayout_selectPayMethod_aliPay);
        imageViewMemberpayWeChartSelect = (ImageView) myDialog.findViewById(R.id.imageView_memberpay_weChat_select);
        relativeLayoutSelectPayMethodWeChat = (RelativeLayout) myDialog.findViewById(R.id.relativeLayout_selectPayMethod_weChat);
        imageViewMemberPayRainbowSelect = (ImageView) myDialog.findViewById(R.id.imageView_memberPay_rainbow_select);
        textViewMemberPayRainbowNotEnough = (TextView) myDialog.findViewById(R.id.textView_memberPay_rainbow_notEnough);
        relativeLayoutSelectPayMethodRainbow = (RelativeLayout) myDialog.findViewById(R.id.relativeLayout_selectPayMethod_rainbow);
        textViewDialogOpenMember = (TextView) myDialog.findViewById(R.id.textView_dialog_openMember);
        imageViewMemberDialogClose = (ImageView) myDialog.findViewById(R.id.imageView_memberDialog_close);

        // The stored price is divided by 100 before it follows the yuan sign, e.g. a price of 3000
        // is shown as 30.
        if (monthMembergoodsInfo != null && monthMembergoodsInfo.price != 0) {
            textViewQingPriceMonthMember.setText("¥" + (monthMembergoodsInfo.price) / 100);
        }
        if (yearMembergoodsInfo != null && yearMembergoodsInfo.price != 0) {
            textViewQingPriceYearMember.setText("¥" + (yearMembergoodsInfo.price) / 100);
        }
        // Only the first payment method's mark stays visible, matching isAliPay starting true.
        imageViewMemberpayWeChartSelect.setVisibility(View.GONE);
        imageViewMemberPayRainbowSelect.setVisibility(View.GONE);

        // Every clickable view shares this listener, and onClick dispatches by view id.
        linearlayoutQingYearMember.setOnClickListener(this);
        linearlayoutQingMonthMember.setOnClickListener(this);
        textViewQingMemberServiceAgreemet.setOnClickListener(this);
        relativeLayoutSelectPayMethodAliPay.setOnClickListener(this);
        relativeLayoutSelectPayMethodWeChat.setOnClickListener(this);
        relativeLayoutSelectPayMethodRainbow.setOnClickListener(this);
        textViewDialogOpenMember.setOnClickListener(this);
        imageViewMemberDialogClose.setOnClickListener(this);
        // "NOTMEMBER" gets the plain title and open wording. Every other user type gets the
        // avatar/nickname header and renew wording.
        if (QingMemberConstant.KEY_USERTYPE.equals("NOTMEMBER")) {
            relativeLayoutIsOpenedMember.setVisibility(View.GONE);
            textViewDialogTitle.setVisibility(View.VISIBLE);
            textViewDialogOpenMember.setText(OrgUtils.getString(R.string.qing_immediately_openMember));
            textViewDialogOpenMember.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
        } else {
            textViewDialogTitle.setVisibility(View.GONE);
            relativeLayoutIsOpenedMember.setVisibility(View.VISIBLE);

            // login is known to be non-null here because checkUserInfo passed earlier in the
            // constructor.
            textViewUserNameMemberDialog.setText(MyApplication.userData.login.nickName);
            textViewDialogOpenMember.setText(OrgUtils.getString(R.string.qing_immediately_renewMember));
            textViewDialogOpenMember.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            // The avatar is loaded only when a face path exists; otherwise the layout's default
            // image stays.
            if (MyApplication.userData.login.facePath != null) {
                ImageLoad.getInstance().loadImage(activity, 3, MyApplication.userData.login.facePath, imageViewUserImgMemberDialog, true);
            }
            // The expiry text and icon depend on the user type. A type other than these three
            // strings leaves the title and icon at their layout defaults.
            if (QingMemberConstant.KEY_USERTYPE.equals("GREATERTHANSEVEN")) {
                titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                // The date or day count from QingMemberConstant replaces the ${date} or ${day}
                // placeholder in the localized string.
                titleMemberDesc.setText(OrgUtils.getString(R.string.qing_expirationDate).replace("${date}", QingMemberConstant.KEY_EXPIRATIONDATE));
                imageViewMemberState.setImageDrawable(OrgUtils.getDrawable(R.mipmap.ic_qingmember_intime));
            } else if (QingMemberConstant.KEY_USERTYPE.equals("LESSTHANSEVE")) {
                titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                titleMemberDesc.setText(OrgUtils.getString(R.string.qing_in_sevenDays).replace("${day}", QingMemberConstant.KEY_EXPIRATIONDAYS));
                imageViewMemberState.setImageDrawable(OrgUtils.getDrawable(R.mipmap.ic_qingmember_intime));
            } else if (QingMemberConstant.KEY_USERTYPE.equals("OUTOFDATE")) {
                titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.color_red_e2374c));
                titleMemberDesc.setText(OrgUtils.getString(R.string.qing_outOfDate).replace("${date}", QingMemberConstant.KEY_EXPIRATIONDATE));
                imageViewMemberState.setImageDrawable(OrgUtils.getDrawable(R.mipmap.ic_qingmember_outtime));
            }

        }

        myDialog.show();
    }


    /**
     * Checks the network, the login, a non-empty uid and a positive count, in that order, and
     * shows a toast for the first one that fails. Only type 14 is handled: it requests an order
     * number for goodsInfo with quantity 1; any other type does nothing. The uid parameter is only
     * checked, because the order itself uses the chargeUid field, which onClick sets to the same
     * value.
     */
    private void buyGameShop(int type, int dwbId, int chargeCount, String uid) {
        if (!NetworkUtils.isConnected(activity)) {
            OrgToast.show(activity, OrgUtils.getString(R.string.network_abnormal));
            return;
        }

        if (MyApplication.userData.login != null && !TextUtils.isEmpty(uid)) {
            // A count of zero or less is refused before any order request, e.g. a count of 0 shows
            // the charge-count toast.
            if (chargeCount <= 0) {
                OrgToast.show(activity, OrgUtils.getString(R.string.charge_count_not_zero));
                return;
            }
            switch (type) {
                case 14:
                    if (goodsInfo != null && goodsInfo.price != 0) {
                        // The order number is fetched asynchronously, and success forwards it to
                        // meizuPay. goodsInfo is read when the result arrives, so another
                        // open-button click before then changes which package is passed.
                        new CreateOrder(activity).getOrderNumber(chargeUid, goodsInfo.goodsId, StringUtils.numberToStr(1), ShopUtils.GetCoinType(goodsInfo.goodsId, dwbId), ShopUtils.getPayType(2), 0, 0, 0, 0, 0, 0, 0, 0, "").setOrderFinishEvent(new OnCreateOrderFinishEvent() {
                            @Override
                            public void onGetOrderNumber(OrderNumber orderNumber) {
                                dialogCallBack.meizuPay(orderNumber, goodsInfo);
                            }

                            @Override
                            public void onGetOrderNumberFail(int message, String msg) {

                            }
                        });
                    } else {
                        OrgToast.show(activity, OrgUtils.getString(R.string.goods_info_error));
                    }
                    break;
            }
        } else {
            OrgToast.show(activity, OrgUtils.getString(R.string.user_info_error));
        }

    }


    /**
     * Creates a progress dialog that cannot be cancelled by the user, themed on API 21 and above.
     * It stays on screen until cancelOrderDialog is called.
     */
    private void initOrderLog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgress = new ProgressDialog(activity, R.style.App_Progress_dialog_Theme);
        } else {
            mProgress = new ProgressDialog(activity);
        }
        mProgress.setMessage(OrgUtils.getString(R.string.order_creat));
        mProgress.setCancelable(false);
        mProgress.show();
    }

    /**
     * Requires a login, a non-empty order id and a non-negative ShopUtils.getType result. It then
     * shows the progress dialog and passes the order id to getRainbowBuyResult; the host is
     * expected to close the progress dialog with cancelOrderDialog.
     */
    private void useRainbow(String orderId) {
        if (MyApplication.userData.login != null && !TextUtils.isEmpty(orderId) && ShopUtils.getType(orderId) >= 0) {
            initOrderLog();
            dialogCallBack.getRainbowBuyResult(orderId);
        } else {
            OrgToast.show(activity, OrgUtils.getString(R.string.user_info_error));
        }
    }

    /**
     * 取消弹窗
     */
    public void cancelDialog() {
        // Null-safe, so it is harmless when the constructor aborted early.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.cancel();
        }
    }

    /**
     * 显示弹窗
     */
    public void showDialog() {
        // Reopens the dialog only if it was built and is currently hidden.
        if (myDialog != null && !myDialog.isShowing()) {
            myDialog.show();
        }
    }

    /**
     * 取消订单弹窗
     */
    public void cancelOrderDialog() {
        // Closes the order progress dialog only if initOrderLog created it and it is still
        // showing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }


    /**
     * 验证用户登录状态及信息
     */
    public boolean checkUserInfo() {
        // True only when user data, login and a non-empty uid all exist; nothing is dereferenced
        // before its own null check.
        return MyApplication.userData != null && MyApplication.userData.login != null && !TextUtils.isEmpty(MyApplication.userData.login.uid);
    }

    /**
     * 获取商品信息
     */
    public DWebConfig.GoodsBean getGoodsInfo(String goodsId) {
        // Without a web config it shows a network toast and returns null, so the constructor also
        // shows its goods-error toast.
        if (MyApplication.webConfig == null) {
            OrgToast.show(activity, OrgUtils.getString(R.string.network_abnormal));
        } else {
            if (MyApplication.webConfig.goods != null && !MyApplication.webConfig.goods.isEmpty()) {
                // Linear scan that returns the first bean whose goodsId matches. A missing or
                // empty goods list falls through to null.
                for (DWebConfig.GoodsBean bean : MyApplication.webConfig.goods) {
                    if (bean.goodsId.equals(goodsId)) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids that have no case are ignored.
        switch (v.getId()) {
            case R.id.linearLayout_qing_monthMember:
                // Tapping the package that is already selected does nothing. Otherwise both
                // backgrounds and all four text colors are swapped.
                if (!isMonth) {
                    linearlayoutQingMonthMember.setBackgroundResource(R.drawable.bg_qingmember_dialog_selected);
                    linearlayoutQingYearMember.setBackgroundResource(R.drawable.bg_qingmember_dialog_unselected);
                    textViewQingPriceMonthMember.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    textViewQingDurationMonthMember.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    textViewQingPriceYearMember.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                    textViewQingDurationYearMember.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                    isMonth = true;
                    isYear = false;
                }
                break;
            case R.id.linearLayout_qing_yearMember:
                if (!isYear) {
                    linearlayoutQingMonthMember.setBackgroundResource(R.drawable.bg_qingmember_dialog_unselected);
                    linearlayoutQingYearMember.setBackgroundResource(R.drawable.bg_qingmember_dialog_selected);
                    textViewQingPriceMonthMember.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                    textViewQingDurationMonthMember.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                    textViewQingPriceYearMember.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    textViewQingDurationYearMember.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    isYear = true;
                    isMonth = false;
                }
                break;

            case R.id.textView_qing_member_serviceAgreemet:
                Intent intent = new Intent(activity, BaseWebActivity.class);
                Bundle bundle = new Bundle();
                // The agreement URL travels under the "extra_bundle" key as a serializable
                // TranBundleData.
                bundle.putSerializable("extra_bundle", new TranBundleData(2, KEY_SERVICEURL, ""));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;

            case R.id.textView_dialog_openMember:
                // The login is checked again because it can change while the dialog is open.
                if (!checkUserInfo()) {
                    OrgToast.show(activity, OrgUtils.getString(R.string.user_info_error));
                    return;
                }
                chargeUid = MyApplication.userData.login.uid;
                // Exactly one flag is true, so goodsInfo always receives one of the two packages
                // validated in the constructor.
                if (isMonth) {
                    goodsInfo = monthMembergoodsInfo;
                } else if (isYear) {
                    goodsInfo = yearMembergoodsInfo;
                }
                // Type 14, dwbId 0 and a count of 1 take the single-package order path in
                // buyGameShop.
                buyGameShop(14, 0, 1, chargeUid);

                // The analytics event is sent even when buyGameShop returned early, for example
                // with no network. Exceptions are printed so that a tracking failure cannot break
                // the click.
                try {
                    OrgSensors.appBuyCoinC(activity, "", goodsInfo.price, 14, 1, goodsInfo.goodsId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imageView_memberDialog_close:
                cancelDialog();
                break;
        }
    }

    /**
     * Host hooks. In this class only meizuPay (after an order number arrives) and
     * getRainbowBuyResult (from useRainbow) are called.
     */
    public interface QingMemberDialogCallBack {

        void hmsPay(OrderNumber orderNumber, DWebConfig.GoodsBean goodsInfo);

        void meizuPay(OrderNumber orderNumber, DWebConfig.GoodsBean goodsInfo);

        void paySuccess();

        void payFail();

        void getRainbowBuyResult(String orderNumber);


    }
}

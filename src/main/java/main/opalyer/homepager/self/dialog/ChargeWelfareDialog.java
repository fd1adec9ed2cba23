/*
 * Builds and shows a dialog for one ChargeWelfareData as soon as it is constructed, filling its
 * texts and a one-entry pay-method list from that offer. A confirm click sends a logged-out user
 * to LoginNewActivity; otherwise it derives the count and reward type from the offer and calls
 * buyGameShop, which checks network, login and count, prepares the success info, starts the
 * payment branch for the chosen code and saves that code in preferences. Results and cancellation
 * reach the caller only through ChargeWelfareCallBack.
 */
package main.opalyer.homepager.self.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MaxRecyclerView;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.homepager.self.adapter.PayWaysAdapter;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.ordercreate.CreateOrder;
import main.opalyer.homepager.self.gameshop.ordercreate.OnCreateOrderFinishEvent;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import main.opalyer.homepager.self.gameshop.paymentways.qqpay.QQPayOrder;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeData;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SPUtils;
import main.opalyer.rbrs.utils.StringUtils;

/**
 * @detail 充值福利
 */

public class ChargeWelfareDialog {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(cc.mipay.R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_confirm_pay)
    TextView mTvConfirmPay;

    @BindView(R.id.tv_reward_content)
    TextView mTvRewardContent;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.charge_rvcycler)
    MaxRecyclerView mChargeRvcycler;

    private Context mContext;



    private int payTye;
    /**
     * Index chosen in the pay-ways list, set by the adapter's select event; getPayType turns it
     * into the payment code.
     */
    private int selectPayType;
    /**
     * Preferences store named pay_type_key, where buyGameShop records the last payment code under
     * pay_type_value.
     */
    private SPUtils mSPUtils;

    private Dialog mChargeWelfareDialog;

    private PayWaysAdapter mPayWaysAdapter;


    /**
     * Caller-side hooks: dialogCancel on any cancel, setPaySucessInfo before a payment branch
     * runs, meizuPay with the order number for code 14, and onPaySuccess and onPayfail from the
     * code 1 path.
     */
    public interface ChargeWelfareCallBack {

        void dialogCancel();

        void setPaySucessInfo(PaySucessInfo paySucessInfo);

        void meizuPay(OrderNumber number, ChargeWelfareData mChargeWelfareData);

        void hmsPay(OrderNumber number, ChargeWelfareData mChargeWelfareData);

        void onPaySuccess();

        void onPayfail();

    }

    private ChargeWelfareCallBack mChargeWelfareCallBack;

    private ChargeWelfareData mChargeWelfareData;

    /**
     * Replaced by a fresh object each time buyGameShop passes its guards; until then it holds
     * empty info.
     */
    public PaySucessInfo paySucessInfo;

    /**
     * Order matters: the offer and the bound views must exist before initView reads them, so
     * chargeWelfareData must be non-null, and the dialog is already showing when the constructor
     * returns.
     */
    public ChargeWelfareDialog(Context context, ChargeWelfareCallBack chargeWelfareCallBack, ChargeWelfareData chargeWelfareData) {
        paySucessInfo = new PaySucessInfo();
        mContext = context;
        this.mChargeWelfareCallBack = chargeWelfareCallBack;
        this.mChargeWelfareData = chargeWelfareData;
        View view = LayoutInflater.from(mContext).inflate(R.layout.charge_welfare_dialog_layout, null);
        ButterKnife.bind(this, view);
        mSPUtils = new SPUtils(mContext, "pay_type_key");
        initView();
        mChargeWelfareDialog = new Dialog(mContext, R.style.Theme_dialog);
        mChargeWelfareDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mChargeWelfareDialog.setCanceledOnTouchOutside(true);
        mChargeWelfareDialog.setCancelable(true);
        // Fires for outside touches, back presses and cancelDialog alike, so the caller gets
        // dialogCancel whichever way the dialog is cancelled.
        mChargeWelfareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mChargeWelfareCallBack != null) {
                    mChargeWelfareCallBack.dialogCancel();
                }
            }
        });
        mChargeWelfareDialog.show();
    }

    /**
     * Re-shows only a hidden dialog, since the constructor has already shown it once.
     */
    public void showDialog() {
        if (mChargeWelfareDialog != null && !mChargeWelfareDialog.isShowing()) {
            mChargeWelfareDialog.show();
        }
    }


    /**
     * Uses cancel rather than dismiss so the cancel listener, and so dialogCancel, runs.
     */
    public void cancelDialog() {
        if (mChargeWelfareDialog != null && mChargeWelfareDialog.isShowing()) {
            mChargeWelfareDialog.cancel();
        }
    }


    /**
     * Fills the texts from the offer, then attaches the pay-ways list; it returns without an
     * adapter if getChargeData gives null.
     */
    public void initView() {
        mTvContent.setText(mChargeWelfareData.getDesc());
        mTvRewardContent.setText(mChargeWelfareData.getShortDesc());
        // An empty or null short description hides the reward line instead of leaving a blank row.
        if (TextUtils.isEmpty(mChargeWelfareData.getShortDesc())) {
            mTvRewardContent.setVisibility(View.GONE);
        } else {
            mTvRewardContent.setVisibility(View.VISIBLE);
        }
        String temp = OrgUtils.getString(R.string.basket_price);
        // Integer division drops the remainder: price 600 shows 6, and price 650 also shows 6.
        temp = temp.replace("{$price}", mChargeWelfareData.getPrice() / 100 + "");
        mTvPrice.setText(temp);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext);
        mChargeRvcycler.setLayoutManager(manager);
        mChargeRvcycler.setNestedScrollingEnabled(false);
        final List<ChargeData> list = getChargeData();
        if (list == null) {
            return;
        }
        // The adapter receives the undivided price and an initial 0; its select event keeps
        // selectPayType current for the confirm click.
        mPayWaysAdapter = new PayWaysAdapter(mContext, list, mChargeWelfareData.getPrice(), 0);
        mPayWaysAdapter.setSelectEvent(new PayWaysAdapter.SeleceEvent() {
            @Override
            public void onSeleceEvent(int value) {
                selectPayType = value;
            }
        });
        mChargeRvcycler.setAdapter(mPayWaysAdapter);
        mChargeRvcycler.clearFocus();
    }

    /**
     * Offers a single method with code 14, the same code getPayType returns, so the list and
     * buyGameShop agree.
     */
    public List<ChargeData> getChargeData() {
        List<ChargeData> list = new ArrayList<>();
        list.add(new ChargeData(14, R.drawable.cash_desk_huawei, OrgUtils.getString(R.string.third_pay)));

        return list;
    }

    /**
     * Maps payTye 2, 1 and 10 to list indexes 0, 1 and 2 and sets selectPayType to match; any
     * other value returns 0 and leaves selectPayType unchanged.
     */
    public int getSelectIndex() {
        int select = 0;
        if (payTye == 2) {
            selectPayType = 0;
            select = 0;
        } else if (payTye == 1) {
            selectPayType = 1;
            select = 1;
        } else if (payTye == 10) {
            selectPayType = 2;
            select = 2;
        }
        return select;
    }

    /**
     * Ignores its index and yields 14, so a confirm click that passes the guards always takes
     * branch 14 of buyGameShop.
     */
    public int getPayType(int index) {
        return 14;
    }

    /**
     * Each early guard shows a toast and returns before any success info is built or the code
     * saved; after that the switch picks a branch by code, and the code is saved even when a
     * branch rejects the goods or no case matches.
     */
    private void buyGameShop(int payType, int goodsType, int count, String uid, int reward_type) {
        if (!NetworkUtils.isConnected(mContext)) {
            OrgToast.show(mContext, OrgUtils.getString(R.string.network_abnormal));
            return;
        }
        if (MyApplication.userData.login == null || TextUtils.isEmpty(uid)) {
            OrgToast.show(mContext, OrgUtils.getString(R.string.user_info_error));
            return;
        }
        if (count <= 0) {
            OrgToast.show(mContext, OrgUtils.getString(R.string.charge_count_not_zero));
            return;
        }

        // Runs before the switch, so the caller receives success info even when the chosen branch
        // then rejects the goods.
        setPayFinishInfo(count, reward_type);

        switch (payType) {
            case 1: {
                // A null offer or a zero price rejects the goods; break still falls through to the
                // preference save below.
                if (mChargeWelfareData == null || mChargeWelfareData.getPrice() == 0) {
                    OrgToast.show(mContext, OrgUtils.getString(R.string.goods_info_error));
                    break;
                }

                AlipayClient mAlipayClient = new AlipayClient(mContext, goodsType, mChargeWelfareData.getName(), mChargeWelfareData.getDesc(), mChargeWelfareData.getPrice(), mChargeWelfareData.getGoodsId(), count, uid, 0, 0, mChargeWelfareData.giveNum,reward_type,0,0,0,1,"");
                mAlipayClient.alipayCientPay();
                // Only a result with status 1 reaches onPaySuccess; a null result or any other
                // status is ignored.
                mAlipayClient.setOnFinish(new AlipayClient.OnFinish() {
                    @Override
                    public void isOnFinish(QueryOrderBean data) {
                        if (data == null) {
                            return;
                        }
                        if (data.getStatus() == 1) {

                            if (mChargeWelfareCallBack == null) {
                                return;
                            }
                            mChargeWelfareCallBack.onPaySuccess();
                        }
                    }

                    @Override
                    public void isOnFail(String code, String msg) {
                        // Failure code 6001 is treated as a user cancel and only toasted; every
                        // other code goes to onPayfail.
                        if (TextUtils.equals(code, "6001")) {
                            if (mContext == null) {
                                return;
                            }
                            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.pay_cancel));
                        } else {
                            if (mChargeWelfareCallBack != null) {
                                mChargeWelfareCallBack.onPayfail();
                            }
                        }
                    }
                });
                break;
            }
            case 2: {
                if (mChargeWelfareData == null || mChargeWelfareData.getPrice() == 0) {
                    OrgToast.show(mContext, OrgUtils.getString(R.string.goods_info_error));
                    break;
                }
                // Branches 2 and 10 create their orders with no result handler here, so the
                // callback hears nothing from them.
                WeichatOrder mWeichatOrder = new WeichatOrder(mContext);
                mWeichatOrder.createOrder(mChargeWelfareData.getGoodsId(), mChargeWelfareData.getName(), mChargeWelfareData.getDesc(), mChargeWelfareData.getPrice(), count, goodsType, uid, 0, 0, mChargeWelfareData.giveNum,reward_type,0,0,0,1,"");
                break;
            }
            case 10: {
                if (mChargeWelfareData == null || mChargeWelfareData.getPrice() == 0) {
                    OrgToast.show(mContext, OrgUtils.getString(R.string.goods_info_error));
                    break;
                }
                QQPayOrder qqPayOrder = new QQPayOrder(mContext);
                qqPayOrder.createOrder(mChargeWelfareData.getGoodsId(), mChargeWelfareData.getName(), mChargeWelfareData.getDesc(), mChargeWelfareData.getPrice(), count, goodsType, uid, 0, 0, mChargeWelfareData.giveNum,reward_type,0,0,0,1,"");
                break;
            }
            case 14: {
                if (mChargeWelfareData == null || mChargeWelfareData.getPrice() == 0) {
                    OrgToast.show(mContext, OrgUtils.getString(R.string.goods_info_error));
                    break;
                }
                //封装创建订单接口
                CreateOrder createOrder = new CreateOrder(mContext);
                // Sends the count as text, the coin type derived from the goods id and goodsType,
                // and the pay type ShopUtils derives from 2; a returned order number goes to
                // meizuPay together with this offer.
                createOrder.getOrderNumber(uid, mChargeWelfareData.getGoodsId(), StringUtils.numberToStr(count), ShopUtils.GetCoinType(mChargeWelfareData.getGoodsId(),goodsType), ShopUtils.getPayType(2), 0, 0, mChargeWelfareData.giveNum,reward_type,0,0,0,1,"").setOrderFinishEvent(new OnCreateOrderFinishEvent() {
                    @Override
                    public void onGetOrderNumber(OrderNumber number) {
                        mChargeWelfareCallBack.meizuPay(number,mChargeWelfareData);
                    }

                    @Override
                    public void onGetOrderNumberFail(int code, String msg) {

                    }
        });

                break;
            }
            default:
                break;
        }

        // Stores the code as a string, for example 14 as "14", under pay_type_value.
        if (mSPUtils != null) {
            mSPUtils.putString("pay_type_value", String.valueOf(payType));
            mSPUtils.commit();
        }
    }


    /**
     * Builds a new PaySucessInfo with a title and one gift entry from the reward count, then hands
     * it to the callback if one is set.
     */
    private void setPayFinishInfo(int count,int reward_type) {
        paySucessInfo = new PaySucessInfo();
        // Reward type 7 doubles the count: a price of 600 gives count 6, shown as 12.
        if (reward_type == 7){
            count = count+count;
        }
        paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed) + count + OrgUtils.getString(R.string.share_tip_part2_flower1);
        PaySucessInfo.GiftInfo info1 = new PaySucessInfo.GiftInfo();
        info1.giftInfoImgID = R.mipmap.user_flower_big;
        info1.giftInfoTitle = "" + count + OrgUtils.getString(R.string.share_duo);
        paySucessInfo.giftInfoList = new ArrayList<>();
        paySucessInfo.giftInfoList.add(info1);

        if (mChargeWelfareCallBack == null) {
            return;
        }
        mChargeWelfareCallBack.setPaySucessInfo(paySucessInfo);
    }


    /**
     * Shared handler for both bound views, dispatched by view id.
     */
    @OnClick({R.id.iv_close, R.id.tv_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                cancelDialog();
                break;
            case R.id.tv_confirm_pay:
                // A logged-out user is sent to LoginNewActivity and the dialog stays open with no
                // purchase started.
                if (!MyApplication.userData.login.isLogin) {
                    Intent intent = new Intent(mContext, LoginNewActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The count is price / 100 and the reward type follows buyStatus; any exception on
                // the purchase path is printed and swallowed so the click returns normally.
                try {
                    // 未购买过时奖励类型为 7，奖励数量翻倍
                    buyGameShop(getPayType(selectPayType),0, mChargeWelfareData.getPrice() / 100, MyApplication.userData.login.uid,mChargeWelfareData.buyStatus == 0?7:0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

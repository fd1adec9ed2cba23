package main.opalyer.homepager.self.gameshop.rechargeshopnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import main.opalyer.CustomControl.BCScrollViewNestOut;
import main.opalyer.CustomControl.FullyLinearLayoutManager;
import main.opalyer.CustomControl.MarqueTextView;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.giftcoupons.GiftCouponsActivity;
import main.opalyer.business.givefriend.dialog.ShareFriendsDialog;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.finishpage.PayFinishPage;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessContant;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.ordercreate.CreateOrder;
import main.opalyer.homepager.self.gameshop.ordercreate.OnCreateOrderFinishEvent;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import main.opalyer.homepager.self.gameshop.paymentways.qqpay.QQPayOrder;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter.RechargeShopMainAdapter;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.BasketStatusData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.CountData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.DVoucher;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.FirstChargeEntry;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.IsHaveAppleBasketFlower;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentFriendlyMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopPic;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopTipsBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketMessageData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.mvp.IShopRevisonView;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.mvp.ShopRevisionPresenter;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.ApopPaymentFriendMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopBuyBasketSuccess;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopDialogForFriendSure;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopDialogHaveTitleTwoBtn;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopRealNamePrompt;
import main.opalyer.homepager.self.gameshop.thirdpay.ThirdPayInfo;
import main.opalyer.homepager.self.gameshop.toappmarket.ToMarketDialog;
import main.opalyer.homepager.self.gameshop.toappmarket.mvp.AppMarketStatus;
import main.opalyer.homepager.self.gameshop.yibaopay.ui.YiBaoPayActivity;
import main.opalyer.rbrs.utils.KeyboardUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SPUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, the adapter's selection listener and the app-market status
 * listener. All three feed the same per-tab selection fields declared below.
 */
public class RechargeShopActivity extends BaseBusinessActivity implements IShopRevisonView, RechargeShopMainAdapter.ChangeEvent
        , AppMarketStatus.OnGetStatusFinishEvent {
    /**
     * Index of the "other" tab, used both as a chooseTabIndex value and as an index into price.
     * getPayOrderNumber also treats it as the typeFlag that routes a created order to thirdPay,
     * and getPromptMsg maps it to the order-creation text.
     */
    public static final int ORDER = 2;
    public static final int SHOP_CODE = 51;
    /**
     * Read from the IS_NEED_REFRESH extra in init. When true, init also asks the presenter for
     * getRefreshResult(null), so the screen can open straight into a post-payment refresh.
     */
    private boolean isNeedRefresh = false;
    @BindView(R.id.rechargeshop_main_choosetab_ll)
    LinearLayout chooseTabLL;
    @BindView(R.id.rechargeshop_choosetab_ticket_ll)
    LinearLayout chooseTabTicketLL;
    @BindView(R.id.rechargeshop_main__scrollview)
    BCScrollViewNestOut mScrollView;
    RelativeLayout view;
    private SPUtils spUtils;
    /**
     * Account that an "other" tab order is paid for. reSetChooseData resets it to the logged-in
     * uid and getFriendlyMessageSuccess replaces it with the verified friend's uid. goToPay uses
     * it only while isChargeFriend is set.
     */
    private String chargeUid = "";
    /**
     * Name typed for paying on behalf of someone else. If the friend check has not passed, goToPay
     * shows one toast when this is empty and a different toast when it is not.
     */
    private String nickName = "";
    private String orderID = "";
    /**
     * Voucher type and count applied to a plain flower purchase. The first entry of dVoucher is
     * the default and changeFlowerDataNoFuli can pick another. A welfare choice zeroes them.
     * setPayFinishInfo multiplies them into the bonus flower total.
     */
    private int voucherType = 0;
    private int voucherCount = 0;
    @BindView(R.id.rechargeshop_main_noticell)
    RelativeLayout llNotice;
    /**
     * Stays empty until onGetFirstChargSucess supplies a link. While it is empty, clicks on the
     * notice bar do nothing.
     */
    private String notictUrl = "";
    /**
     * Selected tab: 0 flowers, 1 baskets, ORDER for other, 3 tickets. It is also the index into
     * price read by setPrice(price[chooseTabIndex]), so the four values must stay aligned with the
     * price slots.
     */
    int chooseTabIndex = 0;
    private int chooseBaketIndex = 0;
    /**
     * Restored from IS_BACK in onCreate; onSaveInstanceState writes 1 under that key.
     */
    private int back = 0;
    /**
     * Progress dialog that initShowLog creates and shows for rainbow purchases. cancelDialog
     * closes it.
     */
    private ProgressDialog mProgress;
    /**
     * Quantity of the current flower or other order; orderYeepay sends it as good_num.
     */
    private int mGoodsNum;
    /**
     * Current amount per tab, indexed like chooseTabIndex. Slots 0 and ORDER hold counts from the
     * count lists. Slots 1 and 3 hold goods price divided by 100, so a config price of 1800 is
     * stored as 18.
     */
    private int[] price = new int[4];
    /**
     * Goods the next order is for. It is taken from the global web config by getGoodsInfo, from a
     * ticket list entry, or built from a welfare item. It can be null when the config lacks the
     * id, which checkGoodsNoError guards on the basket and ticket path.
     */
    private DWebConfig.GoodsBean goodsInfo;
    /**
     * Set by setPrice. It is false only when the pay type is 4 and ShopUtils.checkRainbow rejects
     * the amount. goToPay returns silently while it is false.
     */
    private boolean isRainbowIsEnough = true;
    /**
     * Operation dialog rebuilt by setOperatePrommpt with a message chosen by type. It is shown by
     * showLoadingDialog and hidden by cancelLoadingDialog.
     */
    private MyProgressDialog mOperateProgress;
    @BindView(R.id.rechargeshop_loading)
    View rechargeshopLoading;
    private List<ShopPic> shopPic = new ArrayList<>();
    /**
     * Pay-method slot for each of the four tabs. choosePayType always writes the same value into
     * all four before handing the array to the adapter.
     */
    private int[] selectPayType = new int[]{0, 0, 0, 0};
    /**
     * Flower purchase mode. 1 is plain flowers with the selected voucher. 2 is a welfare item not
     * yet bought, which adds actionNum and action type 7 to the order. 3 is a welfare item already
     * bought, sent with no voucher.
     */
    private int isChooseFuliType = 1;
    /**
     * Welfare items from getFuliSucess; an empty list means none. Its size shifts the adapter
     * index mapping in selectFlowerData.
     */
    private List<ChargeWelfareData> fuliDataList = new ArrayList<>();
    /**
     * giveNum of the chosen welfare item. goToPay copies it into actionNumSet only for welfare
     * mode 2.
     */
    private int actionNum = 0;
    /**
     * 0 means a basket bought for the user. Non-zero means a gift for friends, which switches
     * selectBasketData to the friend list, multiplies the price by sendFriendBasketCount and picks
     * the share type in refreshUserInfo.
     */
    private int typeChangeBasket = 0;
    /**
     * Number of friends a basket or ticket gift is for. It multiplies the shown price and becomes
     * the order quantity in onGteBasktRealData.
     */
    private int sendFriendBasketCount = 0;
    private int sendFriendTicketsCount = 0;
    private int typeChangeTicket = 0;
    /**
     * Item to preselect in the adapter; -1 means none. It starts from the "choosePos" extra, is
     * clamped in getIntentData, and is set to 1 when returning to baskets or to 0 after the coupon
     * page. getFuliSucess applies the welfare default only while it is -1.
     */
    private int chooseFromIntent = -1;
    public static final String IS_NEED_REFRESH = "is_refresh";
    /**
     * True when the basket list contains goods 13013; getData then shows imgBasketNew.
     */
    private boolean isHaveWeek = false;
    /**
     * isChargeFriend means the other tab is paying for another account. isChargePassed means that
     * account's nickname was verified. goToPay refuses the order when the first is true and the
     * second is false.
     */
    boolean isChargePassed = false;
    boolean isChargeFriend = false;
    /**
     * Welfare quantity actually sent with an order. goToPay zeroes it and then sets it only for
     * welfare mode 2.
     */
    private int actionNumSet = 0;
    public static final String IS_BACK = "is_back";
    public static final String IS_BOTTOM = "is_bottom";
    @BindView(R.id.iv_user_head)
    CircleImageView imgUserHead;
    @BindView(R.id.tv_user_name)
    TextView txtUserName;
    @BindView(R.id.tv_user_level)
    TextView txtUserLevel;
    @BindView(R.id.tv_user_juan)
    TextView txtQuanCount;
    @BindView(R.id.tv_user_flower)
    TextView txtFlowerCount;
    @BindView(R.id.tv_user_rainbow)
    TextView txtRainbowCount;
    @BindView(R.id.txt_basket_endtime)
    TextView txtBasketEndTimeCount;
    @BindView(R.id.flower_txt)
    TextView txtFlower;
    @BindView(R.id.basket_txt)
    TextView txtBasket;
    @BindView(R.id.other_txt)
    TextView txtOther;
    @BindView(R.id.ticket_txt)
    TextView txtTicket;
    @BindView(R.id.rechargeshop_pay_btm_txt)
    TextView txtPayBtm;
    @BindView(R.id.rechargeshop_paycount_txt)
    TextView txtPayCount;
    @BindView(R.id.basket_img_new)
    ImageView imgBasketNew;
    //广告
    @BindView(R.id.shop_revision_advert_one)
    LinearLayout advOneLL;
    @BindView(R.id.shop_revision_advert_two)
    LinearLayout advTwoLL;
    @BindView(R.id.tv_one_adver)
    ImageView advOneImg;
    @BindView(R.id.tv_two_left)
    ImageView advTwoLeftImg;
    @BindView(R.id.tv_two_right)
    ImageView advTwoRightImg;
    //数据集
    List<CountData> flowerListCountData;
    List<CountData> otherListCountData;
    List<DWebConfig.GoodsBean> baseketListCountData;
    List<DWebConfig.GoodsBean> baseketForFriendListCountData;
    List<ChargeData> flowerChargeDataList;
    List<ChargeData> fuliChargeDataList;
    List<ChargeData> otherChargeDataList;
    List<ChargeData> baseketChargeDataList;
    @BindView(R.id.rechargeshop_main_recycleview)
    RecyclerView recyclerViewMain;
    RechargeShopMainAdapter rechargeShopAdapter;
    public ShopRevisionPresenter mRevisionPresenter;
    /**
     * Last voucher response. Its first list entry gives the default voucher in reSetChooseData and
     * onGetVoucherSucess.
     */
    private DVoucher dVoucher;
    @BindView(R.id.tv_notice_content)
    MarqueTextView txtNotice;
    ShareFriendsDialog shareFriendsDialog;
    /**
     * Pay method type copied from the selected charge data entry. A value of 4 makes setPrice
     * check the rainbow balance. reSetChooseData resets it to 14.
     */
    private int payTye;
    private List<ChargeData> ticketsChargeDataList;
    private List<DWebConfig.GoodsBean> ticketsListCountData;
    TicketMessageData ticketMessageData;
    /**
     * Ticket description handed to the adapter as basket content during initProductData.
     */
    TicketMessageData.DescBean descBean;
    /**
     * Success page content. setPayFinishInfo fills it just before payment. A non-empty title makes
     * the post-payment refresh open PayFinishPage instead of a popup or toast. It is replaced with
     * a blank instance on tab switches, after the coupon page and when PayFinishPage returns.
     */
    public PaySucessInfo paySucessInfo = new PaySucessInfo();
    /**
     * Guards against launching PayFinishPage twice; onActivityResult clears it when that page
     * returns.
     */
    boolean isIntent = false;

    /**
     * Reloads the header from the global login data. When isNeedTheMsg is set, it also runs the
     * post-payment flow: share dialog, prompt or success page, adapter reset and voucher reload.
     * It does nothing at all when no user is logged in.
     */
    public void refreshUserInfo(String msg, boolean isNeedTheMsg, String shareId) {
        if (MyApplication.userData == null)
            return;
        if (MyApplication.userData.login == null)
            return;
        String nickNamePart1 = MyApplication.userData.login.nickName;
        txtUserName.setText(nickNamePart1);
        // The avatar is loaded with an 8dp corner radius converted to pixels.
        ImageLoad.getInstance().loadImage(this, 3, MyApplication.userData.login.facePath, imgUserHead, SizeUtils.dp2px(this, 8), true);
        String txtUdtaUserLever1 = OrgUtils.getString(R.string.dialog_paymentmessage_lv) + MyApplication.userData.login.tatolmoney;
        txtUserLevel.setText(txtUdtaUserLever1);
        Drawable shopUpDrawFlower = ContextCompat.getDrawable(this, R.mipmap.user_flower);
        // The compound drawables need explicit bounds, so each icon is fixed at 15dp square before
        // being attached.
        shopUpDrawFlower.setBounds(0, 0, SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 15));
        txtFlowerCount.setCompoundDrawables(shopUpDrawFlower, null, null, null);
        txtFlowerCount.setText(MyApplication.userData.login.restFlowers);
        Drawable shopUpDraw = ContextCompat.getDrawable(this, R.mipmap.user_rainbow);
        shopUpDraw.setBounds(0, 0, SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 15));
        txtRainbowCount.setCompoundDrawables(shopUpDraw, null, null, null);
        txtRainbowCount.setText(StringUtils.numberToStr(MyApplication.userData.login.restRainbow));
        // A timeline of 0 means no basket, so the expiry line is hidden.
        if (MyApplication.userData.login.flowerBasketTimeline == 0) {
            txtBasketEndTimeCount.setVisibility(View.GONE);
        } else {
            txtBasketEndTimeCount.setVisibility(View.VISIBLE);
            // The timeline is in seconds, so it is scaled to milliseconds before formatting as a
            // yyyy-MM-dd date.
            long apliBasketEndTime = MyApplication.userData.login.flowerBasketTimeline * 1000L;
            String dateBasket = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(apliBasketEndTime);
            // Remaining days choose the style. At 0 or below, red text shows the expiry date.
            // Above 7, grey text shows the end date. From 1 to 7, orange text shows the day count;
            // for example, 3 days replaces {$day} with 3.
            if (MyApplication.userData.login.flowersBasketRest <= 0) {
                txtBasketEndTimeCount.setTextColor(OrgUtils.getColor(R.color.text_color_E2374C));
                txtBasketEndTimeCount.setText(MessageFormat.format("{0} {1} {2}",
                        OrgUtils.getString(R.string.basket_have_out_of_time),
                        dateBasket, OrgUtils.getString(R.string.end_up_time)));
            } else if (MyApplication.userData.login.flowersBasketRest > 7) {
                txtBasketEndTimeCount.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                txtBasketEndTimeCount.setText(MessageFormat.format("{0} {1} {2}"
                        , OrgUtils.getString(R.string.basket_finishtime),
                        dateBasket, OrgUtils.getString(R.string.basket_overtime)));
            } else {
                txtBasketEndTimeCount.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                String basketDayNoleft = OrgUtils.getString(R.string.basket_time_lower_seven).replace("{$day}",
                        MyApplication.userData.login.flowersBasketRest + "");
                txtBasketEndTimeCount.setText(basketDayNoleft);
            }
        }
        // Opening the success page is deferred until after reSetChooseData, so the screen behind
        // it already shows the reset defaults.
        boolean isPayFinish = false;
        if (isNeedTheMsg) {
            // Any tab other than flowers: close both dialogs first, then decide what to show for
            // the finished purchase.
            if (chooseTabIndex != 0) {
                cancelDialog();
                cancelLoadingDialog();
                // A friend gift with a share id opens the share dialog. Basket gift type 1 maps to
                // share type 0, type 2 to share type 1 and any other value to share type 3.
                // Tickets use share type 2.
                if (chooseTabIndex == 1 && typeChangeBasket != 0
                        && !TextUtils.isEmpty(shareId)) {
                    if (typeChangeBasket == 1) {
                        share(sendFriendBasketCount, shareId, 0);
                    } else if (typeChangeBasket == 2) {
                        share(sendFriendBasketCount, shareId, 1);
                    } else {
                        share(sendFriendBasketCount, shareId, 3);
                    }
                    typeChangeBasket = 1;
                    rechargeShopAdapter.setTypeChangeBasket(typeChangeBasket);
                } else if (chooseTabIndex == 3 && typeChangeTicket != 0
                        && !TextUtils.isEmpty(shareId)) {
                    share(sendFriendTicketsCount, shareId, 2);
                } else if (!TextUtils.isEmpty(msg)) {
                    if (TextUtils.isEmpty(paySucessInfo.title)) {
                        popBasketPrompt(msg);
                    } else {
                        // Keeps the text from 有效期 through the first 日 after it; without such a
                        // 日 the content is left as it is.
                        if (msg.contains("有效期")) {
                            int start = msg.indexOf("有效期");
                            int end = msg.indexOf("日", start) + 1;
                            if (end > start) {
                                paySucessInfo.Content = msg.subSequence(start, end).toString();
                            }
                        }
                        isPayFinish = true;
                    }
                } else if (!TextUtils.isEmpty(paySucessInfo.title)) {
                    isPayFinish = true;
                }
                // Friend counts are cleared, so a later self purchase is not multiplied by them.
                sendFriendBasketCount = 0;
                sendFriendTicketsCount = 0;
                if (rechargeShopAdapter != null) {
                    // After a basket bought for the user, the adapter preselects entry 1. For
                    // goods 13013 the basket status is reset to 0 in the adapter.
                    if (chooseTabIndex == 1 && typeChangeBasket == 0) {
                        chooseFromIntent = 1;
                        if (goodsInfo.goodsId.equals("13013")) {
                            basketStatusValue = 0;
                            rechargeShopAdapter.setBasketStatus(basketStatusValue);
                        }
                        rechargeShopAdapter.setChooseFromIntent(chooseFromIntent);
                        rechargeShopAdapter.notifyLayout(isChargeFriend, true);
                    } else
                        rechargeShopAdapter.notifyLayout(isChargeFriend, false);
                }
                // The voucher reload receives the message with refresh flag false on these tabs.
                // The flower tab below passes true instead.
                if (mRevisionPresenter != null)
                    mRevisionPresenter.getVoucher(msg, false);
            } else {
                if (rechargeShopAdapter != null) {
                    rechargeShopAdapter.notifyLayout(isChargeFriend, false);
                }
                mRevisionPresenter.getVoucher(msg, true);
            }
        }
        // Always resets the default selections and prices, whether or not a message was shown.
        reSetChooseData();
        if (isPayFinish) {
            intentPayFinish();
        }
    }

    /**
     * Entry point after a purchase. A non-empty message also checks the app-market status and, if
     * allowed, shows the market dialog. Errors from that check are only printed.
     */
    public void refreshShopPager(String msg, String shareId) {
        refreshUserInfo(msg, true, shareId);
        try {
            if (!TextUtils.isEmpty(msg)) {
                AppMarketStatus appMarketStatus = new AppMarketStatus();
                appMarketStatus.setOnGetStatusFinishEvent(new AppMarketStatus.OnGetStatusFinishEvent() {
                    @Override
                    public void canShowPop() {
                        new ToMarketDialog(RechargeShopActivity.this).showDialog();
                    }
                });
                appMarketStatus.getMarketStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same market check, but using this activity as the listener, so canShowPop below handles the
     * result.
     */
    private void isShowPopComm() {
        AppMarketStatus appMarketStatus = new AppMarketStatus();
        appMarketStatus.setOnGetStatusFinishEvent(this);
        appMarketStatus.getMarketStatus();
    }

    private void popBasketPrompt(String msg) {
        new PopBuyBasketSuccess(this, msg).showDialog();
    }

    /**
     * Shows a welfare reload's message. A success title sends it to PayFinishPage; otherwise the
     * text is shown as a toast. With no message, the page still opens when a title exists.
     */
    private void payFinishShowMag(String msg) {
        cancelDialog();
        cancelLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(paySucessInfo.title)) {
                // keep only the validity period part of the message
                if (msg.contains("有效期")) {
                    int start = msg.indexOf("有效期");
                    int end = msg.indexOf("日", start) + 1;
                    if (end > start) {
                        paySucessInfo.Content = msg.subSequence(start, end).toString();
                    }
                }
                intentPayFinish();
            } else {
                showMsg(msg);
            }
        } else if (!TextUtils.isEmpty(paySucessInfo.title)) {
            intentPayFinish();
        }
    }

    /**
     * Starts PayFinishPage with paySucessInfo for PAYFINISH_CODE. isIntent blocks repeats until
     * onActivityResult clears it.
     */
    private void intentPayFinish() {
        if (!isIntent) {
            cancelDialog();
            cancelLoadingDialog();
            isIntent = true;
            Intent intent = new Intent(this, PayFinishPage.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(PaySucessContant.INTENTKEY_SUCESSINFO, paySucessInfo);
            intent.putExtras(bundle);
            startActivityForResult(intent, PaySucessContant.PAYFINISH_CODE);
        }
    }

    /**
     * Runs when GiftCouponsActivity returns 2308. It switches to the flower tab, drops any friend
     * purchase state and makes the adapter preselect entry 0 with vouchers enabled. The welfare
     * list is then re-sent so it survives the relayout.
     */
    public void backFromQuan() {
        chooseFromIntent = 0;
        if (chooseTabIndex != 0) {
            chooseTabIndex = 0;
            setChangeTabs(true);
        }
        sendFriendBasketCount = 0;
        typeChangeBasket = 0;
        sendFriendTicketsCount = 0;
        typeChangeTicket = 0;
        isChargeFriend = false;
        isChargePassed = false;
        nickName = "";
        hideInputWindow();
        paySucessInfo = new PaySucessInfo();
        rechargeShopAdapter.setChooseFromIntent(chooseFromIntent);
        rechargeShopAdapter.setIsHaveQuan(true);
        rechargeShopAdapter.notifyLayout(isChargeFriend, true);
        if (fuliDataList != null && fuliDataList.size() > 0) {
            rechargeShopAdapter.setFuliData(fuliDataList);
        }
    }

    /**
     * Resets all four tab labels to white and grey, then highlights the selected one. The adapter
     * type is set to the tab index. init passes false because refreshUserInfo runs reSetChooseData
     * right after.
     */
    private void setChangeTabs(boolean isNeedReSetData) {
        txtFlower.setBackgroundResource(R.color.white);
        txtBasket.setBackgroundResource(R.color.white);
        txtOther.setBackgroundResource(R.color.white);
        txtTicket.setBackgroundResource(R.color.white);
        txtFlower.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
        txtBasket.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
        txtOther.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
        txtTicket.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
        if (chooseTabIndex == 0) {
            txtFlower.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            txtFlower.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (rechargeShopAdapter != null)
                rechargeShopAdapter.setType(0);
        } else if (chooseTabIndex == 1) {
            txtBasket.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            txtBasket.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (rechargeShopAdapter != null)
                rechargeShopAdapter.setType(1);
        } else if (chooseTabIndex == ORDER) {
            txtOther.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            txtOther.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (rechargeShopAdapter != null)
                rechargeShopAdapter.setType(2);
        } else if (chooseTabIndex == 3) {
            txtTicket.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            txtTicket.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (rechargeShopAdapter != null)
                rechargeShopAdapter.setType(3);
        }
        if (isNeedReSetData)
            reSetChooseData();
    }

    private void initProductData() {
        // Nested scrolling is off and FullyLinearLayoutManager is used because the list sits
        // inside mScrollView. Change animations are off, so notifyItemChanged redraws rows without
        // the cross-fade.
        recyclerViewMain.setNestedScrollingEnabled(false);
        recyclerViewMain.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerViewMain.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerViewMain.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter receives the list references built by getData, so getData must run before
        // this method.
        rechargeShopAdapter = new RechargeShopMainAdapter(chooseTabIndex, flowerListCountData,
                otherListCountData, baseketListCountData, flowerChargeDataList, otherChargeDataList,
                baseketChargeDataList, fuliChargeDataList, baseketForFriendListCountData, ticketsListCountData,
                ticketsChargeDataList);
        rechargeShopAdapter.setChangeEvent(this);
        rechargeShopAdapter.setChooseFromIntent(chooseFromIntent);
        rechargeShopAdapter.setBasketContent(descBean);
        rechargeShopAdapter.setBasketStatus(basketStatusValue);
        recyclerViewMain.setAdapter(rechargeShopAdapter);
        mScrollView.SetOnYChangeEvent(new BCScrollViewNestOut.onYChange() {
            @Override
            public void OnDo(int yPosition) {
                // Any scroll below the top hides the soft keyboard.
                if (yPosition > 0) {
                    hideInputWindow();
                }
            }
        });
    }

    @OnClick({R.id.tv_one_adver, R.id.tv_two_left, R.id.tv_two_right
            , R.id.rechargeshop_pay_btm_txt, R.id.rechargeshop_main_noticell, R.id.tv_user_juan
            , R.id.flower_txt, R.id.basket_txt, R.id.other_txt, R.id.ticket_txt})
    @Override
    public void onClick(View v) {
        // The single advert and the left of two adverts both open the first ShopPic link; the
        // right advert opens the second. All three need a non-empty url.
        if (v.getId() == R.id.tv_one_adver) {
            if (shopPic != null && shopPic.size() > 0) {
                if (!TextUtils.isEmpty(shopPic.get(0).url)) {
                    Intent mIntent = new Intent(this, BaseWebActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("extra_bundle", new TranBundleData(2, shopPic.get(0).url, OrgUtils.getString(com.cjj.R.string.app_name)));
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            }
        } else if (v.getId() == R.id.tv_two_left) {
            if (shopPic != null && shopPic.size() > 0) {
                if (!TextUtils.isEmpty(shopPic.get(0).url)) {
                    Intent mIntent = new Intent(this, BaseWebActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("extra_bundle", new TranBundleData(2, shopPic.get(0).url, OrgUtils.getString(com.cjj.R.string.app_name)));
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            }
        } else if (v.getId() == R.id.tv_two_right) {
            if (shopPic != null && shopPic.size() > 1) {
                if (!TextUtils.isEmpty(shopPic.get(1).url)) {
                    Intent mIntent = new Intent(this, BaseWebActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("extra_bundle", new TranBundleData(2, shopPic.get(1).url, OrgUtils.getString(com.cjj.R.string.app_name)));
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            }
        } else if (v.getId() == R.id.rechargeshop_pay_btm_txt) {
            goToPay();
        } else if (v.getId() == R.id.tv_user_juan) {
            Intent it = new Intent(this, GiftCouponsActivity.class);
            // Request code 2308 is matched in onActivityResult, together with result code 2308, to
            // call backFromQuan.
            startActivityForResult(it, 2308);
        } else if (v.getId() == R.id.rechargeshop_main_noticell) {
            if (TextUtils.isEmpty(notictUrl))
                return;
            Intent intent = new Intent(this, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, notictUrl, OrgUtils.getString(this, com.cjj.R.string.app_name)));
            bundle.putBoolean("is_need_share", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.getId() == R.id.flower_txt) {
            if (chooseTabIndex != 0) {
                chooseTabIndex = 0;
                setChangeTabs(true);
            }
            chooseFromIntent = -1;
            sendFriendBasketCount = 0;
            typeChangeBasket = 0;
            sendFriendTicketsCount = 0;
            typeChangeTicket = 0;
            isChargeFriend = false;
            isChargePassed = false;
            nickName = "";
            if (rechargeShopAdapter != null)
                rechargeShopAdapter.notifyLayout(isChargeFriend, false);
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        } else if (v.getId() == R.id.basket_txt) {
            if (chooseTabIndex != 1) {
                chooseTabIndex = 1;
                setChangeTabs(true);
            }
            // The basket tab preselects entry 1 and relayouts with the second notifyLayout flag
            // set; the other tabs clear the preselection.
            chooseFromIntent = 1;
            sendFriendBasketCount = 0;
            typeChangeBasket = 0;
            sendFriendTicketsCount = 0;
            typeChangeTicket = 0;
            isChargeFriend = false;
            isChargePassed = false;
            nickName = "";
            if (rechargeShopAdapter != null) {
                rechargeShopAdapter.setTypeChangeBasket(typeChangeBasket);
                rechargeShopAdapter.setChooseFromIntent(chooseFromIntent);
                rechargeShopAdapter.notifyLayout(isChargeFriend, true);
            }
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        } else if (v.getId() == R.id.other_txt) {
            if (chooseTabIndex != ORDER) {
                chooseTabIndex = ORDER;
                setChangeTabs(true);
            }
            chooseFromIntent = -1;
            sendFriendBasketCount = 0;
            typeChangeBasket = 0;
            sendFriendTicketsCount = 0;
            typeChangeTicket = 0;
            isChargeFriend = false;
            isChargePassed = false;
            nickName = "";
            if (rechargeShopAdapter != null) {
                rechargeShopAdapter.notifyLayout(isChargeFriend, false);
            }
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        } else if (v.getId() == R.id.ticket_txt) {
            if (chooseTabIndex != 3) {
                chooseTabIndex = 3;
                setChangeTabs(true);
            }
            chooseFromIntent = -1;
            sendFriendBasketCount = 0;
            typeChangeTicket = 0;
            typeChangeBasket = 0;
            isChargeFriend = false;
            isChargePassed = false;
            nickName = "";
            if (rechargeShopAdapter != null) {
                rechargeShopAdapter.setTypeChangeTickets(typeChangeTicket);
                rechargeShopAdapter.notifyLayout(isChargeFriend, false);
            }
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        }
    }

    /**
     * Maps the "tab" extra to a tab index and clamps the "choosePos" extra. "others" and "tickets"
     * apply only when their label is visible. An index at or beyond the tab's list size becomes
     * -1; for example, "basket" with choosePos 5 and three baskets gives -1.
     */
    private void getIntentData() {
        String intentTag = getIntent().getStringExtra("tab");
        chooseFromIntent = getIntent().getIntExtra("choosePos", -1);
        if (!TextUtils.isEmpty(intentTag)) {
            if (intentTag.equals("flower")) {
                chooseTabIndex = 0;
            } else if (intentTag.equals("basket")) {
                chooseTabIndex = 1;
            } else if (intentTag.equals("others")) {
                if (txtOther.getVisibility() == View.VISIBLE)
                    chooseTabIndex = ORDER;
            } else if (intentTag.equals("tickets") && txtTicket.getVisibility() == View.VISIBLE) {
                chooseTabIndex = 3;
            }
        }
        if (chooseTabIndex == 0) {
            if (chooseFromIntent >= flowerListCountData.size())
                chooseFromIntent = -1;
        } else if (chooseTabIndex == 1) {
            if (chooseFromIntent >= baseketListCountData.size())
                chooseFromIntent = -1;
        } else if (chooseTabIndex == ORDER) {
            if (chooseFromIntent >= otherListCountData.size())
                chooseFromIntent = -1;
        } else if (chooseTabIndex == 3) {
            if (chooseFromIntent >= ticketsListCountData.size())
                chooseFromIntent = -1;
        }
        if (chooseFromIntent <= -1)
            chooseFromIntent = -1;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the YiBaoPayActivity launched by orderYeepay. Result 1 refreshes the shop
        // without a message.
        if (requestCode == 0 && resultCode == 1) {
            refreshShopPager("", "");
        } else if (requestCode == PaySucessContant.PAYFINISH_CODE) {//支付成功的界面返回
            isIntent = false;
            paySucessInfo = new PaySucessInfo();
        } else if (requestCode == 2308 && resultCode == 2308) {
            backFromQuan();
        }
    }

    @Override
    public void getIsShowTickets(TicketMessageData ticketMessageData, BasketStatusData basketStatusData) {
        if (rechargeshopLoading != null)
            rechargeshopLoading.setVisibility(View.GONE);
        if (ticketMessageData == null) {
            chooseTabLL.setWeightSum(2);
            chooseTabTicketLL.setVisibility(View.GONE);
        } else {
            if (ticketMessageData.getIsShow() == 0) {
                //隐藏星愿票入口
                chooseTabLL.setWeightSum(2);
                chooseTabTicketLL.setVisibility(View.GONE);
            }
            descBean = ticketMessageData.getDesc();
        }
        this.ticketMessageData = ticketMessageData;
        if (basketStatusData != null) {
            basketStatusValue = basketStatusData.is_show;
        }
        init();
    }

    /**
     * Order matters: getData fills the lists, getIntentData clamps against their sizes,
     * setChangeTabs and refreshUserInfo set the defaults, and initProductData builds the adapter
     * from those lists. Only then are the asynchronous presenter requests sent.
     */
    @Override
    protected void init() {
        super.init();
        getData();
        isNeedRefresh = getIntent().getBooleanExtra(IS_NEED_REFRESH, false);
        getIntentData();
        setChangeTabs(false);
        refreshUserInfo("", false, "");
        initProductData();
        mRevisionPresenter.getShopAdPic();
        mRevisionPresenter.getVoucher("", false);
        mRevisionPresenter.getFirstChargEEntry();
        mRevisionPresenter.getFuliData("", true);
        if (isNeedRefresh) {
            mRevisionPresenter.getRefreshResult(null);
        }
        mRevisionPresenter.getShopTips();
    }

    /**
     * Replaces the empty lists from onCreate with the presenter's data. The count and charge lists
     * are keyed by tab index, with 4 for welfare charge data, and ticket goods depend on
     * ticketMessageData. Does nothing without a presenter.
     */
    private void getData() {
        if (mRevisionPresenter == null)
            return;
        flowerListCountData = mRevisionPresenter.getCountData(0);
        otherListCountData = mRevisionPresenter.getCountData(ORDER);
        baseketListCountData = mRevisionPresenter.getShopBasketGoodList();
        baseketForFriendListCountData = mRevisionPresenter.getShopBasketFriendGoodList();
        ticketsListCountData = mRevisionPresenter.getShopTicketsGoodList(ticketMessageData);
        flowerChargeDataList = mRevisionPresenter.getChargeData(0);
        otherChargeDataList = mRevisionPresenter.getChargeData(ORDER);
        baseketChargeDataList = mRevisionPresenter.getChargeData(1);
        fuliChargeDataList = mRevisionPresenter.getChargeData(4);
        ticketsChargeDataList = mRevisionPresenter.getChargeData(3);
        for (int i = 0; i < baseketListCountData.size(); i++) {
            if (baseketListCountData.get(i).goodsId.equals("13013")) {
                isHaveWeek = true;
                break;
            }
        }
        if (isHaveWeek) {
            imgBasketNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the IS_BACK flag, inflates the layout into the base activity's container and binds
     * views. The lists start empty so nothing reads null before init replaces them. The screen is
     * built only after getIsShowTickets answers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            back = savedInstanceState.getInt(IS_BACK, 0);
        }
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        view = (RelativeLayout) getLayoutInflater().inflate(R.layout.rechargeshop_main_activity, fill)
                .findViewById(R.id.rechargeshop_main_ll);
        ButterKnife.bind(this);
        setTitle(OrgUtils.getString(R.string.game_shop));
        titleTv.setTextSize(18);
        initLoadingPd();
        mRevisionPresenter = new ShopRevisionPresenter();
        mRevisionPresenter.attachView(this);
        flowerListCountData = new ArrayList<>();
        otherListCountData = new ArrayList<>();
        baseketListCountData = new ArrayList<>();
        flowerChargeDataList = new ArrayList<>();
        fuliChargeDataList = new ArrayList<>();
        otherChargeDataList = new ArrayList<>();
        baseketChargeDataList = new ArrayList<>();
        baseketForFriendListCountData = new ArrayList<>();
        ticketsListCountData = new ArrayList<>();
        ticketsChargeDataList = new ArrayList<>();
        // Preferences file named "pay_type_key" in the application context.
        spUtils = new SPUtils(MyApplication.AppContext, "pay_type_key");
        mRevisionPresenter.getIsShowTickets();
    }

    /**
     * Swaps the progress bar inside the loading view for the org_girl_loading drawable.
     */
    private void initLoadingPd() {
        ProgressBar mBar = (ProgressBar) rechargeshopLoading.findViewById(R.id.org_girl_loading__progressbar);
        mBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    /**
     * Plays the exit animation that mirrors the enter animation set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    /**
     * Validates login, the price array and the rainbow flag, then orders according to the tab.
     * Flowers and other go straight to buyGameShop with pay way 14. Baskets and tickets show the
     * operation dialog and wait for the presenter before buying.
     */
    public void goToPay() {
        if (price == null || MyApplication.userData == null)
            return;
        if (MyApplication.userData.login == null)
            return;
        if (price.length < 3)
            return;
        if (!isRainbowIsEnough)
            return;
        // coinType stays 1 only on the other tab; the flower tab sets 0. ShopUtils.GetCoinType
        // makes the final choice from the goods id.
        int cointype = 1;
        int useVoucherType = 0;
        int useVoucherCount = 0;
        String uid;
        boolean isFuli = false;
        chooseFromIntent = -1;
        actionNumSet = 0;
        actionTypeSet = 0;
        if (chooseTabIndex == 0) {
            if (price[0] == 0)
                return;
            uid = MyApplication.userData.login.uid;
            mGoodsNum = price[0];
            // In plain mode the voucher count is capped at the order size; for example, 10 flowers
            // with a count of 20 send 10.
            if (isChooseFuliType == 1) {
                if (mGoodsNum < voucherCount)
                    voucherCount = mGoodsNum;
                cointype = 0;
                useVoucherType = voucherType;
                useVoucherCount = voucherCount;
            } else if (isChooseFuliType == 2) {
                cointype = 0;
                isFuli = true;
                useVoucherCount = 0;
                useVoucherType = 0;
                actionNumSet = actionNum;
                actionTypeSet = 7;
            } else {
                cointype = 0;
            }
        } else if (chooseTabIndex == 1) {
            setOperatePrommpt(0);
            showLoadingDialog();
            // A basket for the user first checks for an existing basket through
            // getIsHaveAppleFlower. A gift goes straight to getBasketRealData(1). Both end in
            // onGteBasktRealData.
            if (typeChangeBasket == 0)
                getIsHaveAppleFlower();
            else if (mRevisionPresenter != null)
                mRevisionPresenter.getBasketRealData(1);
            return;
        } else if (chooseTabIndex == ORDER) {
            if (price[ORDER] == 0)
                return;
            // Paying for someone else needs a verified nickname. Otherwise the adapter marks the
            // field red and the order stops with a toast.
            if (isChargeFriend && !isChargePassed) {
                if (rechargeShopAdapter != null)
                    rechargeShopAdapter.setCheckRed();
                if (TextUtils.isEmpty(nickName)) {
                    showMsg(OrgUtils.getString(R.string.shop_choice_recharge_nicknamenull));
                } else {
                    showMsg(OrgUtils.getString(R.string.shop_choice_recharge_nicknamecheck));
                }
                return;
            }
            if (!TextUtils.isEmpty(chargeUid) && !!isChargeFriend) {
                uid = chargeUid;
            } else {
                uid = MyApplication.userData.login.uid;
            }
            mGoodsNum = price[ORDER];
        } else {
            // Tickets: getBasketRealData(3) ends in onGteBasktRealData, where any promptType other
            // than 1 follows the ticket branch.
            setOperatePrommpt(0);
            showLoadingDialog();
            if (mRevisionPresenter != null)
                mRevisionPresenter.getBasketRealData(3);
            return;
        }
        buyGameShop(14, cointype, mGoodsNum, uid, useVoucherType, useVoucherCount, isFuli ? 1 : 0);
    }

    private boolean isBasket() {
        boolean isBasket = false;
        if (ticketsListCountData != null && ticketsListCountData.size() > 0) {
            for (int i = 0; i < ticketsListCountData.size(); i++) {
                if (goodsInfo != null && ticketsListCountData.get(i).goodsId.equals(goodsInfo.goodsId)) {
                    isBasket = true;
                }
            }
        }
        if (goodsInfo != null)
            if (goodsInfo.goodsId.equals("13001") || goodsInfo.goodsId.equals("13003")
                    || goodsInfo.goodsId.equals("13006") || goodsInfo.goodsId.equals("13007")
                    || goodsInfo.goodsId.equals("13008") || goodsInfo.goodsId.equals("13009")
                    || goodsInfo.goodsId.equals("13013")) {
                isBasket = true;
            }
        return isBasket;
    }

    @Override
    public void selectFlowerData(int index, int voucherCount, int payType) {
        if (flowerListCountData == null || flowerChargeDataList == null || fuliDataList == null)
            return;
        if (payType < 0 || payType >= flowerChargeDataList.size())
            return;
        CountData mCountData = null;
        if (fuliDataList.size() == 0 && flowerListCountData.size() > index - 1) {
            //没有福利
            mCountData = flowerListCountData.get(index - 1);
            changeFlowerDataNoFuli(voucherCount);
        } else if (index <= fuliDataList.size()) {
            //福利
            ChargeWelfareData welfareData = fuliDataList.get(index - 1);
            // The welfare price is in hundredths, so a price of 600 becomes a count of 6.
            // goodsInfo is built from the welfare item, with its goods id used for both id fields.
            mCountData = new CountData(1, welfareData.getPrice() / 100, welfareData.desc);
            goodsInfo = new DWebConfig.GoodsBean(welfareData.name, welfareData.price, welfareData.desc,
                    welfareData.shortDesc, welfareData.goodsId, welfareData.goodsId, 1, new ArrayList<>());
            // Buy status 0 enables the welfare bonus (mode 2, giveNum). Any other status uses mode
            // 3 and clears the voucher and action number.
            if (welfareData.getBuyStatus() == 0) {
                actionNum = welfareData.giveNum;
                isChooseFuliType = 2;
            } else {
                isChooseFuliType = 3;
                this.voucherCount = 0;
                voucherType = 0;
                actionNum = 0;
            }
        } else {
            //最后的自定义
            if (flowerListCountData.size() > index - fuliDataList.size() - 2) {
                mCountData = flowerListCountData.get(index - fuliDataList.size() - 2);
            }
            changeFlowerDataNoFuli(voucherCount);
        }
        payTye = flowerChargeDataList.get(payType).type;
        if (mCountData != null) {
            setPrice(mCountData.count);
            if (price != null && price.length >= 3)
                price[0] = mCountData.count;
        }
    }

    /**
     * Uses the first welfare item with buy status 0 for price[0] and actionNum. If every item is
     * already bought, both keep their previous values.
     */
    public void changePriceFlower() {
        for (int i = 0; i < fuliDataList.size(); i++) {
            if (fuliDataList.get(i).getBuyStatus() == 0) {
                price[0] = fuliDataList.get(i).getPrice() / 100;
                actionNum = fuliDataList.get(i).giveNum;
                break;
            }
        }
    }

    /**
     * Maps payTye to an adapter pay slot: 2 to 0, 1 to 1, 10 to 2 and 4 to 3. Any other type
     * leaves the array as it was.
     */
    public void choosePayType() {
        if (selectPayType == null || rechargeShopAdapter == null)
            return;
        if (chooseTabIndex > selectPayType.length)
            return;
        if (payTye == 2) {
            selectPayType[0] = 0;
            selectPayType[1] = 0;
            selectPayType[2] = 0;
            selectPayType[3] = 0;
        } else if (payTye == 1) {
            selectPayType[0] = 1;
            selectPayType[1] = 1;
            selectPayType[2] = 1;
            selectPayType[3] = 1;
        } else if (payTye == 10) {
            selectPayType[0] = 2;
            selectPayType[1] = 2;
            selectPayType[2] = 2;
            selectPayType[3] = 2;
        } else if (payTye == 4) {
            selectPayType[0] = 3;
            selectPayType[1] = 3;
            selectPayType[2] = 3;
            selectPayType[3] = 3;
        }
        rechargeShopAdapter.setSelectPayType(selectPayType);
    }

    @Override
    public void clickMore(final boolean isFlower) {
        // Posted so the list is laid out before measuring. It then scrolls by the list's screen Y
        // minus 96dp, so the list top ends up 96dp below the screen top.
        recyclerViewMain.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                recyclerViewMain.getLocationOnScreen(location);
                if (mScrollView != null) {
                    if (isFlower && dVoucher != null && dVoucher.getList() != null
                            && dVoucher.getList().size() > 0) {
                        mScrollView.scrollBy(0, location[1] - SizeUtils.dp2px(RechargeShopActivity.this, 96));
                        return;
                    }
                    mScrollView.scrollBy(0, location[1] - SizeUtils.dp2px(RechargeShopActivity.this, 96));
                }
            }
        });
    }

    @Override
    public void setOperatePrommpt(int type) {
        if (mOperateProgress != null)
            mOperateProgress = null;
        mOperateProgress = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        mOperateProgress.setMessage(getPromptMsg(type));
        mOperateProgress.setCancelable(false);
        mOperateProgress.setCanceledOnTouchOutside(false);
    }

    @Override
    public void cancelLoadingDialog() {
        if (mOperateProgress != null && mOperateProgress.isShowing()) {
            mOperateProgress.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mOperateProgress != null && !mOperateProgress.isShowing())
            mOperateProgress.show();
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    /**
     * Type 0 gives the basket-info text, 1 the info text, ORDER the order-creation text and any
     * other value the generic operating text.
     */
    private String getPromptMsg(int type) {
        return OrgUtils.getString(type == 0 ? R.string.get_basket_real_info :
                type == 1 ? R.string.get_info_message : type == ORDER ? R.string.order_creat : R.string.operating);
    }

    /**
     * Resets each tab to its first item: pay type 14; the flower price from the first count or
     * from the welfare item; the first voucher; the first basket's config price/100; the first
     * other count; and the first ticket price/100. It then picks goodsInfo for the current tab and
     * redraws the price. Without a login it returns before the ticket and goodsInfo steps.
     */
    private void reSetChooseData() {
        if ((price == null || flowerListCountData == null || baseketListCountData == null
                || otherListCountData == null))
            return;
        if (price.length >= 3
                && flowerListCountData.size() >= 0 && baseketListCountData.size() >= 0
                && otherListCountData.size() >= 0) {
            payTye = 14;
            if (fuliDataList.size() == 0) {
                isChooseFuliType = 1;
                price[0] = flowerListCountData.get(0).count;
            } else {
                isChooseFuliType = 2;
                changePriceFlower();
            }
            voucherCount = 0;
            voucherType = 0;
            if (dVoucher != null) {
                if (dVoucher.getList() != null) {
                    if (dVoucher.getList().size() > 0) {
                        voucherCount = dVoucher.getList().get(0).getVoucherCount();
                        voucherType = dVoucher.getList().get(0).getVoucherType();
                    }
                }
            }
            int baseketMouthP = 0;
            DWebConfig.GoodsBean basketGoodsBean = null;
            chooseBaketIndex = 0;
            if (baseketListCountData != null && baseketListCountData.size() > 0) {
                // The basket price comes from the web config goods with the same id, not from the
                // list entry; for example, 1800 becomes 18.
                basketGoodsBean = getGoodsInfo(baseketListCountData.get(0).goodsId);
                if (basketGoodsBean != null)
                    baseketMouthP = basketGoodsBean.price / 100;
            }
            price[1] = baseketMouthP;
            price[ORDER] = otherListCountData.get(0).count;
            if (MyApplication.userData == null)
                return;
            if (MyApplication.userData.login == null)
                return;
            chargeUid = MyApplication.userData.login.uid;
            nickName = "";
            isChargePassed = false;
            int ticketPrice = 0;
            DWebConfig.GoodsBean ticketsBean = null;
            if (ticketsListCountData != null && ticketsListCountData.size() > 0) {
                ticketsBean = ticketsListCountData.get(0);
                if (ticketsBean != null) {
                    ticketPrice = ticketsBean.price / 100;
                }
            }
            // Basket and ticket tabs keep the previous goodsInfo when their first goods is
            // missing; the other tabs always use goods 13000.
            if (chooseTabIndex == 1) {
                if (basketGoodsBean != null) {
                    goodsInfo = basketGoodsBean;
                }
            } else if (chooseTabIndex == 3) {
                if (ticketsBean != null) {
                    goodsInfo = ticketsBean;
                }
            } else {
                goodsInfo = getGoodsInfo("13000");
            }
            price[3] = ticketPrice;
            // Redraws the label from the current tab's slot.
            setPrice(price[chooseTabIndex]);
        }
    }

    @Override
    public void hideInputWindow() {
        try {
            KeyboardUtils.hideSoftInput(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Other tab row chosen: always goods 13000, with the count from the row and the pay type from
     * the charge entry.
     */
    @Override
    public void selectOtherData(int index, int payType) {
        if (otherChargeDataList == null || otherListCountData == null)
            return;
        if (otherChargeDataList.size() < payType || payType < 0)
            return;
        if (otherListCountData.size() < index || index < 0)
            return;
        goodsInfo = getGoodsInfo("13000");
        payTye = otherChargeDataList.get(payType).type;
        setPrice(otherListCountData.get(index).count);
        if (price != null)
            price[ORDER] = otherListCountData.get(index).count;
        hideInputWindow();
    }


    @Override
    public void selectBasketData(int index, int payType, int typeChange, int count) {
        if (baseketChargeDataList == null || baseketListCountData == null)
            return;
        if (index < 0 || index >= baseketListCountData.size())
            return;
        if (payType < 0 || payType >= baseketChargeDataList.size())
            return;
        chooseBaketIndex = index;
        typeChangeBasket = typeChange;
        sendFriendBasketCount = count;
        if (typeChangeBasket == 0) {
            goodsInfo = getGoodsInfo(baseketListCountData.get(index).goodsId);
            payTye = baseketChargeDataList.get(payType).type;
            setPrice(baseketListCountData.get(index).price / 100);
            if (price != null && price.length >= 3)
                price[1] = baseketListCountData.get(index).price / 100;
        } else {
            goodsInfo = getGoodsInfo(baseketForFriendListCountData.get(index).goodsId);//需要给好友买的商品
            payTye = baseketChargeDataList.get(payType).type;
            setPrice(baseketForFriendListCountData.get(index).price / 100);
            if (price != null && price.length >= 3)
                price[1] = baseketForFriendListCountData.get(index).price / 100;
        }
    }

    @Override
    public void selectTickettData(int index, int payType, int typeChange, int count) {
        if (ticketsListCountData == null || ticketsChargeDataList == null)
            return;
        if (chooseBaketIndex < 0 || chooseBaketIndex >= ticketsListCountData.size())
            return;
        if (payType < 0 || payType >= ticketsChargeDataList.size())
            return;
        typeChangeTicket = typeChange;
        sendFriendTicketsCount = count;
        goodsInfo = ticketsListCountData.get(index);
        payTye = ticketsChargeDataList.get(payType).type;
        setPrice(ticketsListCountData.get(index).price / 100);
        if (price != null && price.length >= 3)
            price[3] = ticketsListCountData.get(index).price / 100;
    }

    @Override
    public void payForOther(boolean enable, boolean isCheck, String name) {
        isChargePassed = isCheck;
        isChargeFriend = enable;
        nickName = name;
        if (!enable)
            hideInputWindow();
    }

    @Override
    public void checkNickname(String name) {
        if (mRevisionPresenter == null)
            return;
        mRevisionPresenter.getFriendlyMessage(name);
        setOperatePrommpt(1);
        showLoadingDialog();
        hideInputWindow();
    }

    @Override
    public void getFriendlyMessageSuccess(PaymentFriendlyMessage friendlyMessage) {
        cancelLoadingDialog();
        if (friendlyMessage == null)
            return;
        try {
            if (rechargeShopAdapter == null)
                return;
            // Replacing chargeUid makes goToPay send the other tab order to this account. Marking
            // the adapter as passed and redrawing row 0 clears the red warning.
            chargeUid = friendlyMessage.getUid();
            nickName = friendlyMessage.getNickName();
            isChargePassed = true;
            rechargeShopAdapter.isChargePassed = true;
            rechargeShopAdapter.nickNameNeedRed = false;
            rechargeShopAdapter.notifyItemChanged(0);
            LayoutInflater inflater = LayoutInflater.from(this);
            new ApopPaymentFriendMessage(this, inflater, friendlyMessage).ShowDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getFriendlyMessageFail() {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(R.string.shop_choice_recharge_nicknamewrong));
    }

    @Override
    public void getFuliSucess(FirstChargeData firstChargeData, String msg, boolean isInit) {
        if (firstChargeData != null && firstChargeData.status == 1 && firstChargeData.mDataList != null
                && firstChargeData.mDataList.size() != 0) {
            fuliDataList = firstChargeData.mDataList;
            if (rechargeShopAdapter != null)
                rechargeShopAdapter.setFuliData(fuliDataList);
            if (chooseFromIntent == -1) {
                isChooseFuliType = 2;
                if (chooseTabIndex == 0) {
                    changePriceFlower();
                    voucherCount = 0;
                    voucherType = 0;
                    setPrice(price[chooseTabIndex]);
                    if (rechargeShopAdapter != null)
                        rechargeShopAdapter.notifyDataSetChanged();
                }
            }
            chooseFromIntent = -1;
            if (isInit) {
                cancelDialog();
                cancelLoadingDialog();
            } else {
                payFinishShowMag(msg);
            }
            return;
        }
        fuliDataList = new ArrayList<>();
        if (chooseTabIndex == 0 && flowerListCountData != null && flowerListCountData.size() > 0) {
            isChooseFuliType = 1;
            goodsInfo = getGoodsInfo("13000");
            actionNum = 0;
            setPrice(flowerListCountData.get(0).count);
            if (price != null && price.length >= 3)
                price[0] = flowerListCountData.get(0).count;
        }
        if (rechargeShopAdapter != null) {
            rechargeShopAdapter.setFuliData(null);
            rechargeShopAdapter.notifyDataSetChanged();
        }
        if (isInit) {
            cancelDialog();
            cancelLoadingDialog();
        } else {
            payFinishShowMag(msg);
        }
    }


    /**
     * Creates a server order for goodsInfo. typeFlag 0 continues to orderYeepay and ORDER to
     * thirdPay. A failed order creation does nothing here.
     */
    public void getPayOrderNumber(final String uid, final int coinType, int count, final int typeFlag
            , final int voucherType, final int voucherCount) {
        CreateOrder createOrder = new CreateOrder(this);
        createOrder.getOrderNumber(uid, goodsInfo.goodsId, StringUtils.numberToStr(count),
                ShopUtils.GetCoinType(goodsInfo.goodsId, coinType),
                ShopUtils.getPayType(typeFlag), voucherType, voucherCount, actionNumSet, actionTypeSet, 0, 0, 0, 0, "").setOrderFinishEvent(new OnCreateOrderFinishEvent() {
            @Override
            public void onGetOrderNumber(OrderNumber mORder) {
                if (typeFlag == 0) {
                    orderYeepay(uid, coinType, mORder);
                } else if (typeFlag == ORDER) {
                    thirdPay(mORder);
                }
            }

            @Override
            public void onGetOrderNumberFail(int type, String failReason) {

            }
        });
    }

    private OrderNumber orderNumber;

    private void thirdPay(OrderNumber mOrder) {
        // Stored so onRequestPermissionsResult can retry this payment after the permission is
        // granted.
        orderNumber = mOrder;
        ThirdPayInfo thirdPayInfo = new ThirdPayInfo(this);
        thirdPayInfo.setPaySucessBack(new ThirdPayInfo.PaySucessBack() {
            @Override
            public void onSucess(QueryOrderBean bean) {
                // Only a status of 1 triggers the presenter refresh that ends in
                // onGetRefreshResultSuccess; failures show their text as a toast.
                if (bean.getStatus() == 1) {
                    if (mRevisionPresenter == null)
                        return;
                    mRevisionPresenter.getRefreshResult(bean);
                }
            }

            @Override
            public void onFail(String msg) {
                if (!TextUtils.isEmpty(msg))
                    showMsg(msg);
            }
        });
        thirdPayInfo.startMeizuPay(mOrder);
    }

    /**
     * Passes the order to YiBaoPayActivity as a JSON string plus the coin type and payee. The
     * result returns as request 0 in onActivityResult.
     */
    public void orderYeepay(String payeeUid, final int coinType, OrderNumber mOrder) {
        Intent intent = new Intent(this, YiBaoPayActivity.class);
        JSONObject object = new JSONObject();
        intent.putExtra("coin_type", coinType + "");
        intent.putExtra("payee_uid", payeeUid);
        orderID = mOrder.orderId;
        try {
            if (coinType == 1) {
                // Coin type 1 overwrites the name on goodsInfo itself, which is the bean held in
                // the global config when it came from getGoodsInfo.
                goodsInfo.name = OrgUtils.getString(R.string.revision_shop_rainbow_charge);
                object.put("good_name", goodsInfo.name);
            } else {
                object.put("good_name", goodsInfo.name);
            }
            object.put("good_descmin", goodsInfo.desc);
            object.put("price", mOrder.goodsPrice);
            object.put("good_id", goodsInfo.goodsId);
            object.put("good_num", mGoodsNum);
            object.put("order_id", mOrder.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent.putExtra("good_info", object.toString());
        startActivityForResult(intent, 0);
    }

    private void useRainbow(String goodsId, int goodsNum) {
        if (MyApplication.userData.login == null || TextUtils.isEmpty(goodsId) || ShopUtils.getType(goodsId) < 0) {
            showMsg(OrgUtils.getString(R.string.user_info_error));
            return;
        }
        initShowLog();
        // Goods type 7 sends the quantity with no goods id. Other goods send the id, with the
        // quantity and action type only for friend gifts.
        if (ShopUtils.getType(goodsId) == 7) {
            mRevisionPresenter.getRainbowBuyResult(0, goodsNum, "", voucherType, voucherCount, 0);
        } else {
            if (typeChangeBasket != 0) {
                mRevisionPresenter.getRainbowBuyResult(1, goodsNum, goodsId, voucherType,
                        voucherCount, actionTypeSet);
            } else {
                mRevisionPresenter.getRainbowBuyResult(1, 0, goodsId, voucherType, voucherCount, 0);
            }
        }
    }


    /**
     * @param payWay 1 Alipay, 2 WeChat, 3 Yeepay order, 4 rainbow, 10 QQ, 14 third-party order
     * @param isFuli 1 when a first-charge welfare item is bought
     */
    private void buyGameShop(int payWay, int coinType, int numberGoods, String uid
            , int useVoucherType, int useVoucherCount, int isFuli) {
        // Rejects the order when offline or when the quantity is outside 1 to 50000. Otherwise it
        // logs an analytics event with price times quantity and fills the success info before
        // dispatching on payWay.
        if (!NetworkUtils.isConnected(this)) {
            showMsg(OrgUtils.getString(R.string.network_abnormal));
            return;
        }
        if (numberGoods <= 0) {
            showMsg(OrgUtils.getString(R.string.charge_count_not_zero));
            return;
        }
        if (numberGoods > 50000) {
            showMsg(OrgUtils.getString(R.string.recharge_limite));
            return;
        } else {
            try {
                OrgSensors.appBuyCoinC(this, "", goodsInfo.price * numberGoods,
                        payWay, numberGoods, goodsInfo.goodsId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The success info must be filled before payment, because every result path reads
            // paySucessInfo.title to decide whether to open PayFinishPage.
            setPayFinishInfo(coinType, numberGoods, useVoucherType, useVoucherCount);
            switch (payWay) {
                case 1:
                    AlipayClient alipayClient = new AlipayClient(this, coinType, goodsInfo.name, goodsInfo.desc,
                            goodsInfo.price, goodsInfo.goodsId, numberGoods, uid, useVoucherType, useVoucherCount, actionNumSet, actionTypeSet, 0, 0, 0, isFuli, "");
                    alipayClient.alipayCientPay();
                    alipayClient.setOnFinish(new AlipayClient.OnFinish() {
                        @Override
                        public void isOnFinish(QueryOrderBean bean) {
                            try {
                                // A finished Alipay payment refreshes the shop with the server's
                                // success text, or a default text, plus any share id.
                                if (bean.getData() != null) {
                                    String infoBuyFinished = bean.getData().getSuccessInfo();
                                    String shareId = bean.getData().getInfoBean() != null
                                            && !TextUtils.isEmpty(bean.getData().getInfoBean().getShareId()) ?
                                            bean.getData().getInfoBean().getShareId() : "";
                                    infoBuyFinished = TextUtils.isEmpty(infoBuyFinished) ? OrgUtils.getString(R.string.buy_game_tip7) : infoBuyFinished;
                                    refreshShopPager(infoBuyFinished, shareId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void isOnFail(String status, String infoBuy) {

                        }
                    });
                    break;
                case 2:
                    WeichatOrder weichatOrder = new WeichatOrder(this);
                    weichatOrder.createOrder(goodsInfo.goodsId, goodsInfo.name, goodsInfo.desc,
                            goodsInfo.price, numberGoods, coinType, uid, useVoucherType,
                            useVoucherCount, actionNumSet, actionTypeSet, 0, 0, 0, isFuli, "");
                    break;
                case 3:
                    getPayOrderNumber(uid, coinType, numberGoods, 0, 0, 0);
                    break;
                case 4:
                    useRainbow(goodsInfo.goodsId, numberGoods);
                    break;
                case 10:
                    QQPayOrder qqPayOrder = new QQPayOrder(this);
                    qqPayOrder.createOrder(goodsInfo.goodsId, goodsInfo.name, goodsInfo.desc,
                            goodsInfo.price, numberGoods, coinType, uid, useVoucherType,
                            useVoucherCount, actionNumSet, actionTypeSet, 0, 0, 0, isFuli, "");
                case 14:
                    getPayOrderNumber(uid, coinType, numberGoods, ORDER, useVoucherType, useVoucherCount);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Linear search of the global web config goods by id. Returns null if the id is absent, and
     * also shows a network toast when the config is not loaded.
     */
    public DWebConfig.GoodsBean getGoodsInfo(String goodsId) {
        if (MyApplication.webConfig == null) {
            OrgToast.show(this, OrgUtils.getString(R.string.network_abnormal));
        } else {
            if (MyApplication.webConfig.goods != null && !MyApplication.webConfig.goods.isEmpty()) {
                for (DWebConfig.GoodsBean mGoodsBean : MyApplication.webConfig.goods) {
                    if (mGoodsBean.goodsId.equals(goodsId)) {
                        return mGoodsBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取是否有苹果月鲜花篮
     */

    private void getIsHaveAppleFlower() {
        mRevisionPresenter.getIsHaveAPPleBF();
    }

    public static final int checkname = 1;
    public static final int basketType = 0;

    @Override
    public void onGteBasktRealData(int type, int promptType) {
        cancelLoadingDialog();
        if (type != 1) {
            new PopRealNamePrompt(this, promptType);
        } else {
            if (checkGoodsNoError())
                return;
            if (MyApplication.userData == null)
                return;
            if (MyApplication.userData.login == null)
                return;
            if (promptType == 1) {
                if (sendFriendBasketCount > 0 && typeChangeBasket != 0) {//代送鲜花篮
                    new PopDialogForFriendSure(this, typeChangeBasket, sendFriendBasketCount,
                            new PopDialogForFriendSure.SurePayForFriendEvevt() {
                                @Override
                                public void surePayFriendEvevt() {
                                    // For baskets the gift action type is set only when the user
                                    // confirms; the ticket path below sets it before showing the
                                    // dialog.
                                    actionTypeSet = 9;
                                    buyGameShop(14, 0, sendFriendBasketCount
                                            , MyApplication.userData.login.uid,
                                            0, 0, 0);
                                }
                            });
                } else//正常的鲜花篮
                    buyGameShop(14, 0, 1, MyApplication.userData.login.uid,
                            0, 0, 0);
            } else {
                if (sendFriendTicketsCount > 0 && typeChangeTicket != 0) {
                    actionTypeSet = 9;
                    new PopDialogForFriendSure(this, 4, sendFriendTicketsCount,
                            new PopDialogForFriendSure.SurePayForFriendEvevt() {
                                @Override
                                public void surePayFriendEvevt() {
                                    buyGameShop(14, 0, sendFriendTicketsCount
                                            , MyApplication.userData.login.uid,
                                            0, 0, 0);
                                }
                            });
                } else {
                    buyGameShop(14, 0, 1, MyApplication.userData.login.uid,
                            0, 0, 0);
                }
            }
        }
    }

    /**
     * Returns true, after a toast, when no goods is selected.
     */
    private boolean checkGoodsNoError() {
        boolean isEoror = false;
        if (goodsInfo == null) {
            showMsg(OrgUtils.getString(R.string.goods_info_error));
            isEoror = true;
        }
        return isEoror;
    }

    @Override
    public void onGteBasktRealDataFail(String msgFail) {
        cancelLoadingDialog();
        showMsg(msgFail);
    }

    @Override
    public void onGetHaveAPPleBF(IsHaveAppleBasketFlower isHaveAppleBasketFlower) {
        cancelLoadingDialog();
        if (isHaveAppleBasketFlower == null)
            return;
        if (isHaveAppleBasketFlower.data == null)
            return;

        PopDialogHaveTitleTwoBtn popDialog = new PopDialogHaveTitleTwoBtn(this,
                isHaveAppleBasketFlower.data.msginfo,
                OrgUtils.getString(R.string.cancel), OrgUtils.getString(R.string.dub_buy_sure));
        popDialog.setCallBackEvent(new PopDialogHaveTitleTwoBtn.CallBackEvent() {
            @Override
            public void chooseLeft() {

            }

            @Override
            public void chooseRight() {
                setOperatePrommpt(1);
                mRevisionPresenter.getBasketRealData(1);
            }
        });
    }

    @Override
    public void onGetRefreshResultSuccess(String msgTip, String scretKey) {
        if (!TextUtils.isEmpty(msgTip)) {
            refreshUserInfo(msgTip, true, scretKey);
        } else {
            refreshUserInfo("", true, scretKey);
        }
    }

    @Override
    public void onGetVoucherSucess(DVoucher dVoucher, String msg, boolean isRefresh) {
        this.dVoucher = dVoucher;
        if (dVoucher.getHasFlag() == 1) {
            if (dVoucher.getTotalCount() > 0) {
                if (rechargeShopAdapter != null)
                    rechargeShopAdapter.setDVoucher(this.dVoucher);
                if (dVoucher.getList() != null) {
                    if (dVoucher.getList().size() > 0) {
                        voucherCount = dVoucher.getList().get(0).getVoucherCount();
                        voucherType = dVoucher.getList().get(0).getVoucherType();
                    }
                }
                txtQuanCount.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.quan);
                drawable.setBounds(0, 0, SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 15));
                txtQuanCount.setCompoundDrawables(drawable, null, null, null);
                txtQuanCount.setText(String.valueOf(dVoucher.getTotalCount()));
            } else {
                if (rechargeShopAdapter != null)
                    rechargeShopAdapter.setIsHaveQuan(false);
                voucherCount = 0;
                voucherType = 0;
                if (txtQuanCount != null)
                    txtQuanCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetVoucherFail(String failMsg, boolean isRefresh) {
        if (rechargeShopAdapter != null)
            rechargeShopAdapter.setIsHaveQuan(false);
        voucherCount = 0;
        voucherType = 0;
        if (txtQuanCount != null)
            txtQuanCount.setVisibility(View.GONE);
    }

    @Override
    public void onGetShopCover(List<ShopPic> pic) {
        if (pic == null)
            return;
        shopPic = pic;
        if (shopPic.size() >= 2) {
            advTwoLL.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().loadImage(this, 7, shopPic.get(0).pic, advTwoLeftImg, true);
            ImageLoad.getInstance().loadImage(this, 7, shopPic.get(1).pic, advTwoRightImg, true);
        } else if (shopPic.size() == 1) {
            advOneLL.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().loadImage(this, 0, shopPic.get(0).pic, advOneImg, true);
        }
    }

    @Override
    public void onGetFirstChargSucess(FirstChargeEntry mFirstChargeEntry) {
        if (!TextUtils.isEmpty(mFirstChargeEntry.getmUrl())
                && !TextUtils.isEmpty(mFirstChargeEntry.getName())) {
            txtNotice.setText(mFirstChargeEntry.getName());
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 34));
            llNotice.setLayoutParams(params);
            notictUrl = mFirstChargeEntry.getmUrl();
        }
    }

    @Override
    public void onGetFirstChargFail() {

    }

    @Override
    public void onGetShopGoodsTip(ShopTipsBean mShopTipsBean) {
        if (rechargeShopAdapter != null) {
            rechargeShopAdapter.setShopTipsBean(mShopTipsBean);
        }
    }

    @Override
    public void onGetRainbowBuyResult(int type) {
        cancelLoadingDialog();
        cancelDialog();
    }

    @Override
    public void onGetRainbowBuyResultFail(String msg, int code) {
        OrgToast.show(this, msg);
        cancelLoadingDialog();
        cancelDialog();
    }

    /**
     * Fills paySucessInfo for the user's own purchases only; friend gifts and pay-for-other leave
     * it unchanged. Goods 13000 gets a rainbow or flower title. The listed basket ids get a title,
     * the basket icon, an optional vote package and the gift list. Ticket goods get their gift
     * list. Any other goods adds nothing.
     */
    private void setPayFinishInfo(int typeFlag, int countFlower, int voucherType, int vocherCount) {
        boolean isTicketGoods = false;
        if (typeChangeBasket != 0 || typeChangeTicket != 0 || isChargeFriend) {
        } else {
            if (goodsInfo.goodsId.equals("13000")) {
                if (typeFlag == 1) {
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed) + countFlower
                            + OrgUtils.getString(R.string.home_self_ge) + OrgUtils.getString(R.string.rainbow);
                    PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                    giftInfo.giftInfoImgID = R.mipmap.rain_shop;
                    giftInfo.giftInfoTitle = countFlower + OrgUtils.getString(R.string.home_self_ge);
                    paySucessInfo.giftInfoList = new ArrayList<PaySucessInfo.GiftInfo>();
                    paySucessInfo.giftInfoList.add(giftInfo);
                } else {
                    int countFull;
                    // Flower total shown on the page. A welfare order doubles the count, so 6
                    // gives 12. Otherwise the count is added to voucher count times voucher type;
                    // for example, 10 + 2 × 5 = 20.
                    if (actionTypeSet == 7) {
                        countFull = countFlower + countFlower;
                    } else {
                        countFull = countFlower + vocherCount * voucherType;
                    }
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed) + countFull
                            + OrgUtils.getString(R.string.share_tip_part2_flower1);
                    PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                    giftInfo.giftInfoImgID = R.mipmap.flower_shop;
                    giftInfo.giftInfoTitle = countFull + OrgUtils.getString(R.string.share_duo);
                    paySucessInfo.giftInfoList = new ArrayList<PaySucessInfo.GiftInfo>();
                    paySucessInfo.giftInfoList.add(giftInfo);
                }
            } else if (goodsInfo.goodsId.equals("13013") || goodsInfo.goodsId.equals("13006")
                    || goodsInfo.goodsId.equals("13007") || goodsInfo.goodsId.equals("13008")
                    || goodsInfo.goodsId.equals("13009")) {
                if (goodsInfo.goodsId.equals("13013")) {
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed)
                            + OrgUtils.getString(R.string.baseket_sevenday);
                } else if (goodsInfo.goodsId.equals("13006")) {
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed)
                            + OrgUtils.getString(R.string.one_mouth_basket);
                } else if (goodsInfo.goodsId.equals("13007")) {
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed)
                            + OrgUtils.getString(R.string.three_mouth_basket);
                } else if (goodsInfo.goodsId.equals("13008")) {
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed)
                            + OrgUtils.getString(R.string.six_mouth_basket);
                } else {
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed)
                            + OrgUtils.getString(R.string.year_basket);
                }
                PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                giftInfo.giftInfoImgID = R.mipmap.user_basket;
                giftInfo.giftInfoTitle = goodsInfo.desc;
                paySucessInfo.giftInfoList = new ArrayList<PaySucessInfo.GiftInfo>();
                paySucessInfo.addInfoList = new ArrayList<>();
                paySucessInfo.giftInfoList.add(giftInfo);
                if (!TextUtils.isEmpty(goodsInfo.votePackage)) {
                    PaySucessInfo.GiftInfo giftInfo1 = new PaySucessInfo.GiftInfo();
                    giftInfo1.giftInfoImgID = R.mipmap.tickrt_user;
                    giftInfo1.giftInfoTitle = goodsInfo.votePackage;
                    paySucessInfo.giftInfoList.add(giftInfo1);
                }
                for (int i = 0; i < goodsInfo.giftList.size(); i++) {
                    PaySucessInfo.GiftInfo giftInfos = new PaySucessInfo.GiftInfo();
                    giftInfos.giftInfoImgPath = goodsInfo.giftList.get(i).giftUrl;
                    giftInfos.giftInfoTitle = goodsInfo.giftList.get(i).giftDesc;
                    paySucessInfo.addInfoList.add(giftInfos);
                }
            } else {
                if (ticketsListCountData != null && ticketsListCountData.size() > 0) {//星愿票
                    for (int i = 0; i < ticketsListCountData.size(); i++) {
                        if (ticketsListCountData.get(i).goodsId.equals(goodsInfo.goodsId)) {
                            isTicketGoods = true;
                            break;
                        }
                    }
                }
                if (isTicketGoods) {
                    paySucessInfo.title = OrgUtils.getString(R.string.liveness_rewaed)
                            + OrgUtils.getString(R.string.givefriends_forloveadv_money);
                    paySucessInfo.giftInfoList = new ArrayList<PaySucessInfo.GiftInfo>();
                    for (int i = 0; i < goodsInfo.giftList.size(); i++) {
                        PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                        giftInfo.giftInfoImgPath = goodsInfo.giftList.get(i).giftUrl;
                        giftInfo.giftInfoTitle = goodsInfo.giftList.get(i).giftName;
                        paySucessInfo.giftInfoList.add(giftInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request 1230: a granted permission retries thirdPay with the stored order, and a
            // denial shows the no-permission toast.
            case 1230:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已经允许
                    thirdPay(orderNumber);
                } else {
                    //拒绝
                    showMsg(OrgUtils.getString(R.string.pay_nolimit));
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void initShowLog() {
        // Uses the app dialog theme on Lollipop and later, then shows a non-cancellable
        // order-creation dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgress = new ProgressDialog(RechargeShopActivity.this, R.style.App_Progress_dialog_Theme);
        } else {
            mProgress = new ProgressDialog(RechargeShopActivity.this);
        }
        mProgress.setMessage(OrgUtils.getString(R.string.order_creat));

        mProgress.setCancelable(false);
        mProgress.show();
    }

    private void cancelDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Writes 1 under IS_BACK, which onCreate reads back.
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt(IS_BACK, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the share dialog's loading state when the screen returns to the foreground.
        if (shareFriendsDialog != null) {
            shareFriendsDialog.cancelLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRevisionPresenter != null) {
            mRevisionPresenter.detachView();
        }
    }

    /**
     * Shows the amount to pay and enables or greys the button. A rainbow payment the balance
     * cannot cover greys the button but still shows the amount. An amount of 0 shows 0 with a grey
     * button. Friend gifts multiply by the friend count; for example, a basket at 18 for 3 friends
     * shows 54.
     */
    private void setPrice(int priceCount) {
        if (txtPayCount == null)
            return;
        if (!ShopUtils.checkRainbow(priceCount) && payTye == 4) {
            isRainbowIsEnough = false;
            txtPayBtm.setBackgroundResource(R.color.border_color_DCDCDC);
        } else {
            isRainbowIsEnough = true;
            if (priceCount != 0) {
                txtPayBtm.setBackgroundResource(R.color.color_orange_F66F0C);
            } else {
                txtPayCount.setText(OrgUtils.getString(R.string.payprice).replace("{$price}", 0 + ""));
                txtPayBtm.setBackgroundResource(R.color.border_color_DCDCDC);
                return;
            }
        }
        if (chooseTabIndex == 1 && typeChangeBasket != 0) {
            priceCount *= sendFriendBasketCount;
        } else if (chooseTabIndex == 3 && typeChangeTicket != 0) {
            priceCount *= sendFriendTicketsCount;
        }
        txtPayCount.setText(OrgUtils.getString(R.string.payprice).replace("{$price}", priceCount + ""));

    }

    public void share(int count, String shareId, int type) {
        // Maps the caller's share type to the dialog mode: 0 to 4, 1 to 7, 2 to 9 and anything
        // else to 10.
        if (type == 1)
            shareFriendsDialog = new ShareFriendsDialog(this, count, shareId, 7, "");
        else if (type == 2) {
            shareFriendsDialog = new ShareFriendsDialog(this, count, shareId, 9, "");
        } else if (type == 0) {
            shareFriendsDialog = new ShareFriendsDialog(this, count, shareId, 4, "");
        } else {
            shareFriendsDialog = new ShareFriendsDialog(this, count, shareId, 10, "");
        }
        shareFriendsDialog.showDialog();
    }

    /**
     * Action type sent with orders: 7 for welfare bonuses and 9 for friend gifts. goToPay resets
     * it to 0, and setPayFinishInfo reads 7 to double the flower count.
     */
    private int actionTypeSet = 0;

    /**
     * Switches to plain flowers on goods 13000. The argument is an index into the voucher list; an
     * out-of-range index keeps the current voucher.
     */
    private void changeFlowerDataNoFuli(int voucherCount) {
        isChooseFuliType = 1;
        goodsInfo = getGoodsInfo("13000");
        actionNum = 0;
        if (dVoucher != null) {
            if (dVoucher.getList() != null) {
                if (dVoucher.getList().size() > voucherCount && voucherCount >= 0) {
                    this.voucherCount = dVoucher.getList().get(voucherCount).getVoucherCount();
                    this.voucherType = dVoucher.getList().get(voucherCount).getVoucherType();
                }
            }
        }
    }

    @Override
    public void canShowPop() {
        if (mRevisionPresenter == null)
            return;
        new ToMarketDialog(this).showDialog();
    }

    /**
     * Basket status from BasketStatusData.is_show, passed to the adapter in initProductData and
     * reset to 0 after the user buys goods 13013.
     */
    int basketStatusValue = 0;
}

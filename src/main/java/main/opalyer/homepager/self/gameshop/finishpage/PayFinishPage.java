/*
 * Shows the screen after a purchase and fills a two-column grid list with game data from the
 * presenter. It reads order and goods details from the launching intent. With no order id it asks
 * the presenter for data at once. With one, a QueryOrderView checks the order: on failure the page
 * closes; on success payment statistics are recorded, the current shop or home activity is
 * refreshed, and the data is reloaded. getAllGameInfoFinish is where the adapter is built and the
 * loading layout and toolbar are hidden.
 */
package main.opalyer.homepager.self.gameshop.finishpage;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.friendly.home.BaseActivity;
import main.opalyer.homepager.self.gameshop.finishpage.adapter.PaySucessAdapter;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessContant;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGame;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.finishpage.mvp.IPayFinishPageView;
import main.opalyer.homepager.self.gameshop.finishpage.mvp.PayFinishPagePresenter;
import main.opalyer.homepager.self.gameshop.paymentways.qqpay.QQPayConfig;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatConfig;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.QueryOrderView;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.homepager.self.gameshop.yibaopay.UserInfoLoad;
import main.opalyer.rbrs.utils.StatusBarUtils;

public class PayFinishPage extends BaseActivity implements IPayFinishPageView, PaySucessAdapter.CallBack {
    @BindView(R.id.org_girl_loading_layout)
    public LinearLayout loadview;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.iv_friendly_head_prompt)
    public TextView mTvHeadPrompt;
    @BindView(R.id.paysucess_rw)
    public RecyclerView paySucessRW;
    @BindView(R.id.friendly_head_toolbar)
    public Toolbar mHeadToolar;
    private PayFinishPagePresenter mPresenter;
    private PaySucessAdapter mAdapter;
    /**
     * Passed in by the caller. Together with the presenter's result, it decides whether the page
     * has anything to show.
     */
    private PaySucessInfo paySucessInfo;
    private String orderID;
    String goodsName = "";
    String goodsId = "";
    String price = "";
    /**
     * Both default to 0 when absent. changeDataWXPay multiplies them to get the amount reported
     * for channel "2".
     */
    int goodsNum = 0, unitPrice = 0;
    /**
     * Must be present whenever an order id is passed, because the query callbacks and the handler
     * call equals on it.
     */
    private String payChannel;
    private int statusBarHeight;

    @Override
    public int getLayoutId() {
        // Turns off window fitting. initStatusBar then applies the status bar inset by hand
        // instead.
        setNeeFitWindows(false);
        return R.layout.activity_payfinish_page;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PayFinishPagePresenter();
        // initData calls mPresenter, so this must have run before initView.
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // Parameters are read first because initData depends on orderID and payChannel. initData
        // runs last because it starts the loading that ends in getAllGameInfoFinish.
        getInitParameter();
        initLoading();
        initStatusBar();
        findview();
        initData();
    }

    private void getInitParameter() {
        paySucessInfo = getIntent().getParcelableExtra(PaySucessContant.INTENTKEY_SUCESSINFO);
        orderID = getIntent().getStringExtra(PaySucessContant.INTENTKEY_ORDER_ID);
        payChannel = getIntent().getStringExtra(PaySucessContant.INTENTKEY_PAYCHANNEL);

        // These extras are read under literal keys, so the sender must use the same strings. A
        // missing string extra sets the field to null, replacing the "" default.
        goodsName = getIntent().getStringExtra("商品名");
        goodsId = getIntent().getStringExtra("商品id");
        price = getIntent().getStringExtra("单价");
        goodsNum = getIntent().getIntExtra("数量", 0);
        unitPrice = getIntent().getIntExtra("单价唯一", 0);
    }

    private void initData() {
        // TextUtils.isEmpty treats both null and "" as meaning there is no order to query.
        if (TextUtils.isEmpty(orderID)) {
            mPresenter.getAllGameInfo();
        } else {
            QueryOrderView queryOrderView = new QueryOrderView(this);

            queryOrderView.startQuery(orderID);
            queryOrderView.setFinishEvent(new QueryOrderView.FinishEvent() {
                @Override
                public void OnFinishEvent(QueryOrderBean bean) {
                    // The list is requested here, and again at the end of the handler in
                    // changeDataWXPay. So getAllGameInfoFinish can run twice and rebuild the
                    // adapter.
                    mPresenter.getAllGameInfo();
                    changeDataWXPay(bean);
                }

                @Override
                public void onGetPayFail() {
                    // Only channel "4" shows the failure toast, but every channel closes the page.
                    if (payChannel.equals("4")) {
                        OrgToast.show(PayFinishPage.this, OrgUtils.getString(R.string.pay_fail));
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Reloads user info. When UserInfoLoad reports completion, it posts a message whose handler
     * records the payment, refreshes the previous activity and reloads the game list. The final
     * TCAgentData event is sent for every channel.
     */
    public void changeDataWXPay(QueryOrderBean queryOrderBean) {
        // A Handler created without a Looper argument binds to the looper of the thread calling
        // this method, so handleMessage runs on that thread.
        Handler reInitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (payChannel.equals("1")) {
                    // Channels "1" and "3" read order data from a static map in their config
                    // class. The map is set to null after reporting, so the same map is reported
                    // only once. Integer.valueOf throws NumberFormatException if goodNum or
                    // unitPrice is absent or not numeric.
                    if (WeichatConfig.SUCESSPAY != null) {
                        String goodId = WeichatConfig.SUCESSPAY.get("goodId");
                        int goodNum = Integer.valueOf(WeichatConfig.SUCESSPAY.get("goodNum"));
                        int unitPrice = Integer.valueOf(WeichatConfig.SUCESSPAY.get("unitPrice"));
                        ADTDStatistical.onPay(MyApplication.userData.login.uid, WeichatConfig.SUCESSPAY.get("orderId"), unitPrice,
                                WeichatConfig.SUCESSPAY.get("goodName") + "WEICHAR", goodId, goodNum);
                        WeichatConfig.SUCESSPAY = null;
                    }
                } else if (payChannel.equals("3")) {
                    if (QQPayConfig.SUCESSPAY != null) {
                        String goodId = QQPayConfig.SUCESSPAY.get("goodId");
                        int goodNum = Integer.valueOf(QQPayConfig.SUCESSPAY.get("goodNum"));
                        int unitPrice = Integer.valueOf(QQPayConfig.SUCESSPAY.get("unitPrice"));
                        ADTDStatistical.onPay(MyApplication.userData.login.uid, QQPayConfig.SUCESSPAY.get("orderId"), unitPrice,
                                QQPayConfig.SUCESSPAY.get("goodName") + "QQPAY", goodId, goodNum);
                        QQPayConfig.SUCESSPAY = null;
                    }
                } else if (payChannel.equals("2")) {
                    // Channel "2" uses the intent fields instead. The catch keeps a reporting
                    // failure from stopping the refresh below. For example, unitPrice 6 and
                    // goodsNum 3 give totalPrice 18.
                    try {
                        HashMap<String, String> mapTalking = new HashMap<>();
                        mapTalking.put("商品名", goodsName);
                        mapTalking.put("商品id", goodsId);
                        mapTalking.put("单价", price + "");
                        mapTalking.put("数量", goodsNum + "");
                        TCAgentData.onEvent(PayFinishPage.this, "支付宝客户端购买成功", "支付宝", mapTalking);
                        int totalPrice = unitPrice * goodsNum;
                        String type = "ARIPAY";
                        ADTDStatistical.onPay(MyApplication.userData.login.uid, orderID, totalPrice, goodsName + type, goodsId, goodsNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The refresh goes to whatever activity MyApplication.getCurrentPerActivity
                // returns. Any type other than these two gets no refresh.
                if (MyApplication.getCurrentPerActivity() instanceof RechargeShopActivity) {
                    RechargeShopActivity currentActive = (RechargeShopActivity) MyApplication.getCurrentPerActivity();
                    // Without data in the bean, RechargeShopActivity is left untouched, including
                    // its paySucessInfo.
                    if (queryOrderBean.getData() != null) {
                        String sucessInfo = queryOrderBean.getData().getSuccessInfo();
                        if (TextUtils.isEmpty(sucessInfo)) {
                            // An empty success text falls back to the buy_game_tip7 string, which
                            // is then searched for the marker as well.
                            sucessInfo = OrgUtils.getString(R.string.buy_game_tip7);
                        }
                        // A fresh PaySucessInfo replaces the old one. Its Content is set only when
                        // the marker and a later "日" are both found.
                        currentActive.paySucessInfo = new PaySucessInfo();
                        if (payChannel.equals("4")) {
                            // Channel "4" refreshes through mRevisionPresenter and is skipped when
                            // that is null. Other channels call refreshShopPager with empty
                            // arguments.
                            if (currentActive.mRevisionPresenter != null) {
                                currentActive.mRevisionPresenter.getRefreshResult(null);
                            }
                        } else {
                            currentActive.refreshShopPager("", "");
                        }
                        // Keeps the text from the first marker through the first "日" after it,
                        // inclusive. For example, a marker at index 4 and "日" at index 14 give end
                        // 15, so the substring is [4, 15).
                        if (sucessInfo.contains("有效期")) {
                            int start = sucessInfo.indexOf("有效期");
                            int end = sucessInfo.indexOf("日", start) + 1;
                            // indexOf returns -1 when no "日" follows the marker. That makes end 0,
                            // which fails this check and leaves Content unset.
                            if (end > start) {
                                currentActive.paySucessInfo.Content = sucessInfo.subSequence(start, end).toString();
                            }
                        }
                    }

                } else if (MyApplication.getCurrentPerActivity() instanceof MainActive) {
                    MainActive currentActive = (MainActive) MyApplication.getCurrentPerActivity();
                    currentActive.refreshHomeSelf();
                }
                // Runs for every channel, after the statistics and the refresh.
                mPresenter.getAllGameInfo();
            }
        };
        UserInfoLoad.setmUserInfoEvent(new UserInfoLoad.UserInfoOnEvent() {
            @Override
            public void userInfoOver() {
                // Hands the work to the handler, so handleMessage runs on the handler's looper
                // thread rather than on the thread that reports completion.
                reInitHandler.sendMessage(reInitHandler.obtainMessage());

            }
        });
        // The listener is set before loading starts, so it is in place when loading completes.
        UserInfoLoad.loadUserInfo();
        TCAgentData.onEvent(PayFinishPage.this, "微信支付成功");
    }

    private void initLoading() {
        // The progress bar is found inside the bound loadview, so this needs the binding to be in
        // place.
        ProgressBar progressBar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    private void initStatusBar() {
        statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // From Lollipop on, the status view is padded by the status bar height so content starts
        // below the bar. Earlier versions keep their padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mStatusView.setPadding(0, statusBarHeight, 0, 0);
        }
    }


    @Override
    protected void init() {

    }

    @Override
    protected void findview() {
        mTvHeadPrompt.setText(OrgUtils.getString(R.string.buy_success));
        // Two spans per row. The lookup below decides how many spans each item takes.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before an adapter exists, every position takes one span.
                if (mAdapter == null) {
                    return 1;
                }
                int type = mAdapter.getItemViewType(position);
                // Game items take one span each, so two fit in a row. Every other item type fills
                // the full width.
                if (type == PaySucessAdapter.ITEM_TYPE_PAYSUCESS.TYPE_GAME.ordinal()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        paySucessRW.setLayoutManager(gridLayoutManager);
        mHeadToolar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition lets an exit transition run before finishing where the
                // platform supports it.
                ActivityCompat.finishAfterTransition(PayFinishPage.this);
            }
        });

    }

    @Override
    protected void clickEvent(int view) {

    }

    @Override
    public void backListener() {
        finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void getAllGameInfoFinish(PaySucessGame paySucessGame) {

        // The page closes only when both the presenter result and the intent info are null. Either
        // one is enough to build the list.
        if (paySucessGame == null && paySucessInfo == null) {
            finish();
            return;
        }
        // The bound views are null after unbind, so each is checked before use.
        if (paySucessRW != null) {
            mAdapter = new PaySucessAdapter(paySucessGame, paySucessInfo);
            mAdapter.setCallBack(this);
            paySucessRW.setAdapter(mAdapter);
        }
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }
        // The toolbar is hidden once data shows, so its navigation button works only while
        // loading.
        if (mHeadToolar != null) {
            mHeadToolar.setVisibility(View.GONE);
        }
    }

    /**
     * These presenter hooks do nothing. Loading state is shown through loadview instead.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String message) {

    }
}

/*
 * Lets the user pay for a good with a prepaid or point card. The intent extras supply the good's
 * JSON and the payee, and the presenter fetches the card channels, which onGetOrderTypeSucess
 * turns into the list the adapter shows. The chosen channel, the amount, and the typed card number
 * and password arrive through the setChooseCard setters, and pay() checks them before handing
 * everything to YiBaoOrder. YiBaoOrder reports each stage (check, create, order, search) through a
 * callback, and each callback is forwarded as a Message to its own Handler, which updates one
 * shared progress dialog. After the order step a one-second Timer shows a countdown until the
 * search result closes the screen or reports an error.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import main.box.root.UnLock;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.homepager.self.gameshop.yibaopay.UserInfoLoad;
import main.opalyer.homepager.self.gameshop.yibaopay.YiBaoOrder;
import main.opalyer.homepager.self.gameshop.yibaopay.data.YeepayBean;
import main.opalyer.homepager.self.gameshop.yibaopay.data.YiBaoOrderBean;
import main.opalyer.homepager.self.gameshop.yibaopay.mvp.IYibaoView;
import main.opalyer.homepager.self.gameshop.yibaopay.mvp.YiBaoPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view that YiBaoPresenter reports to, and is handed to YiBaoAdapter twice, as its
 * context and as its choice callback.
 */
public class YiBaoPayActivity extends BaseBusinessActivity implements IYibaoView, YiBaoAdapter.chooseFinishCallBack {
    public final static int REQUEST_CODE = 0;

    private View mContentView;

    private TextView txtSure;

    private RecyclerView recyclerView;

    /**
     * Raw JSON from the "good_info" extra; setOrderInfo parses it into orderNumber, orderName,
     * orderCount, price and goodId.
     */
    private String mGoodInfo;

    /**
     * Card channels in display order: every recharge entry from the config first, then every point
     * entry; selectChannel is an index into this list.
     */
    private List<YeepayBean> mOrderdatas;

    private YiBaoAdapter adapter;

    private String payee_uid = "";

    /**
     * One progress dialog is reused across all payment stages; cancelPayDialog sets it back to
     * null after dismissing it, so the next initDialig builds a fresh one.
     */
    private MyProgressDialog mPayProgress;

    private String orderNumber, orderName, goodId;

    private int orderCount;

    private int price, coinType;

    private YiBaoOrder yiBaoOrder;

    private ExecutorService threadPools;

    private YiBaoPresenter mPresenter;

    private View myFollowLoading;

    /**
     * Cleared only when a search result comes back with what other than 1; from then on pay()
     * refuses to start again on this screen.
     */
    private boolean isFirst = true;

    /**
     * -1 means nothing chosen yet; selectMoney indexes the choiceType list of the channel at
     * selectChannel.
     */
    private int selectChannel = -1, selectMoney = -1;

    private String cardNum = "", cardPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.activity_right_to_left,
                R.anim.activity_stay);
        // The layout is inflated into the base class's fill container, and mContentView is then
        // narrowed to the inner layout that findview searches, so this must run before findview.
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_yibaopay, fill);
        mContentView = mContentView.findViewById(R.id.yibao_activity_rl);
        setTitle(OrgUtils.getString(R.string.game_shop_yeepay));
        titleTv.setTextSize(18);

        // findview creates the presenter, so it has to run before initGoodInfo, which calls
        // onGetOrderType on it.
        findview();

        setListener();

        initGoodInfo();
        setOrderInfo();
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        if (id == R.id.yibao_activity_sure) { //buy
            pay();
        }
    }

    @Override
    protected void findview() {
        super.findview();

        myFollowLoading = mContentView.findViewById(R.id.yibao_loading);
        // Stays visible until onGetOrderTypeSucess or onGetOrderTypeFail hides it.
        myFollowLoading.setVisibility(View.VISIBLE);
        initLoadingPd();

        txtSure = (TextView) mContentView.findViewById(R.id.yibao_activity_sure);

        recyclerView = (RecyclerView) mContentView.findViewById(R.id.yibao_activity_recycleview);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mPresenter = new YiBaoPresenter();
        mPresenter.attachView(this);

        txtSure.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.activity_stay,
                R.anim.activity_left_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its timer thread no longer posts to timeHandler once the screen
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initLoadingPd() {
        ProgressBar pbAnimation = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        Drawable animation = getResources().getDrawable(R.drawable.org_girl_loading);
        pbAnimation.setIndeterminateDrawable(animation);
    }

    private void initAdapter() {
        // Hands the adapter orderName, orderCount and price, which setOrderInfo fills from the
        // good JSON.
        adapter = new YiBaoAdapter(this, mOrderdatas, this, orderName, orderCount, price);
        recyclerView.setAdapter(adapter);
    }

    private void initGoodInfo() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mGoodInfo = bundle.getString("good_info");
            coinType = bundle.getInt("coin_type");
            // payee_uid keeps its "" default when the extra or the whole bundle is absent.
            payee_uid = bundle.getString("payee_uid", "");
        }

        mOrderdatas = new ArrayList<>();

        // A pool with a single thread, so tasks that YiBaoOrder submits to it run one after
        // another, never at the same time. Its thread ends after 10 s without a task, so a closed
        // screen keeps none once its order search has finished.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        threadPools = pool;
        yiBaoOrder = new YiBaoOrder(this, threadPools, payee_uid);
        mPresenter.onGetOrderType();
    }

    public void setChooseCardIndex(int index){
        this.selectChannel = index;
    }

    public void setChooseCardPriceIndex(int index){
        this.selectMoney = index;
    }

    public void setChooseCardNumIndex(String cardNum){
        this.cardNum = cardNum;
    }

    public void setChooseCardPas(String cardPwd){
        this.cardPwd = cardPwd;
    }

    private void pay() {
        if (yiBaoOrder == null) return;

        // Once a search has failed on this screen, a second attempt is refused with a toast.
        if (!isFirst) {
            OrgToast.show(this, OrgUtils.getString(R.string.order_repeat));
            return;
        }

        // A channel must be chosen; if that channel lists denominations, an amount must be chosen
        // too, otherwise the channel alone is enough.
        if (selectChannel == -1) {
            OrgToast.show(this, OrgUtils.getString(R.string.choice_card_money_type));
            return;
        }else{
            if(mOrderdatas.get(selectChannel).choiceType.size() != 0){
                if(selectChannel<0 || selectMoney < 0){
                    OrgToast.show(this, OrgUtils.getString(R.string.choice_card_money_type));
                    return;
                }
            }else{
                if(selectChannel<0){
                    OrgToast.show(this, OrgUtils.getString(R.string.choice_card_type));
                    return;
                }
            }
        }

        // Both card fields must be non-empty before any request starts.
        if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(cardPwd)) {
            OrgToast.show(this, OrgUtils.getString(R.string.card_pwd_not_null));
            return;
        }
        // The amount sent is 10 unless an amount is chosen and both indexes fall within their
        // lists; for example, denominations 10, 20, 50 with selectMoney 1 give 20.
        int cardMoney = 10;
        try{
            if(selectMoney != -1 && mOrderdatas.size() > selectChannel){
                if(mOrderdatas.get(selectChannel).choiceType.size() > selectMoney){
                    cardMoney = mOrderdatas.get(selectChannel).choiceType.get(selectMoney);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(cardMoney < 0){
            OrgToast.show(this, OrgUtils.getString(R.string.choice_charge_money_count));
            return;
        }

        // The dialog opens before the order starts, and every later stage only changes its message
        // or closes it.
        initDialig(OrgUtils.getString(R.string.check_safe));

        // Each callback only wraps its arguments in a Message. The handlers were created along
        // with the activity, so their work on the dialog and toasts runs on the main thread even
        // if YiBaoOrder calls back from its pool thread.
        yiBaoOrder.setOnCheck(new YiBaoOrder.OnCheckEvent() {
            @Override
            public void OnCheck(int what) {
                Message message = checkHandler.obtainMessage();
                message.what = what;
                checkHandler.sendMessage(message);
            }
        });
        yiBaoOrder.setOnCreate(new YiBaoOrder.OnCreateEvent()

        {
            @Override
            public void OnCreate(int what, String html) {
                Message message = createHandler.obtainMessage();
                message.what = what;
                message.obj = html;
                createHandler.sendMessage(message);
            }
        });

        yiBaoOrder.setOnOrder(new YiBaoOrder.OnOrderEvent()

        {
            @Override
            public void OnOrder(String html) {
                Message message = orderHandler.obtainMessage();
                message.obj = html;
                orderHandler.sendMessage(message);
            }
        });

        yiBaoOrder.setOnSearch(new YiBaoOrder.OnSearchEvent()

        {
            @Override
            public void OnSearch(int what, String html) {
                Message message = searchHandler.obtainMessage();
                message.what = what;
                message.obj = html;
                searchHandler.sendMessage(message);
            }
        });

        // Formats price divided by 100 with two decimals, so a price of 1250 gives "12.50" and a
        // price of 5 gives "0.05".
        DecimalFormat df = new DecimalFormat("######0.00");
        String moneyShow = df.format((double) price / 100);

        // Resets the countdown before each attempt so the dialog starts again from 60.
        secound = 60;

        // Picks the environment code in this order: test gives "3", debug "2", release "1", and
        // "4" if none of them applies.
        String envir = "4";
        if (MyApplication.appDevEnvironment.isTest()) envir = "3";
        else if (MyApplication.appDevEnvironment.isDebug()) envir = "2";
        else if (MyApplication.appDevEnvironment.isRelase()) envir = "1";

        yiBaoOrder.orderChaek(cardNum, cardPwd, cardMoney, mOrderdatas.get(selectChannel).channelCode, orderNumber, moneyShow, orderName, "", "", envir, mOrderdatas.get(selectChannel).channelCode, MyApplication.userData.login.uid, goodId, String.valueOf(price), String.valueOf(orderCount), coinType);
    }

    private int secound;

    private TimerTask task;

    private Timer timer;

    /**
     * Rewrites the dialog text with the seconds left; the countdown task posts it once per tick.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                initDialig(OrgUtils.getString(R.string.charge_wait_moment) + "\n" + OrgUtils.getString(R.string.charge_wait_time_rest) + secound + OrgUtils.getString(R.string.charge_wait_secound));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 moves the dialog on to the order-check message, and what 0 closes it with a
            // mismatch toast; any other value is ignored.
            if (msg.what == 1) {
                initDialig(OrgUtils.getString(R.string.yeepay_order_check));
            } else if (msg.what == 0) {
                cancelPayDialog();
                OrgToast.show(YiBaoPayActivity.this, OrgUtils.getString(R.string.card_pwd_not_match));
            }
        }
    };

    private Handler createHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // what 1 keeps the dialog open with the waiting message; any other value closes it
                // and shows the returned text if there is any.
                if (msg.what == 1) {
                    initDialig(OrgUtils.getString(R.string.pay_wait));
                } else {
                    cancelPayDialog();
                    String content = (String) msg.obj;
                    if (content != null) {
                        OrgToast.show(YiBaoPayActivity.this, content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Handler orderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String code = (String) msg.obj;
            // A null result closes the dialog and reports pay_fail.
            if (code == null) {
                cancelPayDialog();
                OrgToast.show(YiBaoPayActivity.this, OrgUtils.getString(R.string.pay_fail));
                return;
            }

            // Only the exact string "000000" starts the countdown, and the dialog then stays open
            // until searchHandler runs; any other code fails at once.
            if ("000000".equals(code)) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Counts 60 down to 0 with one redraw per tick. At zero the task keeps
                        // running without posting anything until searchHandler or onDestroy
                        // cancels the timer.
                        if (secound > 0) {
                            secound -= 1;
                            timeHandler.sendMessage(timeHandler.obtainMessage());
                        }
                    }
                };

                // The timer runs on a daemon thread; its first run is immediate, and it then runs
                // every 1000 ms.
                timer = new Timer(true);
                timer.schedule(task, 0, 1000);
            } else {
                cancelPayDialog();
                OrgToast.show(YiBaoPayActivity.this, OrgUtils.getString(R.string.pay_fail));
            }
        }
    };

    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The countdown stops whatever the outcome, so no further tick can rewrite the dialog.
            if (timer != null) {
                timer.cancel();
            }

            if (task != null) {
                task.cancel();
            }

            if (msg.what == 1) {
                ADTDStatistical.onPay(MyApplication.userData.login.uid, orderNumber, price, orderName + "CHARGE_CARD", goodId, orderCount);
                // The dialog stays up while the user info reloads. Only when userInfoOver fires
                // does the screen toast, set result 1 and finish, and that work goes through
                // runOnUiThread because the callback's thread is not fixed here.
                UserInfoLoad.setmUserInfoEvent(new UserInfoLoad.UserInfoOnEvent() {
                    @Override
                    public void userInfoOver() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OrgToast.show(YiBaoPayActivity.this, OrgUtils.getString(R.string.pay_success));
                                setResult(1);
                                finish();
                            }
                        });
                    }
                });
                UserInfoLoad.loadUserInfo();
            } else {
                // Blocks any further pay() on this screen, then shows the text that came with the
                // result.
                isFirst = false;
                cancelPayDialog();
                String code = (String) msg.obj;
                OrgToast.show(YiBaoPayActivity.this, code);
            }
        }
    };

    private void cancelPayDialog() {
        // Dismisses and drops only a dialog that is showing; a dialog that exists but is not
        // showing is kept as it is.
        if (mPayProgress != null && mPayProgress.isShowing()) {
            mPayProgress.dismiss();
            mPayProgress = null;
        }
    }

    /**
     * When a dialog already exists, only its message changes, and only while it is showing.
     * Otherwise a new dialog is built that neither back nor an outside touch can close.
     */
    private void initDialig(String msg) {
        if (mPayProgress != null) {
            if (mPayProgress.isShowing()) {
                mPayProgress.setMessage(msg);
            }
        } else {
            mPayProgress = new MyProgressDialog(YiBaoPayActivity.this, R.style.App_Progress_dialog_Theme);
            mPayProgress.setTitle(OrgUtils.getString(this, R.string.home_self_title));
            mPayProgress.setMessage(msg);
            mPayProgress.setCancelable(false);
            mPayProgress.setCanceledOnTouchOutside(false);
            mPayProgress.show();
        }
    }

    private void setOrderInfo() {
        try {
            // For missing keys, optString gives "" and optInt gives 0. If the JSON cannot be
            // parsed, every field keeps its previous value (null or 0).
            JSONObject jsObertInfo = new JSONObject(mGoodInfo);
            orderNumber = jsObertInfo.optString("order_id");
            orderName = jsObertInfo.optString("good_name");
            orderCount = jsObertInfo.optInt("good_num");
            price = jsObertInfo.optInt("price");
            jsObertInfo.optInt("one_price");
            goodId = jsObertInfo.optString("good_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetOrderTypeSucess(YiBaoOrderBean data) {
        // Without an Android config nothing is loaded, no adapter is set, and the loading view
        // stays visible.
        if (data.getAndroidCfg() == null) {
            return;
        }

        String dis = data.getAndroidCfg().getTips();

        // The check and order URLs go straight into yiBaoOrder here, so pay() only sends them once
        // this callback has arrived.
        YiBaoPayActivity.this.yiBaoOrder.checkCardUrl = data.getAndroidCfg().getYeeCheckCardUrl();
        YiBaoPayActivity.this.yiBaoOrder.orderCardUrl = data.getAndroidCfg().getYeeOrderCardUrl();

        String key = data.getAndroidCfg().getEncryptKey();
        String yu = data.getAndroidCfg().getNumKey();
        String yu2 = data.getAndroidCfg().getRestStr();

        // The secret key is UnLock.Get3 applied to the encrypt key and the num key, with the rest
        // string appended.
        YiBaoPayActivity.this.yiBaoOrder.SECRET_KEY = UnLock.Get3(key, yu) + yu2;

        //充值卡
        if (data.getAndroidCfg().getRecharge() != null) {
            for (int i = 0; i < data.getAndroidCfg().getRecharge().size(); i++) {
                List<Integer> cards = new ArrayList<>();
                String cardStr = data.getAndroidCfg().getRecharge().get(i).getDenomination();
                if (!TextUtils.isEmpty(cardStr)) {
                    // Splits the denomination text on commas into integers, so "10,20,50" becomes
                    // [10, 20, 50]; empty text leaves the list empty, and pay() then needs no
                    // amount choice for that channel.
                    String[] strs = cardStr.split(",");
                    for (String s : strs) {
                        cards.add(Integer.valueOf(s));
                    }
                }

                YeepayBean y = new YeepayBean(data.getAndroidCfg().getRecharge().get(i).getName(), data.getAndroidCfg().getRecharge().get(i).getCode(), dis, cards);
                y.check();
                mOrderdatas.add(y);
            }
        }

        //点卡
        if (data.getAndroidCfg().getPoint() != null) {
            for (int i = 0; i < data.getAndroidCfg().getPoint().size(); i++) {
                List<Integer> cards = new ArrayList<>();
                String cardStr = data.getAndroidCfg().getPoint().get(i).getDenomination();
                if (!TextUtils.isEmpty(cardStr)) {
                    String[] strs = cardStr.split(",");
                    for (String s : strs) {
                        cards.add(Integer.valueOf(s));
                    }
                }

                YeepayBean y = new YeepayBean(data.getAndroidCfg().getPoint().get(i).getName(), data.getAndroidCfg().getPoint().get(i).getCode(), dis, cards);
                y.check();
                mOrderdatas.add(y);
            }
        }


        // The adapter is built only after both loops, so it sees the full channel list.
        initAdapter();
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetOrderTypeFail() {
        // On failure the loading view is hidden, but no adapter is set, so the list stays empty
        // and pay() has no channel to select.
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
    }
}

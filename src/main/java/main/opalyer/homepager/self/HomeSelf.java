/*
 * Builds the personal-center fragment: a header with the user's face, pendant, level, currencies,
 * stamina and author credit, above a list of entry rows drawn by HomeSelfAdapter, each of which
 * opens a screen or toggles a setting. createFragment inflates the views and attaches the
 * HomeSelfPresenter; getData then builds the list, wires the recycler and fires presenter requests
 * whose results arrive through the IHomeSelfView callbacks, which update the adapter and redraw
 * the header. All user state is read from and written to the global MyApplication.userData.
 * onResume and onActivityResult compare the cached uid, login and real-name values against that
 * global state and request everything again when the account has changed.
 */
package main.opalyer.homepager.self;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Data.DBox;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.about.AboutActivity;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.givefriend.GivingFriendsActivity;
import main.opalyer.business.liveness.LivenessPager;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.popwindow.ExchangePopDIalog;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.mybadge.MyBadgeActivity;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.mycard.MyCardActivity;
import main.opalyer.business.myconcern.mvp.MyConcernActivyty;
import main.opalyer.business.mynews.ui.MyNewsActivity;
import main.opalyer.business.selfprofile.PersonalProfilePager;
import main.opalyer.business.settings.SettingsActivity;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.business.softwarewall.SoftwareWallActivity;
import main.opalyer.homepager.self.adapter.HomeSelfAdapter;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.data.DHomeSelf;
import main.opalyer.homepager.self.data.DMyBadgeList;
import main.opalyer.homepager.self.data.DNewInfo;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.data.UserScoreBean;
import main.opalyer.homepager.self.dialog.ChargeWelfareDialog;
import main.opalyer.homepager.self.dialog.UserScoreHistoryDialog;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.homepager.self.gameshop.thirdpay.ThirdPayInfo;
import main.opalyer.homepager.self.mvp.HomeSelfPresenter;
import main.opalyer.homepager.self.mvp.IHomeSelfView;
import main.opalyer.homepager.self.userhp.dialog.HpPromptDialog;
import main.opalyer.homepager.self.userhp.widget.RadiusProgress;
import main.opalyer.push.jpush.OrgJPush;
import main.opalyer.splash.gameResPath.GameResPath;
import main.opalyer.splash.gameResPath.mvp.GameResPathActivity;

import org.json.JSONObject;

public class HomeSelf extends BaseV4Fragment implements View.OnClickListener, IHomeSelfView, HomeSelfAdapter.OnItemClickListener, HomeSelfAdapter.MyCallBack {
    public static final String TAG = "HomeSelf";
    private XRecyclerView mRecyclerView;
    private View headerView;
    /**
     * Rows built by initData from one of four resource array pairs; onItemClick checks positions
     * against its size, so it must be rebuilt whenever the score or invest mode changes.
     */
    private List<DHomeSelf> homeSelfList;
    private HomeSelfAdapter mAdapter;
    /**
     * Label sent with the analytics click event by setSensorClickEvent; the branches of onClick
     * and onItemClick that open a screen set it before the event is sent.
     */
    private String elementContent;

    /**
     * Stays true until getData runs; onResume runs its resync block only after this has become
     * false.
     */
    private boolean isFirst = true;
    /**
     * Snapshot of the uid taken in createFragment; onResume and onActivityResult(300) compare it
     * with the global uid to detect a switched account and request all data again.
     */
    private String tempUid;
    /**
     * Snapshot of the real-name flag, compared in the same way as tempUid; a change in either one
     * triggers the full re-request.
     */
    private boolean isRealName = false;
    /**
     * Author-credit badge views, shown by initHeadView only when warningline is above 0.
     */
    TextView titleAuthorCreditTxt, countAuthorCreditTxt;
    LinearLayout llAuthorCredit;

    /**
     * Request code 6, used by both the badge and the card screens, so returning from either one
     * reloads the badge list; it must stay distinct from 7, 200 and 300, which onActivityResult
     * also handles.
     */
    public static final int REQUEST_CODE_TOMYBADGE = 0x006;
    /**
     * Request code 7 for the redeem-code web page; its result makes the global login object
     * refresh its basket data.
     */
    public static final int REQUEST_CODE_CdkExchange = 0x007;
    private CircleImageView homeSelfXrvHeaderFace;
    private ImageView homeSelfXrvHeaderSignauthor, homeSelfXrvHeaderSetting, homeSelfXrvHeaderPendant;
    /**
     * Face image URL copied from the global login data each time the header is redrawn.
     */
    private String headPath = "";
    /**
     * Pendant URL read during the same redraw; it is compared with changeHeadUrl so the pendant
     * image reloads only when this URL changes.
     */
    private String pendantImage = "";
    private TextView
            homeSelfXrvHeaderName, homeSelfXrvHeaderLvTv, homeSelfXrvHeaderScore, homeSelfXrvHeaderFlower,
            homeSelfXrvHeaderRainbow, homeSelfXrvHeaderScoreType;
    private ImageView homeSelfXrvHeaderLvIv,
            homeSelfXrvHeaderUnnamedSign;
    private boolean isHaveChest = false;//是否有未领的宝箱
    /**
     * Last pendant URL sent to the image loader. It starts empty, so an empty pendantImage never
     * triggers a load, while the first non-empty URL does.
     */
    private String changeHeadUrl = "";

    private LinearLayout homeSelfXrvHeaderLvLL, homeSelfXrvHeaderScoreLl, homeSelfXrvHeaderFlowerLl,
            homeSelfXrvHeaderRainbowLl;
    private RelativeLayout homeSelfSettingLayout;
    /**
     * Hosting activity, assigned by the cast in onAttach.
     */
    private MainActive homeHall;
    /**
     * Red-dot flags for @-mentions and notices, set from onGetNewInfoSuccess and pushed to the
     * adapter.
     */
    private boolean isHaveComm, isHaveMsg;
    /**
     * Badge count from the last badge-list result; onGetNewInfoSuccess passes it on so both
     * results share one red-dot update.
     */
    private int badgeCount;
    /**
     * The instance created here is the one attached in onAttach; createFragment then replaces it
     * with a new presenter and attaches that one, and all later calls use it.
     */
    private HomeSelfPresenter mPresenter = new HomeSelfPresenter();

    /**
     * Static, so it is shared by every instance; it is re-read from userData.login.isLogin in
     * initData, onResume and onActivityResult(300), and every login gate in this class reads it.
     */
    public static boolean isLogin = false;
    private TextView mTvHomeSelfHpCount, mTvUserHpCount, mTvUserHpTips;
    private ProgressBar mUserHpPb;
    private RadiusProgress mRadiusProgress;
    private LinearLayout homeSelfXrvHeaderHp;

    /**
     * Cached copy of webConfig.isShowSendFriend; onVisible refreshes the adapter only when the
     * server value differs from this copy.
     */
    int isShowSendFriendTump = 0;
    /**
     * The first-charge dialog, kept so refreshFirstCharge can close it after a payment succeeds.
     */
    private ChargeWelfareDialog mChargeWelfareDialog;
    /**
     * Set together with orderNumberShow by the dialog's meizuPay callback; toThirdPay needs both
     * to be non-null and clears them once the payment finishes.
     */
    private ChargeWelfareData mChargeWelfareDataShow;
    private OrderNumber orderNumberShow;
    /**
     * Public pay-result holder; the dialog callbacks either replace it with a fresh PaySucessInfo
     * or store the one they are given.
     */
    public PaySucessInfo paySucessInfoMain;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public HomeSelf() {
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // Any exception is swallowed here, so a failure part-way through leaves the fragment with
        // some views or the presenter missing.
        try {
            mainView = inflater.inflate(R.layout.home_self, null);
            // The uid and real-name snapshots are taken first, so that later resyncs compare
            // against the account that was active when the fragment was created.
            tempUid = MyApplication.userData.login.uid;
            isRealName = MyApplication.userData.isRealName;
            Log.i(TAG, "createFragment: 个人中心页");
            // The header must be inflated before findHeadView, because every lookup in that method
            // searches headerView rather than mainView.
            headerView = inflater.inflate(R.layout.home_self_xrv_header, null);
            findHeadView();
            mPresenter = new HomeSelfPresenter();
            mPresenter.attachView(this);
            getAdornBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every header child inside headerView. getData calls it a second time; looking up
     * the same ids again returns the same views.
     */
    private void findHeadView() {
        homeSelfXrvHeaderSetting = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_setting);
        homeSelfXrvHeaderPendant = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_pendant);
        homeSelfXrvHeaderFace = (CircleImageView) headerView.findViewById(R.id.home_self_xrv_header_face);
        homeSelfXrvHeaderName = (TextView) headerView.findViewById(R.id.home_self_xrv_header_name);
        homeSelfXrvHeaderLvLL = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_lv_ll);
        homeSelfXrvHeaderLvIv = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_lv_iv);
        homeSelfXrvHeaderLvTv = (TextView) headerView.findViewById(R.id.home_self_xrv_header_lv_tv);
        homeSelfXrvHeaderSignauthor = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_signauthor);
        homeSelfXrvHeaderScore = (TextView) headerView.findViewById(R.id.home_self_xrv_header_score);
        homeSelfXrvHeaderScoreType = (TextView) headerView.findViewById(R.id.home_self_xrv_header_score_type);
        homeSelfXrvHeaderScoreLl = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_score_ll);
        homeSelfXrvHeaderFlower = (TextView) headerView.findViewById(R.id.home_self_xrv_header_flower);
        homeSelfXrvHeaderFlowerLl = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_flower_ll);
        homeSelfXrvHeaderRainbow = (TextView) headerView.findViewById(R.id.home_self_xrv_header_rainbow);
        homeSelfXrvHeaderRainbowLl = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_rainbow_ll);
        homeSelfXrvHeaderUnnamedSign = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_unnamed_sign);
        homeSelfSettingLayout = (RelativeLayout) headerView.findViewById(R.id.home_self_setting_layout);

        mTvHomeSelfHpCount = (TextView) headerView.findViewById(R.id.tv_home_self_hp_count);
        homeSelfXrvHeaderHp = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_hp);

        llAuthorCredit = (LinearLayout) headerView.findViewById(R.id.author_credit_ll);
        titleAuthorCreditTxt = (TextView) headerView.findViewById(R.id.author_credit_txttitle);
        countAuthorCreditTxt = (TextView) headerView.findViewById(R.id.author_credit_txt_count);

    }

    /**
     * The result arrives in onGetAdornBadgeListSuccess, which stores it globally instead of
     * drawing anything here.
     */
    private void getAdornBadge() {
        mPresenter.getAdornBadgeList();
    }

    @Override
    public void onGetAdornBadgeListSuccess(DAdornBadge dAdornBadge) {
        // Stored on the shared login object so other screens can read the decorated badge.
        MyApplication.userData.login.adornBadge = dAdornBadge;
    }

    //设置是不是第一次充值的回调
    @Override
    public void onGetChargeWelfareData(FirstChargeData firstChargeData) {
        // Results that arrive before getData has built the adapter are dropped; the next
        // refreshSelf or getChargeWelfareData call asks for them again.
        if (mAdapter != null) {
            mAdapter.setFirstChargeData(firstChargeData);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Public so code outside the fragment can ask again for the first-charge state; the answer
     * comes back through onGetChargeWelfareData.
     */
    public void getChargeWelfareData() {
        if (mPresenter != null) {
            mPresenter.getChargeWelfareData();
        }
    }

    /**
     * The answer arrives in checkUnnamedUserSuccess, which updates the global flags and redraws
     * the header.
     */
    private void checkUnnamedUser() {
        if (mPresenter != null) {
            mPresenter.checkUnnamedUser();
        }
    }

    /**
     * The answer arrives in onGetLivenessTask, which picks the chest tip type for the adapter.
     */
    private void getLivenessTask() {
        if (mPresenter != null) {
            mPresenter.getLivenessTask();
        }
    }

    /**
     * The answer arrives in onGetUserIsRealName.
     */
    private void checkIsRealName() {
        if (mPresenter != null) {
            mPresenter.getUserIsRealName();
        }
    }

    @Override
    protected void getData() {
        isFirst = false;
        initData();
        findHeadView();
        initView();
        initHeadView();
        getChargeWelfareData();
        getMyBadgeList();
        getNewInfo();
        checkUnnamedUser();
        checkIsRealName();
        getLivenessTask();//获取活跃奖励信息

    }

    //初始化列表数据
    private void initData() {

        // The static login flag is refreshed before the rows are chosen, so the rows and the click
        // gates agree.
        isLogin = MyApplication.userData.login.isLogin;
        homeSelfList = new ArrayList<>();
        badgeCount = 0;
        isHaveComm = false;
        isHaveMsg = false;
        if (MyApplication.userData.isHaveScore) {
            if (!HomeSelfAdapter.isShowInvest()) {
                String[] homeSelfName = getResources().getStringArray(R.array.home_selfinfo_name);
                TypedArray ty = getResources().obtainTypedArray(R.array.home_selfinfo_img);
                for (int i = 0; i < ty.length(); i++) {
                    //防止数据越界
                    if (i >= homeSelfName.length) {
                        break;
                    }
                    int imgIds = ty.getResourceId(i, 0);
                    DHomeSelf homeSelf = new DHomeSelf(homeSelfName[i], imgIds);
                    homeSelfList.add(homeSelf);
                }
                // A TypedArray must be recycled once read; each of the four branches does this
                // after its own loop.
                ty.recycle();
            } else {
                String[] homeSelfName = getResources().getStringArray(R.array.home_selfinfo_invest_name);
                TypedArray ty = getResources().obtainTypedArray(R.array.home_selfinfo_invest_img);
                for (int i = 0; i < ty.length(); i++) {
                    if (i >= homeSelfName.length) {
                        break;
                    }
                    int imgIds = ty.getResourceId(i, 0);
                    DHomeSelf homeSelf = new DHomeSelf(homeSelfName[i], imgIds);
                    homeSelfList.add(homeSelf);
                }
                ty.recycle();
            }
        } else {
            if (HomeSelfAdapter.isShowInvest()) {
                String[] homeSelfName = getResources().getStringArray(R.array.home_selfinfo_invest_name_noscore);
                TypedArray ty = getResources().obtainTypedArray(R.array.home_selfinfo_invest_img_noscore);
                for (int i = 0; i < ty.length(); i++) {
                    if (i >= homeSelfName.length) {
                        break;
                    }
                    int imgIds = ty.getResourceId(i, 0);
                    DHomeSelf homeSelf = new DHomeSelf(homeSelfName[i], imgIds);
                    homeSelfList.add(homeSelf);
                }
                ty.recycle();
            } else {
                String[] homeSelfName = getResources().getStringArray(R.array.home_selfinfo_name_noscore);
                TypedArray ty = getResources().obtainTypedArray(R.array.home_selfinfo_img_noscore);
                for (int i = 0; i < ty.length(); i++) {
                    if (i >= homeSelfName.length) {
                        break;
                    }
                    int imgIds = ty.getResourceId(i, 0);
                    DHomeSelf homeSelf = new DHomeSelf(homeSelfName[i], imgIds);
                    homeSelfList.add(homeSelf);
                }
                ty.recycle();
            }
        }


        // The fragment is passed twice, once as the item-click listener and once as the adapter's
        // MyCallBack.
        mAdapter = new HomeSelfAdapter(getContext(), homeSelfList, this, this);
        // The adapter starts with the WiFi-only flag already set, so the toggle row shows the
        // stored state.
        mAdapter.setWifiOn(MyApplication.userData.inWifi);

        try {
            // webConfig can be null before the server config loads; the cached flag then keeps its
            // default of 0.
            if (MyApplication.webConfig != null) {
                isShowSendFriendTump = MyApplication.webConfig.isShowSendFriend;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化控件
    private void initView() {
        // The recycler shows one fixed list, so load-more and pull-to-refresh are turned off. It
        // gets an empty footer view and the profile header before the adapter is set.
        mRecyclerView = (XRecyclerView) mainView.findViewById(R.id.home_self_xrv);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.xrecyclerviwe_empty_footer, null);
        mRecyclerView.addFootView(footerView);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        // Every header hot spot goes to this fragment's onClick, which tells them apart by view
        // id.
        homeSelfXrvHeaderScoreLl.setOnClickListener(this);
        homeSelfXrvHeaderFlowerLl.setOnClickListener(this);
        homeSelfXrvHeaderRainbowLl.setOnClickListener(this);
        homeSelfXrvHeaderFace.setOnClickListener(this);
        homeSelfSettingLayout.setOnClickListener(this);
        homeSelfXrvHeaderHp.setOnClickListener(this);
        llAuthorCredit.setOnClickListener(this);
    }

    //获取徽章列表
    private void getMyBadgeList() {
        // The answer arrives in onGetMyBadgeListSuccess; this is also called after returning from
        // the badge or card screens.
        mPresenter.onGetMyBadgeList();
    }

    /**
     * The answer arrives in onGetNewInfoSuccess, which sets the mention and notice red dots.
     */
    private void getNewInfo() {
        mPresenter.onGetNewInfo();
    }

    //初始化HeadView
    @SuppressLint("SetTextI18n")
    private void initHeadView() {
        try {

            mTvHomeSelfHpCount.setText(MessageFormat.format("{0}/{1}", OrgUtils.numToStringFour(MyApplication.userData.login.userHp), OrgUtils.numToStringFour(MyApplication.userData.login.userMaxHp)));
            if (isLogin) {
                // The unnamed mark is shown only to logged-in users who have not passed real-name
                // checks.
                homeSelfXrvHeaderUnnamedSign.setVisibility(MyApplication.userData.isRealName ? View.GONE : View.VISIBLE);
                homeSelfXrvHeaderLvIv.setVisibility(View.VISIBLE);
                homeSelfXrvHeaderLvLL.setVisibility(View.VISIBLE);
                homeSelfXrvHeaderLvTv.setVisibility(View.VISIBLE);
                try {
                    headPath = MyApplication.userData.login.facePath;
                    pendantImage = MyApplication.userData.login.pendantImage;
                    OLog.d(TAG, "headPath:" + headPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageLoad.getInstance().loadImage(getContext(), 3, headPath, homeSelfXrvHeaderFace, true);
                // Reloading the pendant only on a URL change avoids a fresh load every time the
                // header is redrawn.
                if (!changeHeadUrl.equals(pendantImage)) {
                    ImageLoad.getInstance().loadImage(getContext(), 15, pendantImage, homeSelfXrvHeaderPendant, true);
                    changeHeadUrl = pendantImage;
                }

                homeSelfXrvHeaderName.setText(MyApplication.userData.login.nickName);
                homeSelfXrvHeaderLvTv.setText(OrgUtils.getString(getContext(), R.string.dialog_paymentmessage_lv) + MyApplication.userData.login.tatolmoney);

                homeSelfXrvHeaderScore.setText("" + MyApplication.userData.login.money);
                homeSelfXrvHeaderFlower.setText(OrgUtils.numToStringOne(MyApplication.userData.login.restFlowers));
                homeSelfXrvHeaderRainbow.setText(OrgUtils.numToStringFour(MyApplication.userData.login.restRainbow));
                // An author value of 2 or more gets the signed-author icon and a smaller value
                // gets the unsigned one; a non-numeric value throws NumberFormatException and
                // falls back to the unsigned icon, and a null value leaves the icon unchanged.
                if (MyApplication.userData.login.author != null) {
                    try {
                        if (Integer.valueOf(MyApplication.userData.login.author) >= 2) {
                            homeSelfXrvHeaderSignauthor.setImageResource(R.mipmap.home_self_havesignauthor);
                        } else {
                            homeSelfXrvHeaderSignauthor.setImageResource(R.mipmap.home_self_nosignauthor);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        homeSelfXrvHeaderSignauthor.setImageResource(R.mipmap.home_self_nosignauthor);
                    }
                }

                // warningline picks the credit style: 0 or less hides the block, exactly 1 uses
                // the 4FC558 drawables and colour, and any higher value, for example 2, uses the
                // E36161 ones.
                if (MyApplication.userData.login.warningline > 0) {
                    llAuthorCredit.setVisibility(View.VISIBLE);
                    countAuthorCreditTxt.setText(String.valueOf(MyApplication.userData.login.authorScore));
                    if (MyApplication.userData.login.warningline == 1) {
                        titleAuthorCreditTxt.setBackgroundResource(R.drawable.xml_4fc558_circle_2dp);
                        countAuthorCreditTxt.setBackgroundResource(R.drawable.xml_dff9d5_circle_2dp);
                        countAuthorCreditTxt.setTextColor(OrgUtils.getColor(R.color.color_4FC558));
                    } else {
                        titleAuthorCreditTxt.setBackgroundResource(R.drawable.xml_e36161_circle_2dp);
                        countAuthorCreditTxt.setBackgroundResource(R.drawable.xml_ffe5e5_circle_2dp);
                        countAuthorCreditTxt.setTextColor(OrgUtils.getColor(R.color.color_E36161));
                    }
                } else {
                    llAuthorCredit.setVisibility(View.GONE);
                }

            } else {
                // Logged out, the flower and rainbow counts are forced to "0", but the score still
                // shows login.money as stored.
                isLogin = false;
                homeSelfXrvHeaderName.setText(OrgUtils.getString(getContext(), R.string.home_self_member_no_login));
                homeSelfXrvHeaderFlower.setText("0");
                homeSelfXrvHeaderRainbow.setText("0");
                homeSelfXrvHeaderScore.setText("" + MyApplication.userData.login.money);
                homeSelfXrvHeaderLvIv.setVisibility(View.GONE);
                homeSelfXrvHeaderLvLL.setVisibility(View.GONE);
                homeSelfXrvHeaderLvTv.setVisibility(View.GONE);
                homeSelfXrvHeaderFace.setImageResource(R.mipmap.default_face);
                homeSelfXrvHeaderUnnamedSign.setVisibility(View.GONE);
                llAuthorCredit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //点击监听
    @Override
    public void onClick(View view) {

        // Each case sets elementContent, and the analytics event is sent after the switch. The
        // author-credit case returns early when there is no login data, so no event is sent for it
        // in that case.
        switch (view.getId()) {
            default:
                break;
            case R.id.home_self_xrv_header_face://头像
                // Logged in, the face opens the user's own page with uid and nickname; logged out,
                // it goes straight to login with no prompt.
                if (isLogin) {
                    Intent intent = new Intent(getContext(), FriendlyActivity.class);
                    intent.putExtra("uid", MyApplication.userData.login.uid);
                    intent.putExtra("userName", MyApplication.userData.login.nickName);
                    startActivity(intent);
                } else {
                    toLogin();
                }
                elementContent = "头像";
                break;

            case R.id.home_self_xrv_header_score_ll://积分
                TCAgentData.onEvent(getContext(), "个人中心-积分说明");
                toScoreDesc();
                elementContent = "积分";
                break;
            case R.id.home_self_xrv_header_flower_ll://鲜花
                TCAgentData.onEvent(getContext(), "个人中心-鲜花");
                if (isLogin) {
                    // The int becomes the "interfaceType" extra of the recharge shop: the flower
                    // counter opens it with 0 and the rainbow counter with 2.
                    toGameShop(0);
                } else {
                    popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips1));
                }
                elementContent = "鲜花";
                break;
            case R.id.home_self_xrv_header_rainbow_ll://彩虹币
                TCAgentData.onEvent(getContext(), "个人中心-彩虹币");
                if (isLogin) {
                    toGameShop(2);
                } else {
                    popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips1));
                }
                elementContent = "彩虹币";
                break;
            case R.id.home_self_setting_layout://设置
                toSettings();
                elementContent = "设置";
                break;
            case R.id.home_self_xrv_header_hp://弹出体力积分介绍
                new HpPromptDialog(getContext()).showDialog();
                elementContent = "体力";
                break;
            case R.id.author_credit_ll:
                // Guards the reads below, because this block reads the author warning, score and
                // score log straight from the login object.
                if (MyApplication.userData == null || MyApplication.userData.login == null) {
                    return;
                }
                UserScoreBean userScoreBean = new UserScoreBean();
                userScoreBean.msgInfo = MyApplication.userData.login.authorWarning;
                userScoreBean.Score1 = "" + MyApplication.userData.login.authorScore;
                if (MyApplication.userData.login.authorScoreLog != null) {
                    // Only the first two log entries are used: entry 0 fills Score2/scoreInfo2 and
                    // entry 1 fills Score3/scoreInfo3. With three entries the third is ignored;
                    // with one entry Score3 stays unset.
                    for (int i = 0; i < MyApplication.userData.login.authorScoreLog.size(); i++) {
                        if (i == 0) {
                            userScoreBean.Score2 = "" + MyApplication.userData.login.authorScoreLog.get(i).baseNum;
                            userScoreBean.scoreInfo2 = MyApplication.userData.login.authorScoreLog.get(i).cycleShow;
                        } else if (i == 1) {
                            userScoreBean.Score3 = "" + MyApplication.userData.login.authorScoreLog.get(i).baseNum;
                            userScoreBean.scoreInfo3 = MyApplication.userData.login.authorScoreLog.get(i).cycleShow;
                        }
                    }
                }
                UserScoreHistoryDialog mUserScoreHistoryDialog = new UserScoreHistoryDialog(getContext(), userScoreBean);
                mUserScoreHistoryDialog.ShowDialog();
                break;

        }

        setSensorClickEvent(view, elementContent);

    }


    //列表项点击，各位置的入口取决于是否显示投资入口及是否有积分
    @Override
    public void onItemClick(int position, View view) {
        // Position 19 is always accepted, even when the list is shorter, because it is the
        // recharge advert slot rather than a list row.
        if ((position < homeSelfList.size() && position >= 0) || position == 19) {
            switch (position) {
                default:
                    break;
                case 0://充值中心
                    if (isLogin) {

                        TCAgentData.onEvent(getContext(), "商城入口");
                        // Both the recharge row and the flower counter open the shop with
                        // interfaceType 0.
                        toGameShop(0);
                        elementContent = "充值中心";
                    } else {
                        popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips2));
                    }
                    break;
                case 1://赠送好友记录
                    if (isLogin) {
                        TCAgentData.onEvent(getContext(), "赠送好友记录入口");
                        toForFriendGift();
                        elementContent = "赠送好友记录";
                    } else {
                        popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips1));
                    }
                    break;
                case 2://活跃奖励
                    if (isLogin) {
                        TCAgentData.onEvent(getContext(), "活跃奖励");
                        jumpToLiveness();
                        elementContent = "活跃奖励";
                    } else {
                        popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips6));
                    }
                    break;
                case 3://我的消息
                    if (isLogin) {
                        TCAgentData.onEvent(getContext(), "我的消息入口");
                        // toAtMeCmt clears the notice dot; the next line also clears the mention
                        // dot, so opening messages clears both.
                        toAtMeCmt();
                        mAdapter.setHaveComm(false);
                        elementContent = "我的消息";
                    } else {
                        popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips4));
                    }
                    break;
                case 4://我的关注
                    // This row opens the follow list without any login check.
                    TCAgentData.onEvent(getContext(), "我的关注入口");
                    toMyFollow();
                    elementContent = "我的关注";
                    break;
                case 5://作品投资（我的投资）
                    if (!HomeSelfAdapter.isShowInvest()) {
                        toDlf();
                        elementContent = "我的活动";
                    } else {
                        TCAgentData.onEvent(getContext(), "作品投资入口");
                        toInvest();
                        elementContent = "我的投资";
                    }
                    break;
                case 6://我的徽章
                    if (!HomeSelfAdapter.isShowInvest()) {
                        intentToBadge();
                        elementContent = "我的徽章";
                    } else {
                        toDlf();
                        elementContent = "我的活动";
                    }

                    break;
                case 7://（我的头像挂件）
                    if (!HomeSelfAdapter.isShowInvest()) {
                        intentToPendant();
                        elementContent = "头像挂件";
                    } else {
                        intentToBadge();
                        elementContent = "我的徽章";
                    }
                    break;
                case 8://我的卡片
                    if (!HomeSelfAdapter.isShowInvest()) {
                        intentToCard();
                        elementContent = "我的卡片";
                    } else {
                        intentToPendant();
                        elementContent = "头像挂件";
                    }

                    break;
                case 9://信用积分
                    if (!HomeSelfAdapter.isShowInvest()) {
                        toSelfScore();
                        elementContent = "信用积分";
                    } else {
                        intentToCard();
                        elementContent = "我的卡片";
                    }

                    break;
                case 10: //兑换码
                    if (!HomeSelfAdapter.isShowInvest()) {
                        toCdkExchange();
                        elementContent = "兑换码";
                    } else {
                        toSelfScore();
                        elementContent = "信用积分";
                    }

                    break;
                case 11://个人信息
                    if (!HomeSelfAdapter.isShowInvest()) {
                        intentToPersonalPager();
                        elementContent = "个人信息";
                    } else {
                        toCdkExchange();
                        elementContent = "兑换码";
                    }

                    break;
                case 12://我的周边
                    if (!HomeSelfAdapter.isShowInvest()) {
                        TCAgentData.onEvent(getContext(), "我的周边入口");
                        toMySurround();
                        elementContent = "我的周边";
                    } else {
                        intentToPersonalPager();
                        elementContent = "个人信息";
                    }


                    break;
                case 13://免费获取积分
                    if (!HomeSelfAdapter.isShowInvest()) {
                        intentToSoftwareWall();
                        elementContent = "免费获取积分";
                    } else {
                        TCAgentData.onEvent(getContext(), "我的周边入口");
                        toMySurround();
                        elementContent = "我的周边";
                    }
                    break;

                case 14://WIFI开关
                    // In invest mode the free-score entry sits here, but with no score
                    // intentToSoftwareWall turns it into the WiFi toggle, which keeps the shifted
                    // layout consistent.
                    if (!HomeSelfAdapter.isShowInvest()) {
                        if (MyApplication.userData.isHaveScore) {
                            intentToWifi();
                            elementContent = "WIFI";
                        } else {
                            intentToStore();
                            elementContent = "当前缓存路径";
                        }

                    } else {
                        intentToSoftwareWall();
                        elementContent = "免费获取积分";
                    }
                    break;
                case 15:
                    if (!HomeSelfAdapter.isShowInvest()) {
                        if (MyApplication.userData.isHaveScore) {
                            intentToStore();
                            elementContent = "当前缓存路径";
                        } else {
                            intentToPush();
                            elementContent = "消息推送";
                        }
                    } else {
                        if (MyApplication.userData.isHaveScore) {
                            intentToWifi();
                            elementContent = "WIFI";
                        } else {
                            intentToStore();
                            elementContent = "当前缓存路径";
                        }
                    }
                    break;
                case 16:
                    if (!HomeSelfAdapter.isShowInvest()) {
                        if (MyApplication.userData.isHaveScore) {
                            intentToPush();
                            elementContent = "消息推送";
                        } else {
                            TCAgentData.onEvent(getContext(), "关于橙光入口");
                            toAbout();
                            elementContent = "关于";
                        }
                    } else {
                        if (MyApplication.userData.isHaveScore) {
                            intentToStore();
                            elementContent = "当前缓存路径";
                        } else {
                            intentToPush();
                            elementContent = "消息推送";
                        }
                    }
                    break;
                case 17://关于橙光
                    if (!HomeSelfAdapter.isShowInvest()) {
                        if (MyApplication.userData.isHaveScore) {
                            TCAgentData.onEvent(getContext(), "关于橙光入口");
                            toAbout();
                            elementContent = "关于";
                        }

                    } else {
                        if (MyApplication.userData.isHaveScore) {
                            intentToPush();
                            elementContent = "消息推送";
                        } else {
                            TCAgentData.onEvent(getContext(), "关于橙光入口");
                            toAbout();
                            elementContent = "关于";
                        }
                    }

                    break;

                case 18: //关于橙光
                    if (HomeSelfAdapter.isShowInvest()) {
                        if (MyApplication.userData.isHaveScore) {
                            TCAgentData.onEvent(getContext(), "关于橙光入口");
                            toAbout();
                            elementContent = "关于";
                        }
                    }


                    break;
                case 19://充值广告位
                    if (isLogin) {
                        // type "1" opens the shop on the basket tab at position 0 and type "2"
                        // opens jump_url; any other type does nothing. This branch reads
                        // webConfig.rechargeAdvert without a null check.
                        if (MyApplication.webConfig.rechargeAdvert.type.equals("1")) {
                            Intent go = new Intent();
                            go.setClass(getActivity(), RechargeShopActivity.class);
                            go.putExtra("tab", "basket");
                            go.putExtra("choosePos", 0);
                            getActivity().startActivity(go);
                        }
                        if (MyApplication.webConfig.rechargeAdvert.type.equals("2")) {
                            ActivityControl.openUrl(getActivity(), MyApplication.webConfig.rechargeAdvert.jump_url, false);
                        }
                    } else {
                        popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips2));
                    }
                    break;
            }
            setSensorClickEvent(view, elementContent);
        }
    }


    /**
     * In the no-score lists the free-score slot holds the WiFi toggle instead, so a tap on that
     * position toggles WiFi-only loading.
     */
    private void intentToSoftwareWall() {
        if (MyApplication.userData.isHaveScore) {
            TCAgentData.onEvent(getContext(), "免费获取积分入口");
            toSoftwareWall();
        } else {
            intentToWifi();
        }
    }

    private void intentToPendant() {
        // Appends the token as the first query parameter, giving
        // "<pendantUrl>?token=<token>&client=2", and opens it in the shared web activity with
        // sharing turned off. A null webConfig or login object throws, and the catch below absorbs
        // it.
        try {
            String url = MyApplication.webConfig.pendantUrl + "?token=" + MyApplication.userData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(getContext(), R.string.my_pendant)));
            bundle.putBoolean("is_need_share", false);
            bundle.putBoolean("is_self_jump", true);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toGameShop(int choiceId) {
        // choiceId only picks which section the shop opens on; the callers pass 0 or 2.
        Intent it = new Intent(getActivity(), RechargeShopActivity.class);
        it.putExtra("interfaceType", choiceId);
        startActivity(it);
    }

    private void toForFriendGift() {

        startActivity(new Intent(getActivity(), GivingFriendsActivity.class));
    }

    //个人配置连接
    private void toPersonalPager() {
        startActivity(new Intent(getActivity(), PersonalProfilePager.class));
    }

    //跳转我的周边
    private void toMySurround() {
        try {
            String url = MyApplication.webConfig.homeAmbitus + "?token=" + MyApplication.userData.login.token;
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(getContext(), R.string.my_suround)));
            bundle.putBoolean("is_need_share", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转我的卡片
    private void toMyCard() {
        // Uses the badge request code, so coming back from the card screen also reloads the badge
        // list.
        Intent intent = new Intent(getActivity(), MyCardActivity.class);
        startActivityForResult(intent, REQUEST_CODE_TOMYBADGE);
    }

    //跳转我的兑换码
    public void toCdkExchange() {
        try {
            // Builds the URL the same way as the pendant page, "<cdkUrl>?token=<token>&client=2",
            // and also sets is_self_jump.
            String url = MyApplication.webConfig.cdkUrl + "?token=" + MyApplication.userData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share", false);
            bundle.putBoolean("is_self_jump", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_CdkExchange);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //跳转我的徽章
    private void toMyBadge() {
        Intent intent = new Intent(getActivity(), MyBadgeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_TOMYBADGE);
    }

    //跳转我要投资页面
    private void toInvest() {
        try {
            // The invest page uses the same token/client query pattern but does not set
            // is_self_jump.
            String url = MyApplication.webConfig.userGetWorksInvestEntry + "?token=" + MyApplication.userData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转我的活动页面
    private void toDlf() {
        try {
            String url = MyApplication.webConfig.userGetWorksActivityEntry + "?token=" + MyApplication.userData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转活跃奖励页
    private void jumpToLiveness() {
        startActivity(new Intent(getActivity(), LivenessPager.class));
    }

    //未登录提示
    private void popLoginTips(String msg) {
        // The positive button sends the user to login; the negative button has no callback.
        new MaterialDialog.Builder(getContext())
                .title(OrgUtils.getString(getContext(), R.string.home_self_title))
                .content(msg)
                .positiveText(R.string.home_self_yes).positiveColor(OrgUtils.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no).negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toLogin();
                    }
                })
                .show();
    }

    //跳转到信用积分
    private void toSelfScore() {
        try {
            // This checks login itself, because the credit row in onItemClick calls it without a
            // check of its own.
            if (isLogin) {
                String url = MyApplication.webConfig.creditHistory + "?token=" + MyApplication.userData.login.token + "&client=2";
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(getContext(), R.string.userscore)));
                bundle.putBoolean("is_need_share", false);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //跳转到我的消息
    private void toAtMeCmt() {
        // The unread-notice flag is passed before it is cleared, so the message screen learns
        // there were unread notices, and only then is the dot removed.
        Intent intent = new Intent(getActivity(), MyNewsActivity.class);
        intent.putExtra("isHaveMsg", isHaveMsg);
        startActivity(intent);
        if (isHaveMsg) {
            isHaveMsg = false;
            mAdapter.setHaveMsg(isHaveMsg);
        }
    }

    //跳转到我的关注页面
    private void toMyFollow() {
        startActivity(new Intent(getActivity(), MyConcernActivyty.class));
    }

    private void toAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    private void intentToCard() {
        if (isLogin) {
            TCAgentData.onEvent(getContext(), "我的卡片入口");
            toMyCard();
        } else {
            popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips5));
        }
    }

    private void intentToBadge() {
        if (isLogin) {
            TCAgentData.onEvent(getContext(), "我的徽章入口");
            toMyBadge();
        } else {
            popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips3));
        }
    }

    //跳转到积分说明
    private void toScoreDesc() {
        if (MyApplication.webConfig == null) {
            return;
        }
        String url = MyApplication.webConfig.scoreUrl + "?token=" + MyApplication.userData.login.token + "&client=2";
        Intent intent = new Intent(getContext(), BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(getContext(), R.string.score_desc)));
        bundle.putBoolean("is_need_share", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转设置PAGE
    private void toSettings() {

        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    //跳转到软件墙
    private void toSoftwareWall() {
        startActivity(new Intent(getActivity(), SoftwareWallActivity.class));
    }

    //跳转到登录
    private void toLogin() {
        // isFromSet tells the login screen it was opened from here.
        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
        intent.putExtra("isFromSet", true);
        startActivity(intent);
    }

    //关联Activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must be a MainActive; any other host fails this cast.
        homeHall = (MainActive) getActivity();
        // Re-attaching on every attach lets the presenter call back into a fragment that has been
        // reattached.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        try {
            if (MyApplication.webConfig == null) {
                return;
            }
            if (isShowSendFriendTump != MyApplication.webConfig.isShowSendFriend) {
                isShowSendFriendTump = MyApplication.webConfig.isShowSendFriend;

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flips the global notify flag, then closes or resumes push to match the new value, updates
     * the adapter row, and persists the change with DBox.Write. The analytics event name ends with
     * the new value, true or false.
     */
    private void intentToPush() {
        MyApplication.userData.isNotify = !MyApplication.userData.isNotify;
        if (!MyApplication.userData.isNotify) {
            OrgJPush.newInstance().closePush(getContext());
        } else {
            OrgJPush.newInstance().resumePush(getContext());
        }
        mAdapter.setNotify(MyApplication.userData.isNotify);
        DBox.Write();
        TCAgentData.onEvent(getContext(), "推送状态" + MyApplication.userData.isNotify);
    }

    private void intentToStore() {

        TCAgentData.onEvent(getContext(), "资源存储位置调整");
        // Changing the resource path is refused while any download or update is queued, so that
        // files in flight are not split across locations.
        if (DownManager.NewInstance().getDownGameList().size() > 0 || DownManager.NewInstance().getUpdateList().size() > 0) {
            showMsg(OrgUtils.getString(R.string.change_warning));
            return;
        }
        // On a device without external SD-card support only phone storage exists, so a tip is
        // shown and the picker is not opened.
        if (!GameResPath.NewInstance().isSupportEXSDCard()) {
            showMsg(OrgUtils.getString(R.string.store_only_phone_tip));
            return;
        }
        // Request code 200 makes onActivityResult redraw the list so the cache-path row shows the
        // new location.
        ActivityControl.startActivityForResult(HomeSelf.this.getActivity(), GameResPathActivity.class, null, 200);
    }

    /**
     * Flips the global WiFi-only flag, then syncs the adapter and persists the flag so the choice
     * survives restarts.
     */
    private void intentToWifi() {
        TCAgentData.onEvent(getContext(), "仅在WIFI环境下加载开关");
        MyApplication.userData.inWifi = !MyApplication.userData.inWifi;
        mAdapter.setWifiOn(MyApplication.userData.inWifi);
        DBox.Write();
    }

    private void intentToPersonalPager() {
        if (isLogin) {
            TCAgentData.onEvent(getContext(), "个人信息");
            toPersonalPager();
        } else {
            popLoginTips(OrgUtils.getString(getContext(), R.string.home_self_tips1));
        }
    }

    //返回事件值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                break;
            case REQUEST_CODE_TOMYBADGE:
                getMyBadgeList();
                break;
            case REQUEST_CODE_CdkExchange:
                // Both null checks return from the whole method, so no other handling runs for
                // this code.
                if (MyApplication.userData == null) {
                    return;
                }
                if (MyApplication.userData.login == null) {
                    return;
                }
                MyApplication.userData.login.getBuybasket();
                break;

            case 200:
                if (resultCode == Activity.RESULT_OK && mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        if (MyApplication.userData.login.isLogin != isLogin) {
                            isLogin = MyApplication.userData.login.isLogin;
                        }
                        // A null tempUid never counts as an account switch, but a change in the
                        // real-name state still triggers the re-request.
                        if ((tempUid != null && !tempUid.equals(MyApplication.userData.login.uid)) || isRealName != MyApplication.userData.isRealName) {
                            tempUid = MyApplication.userData.login.uid;
                            isRealName = MyApplication.userData.isRealName;
                            getNewInfo();
                            getMyBadgeList();
                            getAdornBadge();
                            checkUnnamedUser();
                            checkIsRealName();
                        }

                        if (mAdapter != null) {
                            if (MyApplication.userData.inWifi != mAdapter.getWifiOn()) {
                                mAdapter.setWifiOn(MyApplication.userData.inWifi);
                            }
                        }
                        initHeadView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }

    }

    //销毁时解绑presenter
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onGetMyBadgeListSuccess(DMyBadgeList dMyBadgeList) {
        // A null result keeps the old count. A valid result also rewrites the level text from
        // login.tatolmoney, which may have been refreshed since the header was drawn.
        if (dMyBadgeList != null) {
            try {
                badgeCount = dMyBadgeList.getBadgeCount();
                mAdapter.setBadgeCount(badgeCount);
                homeSelfXrvHeaderLvTv.setText(OrgUtils.getString(getContext(), R.string.dialog_paymentmessage_lv) + MyApplication.userData.login.tatolmoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetNewInfoSuccess(DNewInfo dNewInfo) {
        if (dNewInfo == null) {
            return;
        }
        try {
            isHaveComm = dNewInfo.getAtCount() > 0;
            isHaveMsg = dNewInfo.getNoticeCount() > 0;
            mAdapter.setHavePointFlags(badgeCount, isHaveComm, isHaveMsg, dNewInfo.getMaxLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据活跃任务的状态设置宝箱提示类型
     */
    @Override
    public void onGetLivenessTask(List<LivenessTaskBean> data) {
        if (mAdapter == null) {
            return;
        }
        if (!MyApplication.userData.login.isLogin) {
            mAdapter.setTipsType(1);
            return;
        }
        List<LivenessTaskBean> list1 = getDataList(data, 0);
        List<LivenessTaskBean> list2 = getDataList(data, 1);

        //是否有可领取的宝箱
        isHaveChest = false;
        for (int i = 0; i < list2.size(); i++) {
            LivenessTaskBean bean = list2.get(i);
            if (bean.status == 1 && bean.unclaimed == 0) {
                isHaveChest = true;
                mAdapter.setTipsType(2);
                break;
            } else {
                isHaveChest = false;
                continue;
            }
        }
        if (!isHaveChest) {
            for (int i = 0; i < list1.size(); i++) {
                LivenessTaskBean bean = list1.get(i);
                if (bean.status == 1 && bean.unclaimed == 0) {
                    mAdapter.setTipsType(3);
                    break;
                } else if (bean.nameForLove == 1) {
                    mAdapter.setTipsType(4);
                } else {
                    mAdapter.setTipsType(1);
                }
            }
        }
    }

    /**
     * Splits the tasks by displayType: index 0 keeps those equal to 1, index 1 keeps all the
     * others, and any other index returns an empty list. The input order is kept.
     */
    public List<LivenessTaskBean> getDataList(List<LivenessTaskBean> list, int index) {
        List<LivenessTaskBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LivenessTaskBean bean = list.get(i);
            if (index == 0) {
                if (bean.displayType == 1) {
                    list1.add(bean);
                }
            } else if (index == 1) {
                if (bean.displayType != 1) {
                    list1.add(bean);
                }
            }
        }
        return list1;
    }

    //判断用户是否正常
    @Override
    public void checkUnnamedUserSuccess(DUnnamedInfo dUnnamedInfo) {
        if (dUnnamedInfo.getStatus() == 1) {
            MyApplication.userData.isUnnamed = true;
        } else if (dUnnamedInfo.getStatus() == -1) {
            if (dUnnamedInfo.getData() != null) {
                if (dUnnamedInfo.getData().size() != 0) {
                    if (dUnnamedInfo.getData().get(0) != null) {
                        MyApplication.userData.loginName = dUnnamedInfo.getData().get(0).getLoginName();
                    }
                }
            }
            MyApplication.userData.isUnnamed = false;
        }
        initHeadView();
    }

    @Override
    public void onGetUserIsRealName(int status) {
        // Only status 1 counts as real-named; the local snapshot is updated too, so onResume does
        // not see this as a change and request everything again.
        MyApplication.userData.isRealName = status == 1 ? true : false;
        isRealName = MyApplication.userData.isRealName;
        initHeadView();
        // The real-name prompt check goes to the presenter only for a logged-in, not yet
        // real-named user who has a non-empty registration gift text and did not log in through
        // isWxLogin.
        if (!MyApplication.userData.isRealName && mPresenter != null && isLogin && !TextUtils.isEmpty(MyApplication.userData.registerGifInfo)) {
            if (!MyApplication.userData.isWxLogin) {
                mPresenter.checkRealDialogStatus();
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the class name under its own name as key into the saved state.
        outState.putString(getClass().getName(), getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Skipped until getData has built the views. After that, each resume re-reads login,
            // requests all data again when the uid or real-name state changed, syncs the WiFi row,
            // redraws the header and re-queries the self info and charge state.
            if (!isFirst) {


                if (MyApplication.userData.login.isLogin != isLogin) {
                    isLogin = MyApplication.userData.login.isLogin;
                }
                if ((tempUid != null && !tempUid.equals(MyApplication.userData.login.uid)) || isRealName != MyApplication.userData.isRealName) {
                    tempUid = MyApplication.userData.login.uid;
                    isRealName = MyApplication.userData.isRealName;
                    getNewInfo();
                    getMyBadgeList();
                    getAdornBadge();
                    checkUnnamedUser();
                    checkIsRealName();
                }
                if (mAdapter != null) {
                    if (MyApplication.userData.inWifi != mAdapter.getWifiOn()) {
                        mAdapter.setWifiOn(MyApplication.userData.inWifi);
                    }
                }
                initHeadView();
                refreshSelf();
            }
            // Liveness and new-info are requested on every resume once the adapter exists, so the
            // chest tip and the red dots follow progress made on other screens.
            if (mAdapter != null) {
                getLivenessTask();
                getNewInfo();
            }
            // Re-caching the flag here means the onVisible that follows redraws only if the config
            // changes later.
            if (MyApplication.webConfig != null) {
                isShowSendFriendTump = MyApplication.webConfig.isShowSendFriend;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", orgPageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        try {
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    /**
     * Sends a click event for the view, built on the shared preset properties plus the element
     * label.
     */
    public void setSensorClickEvent(View view, String elementContent) {
        HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
        hashMap.put("$element_content", elementContent);
        OrgSensors.elementActiveClick(view, hashMap);
    }

    //设置第一次充值的界面显示
    @Override
    public void showBuyDialog(ChargeWelfareData chargeWelfareData) {
        mChargeWelfareDialog = new ChargeWelfareDialog(getContext(), new ChargeWelfareDialog.ChargeWelfareCallBack() {
            @Override
            public void onPaySuccess() {
                refreshFirstCharge();
                paySucessInfoMain = new PaySucessInfo();
            }

            @Override
            public void onPayfail() {
                OrgToast.show(getContext(), OrgUtils.getString(R.string.pay_fail_by_created_error));
            }


            @Override
            public void dialogCancel() {
                paySucessInfoMain = new PaySucessInfo();
            }

            @Override
            public void meizuPay(OrderNumber orderNumber, ChargeWelfareData chargeWelfareData) {
                orderNumberShow = orderNumber;
                mChargeWelfareDataShow = chargeWelfareData;
                toThirdPay();
                paySucessInfoMain = new PaySucessInfo();
            }

            @Override
            public void hmsPay(OrderNumber orderNumber, ChargeWelfareData chargeWelfareData) {

            }

            @Override
            public void setPaySucessInfo(PaySucessInfo paySucessInfo) {
                paySucessInfoMain = paySucessInfo;
            }


        }, chargeWelfareData);
    }

    //刷新第一次充值的界面显示
    public void refreshFirstCharge() {
        paySucessInfoMain = new PaySucessInfo();
        if (mChargeWelfareDialog != null) {
            mChargeWelfareDialog.cancelDialog();
        }
        refreshSelf();
    }

    //跳转第三方支付
    public void toThirdPay() {
        if (orderNumberShow == null) {
            return;
        }
        if (mChargeWelfareDataShow == null) {
            return;
        }
        ThirdPayInfo thirdPayInfo = new ThirdPayInfo(getActivity());
        thirdPayInfo.setPaySucessBack(new ThirdPayInfo.PaySucessBack() {
            @Override
            public void onSucess(QueryOrderBean queryOrderBean) {
                if (queryOrderBean.getStatus() == 1) {
                    if (mPresenter == null) {
                        return;
                    }
                    refreshFirstCharge();
                    showMsg(OrgUtils.getString(getContext(), R.string.pay_success));
                    orderNumberShow = null;
                    mChargeWelfareDataShow = null;
                }
            }

            @Override
            public void onFail(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showMsg(msg);
                }
                orderNumberShow = null;
                mChargeWelfareDataShow = null;
            }
        });
        thirdPayInfo.startMeizuPay(orderNumberShow);
    }

    @Override
    public void showRealNameGif(String gifString) {
        if (MyApplication.userData == null || TextUtils.isEmpty(MyApplication.userData.registerGifInfo)) {
            return;
        }
        String test = OrgUtils.getString(R.string.finish_real_name) + MyApplication.userData.registerGifInfo;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(test);
        //设置文字颜色
        spannableString.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 10, test.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ExchangePopDIalog exchangePopDIalog = new ExchangePopDIalog(getContext(), OrgUtils.getString(R.string.dub_pop_title), "", OrgUtils.getString(R.string.cancel), OrgUtils.getString(R.string.to_real_name), spannableString);
        exchangePopDIalog.setCallBackEvent(new ExchangePopDIalog.CallBackEvent() {
            @Override
            public void chooseLeft() {
                exchangePopDIalog.cancelDialog();
            }

            // The right button opens account security, where real-name checks are done, and then
            // closes the dialog.
            @Override
            public void chooseRight() {
                Intent intent = new Intent(getContext(), AccountSafeActivity.class);
                startActivity(intent);
                exchangePopDIalog.cancelDialog();
            }
        });
        exchangePopDIalog.ShowDialog();

    }

    /**
     * Asks the presenter for fresh self info and first-charge state, lets the global user data
     * check whether a new day has started, and tells the hosting activity to update its self icon.
     */
    public void refreshSelf() {
        if (mPresenter != null) {
            mPresenter.refreshSelfInfo();
            mPresenter.getChargeWelfareData();
        }
        if (MyApplication.userData != null) {
            MyApplication.userData.isNewDay();
        }
        try {
            MainActive homeHall = (MainActive) getActivity();
            if (homeHall != null) {
                homeHall.setSelfImg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshSelfInfo() {
        initHeadView();
        try {
            MainActive homeHall = (MainActive) getActivity();
            if (homeHall != null) {
                homeHall.setSelfImg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

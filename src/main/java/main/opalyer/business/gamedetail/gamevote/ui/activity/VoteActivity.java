/*
 * Shows a game's role voting page. onCreate reads the game index, name and flower flag from the
 * intent, shows a loading layout and asks VotePresenter for vote data. onGetRoleSuccess clears
 * that layout, and init inflates the vote layout, fills the views from the bean and attaches
 * listeners. The like and hate radio buttons exist twice: in the header, and in a floating copy
 * that OnDo reveals once the reported scroll offset reaches the header height. onCheckedChanged
 * keeps both copies in step while rebuilding the role list. The get and buy buttons lead to score,
 * shop or login screens, and any returning result refreshes the shown balances.
 */
package main.opalyer.business.gamedetail.gamevote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import main.opalyer.CustomControl.BCScrollViewNestOut;
import main.opalyer.CustomControl.FullyLinearLayoutManager;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.gamedetail.gamevote.adapter.RoleAdapter;
import main.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;
import main.opalyer.business.gamedetail.gamevote.mvp.IVoteView;
import main.opalyer.business.gamedetail.gamevote.mvp.VotePresenter;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class VoteActivity extends BaseBusinessActivity implements IVoteView,BCScrollViewNestOut.onYChange,CompoundButton.OnCheckedChangeListener {
    private View                contentView;
    private BCScrollViewNestOut mScrollView;
    private CircleImageView mAuthorHead;
    private TextView        mAuthorWord;
    private TextView        gameName;
    private RecyclerView    mRoleRecycler;
    private TextView        mVotEndTime;
    private TextView        mRoleScore;
    private TextView        mRoleFlower;
    private TextView        mRoleScoreHave;
    private TextView        mRoleFlowerHave;

    private LinearLayoutManager mManger;
    private RelativeLayout      mAuthorLayout;
    private LinearLayout        mTitleLayout;
    private LinearLayout mRegularContainsHate;
    private LinearLayout mRegularNosHate;
    private LinearLayout mSuspendNosHate;
    private LinearLayout mSuspendContainsHate;
    private RadioButton  mRegularLike;
    private RadioButton  mRegularHate;
    private RadioButton  mSuspendLike;
    private RadioButton  mSuspendHate;
    private RelativeLayout mRoleScoreLayout;
    private RelativeLayout mRoleFlowerLayout;

    private VotePresenter presenter;
    private RoleVoteBean mRoleVote;
    private String gName;
    private int gindex;
    private boolean isHideFlower;
    private boolean typeWhite;

    /**
     * Starts at the largest int so OnDo keeps the floating header hidden until the pre-draw
     * listener from initHight has measured the real title height.
     */
    private int                 mTitleHeight = Integer.MAX_VALUE;

    /**
     * Keeps the header and floating radio pairs mirrored and swaps the role list. Both hate
     * buttons are found by the same layout id, as are both like buttons, so each getId test
     * matches either copy; the button that fired decides which copy gets checked next. Checking
     * the other copy fires this method again for that button. Its counterpart is then already
     * checked, so setChecked does not notify again and the recursion stops after one round, with
     * changeTitleData running once per copy.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (buttonView.getId() == mRegularHate.getId()) {
                // When typeWhite is set, choosing hate leaves the adapter as it is; otherwise the
                // list is rebuilt with type 0, against type 1 for like.
                if (!typeWhite) {
                    changeTitleData(0);
                }
                if (buttonView == mSuspendHate || buttonView == mSuspendLike) {
                    mRegularHate.setChecked(true);
                } else {
                    mSuspendHate.setChecked(true);
                }
                // The opposite buttons are cleared explicitly so that only one choice stays
                // checked in each copy.
                mRegularLike.setChecked(false);
                mSuspendLike.setChecked(false);
            }
            if (buttonView.getId() == mRegularLike.getId()) {
                changeTitleData(1);
                if (buttonView == mSuspendHate || buttonView == mSuspendLike) {
                    mRegularLike.setChecked(true);
                } else {
                    mSuspendLike.setChecked(true);
                }
                mRegularHate.setChecked(false);
                mSuspendHate.setChecked(false);
            }
        }
    }

    @Override
    public void finish() {
        // Plays the exit slide that pairs with the enter animation set in onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_stay,
                R.anim.activity_left_to_right);
    }

    /**
     * Refreshes the score and flower balances from the login data after an activity result. Here
     * the score goes through numberToStr, while setData shows the raw value padded with spaces.
     */
    public void upDatePages() {
        mRoleScoreHave.setText(StringUtils.numberToStr(MyApplication.userData.login.money));
        mRoleFlowerHave.setText(MyApplication.userData.login.restFlowers);
    }

    /**
     * Left empty, so the presenter's network-failure message for a null result shows no text on
     * this screen.
     */
    @Override
    public void showMsg(String s) {

    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onGetRoleSuccess(RoleVoteBean mRoleVote) {
        if (mRoleVote != null) {
            this.mRoleVote = mRoleVote;
            // A fresh FullyLinearLayoutManager is made on each delivery and reused by every
            // adapter swap in changeTitleData.
            mManger = new FullyLinearLayoutManager(this);
            mManger.setSmoothScrollbarEnabled(true);
            mManger.setAutoMeasureEnabled(true);
            fill.removeAllViews();
            this.init();
        }
    }

    private void initLoading() {
        // Swaps in the app's loading animation as the indeterminate drawable; contentView must
        // still hold the loading layout inflated in onCreate.
        ProgressBar progressBar = contentView.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,
                R.anim.activity_stay);
        setTitle(getString(R.string.introduce_game_vote));
        // The loading layout is inflated into fill first; onGetRoleSuccess clears fill before the
        // vote layout goes in.
        contentView = getLayoutInflater().inflate(R.layout.org_girl_loading, fill).findViewById(R.id.org_girl_loading_layout);
        // The launching intent must carry extras; when keys are absent, gindex, gName and ishide
        // default to 0, null and false.
        gindex = getIntent().getExtras().getInt("gindex");
        gName = getIntent().getExtras().getString("gName");
        isHideFlower = getIntent().getExtras().getBoolean("ishide");

        initLoading();
        initPresneter();
        // Records the screen view here; onResume skips its first call through isFirstToPager so
        // that this view is not counted twice.
        activeTrackViewScreen();
    }

    /**
     * The view is attached before the fetch starts so that the result callback can reach this
     * activity.
     */
    private void initPresneter() {
        presenter = new VotePresenter();
        presenter.attachView(this);
        presenter.getRoleRank(gindex);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);

        // The get button goes to the score page only when the user data flags isHaveScore, and
        // otherwise to the shop, like the buy button; each click also logs an analytics event.
        switch (id) {
            case R.id.btn_role_vote_get:
                TCAgentData.onEvent(this,"投票界面-积分获取");
                if (MyApplication.userData.isHaveScore) {
                    intentScore();
                } else {
                    intentBuy();
                }
                break;
            case R.id.btn_role_vote_buy:
                TCAgentData.onEvent(this,"投票界面-鲜花购买");
                intentBuy();
                break;
            default:
                break;
        }
    }

    /**
     * Needs a connection and a logged-in user. Without a login, a confirmation dialog offers
     * LoginNewActivity for a result, and on return onActivityResult refreshes the balances
     * whatever the request code.
     */
    private void intentScore() {
        if (NetworkUtils.isConnected(VoteActivity.this)) {
            if (MyApplication.userData.login.isLogin) {
                toScoreDesc();
            } else {
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title(OrgUtils.getString(R.string.home_self_title))
                        .content(OrgUtils.getString(R.string.vote_to_login_tip))
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(OrgUtils.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(VoteActivity.this, LoginNewActivity.class);
                                startActivityForResult(intent, 289);
                            }
                        })
                        .build();
                dialog.show();
            }
        } else {
            OrgToast.show(this,OrgUtils.getString(R.string.network_abnormal));
        }
    }

    /**
     * Applies the same connection and login checks as intentScore, but sends a logged-in user to
     * RechargeShopActivity for a result, so coming back refreshes the balances.
     */
    private void intentBuy() {
        if (NetworkUtils.isConnected(VoteActivity.this)) {
            if (MyApplication.userData.login.isLogin) {
                Intent shopIntent = new Intent(VoteActivity.this,RechargeShopActivity.class);
                startActivityForResult(shopIntent, 1);
            } else {
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title(OrgUtils.getString(R.string.home_self_title))
                        .content(OrgUtils.getString(R.string.vote_to_login_tip))
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(OrgUtils.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(VoteActivity.this, LoginNewActivity.class);
                                startActivityForResult(intent, 289);
                            }
                        })
                        .build();
                dialog.show();
        }
        } else {
            OrgToast.show(this,OrgUtils.getString(R.string.network_abnormal));
        }
    }

    private void toScoreDesc() {
        // Does nothing when no web config is loaded. Otherwise it opens the score URL in
        // BaseWebActivity, with the login token and client=2 appended as query parameters and
        // sharing turned off.
        if (MyApplication.webConfig == null) {
            return;
        }
        String url = MyApplication.webConfig.scoreUrl + "?token=" + MyApplication.userData.login.token + "&client=2";
        Intent intent = new Intent(this,BaseWebActivity.class);
        Bundle bundle = new Bundle();
        TranBundleData data = new TranBundleData(2,url, OrgUtils.getString(this,R.string.score_desc));
        bundle.putSerializable("extra_bundle",data);
        bundle.putBoolean("is_need_share",false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        contentView = getLayoutInflater().inflate(R.layout.activity_role_vote, fill).findViewById(R.id.activity_role_vote);
        findview();
        initListener();
    }

    @Override
    protected void findview() {
        super.findview();
        mScrollView = contentView.findViewById(R.id.role_vote_scrollview);
        gameName = contentView.findViewById(R.id.tv_vote_game_name);
        mTitleLayout = contentView.findViewById(R.id.title_role_head_layout);
        mAuthorHead = contentView.findViewById(R.id.img_vote_author);
        mAuthorWord = contentView.findViewById(R.id.tv_vote_author_word_detail);
        mAuthorLayout = contentView.findViewById(R.id.author_word_layout);
        mRegularContainsHate = contentView.findViewById(R.id.contains_hate_regular_title);
        mRegularNosHate = contentView.findViewById(R.id.no_hate_regular_title);
        mSuspendContainsHate = contentView.findViewById(R.id.contains_hate_suspend_title);
        mSuspendNosHate = contentView.findViewById(R.id.no_hate_suspend_title);
        mRegularLike = mRegularContainsHate.findViewById(R.id.game_vote_radio_like_one);
        mRegularHate = mRegularContainsHate.findViewById(R.id.game_vote_radio_hate_one);
        mSuspendLike = mSuspendContainsHate.findViewById(R.id.game_vote_radio_like_one);
        mSuspendHate = mSuspendContainsHate.findViewById(R.id.game_vote_radio_hate_one);
        mRoleScoreLayout = contentView.findViewById(R.id.game_role_score_layout);
        mRoleFlowerLayout = contentView.findViewById(R.id.game_role_flower_layout);
        mRoleScore = contentView.findViewById(R.id.tv_role_score);
        mRoleFlower = contentView.findViewById(R.id.tv_role_flower);
        mRoleScoreHave = contentView.findViewById(R.id.tv_role_score_hava);
        mRoleFlowerHave = contentView.findViewById(R.id.tv_role_flower_have);
        mRoleRecycler = contentView.findViewById(R.id.game_role_recyclerview);
        mVotEndTime = contentView.findViewById(R.id.tv_game_vote_end_time);
        // The list sits inside mScrollView, so its own nested scrolling is disabled.
        mRoleRecycler.setNestedScrollingEnabled(false);
        mRoleRecycler.setHasFixedSize(true);
        // The ishide flag hides the flower cost row whatever the vote data says; setData may also
        // hide it once voting has ended.
        if (isHideFlower) {
            mRoleFlowerLayout.setVisibility(View.GONE);
        }
        setData();
    }

    /**
     * Both like buttons are checked before the listeners are attached, so this default selection
     * does not fire onCheckedChanged; setData has already built the list with type 1 to match.
     */
    private void initListener() {
        mScrollView.SetOnYChangeEvent(this);
        mRegularLike.setChecked(true);
        mSuspendLike.setChecked(true);
        mRegularLike.setOnCheckedChangeListener(this);
        mRegularHate.setOnCheckedChangeListener(this);
        mSuspendLike.setOnCheckedChangeListener(this);
        mSuspendHate.setOnCheckedChangeListener(this);
        contentView.findViewById(R.id.btn_role_vote_get).setOnClickListener(this);
        contentView.findViewById(R.id.btn_role_vote_buy).setOnClickListener(this);
    }

    /**
     * Fills every view from mRoleVote, which must be non-null, as must its string fields, since
     * they are compared with equals.
     */
    private void setData() {
        gameName.setText(gName);
        String alreadyEndTip;
        if (mRoleVote.alreadyEnd) {
            alreadyEndTip = OrgUtils.getString(R.string.role_vote_end);
        } else {
            alreadyEndTip = OrgUtils.getString(R.string.role_vote_end_time) + mRoleVote.endDay;
        }
        // Once voting has ended, both the score and flower cost rows are hidden.
        if (mRoleVote.alreadyEnd) {
            mRoleScoreLayout.setVisibility(View.GONE);
            mRoleFlowerLayout.setVisibility(View.GONE);
        }
        if (!mRoleVote.redName.equals("")) {
            mRegularLike.setText(mRoleVote.redName);
            mSuspendLike.setText(mRoleVote.redName);
        }
        // An allowBlack of "1" enables the hate choice and keeps typeWhite false. Any other value
        // sets typeWhite, which shows the like-only header here, makes OnDo use mSuspendNosHate
        // and stops hate selections from rebuilding the list.
        if (mRoleVote.allowBlack.equals("1")) {
            typeWhite = false;
            if (!mRoleVote.blackName.equals("")) {
                mRegularHate.setText(mRoleVote.blackName);
                mSuspendHate.setText(mRoleVote.blackName);
            }
        } else {
            typeWhite = true;
            mRegularNosHate.setVisibility(View.VISIBLE);
            mRegularContainsHate.setVisibility(View.GONE);
        }
        // An allowIntegral of "0" hides the score cost row and leaves the flower row alone.
        if (mRoleVote.allowIntegral.equals("0")) {
            mRoleScoreLayout.setVisibility(View.GONE);
        }
        // Costs show the minimum integral and flower values with their unit text; balances come
        // from the login data, padded with one space on each side.
        mRoleScore.setText(mRoleVote.minIntegral + " " + OrgUtils.getString(R.string.vote_score_value));
        mRoleFlower.setText(mRoleVote.minFlower + " " + OrgUtils.getString(R.string.vote_flower_value));
        mRoleScoreHave.setText(" " + MyApplication.userData.login.money + " ");
        mRoleFlowerHave.setText(" " + MyApplication.userData.login.restFlowers + " ");

        mVotEndTime.setText(alreadyEndTip);
        ImageLoad.getInstance().loadImage(this, ImageLoad.USER_HEAD_COVER, mRoleVote.authorId, mAuthorHead, true);
        // An empty intro hides the whole author word block, not just its text.
        if (mRoleVote.intro.equals("")) {
            mAuthorLayout.setVisibility(View.GONE);
        } else {
            mAuthorWord.setText(mRoleVote.intro);
        }

        // Builds the first list with type 1, matching the like buttons that initListener checks,
        // then starts tracking the title height for OnDo.
        changeTitleData(1);
        initHight();
    }


    /**
     * Creates a new RoleAdapter for the chosen type on each call, passing the game index,
     * typeWhite, the vote bean and the flower flag. It uses the shared mManger, which exists only
     * after onGetRoleSuccess.
     */
    private void changeTitleData(int type) {
        RoleAdapter mRoleAdapter = new RoleAdapter(this, gindex, type, typeWhite, mRoleVote, isHideFlower);
        if (mRoleRecycler != null) {
            mRoleRecycler.setLayoutManager(mManger);
            mRoleRecycler.setAdapter(mRoleAdapter);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        upDatePages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips tracking on the first resume, which onCreate already covered, and whenever
        // isFromBackToForeward is set; later resumes record a view.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    @Override
    public void activeTrackViewScreen() {
        // getTrackProperties creates activityProperties if needed and adds the title and gindex,
        // so the screen_name put below has an object to write to.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            // JSONObject.put returns the same object, so the chain adds the activity title and a
            // gindex key-value pair to the tracked properties.
            activityProperties.put("$title", SensorsDataUtils.getActivityTitle(this)).put("view_key", "gindex").put("view_value", String.valueOf(gindex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void OnDo(int y) {
        if (mRoleVote != null) {
            if (y >= mTitleHeight) {
                if (typeWhite) {
                    mSuspendNosHate.setVisibility(View.VISIBLE);
                } else {
                    mSuspendContainsHate.setVisibility(View.VISIBLE);
                }
            } else {
                if (typeWhite) {
                    mSuspendNosHate.setVisibility(View.GONE);
                } else {
                    mSuspendContainsHate.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The title's height is known only after layout, so a pre-draw listener reads it. Returning
     * true lets drawing proceed, and because the listener stays registered, the height is read
     * again before each draw.
     */
    private void initHight() {
        ViewTreeObserver viewTreeObserver = mTitleLayout.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mTitleHeight = mTitleLayout.getMeasuredHeight();
                return true;
            }
        });
    }
}

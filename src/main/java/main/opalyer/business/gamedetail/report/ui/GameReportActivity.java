/*
 * Shows a game report screen with three tabs: game, badge and dubbing. Each tab is backed by a
 * GameReportFragment placed in one shared frame layout. After onCreate reads gindex, the
 * presenter's loads run as a chain. A report list success requests the dub groups, and either
 * dub-group callback requests the badges. Only a badge callback, success or failure, builds the
 * fragments and selects the game tab. The badge and dubbing tabs are enabled only when their data
 * was found. A saved-state flag lets init reuse restored fragments instead of creating new ones.
 */
package main.opalyer.business.gamedetail.report.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;
import main.opalyer.business.gamedetail.report.data.GameReportListData;
import main.opalyer.business.gamedetail.report.mvp.GameReportPresenter;
import main.opalyer.business.gamedetail.report.mvp.IGameReportView;

public class GameReportActivity extends BaseBusinessActivity implements IGameReportView {

    /**
     * Saved-state key. The value 1 marks an activity recreated from saved state.
     */
    public static final String IS_BACK = "is_back";
    @BindView(R.id.report_title_game_txt)
    TextView txtReportTitleGame;
    @BindView(R.id.report_title_dub_txt)
    TextView txtReportTitleDub;
    @BindView(R.id.report_title_badge_txt)
    TextView txtReportTitleBadge;
    @BindView(R.id.org_girl_loading_layout)
    LinearLayout loadview;
    @BindView(R.id.gamereport_activity_empty_ll)
    LinearLayout llempty;

    private View mView;

    /**
     * The positions follow changeHaveTitleBack's indices: 0 is game, 1 is badge and 2 is dubbing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 0 on a fresh start. It is read back as 1 after recreation, which switches init to reuse
     * mode.
     */
    private int back = 0;
    boolean isHavebadge = false;
    boolean isHaveDub = false;
    private String gindex = "";
    /**
     * The id of the first dubbing group found. It stays empty when the user has none.
     */
    private String grouId = "";

    private GameSynopsisBadge dataBadge;
    private GameReportListData gameReportListData;

    private GameReportPresenter mPresenter;

    @Override
    @OnClick({R.id.report_title_game_txt, R.id.report_title_dub_txt, R.id.report_title_badge_txt})
    public void onClick(View v) {
        if (v.getId() == R.id.report_title_game_txt) {
            closeWin();
            changeHaveTitleBack(0);
        } else if (v.getId() == R.id.report_title_badge_txt) {
            if(isHavebadge){
                closeWin();
                changeHaveTitleBack(1);
            }
        } else if (v.getId() == R.id.report_title_dub_txt) {
            if(isHaveDub){
                closeWin();
                changeHaveTitleBack(2);
            }
        }
    }

    /**
     * Returns early if any bound view is null, for example after unbinding. It then resets all
     * three tabs: grey with a no-data background when unavailable, normal otherwise. The chosen
     * tab is painted white on orange. For example, index 2 with isHaveDub true leaves game normal,
     * sets badge by its flag and makes dubbing orange.
     */
    private void changeHaveTitleBack(int index) {
        if (loadview == null || txtReportTitleDub == null || txtReportTitleGame == null || txtReportTitleBadge == null) {
            return;
        }
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }
        if (txtReportTitleBadge != null) {
            if(isHavebadge){
                txtReportTitleBadge.setTextColor(OrgUtils.getColor(R.color.color_71737A));
                txtReportTitleBadge.setBackgroundResource(R.drawable.xml_gamereport_back_transparent);
            }else{
                txtReportTitleBadge.setTextColor(OrgUtils.getColor(R.color.color_C2C5C9));
                txtReportTitleBadge.setBackgroundResource(R.drawable.xml_gamereport_back_nodata);
            }
        }

        if (txtReportTitleDub != null) {
            if(isHaveDub){
                txtReportTitleDub.setTextColor(OrgUtils.getColor(R.color.color_71737A));
                txtReportTitleDub.setBackgroundResource(R.drawable.xml_gamereport_back_transparent);
            }else{
                txtReportTitleDub.setTextColor(OrgUtils.getColor(R.color.color_C2C5C9));
                txtReportTitleDub.setBackgroundResource(R.drawable.xml_gamereport_back_nodata);
            }
        }

        if (txtReportTitleGame != null) {
            txtReportTitleGame.setTextColor(OrgUtils.getColor(R.color.color_71737A));
            txtReportTitleGame.setBackgroundResource(R.drawable.xml_gamereport_back_transparent);
        }

        // An index outside 0 to 2 highlights nothing, and showFragment then hides every fragment.
        if(index == 0){
            txtReportTitleGame.setTextColor(OrgUtils.getColor(R.color.white));
            txtReportTitleGame.setBackgroundResource(R.drawable.xml_gamereport_back_orange);
        }else if(index == 1){
            txtReportTitleBadge.setTextColor(OrgUtils.getColor(R.color.white));
            txtReportTitleBadge.setBackgroundResource(R.drawable.xml_gamereport_back_orange);
        }else if(index == 2){
            txtReportTitleDub.setTextColor(OrgUtils.getColor(R.color.white));
            txtReportTitleDub.setBackgroundResource(R.drawable.xml_gamereport_back_orange);
        }
        showFragment(index);
    }

    private void closeWin() {
        try {
            // Errors from hiding the soft keyboard are printed and swallowed, so a tab switch
            // never fails here.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Makes onCreate after recreation read back = 1, so init reuses the fragments the manager
        // restored.
        outState.putInt(IS_BACK, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt(IS_BACK, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null){
            // Missing key defaults to 0, which means a fresh start.
            back = savedInstanceState.getInt(IS_BACK, 0);
        }

        TCAgentData.onEvent(this, "举报");

        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        setTitle(getString(R.string.report_title));

        LayoutInflater mLayoutInflator = LayoutInflater.from(this);
        // Inflates into the base activity's fill container. mView keeps the report root view.
        this.mView = mLayoutInflator.inflate(R.layout.activity_game_report, fill).findViewById(R.id.gamereport_activity);

        // Binding must follow inflation so the required views exist. initLoading needs loadview,
        // and gindex must be read before the presenter chain passes it on.
        ButterKnife.bind(this);

        initIntentData();

        initLoading();

        initPresenter();
    }

    private void initLoading() {
        ProgressBar progressBar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    private void initPresenter() {
        mPresenter = new GameReportPresenter();
        mPresenter.attachView(this);
        mPresenter.getGameReportList();
    }

    private FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Adds the chosen fragment if needed and shows it if hidden, then hides the others. Each step
     * commits its own transaction, allowing state loss, so a switch after state is saved does not
     * throw.
     */
    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    getFragmentTransaction().add(R.id.activity_game_report_framelayout, fragment).commitAllowingStateLoss();
                }
                if (fragment.isHidden()) {
                    getFragmentTransaction().show(fragment).commitAllowingStateLoss();
                }
            } else {
                getFragmentTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        if (back == 0 || fragments == null) {
            fragments = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                GameReportFragment fragment = new GameReportFragment();
                fragment.setIndex(i, "" + i);
                Bundle bundle = new Bundle();
                bundle.putString("groupId", grouId);
                bundle.putString("gindex", gindex);
                bundle.putParcelable("reportlist", gameReportListData);
                if(dataBadge != null){
                    bundle.putParcelable("dataBadge", dataBadge);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } else {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment item : fragmentList) {
                if (item instanceof GameReportFragment) {
                    fragments.add(item);
                }
            }
            // Falls back to building new fragments only when the manager holds no fragments at
            // all. These fallback fragments carry just groupId and gindex.
            if (fragmentList.size() == 0) {
                for (int i = 0; i < 3; i++) {
                    GameReportFragment fragment = new GameReportFragment();
                    fragment.setIndex(i, "" + i);
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", grouId);
                    bundle.putString("gindex", gindex);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }
        }
    }

    /**
     * Reads the "gindex" extra, which gives null if the intent lacks it.
     */
    public void initIntentData() {
        gindex = getIntent().getStringExtra("gindex");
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
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            // Detaches the presenter created in initPresenter.
            mPresenter.detachView();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation reverses the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void onGetUserGroupListSuccess(DubUserGroupData dubUserGroupData) {
        // Only the first group's id is used. A null or empty list leaves isHaveDub false and
        // grouId empty. Either way the badge list is requested next.
        if(dubUserGroupData.getList() != null && dubUserGroupData.getList().size() > 0){
            isHaveDub = true;
            grouId = dubUserGroupData.getList().get(0).getGroupId();
        }
        mPresenter.getBadgeList(gindex);
    }

    @Override
    public void onGetUserGroupListFail() {
        isHaveDub = false;
        mPresenter.getBadgeList(gindex);
    }

    @Override
    public void getGameBadgeDataSuccess(GameSynopsisBadge gameSynopsisBadge) {
        // Both badge callbacks end the chain. They build the fragments with whatever data arrived,
        // then select the game tab, which also hides the loading layout.
        this.dataBadge = gameSynopsisBadge;
        isHavebadge = true;
        init();
        changeHaveTitleBack(0);
    }

    @Override
    public void getGameBadgeDataFail(String msg) {
        isHavebadge = false;
        init();
        changeHaveTitleBack(0);
    }

    @Override
    public void onGetGameReportListSuccess(GameReportListData reportListData) {
        this.gameReportListData = reportListData;
        mPresenter.getDubList(gindex);
    }

    /**
     * A failed report list stops the chain before any fragment is built. The only visible result
     * is the loading layout hidden and the empty layout shown.
     */
    @Override
    public void onGetGameReportListFail() {
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }

        if(llempty != null){
            llempty.setVisibility(View.VISIBLE);
        }
    }
}

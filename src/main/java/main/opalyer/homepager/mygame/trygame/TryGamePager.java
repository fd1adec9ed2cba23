/*
 * Shows a pull-to-refresh list of the games in TryGameData, or an empty panel when there are none.
 * The fragment is the view for TryGamePresenter: getData wires the list and listeners through
 * setListerner and asks the presenter to load. The presenter answers through onGetDataSucess or
 * onGetDataFail, which refill or clear tryGameList, compute each game's remaining time and choose
 * between the list and the empty panel. isLoading is set before each load request and cleared by
 * both answers; while it is set, getData returns early and a pull-to-refresh only shows a message.
 * Item taps open the detail screen, and debounced start taps play the game in an H5 dialog or
 * start a local copy.
 */
package main.opalyer.homepager.mygame.trygame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.H5GamePlayer.H5PlayerDialog;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.mygame.trygame.adapter.TryGamesAdapter;
import main.opalyer.homepager.mygame.trygame.data.TryGameData;
import main.opalyer.homepager.mygame.trygame.mvp.IMyTryGamesView;
import main.opalyer.homepager.mygame.trygame.mvp.TryGamePresenter;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

public class TryGamePager extends BaseV4Fragment implements IMyTryGamesView, View.OnClickListener {
    @BindView(R.id.my_game_o_rv)
    RecyclerView myGameORv;
    @BindView(R.id.my_game_o_refresh_sr)
    MaterialRefreshLayout myGameORefreshSr;
    @BindView(R.id.trygame_title_rl)
    RelativeLayout rlTitle;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    private MyProgressDialog mProgressDialog;

    /**
     * Time in ms of the last accepted start tap; dropped taps leave it unchanged, so the
     * one-second debounce counts from the last tap that went through.
     */
    private long lastClickTime;

    public TryGamePresenter myGamePresenter;

    private String TAG = "MyGamesTryPager";

    public TryGamesAdapter tryGamesAdapter;

    /**
     * Given to the adapter via setDatas and to DownManager after a successful load; both data
     * callbacks clear it before refilling it or leaving it empty.
     */
    public List<TryGameData.TryGame> tryGameList = new ArrayList<>();

    /**
     * True from a load request until onGetDataSucess or onGetDataFail runs.
     */
    private boolean isLoading = false;

    /**
     * Request code for the web page opened from the empty text; onActivityResult reloads the list
     * when this code comes back.
     */
    public static final int BACK_CODE = 0x43;


    public TryGamePager() {
        OLog.d(TAG, "MyGamesOthersPager__init");
        // The presenter exists from construction, so onAttach can attach it. If no login data
        // exist, the uid lookup below throws, the exception is only printed, and uid keeps its
        // empty initial value.
        myGamePresenter = new TryGamePresenter();
        try {
            uid = MyApplication.userData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isBottom = false;

    private String uid = "";


    @Override
    public void cancelLoadingDialog() {
        // The refresh spinner and the progress dialog are each null-checked, so this can run
        // before the views are bound or before createFragment has built the dialog.
        if (myGameORefreshSr != null) {
            myGameORefreshSr.finishRefresh();
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }

    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_mygame_trygame, null);
        // The progress dialog is built once per inflated view, so showLoadingDialog has a dialog
        // to show.
        setDialog();
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(),TAG);

        // setListerner runs on every getData call, before the isLoading check, so a new adapter is
        // made and attached each time. It must come before loadGame because the data callbacks
        // ignore the result while tryGamesAdapter is null. Any exception from it, such as from
        // unbound views, is printed and the load still goes ahead.
        try {
            setListerner();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // While a load is in flight, this call only logs the event and rewires the list.
        if (isLoading) {
            return;
        }

        isLoading = true;

        myGamePresenter.loadGame();
    }


    @Override
    public void onGetDataFail() {
        // isLoading is cleared first, so the next refresh is let through even if a later step
        // throws.
        isLoading = false;
        cancelLoadingDialog();

        if (tryGamesAdapter != null) {
            tryGamesAdapter.setIsBottom(true);
        }

        // Failure empties the list, so a failed reload does not leave earlier rows behind.
        tryGameList.clear();

        if (tryGamesAdapter != null) {
            // When the item count is one after clearing, the empty panel is shown and the title
            // hidden; any other count hides both.
            if (tryGamesAdapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);

                String info = OrgUtils.getString(R.string.no_try);
                SpannableStringBuilder builder = new SpannableStringBuilder(info);
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(OrgUtils.getColor(getContext(), R.color.color_orange_F66F0C));
                // Colours the characters at indices 13 to 16 of the no_try text, so setSpan throws
                // if that string is shorter than 17 characters.
                builder.setSpan(greenSpan, 13, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                emptyTv.setText(builder);

            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
            }
        }

        if (tryGamesAdapter != null) {
            tryGamesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }

        try {
            // With orgPageName "X", the title becomes "我的-X"; a failed put is only printed.
            fragmentProperties.put("$title",String.format("我的-%s",orgPageName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getTrackProperties();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the web page started from the empty text uses BACK_CODE, so only its return reloads
        // the list from the top.
        if(requestCode == BACK_CODE){
            try {
                refreshPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void activeTrackViewScreen() {
        try {
            // $screen_name goes in before getTrackProperties runs, so fragmentProperties is
            // created here when it does not exist yet. A failed put is swallowed, and the call
            // below still sets $title.
            if (fragmentProperties == null) {
                fragmentProperties = new JSONObject();
            }
            fragmentProperties.put("$screen_name",getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    public void onGetDataSucess(TryGameData tryGameData) {
        // With no adapter (setListerner not run yet, or it failed), the response is dropped and
        // only isLoading is reset below.
        if (tryGamesAdapter != null) {
            if (tryGameData.getTryGames() != null) {
                // A null or empty game list goes to tryGameDataGetFail like a failed load: the
                // list is cleared and the adapter is marked at its end.
                if (tryGameData.getTryGames().size() > 0) {
                    tryGameList.clear();
                    tryGameList.addAll(tryGameData.getTryGames());
                    for (int i = 0; i < tryGameList.size(); i++) {
                        // The clock is read once per game, so later games are measured against a
                        // slightly later time.
                        long curMills = TimeUtils.getCurTimeMills();

                        // getCountDown is in seconds and the clock in milliseconds. Example: a
                        // countdown of 1,700,000,100 s with now at 1,700,000,000,000 ms gives
                        // 100,000 ms. A passed deadline yields a distance of zero.
                        long distance = Math.max(0L, tryGameList.get(i).getCountDown() * 1000L - curMills);
                        tryGameList.get(i).setCountTime(distance);
                        // setCountTime keeps the raw millisecond distance, and setTime stores the
                        // presenter's getTime result for that distance.
                        tryGameList.get(i).setTime(myGamePresenter.getTime(distance));
                    }

                    // onLoadMore does nothing, so every successful load marks the adapter as at
                    // its end.
                    isBottom();
                    cancelLoadingDialog();

                    tryGamesAdapter.notifyDataSetChanged();

                    // Only this path updates DownManager with the list; the failure paths leave it
                    // unchanged.
                    DownManager.NewInstance().setTryGameList(tryGameList);
                } else {
                    tryGameDataGetFail();
                }
            } else {
                tryGameDataGetFail();
            }


            // Runs after both branches above, so a null or empty response also ends here and shows
            // the empty panel when the adapter count is one.
            if (tryGamesAdapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                String info = OrgUtils.getString(R.string.no_try);
                SpannableStringBuilder builder = new SpannableStringBuilder(info);
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(OrgUtils.getColor(getContext(), R.color.color_orange_F66F0C));
                builder.setSpan(greenSpan, 13, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                emptyTv.setText(builder);
            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
            }
        }

        // Cleared for every outcome, including when no adapter exists.
        isLoading = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Paired with detachView in onDestroyView, so the presenter is attached when the fragment
        // attaches and released when its view is destroyed.
        if (myGamePresenter != null) {
            myGamePresenter.attachView(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty panel requests a new load and sets isLoading, like refreshPage but
        // without resetting the scroll position or the end-of-list flags.
        if (v.getId() == R.id.empty_ll) {
            if (myGamePresenter != null) {
                isLoading = true;
                myGamePresenter.loadGame();
            }
        } else if (v.getId() == R.id.empty_tv) {
            // With no welgareAd, the text tap does nothing. Otherwise its adUrl with "#" appended
            // and its imgUrl go to BaseWebActivity in the bundle, and the result returns under
            // BACK_CODE.
            if(MyApplication.welgareAd == null){
                return;
            }
            TranBundleData data = new TranBundleData(2, MyApplication.welgareAd.adUrl + "#", "");
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", data);
            bundle.putString("image_url", MyApplication.welgareAd.imgUrl);
            intent.putExtras(bundle);
            startActivityForResult(intent,BACK_CODE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OLog.d(TAG,"onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myGamePresenter != null) {
            myGamePresenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
        OLog.d(TAG,"onSaveInstanceState:");
    }

    /**
     * 没有试玩游戏时清空列表
     */
    private void tryGameDataGetFail() {
        // Requires a non-null tryGamesAdapter; onGetDataSucess calls this only inside its adapter
        // check.
        isBottom = true;
        tryGameList.clear();
        tryGamesAdapter.setIsBottom(true);
        tryGamesAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    private void showNoWmod(H5PlayerDialog h5PlayerDialog, TryGameData.TryGame game) {
        // gindex and version are parsed as ints, so a non-numeric value throws
        // NumberFormatException before the dialog shows; the share image is share.png under
        // OrgConfigPath.PathBase.
        h5PlayerDialog.show("", Integer.parseInt(game.getGindex()), Integer.parseInt(game.getVersion()), OrgConfigPath.PathBase + "share.png", game.getGname(), game.getAuthorName(), 0, game.getRealThumb(), true, "");

    }

    public void refreshPage() {
        // Clears the end-of-list state, scrolls back to the top, then reloads. The adapter, list
        // view and presenter are each null-checked, so this can run before they exist.
        isBottom = false;

        if (tryGamesAdapter != null) {
            tryGamesAdapter.setIsBottom(false);
        }

        if (myGameORv != null) {
            myGameORv.scrollToPosition(0);
        }

        isLoading = true;
        if (myGamePresenter != null) {
            myGamePresenter.loadGame();
        }
    }

    @Override
    public BaseV4Fragment setIndex(int index, String orgPageName) {
        OLog.d(TAG,"setIndex:"+index+orgPageName);
        return super.setIndex(index, orgPageName);
    }

    public void setListerner() {
        // The bound views are dereferenced without checks; if they are missing, the first call
        // throws, and getData catches that.
        myGameORv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        tryGamesAdapter = new TryGamesAdapter(getContext());
        ((DefaultItemAnimator) myGameORv.getItemAnimator()).setSupportsChangeAnimations(false);
        tryGamesAdapter.setDatas(tryGameList);
        tryGamesAdapter.setLoadMoreEnent(new TryGamesAdapter.TryGamesEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onClickItem(int position, View view) {
                // The position is checked against the current data size, so a tap at a position
                // equal to or past the size is ignored.
                if (tryGamesAdapter.getDatas() != null && position < tryGamesAdapter.getDatas().size()) {
                    TryGameData.TryGame tryGame = tryGamesAdapter.getDatas().get(position);

                    try {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("gindex", "" + tryGame.getGindex());
                        data.put("gamename", tryGame.getGname());
                        TCAgentData.onEvent(getContext(), TAG, "查看游戏详情", data);
                        // Analytics failures are only printed and do not stop the detail screen
                        // from opening.
                        OrgSensors.appClickGamesFromMine(4,tryGame.isIfComplete() ? 1:0,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The detail screen receives gindex as a string and the game name under gName.
                    Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                    intent.putExtra("gindex", tryGame.getGindex() + "");
                    intent.putExtra("gName", tryGame.getGname());
                    startActivity(intent);

                    //神策点击item事件单独处理
                    HashMap<String, String> data = OrgSensors.getPreMapPropertier();
                    data.put("$element_content", String.valueOf(tryGame.getGindex()));
                    data.put("$element_position", String.valueOf(position));
                    OrgSensors.elementActiveClick(view,data);
                }
            }

            @Override
            public void onClickStartItem(int position) {
                if (position >= 0 && position < tryGamesAdapter.getDatas().size()) {
                    long currentTime = System.currentTimeMillis();
                    // With the last accepted tap at 5,000 ms, a tap at 5,600 ms (600 ms later) is
                    // dropped and one at 6,100 ms goes through.
                    if (currentTime - lastClickTime < 1000L) {
                        OLog.d(TAG, "ontrygameplayItem cancel");
                        return;
                    }

                    lastClickTime = currentTime;

                    TryGameData.TryGame tryGame = tryGamesAdapter.getDatas().get(position);
                    // A negative containLocalGames result means there is no local copy, so the
                    // game opens in the H5 player dialog; otherwise it is started locally below.
                    if (DownManager.NewInstance().containLocalGames(Integer.parseInt(tryGame.getGindex()), "") < 0) {
                        final H5PlayerDialog h5PlayerDialog = new H5PlayerDialog(getContext());
                        showNoWmod(h5PlayerDialog, tryGame);

                        try {
                            HashMap<String, String> data = new HashMap<>();
                            data.put("gindex", "" + tryGame.getGindex());
                            data.put("gamename", tryGame.getGname());
                            TCAgentData.onEvent(getContext(), TAG, "点击试玩次数", data);
                            try {
                                OrgSensors.appClickGamesFromMine(4,tryGame.isIfComplete() ? 1:0,1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-negative containUpdataTask result means an update task exists for
                        // this game, so starting is refused with a toast.
                        if (DownManager.NewInstance().containUpdataTask(Integer.parseInt(tryGame.getGindex()), "") >= 0) {
                            OrgToast.show(getContext(), OrgUtils.getString(R.string.game_is_up_date_now));
                            return;
                        }
                        OLog.d(TAG, "onstartGame");
                        TCAgentData.onEvent(getContext(), "下载游戏列表开始游戏", String.valueOf(tryGame.getGindex()));

                        try {
                            OrgSensors.appClickGamesFromMine(4,tryGame.isIfComplete() ? 1:0,1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        myGamePresenter.startGame(TryGamePager.this, Integer.parseInt(tryGame.getGindex()), 100);
                    }
                }
            }
        });
        myGameORv.setAdapter(tryGamesAdapter);

        myGameORefreshSr.setProgressColors(new int[]{OrgUtils.getColor(getContext(), R.color.orange_1),
                OrgUtils.getColor(getContext(), R.color.orange_2),
                OrgUtils.getColor(getContext(), R.color.orange_3)});

        myGameORv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        myGameORefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull during a load starts no second load; the spinner is not finished here,
                // and cancelLoadingDialog ends it when the running load answers.
                if (!isLoading) {
                    refreshPage();
                } else {
                    showMsg(OrgUtils.getString(R.string.loading_text));
                }
            }
        });

        // Pull-up loading is switched off, matching the empty onLoadMore.
        myGameORefreshSr.setLoadMore(false);

        // Both empty views go to onClick, which tells them apart by id.
        emptyLl.setOnClickListener(this);
        emptyTv.setOnClickListener(this);

    }

    private void setDialog() {
        mProgressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        mProgressDialog.setMessage(OrgUtils.getString(R.string.operating));
    }


    @Override
    public void showLoadingDialog() {
        // The isShowing check keeps repeated calls from showing the dialog again.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    /**
     * 到底了
     */
    private boolean isBottom() {
        // Always returns true; callers use it only to set the end-of-list flag on the fragment and
        // on the adapter.
        isBottom = true;
        tryGamesAdapter.setIsBottom(true);
        return true;
    }

}

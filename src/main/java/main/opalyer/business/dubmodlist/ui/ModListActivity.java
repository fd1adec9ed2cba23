/*
 * Shows the dub mods available for one role as a paged list, lets the user preview their audio,
 * and returns the choice to the calling screen with result code 54. onCreate binds views, reads
 * the intent extras, creates the presenter and adapter, and then requests page 1. The presenter
 * reports back through the onGet… callbacks, which update datas, pageMode and the adapter footer.
 * Previewing goes playDub, then getAudioData, then onGetAudioDataSuccess, which plays on a
 * MusicPlayer. Confirming goes through clickEvent, which either returns the choice at once or
 * fetches mod data and shows an APopShowChange whose sure callback returns it.
 */
package main.opalyer.business.dubmodlist.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.dubmodlist.mvp.IModListView;
import main.opalyer.business.dubmodlist.mvp.ModListPresenter;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.business.gamedetail.record.data.DRandAudioData;
import main.opalyer.business.gamedetail.record.ui.APopShowChange;
import main.opalyer.business.malevote.MusicPlayer;

public class ModListActivity extends BaseBusinessActivity implements IModListView, ModListAdapter.DubModListClickEvent
        , MusicPlayer.CatchEvent, APopShowChange.ShowDubChangeEvent {

    @BindView(R.id.org_girl_loading__progressbar)
    ProgressBar pb;

    @BindView(R.id.modlist_activity_nodata_ll)
    LinearLayout llNodata;

    @BindView(R.id.org_girl_loading_layout)
    LinearLayout llLoading;

    @BindView(R.id.modlist_activity_sure)
    TextView txtSure;

    @BindView(R.id.modlist_activity_recyclerview)
    RecyclerView recyclerView;

    public LinearLayout view;

    public ModListPresenter mPresenter;

    private ModListAdapter adapter;

    /**
     * Rows accumulated across every loaded page; chooseID and adapter positions index into this
     * list.
     */
    private ArrayList<DubRoleModData.ListBean> datas = new ArrayList<>();

    /**
     * Set by loadMore and cleared by both list callbacks, so scrolling cannot issue overlapping
     * page requests.
     */
    private boolean isLoading = false;

    /**
     * Next page number to request. It starts at 1 and rises after each non-null response, so after
     * two successful pages it is 3.
     */
    private int pageMode = 1;

    /**
     * Total number of items reported by the server, compared with datas.size() to decide whether
     * more pages remain.
     */
    private int countMode = 1;

    /**
     * Index into datas of the selected row, or -1 when nothing is selected.
     */
    private int chooseID = -1;

    private int recommendWmod =0;

    public MyProgressDialog progressDialog;

    private MusicPlayer player;

    /**
     * Set only when the first load fails with no rows; finish then replaces any result with the
     * empty result.
     */
    public boolean isEmpty = false;

    /**
     * Filled by onGetModDatasSuccess and included in the returned intent by returnAt.
     */
    public DDubModData modRoleDatas;


    private String roleName;

    private String gindex="";

    private String guid="";

    private String rid ="";

    /**
     * Opaque position taken from the intent and echoed back unchanged in every result.
     */
    private int  pos =0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        // Inflates the layout into the base activity's fill container and keeps the search_ll
        // root.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_modlist, fill).findViewById(R.id.search_ll);

        // Binding must come first because initLoading, the layout manager and setListener
        // dereference the bound views.
        ButterKnife.bind(this);
         initView();

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        initLoading();
        initProgressDialog();
        // getIntentData must run before initData because the first request uses gindex and rid.
        // initPresenter and initAdapter must also precede it, since the response touches adapter.
        getIntentData();
        initPresenter();
        initAdapter();
        initData();
        setListener();
        leftFun.setOnClickListener(this);

    }

    private void initView() {
    }

    private void initData() {
            mPresenter.getRoleModList(gindex,rid,pageMode);
    }

    private void initAdapter() {
        adapter = new ModListAdapter(this,recommendWmod);
        adapter.setClickEvent(this);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        mPresenter = new ModListPresenter();
        mPresenter.attachView(this);
    }

    private void initLoading() {
        pb.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(this,R.string.loading_text));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void getIntentData() {
        // getExtras() has to be non-null here. Missing int extras read as 0, so recommendWmod and
        // pos default to 0.
        gindex = getIntent().getExtras().getString("gindex");
        guid = getIntent().getExtras().getString("guid");
        rid = getIntent().getExtras().getString("rid");
        roleName = getIntent().getExtras().getString("role_name");
        recommendWmod = getIntent().getExtras().getInt("recommend_wmod");
        pos = getIntent().getExtras().getInt("pos");

        setTitle(roleName);
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    @Override
    public void onGetRoleModListSuccess(DubRoleModData modData) {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        if (llNodata != null) {
            llNodata.setVisibility(View.GONE);
        }

        // A null response leaves pageMode unchanged, so the next loadMore asks for the same page
        // again.
        if (modData != null) {
            this.countMode = modData.getCount();
            if (modData.getList().size() > 0) {
                // Page 1 replaces the list rather than appending, so rows are not duplicated if
                // the first page is fetched again.
                if (pageMode == 1) {
                    datas.clear();
                }
                datas.addAll(modData.getList());
                adapter.setData(datas);
                // With count 25 and pages of 10, the footer is 0 after pages 1 and 2 and becomes 2
                // once page 3 brings the total to 25.
                if (datas.size() >= countMode) {
                    adapter.changeLastStatus(2);
                } else {
                    adapter.changeLastStatus(0);
                }
            } else if (pageMode > 1) {
                adapter.changeLastStatus(4);
            } else {
                adapter.changeLastStatus(2);
            }
            pageMode++;
        }
        isLoading = false;
    }

    @Override
    public void onGetRoleModListFail() {
        isLoading = false;
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        // A failure with nothing loaded shows the empty view and marks isEmpty. Otherwise the
        // loaded rows stay visible and only the footer changes.
        if (datas.size() == 0) {
            if (llNodata != null) {
                llNodata.setVisibility(View.VISIBLE);
            }
            isEmpty = true;
        } else {
            if (llNodata != null) {
                llNodata.setVisibility(View.GONE);
            }
            adapter.changeLastStatus(4);
        }
    }

    @Override
    public void onGetAudioDataFail(String state) {
        cancelLoadingDialog();
        stopDub();
        showMsg(state);
    }

    @Override
    public void onGetAudioDataSuccess(final DRandAudioData data) {
        if (data != null) {
            // The player is created once and reused. Completion clears the highlighted row, an
            // error cancels the voice request, and preparation hides the loading dialog.
            if (player == null) {
                player = new MusicPlayer(this) {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (adapter != null) {
                            adapter.setChooseVoice(-1);
                        }
                    }

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mPresenter.cancelVoice();
                        return false;
                    }

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        super.onPrepared(mp);
                        cancelLoadingDialog();
                    }
                };
            }

            // playUrl runs on a background daemon thread. setStop(false) reverses the stop flag
            // set by stopDub and playDub before the new URL starts.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    player.setStop(false);
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        player.playUrl(data.getUrl());
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
        } else {
            cancelLoadingDialog();
        }
    }


    @Override
    public void onGetModDatasSuccess(DDubModData dDubModData) {
        // Stored so that when the dialog calls sure, returnAt includes these mod details in the
        // result.
        this.modRoleDatas = dDubModData;
        APopShowChange  shareDialog = new APopShowChange(this,roleName,rid,dDubModData,-1,this);
        shareDialog.show();
        cancelLoadingDialog();
    }

    @Override
    public void onGetModDatasFail() {
        cancelLoadingDialog();

        // Even when the mod fetch fails, the current selection is still returned and the screen
        // closes.
        returnAt();
        finish();


    }


    @Override
    public void stopDub() {
        if (player != null) {
            player.pause();
            player.setStop(true);
        }
        if (adapter != null) {
            adapter.setChooseVoice(-1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void setListener() {
        super.setListener();
        txtSure.setOnClickListener(this);
    }


    @Override
    protected void clickEvent(int Id) {
        super.clickEvent(Id);
        // Any handled click stops an active preview before acting.
        stopDub();
        switch (Id){
            case R.id.modlist_activity_sure:
                // Without a selection, or with a use type other than "1", the choice is returned
                // at once. With type "1", a mod matching recommendWmod just closes: recommendWmod
                // 12 and wmod id "12" finish without setting a result. Any other mod is fetched
                // first.
                if (chooseID >= 0) {
                    if (datas.get(chooseID).getUse_type().equals("1")){
                        if (!datas.get(chooseID).getWmod_id().equals(recommendWmod+"")){
                            showLoadingDialog();
                            mPresenter.getModDatas(gindex,datas.get(chooseID).getWmod_id());
                        }else{
                            finish();
                        }

                    }else
                    {
                        returnAt();
                        finish();
                    }

                }else{
                    returnAt();
                    finish();
                }
                break;
        }
    }

    @Override
    public void playDub(int pos) {
        // Halts any current preview before requesting the new row's audio.
        if (player != null) {
            player.pause();
            player.setStop(true);
        }
        // Ignores positions beyond the loaded rows.
        if (datas != null && datas.size() > pos) {
            mPresenter.getAudioData(gindex, datas.get(pos).getWmod_id(), rid, guid);
        }
    }

    @Override
    public void chooseModId(int pos) {
        this.chooseID = pos;
    }

    @Override
    public void loadMore() {
        if (!isLoading) {
            isLoading = true;
            mPresenter.getRoleModList(gindex, rid, pageMode);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopDub();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void finish() {
        // returnAtEmpty runs after any earlier setResult, so when isEmpty is set the caller
        // receives only pos and isempty.
        if (isEmpty){
            returnAtEmpty();
        }
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    private void returnAt(){
        Intent intent = new Intent();
        // Without a selection the chooseMod extra is omitted, but chooseid is still sent as -1.
        if (chooseID != -1){
        intent.putExtra("chooseMod", datas.get(chooseID));

        }
        intent.putExtra("chooseid", chooseID);
        intent.putExtra("pos", pos);
        intent.putExtra("isempty", isEmpty);

        if (modRoleDatas != null){
        intent.putExtra("modroledata", modRoleDatas);
        }
        // Both result paths use code 54, and the caller tells them apart with the isempty extra.
        setResult(54, intent);
    }

    private void returnAtEmpty(){
        Intent intent = new Intent();
        intent.putExtra("pos", pos);
        intent.putExtra("isempty", isEmpty);
        setResult(54,intent);
    }


    @Override
    public void catchException() {
        // Raised by the MusicPlayer when playback hits an exception; the presenter's voice request
        // is cancelled in response.
        mPresenter.cancelVoice();
    }

    @Override
    public void sure(int pos) {
        returnAt();
        finish();
    }

    @Override
    public void cancelchoose() {
        chooseID = -1;
    }

    @Override
    public void cancelVoice() {
        cancelLoadingDialog();
        if (adapter != null) {
            adapter.setChooseVoice(-1);
        }
    }
}

/*
 * Lists the finished and in-progress dub groups of one game, picked by the "gindex" intent extra,
 * and lets the user select and delete them. onCreate inflates and binds the views, reads gindex
 * and collects that game's groups from DownWmodManager. It then builds the adapter, the progress
 * dialog and the presenter, in that order. The title's right button switches into edit mode, and
 * the delete button hands both lists to the presenter, which calls deleteDownGroupFinish when
 * done. getDatas rebuilds datas and downingDatas from the manager's own GroupData objects, so
 * isChecked flags stored on them survive each rebuild.
 */
package main.opalyer.business.dubgroupmanage.ui;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.dubgroupmanage.mvp.GroupManagerPresenter;
import main.opalyer.business.dubgroupmanage.mvp.IGroupManagerView;

public class GroupManagerActivity extends BaseBusinessActivity implements IGroupManagerView,
        GroupManagerAdapter.DubGroupManagerClickEvent {


    //UI
    @BindView(R.id.groupmanage_activity_viewline)
    View viewLine;
    @BindView(R.id.groupmanage_activity_empty_ll)
    LinearLayout llNoData;
    @BindView(R.id.groupmanage_activity_recyclerview)
    RecyclerView recyclerViewGroupDown;
    @BindView(R.id.groupmanage_activity_sure)
    TextView txtDelete;
    @BindView(R.id.groupmanage_activity_empty_tv)
    TextView txtNoData;
    public MyProgressDialog progressDialog;

    //数据
    public GroupManagerPresenter mPresenter;
    /**
     * Number of checked groups across both lists, recounted by setDeleCount; a delete click does
     * nothing while it is 0.
     */
    private int deleteCount = 0;
    private GroupManagerAdapter adapter;
    /**
     * Finished groups whose beGindex matches gindex.
     */
    private List<GroupData> datas = new ArrayList<>();
    /**
     * In-progress groups taken from the manager's map for gindex.
     */
    private List<GroupData> downingDatas = new ArrayList<>();

    private String gindex = "";
    public LinearLayout view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // The layout is inflated into the base activity's container before ButterKnife.bind,
        // because bind needs those views to exist.
        view = (LinearLayout) this.getLayoutInflater().inflate(R.layout.activity_groupmanager, fill).findViewById(R.id.search_ll);
        ButterKnife.bind(this);
        setTitle(OrgUtils.getString(R.string.dub_groupmanager_title));
        initView();
        // Must run before initAdapter, because the adapter is built with gindex.
        getIntentData();
        initAdapter();
        initProgressDialog();
        // Created last; its constructor registers it for download events, which can then call
        // refresh.
        initPresenter();

    }

    private void initView() {
        Drawable nav_up = getResources().getDrawable(R.mipmap.dub_delete);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its natural
        // size first.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        rightFun.setCompoundDrawables(nav_up, null, null, null);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGroupDown.setLayoutManager(linearLayoutManager);
        rightFun.setVisibility(View.VISIBLE);
        rightFun.setText("");
        // The delete bar and divider stay hidden until edit mode is entered.
        txtDelete.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);

        // Both clicks are handled by id in clickEvent.
        rightFun.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
    }

    private void initAdapter(){
        adapter = new GroupManagerAdapter(this,gindex);
        adapter.setClickEvent(this);
        recyclerViewGroupDown.setAdapter(adapter);
    }

    private void initProgressDialog(){
        progressDialog = new MyProgressDialog(this,R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(this,R.string.delete_ing));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    private void initPresenter(){
        mPresenter = new GroupManagerPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void refresh() {
        // setData makes the adapter reload its rows before it is told to redraw.
        if(adapter != null) {
            adapter.setData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.detachView();
        }
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id){
            // Enters edit mode: the right button is hidden, the delete bar and divider are shown,
            // and the adapter switches to edit.
            case R.id.title_head_right:
                rightFun.setVisibility(View.GONE);
                txtDelete.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                if(adapter != null){
                    adapter.setEdit(true);
                }
                break;
            case R.id.groupmanage_activity_sure:
                // With nothing checked, the click is ignored and no dialog is shown.
                if(deleteCount != 0) {
                    showLoadingDialog();
                    deleteDown();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // gindex selects which game's groups getDatas collects.
        gindex = bundle.getString("gindex");
        getDatas(true);
    }

    /**
     * Rebuilds both lists from the manager. With nochoose true (first load) every collected group
     * is unchecked. With false the existing selection is kept, which setDeleCount and deleteDown
     * rely on.
     */
    public void getDatas(boolean nochoose){
        datas.clear();
        downingDatas.clear();
        for (int i = 0;i < DownWmodManager.NewInstance().getGameLocalGroupData().size();i ++){
            if(DownWmodManager.NewInstance().getGameLocalGroupData().get(i).beGindex.equals(gindex)){
                if(nochoose)
                    DownWmodManager.NewInstance().getGameLocalGroupData().get(i).isChecked = false;
                datas.add(DownWmodManager.NewInstance().getGameLocalGroupData().get(i));
            }
        }

        // The map for gindex is read only when it exists and holds at least one in-progress group.
        if(DownWmodManager.NewInstance().getGroupDataslist().containsKey(gindex) &&
                DownWmodManager.NewInstance().getGroupDataslist().get(gindex).size() > 0){
            for(String key:DownWmodManager.NewInstance().getGroupDataslist().get(gindex).keySet()){
                GroupData g = DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(key);
                if(nochoose)
                    g.isChecked = false;
                downingDatas.add(g);
            }
        }

        // With no groups at all, the empty view is shown and both the edit and delete buttons are
        // hidden.
        if(datas.size() == 0 && downingDatas.size() == 0){
            if(llNoData != null)
                llNoData.setVisibility(View.VISIBLE);
            if(rightFun != null)
                rightFun.setVisibility(View.GONE);
            if(txtDelete != null)
                txtDelete.setVisibility(View.GONE);
        }else{
            if(llNoData != null)
                llNoData.setVisibility(View.GONE);
            // The right button comes back only when not in edit mode, that is while the delete bar
            // is not visible.
            if(rightFun != null && (txtDelete == null || txtDelete.getVisibility() != View.VISIBLE))
                rightFun.setVisibility(View.VISIBLE);
        }
    }

    private void deleteDown() {
        // Reloads while keeping the flags, so the presenter sees the current selection.
        getDatas(false);
        mPresenter.deleteDownGroup(gindex,datas,downingDatas);
    }

    /**
     * Rebuilds the lists, counts checked entries in both and shows the count in the label; two
     * checked groups show the delete text followed by "（2）".
     */
    public void setDeleCount(){
        deleteCount = 0;
        getDatas(false);
        for (int i = 0;i < datas.size();i ++){
            if(datas.get(i).isChecked)
                deleteCount ++;
        }

        for (int i = 0;i < downingDatas.size();i ++){
            if(downingDatas.get(i).isChecked)
                deleteCount ++;
        }

        if(deleteCount > 0)
            txtDelete.setText(OrgUtils.getString(R.string.introduce_game_comment_delete) + "（"+deleteCount+"）");
        else
            txtDelete.setText(OrgUtils.getString(R.string.introduce_game_comment_delete));
    }

    /**
     * Each of the four adapter callbacks ignores loc and recounts everything.
     */
    @Override
    public void cancelChoose(int loc) {
        setDeleCount();
    }

    @Override
    public void chooseModId(int loc) {
        setDeleCount();
    }

    @Override
    public void cancelDoweningId(int loc) {
        setDeleCount();
    }

    @Override
    public void chooseDowningId(int loc) {
        setDeleCount();
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this,msg);
    }

    @Override
    public void showLoadingDialog() {
        if(progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if(progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * Runs on the main thread after the presenter has processed every id. It closes the dialog,
     * resets the count, reloads the adapter, and hides or resets the delete label. The closing
     * getDatas(false) then rebuilds the lists and the empty-state views.
     */
    @Override
    public void deleteDownGroupFinish() {
        cancelLoadingDialog();
        deleteCount = 0;
        if(adapter != null) {
            adapter.setData();
            adapter.notifyDataSetChanged();
        }
        if (datas.size() <= 0 && downingDatas.size() <= 0) {
            txtDelete.setVisibility(View.GONE);
        } else {
            txtDelete.setText(OrgUtils.getString(R.string.introduce_game_comment_delete));
        }
        getDatas(false);
    }
}

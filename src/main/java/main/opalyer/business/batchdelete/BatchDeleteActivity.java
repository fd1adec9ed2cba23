/*
 * Screen for picking downloaded games and deleting them in one batch, with storage use shown on a
 * progress bar. onCreate inflates the layout. Then init builds the presenter, adapter and progress
 * dialog, findview looks up the views, and setListener wires the list, select-all and delete
 * controls. Only after that is the presenter asked for storage data. Item clicks and select-all
 * recount the selection through resetDeleteCount, which enables the delete button only when
 * something is chosen. The presenter drives the screen back through the IBatchDeleteView methods:
 * loading dialog, messages, refresh and delete progress.
 */
package main.opalyer.business.batchdelete;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.batchdelete.adapter.DownGamesBatchAdapter;
import main.opalyer.business.batchdelete.mvp.BatchDeledePersenter;
import main.opalyer.business.batchdelete.mvp.IBatchDeleteView;

public class BatchDeleteActivity extends BaseBusinessActivity implements IBatchDeleteView {
    //TODO 控件
    @BindView(R.id.delete_tc)
    TextView deleteTc;
    @BindView(R.id.storage_tv)
    TextView storageTv;
    @BindView(R.id.select_all_tv)
    TextView selectAllTv;
    @BindView(R.id.fun_button_ll)
    LinearLayout funButtonLl;
    @BindView(R.id.my_game_d_b_rv)
    RecyclerView myGameDBRv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.sd_store_pb)
    ProgressBar sdStorePb;
    private String TAG = "BatchDeleteActivity";
    //TODO 数据
    private DownGamesBatchAdapter downGamesBatchAdapter;
    private BatchDeledePersenter batchDeledePersenter;
    //TODO 弹出框
    private MyProgressDialog progressDialog;

    /**
     * Does nothing before init creates the dialog, and skips show when the dialog is already
     * visible.
     */
    @Override
    public void showLoadingDialog() {
        if (progressDialog == null)
            return;
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog == null)
            return;
        if(progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this,msg);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            // Delete passes the adapter's four selection lists to the presenter in a single call.
            case R.id.delete_tc:
                batchDeledePersenter.deleteGame(downGamesBatchAdapter.getGindexes(),
                        downGamesBatchAdapter.getGindexesPools(),
                        downGamesBatchAdapter.getGindexeRecords(),
                        downGamesBatchAdapter.getGroupIds());
                break;
            case R.id.select_all_tv:
                if(downGamesBatchAdapter!=null){
                    // The label always names the next action: after selecting everything it offers
                    // cancel, and after clearing it offers select all.
                    if(downGamesBatchAdapter.getIsAllSelect()){
                        downGamesBatchAdapter.setSelectAllFalse();
                        downGamesBatchAdapter.notifyDataSetChanged();
                        selectAllTv.setText(OrgUtils.getString(this,R.string.select_all));
                    }else{
                        downGamesBatchAdapter.setSelectAll();
                        downGamesBatchAdapter.notifyDataSetChanged();
                        selectAllTv.setText(OrgUtils.getString(this,R.string.select_all_cancel));
                    }
                    // false skips setChecks, since the adapter's selection was just set directly;
                    // only the count and the delete button need updating.
                    resetDeleteCount(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void findview() {
        super.findview();
        // Looks up each view under the base-class view fill and stores it in the matching field.
        myGameDBRv=(RecyclerView)ButterKnife.findById(fill, R.id.my_game_d_b_rv);
        emptyTv=(TextView)ButterKnife.findById(fill, R.id.empty_tv);
        emptyLl=(LinearLayout)ButterKnife.findById(fill, R.id.empty_ll);
        storageTv=(TextView)ButterKnife.findById(fill, R.id.storage_tv);
        selectAllTv=(TextView)ButterKnife.findById(fill, R.id.select_all_tv);
        deleteTc=(TextView)ButterKnife.findById(fill, R.id.delete_tc);
        funButtonLl=(LinearLayout)ButterKnife.findById(fill, R.id.fun_button_ll);
        sdStorePb=(ProgressBar)ButterKnife.findById(fill, R.id.sd_store_pb);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void init() {
        super.init();
        TCAgentData.onEvent(this, "批量删除");
        batchDeledePersenter = new BatchDeledePersenter();
        batchDeledePersenter.attachView(this);
        downGamesBatchAdapter = new DownGamesBatchAdapter(this);

        // Not cancelable and not closed by outside touches, so the user cannot close it while a
        // delete runs; in this class only cancelLoadingDialog hides it.
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(OrgUtils.getString(this,R.string.delete_ing));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OLog.d(TAG, "onCreate");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setLayout(getLayoutInflater().inflate(R.layout.home_mygame_downgame_batch, null));
        setTitle(OrgUtils.getString(this,R.string.edit_all));

        // Order matters: setListener uses the adapter built in init and the views found in
        // findview, so swapping these calls would reach null fields.
        init();
        findview();
        setListener();

        // Storage is requested only after init has attached this view to the presenter.
        batchDeledePersenter.getSDStore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attachView done in init.
        batchDeledePersenter.detachView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refresh() {
        // Re-syncs the adapter's checks and redraws the list; when no items remain, the empty
        // views and the no-local-game message are shown.
        if(downGamesBatchAdapter!=null){
            downGamesBatchAdapter.setChecks();
            downGamesBatchAdapter.notifyDataSetChanged();
            if(downGamesBatchAdapter.getItemCount()<=0){
                emptyLl.setVisibility(View.VISIBLE);
                emptyTv.setVisibility(View.VISIBLE);
                emptyTv.setText(OrgUtils.getString(this,R.string.no_local_game));
            }
        }
    }

    /**
     * isClickItem true re-syncs the adapter's checks before counting. With 3 items selected, the
     * button reads the delete_s string followed by "( 3 )" and is enabled; with 0, it shows the
     * bare string and is disabled.
     */
    public void resetDeleteCount(boolean isClickItem){
        if(downGamesBatchAdapter!=null){
            if(isClickItem){
                downGamesBatchAdapter.setChecks();
            }
            int selectCount= downGamesBatchAdapter.getSelectCount();
            if(selectCount>0){
                deleteTc.setText(OrgUtils.getString(this,R.string.delete_s)+"( "+selectCount+" )");
                deleteTc.setEnabled(true);
            }else{
                deleteTc.setText(OrgUtils.getString(this,R.string.delete_s));
                deleteTc.setEnabled(false);
            }
        }
    }

    @Override
    public void setLayout(View v) {
        super.setLayout(v);
    }

    @Override
    protected void setListener() {
        super.setListener();
        myGameDBRv.setLayoutManager(new MyLinearLayoutManager(this));
        myGameDBRv.setAdapter(downGamesBatchAdapter);
        int space = 0;
        myGameDBRv.addItemDecoration(new MyDecoration(this, space));

        // Each item click recounts the selection and updates the delete button.
        downGamesBatchAdapter.setLoadMoreEnent(new DownGamesBatchAdapter.OtherGamesEnent() {
            @Override
            public void onClickItem(int position) {
                resetDeleteCount(false);
            }
        });

        selectAllTv.setText(OrgUtils.getString(this,R.string.select_all));
        selectAllTv.setOnClickListener(this);

        deleteTc.setText(OrgUtils.getString(this,R.string.delete_s));
        deleteTc.setOnClickListener(this);
        // Starts disabled because nothing is selected until the user picks an item or selects all.
        deleteTc.setEnabled(false);
    }

    /**
     * spaceProgrress is set straight onto the bar, so it is read on the bar's own scale; desc is
     * shown as given.
     */
    public void setSdStoreSpace(int spaceProgrress,String desc){
        sdStorePb.setProgress(spaceProgrress);
        storageTv.setText(desc);
    }

    /**
     * Shows deletion progress as a count: for example, max 10 and progress 4 give the message "4 /
     * 10". It opens the dialog if it is hidden and otherwise keeps it open.
     */
    public void showDeleteDalog(int max,int progress){
        if (progressDialog == null)
            return;
        progressDialog.setMax(max);
        progressDialog.setProgress(progress);
        progressDialog.setMessage(progress+" / "+max);
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }



}

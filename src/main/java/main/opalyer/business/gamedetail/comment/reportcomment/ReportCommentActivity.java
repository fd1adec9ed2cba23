/*
 * Shows the reasons a comment can be reported for and sends the user's report. onCreate inflates
 * the layout and binds the views, prepares the spinner and the sending dialog, and reads the game
 * index and comment id from the intent extras. It then creates the presenter, attaches this view
 * and requests the reason list. The presenter answers through the IReportCommentView callbacks:
 * success installs a ReportCommentAdapter, failure shows the error layout. When the adapter's send
 * button calls sendReport, the checked reason ids are joined and passed to the presenter, and the
 * result appears in a dialog.
 */
package main.opalyer.business.gamedetail.comment.reportcomment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.gamedetail.comment.reportcomment.adapter.ReportCommentAdapter;
import main.opalyer.business.gamedetail.comment.reportcomment.mvp.IReportCommentView;
import main.opalyer.business.gamedetail.comment.reportcomment.mvp.ReportCommentPresenter;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

public class ReportCommentActivity extends BaseBusinessActivity implements IReportCommentView,
        ReportCommentAdapter.ReportCommentCallBack {

    @BindView(R.id.reportcomment_recycleiew)
    RecyclerView recyclerView;
    @BindView(R.id.reportcomment_empty_ll)
    LinearLayout loaderror;
    @BindView(R.id.reportcomment_loading)
    LinearLayout myFollowLoading;

    private String gindex;
    private String cid;
    private View contentView;
    private ReportCommentPresenter mPresenter;
    private ReportCommentAdapter adapter;
    private ProgressDialog progressDialog;

    /**
     * Plays the slide-out animation on every exit, including the exits from the dialog callbacks
     * in onSendReportSucess.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflates into the inherited fill container, then narrows contentView to the loading
        // layout inside it.
        contentView = getLayoutInflater().inflate(R.layout.report_comment_activity, fill);
        contentView = contentView.findViewById(R.id.org_girl_loading_layout);
        setTitle(OrgUtils.getString(R.string.reportcomment_title));
        // Binding has to come before initLoading and initIntentData, because both use bound fields
        // (myFollowLoading and recyclerView).
        ButterKnife.bind(this);
        initLoading();
        initProgressDialog();
        // The recycler gets its layout manager here, before initData requests the data whose
        // success installs the adapter.
        initIntentData();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    private void initData() {
        mPresenter = new ReportCommentPresenter();
        mPresenter.attachView(this);
        mPresenter.getGameReportList();
    }

    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Missing keys default to empty strings, but the intent must carry an extras bundle.
        gindex = bundle.getString("gindex", "");
        cid = bundle.getString("cid", "");
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 等待数据旋转动画
     */
    private void initLoading() {
        ProgressBar progressBar = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.org_girl_loading);
        progressBar.setIndeterminateDrawable(drawable);
    }

    /**
     * 普通等待对话框
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.report_sending));
        progressDialog.setIndeterminate(false);
        // Neither back nor outside touches dismiss it, so it stays up until a send callback calls
        // cancelLoadingDialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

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
    public void onGetGameReportListSuccess(GameReportListData data) {
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }

        // A response with no list, or no reason list, is handled as a failure, so the error layout
        // appears instead of an empty screen.
        if (data.getList() != null && data.getList().getCommentReportSeason() != null) {
            // The adapter works on this very list object, and sendReport later reads the checked
            // flags from it.
            adapter = new ReportCommentAdapter(this, data.getList().getCommentReportSeason(), this);
            recyclerView.setAdapter(adapter);
        } else {
            onGetGameReportListFail();
        }

    }

    @Override
    public void onGetGameReportListFail() {

        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }

        if (loaderror != null) {
            loaderror.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSendReportSucess(String msg) {
        // The sending dialog closes before the result dialog opens; confirming or cancelling the
        // result dialog closes the screen.
        cancelLoadingDialog();
        new MaterialDialog.Builder(this)
                .title(OrgUtils.getString(R.string.home_self_title))
                .content(msg)
                .positiveText(R.string.text_know)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        })
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .show();
    }

    @Override
    public void onSendReportFail(String msg) {
        // Unlike the success dialog, this one has no finish callbacks, so the screen stays open
        // with the user's choices intact.
        cancelLoadingDialog();
        new MaterialDialog.Builder(this)
                .title(OrgUtils.getString(R.string.home_self_title))
                .content(msg)
                .positiveText(R.string.text_know)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .show();
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }


    @Override
    public void sendReport(int chooseId, String sengMsg, List<GameReportListData.ListBean.WmodReportSeasonBean> reportList) {

        if (mPresenter == null) {
            return;
        }

        // Collects the ids of the checked reasons in list order; if none is checked, the method
        // returns without showing the dialog or sending.
        List<Integer> childList = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            if (reportList.get(i).isChecked()) {
                childList.add(reportList.get(i).getId());
            }
        }
        if (childList.size() <= 0) {
            return;
        }

        // Joins the ids with commas and no trailing comma: checked ids 3, 7 and 9 give "3,7,9",
        // and a single id 5 gives "5".
        String idstr = "";
        for (int i = 0; i < childList.size(); i++) {
            if (i == childList.size() - 1) {
                idstr += childList.get(i);
            } else {
                idstr += childList.get(i) + ",";
            }
        }

        // The presenter's success or fail callback closes this dialog through cancelLoadingDialog.
        showLoadingDialog();
        // Besides the game index, the joined ids, the message and the comment id, the call passes
        // three empty strings and the fixed value "4".
        mPresenter.sendReportMsg(gindex, idstr, sengMsg, "", "", "", String.valueOf(4), cid);
    }
}

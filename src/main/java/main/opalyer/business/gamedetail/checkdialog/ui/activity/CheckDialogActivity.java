/*
 * Shows one comment dialog. onCreate puts a loading view into the fill container, then asks the
 * presenter to load messages for the gindex and cid intent extras. Success and failure both clear
 * that container and call init, which inflates the real layout. On success a CheckAdapter is built
 * first, so init attaches the list. On failure the adapter stays null, and findview reveals the
 * error text. onDestroy detaches the presenter so a late result is dropped.
 */
package main.opalyer.business.gamedetail.checkdialog.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.gamedetail.checkdialog.adapter.CheckAdapter;
import main.opalyer.business.gamedetail.checkdialog.data.DialogContent;
import main.opalyer.business.gamedetail.checkdialog.mvp.CheckDialogPresenter;
import main.opalyer.business.gamedetail.checkdialog.mvp.ICheckDialogView;

public class CheckDialogActivity extends BaseBusinessActivity implements ICheckDialogView
{

    private RecyclerView mDialogRecycler;
    private CheckAdapter mAdapter;
    private List<DialogContent> mDialogs = new ArrayList<>();
    /**
     * Points first at the loading layout, then at the content layout once init runs. findview and
     * initLoading read views from whichever layout is current.
     */
    private LinearLayout view;
    private CheckDialogPresenter mPresenter;


    @Override
    protected void findview()
    {
        super.findview();
        mDialogRecycler = (RecyclerView) view.findViewById(R.id.check_dialog_recycler);
        TextView tvLoadErr = (TextView) view.findViewById(R.id.tv_check_load_err);
        // A null adapter means loading failed, so the error text is shown instead of a list.
        if(mAdapter == null)
            tvLoadErr.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Called right after super.finish so the exit slide replaces the default transition. It
        // mirrors the enter animation in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(getString(R.string.introduce_game_comment_dialog));
        final String gindex = getIntent().getStringExtra("gindex");
        final String cid = getIntent().getStringExtra("cid");
        // The loading layout goes into fill, the container that both result callbacks later empty.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.org_girl_loading, fill).findViewById(R.id.org_girl_loading_layout);
        initLoading();
        mPresenter = new CheckDialogPresenter();
        mPresenter.attachView(this);
        mPresenter.getCheckDialog(gindex, cid);
    }

    private void initAdapter()
    {
        mDialogRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        mDialogRecycler.setAdapter(mAdapter);
    }

    private void initLoading()
    {
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.org_girl_loading__progressbar);
        bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }


    @Override
    public void getCheckDialog(List<DialogContent> dialogs)
    {
        fill.removeAllViews();
        mDialogs = dialogs;
        // The adapter must exist before init runs, because init attaches it only when it is
        // non-null.
        mAdapter = new CheckAdapter(R.layout.item_check_dialog, dialogs);
        init();
    }

    @Override
    public void getCheckDialogFail(String error)
    {
        fill.removeAllViews();
        OrgToast.show(this, error);
        init();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mPresenter != null)
            mPresenter.detachView();
    }

    @Override
    protected void init()
    {
        super.init();
        // view is replaced before findview runs, because findview looks up the recycler and the
        // error text inside it.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_check_dialog_layout, null).findViewById(R.id.check_dialog_full);
        setLayout(view);
        findview();
        if(mAdapter != null)
            initAdapter();

    }

    /**
     * These bodies are empty; this screen shows loading through the fill container and errors
     * through OrgToast.
     */
    @Override
    public void showMsg(String msg)
    {

    }

    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void cancelLoadingDialog()
    {

    }
}

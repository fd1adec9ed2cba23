/*
 * A screen for editing channel choices: it inflates its layout, builds a three-column grid with
 * drag support and attaches a ChannelAdapter over the presenter's two lists. Confirm shows a
 * progress dialog and asks the presenter to save. The presenter then calls onChannelCustSuccess,
 * which finishes with RESULT_OK, or onChannelCustFail, which only hides the dialog so the user can
 * retry. Cancel, from the close image or the grid header, finishes with RESULT_CANCELED.
 */
package main.opalyer.business.ChannelCust.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.ChannelCust.ItemDragHelperCallback;
import main.opalyer.business.base.BaseBusinessActivity;

public class ChannelCustAvtivity extends BaseBusinessActivity implements IChannelCustView {

    public static final int CHANNELCUSTAVTIVITY_CODE = 10001;
    public RelativeLayout view;
    private ImageView cancelImg;
    private Button sureBt;
    private RecyclerView mRecy;
    private CCPresenter presenter;
    private MyProgressDialog progressDialog;


    @Override
    protected void findview() {
        super.findview();

        cancelImg = (ImageView) ButterKnife.findById(view, R.id.cance_img);
        sureBt = (Button) ButterKnife.findById(view, R.id.sure_bt);
        mRecy = (RecyclerView) ButterKnife.findById(view, R.id.recy);

    }

    /**
     * 加载loading
     */
    private void initProgressDialog(){
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        // Back can dismiss the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(this, R.string.operating));
    }

    @Override
    public void showLoadingDialog() {
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }


    @Override
    public void cancelLoadingDialog() {
        if (progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_bottom_to_top,R.anim.activity_stay);
        toolbar.setVisibility(View.GONE);
        // view must be set before init, because findview looks up the controls inside it.
        view = (RelativeLayout) getLayoutInflater().inflate(R.layout.channel_cust, fill).findViewById(R.id.channel_cust_layout);
        init();
        // The dialog is created here, after init; showLoadingDialog and cancelLoadingDialog expect
        // it to exist.
        initProgressDialog();
    }

    private void exit(boolean isSave) {
        if (isSave) {
            showLoadingDialog();
            presenter.save();
        } else {
            ChannelCustAvtivity.this.setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void init() {
        super.init();
        // Attached before setListener, which reads the presenter's hasSub and hasNoSub lists for
        // the adapter.
        presenter = new CCPresenter();
        presenter.attachView(this);
        findview();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches so later presenter callbacks no longer reach this activity.
        presenter.detachView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        cancelImg.setOnClickListener(this);
        sureBt.setOnClickListener(this);

        // Three columns; the span lookup below gives headers all three and channel items one.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 3);
        mRecy.setLayoutManager(gridlayoutManager);

        ItemDragHelperCallback itemDragCallBack = new ItemDragHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallBack);
        itemTouchHelper.attachToRecyclerView(mRecy);

        // The adapter edits the presenter's lists in place, so they already hold the user's
        // changes when save is called.
        final ChannelAdapter adapter = new ChannelAdapter(this,itemTouchHelper,presenter.hasSub, presenter.hasNoSub);
        adapter.setCallBackEvent(new ChannelAdapter.OnCallBackEvent() {
            @Override
            public void finish() {
                exit(false);
            }

            @Override
            public void showMsg(String msg) {
                ChannelCustAvtivity.this.showMsg(msg);
            }
        });
        gridlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int vType = adapter.getItemViewType(position);
                return (vType == ChannelAdapter.TYPE_MY
                        || vType == ChannelAdapter.TYPE_OTHER) ? 1
                        : 3;
            }
        });
        mRecy.setAdapter(adapter);

    }

    @Override
    public void onChannelCustSuccess() {
        cancelLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChannelCustFail() {
        cancelLoadingDialog();
    }

    @Override
    protected void clickEvent(int viewId) {
        super.clickEvent(viewId);
        // Clicks arrive here by view id: close cancels and confirm saves.
        if(viewId == R.id.cance_img){
            exit(false);
        }else if(viewId == R.id.sure_bt){
            exit(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the slide-in transition in onCreate, so every finish, whether saved or
        // cancelled, slides the screen down.
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_top_to_bottom);
    }
}

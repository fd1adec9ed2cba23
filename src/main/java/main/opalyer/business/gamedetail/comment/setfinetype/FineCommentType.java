/*
 * Shows a dialog that lists fine-comment types, lets the user pick one, and sends that choice for
 * a game comment to the server. The constructor inflates the layout into a MaterialDialog, wires
 * the list adapter and attaches a presenter. The adapter reports the picked entry index into
 * chooseId. The confirm button passes that entry's type id to the presenter, which calls back
 * setFineCommTypeSucess or setFineCommTypeFail on the main thread.
 */
package main.opalyer.business.gamedetail.comment.setfinetype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import main.opalyer.business.gamedetail.comment.setfinetype.adapter.PopFineChooseAdapter;
import main.opalyer.business.gamedetail.comment.setfinetype.mvp.FineCommentTypePresenter;

public class FineCommentType implements View.OnClickListener,IBaseView {

    private RecyclerView        recyclerview;
    private TextView            txtCancel,txtSure;
    private LinearLayout        view;
    private LayoutInflater      inflater;
    private MaterialDialog      dialog;
    private List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen;
    private Context             mContext;
    /**
     * chooseId is an index into the full list, not a row position, because the adapter hides entry
     * 0; it starts at 1 to match the adapter's default highlighted row.
     */
    private int                 gindex,cid,chooseId=1;
    private FineCommentTypePresenter mPresenter;
    /**
     * Optional listener, fired only after the server reports success.
     */
    private ChooseSucessEvent event;

    public interface ChooseSucessEvent{
        void chooseSucess();
    }

    /**
     * gindex and cid are only stored and later forwarded to the request; the same list reference
     * is handed to the adapter, so both index one list.
     */
    public FineCommentType(Context context,List<FineCommentTypeData.FineTypeListBean> fineTypeListBeen,int gindex,int cid){
        mContext        =   context;
        this.gindex     =   gindex;
        this.cid        =   cid;
        inflater        =   (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; only the inner LinearLayout is added to the dialog as its
        // content.
        View view1      =   inflater.inflate(R.layout.pop_fine_choosetype,null);
        view            =   (LinearLayout)view1.findViewById(R.id.pop_fine_choosetype_ll);
        dialog          =   new MaterialDialog.Builder(mContext).build();

        dialog.addContentView(view ,new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));

        this.fineTypeListBeen=fineTypeListBeen;
        mPresenter      =   new FineCommentTypePresenter();
        // Attaching here lets presenter callbacks reach this object once a request finishes.
        mPresenter.attachView(this);
        findView();
    }

    private void findView(){
        recyclerview    =(RecyclerView)view.findViewById(R.id.finetyperv);
        txtCancel       =(TextView)view.findViewById(R.id.finetypecancel);
        txtSure         =(TextView)view.findViewById(R.id.finetypesure);
        txtSure.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        recyclerview.setLayoutManager(new MyLinearLayoutManager(mContext));

        PopFineChooseAdapter adapter= new PopFineChooseAdapter(mContext,fineTypeListBeen);
        adapter.setChooseEvent(new PopFineChooseAdapter.ChooseListEvent() {
            @Override
            public void chooseList(int position) {
                // The adapter has already added one to the row position, so this value indexes
                // fineTypeListBeen directly.
                chooseId=position;
            }
        });
        recyclerview.setAdapter(adapter);
    }

    public void setChooseEvent(ChooseSucessEvent event){
        this.event=event;
    }

    public void ShowDialog(){
        // Guard skips show when the dialog is already visible.
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Left empty, so no loading indicator appears while the request runs.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(mContext,msg);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.finetypecancel){
            if(dialog!=null){
                dialog.cancel();
            }
        }else if(v.getId()==R.id.finetypesure){
            // Confirm does not close the dialog; closing waits for the server result, and each tap
            // starts a new request with the fixed status 2.
            mPresenter.setFineCommType(gindex,cid,2,fineTypeListBeen.get(chooseId).getTypeId());
        }
    }

    /**
     * Called for any non-null result, even when isSuccess is false: the message is always shown,
     * but the dialog stays open and the listener is not fired unless the call succeeded.
     */
    public void setFineCommTypeSucess(DResult result) {
        showMsg(result.getMsg());
        if(result.isSuccess()){
            if(dialog!=null){
                dialog.cancel();
            }
            if(event!=null){
                event.chooseSucess();
            }
        }
    }
    /**
     * Reached when the model returned null, for example after a network or parsing exception.
     */
    public void setFineCommTypeFail(){
        showMsg(OrgUtils.getString(R.string.pay_for_game_fail));
    }
}

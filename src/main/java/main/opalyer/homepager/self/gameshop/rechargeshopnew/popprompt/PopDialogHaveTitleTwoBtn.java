/*
 * General two-button message dialog. The caller provides the message and both button labels, and
 * the dialog is shown as soon as it is constructed. The left button calls chooseLeft and the right
 * calls chooseRight, then the dialog is dismissed. Because the dialog is already visible when the
 * constructor returns, setCallBackEvent must be called before the user taps; until then the
 * buttons only close it.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

/**
 * Describe: 一个只有标题和两个确认的的弹框
 */

public class PopDialogHaveTitleTwoBtn implements View.OnClickListener {

    /**
     * Stays null until setCallBackEvent is called.
     */
    CallBackEvent callBackEvent;
    private Context mContext;
    private MaterialDialog mMaterialDialog;
    private View mView;
    private String message;
    private String leftBtnMessage;
    private String rightBtnMessage;
    public PopDialogHaveTitleTwoBtn(Context context, String message, String leftBtnMessage, String rightBtnMessage) {
        mContext = context;
        this.message = message;
        this.leftBtnMessage = leftBtnMessage;
        this.rightBtnMessage = rightBtnMessage;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popdialoghavetitletwobtn,null);
        initView();
        mMaterialDialog = new MaterialDialog.Builder(mContext).build();
        mMaterialDialog.addContentView(mView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.setCancelable(true);
        mMaterialDialog.show();
    }
    private void cancelDiaolog(){
        if (mMaterialDialog!= null && mMaterialDialog.isShowing()){
            mMaterialDialog.dismiss();
        }
    }

    /**
     * tv_give_up is the left button and tv_go_to_real the right; the labels are only applied here,
     * at construction.
     */
    private void initView() {
       TextView give_up = (TextView) mView.findViewById(R.id.tv_give_up);
        TextView go_to_real = (TextView) mView.findViewById(R.id.tv_go_to_real);
        TextView content_txt = (TextView) mView.findViewById(R.id.content_txt);
        give_up.setText(leftBtnMessage);
        go_to_real.setText(rightBtnMessage);
        content_txt.setText(message);
        give_up.setOnClickListener(this);
        go_to_real.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_give_up:
                // Null checks let the dialog work with no callback set.
                if (callBackEvent != null){
                    callBackEvent.chooseLeft();
                }
                break;
            case R.id.tv_go_to_real:
                if (callBackEvent != null){
                    callBackEvent.chooseRight();
                }
                break;
        }

        // Dismisses after either button, whether or not a callback ran.
        cancelDiaolog();
    }

    public void setCallBackEvent(CallBackEvent callBackEvent) {
        this.callBackEvent = callBackEvent;
    }

    public interface CallBackEvent{
        void chooseLeft();
        void chooseRight();
    }
}

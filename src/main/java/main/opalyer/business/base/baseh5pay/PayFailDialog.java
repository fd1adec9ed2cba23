/*
 * Builds a two-button dialog from pop_payfail_dialog with the given title and message and shows it
 * when asked. The positive button opens ServiceSystemActivity with the call center page, then
 * calls the optional CheckEvent and closes the dialog. The negative button only calls the callback
 * and closes it. The dialog is built once in the constructor, and touching outside it does not
 * close it.
 */
package main.opalyer.business.base.baseh5pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.about.servicesystem.ServiceSystemActivity;

public class PayFailDialog {

    private Context mContext;

    private String titleMsg ;

    private String contentMsg;

    private MaterialDialog dialog;

    private CheckEvent checkEvent;

    public PayFailDialog(Context mContext, String titleMsg, String contentMsg) {
        this.titleMsg = titleMsg;
        this.mContext = mContext;
        this.contentMsg = contentMsg;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_payfail_dialog, null);
        initView(view);
        // The builder gets no content, and the inflated view is added afterwards with a wrapped
        // size.
        dialog = new MaterialDialog.Builder(mContext).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
    }

    private void initView(View view) {
        TextView title = (TextView) view.findViewById(R.id.not_enough_title);
        TextView content = (TextView) view.findViewById(R.id.not_enough_content);
        TextView positive = (TextView) view.findViewById(R.id.not_enough_positive);
        TextView negative = (TextView) view.findViewById(R.id.not_enough_negative);

        title.setText(titleMsg);
        content.setText(contentMsg);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service screen is started before the callback runs and before the dialog
                // closes.
                toService();
                if (checkEvent != null) {
                    checkEvent.OnPositiveEvent();
                }
                cancelDialog();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkEvent != null){
                    checkEvent.onNegativeEvent();
                }
                cancelDialog();
            }
        });
    }

    //跳转至客服
    private void toService() {
        Intent intent = new Intent(mContext, ServiceSystemActivity.class);
        Bundle bundle = new Bundle();
        // The key "extra_bundle" carries 2, the call center URL from webConfig and the service
        // title string.
        bundle.putSerializable("extra_bundle", new TranBundleData(
                        2,
                        MyApplication.webConfig.callCenterUrl,
                        OrgUtils.getString(R.string.pay_service_title)
                )
        );
        intent.putExtras(bundle);
        // startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which
        // is not set here, so mContext should be an Activity.
        mContext.startActivity(intent);
    }


    /**
     * Calling this while the dialog is already showing does nothing.
     */
    public void ShowDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Both buttons end by calling this, and it does nothing when the dialog is not showing.
     */
    public void cancelDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }

    /**
     * The callback may be left null, since both click handlers check for null before calling it.
     */
    public void setCheckEvent(CheckEvent checkEvent) {
        this.checkEvent = checkEvent;
    }

    public interface CheckEvent {

        void OnPositiveEvent();

        void onNegativeEvent();
    }
}

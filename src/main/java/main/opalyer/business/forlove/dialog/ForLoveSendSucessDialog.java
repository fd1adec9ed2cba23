/*
 * Shows a gift-sent confirmation with a loaded background picture and a message built from the
 * caller's text plus a computed number. The constructor does all the work: it inflates and binds
 * the layout, creates a cancelable dialog, starts loading the image into the bound view and fills
 * in the message. show and cancel only change whether the dialog is visible.
 */
package main.opalyer.business.forlove.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.ResizableImageView;

/**
 * 礼物赠送成功提示框
 */
public class ForLoveSendSucessDialog {
    @BindView(R.id.sucess_rl)
    RelativeLayout sucessrl;
    @BindView(R.id.sucess_msg)
    TextView txtSucessMsg;
    @BindView(R.id.role_img)
    ResizableImageView resizableImageView;
    private RelativeLayout contentView;
    private Dialog dialog;
    private Context context;
    private Unbinder unbinder;

    /**
     * @param sucessnum 赠送成功的个数 type为10时显示num*21 否则显示num*5
     */
    @SuppressLint("SetTextI18n")
    public ForLoveSendSucessDialog(Context context, String imgbgurl, int sucessnum, String msg, int type) {
        this.context = context;
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.forlove_pop_sucess, null);
        unbinder = ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Loads into resizableImageView, so binding must already have run.
        ImageLoad.getInstance().loadImage(context, 4, imgbgurl, resizableImageView, true);
        int restCount;
        // Example: sucessnum 3 gives 63 for type 10 and 15 for any other type.
        if (type == 10) {
            restCount = sucessnum * 21;
        } else {
            restCount = sucessnum * 5;
        }
        // Every literal "unit" in the resource string is replaced by the number, and the result is
        // appended to msg.
        txtSucessMsg.setText(msg + OrgUtils.getString(R.string.forlove_sendsucess_msg).replace("unit", "" + restCount));
        // A tap on the root layout closes the dialog, in addition to the outside-touch and
        // back-key cancellation enabled above.
        sucessrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Guarded by isShowing, so calling it on a hidden dialog does nothing.
     */
    public void cancel() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Guarded by isShowing, so a second call while visible has no effect.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}

/*
 * Shows a dialog with a friend's nickname, level and avatar, all taken from a
 * PaymentFriendlyMessage. The constructor inflates the layout, detaches its inner LinearLayout,
 * binds the annotated fields, fills them, and wraps the layout in a MaterialDialog. The dialog
 * appears only when ShowDialog is called. Clicking the close text cancels it, while clicks on the
 * avatar and the name are caught but do nothing.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentFriendlyMessage;

public class ApopPaymentFriendMessage
{
    private MaterialDialog dialog;
    private Context mContext;
    private PaymentFriendlyMessage paymentFriendlyMessage;
    private LinearLayout view;
    @BindView(R.id.txt_payment_friengmessage_close)
    TextView txtClose;
    @BindView(R.id.img_payment_friengmessage_face)
    CircleImageView imgHead;
    @BindView(R.id.txt_payment_friengmessage_lv)
    TextView txtLv;
    @BindView(R.id.txt_payment_friengmessage_name)
    TextView txtName;

    public ApopPaymentFriendMessage(Context context, LayoutInflater layoutInflater, PaymentFriendlyMessage paymentFriendlyMessage)
    {
        // Inflated with no root, then only the inner payment_friendmessagr_main layout is kept as
        // the dialog content.
        this.view = (LinearLayout) layoutInflater.inflate(R.layout.dialog_paymet_friendmessage, null).findViewById(R.id.payment_friendmessagr_main);
        // The kept layout is still attached to its inflated parent; a view can have only one
        // parent, so addContentView would throw if it were not removed first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        this.paymentFriendlyMessage = paymentFriendlyMessage;
        this.mContext = context;
        // Binding must come before initData, which writes to the bound fields.
        ButterKnife.bind(this,view);
        initData();
        dialog = new MaterialDialog.Builder(context).build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initData()
    {
        txtName.setText(paymentFriendlyMessage.getNickName());
        // The level line is the localized prefix string followed directly by the level value, e.g.
        // prefix + 5.
        txtLv.setText(OrgUtils.getString(mContext, R.string.dialog_paymentmessage_lv)+paymentFriendlyMessage.getUserLevel());
        // With no avatar URL the image view keeps whatever the layout gives it.
        if(paymentFriendlyMessage.getAvatar()!=null)
        {
            ImageLoad.getInstance().loadImage(mContext,3,paymentFriendlyMessage.getAvatar(),imgHead,true);
        }
    }


    public void ShowDialog()
    {
        // Repeated calls while the dialog is visible do nothing.
        if(!dialog.isShowing())dialog.show();
    }
    @OnClick({ R.id.img_payment_friengmessage_face, R.id.txt_payment_friengmessage_name, R.id.txt_payment_friengmessage_close})
    public void onClick(View view) {
        // Only the close case acts; the avatar and name branches are empty.
        switch (view.getId()) {

            case R.id.img_payment_friengmessage_face:
                break;
            case R.id.txt_payment_friengmessage_name:
                break;
            case R.id.txt_payment_friengmessage_close:
                dialog.cancel();
                break;
        }
    }
}

/*
 * Shows one user card in a dialog. The constructor inflates the layout, builds the dialog, binds
 * the views and then fills them from cardInfo; setData depends on the views that initView binds.
 * Tapping the card image passes cardInfo to the caller's PopCardLoveIntentEvent and then cancels
 * the dialog.
 */
package main.opalyer.business.friendly.usercard;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.friendly.usercard.data.UserCardListBean;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * usercard弹出框鸭
 */
public class ApopUserCardMessage implements View.OnClickListener {

    ImageView imgCard;
    TextView txtCardName, txtGameName, txtTime;

    private Context context;
    private Dialog dialog;
    private View contentView;
    /**
     * May be null. setData then leaves every view untouched, while a tap still passes null to the
     * callback.
     */
    private UserCardListBean.UserCardInerBean cardInfo;

    private PopCardLoveIntentEvent mEvent;

    public ApopUserCardMessage(Context context, UserCardListBean.UserCardInerBean cardInfo, PopCardLoveIntentEvent e) {
        this.context = context;
        this.cardInfo = cardInfo;
        this.mEvent = e;
        // With a null parent, layout parameters from the XML root are not applied; addContentView
        // supplies wrap_content instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_usercard_pop, null);
        initDialog();
        initView();
        setData();
    }


    private void initDialog() {
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.addContentView(contentView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Overrides the wrap_content width so the dialog spans the full screen width. The change
        // only takes effect through setAttributes below.
        p.width = ScreenUtils.getScreenWidth(context);
        // Back press and outside touches both dismiss the dialog without calling mEvent.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(p);
    }

    private void initView() {
        txtCardName = (TextView) contentView.findViewById(R.id.forlove_card_name);
        txtGameName = (TextView) contentView.findViewById(R.id.forlove_card_name_game);
        txtTime = (TextView) contentView.findViewById(R.id.forlove_card_name_time);
        imgCard = (ImageView) contentView.findViewById(R.id.forlove_card_img);
        imgCard.setOnClickListener(this);
    }

    private void setData() {
        if (cardInfo == null)
            return;
        // Empty fields keep whatever text the layout defines, rather than showing a blank.
        if (!TextUtils.isEmpty(cardInfo.getRoleNick()))
            txtCardName.setText(cardInfo.getRoleNick());
        if (!TextUtils.isEmpty(cardInfo.getGname()))
            txtGameName.setText(cardInfo.getGname());
        if (!TextUtils.isEmpty(cardInfo.getRemark()))
            txtTime.setText(cardInfo.getRemark());
        // The image is loaded even when the fields above are empty; the dp value is converted to
        // pixels before it is passed.
        ImageLoad.getInstance().loadImage(context, 4, cardInfo.getRoleImgUrl(), imgCard, SizeUtils.dp2px(context, 4), true);
    }


    @Override
    public void onClick(View v) {
        // Only imgCard registers this listener, so the id check limits the handling to that view.
        if (v.getId() == R.id.forlove_card_img) {
            // The callback runs before cancel, while the dialog is still showing.
            if (mEvent != null)
                mEvent.intent(cardInfo);
            if (dialog != null)
                dialog.cancel();
        }
    }


    public interface PopCardLoveIntentEvent {
        void intent(UserCardListBean.UserCardInerBean cardInfo);
    }


    public void show() {
        // Guards against calling show on a dialog that is already visible when show() is called
        // repeatedly.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}

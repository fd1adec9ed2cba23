/*
 * Shows a full-width dialog with one card's role name, game name, time and image, plus a text
 * toggle labelled show or hide depending on the card's wear state. The constructor inflates the
 * layout, builds the dialog, binds the views and fills them, in that order, because setData needs
 * the views found by initView. Tapping the image or the toggle passes the card to the
 * PopCardLoveIntentEvent callback and then closes the dialog. show displays it.
 */
package main.opalyer.business.mycard;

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
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.mycard.data.MyCardData;
import main.opalyer.rbrs.utils.ScreenUtils;

public class ApopCardForLoveMessage implements View.OnClickListener {

    private Context context;
    private MyCardData.CardInfoBean cardInfo;

    private View contentView;
    private Dialog dialog;
    private PopCardLoveIntentEvent mEvent;
    TextView txtCardName;
    TextView txtGameName;
    TextView txtTime;
    TextView txtHide;
    ImageView imgCard;

    /**
     * intentLove fires on an image tap and hideOrShowVard on a toggle tap. Both receive the card
     * given to the constructor, which may be null.
     */
    public interface PopCardLoveIntentEvent {
        void intentLove(MyCardData.CardInfoBean cardInfo);

        void hideOrShowVard(MyCardData.CardInfoBean cardInfo);
    }

    public ApopCardForLoveMessage(Context context, MyCardData.CardInfoBean cardInfo,
                                  PopCardLoveIntentEvent event) {
        this.context = context;
        this.cardInfo = cardInfo;
        this.mEvent = event;
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_mycard_forlove_pop, null);
        initDialog();
        initView();
        setData();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.addContentView(contentView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is set to the full screen width, but it only takes effect once the attributes
        // are written back by setAttributes below.
        params.width = ScreenUtils.getScreenWidth(context);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
    }

    private void initView() {
        txtCardName = (TextView) contentView.findViewById(R.id.forlove_card_name);
        txtGameName = (TextView) contentView.findViewById(R.id.forlove_card_name_game);
        txtTime = (TextView) contentView.findViewById(R.id.forlove_card_name_time);
        txtHide = (TextView) contentView.findViewById(R.id.forlove_card_hide);
        imgCard = (ImageView) contentView.findViewById(R.id.forlove_card_img);

        txtHide.setOnClickListener(this);
        imgCard.setOnClickListener(this);
    }

    private void setData() {
        // With a null card the views keep their layout defaults and no image load starts.
        if (cardInfo == null) {
            return;
        }
        // Null or empty text fields are skipped, so the layout's own text remains in those views.
        if (!TextUtils.isEmpty(cardInfo.getRoleNick())) {
            txtCardName.setText(cardInfo.getRoleNick());
        }
        if (!TextUtils.isEmpty(cardInfo.getGname())) {
            txtGameName.setText(cardInfo.getGname());
        }
        if (!TextUtils.isEmpty(cardInfo.getUpdateTime())) {
            txtTime.setText(cardInfo.getUpdateTime() + "  " + OrgUtils.getString(R.string.introduce_game_receive_badge));
        }

        ImageLoad.getInstance().loadImage(context, 4,
                cardInfo.getRoleImgUrl(), imgCard, true);
        // A wear value of 2 gets the show label; any other value, including 0, gets the hide
        // label.
        if (cardInfo.getWear() == 2) {
            txtHide.setText(OrgUtils.getString(R.string.forlove_card_show));
        } else {
            txtHide.setText(OrgUtils.getString(R.string.forlove_card_hide));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forlove_card_hide) {
            if (mEvent != null) {
                mEvent.hideOrShowVard(cardInfo);
            }
        } else if (v.getId() == R.id.forlove_card_img) {
            if (mEvent != null) {
                mEvent.intentLove(cardInfo);
            }
        }
        // The dialog closes after either tap, even when no callback was given.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void show() {
        // The check avoids calling show on a dialog that is already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}

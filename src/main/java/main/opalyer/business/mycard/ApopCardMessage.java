/*
 * Shows a full-width dialog describing one card: its image, a level badge, the role name, the game
 * name and an acquisition time with a prefix. The constructor inflates the layout, configures the
 * dialog, finds the views and then fills them, so setData runs only after initView. Tapping the
 * image logs an analytics event, closes the dialog and hands the card to the PopCardIntentEvent
 * callback.
 */
package main.opalyer.business.mycard;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.mycard.data.MyCardData;
import main.opalyer.rbrs.utils.ScreenUtils;

public class ApopCardMessage implements View.OnClickListener {
    private Context context;
    private MyCardData.CardInfoBean cardInfo;
    private ImageView imgCard;
    private TextView txtGname;
    private TextView txtGetTime;
    private TextView txtCardName;
    private ImageView imgCardLv;

    private View contentView;
    private PopCardIntentEvent mEvent;

    /**
     * Single callback, invoked from a tap on the card image with the card passed to the
     * constructor.
     */
    public interface PopCardIntentEvent {
        void intent(MyCardData.CardInfoBean cardInfo);

    }

    private Dialog dialog;

    public ApopCardMessage(Context context, MyCardData.CardInfoBean cardInfo,
                           PopCardIntentEvent event) {
        this.context = context;
        this.cardInfo = cardInfo;
        this.mEvent = event;
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_mycard_item_pop, null);
        initDialog();
        initView();
        setData();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.addContentView(contentView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
    }

    private void initView() {
        imgCard = (ImageView) contentView.findViewById(R.id.mycard_mess_img);
        imgCardLv = (ImageView) contentView.findViewById(R.id.mycard_mess_cardlv_img);
        txtCardName = (TextView) contentView.findViewById(R.id.mycard_pop_card_name);
        txtGname = (TextView) contentView.findViewById(R.id.mycard_pop_gname);
        txtGetTime = (TextView) contentView.findViewById(R.id.mycard_pop_time);
    }

    /**
     * cardInfo must be non-null here, because its getters are called without a null check.
     */
    private void setData() {

        ImageLoad.getInstance().loadImage(context, 1,
                cardInfo.getRoleImgUrl(), imgCard, true);

        int cardLv = cardInfo.getCard_level();

        // Levels 1 to 4 map to the four big level images; any other level leaves whatever image
        // the layout defines.
        if (cardLv == 4) {
            imgCardLv.setImageResource(R.mipmap.card_lv_four_big);
        } else if (cardLv == 3) {
            imgCardLv.setImageResource(R.mipmap.card_lv_three_big);
        } else if (cardLv == 2) {
            imgCardLv.setImageResource(R.mipmap.card_lv_two_big);
        } else if (cardLv == 1) {
            imgCardLv.setImageResource(R.mipmap.card_lv_one_big);
        }
        txtCardName.setText(cardInfo.getRoleNick());
        txtGname.setText(cardInfo.getGname());
        // The time is appended by string concatenation, so a null time shows as the text "null"
        // after the prefix.
        txtGetTime.setText(OrgUtils.getString(R.string.my_card_gettime) + cardInfo.getUpdateTime());
        // The listener is attached only after the data is bound, and the image is the only view
        // that responds to taps.
        imgCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no callback a tap is ignored and the dialog stays open. Otherwise the dialog closes
        // first, then the event is logged and the callback runs.
        if (mEvent != null) {
            dialog.cancel();
            TCAgentData.onEvent(context, "我的卡片-点击游戏");
            mEvent.intent(cardInfo);
        }

    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}

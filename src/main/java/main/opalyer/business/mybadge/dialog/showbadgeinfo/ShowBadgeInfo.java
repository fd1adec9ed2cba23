/*
 * Builds and shows a badge detail dialog whose layout and buttons depend on one of five type
 * codes, and reports the user's choices back through a ShowBadgeInfoEvent callback. The
 * constructor fills the view from the DBadgeInfo first and then wraps it in a MaterialDialog, so
 * the widget fields are set before any click can arrive. Types 0 and 1 use the owned-badge layout
 * with a wear or take-off button. Types 2 to 4 use the receive layout, whose single button either
 * asks to receive the badge or just closes. Closing a type 4 dialog by any cancel path calls the
 * callback's refresh method.
 */
package main.opalyer.business.mybadge.dialog.showbadgeinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.mybadge.data.DBadgeInfo;

public class ShowBadgeInfo implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Type codes passed to the constructor: 0 and 1 select the owned-badge layout, and 2, 3 and 4
     * select the receive layout, each with its own texts and button actions.
     */
    public static final int SHOW_TYPE_MY_BADGE = 0;
    public static final int SHOW_TYPE_TAKE_OFF_BADGE = 1;
    public static final int SHOW_TYPE_NOT_RECEIVE = 2;
    public static final int SHOW_TYPE_RECEIVE_FAIL = 3;
    public static final int SHOW_TYPE_RECEIVE_SUCCESS = 4;

    private Context context;
    private MaterialDialog dialog;
    private View view;
    private ShowBadgeInfoEvent event;

    private DBadgeInfo info;
    private int type;

    private ImageView showBadgeInfoIconIv;
    private TextView showBadgeInfoNameTv;
    private TextView showBadgeInfoGameTip;
    private TextView showBadgeInfoGameTv;
    private TextView showBadgeInfoTimeTv;
    private TextView showBadgeContentTv;
    private TextView showBadgeInfoAdornTv;
    private TextView showBadgeInfoCancelTv;


    /**
     * Widgets of the receive layout; they stay null when type is 0 or 1, just as the owned-badge
     * widgets above stay null for the other types.
     */
    private ImageView showBadgeInfoNotReceiveIv;
    private TextView showBadgeInfoNotReceiveNameTv;
    private TextView showBadgeInfoNotReceiveTv;
    private TextView showBadgeInfoNotReceiveContentTv;

    public ShowBadgeInfo(Context context, DBadgeInfo info, int type, ShowBadgeInfoEvent event) {
        this.context = context;
        this.info = info;
        this.type = type;
        this.event = event;

        initContentView();

        initDialog();
    }

    /**
     * Inflates one of two layouts based on type and fills it from info, which must not be null.
     * Both branches show bigPic when it is non-null and non-empty, otherwise smallPic when it is
     * non-null, and keep the layout's own image when both are null.
     */
    private void initContentView() {
        if (type == SHOW_TYPE_MY_BADGE || type == SHOW_TYPE_TAKE_OFF_BADGE) {
            view = LayoutInflater.from(context).inflate(R.layout.my_badge_show_badge_info, null);

            showBadgeInfoIconIv = (ImageView) view.findViewById(R.id.show_badge_info_icon_iv);
            if (info.bigPic != null && !info.bigPic.isEmpty()) {
                ImageLoad.getInstance().loadImage(context, 2, info.bigPic, showBadgeInfoIconIv, true);
            } else if (info.smallPic != null) {
                ImageLoad.getInstance().loadImage(context, 2, info.smallPic, showBadgeInfoIconIv, true);
            }
            showBadgeInfoNameTv = (TextView) view.findViewById(R.id.show_badge_info_name_tv);
            showBadgeInfoNameTv.setText(info.bName);
            showBadgeInfoGameTip = (TextView) view.findViewById(R.id.show_badge_info_game_tip);
            showBadgeInfoGameTv = (TextView) view.findViewById(R.id.show_badge_info_game_tv);
            showBadgeInfoGameTv.setOnClickListener(this);
            // Only bType 2 counts as a game badge: it shows the game name with its tip label, and
            // only then does tapping the name open the game page in toGameDetail.
            if (info.bType == 2) {
                showBadgeInfoGameTv.setText(info.gname);
                showBadgeInfoGameTip.setVisibility(View.VISIBLE);
            } else {
                showBadgeInfoGameTv.setText(OrgUtils.getString(context, R.string.my_badge_office_badge));
                showBadgeInfoGameTip.setVisibility(View.GONE);
            }
            showBadgeInfoTimeTv = (TextView) view.findViewById(R.id.show_badge_info_time_tv);
            showBadgeInfoTimeTv.setText(info.ctime);
            showBadgeContentTv = (TextView) view.findViewById(R.id.show_badge_content_tv);
            showBadgeContentTv.setText(OrgUtils.getString(context, R.string.my_badge_badge_introduce) + info.description);
            showBadgeInfoCancelTv = (TextView) view.findViewById(R.id.show_badge_info_cancel_tv);
            showBadgeInfoCancelTv.setOnClickListener(this);
            showBadgeInfoAdornTv = (TextView) view.findViewById(R.id.show_badge_info_adorn_tv);
            // One button serves both owned types; only its label differs here, and onClick picks
            // the action from type.
            if (type == SHOW_TYPE_TAKE_OFF_BADGE){
                showBadgeInfoAdornTv.setText(OrgUtils.getString(context, R.string.my_badge_take_off_badge));
            }else {
                showBadgeInfoAdornTv.setText(OrgUtils.getString(context, R.string.my_badge_adorn));
            }
            showBadgeInfoAdornTv.setOnClickListener(this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.my_badge_show_badge_info_not_receive, null);

            showBadgeInfoNotReceiveIv = (ImageView) view.findViewById(R.id.show_badge_info_not_receive_iv);
            if (info.bigPic != null && !info.bigPic.isEmpty()) {
                ImageLoad.getInstance().loadImage(context, 2, info.bigPic, showBadgeInfoNotReceiveIv, true);
            } else if (info.smallPic != null) {
                ImageLoad.getInstance().loadImage(context, 2, info.smallPic, showBadgeInfoNotReceiveIv, true);
            }
            showBadgeInfoNotReceiveNameTv = (TextView) view.findViewById(R.id.show_badge_info_not_receive_name_tv);
            showBadgeInfoNotReceiveTv = (TextView) view.findViewById(R.id.show_badge_info_not_receive_tv);
            showBadgeInfoNotReceiveTv.setOnClickListener(this);

            // A type outside 2 to 4 also lands in this branch, but none of these cases match, so
            // the name and button keep the layout's own text.
            if (type == SHOW_TYPE_NOT_RECEIVE) {
                showBadgeInfoNotReceiveNameTv.setText(info.bName);
                showBadgeInfoNotReceiveTv.setText(OrgUtils.getString(context, R.string.receive));
            } else if (type == SHOW_TYPE_RECEIVE_FAIL) {
                showBadgeInfoNotReceiveNameTv.setText(OrgUtils.getString(context, R.string.my_badge_tip3_1) + info.bName + OrgUtils.getString(context, R.string.my_badge_tip3_2));
                showBadgeInfoNotReceiveTv.setText(OrgUtils.getString(context, R.string.sure));
            } else if (type == SHOW_TYPE_RECEIVE_SUCCESS) {
                showBadgeInfoNotReceiveNameTv.setText(OrgUtils.getString(context, R.string.my_badge_tip4_1) + info.bName + OrgUtils.getString(context, R.string.my_badge_tip4_2));
                showBadgeInfoNotReceiveTv.setText(OrgUtils.getString(context, R.string.sure));
            }

            showBadgeInfoNotReceiveContentTv = (TextView) view.findViewById(R.id.show_badge_info_not_receive_content_tv);
            // Only success shows a fixed message instead of the description; for example, type 3
            // still shows info.description beneath the failure text.
            if (type == SHOW_TYPE_RECEIVE_SUCCESS) {
                showBadgeInfoNotReceiveContentTv.setText(OrgUtils.getString(context, R.string.my_badge_tip4_3));
            } else {
                showBadgeInfoNotReceiveContentTv.setText(info.description);
            }
        }
    }

    /**
     * The dialog is built empty and the inflated view is added afterwards, so initContentView must
     * run first or view would be null here. Touching outside and pressing back both cancel, and
     * every cancel reaches onCancel through the listener set here.
     */
    private void initDialog() {
        dialog = new MaterialDialog.Builder(context).build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnCancelListener(this);
    }

    /**
     * Opens the game detail page with gindex and gName extras and then closes the dialog; for any
     * bType other than 2 a click does nothing.
     */
    private void toGameDetail() {
        if (info.bType == 2) {
            Intent intent = new Intent(context, DetailRevisionNewPager.class);
            intent.putExtra("gindex", info.gindex);
            intent.putExtra("gName", info.gname);
            context.startActivity(intent);
            cancel();
        }
    }

    /**
     * Guarded by isShowing, so calling it twice, or before show, does nothing; dialog.cancel also
     * fires onCancel.
     */
    public void cancel() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Runs for the close button, a touch outside, back and the receive-layout button alike, so a
     * type 4 dialog calls updata however it is dismissed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (type == SHOW_TYPE_RECEIVE_SUCCESS && event != null) {
            event.updata();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_badge_info_not_receive_tv:
                // Receiving keeps the dialog open and leaves the outcome to the callback, while
                // the fail and success types just close; in the success case that close also
                // reaches updata through onCancel.
                if (type == SHOW_TYPE_NOT_RECEIVE) {
                    if (event != null) {
                        event.receiveBadge();
                    }
                } else if (type == SHOW_TYPE_RECEIVE_FAIL) {
                    cancel();
                } else if (type == SHOW_TYPE_RECEIVE_SUCCESS) {
                    cancel();
                }
                break;
            case R.id.show_badge_info_game_tv:
                toGameDetail();
                break;
            case R.id.show_badge_info_adorn_tv:
                // Logs the analytics event before the callback; neither branch closes the dialog,
                // so closing it is left to the event handler.
                if (type == SHOW_TYPE_MY_BADGE){
                    TCAgentData.onEvent(context, "已获得徽章:佩戴");
                    if (event != null) {
                        event.adornBadge();
                    }
                }else if (type == SHOW_TYPE_TAKE_OFF_BADGE){
                    TCAgentData.onEvent(context, "已获得徽章:取下");
                    if (event != null) {
                        event.takeoffBadge();
                    }
                }
                break;
            case R.id.show_badge_info_cancel_tv:
                TCAgentData.onEvent(context, "已获得徽章:关闭");
                cancel();
            default:
                break;
        }
    }

    /**
     * Guarded so a second show while the dialog is visible is ignored.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Callbacks to the owner; every call site checks for a null event, so the dialog still works
     * with no listener, just without these actions.
     */
    public interface ShowBadgeInfoEvent {
        void receiveBadge();

        void updata();

        void adornBadge();

        void takeoffBadge();
    }

}

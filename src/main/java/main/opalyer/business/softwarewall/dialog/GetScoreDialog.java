/*
 * Shows a dialog with one button whose icon and text depend on the type passed in, and reports the
 * press through GetScoreDialogEvent. The constructor first inflates the content and then builds
 * the MaterialDialog around it. Pressing the button calls openSoftware for OPEN_SOFTWARE or
 * receiveScore for RECEIVE and then closes the dialog. show displays it only when it is not
 * already visible.
 */
package main.opalyer.business.softwarewall.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

/**
 * 最终得到积分弹窗
 */
public class GetScoreDialog implements View.OnClickListener {

    public static final int OPEN_SOFTWARE = 1;//打开应用
    public static final int RECEIVE = 2;//直接领取积分

    private Context mContext;

    private int type = 2;

    private View view;

    private ImageView imgUsed;

    private TextView enter;

    private MaterialDialog dialog;

    private GetScoreDialogEvent event;

    public interface GetScoreDialogEvent {
        void openSoftware();

        void receiveScore();
    }

    public GetScoreDialog(Context mContext, int type, GetScoreDialogEvent event) {
        this.mContext = mContext;
        this.type = type;
        this.event = event;
        // Order matters here: initDialog adds view to the dialog, so view must already be
        // inflated.
        initContentView();
        initDialog();
    }

    /**
     * Needs imgUsed and enter to be assigned, which is why it runs at the end of initContentView.
     * A type other than the two constants leaves the layout's own image and text.
     */
    private void chooseKind() {
        if (type == OPEN_SOFTWARE) {
            imgUsed.setImageResource(R.mipmap.software_wall_wrong);
            enter.setText(OrgUtils.getString(mContext, R.string.software_wall_get_score_open_software));
        } else if (type == RECEIVE) {
            imgUsed.setImageResource(R.mipmap.software_wall_yes);
            enter.setText(OrgUtils.getString(mContext, R.string.software_wall_get_score_receive));
        }
    }

    private void initContentView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.software_wall_get_score_dialog, null);
        imgUsed = (ImageView) view.findViewById(R.id.software_wall_get_score_step_two);
        enter = (TextView) view.findViewById(R.id.software_wall_get_score_open_receive);
        enter.setOnClickListener(this);
        chooseKind();
    }

    private void initDialog() {
        dialog = new MaterialDialog.Builder(mContext)
                .build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // A null event is tolerated, and the dialog is cancelled after any click, whatever the
        // type.
        if (v.getId() == R.id.software_wall_get_score_open_receive) {
            switch (type){
                case OPEN_SOFTWARE:
                    if (event  != null){
                        event.openSoftware();
                    }
                    break;
                case RECEIVE:
                    if (event != null){
                        event.receiveScore();
                    }
                    break;
            }

        }
        dialog.cancel();
    }

    public void show() {
        // Guards against calling show on a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}

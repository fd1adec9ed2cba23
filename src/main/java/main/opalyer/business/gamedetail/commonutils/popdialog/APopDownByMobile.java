/*
 * Builds a two-button confirmation dialog shown before a download and reports the user's choice
 * through OnFinishPop. The constructor inflates the layout, sets all labels and wires both buttons
 * once. showDialog then fills in the formatted size and shows the dialog. Register the listener
 * before the user clicks, or the choice is not delivered.
 */
package main.opalyer.business.gamedetail.commonutils.popdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.rbrs.OWRFile;

public class APopDownByMobile {

    private MaterialDialog mAlertDialog;
    private OnFinishPop mOnFinishPop;
    private TextView mDownContent;
    /**
     * Prefix read from the prompt string in the constructor; showDialog appends the formatted size
     * to it.
     */
    private String tips = "";

    public APopDownByMobile(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_down_game_mobile, null);
        TextView Tips = (TextView) mView.findViewById(R.id.tv_mobile_down_tips);
        mDownContent = (TextView) mView.findViewById(R.id.tv_mobile_down_content);
        Button Cancel = (Button) mView.findViewById(R.id.btn_mobile_down_cancel);
        Button Sure = (Button) mView.findViewById(R.id.btn_mobile_down_sure);
        tips = OrgUtils.getString(context, R.string.prompt);
        Tips.setText(OrgUtils.getString(context, R.string.chengguang_prompt));
        Sure.setText(OrgUtils.getString(context, R.string.mobile_down));
        Cancel.setText(OrgUtils.getString(context, R.string.cancel));
        mAlertDialog = new MaterialDialog.Builder(context).build();
        // Cancel reports true and Sure reports false, so a listener must read true as the declined
        // case. Both buttons close the dialog after reporting.
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnFinishPop != null) {
                    mOnFinishPop.OnFinishPopDo(true);
                }
                mAlertDialog.cancel();
            }
        });
        Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnFinishPop != null) {
                    mOnFinishPop.OnFinishPopDo(false);
                }
                mAlertDialog.cancel();
            }
        });
        mAlertDialog.addContentView(mView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }


    public void setOnFinishPop(OnFinishPop onFinishPop) {
        this.mOnFinishPop = onFinishPop;
    }

    /**
     * A fileSize of 0 falls back to wgSize, so (0, 2048) formats 2048 instead. Showing is skipped
     * when the dialog is already visible, so a repeated call only refreshes the text.
     */
    public void showDialog(long fileSize, long wgSize) {
        if (fileSize == 0) {
            fileSize = wgSize;
        }
        String FileSize = OWRFile.FileSize(fileSize);
        mDownContent.setText(tips + FileSize + " ）");
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Receives true when the user cancels and false when they confirm.
     */
    public interface OnFinishPop {
        void OnFinishPopDo(boolean istrue);
    }
}

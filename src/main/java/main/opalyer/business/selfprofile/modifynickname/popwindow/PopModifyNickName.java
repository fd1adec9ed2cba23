/*
 * Shows a nickname-change prompt inside a MaterialDialog whose text and buttons depend on an
 * integer type. The constructor inflates the layout, binds the views through ButterKnife, hides
 * cancel for types 0 and 1, and builds the dialog; showDialog and cancelDialog then toggle it. A
 * confirm click on type 2 or 3 reports true to the ModifyFinish listener, and every click closes
 * the dialog.
 */
package main.opalyer.business.selfprofile.modifynickname.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class PopModifyNickName {

    @BindView(R.id.divider_view)
    View              mDividerView;
    @BindView(R.id.tv_modify_sure)
    TextView          mTvModifySure;
    @BindView(R.id.tv_modify_cancel)
    TextView          mTvModifyCancel;
    @BindView(R.id.tv_modify_msg)
    TextView          mTvModifyMsg;
    private MaterialDialog dialog;
    /**
     * Kept from the constructor so onViewClicked can decide whether a confirm click notifies the
     * listener.
     */
    private int            promptType;
    private ModifyFinish   mModifyFinish;

    public PopModifyNickName(Context context, int type) {
        this.promptType = type;
        View view = LayoutInflater.from(context).inflate(R.layout.modify_nick_name_prompt, null);
        ButterKnife.bind(this, view);
        // Types 0 and 1 show only the confirm text; the divider is hidden together with cancel.
        if (type == 0 || type == 1) {
            mDividerView.setVisibility(View.GONE);
            mTvModifyCancel.setVisibility(View.GONE);
        }
        mTvModifyMsg.setText(getPromptMsg(type));
        this.dialog = new MaterialDialog.Builder(context).build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private String getPromptMsg(int promptType) {
        // Any type outside 0 to 3 falls back to this app name string, so type 5, for example,
        // shows that text as the message.
        int id = com.cjj.R.string.app_name;
        switch (promptType) {
            case 0:
                id = R.string.modify_nick_name_tips_one;
                break;
            case 1:
                id = R.string.modify_nick_name_tips_two;
                break;
            case 2:
                id = R.string.modify_nick_name_tips_three;
                break;
            case 3:
                id = R.string.modify_nick_name_tips_four;
                break;
        }
        return OrgUtils.getString(id);
    }

    public void showDialog() {
        // The isShowing guards turn repeated show or cancel calls into no-ops.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @OnClick({R.id.tv_modify_sure, R.id.tv_modify_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_sure:
                if (mModifyFinish != null) {
                    // For types 0 and 1 confirm only dismisses the dialog; the listener never
                    // receives false from this class.
                    if (promptType == 2 || promptType ==3) {
                        mModifyFinish.isModifySuccess(true);
                    }
                }
                break;
        }
        cancelDialog();
    }

    public void setModifyFinish(ModifyFinish mModifyFinish) {
        this.mModifyFinish = mModifyFinish;
    }

    public interface ModifyFinish {
        void isModifySuccess(boolean isSucess);
    }

}

/*
 * Displays a named list of role introduction entries in a dialog that the close icon or the back
 * key dismisses. The constructor inflates and binds the layout, sets the title text and hands the
 * entry list to a RoleIntroduceDialogAdapter for the ListView. show and cancel only change whether
 * the dialog is visible.
 */
package main.opalyer.business.forlove.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.forlove.adapter.RoleIntroduceDialogAdapter;
import main.opalyer.business.forlove.data.PopInfoData;

/**
 * 人物身份介绍框
 */
public class RoleIntroduceDialog {
    @BindView(R.id.introduce_list)
    ListView introduceList;
    @BindView(R.id.introduce_delete)
    ImageView imgCancel;
    @BindView(R.id.introduce_name)
    TextView txtName;
    private Context context;
    private RelativeLayout contentView;
    private Dialog dialog;
    private Unbinder unbinder;

    /**
     * @param context       上下文
     * @param introduceList 人物简介信息
     * @param name          显示的名字
     */
    public RoleIntroduceDialog(Context context, List<PopInfoData.DataBean> introduceList, String name) {
        this.context = context;
        // A null list is replaced by an empty one, so the adapter is never given null.
        if (introduceList == null) {
            introduceList = new ArrayList<PopInfoData.DataBean>();
        }
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.forlove_pop_introduce, null);
        unbinder = ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touches outside do not close this dialog, unlike the other two dialogs here; the back
        // key still does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Sets the title text directly, after binding has filled txtName.
        txtName.setText(name);
        RoleIntroduceDialogAdapter roleIntroduceDialogAdapter = new RoleIntroduceDialogAdapter(context, introduceList);
        // The this prefix is needed because the constructor parameter of the same name shadows the
        // field.
        this.introduceList.setAdapter(roleIntroduceDialogAdapter);
        // The delete icon is the only in-dialog control that closes it.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Cancels only a showing dialog, so repeated calls do nothing.
     */
    public void cancel() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Shows only when hidden, so a second call while visible has no effect.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}

/*
 * Shows a dialog for choosing among three sex options, pre-checks the box that matches the current
 * code, and returns the chosen code "1", "2" or "0" to a SexCallBack. The constructor inflates and
 * binds the layout and sets the boxes. showDialog opens the dialog, and onClicked maps the tapped
 * row to its code and closes the dialog.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

public class PopSelectSex
{

    @BindView(R.id.checkbox_women)
    CheckBox mCboxWomen;
    @BindView(R.id.checkbox_man)
    CheckBox mCboxMan;
    @BindView(R.id.checkbox_secret)
    CheckBox mCbSecret;

    private SexCallBack mSexCallBack;

    private MaterialDialog mMaterialDialog;

    public PopSelectSex(Context context, String sex)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_sex_layout, null);
        ButterKnife.bind(this, view);
        // A box is checked only on an exact match, so a null code or any other code leaves all
        // three unchecked.
        mCboxMan.setChecked("1".equals(sex));
        mCboxWomen.setChecked("2".equals(sex));
        mCbSecret.setChecked("0".equals(sex));
        mMaterialDialog = new MaterialDialog.Builder(context).build();
        // -1 is MATCH_PARENT, so the content fills the dialog.
        mMaterialDialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void cancelDialog()
    {
        if (mMaterialDialog != null && mMaterialDialog.isShowing())
        {
            mMaterialDialog.cancel();
        }
    }

    @OnClick({R.id.sex_man_layout, R.id.sex_woman_layout, R.id.sex_secret_layout
            ,R.id.tv_sex_cancel})
    public void onClicked(View v)
    {
        // With no callback set, every click returns here, so not even cancel closes the dialog.
        if (mSexCallBack == null)
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.sex_man_layout:
                mSexCallBack.returnSex("1");
                break;
            case R.id.sex_woman_layout:
                mSexCallBack.returnSex("2");
                break;
            case R.id.sex_secret_layout:
                mSexCallBack.returnSex("0");
                break;
        }
        // Cancel matches no case and reaches only this close, without a callback.
        cancelDialog();
    }

    public void setSexCallBack(SexCallBack sexCallBack)
    {
        mSexCallBack = sexCallBack;
    }

    public interface SexCallBack
    {
        void returnSex(String sex);
    }

    public void showDialog()
    {
        if (mMaterialDialog != null && !mMaterialDialog.isShowing())
        {
            mMaterialDialog.show();
        }
    }
}

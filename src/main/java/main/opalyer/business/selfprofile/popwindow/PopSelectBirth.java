/*
 * Lets the user pick a birth date in a dialog and returns it to a BirthCallBack as the year
 * followed by a two-digit month and a two-digit day. The constructor inflates and binds the layout
 * and wraps it in a MaterialDialog. showDialog opens the dialog, and onViewClicked formats the
 * date on confirm and closes the dialog for either button.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

public class PopSelectBirth
{

    private BirthCallBack mBirthCallBack;

    private MaterialDialog mMaterialDialog;
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    public PopSelectBirth(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_birth_layout, null);
        ButterKnife.bind(this, view);
        mMaterialDialog = new MaterialDialog.Builder(context).build();
        // -1 is MATCH_PARENT, so the picker layout fills the dialog.
        mMaterialDialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void cancelDialog()
    {
        if (mMaterialDialog != null && mMaterialDialog.isShowing())
        {
            mMaterialDialog.cancel();
        }
    }

    @OnClick({R.id.tv_birth_cancel, R.id.tv_birth_sure})
    public void onViewClicked(View view)
    {
        // Cancel has no case and only reaches the close at the end.
        switch (view.getId())
        {
            case R.id.tv_birth_sure:
                int year = mDatePicker.getYear();
                // DatePicker months start at 0, so picking March gives getMonth() 2 and month 3.
                int month = mDatePicker.getMonth() + 1;
                int day = mDatePicker.getDayOfMonth();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(year);
                // Zero-padding keeps a fixed width: year 1995, month 3 and day 7 give "19950307",
                // while month 11 and day 21 give "19951121".
                if (month < 10)
                {
                    stringBuilder.append("0").append(month);
                } else
                {
                    stringBuilder.append(month);
                }
                if (day < 10)
                {
                    stringBuilder.append("0").append(day);
                } else
                {
                    stringBuilder.append(day);
                }
                // Without a callback, the formatted date is dropped and the dialog still closes.
                if (mBirthCallBack != null)
                {
                    mBirthCallBack.returnBirth(stringBuilder.toString());
                }
                break;
        }
        cancelDialog();
    }

    public void setBirthCallBack(BirthCallBack birthCallBack)
    {
        mBirthCallBack = birthCallBack;
    }

    public void showDialog()
    {
        if (mMaterialDialog != null && !mMaterialDialog.isShowing())
        {
            mMaterialDialog.show();
        }
    }

    public interface BirthCallBack
    {
        void returnBirth(String text);
    }
}

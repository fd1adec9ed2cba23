/*
 * Shows a dialog with a title, one text field and confirm and cancel buttons, and passes the
 * trimmed text to a CommitFinish callback on confirm. The constructor inflates and binds the
 * layout, can limit the field to numbers, and wraps the view in a MaterialDialog. showDialog opens
 * the dialog and then asks for the keyboard after a delay. Either button closes the dialog through
 * onClicked.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.rbrs.utils.KeyboardUtils;

public class PopOtherProfile
{
    private Context mContext;
    private MaterialDialog dialog;
    @BindView(R.id.tv_commit_sure)
    TextView mTvSure;
    @BindView(R.id.tv_commit_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_commit_title)
    TextView mTvTitle;
    @BindView(R.id.et_fill_in)
    EditText mEtFillIn;

    private CommitFinish mCommitFinish;
    public PopOtherProfile(Context context, String title,boolean  input)
    {
        mContext = context;
        View view  = LayoutInflater.from(context).inflate(R.layout.item_commit_other_content, null);
        ButterKnife.bind(this, view);
        // When input is true, the field takes only numeric input; otherwise it keeps the layout's
        // own input type.
        if (input)
        {
            mEtFillIn.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        mTvTitle.setText(title);
        dialog = new MaterialDialog.Builder(context).build();
        // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
        dialog.addContentView(view, new ViewGroup.LayoutParams(-1,-1));

    }

    public void cancelDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.cancel();
        }
    }

    @OnClick({R.id.tv_commit_sure, R.id.tv_commit_cancel})
    public void onClicked(View view)
    {
        // Cancel has no case of its own and goes straight to the shared close below.
        switch (view.getId())
        {
            case R.id.tv_commit_sure:
                // Without a callback, confirm still closes the dialog but the text is discarded.
                if (mCommitFinish != null)
                {
                    // Trimming turns an entry of only spaces into "" before it reaches the
                    // callback.
                    String content = mEtFillIn.getText().toString().trim();
                    mCommitFinish.isFinish(content);
                }
                break;
        }
        cancelDialog();
    }

    public void setCommitFinish(CommitFinish commitFinish)
    {
        mCommitFinish = commitFinish;
    }

    public void showDialog()
    {
        if (dialog != null && !dialog.isShowing())
        {
            dialog.show();
        }
        // The keyboard request is posted 300 ms later rather than made at once. It is posted even
        // when the dialog was already showing, so repeated calls queue repeated requests.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                KeyboardUtils.showSoftInput(mContext, mEtFillIn);
            }
        }, 300);
    }

    public interface CommitFinish
    {
        void isFinish(String content);
    }
}

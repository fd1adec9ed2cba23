/*
 * Runs the identity check step of the account security flow, either by password or by a code sent
 * to the bound email or phone. In onCreate it takes the host BindSecurityActivity and its verType,
 * which getMainView then uses to pick one of two layouts and wire the clicks. Button taps store
 * the entered text in code and call startVertify, which picks the presenter request by type and by
 * mWay, the label of the last selected spinner row. The presenter runs each request off the main
 * thread and calls back next, showMsg, onGetIdCodeSuccess or cancelLoadingDialog here.
 */
package main.opalyer.business.bindsecurity.fragments.identity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.bindsecurity.BindSecurityActivity;
import main.opalyer.business.bindsecurity.fragments.identity.mvp.IIdentityVerifyView;
import main.opalyer.business.bindsecurity.fragments.identity.mvp.IdentityVerifyPresenter;
import main.opalyer.rbrs.utils.UiUtils;

public class IdentityVerifyFragment extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IIdentityVerifyView {

    //通用
    private int type;
    /**
     * Host activity, cast in onCreate; it supplies verType, loginName, userSecurityInfo and
     * mBindStatus, receives next(), and is cleared in onDestroy.
     */
    private BindSecurityActivity mBSActivity;
    /**
     * Text sent for verification: the password when type is 0, otherwise the received code; it is
     * written just before each startVertify call.
     */
    private String code;
    /**
     * Label of the selected spinner row, compared against the localized ver_phone and ver_email
     * strings to choose mobile or email; it stays null until a row is selected.
     */
    private String mWay;
    private MyProgressDialog mLoadDialog;
    /**
     * Created and attached for each fragment instance, so the view is bound before onCreate runs.
     */
    private IdentityVerifyPresenter mPresenter = new IdentityVerifyPresenter();
    {
        mPresenter.attachView(this);
    }

    //type等于0时用
    //************************************************
    private TextView verifyPwdAccountTv;
    private EditText verifyPwdPasswordEt;
    private Button verifyPwdNextStepBtn;
    //************************************************

    //type等于1，2，3时用
    //***********************************************
    private Spinner verifyOtherWaySp;
    private TextView verifyOtherTitleTv;
    private TextView verifyOtherValueTv;
    private TextView verifyOtherGetCodeTv;
    private EditText verifyOtherIdCodeEt;
    private Button verifyOtherNextStepBtn;
    /**
     * Spinner rows built by initSpinnerData: the email label first, then the phone label, each
     * added only when that channel qualifies.
     */
    private ArrayAdapter adapter;
    private List<String> mList;


    //***********************************************

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // getMainView switches on type, so type must already be set from the activity in onCreate.
        mainView = getMainView(inflater);
    }

    @Override
    protected void getData() {

    }

    /**
     * Type 0 inflates the password form and types 1 to 3 inflate the code form; any other value
     * inflates nothing and returns null.
     */
    private View getMainView(LayoutInflater inflater) {
        View view = null;
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.fragment_identity_verify_pwd, null);
                verifyPwdAccountTv = (TextView) view.findViewById(R.id.verify_pwd_account_tv);
                verifyPwdPasswordEt = (EditText) view.findViewById(R.id.verify_pwd_password_et);
                verifyPwdNextStepBtn = (Button) view.findViewById(R.id.verify_pwd_next_step_btn);

                // Shows the activity's loginName when it is set, else the signed-in user's name;
                // startVertify later reads this text back as the account.
                if (mBSActivity.loginName == null || "".equals(mBSActivity.loginName)) {
                    verifyPwdAccountTv.setText(MyApplication.userData.login.userName);
                } else {
                    verifyPwdAccountTv.setText(mBSActivity.loginName);
                }

                verifyPwdNextStepBtn.setOnClickListener(this);
                break;
            case 1:
            case 2:
            case 3:
                view = inflater.inflate(R.layout.fragment_identity_verify_other, null);
                verifyOtherWaySp = (Spinner) view.findViewById(R.id.verify_other_way_sp);
                verifyOtherTitleTv = (TextView) view.findViewById(R.id.verify_other_title_tv);
                verifyOtherValueTv = (TextView) view.findViewById(R.id.verify_other_value_tv);
                verifyOtherGetCodeTv = (TextView) view.findViewById(R.id.verify_other_get_code_tv);
                verifyOtherIdCodeEt = (EditText) view.findViewById(R.id.verify_other_id_code_et);
                verifyOtherNextStepBtn = (Button) view.findViewById(R.id.verify_other_next_step_btn);

                verifyOtherGetCodeTv.setOnClickListener(this);
                verifyOtherNextStepBtn.setOnClickListener(this);

                // mList must exist before the adapter is created from it.
                initSpinnerData();
                // With a single channel there is nothing to choose, so the spinner is locked.
                if (mList.size() == 1) {
                    verifyOtherWaySp.setEnabled(false);
                }
                adapter = new ArrayAdapter<String>(getContext(), R.layout.arrayadapter_list_item, mList);
                verifyOtherWaySp.setAdapter(adapter);
                verifyOtherWaySp.setOnItemSelectedListener(this);
                // Starts on the first row; mWay and the title and value fields are set only in
                // onItemSelected, so until it runs getIdCode sends nothing and startVertify just
                // closes the dialog.
                verifyOtherWaySp.setSelection(0);
                break;
        }
        return view;
    }

    /**
     * 初始化spinner数据
     */
    private void initSpinnerData() {
        try {
            // mList is assigned before the checks, so an exception from the security info still
            // leaves a non-null, possibly empty, list for the adapter.
            mList = new ArrayList<>();

            // Email qualifies when its address is not the empty string and its status equals
            // emailReBind; for example, a qualifying email with a non-qualifying mobile gives a
            // one-row list and a locked spinner.
            if (!"".equals(mBSActivity.userSecurityInfo.email) && mBSActivity.userSecurityInfo.emailStatus == mBSActivity.mBindStatus.emailReBind) {
                mList.add(OrgUtils.getString(getContext(), R.string.ver_email));
            }
            if (!"".equals(mBSActivity.userSecurityInfo.mobile) && mBSActivity.userSecurityInfo.mobileStatus == mBSActivity.mBindStatus.mobileReBind) {
                mList.add(OrgUtils.getString(getContext(), R.string.ver_phone));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void next() {
        mBSActivity.next();
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBSActivity = (BindSecurityActivity) getActivity();
        mBSActivity.setTitle(MyApplication.AppContext.getString(R.string.identity_verify));

        // type drives both the layout chosen in getMainView and the request chosen in
        // startVertify.
        type = mBSActivity.verType;

        // Built once and reused by every show and cancel pair; the back key may cancel it, but a
        // touch outside does not.
        mLoadDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        mLoadDialog.setMessage(MyApplication.AppContext.getString(R.string.loading));
        mLoadDialog.setCancelable(true);
        mLoadDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void getIdCode() {
        // Requests the code for verMobile or verEmail, not the displayed mobile or email, with
        // usage ver_binding; if mWay matches neither label, nothing is sent.
        if (OrgUtils.getString(getContext(), R.string.ver_phone).equals(mWay)) {
            mPresenter.getuserIndentity(mBSActivity.userSecurityInfo.verMobile, "mobile", "ver_binding");
        } else if (OrgUtils.getString(getContext(), R.string.ver_email).equals(mWay)) {
            mPresenter.getuserIndentity(mBSActivity.userSecurityInfo.verEmail, "email", "ver_binding");
        }
    }

    @Override
    public void showLoadingDialog() {
        mLoadDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        mLoadDialog.cancel();
    }

    @Override
    public void startVertify() {
        // The dialog is closed by the presenter's verify callback on every outcome, or here when
        // no request is sent.
        showLoadingDialog();
        // Type 0 checks the password against the account shown on screen; other types send the
        // code with the uid and empty issue and answer fields.
        if (type == 0) {
            String account = verifyPwdAccountTv.getText().toString();
            mPresenter.vertifyPassword(code, account);
        } else {
            if (OrgUtils.getString(getContext(), R.string.ver_phone).equals(mWay)) {
                mPresenter.vertifyOther("mobile", mBSActivity.userSecurityInfo.verMobile, code, mBSActivity.userSecurityInfo.uid, "", "", "ver_binding");
            } else if (OrgUtils.getString(getContext(), R.string.ver_email).equals(mWay)) {
                mPresenter.vertifyOther("email", mBSActivity.userSecurityInfo.verEmail, code, mBSActivity.userSecurityInfo.uid, "", "", "ver_binding");
            } else {
                cancelLoadingDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_pwd_next_step_btn:
                // Empty input shows a message and returns before startVertify, so the loading
                // dialog never opens.
                if (TextUtils.isEmpty(verifyPwdPasswordEt.getText())) {
                    showMsg(OrgUtils.getString(getContext(), R.string.modify_pwd_can_no_empty));
                    break;
                }
                code = verifyPwdPasswordEt.getText().toString();
                startVertify();
                break;
            case R.id.verify_other_get_code_tv:
                getIdCode();
                break;
            case R.id.verify_other_next_step_btn:
                if (TextUtils.isEmpty(verifyOtherIdCodeEt.getText())) {
                    showMsg(OrgUtils.getString(getContext(), R.string.bind_code_can_not_empty));
                    break;
                } else {
                    // Only type 2 records the analytics event before verification starts.
                    if (type == 2) {
                        TCAgentData.onEvent(getContext(), "帐号安全-身份验证-验证邮箱");
                    }
                    code = verifyOtherIdCodeEt.getText().toString();
                    startVertify();
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) view).setTextColor(Color.BLACK);
        // The row's TextView is turned black and its text becomes mWay; the title and value fields
        // then show the matching phone or email, and the get-code control is made visible.
        mWay = (String) ((TextView) view).getText();
        if (OrgUtils.getString(getContext(), R.string.ver_phone).equals(((TextView) view).getText())) {
            verifyOtherTitleTv.setText(OrgUtils.getString(getContext(), R.string.your_phone_number));
            verifyOtherValueTv.setVisibility(View.VISIBLE);
            verifyOtherValueTv.setText(mBSActivity.userSecurityInfo.mobile);
            verifyOtherGetCodeTv.setVisibility(View.VISIBLE);
        } else if (OrgUtils.getString(getContext(), R.string.ver_email).equals(((TextView) view).getText())) {
            verifyOtherTitleTv.setText(OrgUtils.getString(getContext(), R.string.your_email_number));
            verifyOtherValueTv.setVisibility(View.VISIBLE);
            verifyOtherValueTv.setText(mBSActivity.userSecurityInfo.email);
            verifyOtherGetCodeTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onGetIdCodeSuccess() {
        // Called by the presenter when a code request returns status 1; it passes the get-code
        // view to UiUtils.getIdCode.
        UiUtils.getIdCode(verifyOtherGetCodeTv);
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy; each presenter callback checks isOnDestroy before
        // touching the view, and mBSActivity is then dropped.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        mBSActivity = null;

        super.onDestroy();
    }
}

/*
 * Lets the user bind a phone number, an email address or a security question, picking its layout
 * from the bind type that the hosting BindSecurityActivity exposes. Clicks check the input and
 * pass requests to BindPresenter, which answers through the IBindView callbacks such as
 * onGetCodeSuccess, onGetQuestionListSuccess and onVertifySuccess. The order matters: onCreate
 * must set type before getMainView inflates, and getMainView must run before getData because it
 * sets isSetPwd and the spinner. After a successful verification the bound value goes back to the
 * activity as a result and the activity finishes.
 */
package main.opalyer.business.bindsecurity.fragments.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.bindsecurity.BindSecurityActivity;
import main.opalyer.business.bindsecurity.fragments.bind.mvp.BindPresenter;
import main.opalyer.business.bindsecurity.fragments.bind.mvp.IBindView;
import main.opalyer.rbrs.utils.UiUtils;

public class BindFragment extends BaseV4Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener, IBindView{

    /**
     * Copied from mBSActivity.bindType in onCreate; 0 is phone, 1 email, 2 security question, and
     * every switch in this class keys on it.
     */
    private int type;                   // 绑定类型
    /**
     * Set to true only by the question case of getMainView.
     */
    private boolean isSetPwd = false;   // 是否是 密保
    /**
     * Zero-based spinner position; postInfo adds one before sending it.
     */
    private int questionIndex;          // 当密保时该值为 密保 问题选项
    /**
     * Passed to vertify only for phone binds and cleared before each phone code request; email and
     * question binds send an empty string.
     */
    private String verStr = "";
    private boolean isNeedUpdata = false;
    private boolean isFinish = false;   // 当销毁时 置为 true
    /**
     * Refreshed from the code or answer field at the start of every click, so postInfo sends what
     * is on screen at that moment.
     */
    private String code;//验证码

    private Spinner mSpinner;
    private Button mButton;
    /**
     * Reread from the input both when a code is requested and when the form is submitted.
     */
    public String phoneEmailNum;
    private EditText mEditPEQ;
    private TextView mTextGetCode;
    private EditText mEditCodeAns;
    private ArrayAdapter<String> mAdapter;
    private List<String> mList;
    private BindPresenter presenter;
    private MyProgressDialog progressDialog;
    private BindSecurityActivity mBSActivity;

    /**
     * The back key can cancel it, but a touch outside cannot.
     */
    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        progressDialog.setMessage(OrgUtils.getString(getContext(),R.string.operating));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog.isShowing()) progressDialog.cancel();
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = getMainView(inflater);
    }

    /**
     * The presenter gets the channel ("mobile" or "email") and the purpose ("binding"); type 2 has
     * no code step, so it matches no case and nothing is requested.
     */
    public void getCode(){
        switch (type){
            case 0:
                verStr = "";
                presenter.getCode(phoneEmailNum, "mobile", "binding");
                break;
            case 1:
                presenter.getCode(phoneEmailNum, "email", "binding");
                break;
        }
    }

    @Override
    protected void getData() {
        mBSActivity.setBindTitle();
        initProgressDialog();
        // The adapter wraps mList itself, so onGetQuestionListSuccess only has to add to mList and
        // notify for the spinner to fill.
        if (isSetPwd){
            presenter.getQuestionList();
            mList = new ArrayList<>();
            mAdapter = new ArrayAdapter<String>(getContext(), R.layout.arrayadapter_list_item, mList);
            mSpinner.setAdapter(mAdapter);
            mSpinner.setOnItemSelectedListener(this);
        }
    }

    public View getMainView(LayoutInflater inflater){
        View view = null;
        // Each case binds the shared fields to its own layout's views, so later code can use them
        // without checking the type; the question layout leaves mEditPEQ and mTextGetCode unset,
        // and an unknown type returns null.
        switch (type){
            case 0:
                view = inflater.inflate(R.layout.fragment_bind_phone, null);
                mEditPEQ =  (EditText) view.findViewById(R.id.bind_phone_phone_number_et);
                mEditCodeAns = (EditText) view.findViewById(R.id.bind_phone_code_et);
                mTextGetCode = (TextView) view.findViewById(R.id.bind_phone_get_code_tv);
                mButton  = (Button) view.findViewById(R.id.bind_phone_put_btn);
                mTextGetCode.setOnClickListener(this);
                mButton.setOnClickListener(this);
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_bind_email, null);
                mEditPEQ =  (EditText) view.findViewById(R.id.bind_email_email_et);
                mEditCodeAns = (EditText) view.findViewById(R.id.bind_email_code_et);
                mTextGetCode = (TextView) view.findViewById(R.id.bind_email_get_code_tv);
                mButton  = (Button) view.findViewById(R.id.bind_email_put_btn);
                mTextGetCode.setOnClickListener(this);
                mButton.setOnClickListener(this);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_bind_question, null);
                mSpinner = (Spinner) view.findViewById(R.id.bind_que_question_sp);
                mEditCodeAns = (EditText) view.findViewById(R.id.bind_que_answer_et);
                mButton = (Button) view.findViewById(R.id.bind_que_put_btn);
                mButton.setOnClickListener(this);
                isSetPwd = true;
                break;
        }
        return view;
    }

    //Click事件

    @Override
    public void onClick(View view) {
        // Read before the switch, so get-code clicks refresh code too, though only the submit
        // branches use it.
        code = mEditCodeAns.getText().toString();
        switch (view.getId()){
            case R.id.bind_phone_get_code_tv:
                phoneEmailNum = mEditPEQ.getText().toString();
                if (TextUtils.isEmpty(phoneEmailNum))
                    showMsg(OrgUtils.getString(getContext(),R.string.bind_please_input_phone_number));
                else
                    getCode();
                break;
            case R.id.bind_email_get_code_tv:
                phoneEmailNum = mEditPEQ.getText().toString();
                if (TextUtils.isEmpty(phoneEmailNum))
                    showMsg(OrgUtils.getString(getContext(),R.string.bind_please_input_email));
                else {
                    String regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(phoneEmailNum);
                    if (matcher.matches())
                        getCode();
                    else
                        showMsg(OrgUtils.getString(getContext(),R.string.bind_input_right_email));
                }
                break;
            case R.id.bind_phone_put_btn:
                if (TextUtils.isEmpty(code)){
                    showMsg(OrgUtils.getString(getContext(),R.string.bind_code_can_not_empty));
                }else {
                    // Reread here so the number submitted is the one currently typed, whatever was
                    // entered when the code was requested.
                    phoneEmailNum = mEditPEQ.getText().toString();
                    postInfo();
                }
                break;
            case R.id.bind_email_put_btn:
                if (TextUtils.isEmpty(code)){
                    showMsg(OrgUtils.getString(getContext(),R.string.bind_code_can_not_empty));
                }else {
                    phoneEmailNum = mEditPEQ.getText().toString();
                    postInfo();
                }
                break;
            case R.id.bind_que_put_btn:
                // Questions have no code request step; the answer alone is checked and sent.
                if (TextUtils.isEmpty(code))
                    showMsg(OrgUtils.getString(getContext(),R.string.bind_answer_can_not_empty));
                else if (code.length() > 16)
                    showMsg(OrgUtils.getString(getContext(),R.string.bind_answer_too_long));
                else
                    postInfo();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BindPresenter();
        presenter.attachView(this);
        mBSActivity = (BindSecurityActivity) getActivity();
        // getMainView switches on this value, so it has to be set here, before the view is built.
        type = mBSActivity.bindType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching keeps the presenter from calling back into this fragment after it is
        // destroyed.
        if (presenter != null) {
            presenter.detachView();
        }
        isFinish = true;
    }

    @Override
    public void onGetCodeFail() {
        showMsg(OrgUtils.getString(getContext(),R.string.get_code_failed));
    }

    @Override
    public void onGetCodeSuccess() {
        UiUtils.getIdCode(mTextGetCode);
    }

    @Override
    public void onGetIfBindedSuccess(DResult dResult, int getCodeType) {
        // Shows the server's message in a dialog whose single button just closes it.
        new MaterialDialog.Builder(getContext())
                .title(com.cjj.R.string.app_name)
                .content(dResult.getMsg())
                .positiveText(OrgUtils.getString(getContext(),R.string.my_badge_close))
                .positiveColor(OrgUtils.getColor(getContext(),R.color.grey_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                    }
                }).build().show();
    }

    @Override
    public void onGetQuestionListSuccess(List<String> questionList) {
        // Appends to the list the adapter wraps, then selects the first question.
        mList.addAll(questionList);
        mAdapter.notifyDataSetChanged();
        mSpinner.setSelection(0);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Zero-based; for example, position 2 is sent by postInfo as question "3".
        questionIndex = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onVertifyFail() {
        showMsg(OrgUtils.getString(getContext(),R.string.login_tip2));
    }

    @Override
    public void onVertifySuccess() {
        Bundle bundle = new Bundle();
        // The result carries bind_type plus data: the phone number or email for types 0 and 1, or
        // the chosen question's text for type 2.
        bundle.putInt("bind_type", type);
        Intent intent = new Intent();
        switch (type){
            case 0:
            case 1:
                bundle.putString("data", phoneEmailNum);
                break;
            case 2:
                bundle.putString("data", mList.get(questionIndex));
                break;
        }
        intent.putExtras(bundle);
        // The flag on the activity is set before result code 33 is delivered and the activity
        // finishes.
        mBSActivity.setResult = true;
        mBSActivity.setResult(33, intent);
        getActivity().finish();
        showMsg(OrgUtils.getString(getContext(),R.string.bind_success));
    }

    public void postInfo(){
       // The loading dialog stays up until a callback calls showMsg or cancelLoadingDialog.
       showLoadingDialog();
        switch (type){
            case 0:
                // If the account's current mobile status equals the rebind status, the rebind
                // status is sent; otherwise the first-bind status is sent. Only phone binds also
                // pass verStr and isNeedUpdata.
                if (mBSActivity.userSecurityInfo.mobileStatus == mBSActivity.mBindStatus.mobileReBind)
                    presenter.vertify(phoneEmailNum, code, "mobile",  mBSActivity.mBindStatus.mobileReBind, verStr, isNeedUpdata);
                else
                    presenter.vertify(phoneEmailNum, code, "mobile",  mBSActivity.mBindStatus.mobileBind, verStr, isNeedUpdata);
                break;
            case 1:
                // Same choice as for phone, using emailStatus and the email bind statuses.
                if (mBSActivity.userSecurityInfo.emailStatus == mBSActivity.mBindStatus.emailReBind)
                    presenter.vertify(phoneEmailNum, code, "email",  mBSActivity.mBindStatus.emailReBind, "", false);
                else
                    presenter.vertify(phoneEmailNum, code, "email",  mBSActivity.mBindStatus.emailBind, "", false);
                break;
            case 2:
                // An empty stored userquestion means no question is set yet, so queBind is sent;
                // otherwise queReBind is sent. The question id goes as the string of questionIndex
                // plus one.
                if (TextUtils.isEmpty(mBSActivity.userSecurityInfo.userquestion))
                    presenter.vertify(questionIndex + 1 + "", code, "custom",  mBSActivity.mBindStatus.queBind, "", false);
                else
                    presenter.vertify(questionIndex + 1 + "", code, "custom",  mBSActivity.mBindStatus.queReBind, "", false);
                break;
        }
    }


    @Override
    public void showLoadingDialog() {
         // Guards against showing the dialog a second time while it is up.
         if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void showMsg(String msg) {
        // Every message hides the loading dialog first, so failure callbacks that only call
        // showMsg also end the loading state.
        cancelLoadingDialog();
        OrgToast.show(getContext(), msg);
    }
}

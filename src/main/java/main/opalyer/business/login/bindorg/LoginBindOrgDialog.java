/*
 * Dialog form of the same bind choice, reporting the user's decision through a LoginBindOrgEvent
 * callback instead of an activity result. The constructor builds the view from DThirdUserInfo
 * first and then wraps it in a full-screen Dialog. show and cancel control whether it is visible.
 * The org button reveals the credential inputs, and the third-party option calls bindVisitor and
 * closes. The bind button passes the typed name and password to bindOrg but leaves the dialog
 * open.
 */
package main.opalyer.business.login.bindorg;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.rbrs.utils.ScreenUtils;

public class LoginBindOrgDialog implements View.OnClickListener {
    private LayoutInflater inflater;
    private LoginBindOrgEvent event;

    /**
     * Caller-supplied callback for the two outcomes; if it is null, the choice buttons do nothing
     * beyond hiding the keyboard.
     */
    public interface LoginBindOrgEvent {
        void bindVisitor();     // 以第三方身份登录
        void bindOrg(String userName, String password);     // 绑定机构账号
    }

    /**
     * Public so callers can reach the Dialog directly; created once in the constructor.
     */
    public Dialog dialog;
    private Context context;
    private TextView head;
    private ImageView back;
    private TextView titleTextView;
    private TextView nickTextView;
    private ImageView headImageView;
    private Button bindOrg;
    private TextView inTextView;
    private EditText userNameEditText;
    private EditText passWordEditText;
    private Button bindLogin;
    private View view;
    private LinearLayout orgLayout;
    private LinearLayout inputLayout;
    private DThirdUserInfo userInfo;

    public LoginBindOrgDialog(Context context, DThirdUserInfo userInfo, LoginBindOrgEvent event) {
        this.userInfo = userInfo;
        this.event = event;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // initView must run first, because initDialog adds the inflated view as the dialog's
        // content.
        initView();
        initDialog();
    }


    private void initDialog() {
        dialog = new Dialog(context,R.style.FullScreenDialog);
        dialog.addContentView(view, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the window attributes to the screen dimensions reported by ScreenUtils, matching
        // the MATCH_PARENT content.
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = ScreenUtils.getScreenHeight(context);
    }

    private void initView() {
        // Inflated without a parent; its layout params come later from addContentView in
        // initDialog.
        view = inflater.inflate(R.layout.login_bind_org_layout, null);
        orgLayout = (LinearLayout) view.findViewById(R.id.use_info);
        inputLayout = (LinearLayout) view.findViewById(R.id.input_layout);
        // Credential fields stay hidden until toInputOrg runs.
        inputLayout.setVisibility(View.GONE);
        head = (TextView) view.findViewById(R.id.textView1);
        back = (ImageView) view.findViewById(R.id.a_back);
        bindOrg = (Button) view.findViewById(R.id.org_login);
        titleTextView = (TextView) view.findViewById(com.cjj.R.id.title);
        titleTextView.setText(OrgUtils.getString(context, R.string.login_bind_org_tip) + userInfo.platPormName + OrgUtils.getString(context, R.string.login));
        nickTextView = (TextView) view.findViewById(R.id.nick_name);
        nickTextView.setText(userInfo.nickName);
        headImageView = (ImageView) view.findViewById(R.id.head);
        ImageLoad.getInstance().loadImage(context, ImageLoad.USER_HEAD_COVER, userInfo.headPath, headImageView, false);
        inTextView = (TextView) view.findViewById(R.id.third_login);
        userNameEditText = (EditText) view.findViewById(R.id.l_username);
        passWordEditText = (EditText) view.findViewById(R.id.l_password);
        bindLogin = (Button) view.findViewById(R.id.bind_login);
        inTextView.setOnClickListener(this);
        back.setOnClickListener(this);
        bindOrg.setOnClickListener(this);
        bindLogin.setOnClickListener(this);
    }


    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_back:
                cancel();
                break;
            case R.id.org_login:
                toInputOrg();
                break;
            case R.id.third_login:
                // With no listener this branch does nothing and the dialog stays open.
                if (event != null) {
                    event.bindVisitor();
                    cancel();
                }
                break;
            case R.id.bind_login:
                String userName = userNameEditText.getEditableText().toString();
                String password = passWordEditText.getEditableText().toString();

                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(bindLogin.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike the third-party branch, the dialog is not closed here; closing it is left
                // to the listener, for example through cancel.
                if (event != null) {
                    event.bindOrg(userName, password);
                }
                break;
            default:
                break;
        }
    }

    public void show() {
        // Skips the call when the dialog is already visible, so repeated show calls are harmless.
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void toInputOrg() {
        // Same one-way panel swap as in the activity; nothing in this class restores the info
        // panel.
        orgLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
    }
}

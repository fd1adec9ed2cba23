/*
 * Full-screen activity that lets a user signed in through a third-party platform either keep that
 * identity or bind an existing org account. onCreate inflates the layout, reads the DThirdUserInfo
 * extra, then calls findview, which fills the title, nickname and avatar from it and wires the
 * clicks. The org button swaps the info panel for the credential inputs. Each choice ends the
 * activity through setToResult, handing the caller a type code and the typed credentials.
 */
package main.opalyer.business.login.bindorg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

public class LoginBindActivity extends BaseBusinessActivity {

    public static final String LOGINBIND_USERINFO = "userinfo";
    public static final int LOGINBIND_CODE = 1304;
    private RelativeLayout view;
    private LinearLayout orgLayout;
    private LinearLayout inputLayout;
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
    private DThirdUserInfo userInfo;

    /**
     * Returns RESULT_OK with extras "type", "username" and "password" and closes the activity;
     * type 0 means continue with the third-party identity, type 1 means bind with the given
     * credentials.
     */
    private void setToResult(int type, String username, String password) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void findview() {
        super.findview();
        orgLayout = (LinearLayout) view.findViewById(R.id.use_info);
        inputLayout = (LinearLayout) view.findViewById(R.id.input_layout);
        // The credential form starts hidden; only toInputOrg reveals it.
        inputLayout.setVisibility(View.GONE);
        head = (TextView) view.findViewById(R.id.textView1);
        back = (ImageView) view.findViewById(R.id.a_back);
        bindOrg = (Button) view.findViewById(R.id.org_login);
        titleTextView = (TextView) view.findViewById(com.cjj.R.id.title);
        // Reads userInfo fields directly, so findview is only valid after onCreate has loaded the
        // intent extra.
        titleTextView.setText(OrgUtils.getString(this, R.string.login_bind_org_tip) + userInfo.platPormName + OrgUtils.getString(this, R.string.login));
        nickTextView = (TextView) view.findViewById(R.id.nick_name);
        nickTextView.setText(userInfo.nickName);
        headImageView = (ImageView) view.findViewById(R.id.head);
        ImageLoad.getInstance().loadImage(this, ImageLoad.USER_HEAD_COVER, userInfo.headPath, headImageView, false);
        inTextView = (TextView) view.findViewById(R.id.third_login);
        userNameEditText = (EditText) view.findViewById(R.id.l_username);
        passWordEditText = (EditText) view.findViewById(R.id.l_password);
        bindLogin = (Button) view.findViewById(R.id.bind_login);
        inTextView.setOnClickListener(this);
        back.setOnClickListener(this);
        bindOrg.setOnClickListener(this);
        bindLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_back:
                finish();
                break;
            case R.id.org_login:
                toInputOrg();
                break;
            case R.id.third_login:
                // The third-party choice sends empty strings for both credentials.
                setToResult(0, "", "");
                break;
            case R.id.bind_login:
                // Values are passed on exactly as typed, including empty strings; no validation
                // happens here.
                String userName = userNameEditText.getEditableText().toString();
                String password = passWordEditText.getEditableText().toString();
                try {
                    // Hiding the keyboard is best effort; any failure is only logged and the
                    // result is still sent.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.hideSoftInputFromWindow(bindLogin.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setToResult(1, userName, password);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the base class's fill container; view is the root that every findViewById
        // in findview searches.
        view = (RelativeLayout) getLayoutInflater().inflate(R.layout.login_bind_org_layout, fill).findViewById(R.id.login_bind_rl);
        // Must precede findview, which dereferences userInfo for the title, nickname and avatar
        // path.
        userInfo = getIntent().getParcelableExtra(LOGINBIND_USERINFO);
        setTitle(" ");
        findview();
    }

    public void toInputOrg() {
        // A one-way swap: nothing in this class shows orgLayout again.
        orgLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
    }
}

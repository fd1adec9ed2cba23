/*
 * Runs the screen that binds or changes an account's phone, email or security question. onCreate
 * reads the bind type, the verification flag and the security data from intent extras, then builds
 * a pager that cannot be swiped. The pager holds either an identity check followed by the bind
 * page, or the bind page alone. next() moves from the check to the bind page and sets the title,
 * and setResult() returns a masked copy of the entered value with RESULT_CODE.
 */
package main.opalyer.business.bindsecurity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.business.accountsafe.data.DBindStatus;
import main.opalyer.business.accountsafe.data.DUserSecurityInfo;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.bindsecurity.fragments.bind.BindFragment;
import main.opalyer.business.bindsecurity.fragments.identity.IdentityVerifyFragment;

public class BindSecurityActivity extends BaseBusinessActivity {

    public static final int RESULT_CODE = 33;
    private LinearLayout view;
    private CustViewPager mViewPage;
    private List<Fragment> fragments;
    public int verType;

    public int bindType;
    public DUserSecurityInfo userSecurityInfo;
    public DBindStatus mBindStatus;
    public String loginName;
    private boolean isNeedVertify;
    public MyProgressDialog mProgressDialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        LayoutInflater inflater = getLayoutInflater();
        // Inflates into the base activity's `fill` container and keeps the inner LinearLayout,
        // which is used to find the pager.
        view = (LinearLayout) inflater.inflate(R.layout.activity_bind_security, fill).findViewById(R.id.bind_security_layout);

        // When the extras are missing, ver_type and bind_type default to 0 and needvertify to
        // false.
        Bundle bundle = getIntent().getExtras();
        verType = bundle.getInt("ver_type", 0);
        bindType = bundle.getInt("bind_type", 0);

        isNeedVertify = bundle.getBoolean("needvertify");
        userSecurityInfo = (DUserSecurityInfo) bundle.getSerializable("userinfo");
        mBindStatus = (DBindStatus) bundle.getSerializable("bindstatus");
        loginName = MyApplication.userData.loginName;
        // init must run after the extras are read, because isNeedVertify decides which pages are
        // built.
        init();
    }


    @Override
    protected void init() {
        super.init();
        fragments = new ArrayList<>();
        // With verification, the check is page 0 and the bind page is page 1; without it, the bind
        // page is page 0.
        if (isNeedVertify) {
            fragments.add(new IdentityVerifyFragment());
            fragments.add(new BindFragment());
        } else {
            fragments.add(new BindFragment());
        }
        // findview must come before setListener, which uses mViewPage.
        findview();

        setListener();
    }


    @Override
    protected void findview() {
        super.findview();
        mViewPage = (CustViewPager) view.findViewById(R.id.bind_security_vp);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Swiping is off, so pages change only through next(); an offscreen limit of 2 keeps both
        // pages alive.
        mViewPage.setScrollble(false);
        mViewPage.setOffscreenPageLimit(2);
        mViewPage.setAdapter(new BSAdapter(getSupportFragmentManager()));
    }

    /**
     * Page index 1 exists only when the verification page was added.
     */
    public void next() {
        mViewPage.setCurrentItem(1, true);
        setBindTitle();
    }

    /**
     * Type 0 uses phone titles and type 1 email titles, each chosen by comparing the current
     * status with the rebind value from mBindStatus. Type 2 picks the question title by whether a
     * question is already set. Any other value leaves the title unchanged.
     */
    public void setBindTitle() {
        switch (bindType) {
            case 0:
                if (userSecurityInfo.mobileStatus == mBindStatus.mobileReBind) {
                    setTitle(R.string.bind_change_bind_phone);
                } else {
                    setTitle(R.string.accountsafe_bind_phone);
                }
                break;
            case 1:
                if (userSecurityInfo.emailStatus == mBindStatus.emailReBind) {
                    setTitle(R.string.bind_change_bind_email);
                } else {
                    setTitle(R.string.bind_bind_email);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(userSecurityInfo.userquestion)) {
                    setTitle(R.string.bind_bind_question);
                } else {
                    setTitle(R.string.bind_change_bind_question);
                }
                break;
        }
    }

    public void setResult() {
        Intent intent = new Intent();
        // BindFragment is always the last page in either layout.
        BindFragment bindFragment = (BindFragment) this.fragments.get(this.fragments.size() - 1);
        String phoneEmailNum = bindFragment.phoneEmailNum;
        StringBuffer stringBuffer = new StringBuffer();
        switch (bindType) {
            case 0:
                stringBuffer.append(phoneEmailNum.substring(0, 3));
                stringBuffer.append("***");
                stringBuffer.append(phoneEmailNum.substring(8));
                break;
            case 1:
                stringBuffer.append(phoneEmailNum.substring(0, 3));
                stringBuffer.append("***");
                stringBuffer.append(phoneEmailNum.substring(phoneEmailNum.indexOf("@")));
                break;
            case 2:
                stringBuffer.append(phoneEmailNum);
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", stringBuffer.toString());
        bundle.putInt("bind_type",bindType);
        intent.putExtras(bundle);
        setResult(RESULT_CODE, intent);
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish(), mirroring the entry animation set in
        // onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void clickEvent(int viewid) {
        super.clickEvent(viewid);
    }

    /**
     * Reads the activity's fragments list directly, so it shows one or two pages depending on
     * isNeedVertify.
     */
    public class BSAdapter extends FragmentStatePagerAdapter {

        public BSAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}

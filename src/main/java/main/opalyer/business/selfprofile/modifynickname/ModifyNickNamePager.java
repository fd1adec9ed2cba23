/*
 * Activity screen for changing the user's nickname. onCreate reads the current name from the
 * intent, inflates and binds the layout, attaches a presenter and asks it for the change quota.
 * The presenter answers through OnGetModifyCountSucess or OnGetModifyCountFail, and both call
 * initCount to fill the quota texts and hide the loading overlay. Pressing confirm validates the
 * two entries and shows a confirmation popup; on acceptance the progress dialog is shown and both
 * names plus modifyId go to the presenter. Its success callback returns the new name with result
 * code 1 and closes the screen.
 */
package main.opalyer.business.selfprofile.modifynickname;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.liveness.dropmenu.DropPopMenu;
import main.opalyer.business.liveness.dropmenu.MenuItem;
import main.opalyer.business.selfprofile.data.ModifyCountData;
import main.opalyer.business.selfprofile.modifynickname.mvp.IModifyNickNameView;
import main.opalyer.business.selfprofile.modifynickname.mvp.ModifyNiekNamePresenter;
import main.opalyer.business.selfprofile.modifynickname.popwindow.PopModifyNickName;

public class ModifyNickNamePager extends BaseBusinessActivity implements IModifyNickNameView {
    @BindView(R.id.tv_origin_nick_name)
    TextView mTvOriginNk;
    @BindView(R.id.tv_new_nick_name)
    EditText mEtNewNk;
    @BindView(R.id.tv_new_nick_name_again)
    EditText mEtNewNkAgain;
    @BindView(R.id.tv_sure_modify)
    TextView mTvSureModify;
    @BindView(R.id.modify_count_ll)
    LinearLayout llModify;
    @BindView(R.id.tv_content_one)
    TextView txtContentOne;
    @BindView(R.id.modify_count_txt)
    TextView txtCount;
    @BindView(R.id.modify_time_txt)
    TextView txtTime;
    @BindView(R.id.modifyname_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;
    @BindView(R.id.modify_time_txt_ins)
    ImageView imgModifyIna;
    /**
     * Null until the quota request succeeds; initCount treats null the same as having no quota.
     */
    ModifyCountData modifyCountData;
    private String mOriginalName;
    private String newNK;
    private String newNKAgain;
    private ModifyNiekNamePresenter mNiekNamePresenter;
    private MyProgressDialog dialog;
    /**
     * Stays "0" unless the quota data carries a nick_name_set other than "0"; it selects the
     * confirmation popup variant and is sent with the modify request.
     */
    String modifyId = "0";
    /**
     * Main-thread handler used to dismiss the info popup; finish clears any callbacks still
     * pending on it.
     */
    private Handler handler= new Handler(Looper.getMainLooper());
    @Override
    protected void init() {
        super.init();
        initData();
        setModifyDialog();
    }

    private void setModifyDialog() {
        dialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        dialog.setMessage(OrgUtils.getString(R.string.modify_nick_name_operate));
    }

    private void initData() {
        // Prefers the name passed in the intent and falls back to the logged-in user's nickname
        // when that is null or empty.
        if (!TextUtils.isEmpty(mOriginalName)) {
            mTvOriginNk.setText(mOriginalName);
        } else {
            mTvOriginNk.setText(MyApplication.userData.login.nickName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Must run before init so that initData sees the nickname from the intent.
        receiveData();
        setTitle(OrgUtils.getString(R.string.modify_nick_name));
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_modify_nick_name_pager, fill);
        // Fields have to be bound before init and initLoading touch them.
        ButterKnife.bind(this, rootView);
        mNiekNamePresenter = new ModifyNiekNamePresenter();
        mNiekNamePresenter.attachView(this);
        init();
        initLoading();
        // The quota request goes out last; whichever callback answers ends in initCount, which
        // hides the loading overlay.
        mNiekNamePresenter.getModifyNickNameCount();
    }

    private void initLoading() {
        ProgressBar progressBar = (ProgressBar) llLoading.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    private void receiveData() {
        mOriginalName = getIntent().getStringExtra("nick_name");
    }

    @Override
    public void finish() {
        // Pending dismiss runnables are removed so none of them runs after the screen has closed.
        super.finish();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void OnGetModifyResult(boolean isSuccess) {
        if (isSuccess) {
            dialog.dismiss();
            showMsg(OrgUtils.getString(R.string.modify_nick_name_success));
            setResult = true;
            Intent i = new Intent();
            i.putExtra("new_nick_name", mEtNewNk.getText().toString().trim());
            setResult(1, i);
            finish();
        }
    }

    @Override
    public void OnGetModifyCountSucess(ModifyCountData modifyCountData) {
        this.modifyCountData = modifyCountData;
        initCount();
    }

    @Override
    public void OnGetModifyCountFail() {
        initCount();
    }

    /**
     * Three cases. With no data, as after a failed request, or with nick_name_set equal to "0",
     * the quota row is hidden and the plain text shown. Any other value records the id in modifyId
     * and fills the count and expiry day by replacing the literal word "count" in each template
     * string; a count of 2, for example, turns "count" into "2". The loading overlay is hidden in
     * every case.
     */
    public void initCount() {
        if (modifyCountData == null) {
            llModify.setVisibility(View.GONE);
            txtContentOne.setText(OrgUtils.getString(R.string.content_modify_nick_name_one));
        } else {
            if (modifyCountData.getNickNameSet().equals("0")) {
                llModify.setVisibility(View.GONE);
                txtContentOne.setText(OrgUtils.getString(R.string.content_modify_nick_name_one));
            } else {
                modifyId = String.valueOf(modifyCountData.getId());
                txtContentOne.setText(OrgUtils.getString(R.string.content_modify_nick_name_new_one));
                txtCount.setText(OrgUtils.getString(R.string.content_modify_nick_name_count).replace("count",modifyCountData.getCount()+""));
                txtTime.setText(OrgUtils.getString(R.string.content_modify_nick_name_time).replace("count",modifyCountData.getExpiryDay()+""));
            }
        }
        llLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_sure_modify, R.id.tv_terms,R.id.modify_time_txt_ins})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure_modify:
                modifyNickName();
                break;
            case R.id.tv_terms:
                toUserTerms();
                break;
            case R.id.modify_time_txt_ins:
                final DropPopMenu mDropPopMenu = new DropPopMenu(this);
                ArrayList<MenuItem> list = new ArrayList<>();
                list.add(new MenuItem(1, OrgUtils.getString(R.string.modify_nick_name_time_ins)));
                mDropPopMenu.setMenuList(list);
                mDropPopMenu.setBackgroundColor(OrgUtils.getColor(R.color.white));
                mDropPopMenu.setTriangleIndicatorViewColor(OrgUtils.getColor(R.color.white));
                mDropPopMenu.setItemTextColor(OrgUtils.getColor(R.color.color_2e2f31));
                mDropPopMenu.show(imgModifyIna, true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Sleeps off the main thread so the UI stays responsive; the dismiss
                            // itself goes back through handler.
                            Thread.sleep(2000);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDropPopMenu != null) {
                                        // The menu may already have been closed by the user, so it
                                        // is cancelled only while still showing.
                                        if (mDropPopMenu.isShowing()) {
                                            mDropPopMenu.cancel();
                                        }
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转用户协议
     */
    public void toUserTerms() {
        // Opens the user agreement in the shared web activity, passing a TranBundleData that holds
        // the address and the app name under the "extra_bundle" key.
        Intent toUserTermsI = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, "http://www.gamesite.example/user/agreement", OrgUtils.getString(com.cjj.R.string.app_name)));
        toUserTermsI.putExtras(bundle);
        startActivity(toUserTermsI);
    }

    /**
     * Checks run in order: the byte length in GB2312, then that both entries are non-empty, then
     * that they are equal. Only when all pass is a confirmation popup shown, and the request is
     * sent only after the user confirms.
     */
    public void modifyNickName() {
        newNK = mEtNewNk.getText().toString().trim();
        newNKAgain = mEtNewNkAgain.getText().toString().trim();
        try {
            // GB2312 uses two bytes per Chinese character and one per ASCII character, so 15 bytes
            // allows seven Chinese characters plus one letter (15) but not eight Chinese
            // characters (16). If the charset is unsupported, this check is skipped.
            if (newNK.getBytes("gb2312").length > 15) {
                PopModifyNickName name = new PopModifyNickName(this, 1);
                name.showDialog();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (newNK.length() == 0 || newNKAgain.length() == 0) {
            showMsg(OrgUtils.getString(R.string.nick_name_not_null));
        } else {
            if (newNK.equals(newNKAgain)) {
                int i;
                // Popup variant 2 is used when no quota id was recorded and variant 3 when one
                // was; variant 1 is the too-long warning above.
                if (modifyId.equals("0")) {
                    i = 2;
                } else {
                    i = 3;
                }
                PopModifyNickName name = new PopModifyNickName(this, i);
                name.showDialog();
                name.setModifyFinish(new PopModifyNickName.ModifyFinish() {
                    @Override
                    public void isModifySuccess(boolean b) {
                        if (b) {
                            // Recreated if missing so that show() has a dialog to act on.
                            if (dialog == null) {
                                setModifyDialog();
                            }
                            dialog.show();
                            // Sends the values captured when confirm was pressed, not whatever the
                            // fields hold at this moment.
                            modiffyNickName();
                        }
                    }
                });
            } else {
                showMsg(OrgUtils.getString(R.string.nick_name_not_common));
                return;
            }
        }
    }

    private void modiffyNickName() {
        // Skips the call when no presenter exists; the outcome comes back through
        // OnGetModifyResult.
        if (mNiekNamePresenter != null) {
            mNiekNamePresenter.getModifyNickNameResult(newNK, newNKAgain, modifyId);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {
        // Cancels the progress dialog only when it exists and is still visible.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        // Every user message on this screen is shown as a toast.
        OrgToast.show(this, msg);
    }
}

/*
 * Displays the signed-in user's self-profile as a RecyclerView list and lets the user edit
 * birthday, sex, label fields, nickname and head image, and manage a leave note. onCreate attaches
 * the presenter and then calls init, which sets up the dialog, the adapter and the listeners
 * before requesting the user status. That status result chains into a profile fetch that fills the
 * adapter. Edits change the adapter's SelfProfileBean objects in place and reveal the title-bar
 * commit button. Clicking that button sends the whole bean list to the presenter, and a successful
 * commit hides the button again.
 */
package main.opalyer.business.selfprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.yalantis.ucrop.UCrop;
import com.yzw.kk.R;

import java.io.File;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.liveness.popwindow.ExchangePopDIalog;
import main.opalyer.business.login.ModifyHead;
import main.opalyer.business.login.data.LoginConstant;
import main.opalyer.business.selfprofile.adapter.PersonalProfileAdapter;
import main.opalyer.business.selfprofile.data.SelfProfileBean;
import main.opalyer.business.selfprofile.data.UserCreditStatus;
import main.opalyer.business.selfprofile.modifynickname.ModifyNickNamePager;
import main.opalyer.business.selfprofile.mvp.IPresonalProfileView;
import main.opalyer.business.selfprofile.mvp.PersonlProfilePresenter;
import main.opalyer.business.selfprofile.popwindow.PopOtherProfile;
import main.opalyer.business.selfprofile.popwindow.PopReplaceFace;
import main.opalyer.business.selfprofile.popwindow.PopSelectBirth;
import main.opalyer.business.selfprofile.popwindow.PopSelectSex;
import main.opalyer.business.selfprofile.popwindow.UserLeaveDialog;
import main.opalyer.business.selfprofile.utils.ReplaceFace;
import main.opalyer.rbrs.utils.SDCardUtils;

/**
 * @function 自我简介，修改个人信息，以及关于审核状态等
 */

public class PersonalProfilePager extends BaseBusinessActivity implements IPresonalProfileView {
    private RecyclerView mProfileRv;
    private PersonalProfileAdapter mProfileAdapter;
    private PersonlProfilePresenter mPresenter;
    /**
     * Modal spinner that the user cannot dismiss; showLoadingDialog opens it and
     * cancelLoadingDialog closes it once a status or cancel-apply result arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Full-page loading layout; it stays visible until a non-null profile arrives in
     * onGetPersonalProfile.
     */
    public LinearLayout loadView;
    /**
     * Latest status from the presenter; it is null until the first result, and the leave dialog
     * refuses to open while it is null.
     */
    UserCreditStatus userCreditStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; finish plays the matching exit pair.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // rightFun is the base class's title-bar button, used here as the commit button;
        // setCommitVisible shows it and a successful commit hides it.
        rightFun.setText(OrgUtils.getString(R.string.commit_self_profile));
        setTitle(OrgUtils.getString(R.string.self_profile));
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_personal_profile_pager, fill);
        mProfileRv = (RecyclerView) parent.findViewById(R.id.personal_profile_recyclerview);
        loadView = (LinearLayout) parent.findViewById(R.id.org_girl_loading_layout);
        // Must run after loadView is looked up, since it searches inside that layout.
        setLoadAnimation();
        mPresenter = new PersonlProfilePresenter();
        // The presenter must be attached before init, because init ends with getProfileData, which
        // goes through mPresenter.
        mPresenter.attachView(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void getProfileData() {
        if (mPresenter != null) {
            // true makes OnGetUserStatusResult go on to fetch the full profile; status-only
            // refreshes elsewhere pass false.
            mPresenter.getUserStatus(true);
        }
    }

    @Override
    protected void init() {
        super.init();
        // The adapter must exist before setItemListener registers on it, and the data request
        // comes last so that results find a ready adapter.
        initProgressDialog();
        initAdapter();
        setItemListener();
        getProfileData();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(PersonalProfilePager.this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.web_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void initAdapter() {
        mProfileAdapter = new PersonalProfileAdapter(this);
        mProfileRv.setLayoutManager(new MyLinearLayoutManager(this));
        mProfileRv.setAdapter(mProfileAdapter);
    }

    private void setItemListener() {
        // Routes title-bar clicks to clickEvent, where the commit button's id triggers the commit.
        rightFun.setOnClickListener(this);
        mProfileAdapter.setItemClickEvent(new PersonalProfileAdapter.OnItemClickEvent() {
            @Override
            public void itemClick(int position) {
                List<SelfProfileBean> data = mProfileAdapter.getProfileBeanList();
                // Guards against taps outside the current list, so an empty list ignores every
                // tap.
                if (position >= 0 && position < data.size()) {
                    SelfProfileBean bean = data.get(position);
                    // Rows are fixed by position: 1 is birthday, 2 is sex, 3, 4, 7 and 8 open
                    // PopOtherProfile with false, and 5 and 6 open it with true. Position 0,
                    // position 9 and any position beyond 9 open nothing here.
                    switch (position) {
                        case 1:
                            popChoiceBirth(bean);//点击生日
                            break;
                        case 2:
                            popSexSelect(bean);//点击性别
                            break;
                        case 3:
                        case 4:
                        case 7:
                        case 8:
                            popOtherMsg(bean, false);
                            break;
                        case 5:
                        case 6:
                            popOtherMsg(bean, true);
                            break;
                    }

                    // The commit button appears as soon as a row is tapped, before any popup
                    // returns a value. For example, tapping row 0 reveals it too; only row 9 is
                    // excluded.
                    if (position != 9) {
                        setCommitVisible();
                    }
                }
            }

            @Override
            public void swichClick(int position) {
                // Reveals the commit button before the range check, so even an out-of-range switch
                // tap shows it.
                setCommitVisible();
                List<SelfProfileBean> data = mProfileAdapter.getProfileBeanList();
                if (position >= 0 && position < data.size()) {
                    SelfProfileBean bean = data.get(position);
                    // Flips laberState between "0" and "1". Any value other than "0", such as "2"
                    // or null, becomes "0".
                    if ("0".equals(bean.laberState)) {
                        bean.setLaberState("1");
                    } else {
                        bean.setLaberState("0");
                    }
                    // Redraws just the toggled row rather than the whole list.
                    mProfileAdapter.notifyItemChanged(position);
                }

            }

            @Override
            public void changeHead() {
                PopReplaceFace popReplaceFace = new PopReplaceFace(PersonalProfilePager.this);
                popReplaceFace.showFaceDialog();
            }

            @Override
            public void changeNickName() {
                jumpToModifyNickName();
            }

            @Override
            public void intentToLeave() {
                try {
                    // The leave-note page URL is the configured base plus the login token and
                    // client=2. Any exception thrown while building it or starting the activity is
                    // caught and printed, leaving the page unchanged.
                    String uurl = MyApplication.webConfig.leavingNoteAdd + "?token=" + MyApplication.userData.login.token + "&client=2";
                    Intent intent = new Intent(PersonalProfilePager.this, BaseWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_bundle", new TranBundleData(2, uurl, OrgUtils.getString(R.string.user_leaveslip_name)));
                    bundle.putBoolean("is_need_share", false);
                    intent.putExtras(bundle);
                    // The result returns under INTENT_LEAVE_CODE, and onActivityResult refreshes
                    // the status unless the page was canceled.
                    startActivityForResult(intent, ProfileConstant.INTENT_LEAVE_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showPopLeave() {
                if (userCreditStatus == null) {
                    return;
                }
                UserLeaveDialog userLeaveDialog = new UserLeaveDialog(PersonalProfilePager.this, userCreditStatus);
                userLeaveDialog.setCallBackEvent(new UserLeaveDialog.CallBackEvent() {
                    @Override
                    public void cancelApply() {

                        // Checked again because OnGetUserStatusResult may have replaced the field,
                        // possibly with null, while the leave dialog was open.
                        if (userCreditStatus == null) {
                            return;
                        }

                        // Confirmation step: the left button only closes the dialog, while the
                        // right button closes it, shows the spinner and sends the cancel request
                        // with the status id.
                        final ExchangePopDIalog gameDetailDialog = new ExchangePopDIalog(PersonalProfilePager.this,
                                OrgUtils.getString(R.string.wmod_dialog_title_prompt),
                                OrgUtils.getString(R.string.issureleave),
                                OrgUtils.getString(R.string.thinkagain),
                                OrgUtils.getString(R.string.sure), null);
                        gameDetailDialog.setCallBackEvent(new ExchangePopDIalog.CallBackEvent() {
                            @Override
                            public void chooseLeft() {
                                if (gameDetailDialog != null) {
                                    gameDetailDialog.cancelDialog();
                                }
                            }

                            @Override
                            public void chooseRight() {
                                if (gameDetailDialog != null) {
                                    gameDetailDialog.cancelDialog();
                                }
                                // The spinner stays open until OnCancelApplyResult either fails or
                                // triggers a status refresh, whose result closes it.
                                showLoadingDialog();
                                if (mPresenter != null) {
                                    mPresenter.cancelApply(userCreditStatus.getId());
                                }
                            }
                        });
                        gameDetailDialog.ShowDialog();


                    }
                });

                userLeaveDialog.ShowDialog();
            }
        });
    }

    /**
     * 设置标题栏发布按钮可见
     */
    private void setCommitVisible() {
        // Only ever shows the button; hiding it happens solely after a successful commit.
        if (rightFun.getVisibility() == View.GONE) {
            rightFun.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到修改昵称界面
     */
    private void jumpToModifyNickName() {
        Intent intent = new Intent(PersonalProfilePager.this, ModifyNickNamePager.class);
        intent.putExtra("nick_name", mProfileAdapter.getProfileInfo().uname);
        // Request code 1 is handled in onActivityResult, which also requires result code 1 and
        // non-null data.
        startActivityForResult(intent, 1);
    }

    /**
     * 选择性别
     */
    private void popSexSelect(final SelfProfileBean bean) {
        PopSelectSex popSelectSex = new PopSelectSex(PersonalProfilePager.this, bean.profileMsg);
        popSelectSex.showDialog();
        popSelectSex.setSexCallBack(new PopSelectSex.SexCallBack() {
            @Override
            public void returnSex(String sex) {
                // Writing into the same bean the adapter holds means the later commit picks up the
                // change without copying.
                bean.setProfileMsg(sex);
                mProfileAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 选择生日
     */
    private void popChoiceBirth(final SelfProfileBean bean) {
        PopSelectBirth popSelectBirth = new PopSelectBirth(PersonalProfilePager.this);
        popSelectBirth.showDialog();
        popSelectBirth.setBirthCallBack(new PopSelectBirth.BirthCallBack() {
            @Override
            public void returnBirth(String birthDay) {
                bean.setProfileMsg(birthDay);
                mProfileAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 弹出多选框
     */
    private void popOtherMsg(final SelfProfileBean bean, boolean isCheck) {
        // The picker is built from the row's profileLabel, and whatever string it returns replaces
        // profileMsg.
        PopOtherProfile popOtherProfile = new PopOtherProfile(PersonalProfilePager
                .this, bean.profileLabel, isCheck);
        popOtherProfile.showDialog();
        popOtherProfile.setCommitFinish(new PopOtherProfile.CommitFinish() {
            @Override
            public void isFinish(String labelMsg) {
                bean.setProfileMsg(labelMsg);
                mProfileAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void OnGetCommitResult(boolean isSuccess, String message) {
        // On success the commit button hides until the next edit. On failure the server message is
        // shown, or the network-abnormal text if that message is empty.
        if (isSuccess) {
            showMsg(OrgUtils.getString(R.string.commit_self_profile_success));
            rightFun.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(message)) {
                showMsg(message);
            } else {
                showMsg(OrgUtils.getString(R.string.network_abnormal));
            }
        }
    }


    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.title_head_right:
                if (mPresenter != null) {
                    // Sends the adapter's current list, which already carries every in-place edit.
                    mPresenter.getCommitResult(mProfileAdapter.getProfileBeanList());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancellation, whatever the request, only shows a toast. A canceled leave page
        // therefore does not refresh the status.
        if (resultCode == RESULT_CANCELED) {//resultCode为0时说明没有数据被返回
            showMsg(OrgUtils.getString(R.string.cancel));
        } else {
            switch (requestCode) {
                //拍照以后裁剪
                case ModifyHead.CODE_CAMERA_REQUEST:
                    // The camera shot is expected at srchead.jpg under FILE_PATH; cropping starts
                    // only when the SD card is available.
                    if (SDCardUtils.isSDCardEnable()) {
                        ModifyHead.cameraCropImageUri(PersonalProfilePager.this, Uri.fromFile
                                (new File(LoginConstant.FILE_PATH, "srchead.jpg")));
                    } else {
                        showMsg(OrgUtils.getString
                                (R.string.no_sd_card));
                    }
                    break;

                //选择图片以后裁剪
                case ModifyHead.CODE_GALLERY_REQUEST:
                    // Resolves the picked content URI to a file path; a null path skips cropping
                    // silently.
                    String path = ModifyHead.getPath(PersonalProfilePager.this, data
                            .getData());
                    if (path != null) {
                        ModifyHead.cropImageUriAfterKikat(PersonalProfilePager.this, Uri
                                .fromFile(new File(path)));
                    }
                    break;

                case 1:
                    // The nickname page must report result code 1 with data; any other code leaves
                    // the profile unchanged.
                    if (resultCode == 1 && data != null) {
                        InfoContent profileInfo = getInfoContent();
                        if (profileInfo != null) {
                            // On a first rename, nickNameSet "0" becomes "1" with no count change.
                            // After that, each rename lowers renameCount, for example from 3 to 2.
                            // Any other flag value changes neither field.
                            if (profileInfo.nickNameSet.equals("0")) {
                                profileInfo.nickNameSet = "1";
                            } else if (profileInfo.nickNameSet.equals("1")) {
                                profileInfo.renameCount--;
                            }
                            profileInfo.uname = data.getStringExtra(ProfileConstant.KEY_NICK_NAME);
                            mProfileAdapter.notifyDataSetChanged();
                            // Keeps the global login nickname in step with the list.
                            MyApplication.userData.login.nickName = profileInfo.uname;
                        }
                    }
                    break;
                //裁剪以后上传头像
                case ModifyHead.CODE_RESULT_REQUEST:
                    if (data != null) {


                        // A null crop output leaves the path empty, and that empty path is still
                        // passed to ReplaceFace.
                        Uri resultUri = UCrop.getOutput(data);

                        String strImagePath = "";

                        if (resultUri != null) {
                            strImagePath = resultUri.getPath();
                        }

                        new ReplaceFace(PersonalProfilePager.this).getChangeResult
                                (strImagePath).setChangeFinish(new ReplaceFace.IsChangeFinish() {
                            @Override
                            public void isSuccess(boolean change) {
                                if (change) {
                                    showMsg(OrgUtils.getString(R.string.upload_face_success));
                                    // Appending "?" plus the current milliseconds, for example
                                    // "face.jpg?12345", makes the stored face path differ from the
                                    // previous one. The adapter then gets the same string.
                                    MyApplication.userData.login.facePath = MyApplication.userData.login.facePath
                                            + "?" + System.currentTimeMillis();

                                    if (mProfileAdapter != null) {
                                        mProfileAdapter.getProfileInfo().userImg = MyApplication.userData
                                                .login.facePath;
                                        mProfileAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        });
                    }
                    break;
                case ModifyHead.SELECT_A_PICTURE_KIK_LOW:
                    // The low-API picture path calls ReplaceFace with a null path.
                    new ReplaceFace(PersonalProfilePager.this).getChangeResult(null);
                    break;
                case ProfileConstant.INTENT_LEAVE_CODE:

                    if (mPresenter != null) {
                        showLoadingDialog();
                        // Passing false refreshes only the status after the leave page returns;
                        // the profile is not reloaded.
                        mPresenter.getUserStatus(false);
                    }

                    break;
            }
        }
    }

    /**
     * Returns null when the adapter has not been created or holds no profile info yet; case 1 then
     * does nothing.
     */
    private InfoContent getInfoContent() {
        if (mProfileAdapter != null) {
            InfoContent profileInfo = mProfileAdapter.getProfileInfo();
            if (profileInfo != null) {
                return profileInfo;
            }
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation, the counterpart of the one set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void onGetPersonalProfile(UserInfoBean userInfoBean) {
        // A null bean leaves the loading layout in place and the list unfilled.
        if (userInfoBean != null) {
            loadView.setVisibility(View.GONE);
            mProfileAdapter.setProfileInfo(userInfoBean.userInfo);
        }
    }

    private void setLoadAnimation() {
        ProgressBar progressBar = (ProgressBar) loadView.findViewById(R.id
                .org_girl_loading__progressbar);
        // Swaps the progress bar's indeterminate animation for the app's own drawable.
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable
                .org_girl_loading));
    }


    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void OnGetUserStatusResult(UserCreditStatus userCreditStatus, boolean getInfo) {
        // Only the initial load passes true, which chains a profile fetch by the login uid. The
        // status is applied in every case.
        if (getInfo && mPresenter != null) {
            mPresenter.getPersonalProflie(MyApplication.userData.login.uid);
        }

        cancelLoadingDialog();
        // Stored even when null, which then disables showPopLeave until a later result.
        this.userCreditStatus = userCreditStatus;

        if (mProfileAdapter != null) {
            mProfileAdapter.setUserCreditStatus(userCreditStatus);
            mProfileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnCancelApplyResult(DResult dResult) {
        // Status 1 counts as success and triggers a status-only refresh, whose result closes the
        // spinner. Otherwise the spinner closes here, and the server message is shown, or
        // net_error if there is none.
        if (dResult != null && dResult.getStatus() == 1) {
            if (mPresenter != null){
                mPresenter.getUserStatus(false);
            }
        } else {
            cancelLoadingDialog();
            String errorMsg = OrgUtils.getString(R.string.net_error);
            if (dResult != null && !TextUtils.isEmpty(dResult.getMsg())) {
                errorMsg = dResult.getMsg();
            }
            showMsg(errorMsg);
        }
    }
}

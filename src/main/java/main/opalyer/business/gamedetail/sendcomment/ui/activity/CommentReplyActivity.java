/*
 * Lets the user write a reply to a game comment, restoring any saved draft, and sends it through
 * SendCommentPresenter. onCreate sets up the title bar, then reads intent extras and the draft
 * before inflating the editor, so the editor's starting text depends on that order. Tapping the
 * title's right button checks the network and length rules. requestComment then has the presenter
 * check the account, and checkAccountNormal sends the reply. The presenter answers with success, a
 * failure message, a real-name refusal or a limit refusal. On success a CommentBean is returned to
 * the caller as the activity result, and finish decides whether the draft file is rewritten or
 * deleted.
 */
package main.opalyer.business.gamedetail.sendcomment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.CustomControl.CustomDialog;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.OwnGameBadge;
import main.opalyer.business.gamedetail.detail.data.SelfPlayTime;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;
import main.opalyer.business.gamedetail.sendcomment.mvp.ISendCommentView;
import main.opalyer.business.gamedetail.sendcomment.mvp.SendCommentPresenter;
import main.opalyer.business.gamedetail.sendcomment.ui.CommentReplyRache;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.rbrs.utils.KeyboardUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

public class CommentReplyActivity extends BaseBusinessActivity implements ISendCommentView, TextWatcher {
    private String content = "";
    private String userName;
    private String gName;
    public static final int SUCCESS_CODE = 1;
    public static final int COMMENT_CODE = 1;
    //父级评论id
    private String parentCid;
    //父评论用户id
    private String replyUid;
    private String monthlyCode = "";
    private EditText mEtContent;
    private MyProgressDialog mOperateDialog;
    private SendCommentPresenter mPresenter;
    private int gindex;
    private Handler mShowSoft = new Handler();
    private Handler mHideSoft = new Handler();
    private Handler mFinishPage = new Handler();
    /**
     * Trimmed length of mInitContent, used to tell whether anything was typed beyond the prefix;
     * it stays 0 when there is no user name.
     */
    private int length;
    /**
     * The reply-to prefix plus the user name and a trailing space, or empty when no userName extra
     * was given; finish compares the editor text against it.
     */
    private String mInitContent = "";
    private String messageSave;
    private boolean isSendSucess = false;
    /**
     * Set when a non-empty draft was restored, so finish still rewrites or clears the cache even
     * if the text now equals the prefix.
     */
    private boolean isHaveCache =false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        mPresenter = new SendCommentPresenter();
        mPresenter.attachView(this);
        initTopLayout();
        initNormalLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }


    /**
     * Runs after initParameter has read messageSave and after mEtContent is inflated. A restored
     * draft takes priority over the prefix, the cursor is moved to the end of the text, and the
     * soft keyboard is requested 200 ms later through a Handler.
     */
    private void initCommentConfig() {
        if (!TextUtils.isEmpty(userName)) {
            mInitContent = getString(R.string.comment_reply) + userName + " ";
        }
        if(!TextUtils.isEmpty(messageSave)){
            isHaveCache = true;
            mEtContent.setText(messageSave);
        }else {
            mEtContent.setText(mInitContent);
        }

        mEtContent.addTextChangedListener(this);
        Editable etext = mEtContent.getText();
        Selection.setSelection(etext, etext.length());
        if (!TextUtils.isEmpty(mInitContent)) {
            length = mInitContent.trim().length();
        }
        mShowSoft.postDelayed(new Runnable() {

            @Override

            public void run() {
                KeyboardUtils.showSoftInput(CommentReplyActivity.this, mEtContent);
            }

        }, 200);
    }

    private void initDialog() {
        mOperateDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        mOperateDialog.setMessage(getString(R.string.sending_comment));
    }

    private void initFullLayout() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_comment_reply, fill);
        mEtContent = (EditText) view.findViewById(R.id.et_reply_content);
        initDialog();
        initCommentConfig();
    }

    private void initNormalLayout() {
        initParameter();
        initFullLayout();
    }

    private void initParameter() {
        userName = getIntent().getStringExtra("userName");
        // Integer.valueOf throws NumberFormatException when the gindex extra is absent or not
        // numeric.
        gindex = Integer.valueOf(getIntent().getStringExtra("gindex"));
        parentCid = getIntent().getStringExtra("cid");
        replyUid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(replyUid)) {
            // An empty or absent uid becomes "0" before it is passed to OrgSensors.appComment.
            replyUid = "0";
        }
        monthlyCode = getIntent().getStringExtra("monthlyCode");
        gName = getIntent().getStringExtra("gameName");
        // The directory is recomputed and created before the draft for this game and comment is
        // read.
        CommentReplyRache.MakerDir();
        messageSave = CommentReplyRache.ReadCommInfo(gindex,parentCid);
    }

    private void initTopLayout() {
        setTitle(getString(R.string.introduce_game_comment));
        rightFun.setVisibility(View.VISIBLE);
        rightFun.setText(getString(R.string.sure));
        rightFun.setOnClickListener(this);
    }


    @Override
    protected void clickEvent(int viewId) {
        super.clickEvent(viewId);
        switch (viewId) {
            case R.id.title_head_right:
                if (NetworkUtils.isConnected(this)) {
                    if (mOperateDialog == null) {
                        initDialog();
                    }
                    // The trimmed text is stored in content and reused by checkAccountNormal and
                    // by the CommentBean, so the sent text has no surrounding spaces.
                    content = mEtContent.getText().toString().trim();
                    // With a prefix, the input must still contain the trimmed prefix and be at
                    // least one character longer than it. For example, with a trimmed prefix of 10
                    // characters, a 10-character input gives 0 < 1 and shows the short message,
                    // while 11 characters is sent. If the prefix was edited away, the plain
                    // 7-character minimum of shortCondition applies.
                    if (TextUtils.isEmpty(mInitContent)) {
                        shortCondition();
                    } else if (content.contains(mInitContent.trim())) {
                        //没有改变原来的内容也是false
                        if (content.length() - length < 1) {
                            showShortMsg();
                        } else {
                            requestComment();
                        }
                    } else {
                        shortCondition();
                    }

                } else {
                    OrgToast.show(this, getString(R.string.network_abnormal));
                }
                break;
        }
    }

    private void shortCondition() {
        // "abcdef" (6 characters) gets the too-short toast, "abcdefg" (7) is sent, and empty input
        // gets the cannot-be-empty toast from showShortMsg.
        if (!TextUtils.isEmpty(content) && content.length() >= 7) {
            requestComment();
        } else {
            showShortMsg();
        }
    }

    private void showShortMsg() {
        if (TextUtils.isEmpty(content)) {
            OrgToast.show(this, getString(R.string.comment_can_not_null));
        } else {
            OrgToast.show(this, getString(R.string.comment_short));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // After a successful send, or when the editor was never inflated, the draft file is
        // deleted.
        if(isSendSucess || mEtContent == null){
            CommentReplyRache.ClearstateCache(gindex,parentCid);
        }else {
            String  mes = mEtContent.getText().toString();

            // 没得修改和输入，如果有cache，需要清除
            if(mes.equals(mInitContent) && !isHaveCache ){

            }else {
                CommentReplyRache.MakerDir();

                // Only text longer than the prefix is saved, and it is saved untrimmed. For
                // example, with an 8-character prefix, 9 or more characters are written, while
                // shorter text (the prefix cut into) or empty text deletes the file.
                if(!TextUtils.isEmpty(mes) && mes.length()> mInitContent.length()){
                    CommentReplyRache.WriteCommInfo(gindex,parentCid,mes);
                }else {
                    CommentReplyRache.ClearstateCache(gindex,parentCid);
                }

            }
        }

        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }


    /**
     * mOperateDialog is non-null here because clickEvent creates it first; every presenter
     * callback below cancels it.
     */
    public void requestComment() {
        mOperateDialog.show();
        mPresenter.checkAccount();
    }

    @Override
    public void checkAccountNormal() {
        // Sends the content captured in clickEvent, so the editor is not read again at send time.
        mPresenter.getReplyResult(gindex, parentCid, content, MyApplication.userData.login.device, monthlyCode);
        try {
            // Analytics source code: 0 when a monthlyCode is present, else 1 when a game name is
            // present, else 2. An exception from this block is only printed, because the reply was
            // already requested on the line above.
            int appFrom = 0;
            if (!TextUtils.isEmpty(monthlyCode)) {
                appFrom = 0;
            } else if (!TextUtils.isEmpty(gName)) {
                appFrom = 1;
            } else {
                appFrom = 2;
            }
            OrgSensors.appComment(appFrom, gindex + "", gName,replyUid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * All three TextWatcher callbacks are empty, so the listener added in initCommentConfig does
     * not react to typing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetRestoreRusult(SendCommentBean result) {
        // Set before the finish triggered below, so that finish deletes the draft instead of
        // saving it.
        isSendSucess = true;
        mOperateDialog.cancel();
        OrgToast.show(this, getString(R.string.send_comment_success));
        long currentTime = System.currentTimeMillis();
        // Index 0 holds the system badge image and index 1 the game badge image; each stays null
        // when that badge is absent.
        String[] bageImage = new String[2];
        if (MyApplication.userData.login.adornBadge.game != null) {
            bageImage[1] = MyApplication.userData.login.adornBadge.game.bigPic;
        }
        if (MyApplication.userData.login.adornBadge.system != null) {
            bageImage[0] = MyApplication.userData.login.adornBadge.system.bigPic;
        }
        SendFlowerByMeBean sendFlowerByMeBean = new SendFlowerByMeBean();
        sendFlowerByMeBean.ReadCache(gindex);
        SelfPlayTime selfPlayTime = new SelfPlayTime();
        selfPlayTime.ReadCache(gindex);
        // Builds a local copy of the new comment for the caller to display: the time in seconds,
        // plus flower counts and play time read from per-game caches.
        final CommentBean bean = new CommentBean(result.cid, gindex, currentTime / 1000,
                sendFlowerByMeBean.freshFlowerNum, content,
                MyApplication.userData.login.device, MyApplication.userData.login.facePath,sendFlowerByMeBean.wildFlowerNum,
                bageImage,selfPlayTime.runTime,
                MyApplication.userData.login.pendantImage,MyApplication.userData.login.tatolmoney);

        OwnGameBadge ownGameBadge = new OwnGameBadge();
        // The bean's badges are replaced only when the per-game badge cache was read successfully.
        boolean ownCache = ownGameBadge.readCache(gindex);
        if (ownCache) {
            bean.mCurrentBadges = ownGameBadge.mOwnGameBadges;
        }
        mEtContent.setText("");
        // Hiding the keyboard and delivering the result are posted with zero delay, so they run
        // after this callback returns. The result carries the bean under "comment" with
        // COMMENT_CODE.
        mHideSoft.postDelayed(new Runnable() {

            @Override

            public void run() {
                try {
                    KeyboardUtils.hideSoftInput(CommentReplyActivity.this, mEtContent);
                    mFinishPage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("comment", bean);
                            setResult(COMMENT_CODE, intent);
                            finish();
                        }
                    }, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, 0);
    }

    @Override
    public void onGetRestoreRusultFail(String mes) {
        OrgToast.show(this, mes);
        mOperateDialog.cancel();
    }

    @Override
    public void onFailToSetRealName() {
        // Opens account security if the user is logged in, otherwise the login screen; the
        // negative button only closes the dialog.
        mOperateDialog.cancel();
        //设置身份信息窗口
        new MaterialDialog.Builder(this)
                .title(OrgUtils.getString(com.cjj.R.string.app_name))
                .content(OrgUtils.getString(R.string.can_not_comm_by_no_real_name))
                .positiveText(R.string.immediate_real_name)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .negativeText(R.string.give_up_real_name)
                .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        openSafe();
                    }
                })
                .show();
    }

    private void openSafe() {
        if (MyApplication.userData.login.isLogin) {
            Intent intent = new Intent(this, AccountSafeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginNewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onFailToLimit() {
        mOperateDialog.cancel();

        new MaterialDialog.Builder(this)
                .title(OrgUtils.getString(com.cjj.R.string.app_name))
                .content(OrgUtils.getString(R.string.can_not_comm_by_limit))
                .positiveText(R.string.i_knewn)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .show();
    }

    CustomDialog customDialog;

    /**
     * Cancels the progress dialog and shows a one-button dialog whose confirm closes it; the
     * cancel callback does nothing.
     */
    public void showCustomDialog(String message) {
        mOperateDialog.cancel();
        customDialog = new CustomDialog(true, this, OrgUtils.getString(R.string.dub_pop_title), message,
                OrgUtils.getString(R.string.account_check_know), "",
                new CustomDialog.DialogCallBack() {
                    @Override
                    public void confirm() {
                        customDialog.cancelDialog();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        customDialog.showDialog();
    }

    /**
     * This loading callback, like cancelLoadingDialog and showMsg below, is empty; sending
     * progress is shown through mOperateDialog instead.
     */
    @Override
    public void showLoadingDialog() {
    }


    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String msg) {
    }
}

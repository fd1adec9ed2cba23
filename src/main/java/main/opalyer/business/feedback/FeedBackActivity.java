/*
 * Collects a feedback form (contact, game name, story and opinion) and submits it through
 * FeedBackPresenter, showing a progress dialog while it waits. onCreate inflates the layout and
 * attaches the presenter, then init creates the DFeedBack and the dialog before findview and
 * setListener wire up the fields and the two buttons. On confirm, the form is copied into
 * feedBack, serialised with BeString and URL-encoded before suggest is called. The presenter
 * answers through IFeedBackView: showMsg closes the dialog before toasting, and onSuggestSuccess
 * also empties the inputs. onDestroy detaches the presenter.
 */
package main.opalyer.business.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OrgLogCollector;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.feedback.data.DFeedBack;
import main.opalyer.business.feedback.mvp.FeedBackPresenter;
import main.opalyer.business.feedback.mvp.IFeedBackView;
import main.opalyer.rbrs.utils.EncodeUtils;

public class FeedBackActivity extends BaseBusinessActivity implements IFeedBackView
{
    private EditText           feedBackPhoneEt;
    private EditText           feedBackGameNameEt;
    private EditText           feedBackGameStoryEt;
    private EditText           feedBackOpinionEt;
    private Button             feedBackCancelBtn;
    private Button             feedBackSureBtn;
    public LinearLayout       view;
    private MyProgressDialog  progressDialog;
    private FeedBackPresenter presenter;
    private DFeedBack         feedBack;

    /**
     * The dialog is shown before the request; it is closed by showMsg once the presenter reports
     * back.
     */
    private void commitSuggestion() {
        this.showLoadingDialog();
        if (this.presenter!=null){
            this.presenter.suggest(EncodeUtils.urlEncode(this.feedBack.BeString(this)));
        }
        // dealAllLog runs right after suggest is called, even when there is no presenter.
        OrgLogCollector.NewInstance().dealAllLog();
    }


    @Override
    public void cancelLoadingDialog() {
        // The null check covers calls that arrive before init has created the dialog.
        if (progressDialog!=null){
            progressDialog.cancel();
        }
    }

    @Override
    protected void clickEvent(int clickId) {
        super.clickEvent(clickId);
        // Only the two form buttons are handled here; any other id does nothing beyond the base
        // handling.
        switch (clickId) {
            case R.id.feed_back_cancel_btn:
                TCAgentData.onEvent(this, "意见反馈-取消");
                finish();
                break;
            case R.id.feed_back_sure_btn:
                TCAgentData.onEvent(this, "意见反馈-确定");
                // The form is sent when either the typed text or the hint is non-empty; since
                // findview puts the device string in the hint, an empty field still passes
                // whenever that string is non-empty.
                if ((feedBackPhoneEt.getText() != null && !feedBackPhoneEt.getText().toString().equals("")) || feedBackPhoneEt.getHint() != null && !feedBackPhoneEt.getHint().toString().equals("")) {
                    feedBack.userID = MyApplication.userData.login.uid;
                    feedBack.gameName = feedBackGameNameEt.getText().toString();
                    // Typed text, hint, "--" and the device string are joined; an empty field
                    // gives the hint followed by "--" and the device string.
                    feedBack.DerviceModel = feedBackPhoneEt.getText().toString()+feedBackPhoneEt.getHint().toString()+"--"+MyApplication.userData.login.device;
                    // storeReward is always "0" and logString always empty for this form.
                    feedBack.storeReward ="0";
                    feedBack.story = feedBackGameStoryEt.getText().toString();
                    feedBack.suggest = feedBackOpinionEt.getText().toString();
                    feedBack.logString = "";
                    this.commitSuggestion();
                } else {
                    showMsg(OrgUtils.getString(this, R.string.feed_back_tip1));
                }
                break;
        }

    }

    protected void findview() {
        super.findview();
        feedBackPhoneEt = (EditText) this.view.findViewById(R.id.feed_back_phone_et);
        // This hint is what lets the confirm check pass when the user leaves the contact field
        // blank.
        feedBackPhoneEt.setHint(MyApplication.userData.login.device);
        feedBackGameNameEt = (EditText) this.view.findViewById(R.id.feed_back_game_name_et);
        feedBackGameStoryEt = (EditText) this.view.findViewById(R.id.feed_back_game_story_et);
        feedBackOpinionEt = (EditText) this.view.findViewById(R.id.feed_back_opinion_et);
        feedBackCancelBtn = (Button) this.view.findViewById(R.id.feed_back_cancel_btn);
        feedBackSureBtn = (Button) this.view.findViewById(R.id.feed_back_sure_btn);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    protected void init() {
        super.init();
        this.feedBack = new DFeedBack();
        // The dialog can be dismissed with the back key but not by touching outside it.
        this.progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        this.progressDialog.setMessage(OrgUtils.getString(this, R.string.operating));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(true);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // As with the other screens, inflate returns fill, so the form's LinearLayout is looked up
        // by id.
        this.view = (LinearLayout) this.getLayoutInflater().inflate(R.layout.activity_feed_back, this.fill).findViewById(R.id.feed_back_ll);
        // The presenter is attached before init, findview and setListener, so it exists by the
        // time any button can submit.
        this.presenter = new FeedBackPresenter();
        this.presenter.attachView(this);
        this.setTitle(OrgUtils.getString(this, R.string.feed_back));
        this.init();
        findview();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // The presenter's link to this view is released before the activity is torn down.
        if (this.presenter!=null){
            this.presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onSuggestSuccess(String logid) {
        // The string returned by the presenter is shown as it is, and showMsg also closes the
        // loading dialog.
        this.showMsg(logid);
        this.feedBackGameNameEt.setText("");
        this.feedBackGameStoryEt.setText("");
        this.feedBackPhoneEt.setText("");
        this.feedBackOpinionEt.setText("");
    }

    protected void setListener() {
        super.setListener();
        feedBackCancelBtn.setOnClickListener(this);
        feedBackSureBtn.setOnClickListener(this);
    }

    @Override
    public void showLoadingDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    @Override
    public void showMsg(String reason) {
        // Both success and error messages go through here, so the dialog is closed whatever the
        // outcome.
        this.cancelLoadingDialog();
        OrgToast.show(this, reason);
    }
}

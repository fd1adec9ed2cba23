/*
 * Screen that lets the user choose phone storage or an external SD card as the place for game
 * resources, and shows how full each one is. On create it inflates the layout, looks up its views,
 * wires the two option rows as click targets, attaches a GameResPresenter and asks it for storage
 * figures. The presenter answers through finish(int, int, String, String), which fills both rows
 * and marks the current choice. A click on a row records the choice in GameResPath, has the
 * presenter reload data for that location behind a loading dialog, and rewrites the tip text.
 */
package main.opalyer.splash.gameResPath.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.splash.gameResPath.GameResPath;

public class GameResPathActivity extends BaseBusinessActivity implements IGameResPathVIew {
    @BindView(R.id.phone_storage_name)
    TextView phoneStorageName;
    @BindView(R.id.phone_storage_des)
    TextView phoneStorageDes;
    @BindView(R.id.phone_storage_progress_pb)
    ProgressBar phoneStorageProgressPb;
    @BindView(R.id.phone_storage_cb)
    ImageView phoneStorageCb;
    @BindView(R.id.phone_storage_ll)
    RelativeLayout phoneStorageLl;
    @BindView(R.id.phone_sdcarde_name)
    TextView phoneSdcardeName;
    @BindView(R.id.phone_sdcard_des)
    TextView phoneSdcardDes;
    @BindView(R.id.phone_sdcard_progress_pb)
    ProgressBar phoneSdcardProgressPb;
    @BindView(R.id.phone_sdcard_cb)
    ImageView phoneSdcardCb;
    @BindView(R.id.phone_sdcard_ll)
    RelativeLayout phoneSdcardLl;
    @BindView(R.id.game_storage_tip)
    TextView gameStorageTip;
    private MyProgressDialog progressDialog;

    /**
     * Built together with the activity but attached to this screen only in onCreate; its callbacks
     * check getMvpView for null before using it.
     */
    private GameResPresenter gameResPresenter = new GameResPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setLayout(getLayoutInflater().inflate(R.layout.about_self_game_stoage_path, null));
        setTitle(OrgUtils.getString(this, R.string.game_res_storage));
        // init runs before findview, so the tip field may not be assigned yet. findview must come
        // before setListener, which calls methods on the two row layouts. attachView must come
        // before startGetStorage, whose callback reaches the screen through getMvpView.
        init();
        findview();
        setListener();
        gameResPresenter.attachView(this);
        gameResPresenter.startGetStorage();
    }

    @Override
    protected void init() {
        super.init();
        // The null check lets this run before findview has assigned the field; the text is
        // replaced later by the location tip.
        if (gameStorageTip != null)
            gameStorageTip.setText(OrgUtils.getString(R.string.store_des));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Result passed to setResult when the screen closes through the handled key; both row clicks
     * also set it to -1.
     */
    private int resultCode = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is consumed here: the result is set to -1 and the screen finishes. Every
        // other key falls through to the base class.
        if (keyCode == 4) {
            resultCode = -1;
            setResult(resultCode);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void setLayout(View view) {
        super.setLayout(view);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both rows route their clicks to onClick on this activity.
        phoneStorageLl.setOnClickListener(this);
        phoneSdcardLl.setOnClickListener(this);
    }

    @Override
    protected void findview() {
        super.findview();
        // Each lookup must match a view in the inflated layout, since later code calls methods on
        // these fields without null checks.
        phoneStorageName = (TextView) findViewById(R.id.phone_storage_name);
        phoneStorageDes = (TextView) findViewById(R.id.phone_storage_des);
        phoneStorageProgressPb = (ProgressBar) findViewById(R.id.phone_storage_progress_pb);
        phoneStorageCb = (ImageView) findViewById(R.id.phone_storage_cb);
        phoneStorageLl = (RelativeLayout) findViewById(R.id.phone_storage_ll);
        phoneSdcardeName = (TextView) findViewById(R.id.phone_sdcarde_name);
        phoneSdcardDes = (TextView) findViewById(R.id.phone_sdcard_des);
        phoneSdcardProgressPb = (ProgressBar) findViewById(R.id.phone_sdcard_progress_pb);
        phoneSdcardCb = (ImageView) findViewById(R.id.phone_sdcard_cb);
        phoneSdcardLl = (RelativeLayout) findViewById(R.id.phone_sdcard_ll);
        gameStorageTip = (TextView) findViewById(R.id.game_storage_tip);

    }

    /**
     * Location text built by setTip and then shown in gameStorageTip.
     */
    private String tip;

    /**
     * For ex true the tip is the current-position label, then the external card path, then the
     * card note. Otherwise it is the label followed by OrgConfigPath.PathBaseLocation.
     */
    private void setTip(boolean ex) {
        if (ex) {
            tip = OrgUtils.getString(R.string.current_position) + GameResPath.NewInstance().getEXSDCardPath() + OrgUtils.getString(R.string.sdcard_tip);
        } else {
            tip = OrgUtils.getString(R.string.current_position) + OrgConfigPath.PathBaseLocation;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The two rows are told apart by comparing view ids.
        if (v.getId() == phoneStorageLl.getId()) {
            phoneStorageCb.setImageResource(R.mipmap.check_select);
            phoneSdcardCb.setImageResource(R.mipmap.check_normal);
            // The choice is stored in GameResPath before the presenter reloads, so the reload
            // starts only after the new setting is recorded.
            GameResPath.NewInstance().setEXSDCard(false);
            gameResPresenter.changeDefaultStorage();
            // After a change the result becomes -1, the same value the handled key sets.
            resultCode = -1;
            this.setResultCode(resultCode);
            setTip(false);
            gameStorageTip.setText(tip);
        } else if (v.getId() == phoneSdcardLl.getId()) {
            phoneStorageCb.setImageResource(R.mipmap.check_normal);
            phoneSdcardCb.setImageResource(R.mipmap.check_select);
            GameResPath.NewInstance().setEXSDCard(true);
            gameResPresenter.changeDefaultStorage();
            resultCode = -1;
            this.setResultCode(resultCode);
            setTip(true);
            gameStorageTip.setText(tip);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's link to this screen; its callbacks also check
        // isOnDestroy and getMvpView before touching it.
        gameResPresenter.detachView();
    }

    @Override
    public void finish(int cur_1, int cur_2, String des_1, String des_2) {
        // Both rows become visible once figures arrive. cur_1 and des_1 go to the phone row, and
        // cur_2 and des_2 go to the card row, matching the order in which the presenter passes
        // them.
        phoneStorageLl.setVisibility(View.VISIBLE);
        phoneSdcardLl.setVisibility(View.VISIBLE);
        phoneStorageDes.setText(des_1);
        phoneSdcardDes.setText(des_2);
        phoneStorageProgressPb.setProgress(cur_1);
        phoneSdcardProgressPb.setProgress(cur_2);
        // The card row is checked only when the card is both chosen and supported. For example, a
        // stored card choice on a device where isSupportEXSDCard returns false shows phone storage
        // checked, with the phone tip.
        if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard()) {
            phoneStorageCb.setImageResource(R.mipmap.check_normal);
            phoneSdcardCb.setImageResource(R.mipmap.check_select);
            setTip(true);
        } else {
            phoneStorageCb.setImageResource(R.mipmap.check_select);
            phoneSdcardCb.setImageResource(R.mipmap.check_normal);
            setTip(false);

        }
        gameStorageTip.setText(tip);
    }


    /**
     * 显示对话框界面进度
     *
     * @param progress
     * @param msg
     */
    @Override
    public void showDialogProgress(int progress, String msg) {
        // Before showLoadingDialog has run there is no dialog, and the call does nothing.
        // Otherwise it switches the dialog from spinning to a fixed progress value and a new
        // message.
        if (progressDialog != null) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(progress);
            progressDialog.setMessage(msg);
        }
    }

    @Override
    public void showLoadingDialog() {
        // A new dialog is built on every call and replaces the reference. It cannot be dismissed
        // by touch or the back key, so it closes only through cancelLoadingDialog.
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(com.cjj.R.string.app_name);
        progressDialog.setMessage(OrgUtils.getString(R.string.res_coping_tip));
        progressDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        // The reference is null when no loading dialog was ever shown.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }
}

/*
 * Shows a popup window, sized to 87 percent of the screen, with two CommentFragment tabs for one
 * game and an editor dialog for writing a new comment. initData builds both fragments from the
 * launching intent's extras, and the two differ only in their type argument. The editor keeps an
 * unsent draft per gindex through CommentReplyRache: the draft is read when the editor opens and
 * is saved or cleared when the dialog is cancelled. Sending goes through MenuCommPresenter. After
 * a successful send the activity requests flower counts and adds a locally built CommentBean to
 * the first tab, with zero counts if that request fails.
 */
package engine.game.popLayout.comment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import engine.game.popLayout.comment.fragment.CommentFragment;
import engine.game.popLayout.comment.fragment.data.DMyFlower;
import engine.game.popLayout.comment.fragment.data.PopCommConstant;
import engine.game.popLayout.comment.mvp.IMenuCommView;
import engine.game.popLayout.comment.mvp.MenuCommPresenter;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;
import main.opalyer.business.gamedetail.sendcomment.ui.CommentReplyRache;
import main.opalyer.rbrs.utils.KeyboardUtils;

public class PopMenuCommActivity extends AppCompatActivity implements View
        .OnClickListener, IMenuCommView, TabLayout.OnTabSelectedListener {

    /**
     * Chooses the landscape editor layout in initView and is forwarded to both fragments.
     */
    private boolean isLand;
    private TabLayout menuPopCommTl;
    private String[] titles;
    private ViewPager menuPopCommVp;
    private Fragment[] fragments;
    private int gindex;
    private int userId;
    private String gameName;
    private TextView menuPopCommTitleTv;
    private TextView menuPopCommGotoCommentTv;
    private ImageView menuPopCommBack;
    private String messageSave = "";
    private boolean isHaveCache = false;
    private View commView;
    private EditText commentEt;
    private Button cancelBtn;
    private Button sendBtn;
    private MaterialDialog dialog;
    private MenuCommPresenter presenter;
    private MyProgressDialog loadDialog;
    /**
     * True only between a successful send and the next cancel of the editor dialog.
     */
    private boolean isSendSucess = false;
    /**
     * Trimmed text of the last send attempt, reused when building the local CommentBean.
     */
    private String content;
    /**
     * Id returned for the sent comment, kept until the flower-count result arrives.
     */
    private int cid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_pop_comm);
        // Order matters. initData must run before initView, which reads fragments and gameName,
        // and initView must come before initCommentDialog, which adds the inflated commView to the
        // dialog.
        initPresenter();
        setWindowWidth();
        initData();
        initView();
        initCommentDialog();
        initLoadDialog();
    }

    private void initLoadDialog() {
        loadDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        // The back key cancels the spinner, but a touch outside it does not.
        loadDialog.setCancelable(true);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setMessage(this.getString(R.string.operating));
    }

    private void initPresenter() {
        presenter = new MenuCommPresenter();
        presenter.attachView(this);
    }

    private void setWindowWidth() {
        WindowManager.LayoutParams params = getLayoutParams();
        getWindow().setAttributes(params);
    }

    @NonNull
    private WindowManager.LayoutParams getLayoutParams() {
        Display display = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides are truncated to int, e.g. a 1080 by 1920 display gives width 939 and height
        // 1670.
        params.height = (int) (display.getHeight() * 0.87);
        params.width = (int) (display.getWidth() * 0.87);
        return params;
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the fields keep their defaults: false, 0, 0 and a null game name.
        if (bundle != null) {
            isLand = bundle.getBoolean("isLand");
            gindex = bundle.getInt("gindex");
            userId = bundle.getInt("uid");
            gameName = bundle.getString("gname");
        }
        // The two fragments get the same arguments except type, which is COMMON_COMM for index 0
        // and FINE_COMM for index 1. titles follows the same order, so the adapter pairs them by
        // index.
        fragments = new Fragment[2];
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isLand", isLand);
        bundle1.putInt("gindex", gindex);
        bundle1.putInt("type", PopCommConstant.COMMON_COMM);
        bundle1.putInt("uid", userId);
        fragments[0] = new CommentFragment();
        fragments[0].setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isLand", isLand);
        bundle2.putInt("gindex", gindex);
        bundle2.putInt("type", PopCommConstant.FINE_COMM);
        bundle2.putInt("uid", userId);
        fragments[1] = new CommentFragment();
        fragments[1].setArguments(bundle2);
        titles = new String[]{
                this.getString(R.string.org_menu_game_comment),
                this.getString(R.string.org_menu_fine_comment)};
    }

    private void initView() {
        menuPopCommBack = (ImageView) findViewById(R.id.menu_pop_comm_back);
        menuPopCommTitleTv = (TextView) findViewById(R.id.menu_pop_comm_title_tv);
        menuPopCommTl = (TabLayout) findViewById(R.id.menu_pop_comm_tl);
        menuPopCommGotoCommentTv = (TextView) findViewById(R.id.menu_pop_comm_goto_comment_tv);
        menuPopCommVp = (ViewPager) findViewById(R.id.menu_pop_comm_view_page);
        menuPopCommTitleTv.setText(gameName);
        menuPopCommBack.setOnClickListener(this);
        menuPopCommGotoCommentTv.setOnClickListener(this);
        menuPopCommTl.setupWithViewPager(menuPopCommVp);
        // A limit equal to the page count keeps every page retained off screen instead of
        // destroyed when tabs switch.
        menuPopCommVp.setOffscreenPageLimit(fragments.length);
        menuPopCommVp.setAdapter(new CommVpAdapter(getSupportFragmentManager()));
        menuPopCommVp.setCurrentItem(0);

        // The editor is inflated without a parent because initCommentDialog adds it to the dialog
        // as content.
        if (isLand) {
            commView = LayoutInflater.from(this).inflate(R.layout.menu_pop_comm_editor_land, null);
        } else {
            commView = LayoutInflater.from(this).inflate(R.layout.menu_pop_comm_editor, null);
        }
        commentEt = (EditText) commView.findViewById(R.id.pop_comm_editor_et);
        cancelBtn = (Button) commView.findViewById(R.id.pop_comm_editor_cancel_btn);
        sendBtn = (Button) commView.findViewById(R.id.pop_comm_editor_sure_btn);
        cancelBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        menuPopCommTl.addOnTabSelectedListener(this);
    }

    private void initCommentDialog() {
        dialog = new MaterialDialog.Builder(this).build();
        dialog.setCancelable(true);
        dialog.addContentView(commView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        // The dialog gets the same 87 percent sizing as the activity window.
        WindowManager.LayoutParams params = getLayoutParams();
        dialog.getWindow().setAttributes(params);
        //设置窗口动画
        dialog.getWindow().setWindowAnimations(R.style.popMenuAnim);
        //缓存回复内容类
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Runs on every cancel: the cancel button, back, a touch outside, and the cancel in
            // getReplyResult.
            @Override
            public void onCancel(DialogInterface dialog) {
                // After a successful send, the next cancel clears the cache and resets
                // isSendSucess, so later drafts are saved again.
                if (!isSendSucess) {
                    String string = commentEt.getText().toString();
                    // MakerDir is called before each read or write of the draft cache.
                    CommentReplyRache.MakerDir();
                    // An emptied editor removes any old draft instead of saving an empty one.
                    if (TextUtils.isEmpty(string)) {
                        CommentReplyRache.ClearstateCache(gindex, "");
                    } else {
                        CommentReplyRache.WriteCommInfo(gindex, "", string);
                    }
                } else {
                    CommentReplyRache.ClearstateCache(gindex, "");
                    isSendSucess = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in initPresenter.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_pop_comm_back:
                finish();
                break;
            case R.id.menu_pop_comm_goto_comment_tv:
                CommentReplyRache.MakerDir();
                // Loads the saved draft for this game into the editor before showing it. The empty
                // second argument matches the one used when the cancel listener saves.
                messageSave = CommentReplyRache.ReadCommInfo(gindex, "");
                if (!TextUtils.isEmpty(messageSave)) {
                    isHaveCache = true;
                }
                commentEt.setText(messageSave);
                dialog.show();
                break;
            case R.id.pop_comm_editor_cancel_btn:
                dialog.cancel();
                break;
            case R.id.pop_comm_editor_sure_btn:
                sendComment();
                break;
        }
    }

    private void sendComment() {
        content = commentEt.getText().toString().trim();
        // Text shorter than 7 characters after trimming is rejected with only a toast, e.g. "
        // hello " trims to "hello", which has length 5.
        if (null != content && content.length() < 7) {
            OrgToast.show(this, this.getString(R.string.comment_short));
        } else {
            showLoadingDialog();
            presenter.getReplyResult(gindex, "", content, MyApplication.userData.login.device);
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadDialog.isShowing()) {
            loadDialog.cancel();
        }
    }

    @Override
    public void getReplyResult(SendCommentBean sendCommentBean) {
        // Must be set before dialog.cancel so that the cancel listener clears the draft instead of
        // saving the text that was just sent.
        isSendSucess = true;
        cancelLoadingDialog();
        dialog.cancel();
        showMsg(PopMenuCommActivity.this.getString(R.string.send_comment_success));
        // cid and content stay in fields because onGetMyFlowerSuccess and onGetMyFlowerFail read
        // them when building the new list entry.
        cid = sendCommentBean.cid;
        presenter.getMyFlower(gindex);
    }

    @Override
    public void getReplyResultFail(String errorString) {
        // The editor stays open with its text so the user can try again; showMsg also closes the
        // loading dialog.
        showMsg(errorString);
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
        // Every message path closes the loading dialog. The isShowing check makes a second cancel,
        // as in getReplyResult, do nothing.
        cancelLoadingDialog();
    }

    @Override
    public void onGetMyFlowerSuccess(DMyFlower dMyFlower) {
        // The timestamp is in whole seconds, e.g. 12,345 ms becomes 12.
        long currentTimeMillis = System.currentTimeMillis();
        // Index 1 holds the game badge image and index 0 the system one; a missing badge leaves
        // its slot null.
        String[] pendantImage = new String[2];
        if (MyApplication.userData.login.adornBadge.game != null) {
            pendantImage[1] = MyApplication.userData.login.adornBadge.game.bigPic;
        }
        if (MyApplication.userData.login.adornBadge.system != null) {
            pendantImage[0] = MyApplication.userData.login.adornBadge.system.bigPic;
        }
        CommentBean commentBean = new CommentBean(cid, gindex, currentTimeMillis / 1000,
                dMyFlower.getFreshFlowerNum(), content,
                MyApplication.userData.login.device, MyApplication.userData.login.facePath,
                dMyFlower.getWildFlowerNum(), pendantImage,
                "", MyApplication.userData.login.pendantImage, MyApplication.userData
                .login.tatolmoney);
        KeyboardUtils.hideSoftInput(this, commentEt);
        CommentFragment commentFragment = (CommentFragment) fragments[0];
        // The new comment always goes to fragments[0], the common-comment tab, whichever tab is
        // showing.
        commentFragment.adapter.addData(commentBean);
    }


    @Override
    public void onGetMyFlowerFail() {
        String[] pendantImage = new String[2];
        if (MyApplication.userData.login.adornBadge.game != null) {
            pendantImage[1] = MyApplication.userData.login.adornBadge.game.bigPic;
        }
        if (MyApplication.userData.login.adornBadge.system != null) {
            pendantImage[0] = MyApplication.userData.login.adornBadge.system.bigPic;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Same entry as in onGetMyFlowerSuccess, but with both flower counts set to 0.
        CommentBean commentBean = new CommentBean(cid, gindex, currentTimeMillis / 1000,
                0, content,
                MyApplication.userData.login.device, MyApplication.userData.login.facePath,
                0, pendantImage,
                "", MyApplication.userData.login.pendantImage, MyApplication.userData
                .login.tatolmoney);
        KeyboardUtils.hideSoftInput(this, commentEt);
        CommentFragment commentFragment = (CommentFragment) fragments[0];
        commentFragment.adapter.addData(commentBean);
    }


    /**
     * Serves the prebuilt fragments and titles by position, so both arrays must keep the same
     * length.
     */
    class CommVpAdapter extends FragmentPagerAdapter {
        public CommVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Reports the tab title as a click event. Any exception is only printed, so tracking
            // cannot break tab switching.
            OrgSensors.appClick(this, String.valueOf(menuPopCommTl.getId()),
                    menuPopCommTl.getClass().getName(), titles[tab.getPosition()],
                    this.getClass().getName(),
                    menuPopCommTl.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try {
            // Reselecting a tab is reported the same way as selecting it.
            OrgSensors.appClick(this, String.valueOf(menuPopCommTl.getId()),
                    menuPopCommTl.getClass().getName(), titles[tab.getPosition()],
                    this.getClass().getName(),
                    menuPopCommTl.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The check keeps the spinner from being shown again while it is already up.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }
}

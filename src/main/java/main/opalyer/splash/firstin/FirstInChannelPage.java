/*
 * Lets a new user pick tags from the WomenUserBean passed in under the extra key girl_lable, then
 * sends the picks to the SplashPresenter before moving to MainActive. onCreate builds the handler
 * and calls init, which either leaves at once when no bean is present or prepares the dialog, then
 * findview, then setListener. Taps on grid items toggle each tag's choose flag in the shared list.
 * Finish turns the chosen tags into a JSON array string for getChannelSet, and the presenter's
 * onChannelCustFinish callback opens the main screen with the bean attached; Skip opens it without
 * the bean.
 */
package main.opalyer.splash.firstin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.MainActive;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.homepager.advertising.data.DAdvSummary;
import main.opalyer.homepager.advertising.mvp.HomeAdvPresenter;
import main.opalyer.splash.ISplashView;
import main.opalyer.splash.SplashPresenter;
import main.opalyer.splash.firstin.data.GirlLableBean;

import org.json.JSONArray;

/**
 * 新手渠道选择界面
 */

public class FirstInChannelPage extends BaseAppCpmpatActivity implements ISplashView {

    private TextView txtJump;//跳过
    public ProgressDialog progressDialog;
    private SplashPresenter mPresenter;
    private RecyclerView rvChoose;
    private GirlLableBean.WomenUserBean womenUserBean;
    private FirstInChannelAdapter firstInChannelAdapter;
    private TextView txtFinish;
    private Handler handler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgentData.onEvent(this, OrgUtils.getString(R.string.new_comer));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setContentView(R.layout.activity_choose_tid);
        setTitle(OrgUtils.getString(this, R.string.new_comer));
        // Created before init because init may call intentToMain straight away, and that posts to
        // this handler.
        this.handler = new Handler(getMainLooper());
        init();
    }

    @Override
    protected void findview() {
        mPresenter = new SplashPresenter();
        mPresenter.attachView(this);
       txtJump= (TextView) findViewById(R.id.jump_txt);
        txtFinish= (TextView) findViewById(R.id.finish_txt);
        rvChoose= (RecyclerView) findViewById(R.id.tid_rv);
        rvChoose.setLayoutManager(new GridLayoutManager(this,2));
        // Needs womenUserBean to be set already, which is why init calls this only after reading
        // the extra.
        firstInChannelAdapter=new FirstInChannelAdapter(this,womenUserBean.getTagInfo());
        firstInChannelAdapter.setCallBackEvent(new FirstInChannelAdapter.CallBackEvent() {
            @Override
            public void chooseTid(int position) {
                // Flips the flag on the same list object the adapter holds, then redraws every row
                // so the new colors take effect.
                womenUserBean.getTagInfo().get(position).setChoose(!womenUserBean.getTagInfo().get(position).isChoose());
                firstInChannelAdapter.notifyDataSetChanged();
            }
        });
        rvChoose.setAdapter(firstInChannelAdapter);
    }

    @Override
    protected void setListener() {
        txtJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToMain(1);
            }
        });
        txtFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mTid=getMytidList();
                // Nothing chosen gives an empty string, so the user is asked to pick and no
                // request is sent.
                if(TextUtils.isEmpty(mTid)){
                    showMsg(OrgUtils.getString(R.string.chooseoneless2));
                }else {
                    // onChannelCustFinish leads to intentToMain, which is where this dialog gets
                    // cancelled.
                    showLoadingDialog();
                    mPresenter.getChannelSet(mTid);
                }

            }
        });
    }

    @Override
    protected void init() {

        if(getIntent()!=null){
            womenUserBean= getIntent().getParcelableExtra("girl_lable");
        }
        if(womenUserBean==null){
            intentToMain(1);
        }else {
            initProgressDialog();
            findview();
            setListener();
        }
    }

    private void initProgressDialog(){
        progressDialog=new ProgressDialog(this, R.style.App_Progress_dialog_Theme);          //加载进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.web_loading));
        progressDialog.setIndeterminate(false);
        // Back and outside touches cannot close it, so only cancelLoadingDialog dismisses it while
        // the request runs.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void clickEvent(int v) {
    }

    @Override
    public void startAdv(DAdvSummary WholeDAdvSummary, HomeAdvPresenter HomeAdvPresenter) {

    }

    @Override
    public void showWebGuidance() {

    }

    @Override
    public void showLoadingDialog() {
        if(progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if(progressDialog!=null){
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String errMsg) {
        OrgToast.show(this,errMsg);
    }

    @Override
    public void onChannelCustFinish() {
        intentToMain(2);
    }

    /**
     * 获得渠道选择列表
     */
    private String getMytidList() {
        if (womenUserBean == null || womenUserBean.getTagInfo() == null) {
            return "";
        }
        JSONArray tidList = new JSONArray();
        for (int i = 0; i < womenUserBean.getTagInfo().size(); i++) {
            try {
                if (womenUserBean.getTagInfo().get(i).isChoose()) {
                    // Each tid is stored as a string; with tids 3 and 7 chosen the result is
                    // ["3","7"].
                    tidList.put("" + womenUserBean.getTagInfo().get(i).getTid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A list with nothing chosen returns the empty string rather than "[]", which the Finish
        // check depends on.
        if (tidList.length() == 0) {
            return "";
        } else {
            return tidList.toString();
        }
    }

    @Override
    public void startBox(GirlLableBean.MaleUserBean girlLableBean) {

    }

    public void intentToMain(int type){
        if(type==1){
            ActivityControl.startNormalActivity(this, MainActive.class,null);
        }else {
            Bundle mBundle=new Bundle();
            // Any type other than 1 forwards the bean to MainActive under the same girl_lable key.
            mBundle.putParcelable("girl_lable",womenUserBean);
            ActivityControl.startNormalActivity(this, MainActive.class,mBundle);
        }

        // The dialog is cancelled and this page finished 100 ms after MainActive is started, on
        // the main looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                finish();
            }
        },100);

    }

    @Override
    public void startPlayMovie(GirlLableBean video) {

    }
}

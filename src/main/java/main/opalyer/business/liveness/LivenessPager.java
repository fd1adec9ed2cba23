/*
 * Runs the sign-in and liveness reward screen: it asks the presenter for data, and the presenter
 * answers through the ILivenessView callbacks, which pass each result to the adapter. On first
 * load the calls are chained: sign-in info, then the sign-in game list, then refreshPager fires
 * four independent requests for tasks, value, config and orange balance. Shared fields carry
 * context across asynchronous replies: taskPosition and cheskType for reward claims, the sign-in
 * message for the success dialog, and the page counter for the history dialog. A Timer ticks once
 * a second and posts to the main thread to count down free-play time on the sign-in row.
 */
package main.opalyer.business.liveness;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.business.liveness.adapter.LivenessAdapter;
import main.opalyer.business.liveness.data.ExchangeRecordInfo;
import main.opalyer.business.liveness.data.LivenessConfig;
import main.opalyer.business.liveness.data.LivenessReward;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.data.LivenessValueBean;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.business.liveness.data.SignInfoBean;
import main.opalyer.business.liveness.data.SignInfoGameList;
import main.opalyer.business.liveness.mvp.ILivenessView;
import main.opalyer.business.liveness.mvp.LivenessPresenter;
import main.opalyer.business.liveness.popwindow.ExchangePopDIalog;
import main.opalyer.business.liveness.popwindow.HistoryDialog;
import main.opalyer.business.liveness.popwindow.PopLivenessReward;
import main.opalyer.business.liveness.popwindow.PopOpenChest;
import main.opalyer.business.liveness.popwindow.SignSucessDialog;
import main.opalyer.rbrs.utils.SizeUtils;

public class LivenessPager extends BaseBusinessActivity implements ILivenessView{

    private RecyclerView mLivenessRv;
    public MyProgressDialog progressDialog;

    private LivenessAdapter mAdapter;
    private SignInfoGameList signInfoGameList;
    private LivenessPresenter mPresenter;

    /**
     * Index of the row whose reward was requested, read back in onGetLivenessReward to find the
     * task or chest entry.
     */
    private int taskPosition;
    /**
     * Reward kind for the pending claim: 0 is a liveness task, 1 a day chest, any other value a
     * week chest. It is set together with taskPosition before the request is sent.
     */
    private int cheskType;

    public LinearLayout loadView;

    /**
     * Latest sign-in info from onGetSignInfoSucess; onSignInFinish reads its message and count
     * when a sign-in succeeds.
     */
    private SignInfoBean signInfoBean;
    ExchangeRecordInfo exchangeRecordInfo ;
    HistoryDialog historyDialog ;
    /**
     * Next history page to request; showHistoty resets it to 1 and each received page adds 1.
     */
    private int pageExchange =1;

    /**
     * Copied from the sign-in info on a successful sign-in and consumed by shopSignSucessDialog
     * after the game list reloads; clearing it there keeps later reloads from showing the dialog
     * again.
     */
    String msgSucessInfo = "";
    int countSucessInfo =0;
    /**
     * Set while a history page request is in flight, so scrolling in the history dialog cannot
     * start a second overlapping request.
     */
    boolean isLoading = false;

    /**
     * Bound to the main looper so the Timer thread can hand its UI updates to the main thread.
     */
    private Handler handlerTime ;
    /**
     * Runs MyCountDownTask once the game list first arrives; onDestroy cancels it.
     */
    private Timer timer;

    /**
     * Returns true when there is no adapter yet; presenter callbacks use it to drop results they
     * cannot show.
     */
    private boolean checkAdapter(){
        return mAdapter == null;
    }

    /**
     * Plays the exit slide after finishing, matching the enter transition set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    /**
     * The layout is inflated into the base activity's fill container. The presenter is attached
     * before getSignInfo(true) so that its replies reach this view. The timer is only scheduled
     * later, when the game list callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(OrgUtils.getString(R.string.liveness_reward));
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_liveness_pager, fill);

        mLivenessRv = (RecyclerView)contentView.findViewById(R.id.liveness_recycler);
        loadView = (LinearLayout)contentView.findViewById(R.id.org_girl_loading_layout);
        setLoadAnimation();

        mPresenter = new LivenessPresenter();
        mPresenter.attachView(this);
        mPresenter.getSignInfo(true);


        initProgressDialog();
        init();

        handlerTime = new Handler(Looper.getMainLooper());
        timer = new Timer();
    }

    /**
     * The adapter must exist before setItemListener, which registers its callbacks on mAdapter.
     */
    @Override
    protected void init() {
        super.init();
        initAdapter();
        setItemListener();
    }

    /**
     * Cancels only when the dialog is showing, so repeated calls from several callbacks are
     * harmless.
     */
    @Override
    public void cancelLoadingDialog() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    /**
     * Shows only when not already visible, so back-to-back requests do not stack dialogs.
     */
    @Override
    public void showLoadingDialog() {
        if(progressDialog!=null&&progressDialog.isShowing()==false){
            progressDialog.show();
        }
    }

    @Override
    public void showMsg(String message) {
        OrgToast.show(this,message);
    }

    /**
     * Besides wiring the list, a touch listener dismisses the adapter's drop-down menu as soon as
     * the user drags the list. It returns false so that the RecyclerView still handles the scroll.
     */
    private void initAdapter(){
        mAdapter = new LivenessAdapter(this,mLivenessRv);
        mLivenessRv.setLayoutManager(new MyLinearLayoutManager(this));
        mLivenessRv.setAdapter(mAdapter);


        mLivenessRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        if(mAdapter.mDropPopMenu!=null&&mAdapter.mDropPopMenu.isShowing()){
                            mAdapter.mDropPopMenu.cancel();
                        }
                        break;
                }
                return false;
            }
        });

    }

    /**
     * The back key can dismiss the loading dialog, but a touch outside it cannot.
     */
    private void initProgressDialog(){
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.loading_text));
    }

    /**
     * Type 0 shows the daily liveness prompt and any other type the weekly one; the positive
     * button only closes the dialog.
     */
    private void popPrompt(int type){
        String message;
        if(type==0){
            message = OrgUtils.getString(R.string.liveness_day_prompt);
        }else {
            message = OrgUtils.getString(R.string.liveness_week_prompt);
        }

        new MaterialDialog.Builder(this)
                .title(R.string.dub_pop_title)
                .titleGravity(GravityEnum.CENTER)
                .content(message)
                .positiveText(R.string.sure)
                .positiveColor(OrgUtils.getColor(R.color.black))
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    private void setItemListener(){
        mAdapter.setOnItemClickEvent(new LivenessAdapter.OnItemClickEvent() {
            @Override
            public void clickGame(int position) {
                // Checks that the position is within the game list first. Sign values 1 and 3 ask
                // for confirmation before unlocking a free game, value 2 opens the game page, and
                // other values do nothing.
                try{
                       if(signInfoGameList==null||signInfoGameList.getGameList()==null||signInfoGameList.getGameList().size()<=position){
                           return;
                       }
                    final SignInfoGameList.GameListBean gameListBean = signInfoGameList.getGameList().get(position);
                       if(gameListBean.getSign()==1||gameListBean.getSign()==3){
                           // The placeholders "unit" and "score" in the template are replaced with
                           // the game's limit time and integral lock; for example, 3 and 50 would
                           // turn "unit" into "3" and "score" into "50".
                           String content = OrgUtils.getString(R.string.sinin_free_content)
                                   .replace("unit", ""+gameListBean.getLimitTime())
                                   .replace("score",""+gameListBean.getIntegralLock());

                           final ExchangePopDIalog exchangePopDIalog = new ExchangePopDIalog(LivenessPager.this,OrgUtils.getString(R.string.dub_pop_title),
                                   content,OrgUtils.getString(R.string.cancel),OrgUtils.getString(R.string.sinin_free),null);
                           exchangePopDIalog.setCallBackEvent(new ExchangePopDIalog.CallBackEvent() {
                               @Override
                               public void chooseLeft() {
                                   exchangePopDIalog.cancelDialog();
                               }

                               @Override
                               public void chooseRight() {
                                   // The loading dialog shown here is closed again by
                                   // onStartFreeGameFinish.
                                   exchangePopDIalog.cancelDialog();
                                   if(mPresenter!=null) {
                                       showLoadingDialog();
                                       mPresenter.toStartFreeGame(gameListBean.getGindex(),
                                               gameListBean.getMark(),gameListBean.getIntegralLock(),gameListBean.getLimitTime());
                                   }
                               }
                           });
                           exchangePopDIalog.ShowDialog();
                       }else if(gameListBean.getSign()==2){
                           intentGame(position);
                       }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void intentGame(int position) {
                try{
                    if(signInfoGameList==null||signInfoGameList.getGameList()==null||signInfoGameList.getGameList().size()<=position){
                        return;
                    }
                    Intent intent = new Intent(LivenessPager.this, DetailRevisionNewPager.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("gindex", signInfoGameList.getGameList().get(position).getGindex()+"");
                    bundle.putString("gName", signInfoGameList.getGameList().get(position).getGname());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void toShinIn() {
                showLoadingDialog();
                if(mPresenter!=null) {
                    mPresenter.toSignIn();
                }
            }

            @Override
            public void showHistoty() {
                showLoadingDialog();
                if(mPresenter!=null) {

                    isLoading = true;
                    pageExchange = 1;
                    mPresenter.exchangeGameList(pageExchange, true);
                }
            }

            @Override
            public void shopHelp() {
                GameDetailDialog gameDetailDialog = new GameDetailDialog(LivenessPager.this,OrgUtils.getString(R.string.sinin_rule),
                        OrgUtils.getString(R.string.sinin_rule_info),"",false);
                gameDetailDialog.ShowDialog();
            }

            @Override
            public void popTips(int type) {
                popPrompt(type);
            }

            @Override
            public void receiveReward(int position, int type, int id) {

                taskPosition = position;
                cheskType = type;

                requestData(TYPE_LIVENESS_REWARD,id);
            }
        });
    }

    @Override
    public void onSignInFinish(DResult dResult) {
        if(dResult!=null&&dResult.isSuccess()){
            msgSucessInfo = signInfoBean.getMsg();
            countSucessInfo = signInfoBean.getCount();
            mPresenter.getSignInfo(false);
        }else {
            cancelLoadingDialog();
            String message = OrgUtils.getString(R.string.net_error);
            if(dResult!=null){
                message = dResult.getMsg();
            }
            showMsg(message);
        }
    }


    @Override
    public void onGetSignInfoSucess(SignInfoBean signInfoBean, boolean isFirstLoad) {

        this.signInfoBean = signInfoBean;
        if(isFirstLoad){
            if(signInfoBean!=null){
                if(mAdapter!=null) {
                    mAdapter.setSignInfoBean(signInfoBean);
                }
                mPresenter.getSignInfoGameList(isFirstLoad);
            }else {
                refreshPager();
            }
        }else {
            if(mAdapter!=null) {
                mAdapter.setSignInfoBean(signInfoBean);
            }
            mPresenter.getSignInfoGameList(isFirstLoad);
        }
    }

    @Override
    public void onGetSignInfoGameListSucess(SignInfoGameList signInfoGameList, boolean isFirstLoad) {
        this.signInfoGameList = signInfoGameList;
        if(isFirstLoad){
            if(mAdapter!=null) {
                mAdapter.setSignInfoGameList(signInfoGameList);
            }
            refreshPager();
            if(signInfoGameList!=null){
                MyCountDownTask freeTime = new MyCountDownTask();
                timer.schedule(freeTime,0,1000);
            }
        }else {
            if(mAdapter!=null) {
                mAdapter.setSignInfoGameList(signInfoGameList);
            }
            shopSignSucessDialog();
        }

    }

    @Override
    public void onGetLivenessTask(List<LivenessTaskBean> livenessTaskBeans) {
        loadView.setVisibility(View.GONE);
        mAdapter.setTaskBeanList(livenessTaskBeans);
    }

    @Override
    public void onGetLivenessConfig(LivenessConfig livenessConfig) {
        if(checkAdapter()){
            return;
        }
        mAdapter.setLivenessConfig(livenessConfig);
    }

    @Override
    public void onGetLivenessValue(LivenessValueBean livenessValueBean) {

        if(checkAdapter()){
            return;
        }
        mAdapter.setValueBean(livenessValueBean);
    }

    @Override
    public void onGetCurrentOrange(OrangeBean orangeBean) {
        if(checkAdapter()){
            return;
        }
        mAdapter.setOrangeBean(orangeBean);
    }

    @Override
    public void onGetLivenessReward(LivenessReward livenessReward) {

        if(checkAdapter()){
            return;
        }

        if(cheskType==0){
            new PopLivenessReward(this,livenessReward).showDialog();
            if(taskPosition<mAdapter.getLivenessTask().size()) {
                mAdapter.getLivenessTask().get(taskPosition).unclaimed = 1;
            }
            LivenessValueBean livenessValueBean = mAdapter.getValueBean();
            if(livenessValueBean==null){
                return;
            }
            LivenessConfig livenessConfig = mAdapter.getLivenessConfig();
            if(livenessConfig.weekConfig==null){
                return;
            }
            try {
                livenessValueBean.today = livenessValueBean.today + livenessReward.active;
                if (livenessValueBean.week + livenessReward.active > livenessConfig.weekConfig.weekValue) {
                    livenessValueBean.week = livenessConfig.weekConfig.weekValue;
                } else {
                    livenessValueBean.week = livenessValueBean.week + livenessReward.active;
                }
                mAdapter.notifyDataSetChanged();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else {
            // Chest rewards mark the day or week chest entry claimed. The chest popup is skipped
            // once the presenter reports it has been destroyed.
            LivenessTaskBean taskBean;
            if(cheskType == 1) {
                taskBean = mAdapter.getDayChestTask().get(taskPosition);
            }else {
                taskBean = mAdapter.getWeekChestTask().get(taskPosition);
            }
            // A reward that includes oranges triggers a refresh of the current orange balance.
            if(livenessReward.orange!=0){
                requestData(TYPE_GET_CURRRNT_ORANGE,0);
            }
            taskBean.unclaimed =1;
            mAdapter.notifyDataSetChanged();
            if(!mPresenter.isOnDestroy()){
                new PopOpenChest(this,taskPosition,livenessReward).showDialog();
            }
        }
    }

    @Override
    public void onStartFreeGameFinish(DResult dResult) {
        cancelLoadingDialog();
        if(dResult!=null&&dResult.getStatus()==1){
            if(mPresenter!=null){
                mPresenter.getSignInfoGameList(false);
            }
            showMsg(OrgUtils.getString(R.string.free_sucess));
        }else if(dResult!=null&&dResult.getStatus()==10008&&!TextUtils.isEmpty(dResult.getMsg())){
            GameDetailDialog gameDetailDialog = new GameDetailDialog(LivenessPager.this,OrgUtils.getString(R.string.wmod_dialog_title_prompt),
                    dResult.getMsg(),"",false);
            gameDetailDialog.ShowDialog();
        }else {
            String message = OrgUtils.getString(R.string.net_error);
            if(dResult!=null){
                message = dResult.getMsg();
            }
            showMsg(message);
        }
    }


    public void onExchanegeGameListFinish(ExchangeRecordInfo exchangeRecordInfo,final boolean isFirstLoading){
        // The parameter shadows the field, so the stored records are reached through this. An
        // empty record holder is created first so that appending has a list to extend. Page 1
        // replaces the stored records and later pages append to them.
        cancelLoadingDialog();
        isLoading = false;

        if(this.exchangeRecordInfo ==null||this.exchangeRecordInfo.getMyRecord()==null){
            ArrayList<ExchangeRecordInfo.MyRecordBean> list = new ArrayList<ExchangeRecordInfo.MyRecordBean>();
            this.exchangeRecordInfo = new ExchangeRecordInfo();
            this.exchangeRecordInfo.setMyRecord(list);
            this.exchangeRecordInfo.setCount(0);
        }

        if(pageExchange==1){
            this.exchangeRecordInfo = exchangeRecordInfo;
        }else {
            List<ExchangeRecordInfo.MyRecordBean> list = this.exchangeRecordInfo.getMyRecord();
            list.addAll(exchangeRecordInfo.getMyRecord());
            this.exchangeRecordInfo.setMyRecord(list);
        }
        pageExchange = pageExchange+1;

        // The first page builds the history dialog and its load-more callback; later pages only
        // ask the open dialog to refresh its list.
        if(isFirstLoading) {
            historyDialog = new HistoryDialog(this, OrgUtils.getString(R.string.sinin_history),
                    this.exchangeRecordInfo.getMyRecord());
            historyDialog.setCallBackEvent(new HistoryDialog.CallBackEventMain() {
                @Override
                public void loadMore(ProgressBar progressBar, TextView textView, LinearLayout loadview) {

                    // With a total count of 25, having 25 records loaded hides the loader and
                    // collapses it to zero height, while 20 loaded keeps it visible and requests
                    // the next page.
                    if (LivenessPager.this.exchangeRecordInfo.getCount() <= LivenessPager.this.exchangeRecordInfo.getMyRecord().size()) {
                        progressBar.setVisibility(View.GONE);
                        loadview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(LivenessPager.this, 0)));
                        loadview.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        loadview.setVisibility(View.VISIBLE);
                        if (!isLoading) {
                            isLoading = true;
                            mPresenter.exchangeGameList(pageExchange, false);
                        }
                    }
                }
            });
            historyDialog.ShowDialog();
        }else {
            if(historyDialog!=null) {
                historyDialog.setMessage();
            }
        }

    }

    /**
     * The dialog gets tip style 2 when the sign-in count is 3 or 6 and style 1 otherwise. The
     * pending message is then cleared so the dialog appears once per sign-in.
     */
    public void shopSignSucessDialog(){
        cancelLoadingDialog();
        String title = "";
        if(!TextUtils.isEmpty(msgSucessInfo)){
            int tips = 1;
            if(countSucessInfo==3||countSucessInfo==6){
                tips = 2;
            }
            SignSucessDialog signSucessDialog = new SignSucessDialog(this,title,msgSucessInfo,tips);
            signSucessDialog.ShowDialog();
            msgSucessInfo = "";
        }
    }

    /**
     * Fires four requests without waiting; each reply arrives through its own callback, and this
     * code fixes no order among them.
     */
    public void refreshPager(){
        if(mPresenter==null){
            return;
        }
        requestData(TYPE_LIVENESS_TASK,0);
        requestData(TYPE_LIVENESS_VALUE,0);
        requestData(TYPE_LIVENESS_CONFIG,0);
        requestData(TYPE_GET_CURRRNT_ORANGE,0);
    }

    /**
     * These values are the keys switched on in requestData.
     */
    private final static int TYPE_LIVENESS_TASK =0;
    private final static int TYPE_LIVENESS_REWARD =1;
    private final static int TYPE_LIVENESS_VALUE = 2;
    private final static int TYPE_LIVENESS_CONFIG = 3;
    private final static int TYPE_GET_CURRRNT_ORANGE = 4;
    private void requestData(int type,int id){
        if(mPresenter==null){
            return;
        }
        switch (type){
            case TYPE_LIVENESS_TASK:
                mPresenter.getLivenessTask();
                break;
            case TYPE_LIVENESS_REWARD:
                mPresenter.getLivenessReward(id);
                break;
            case TYPE_LIVENESS_VALUE:
                mPresenter.getLivenessValue();
                break;
            case TYPE_LIVENESS_CONFIG:
                mPresenter.getLivenessConfig();
                break;
            case TYPE_GET_CURRRNT_ORANGE:
                 mPresenter.getCurrentOrange();
                break;
        }

    }

    /**
     * Swaps the loading view's default spinner for the custom animated drawable.
     */
    private void setLoadAnimation(){
        ProgressBar progressBar = (ProgressBar)loadView.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this,R.drawable.org_girl_loading) );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.detachView();
        }
        cancelTimer();
    }

    public void cancelTimer(){
        if(timer!=null){
            timer.cancel();
        }
    }

    /**
     * Runs on the Timer thread each second and posts the work to the main handler, because views
     * may only be touched on the main thread.
     */
    class MyCountDownTask extends TimerTask {

        @Override
        public void run() {
            if(handlerTime==null){
                return;
            }
            handlerTime.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(mLivenessRv!=null){
                        try{
                            // Only the first child of the list is checked, so the countdown
                            // updates only while the sign-in holder is the top visible row.
                            View view = mLivenessRv.getChildAt(0);
                            if(view!=null){
                                RecyclerView.ViewHolder  viewHolder =  mLivenessRv.getChildViewHolder(view);
                                if(viewHolder instanceof LivenessAdapter.SignInHolder){
                                      // The holder's text and image arrays are indexed by game
                                      // position, so each game needs a matching slot; any index or
                                      // null error is caught below and skips that tick.
                                      for(int i=0;i<signInfoGameList.getGameList().size();i++){
                                          long expireTime =  signInfoGameList.getGameList().get(i).getExpireTime();

                                          // Only games in sign state 2 count down. Each tick
                                          // subtracts 1 from the stored expire time, so a value of
                                          // 2 shows the remaining time for 1 after the next tick.
                                          // At 0 or below, the row switches to the ended text,
                                          // colours and icon.
                                          if(signInfoGameList.getGameList().get(i).getSign()==2) {
                                              if (expireTime > 0) {
                                                  signInfoGameList.getGameList().get(i).setExpireTime(expireTime - 1);
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtFreeTime[i].setText(LivenessConstant.getSurplusTime(signInfoGameList.getGameList().get(i).getExpireTime()));
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtContent[i].setText(OrgUtils.getString(R.string.sinin_free_canplay));
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtContent[i].setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtFreeTime[i].setBackgroundResource(R.drawable.xml_backcircle_f66f0c_4dp_rignt);
                                                  ((LivenessAdapter.SignInHolder) viewHolder).imgFreeTime[i].setImageResource(R.mipmap.livenessstar);
                                              } else {
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtFreeTime[i].setText(OrgUtils.getString(R.string.end_paly));
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtFreeTime[i].setBackgroundResource(R.drawable.xml_backcircle_b0b5c3_4dp);
                                                  ((LivenessAdapter.SignInHolder) viewHolder).imgFreeTime[i].setImageResource(R.mipmap.livenessend);
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtContent[i].setText(OrgUtils.getString(R.string.shop_sendflower_juan_overdue));
                                                  ((LivenessAdapter.SignInHolder) viewHolder).txtContent[i].setTextColor(OrgUtils.getColor(R.color.color_9597A8));
                                              }
                                          }
                                      }
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                }
            },0);
        }
    }
}

/*
 * Shows the download queue in a RecyclerView with an edit mode for selecting and deleting queued
 * games. Loading and deletion go through DownningPersenter, which calls back through the
 * IDownQueueView methods here. onCreate runs init, findview, setListener and firstLoad in that
 * order, because setListener wires up the adapter and views that the first two create. The title
 * bar's right button toggles edit mode and the bottom manager bar; an idle scroll asks the
 * presenter to load the visible range. Selection changes update the delete button through
 * resetDeleteCount, and deletion progress appears in a dialog that cannot be dismissed.
 */
package main.opalyer.business.downningQueue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downningQueue.adapter.DownningQueueAdapter;
import main.opalyer.business.downningQueue.mvp.DownningPersenter;
import main.opalyer.business.downningQueue.mvp.IDownQueueView;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

/**
 * @function 下载队列
 */

public class DownningQueueActivity extends BaseBusinessActivity implements IDownQueueView
{
    /**
     * Created in init, so it is null before that, which is why most handlers check it first.
     */
    private DownningQueueAdapter       downningQueueAdapter;
    /**
     * A single dialog that shows both loading and deletion progress; it is configured in init.
     */
    private MyProgressDialog           progressDialog;
    @BindView(R.id.delete_tc)  TextView       deleteTc;
    @BindView(R.id.empty_tv)  TextView       emptyTv;
    @BindView(R.id.empty_ll)  LinearLayout         emptyLl;
    @BindView(R.id.my_game_d_rv)RecyclerView myGameDRv;
    @BindView(R.id.select_all_tv) TextView selectAllTv;
    @BindView(R.id.manager_ll) LinearLayout managerLl;
    /**
     * Created with the activity, attached to this view in onCreate and detached in onDestroy.
     */
    private DownningPersenter downningPersenter=new DownningPersenter();


    @Override
    public void cancelLoadingDialog()
    {
        // Cancels only a dialog that is showing, so calling this when nothing is shown does
        // nothing.
        if (progressDialog!=null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.cancel();
            }
        }
    }


    @Override
    protected void clickEvent(int v)
    {
        super.clickEvent(v);
        // rightFun comes from the base activity and is set up in setListener. changeSelect flips
        // the adapter's edit flag, and the branch below then reflects the new state.
        if (v==rightFun.getId())
        {
            if (downningQueueAdapter != null)
            {
                downningQueueAdapter.changeSelect();

                // Both branches clear the selection, so choices never carry over between modes.
                // Leaving edit mode also resets the delete label, disables it and hides the
                // manager bar.
                if (downningQueueAdapter.isEdit)
                {
                    rightFun.setText(OrgUtils.getString(this,R.string.cancel));
                    selectAllTv.setEnabled(true);
                    downningQueueAdapter.setSelectAllFalse();
                    downningQueueAdapter.notifyDataSetChanged();
                    selectAllTv.setText(OrgUtils.getString(this,R.string.select_all));
                    managerLl.setVisibility(View.VISIBLE);
                }
                else
                {
                    rightFun.setText(OrgUtils.getString(this,R.string.edit_text));
                    selectAllTv.setEnabled(false);
                    downningQueueAdapter.setSelectAllFalse();
                    downningQueueAdapter.notifyDataSetChanged();
                    deleteTc.setText(OrgUtils.getString(this,R.string.delete_s));
                    deleteTc.setEnabled(false);
                    managerLl.setVisibility(View.GONE);
                }
            }
        }
        else if (v==R.id.delete_tc)
        {
            if (downningPersenter!=null)
            {
                List<String> pool=downningQueueAdapter.getGindexesPools();
                List<Integer> gameIds=downningQueueAdapter.getGindexes();
                List<String> idRecords=downningQueueAdapter.getGindexeRecords();

                // Deletion only starts when at least one game is selected. The pool, id and record
                // lists are read from the adapter together and passed as one call.
                if (gameIds.size()>0)
                {
                    downningPersenter.deleteGame(pool,gameIds,idRecords);
                }
            }


        }
        else if (v==R.id.select_all_tv)
        {
                if (downningQueueAdapter!=null) {
                    // Toggles on the adapter's current all-selected state and switches the label
                    // between select_all and select_all_cancel to match.
                    boolean isAll=downningQueueAdapter.getIsAllSelect();

                    if (isAll){
                        downningQueueAdapter.setSelectAllFalse();
                        downningQueueAdapter.notifyDataSetChanged();
                        selectAllTv.setText(OrgUtils.getString(this,R.string.select_all));
                    }else{
                        downningQueueAdapter.setSelectAll();
                        downningQueueAdapter.notifyDataSetChanged();
                        selectAllTv.setText(OrgUtils.getString(this,R.string.select_all_cancel));
                    }

                }

        }
    }

    @Override
    protected void findview()
    {
        super.findview();
        // These views are assigned directly here. The three bottom-bar views are looked up inside
        // fill, a view provided by the base activity.
        myGameDRv=(RecyclerView)findViewById(R.id.my_game_d_rv);
        emptyTv=(TextView)findViewById(R.id.empty_tv);
        emptyLl=(LinearLayout)findViewById(R.id.empty_ll);
        selectAllTv= ButterKnife.findById(fill,R.id.select_all_tv);
        deleteTc= ButterKnife.findById(fill,R.id.delete_tc);
        managerLl=ButterKnife.findById(fill,R.id.manager_ll);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Together with the transition in onCreate: on close, the screen beneath stays put while
        // this one slides out left to right.
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

    /**
     * 第一次加载
     */
    public void firstLoad()
    {
        if (downningPersenter!=null) {
            // Loads at most the first six queued games. With 10 queued, count is 6 and
            // startLoad(0, 5) runs; with 3 queued it is startLoad(0, 2). An empty queue skips
            // loading, and refresh shows the empty state instead.
            int count=DownManager.NewInstance().getDownGameList().size()>6?6:DownManager.NewInstance().getDownGameList().size();

            if (count==0){
                refresh();
            }else{
                downningPersenter.startLoad(0,count-1);
            }

        }
    }

    @Override
    protected void init()
    {
        super.init();
        // Records a statistics event labelled with this screen's name.
        TCAgentData.onEvent(this,"下载队列");
        downningQueueAdapter=new DownningQueueAdapter(this);
        progressDialog=new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        // The dialog cannot be dismissed by touch or by Back, so it stays until
        // cancelLoadingDialog cancels it.
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(OrgUtils.getString(this,R.string.delete_ing));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        // The layout is inflated without a parent and handed to the base activity through
        // setLayout.
        View v=getLayoutInflater().inflate(R.layout.mygame_downinggame_queue,null);
        setLayout(v);
        // The presenter is attached before firstLoad, so the first startLoad already has a view to
        // call back into.
        downningPersenter.attachView(this);
        init();
        findview();
        setListener();
        firstLoad();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaches the view attached in onCreate, so the presenter no longer holds this finished
        // activity.
        downningPersenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refresh()
    {
        if (downningQueueAdapter != null)
        {
            // Both branches notify the adapter; only the empty-state panel and its text differ.
            if (downningQueueAdapter.getItemCount() > 0)
            {
                downningQueueAdapter.notifyDataSetChanged();
                emptyLl.setVisibility(View.GONE);
            }
            else
            {
                downningQueueAdapter.notifyDataSetChanged();
                emptyLl.setVisibility(View.VISIBLE);
                emptyTv.setText(OrgUtils.getString(this,R.string.no_down_queue));
            }
        }

    }

    @Override
    public void refreshLastItem()
    {
        if (downningQueueAdapter != null)
        {
            // Redraws the whole list, not just the last row, and only when at least one item
            // exists.
            if (downningQueueAdapter.getItemCount() >= 1)
            {
                downningQueueAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 数量变化
     * @param isSelf
     */
    public void resetDeleteCount(boolean isSelf)
    {
        if (downningQueueAdapter!=null)
        {
            // True clears the adapter's selection before recounting. Item clicks pass false so the
            // user's choices are kept.
            if (isSelf)
            {
                downningQueueAdapter.resetSelect();
            }

            // Once the download list is empty, an event is sent through ComUOfflineManager about
            // the emptied queue.
            if (DownManager.NewInstance().getDownGameList().size() == 0)
            {
                ComUOfflineManager.NewInstance().sendMsgDeleteDownQueueEvent();
            }


            // With 3 selected, the button reads the delete_s text followed by "( 3 )" and is
            // enabled. With 0 selected, it shows the bare text and is disabled.
            int count=downningQueueAdapter.getSelectCount();

            if (count>0)
            {
                deleteTc.setText(OrgUtils.getString(this,R.string.delete_s)+"( "+count+" )");
                deleteTc.setEnabled(true);
            }
            else
            {
                deleteTc.setText(OrgUtils.getString(this,R.string.delete_s));
                deleteTc.setEnabled(false);
            }
        }
    }

    @Override
    public BaseAppCpmpatActivity setInfo(int infoType, String info)
    {
        return super.setInfo(infoType, info);
    }

    @Override
    public void setLayout(View v)
    {
        super.setLayout(v);

    }

    @Override
    protected void setListener()
    {
        super.setListener();
        // The right button starts as "edit"; clickEvent switches it between edit and cancel.
        rightFun.setVisibility(View.VISIBLE);
        rightFun.setText(OrgUtils.getString(this,R.string.edit_text));
        setTitle(OrgUtils.getString(this,R.string.downnig_txt));
        // The scroll listener below casts the layout manager to LinearLayoutManager, so whatever
        // is set here must stay of that type.
        myGameDRv.setLayoutManager(new MyLinearLayoutManager(this));
        myGameDRv.setAdapter(downningQueueAdapter);
        myGameDRv.addItemDecoration(new MyDecoration(this, 1));

        // A tapped item only recounts the selection; it does not clear it.
        downningQueueAdapter.setLoadMoreEnent(new DownningQueueAdapter.OtherGamesEnent()
        {
            @Override
            public void onClickItem(int position)
            {
                resetDeleteCount(false);
            }
        });

        myGameDRv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState)
                {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    {//滑动停止,即滑动完成
                        //获取到当前显示的最后一个条目的索引
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // When scrolling stops, the presenter loads the visible range. If items 4
                        // through 9 are on screen, this calls startLoad(4, 9).
                        int firstVisibleItem=manager.findFirstVisibleItemPosition();
                        int lastPosition = manager.findLastVisibleItemPosition();

                        if (downningPersenter!=null)
                        {
                            downningPersenter.startLoad(firstVisibleItem,lastPosition);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        selectAllTv.setText(OrgUtils.getString(this,R.string.select_all));
        selectAllTv.setOnClickListener(this);
        deleteTc.setText(OrgUtils.getString(this,R.string.delete_s));
        deleteTc.setOnClickListener(this);

        // Both start disabled. Entering edit mode enables select-all, and resetDeleteCount enables
        // delete once something is selected.
        deleteTc.setEnabled(false);
        selectAllTv.setEnabled(false);
    }

    public void showDeleteDalog(int count,int posiont)
    {
        if (progressDialog!=null)
        {
            // For example, showDeleteDalog(5, 2) sets max 5 and progress 2, and shows "2 / 5".
            // Repeated calls only update an already visible dialog.
            progressDialog.setMax(count);
            progressDialog.setProgress(posiont);
            progressDialog.setMessage(posiont+" / "+count);

            if (!progressDialog.isShowing())
            {
                progressDialog.show();
            }
        }
    }

    @Override
    public void showLoadingDialog()
    {
        // Reuses the deletion dialog, so its title is still the delete_ing text set in init.
        if (progressDialog!=null)
        {
            if (!progressDialog.isShowing())
            {
                progressDialog.show();
            }
        }
    }

    @Override
    public void showMsg(String msg)
    {
        OrgToast.show(this,msg);
    }
}

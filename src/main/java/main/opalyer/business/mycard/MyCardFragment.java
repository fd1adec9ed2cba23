/*
 * Shows one type of the user's cards as a three-column grid that loads page by page. setIndex must
 * run first: it sets the type and resets the page, the count and the list. createFragment then
 * builds the views, and getData attaches a presenter and asks for page 1. The presenter answers
 * through onGetCardDataSucess or onGetCardDataFail, and the shared isLoading flag keeps a second
 * request from starting while one is pending. Taps open a card dialog, voice clips play through a
 * lazily created MusicPlayer, and returning from the detail page refreshes the list and notifies
 * the host.
 */
package main.opalyer.business.mycard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.malevote.MusicPlayer;
import main.opalyer.business.mycard.adapter.MyCardFragmentAdapter;
import main.opalyer.business.mycard.data.MyCardConstant;
import main.opalyer.business.mycard.data.MyCardData;
import main.opalyer.business.mycard.mvp.IMyCardView;
import main.opalyer.business.mycard.mvp.MyCardPresenter;

/**
 * 我的卡片fragment.
 */
public class MyCardFragment extends BaseV4FragmentCanDestroy implements IMyCardView, SwipeRefreshLayout.OnRefreshListener,
        MyCardFragmentAdapter.MyCardClicKEvent, ApopCardMessage.PopCardIntentEvent, MusicPlayer.CatchEvent {


    /**
     * Set in onAttach from the host activity. It is told the current type after a return from the
     * detail page.
     */
    private CardIntentChanged mCallBack;

    //  控件
    private RecyclerView recyclerView;
    /**
     * Visible from view creation until the first data callback hides it, on success or failure.
     */
    private View myFollowLoading;


    //  提示进度条
    public ProgressDialog progressDialog;
    //  当前页数
    private int page;
    //  是否正在加载数据
    public boolean isLoading;
    //  当前卡片总数
    private int count;
    //  adapter
    private MyCardFragmentAdapter myCardFragmentAdapter;
    //  presenter
    private MyCardPresenter myCardPresenter;
    //  卡片数组
    private List<MyCardData.CardInfoBean> cardList;
    //  更新控件
    private SwipeRefreshLayout refreshLayout;
    //  当前页面的类型
    private int type;
    /**
     * Created the first time startVoice runs and reused after that. It stays null if no voice was
     * ever played.
     */
    private MusicPlayer player;//音乐播放器
    /**
     * Set to false when playback starts, and to true on completion, stop or voice update.
     */
    private boolean isStop = false;//是否停止

    /**
     * 寻找控件并初始化控件
     */
    private void findView() {
        // findView must run before initLoadingPd and initAdapter, because they read
        // myFollowLoading and recyclerView.
        myFollowLoading = mainView.findViewById(R.id.my_card_loading);
        myFollowLoading.setVisibility(View.VISIBLE);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.mycardfragment_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        //  设置下拉刷新圆圈的颜色
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);

        recyclerView = (RecyclerView) mainView.findViewById(R.id.mycardfragment_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter receives the same cardList instance, so later edits to cardList followed by
        // notifyDataSetChanged redraw the grid. cardList is created by setIndex, which must
        // therefore come first.
        myCardFragmentAdapter = new MyCardFragmentAdapter(getContext(), cardList, this, type);
        recyclerView.setAdapter(myCardFragmentAdapter);
    }

    /**
     * 初始化loading动画
     */
    private void initLoading() {
        ProgressBar proFollowLoding = (ProgressBar) mainView.findViewById(R.id.org_girl_loading__progressbar);
        proFollowLoding.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.org_girl_loading));
    }

    /**
     * 初始化loading进度
     */
    private void initLoadingPd() {
        ProgressBar myFollowProgress = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        myFollowProgress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    /**
     * 初始化presenter
     */
    private void initPresent() {
        myCardPresenter = new MyCardPresenter();
        myCardPresenter.attachView(this);
        // isLoading is raised before the request so that loadMore and onRefresh stay idle until a
        // callback clears it.
        isLoading = true;
        myCardPresenter.getMyCardDatas(page, type);
    }

    /**
     * 初始化提示框
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.web_loading));
        progressDialog.setIndeterminate(false);
        // Neither the back key nor an outside touch closes the dialog. Only cancelLoadingDialog
        // does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 关掉进度条
     */
    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * card的显示
     *
     * @param postion
     */
    @Override
    public void cardShow(final int postion) {
        // Skips positions past the end, for example a tap that arrives after a refresh returned
        // fewer cards.
        if (postion >= cardList.size()) {
            return;
        }
        // Any playing clip is stopped before a card dialog opens.
        stopVoice();
        // Type 5 opens the dialog that can show or hide the card. Every other type opens the plain
        // dialog, with this fragment as its event handler.
        if (type != 5) {
            new ApopCardMessage(getContext(), cardList.get(postion), this).show();
        } else {
            new ApopCardForLoveMessage(getContext(), cardList.get(postion), new ApopCardForLoveMessage.PopCardLoveIntentEvent() {
                @Override
                public void hideOrShowVard(MyCardData.CardInfoBean bean) {
                    if (myCardPresenter != null) {//请求网络
                        showLoadingDialog();
                        // The wear value flips: a card at 2 asks for 0, and any other value asks
                        // for 2. For example, a card with wear 0 sends wear 2 and its position,
                        // and onGetOperationUserCardSucess applies the result.
                        int wear = 2;
                        if (bean.getWear() == 2) {
                            wear = 0;
                        }
                        myCardPresenter.operationUserCard(bean.getRole_id(), wear, postion);
                    }
                }

                @Override
                public void intentLove(MyCardData.CardInfoBean bean) {
                    // The detail page is opened only when the card has a gindex.
                    if (!TextUtils.isEmpty(bean.getGindex())) {
                        intent(bean);
                    }
                }
            }).show();
        }
    }

    @Override
    public void catchException() {
        // Delegates to the presenter's updata, the same call the player's onError makes.
        myCardPresenter.updata();
    }


    /**
     * 创建fragment
     *
     * @param inflater
     */
    @Override
    protected void createFragment(LayoutInflater inflater) {
        // Order matters: findView fills the view fields, and only then can initLoadingPd and
        // initAdapter use them.
        mainView = inflater.inflate(R.layout.fragment_mycard_main, null);
        initLoading();
        findView();
        initLoadingPd();
        initAdapter();
        initProgressDialog();
    }

    /**
     * 销毁fragment
     */
    @Override
    protected void destroy() {
        // Stops playback only if a player was ever created.
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 得到数据
     */
    @Override
    protected void getData() {
        // Creating the presenter here also sends the first page request with the page and type
        // that setIndex stored.
        initPresent();
    }

    /**
     * 跳转至作品详情
     *
     * @param bean
     */
    @Override
    public void intent(MyCardData.CardInfoBean bean) {
        // The detail page receives the game index under "gindex" and the game name under "gName".
        Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", bean.getGindex());
        intent.putExtra("gName", bean.getGname());
        // onActivityResult matches on this request code.
        startActivityForResult(intent, MyCardConstant.CODE_POP_INTENT);
        // Playback is stopped once the detail page has been launched.
        stopVoice();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        // Requests the next page only when no request is pending and cards remain. For example,
        // with count 30 and 18 loaded, the stored page is fetched; with 30 loaded, nothing
        // happens.
        if (!isLoading) {
            if (cardList.size() < count) {
                isLoading = true;
                myCardPresenter.getMyCardDatas(page, type);
            }
        }
    }

    /**
     * 从详情页返回之后刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the detail-page request code trigger the refresh.
        if (requestCode == MyCardConstant.CODE_POP_INTENT) {
            if (refreshLayout != null) {
                // Shows the refresh spinner and blocks pull-to-refresh until a data callback
                // re-enables it. If a load is already pending, onRefresh does nothing and the
                // pending callback clears the spinner.
                refreshLayout.setRefreshing(true);
                refreshLayout.setEnabled(false);
            }
            onRefresh();
            if (mCallBack != null) {
                mCallBack.isChanged(type);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a MyCardActivity, otherwise it throws
        // ClassCastException.
        mCallBack = (MyCardActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myCardPresenter != null) {
            // Detaching stops the presenter from calling back into a view that no longer exists.
            myCardPresenter.detachView();
        }
    }

    /**
     * 获取卡片数据失败
     */
    @Override
    public void onGetCardDataFail() {
        // On failure the page and the list stay unchanged, so the next loadMore or refresh asks
        // for the same page again.
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        isLoading = false;
    }

    /**
     * 获取卡片数据成功
     *
     * @param data
     */
    @Override
    public void onGetCardDataSucess(MyCardData data) {
        // Page 1 means a first load or a refresh, so the list is replaced rather than appended to.
        if (page == 1) {
            cardList.clear();
        }
        // The total number of cards on the server across all pages. It decides the footer state
        // and loadMore.
        count = data.getCouunt();
        cardList.addAll(data.getCard_info());
        if (myCardFragmentAdapter != null) {
            myCardFragmentAdapter.setCount(count);
            // Sets the footer state. For example, count 25 with 24 loaded gives LOAD_MORE, and 25
            // loaded gives LOAD_BUTTOM.
            if ( cardList.size() >= count) {
                myCardFragmentAdapter.changeLastStatus(MyCardConstant.LOAD_BUTTOM);
            } else {
                myCardFragmentAdapter.changeLastStatus(MyCardConstant.LOAD_MORE);
            }
            myCardFragmentAdapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        // The page advances only after a successful load, so the next request asks for the
        // following page.
        page++;
        isLoading = false;
        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetOperationUserCardFail(String msg) {
        cancelLoadingDialog();
        showMsg(msg);
    }

    /**
     * 设置穿衣服隐藏
     *
     * @param position 当前数组
     * @param wear     状态
     */
    @Override
    public void onGetOperationUserCardSucess(int position, int wear) {
        // Ignores a result whose position no longer exists, for example after a refresh shrank the
        // list.
        if (cardList != null && position < cardList.size()) {
            // Wear 0 shows the "shown" message, and any other value shows the "hidden" message.
            if (wear == 0) {
                showMsg(OrgUtils.getString(R.string.cardset_show));
            } else {
                showMsg(OrgUtils.getString(R.string.cardset_hide));
            }
            // Stores the new wear locally, so the next toggle in cardShow starts from the updated
            // value.
            cardList.get(position).setWear(wear);
            myCardFragmentAdapter.notifyDataSetChanged();
        }
        cancelLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment stops any playing clip.
        stopVoice();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        if (myCardPresenter != null && !isLoading) {
            // Resetting to page 1 makes the success callback clear the list. The request is
            // skipped while another is still pending.
            page = 1;
            isLoading = true;
            myCardPresenter.getMyCardDatas(page, type);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置好参数
     *
     * @param index     设置type
     * @param indexName
     * @return
     */
    @Override
    public BaseV4FragmentCanDestroy setIndex(int index, String indexName) {
        // Must be called before createFragment and getData. It sets the type and resets the paging
        // state with a fresh, empty list.
        type = index;
        page = 1;
        count = 0;
        isLoading = false;
        cardList = new ArrayList<MyCardData.CardInfoBean>();
        return super.setIndex(index, indexName);
    }

    @Override
    public void showDialog() {

    }


    /**
     * 显示提示框
     */
    @Override
    public void showLoadingDialog() {
        // Shown before the wear operation is sent. The operation callbacks, updataVoice or the
        // player's onPrepared close it.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getActivity(), msg);
    }

    /**
     * 播放声音
     *
     * @param position
     */
    @Override
    public void startVoice(final int position) {
        // Ignores positions past the end of the list.
        if (position >= cardList.size()) {
            return;
        }
        if (player == null) {
            player = new MusicPlayer(this) {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When a clip finishes, the adapter's voice highlight is cleared by setting it
                    // to -1.
                    isStop = true;
                    if (myCardFragmentAdapter != null) {
                        myCardFragmentAdapter.setChooseVoice(-1);
                    }
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    myCardPresenter.updata();
                    return false;
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                    super.onPrepared(mp);
                    // The loading dialog closes once the clip is prepared to play.
                    cancelLoadingDialog();
                }
            };
        }
        isStop = false;
        final MyCardData.CardInfoBean card = cardList.get(position);
        // playUrl runs off the UI thread. As a daemon, the thread does not keep the process alive.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // Clears the stop flag that an earlier stopVoice set, before the new clip plays.
                player.setStop(false);
                if (card.getRoleMusicList() != null) {
                    int size = card.getRoleMusicList().size();
                    if (size > 0) {
                        // Picks one of the card's clips at random. For example, size 3 gives index
                        // 0, 1 or 2.
                        int choose = new Random().nextInt(size);
                        if (choose < size) {
                            player.playUrl(card.getRoleMusicList().get(choose).getRoleMusic());
                        }
                    }
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 停止播放
     */
    @Override
    public void stopVoice() {
        // Pauses and flags the player only if it exists. The adapter highlight is cleared either
        // way.
        if (player != null) {
            isStop = true;
            player.pause();
            player.setStop(true);
        }
        if (myCardFragmentAdapter != null) {
            myCardFragmentAdapter.setChooseVoice(-1);
        }
    }

    /**
     * 更新语音
     */
    @Override
    public void updataVoice() {
        // Resets the dialog and the highlight without touching the player.
        cancelLoadingDialog();
        isStop = true;
        if (myCardFragmentAdapter != null) {
            myCardFragmentAdapter.setChooseVoice(-1);
        }
    }

    /**
     * Implemented by the host activity, which receives the card type whose data changed.
     */
    public interface CardIntentChanged {

        void isChanged(int type);
    }


}

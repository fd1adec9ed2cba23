/*
 * Shows another user's card collection as a grid. The fragment reads a "uid" argument and asks
 * UserCardPresenter for that user's cards. It flattens the returned UserCardBean into a list of
 * CommonDataCard rows and hands that list to UserCardAdapter. A 72-span GridLayoutManager lays
 * header and section rows across the full width and places card rows four to a row. Card taps
 * return through showDialog and voice taps through startVoice, which plays a random clip on a
 * lazily built MusicPlayer; playback is stopped before dialogs open, on pause and on destroy.
 */
package main.opalyer.business.friendly.usercard;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.mybadge.data.MyBadgeBean;
import main.opalyer.business.friendly.usercard.adapter.UserCardAdapter;
import main.opalyer.business.friendly.usercard.data.UserCardBean;
import main.opalyer.business.friendly.usercard.data.UserCardListBean;
import main.opalyer.business.friendly.usercard.mvp.IUserCardView;
import main.opalyer.business.friendly.usercard.mvp.UserCardPresenter;
import main.opalyer.business.malevote.MusicPlayer;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;
import main.opalyer.business.mycard.data.CommonDataCard;
import main.opalyer.business.mycard.data.MyCardConstant;

import org.json.JSONObject;

/**
 * Receives the presenter's view callbacks, the adapter's click events and the player's CatchEvent,
 * so the presenter, the adapter and MusicPlayer all report back to this one object.
 */
public class UserCardFragment extends BaseV4FragmentCanDestroy implements IUserCardView,
        UserCardAdapter.UserCardClicKEvent, MusicPlayer.CatchEvent {
    private RecyclerView mRecyclerView;
    private UserCardAdapter mAdapter;
    private View loadView;
    private ProgressBar mProgressBar;
    private TextView mTVLoad;
    private List<MyBadgeBean> mList = new ArrayList<>();
    private String uid;
    private MusicPlayer player;
    /**
     * Set true when a clip completes, is stopped or is refreshed, and set false when startVoice
     * begins a new clip.
     */
    private boolean isStop = false;
    private UserCardPresenter mPresenter = new UserCardPresenter();
    /**
     * Row list that both the adapter and the span lookup read. Each successful load replaces it
     * with a new list rather than clearing it, then passes it to the adapter again.
     */
    private List<CommonDataCard> commonData = new ArrayList<>();

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_my_have_badge, null);
        findView();
        mPresenter.attachView(this);
        // Requires a "uid" argument; that value drives every card request and the tracking
        // properties.
        uid = getArguments().getString("uid");
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getActivity(), "friendly-我的卡片");

        // initAdapter also sends the first card request, so the layout and adapter exist before
        // any result can arrive.
        initAdapter();
    }

    @Override
    protected void destroy() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(mActivity, msg);

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {
    }
    private void findView() {
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.my_have_badge_recycler);
        loadView = mainView.findViewById(R.id.loading_view);
        mProgressBar = (ProgressBar) mainView.findViewById(R.id.loading_progress);
        mTVLoad = (TextView) mainView.findViewById(R.id.loading_text);
        // The loading text also acts as a retry button. After a failure or an empty result it
        // shows no-more-data, and tapping it requests the same uid again and brings the spinner
        // back.
        mTVLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getUserCardInfo(uid);
                mTVLoad.setText(OrgUtils.getString(R.string.loading_text));
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initAdapter() {
        // 72 spans let a row of four cards use unequal widths; see the span lookup below.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 72);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                // Header and section rows span the full width; card items share a row
                if (type != 0 && type != 3 &&
                        type != 4 && type != 5 &&
                        type != 6 && type != 7
                        && type != 8) {
                    if (commonData != null && commonData != null && position < commonData.size()) {

                        // Outer cards take 19 spans and inner cards 17, so a full row is
                        // 19+17+17+19=72 when the inner cards have showLoc 0. A group of 6 cards
                        // ends with a row of indices 4 (showLoc -1, 19 spans) and 5 (17 spans),
                        // which leaves the rest of that row empty.
                        return commonData.get(position).showLoc != 0 ? 19 : 17;

                    }
                }
                return 72;
            }
        });
        mRecyclerView.setLayoutManager(manager);

        // The adapter starts with the empty list and is filled later by setMyCardInfos.
        mAdapter = new UserCardAdapter(commonData);
        mAdapter.setClickEvent(this);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter.getUserCardInfo(uid);

    }

    @Override
    public void ongetUserCardInfo(UserCardBean bean) {
        // A null bean is handled like a failed request: the spinner hides and the retry text
        // appears.
        if (bean == null) {
            if (mProgressBar != null && loadView.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (mTVLoad != null) mTVLoad.setText(OrgUtils.getString(R.string.no_more_data));
            return;
        }
       // The rows are rebuilt before the loading view hides, so the adapter never shows a
       // half-built list.
       getAllCardInfo(bean);
        if (loadView != null && loadView.getVisibility() == View.VISIBLE) {
            loadView.setVisibility(View.GONE);
        }


        mAdapter.setMyCardInfos(commonData);
    }

    /**
     * Builds the rows in display order. A type-0 header carries the total count. Then, for each of
     * getChengka, getHongka, getJinka, getYinka and getYiaizhimingka whose list is non-empty, it
     * adds a section header (types 3 to 7, carrying the group size) followed by that group's
     * cards. A type-8 footer comes last. For example, 5 cards in getChengka alone gives the row
     * types 0, 3, 2, 2, 2, 2, 2, 8.
     */
    private void getAllCardInfo(UserCardBean bean){
        commonData=new ArrayList<>();
        commonData.add(new CommonDataCard(0, bean.getAllCount()));
        if(bean.getList()!=null&&bean.getList().getChengka()!=null&&bean.getList().getChengka().getList()!=null&&bean.getList().getChengka().getList().size()!=0){
            int size= bean.getList().getChengka().getList().size();
            commonData.add(new CommonDataCard(3, size));
            for(int i=0;i<size;i++){
                // Cards are type 2, with their section type as the last argument; only the
                // getYiaizhimingka group uses type 1. The span lookup treats types 1 and 2 alike
                // as cards.
                CommonDataCard card = new CommonDataCard(2,bean.getList().getChengka().getList().get(i), 3);
                // The row slot comes from the index within the group, and the full-width section
                // header before it starts a fresh row. So i = 0, 4, 8 get -1, i = 3, 7 get 1, and
                // the others keep the constructor's value.
                if (i % 4 == 0) {
                    card.showLoc = -1;
                } else if (i % 4 == 3) {
                    card.showLoc = 1;
                }
                commonData.add(card);
            }
        }
        if(bean.getList()!=null&&bean.getList().getHongka()!=null&&bean.getList().getHongka().getList()!=null&&bean.getList().getHongka().getList().size()!=0){
            int size= bean.getList().getHongka().getList().size();
            commonData.add(new CommonDataCard(4, size));
            for(int i=0;i<size;i++){
                CommonDataCard card = new CommonDataCard(2,bean.getList().getHongka().getList().get(i), 4);
                if (i % 4 == 0) {
                    card.showLoc = -1;
                } else if (i % 4 == 3) {
                    card.showLoc = 1;
                }
                commonData.add(card);
            }
        }
        if(bean.getList()!=null&&bean.getList().getJinka()!=null&&bean.getList().getJinka().getList()!=null&&bean.getList().getJinka().getList().size()!=0){
            int size= bean.getList().getJinka().getList().size();
            commonData.add(new CommonDataCard(5, size));
            for(int i=0;i<size;i++){
                CommonDataCard card = new CommonDataCard(2,bean.getList().getJinka().getList().get(i), 5);
                if (i % 4 == 0) {
                    card.showLoc = -1;
                } else if (i % 4 == 3) {
                    card.showLoc = 1;
                }
                commonData.add(card);
            }
        }
        if(bean.getList()!=null&&bean.getList().getYinka()!=null&&bean.getList().getYinka().getList()!=null&&bean.getList().getYinka().getList().size()!=0){
            int size= bean.getList().getYinka().getList().size();
            commonData.add(new CommonDataCard(6, size));
            for(int i=0;i<size;i++){
                CommonDataCard card = new CommonDataCard(2,bean.getList().getYinka().getList().get(i), 6);
                if (i % 4 == 0) {
                    card.showLoc = -1;
                } else if (i % 4 == 3) {
                    card.showLoc = 1;
                }
                commonData.add(card);
            }
        }
        if(bean.getList()!=null&&bean.getList().getYiaizhimingka()!=null&&bean.getList().getYiaizhimingka().getList()!=null&&bean.getList().getYiaizhimingka().getList().size()!=0){
            int size= bean.getList().getYiaizhimingka().getList().size();
            commonData.add(new CommonDataCard(7, size));
            for(int i=0;i<size;i++){
                CommonDataCard card = new CommonDataCard(1,bean.getList().getYiaizhimingka().getList().get(i), 7);
                if (i % 4 == 0) {
                    card.showLoc = -1;
                } else if (i % 4 == 3) {
                    card.showLoc = 1;
                }
                commonData.add(card);
            }
        }
        // The footer is added even when every group is empty, so the list always has at least the
        // header and footer.
        commonData.add(new CommonDataCard(8, bean.getAllCount()));
    }


    @Override
    public void ongetUserCardInfoFail() {
        // A failure leaves the old rows in place and only switches the loading view into its retry
        // state.
        if (mProgressBar != null && loadView.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mTVLoad != null) mTVLoad.setText(OrgUtils.getString(R.string.no_more_data));
    }

    @Override
    public void showDialog(UserCardListBean.UserCardInerBean badge) {
        // Any playing clip is stopped before the popup opens.
        stopVoice();

      new ApopUserCardMessage(getContext(), badge, new ApopUserCardMessage.PopCardLoveIntentEvent() {
            @Override
            public void intent(UserCardListBean.UserCardInerBean badge) {
                // Only a card with a non-empty game index opens the detail page, and its result
                // returns under CODE_POP_INTENT.
                if (badge != null && !TextUtils.isEmpty(badge.getGindex())) {
                    Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
                    intent.putExtra("gindex", badge.getGindex());
                    intent.putExtra("gName", badge.getGname());
                    startActivityForResult(intent, MyCardConstant.CODE_POP_INTENT);
                    stopVoice();
                }
            }
        }).show();
    }

    @Override
    public void startVoice(final int postion) {
        // A position past the end of the current rows is ignored.
        if (postion >= commonData.size())
            return;
        // The player is built once and reused. On completion it clears the adapter's highlighted
        // row (-1 means none), and on error it asks the presenter to refresh.
        if (player == null) {
            player = new MusicPlayer(this) {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    UserCardFragment.this.isStop = true;
                    if (mAdapter != null) mAdapter.setChooseVoice(-1);
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mPresenter.updata();
                    // Returning false lets MediaPlayer go on to call onCompletion, which resets
                    // isStop and the highlight.
                    return false;
                }

                @Override
                public void onPrepared(MediaPlayer arg0) {
                    super.onPrepared(arg0);
                    cancelLoadingDialog();
                }
            };
        }

        isStop = false;
        // The URL is played from a daemon thread, which keeps it off the UI thread and does not
        // hold the process open.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                player.setStop(false);
                if (commonData.get(postion).badgeBean.getRoleMusic() != null) {
                    int arrayLength = commonData.get(postion).badgeBean.getRoleMusic().size();

                    if (arrayLength > 0) {
                        Random random = new Random();
                        // nextInt(n) returns 0 to n-1, so a card with three clips plays index 0, 1
                        // or 2, chosen at random.
                        int value = random.nextInt(arrayLength);
                        if (value < arrayLength) {
                            player.playUrl(commonData.get(postion).badgeBean.getRoleMusic().get(value).getMicUrl());


                        }
                    }
                }
            }
        });
        thread.setDaemon(true);
        thread.start();


    }

    @Override
    public void stopVoice() {
        if (player != null) {
            isStop = true;
            // Pause is used instead of stop, which keeps the same player for the next startVoice.
            player.pause();
            player.setStop(true);
        }
        if (mAdapter != null) mAdapter.setChooseVoice(-1);
    }

    @Override
    public void updataVoice() {
        // Called through CatchEvent to reset the playing state and the highlight without touching
        // the player.
        cancelLoadingDialog();
        isStop = true;
        if (mAdapter != null) mAdapter.setChooseVoice(-1);
    }

    @Override
    public void catchException() {
        // Player exceptions are passed to the presenter, as onError does.
        mPresenter.updata();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen silences any clip and clears the highlight.
        stopVoice();
    }
    /**
     * 设定神策页面名称
     */
    public String getPageTitle() {
        // Produces "<activity title>-<orgPageName>".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }

    /**
     * 设定神策页面属性
     *
     * @return 页面属性
     */
    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            // The title and the viewed uid are written into the shared fragmentProperties before
            // the base class builds its result.
            fragmentProperties.put("$title", getPageTitle())
                    .put("view_key", "uid")
                    .put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * 神策触发浏览事件
     */
    @Override
    public void activeTrackViewScreen() {
        // Called first so that $title and uid are present before $screen_name is added and the
        // base class sends the view event.
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }
}

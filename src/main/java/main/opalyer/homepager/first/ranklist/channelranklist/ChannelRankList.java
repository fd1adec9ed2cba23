/*
 * Shows channel rankings as a two-column grid plus a row of MultiTextViews, loading them through
 * RankChannelPresenter. getData builds the adapter and divider, wires the grid and
 * pull-to-refresh, then turns on the refresh spinner and asks the presenter to load. Results come
 * back through the IRankChannelView methods, where loadDataSuccess stops the spinner and fills
 * both views. The presenter is attached to this view in onAttach and detached in onDestroy.
 */
package main.opalyer.homepager.first.ranklist.channelranklist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.CustomSwipeRefreshLayout;
import main.opalyer.CustomControl.MultiTextViews;
import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.homepager.first.ranklist.channelranklist.adapter.MultiTextViewsAdapter;
import main.opalyer.homepager.first.ranklist.channelranklist.adapter.RankChannelAdapter;
import main.opalyer.homepager.first.ranklist.channelranklist.data.ALlRankChannelData;
import main.opalyer.homepager.first.ranklist.channelranklist.mvp.IRankChannelView;
import main.opalyer.homepager.first.ranklist.channelranklist.mvp.RankChannelPresenter;
import main.opalyer.rbrs.utils.ConvertUtils;

public class ChannelRankList extends BaseV4Fragment  implements IRankChannelView {
  private String TAG = this.getClass().getSimpleName();
  @BindView(R.id.rank_list_channel_srl)
  public CustomSwipeRefreshLayout rankListChannelSrl;
  @BindView(R.id.rank_list_channel_rv)
  public RecyclerView rankListChannelRv;
  @BindView(R.id.rank_channel_down_mtv)
  public MultiTextViews rankChannelDownMtv;
  /**
   * Created along with the fragment, so it already exists when onAttach attaches this view to it.
   */
  private RankChannelPresenter rankChannelPresenter = new RankChannelPresenter();

  private RankChannelAdapter rankChannelAdapter;
  private MultiTextViewsAdapter multiTextViewsAdapter;

  MyItemDecoration line;

  private void init() {
    rankChannelAdapter = new RankChannelAdapter();
    line = new MyItemDecoration(2);
    line.setColor(OrgUtils.getColor(R.color.color_line_grey1_EBEBEB));
    // The divider thickness is 0.5dp, converted to pixels for the current screen.
    line.setSize(ConvertUtils.dp2px(getContext(), 0.5f));
    line.setPading(0, ConvertUtils.dp2px(getContext(), 12f), 0,
        ConvertUtils.dp2px(getContext(), 12f));
  }

  private void setListener() {
    if (rankListChannelRv != null && rankChannelAdapter != null) {
      rankListChannelRv.addItemDecoration(line);
    }
    // Two columns: items 0 and 1 share the first row, items 2 and 3 the second.
    rankListChannelRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
    rankListChannelRv.setAdapter(rankChannelAdapter);
    rankChannelAdapter.setOnClickEvent(new RankChannelAdapter.OnClickEvent() {
      // A tap on a grid item only logs its url.
      @Override public void onClick(String url) {
        OLog.d(TAG, "点击了:" + url);
      }
    });
    if (rankListChannelSrl != null) {
      rankListChannelSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


        // Pull-to-refresh repeats the same load that getData starts; loadDataSuccess turns the
        // spinner off again.
        @Override public void onRefresh() {
          showLoadingDialog();
          rankChannelPresenter.loaddata();
        }
      });
    }
  }

  @Override protected void createFragment(LayoutInflater inflater) {
    mainView = inflater.inflate(R.layout.home_first_rank_list_channel, null);
  }

  @Override protected void getData() {
    TCAgentData.onEvent(getContext(), "切换频道榜");
    // init must run before setListener, which gives the adapter and divider created here to the
    // RecyclerView.
    init();
    setListener();
    showLoadingDialog();
    rankChannelPresenter.loaddata();
  }

  @Override public void showMsg(String txt) {

  }

  @Override public void showLoadingDialog() {
    if (rankChannelPresenter != null) {
      // The swipe layout's spinner serves as the loading indicator in place of a dialog.
      rankListChannelSrl.setRefreshing(true);
    }
  }

  @Override public void cancelLoadingDialog() {
    if (rankChannelPresenter != null) {
      rankListChannelSrl.setRefreshing(false);
    }
  }

  @Override public void loadDataSuccess(ALlRankChannelData allRankChannelData) {
    // The spinner is stopped first, so it ends even when the result carries no data.
    cancelLoadingDialog();
    if (allRankChannelData != null) {
      // A null or empty list leaves whatever the grid showed before instead of clearing it.
      if (allRankChannelData.rankChannelDatas != null
          && allRankChannelData.rankChannelDatas.size() > 0) {
        rankChannelAdapter.setDatas(allRankChannelData.rankChannelDatas);
        rankChannelAdapter.notifyDataSetChanged();
      }
      if (allRankChannelData.rankChannelLittleDatas != null) {
        // Old child views are removed before the new adapter is set, so each load replaces the row
        // of text views.
        rankChannelDownMtv.removeAllViews();
        multiTextViewsAdapter = new MultiTextViewsAdapter(allRankChannelData.rankChannelLittleDatas);
        rankChannelDownMtv.setAdapter(multiTextViewsAdapter);
      }
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (rankChannelPresenter != null) {
      rankChannelPresenter.attachView(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (rankChannelPresenter != null) {
      rankChannelPresenter.detachView();
    }
  }
}

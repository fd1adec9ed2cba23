/*
 * Binds the channel rank list's refresh layout, grid RecyclerView and MultiTextViews from its
 * layout into the target fragment, and returns an unbinder that clears them. Each view is
 * required: a missing id or a wrong view type makes bind fail with the quoted field name.
 */
package main.opalyer.homepager.first.ranklist.channelranklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.CustomSwipeRefreshLayout;
import main.opalyer.CustomControl.MultiTextViews;

public class ChannelRankList$$ViewBinder<T extends ChannelRankList>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rank_list_channel_srl, "field 'rankListChannelSrl'");
    target.rankListChannelSrl =
        (CustomSwipeRefreshLayout) finder.castView(view, R.id.rank_list_channel_srl, "field 'rankListChannelSrl'");
    view = finder.findRequiredView(source, R.id.rank_list_channel_rv, "field 'rankListChannelRv'");
    target.rankListChannelRv =
        (RecyclerView) finder.castView(view, R.id.rank_list_channel_rv, "field 'rankListChannelRv'");
    view =
        finder.findRequiredView(source, R.id.rank_channel_down_mtv, "field 'rankChannelDownMtv'");
    target.rankChannelDownMtv =
        (MultiTextViews) finder.castView(view, R.id.rank_channel_down_mtv, "field 'rankChannelDownMtv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelRankList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is rejected: target is nulled after the first call, so a second call
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null each field that bind sets; a field added to bind but left out here would keep
     * holding its view after unbinding.
     */
    protected void unbind(T target) {
      target.rankListChannelSrl = null;
      target.rankListChannelRv = null;
      target.rankChannelDownMtv = null;
    }
  }
}

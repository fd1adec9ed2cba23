/*
 * Connects the fragment's three annotated view fields to views in an inflated layout and supplies
 * an unbinder that clears them again. bind looks up each view by id, casts it to the field's type
 * and assigns it, then returns an InnerUnbinder that holds the fragment. That unbinder works only
 * once.
 */
package main.opalyer.business.channeltype.fragments.channelfine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yzw.kk.R;

public class ChannelFineFragment$$ViewBinder<T extends ChannelFineFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T targetfragment, Object source) {
    // The unbinder is made before any lookup, so a subclass can swap it by overriding
    // createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(targetfragment);
    View view;

    // The quoted field description is only used in the error Finder raises when the id is missing
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.channel_fine_rv, "field 'channelFineRv'");
    targetfragment.channelFineRv = (XRecyclerView) finder.castView(view, R.id.channel_fine_rv, "field 'channelFineRv'");
    view = finder.findRequiredView(source, R.id.channel_fine_games_title_rl, "field 'channelFineGamesTitleRl'");
    targetfragment.channelFineGamesTitleRl = (RelativeLayout) finder.castView(view, R.id.channel_fine_games_title_rl, "field 'channelFineGamesTitleRl'");
    view = finder.findRequiredView(source, R.id.channel_fine_refresh, "field 'channelFineRefresh'");
    targetfragment.channelFineRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.channel_fine_refresh, "field 'channelFineRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelFineFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws, so repeated unbinding fails
      // loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the three fields bind assigned, so the fragment keeps no views after unbind.
     */
    protected void unbind(T target) {
      target.channelFineRv = null;
      target.channelFineGamesTitleRl = null;
      target.channelFineRefresh = null;
    }
  }
}

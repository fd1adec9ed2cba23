/*
 * Binds the rank fragment's two view fields. bind looks up the tab RecyclerView and the
 * CustViewPager by id in the given source and stores them on the target, and the returned unbinder
 * later sets both fields back to null. Both lookups are required, so a layout lacking either id
 * fails at bind time instead of leaving a null field.
 */
package main.opalyer.business.channeltype.fragments.channelrank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.CustViewPager;

public class ChannelRankBang$$ViewBinder<T extends ChannelRankBang> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'");
    target.homeFirstRankTotalStationTabs = finder.castView(view, R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'");
    view = finder.findRequiredView(source, R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'");
    target.custViewPager = finder.castView(view, R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'");
    return unbinder;
  }

  /**
   * Protected so a subclass can hand back its own unbinder in place of InnerUnbinder.
   */
  protected InnerUnbinder<T>  createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChannelRankBang> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of touching
      // the fragment again.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbind(this.target);
        this.target = null;
      }
    }

    protected void unbind(T target) {
      target.homeFirstRankTotalStationTabs = null;
      target.custViewPager = null;
    }
  }
}

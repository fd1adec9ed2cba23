/*
 * Binds two views from the layout into a TotalStationPager and returns an Unbinder that clears
 * them again. bind looks up each view by id, lets the finder fail when it is absent, casts it and
 * stores it in the target's public field; the unbinder holds the target until its single unbind
 * call.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.astuetz.PagerSlidingTabStrip;
import com.yzw.kk.R;

import main.opalyer.CustomControl.CustViewPager;

public class TotalStationPager$$ViewBinder<T extends TotalStationPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder that clears
    // extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'");
    target.custViewPager = finder.<CustViewPager>castView(view, R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'");
    view = finder.findRequiredView(source, R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'");
    target.homeFirstRankTotalStationTabs = finder.<PagerSlidingTabStrip>castView(view, R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TotalStationPager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the two fields that bind assigned, so the fragment keeps no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.custViewPager = null;
      target.homeFirstRankTotalStationTabs = null;
    }
  }
}

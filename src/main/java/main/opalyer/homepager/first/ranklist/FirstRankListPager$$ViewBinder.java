/*
 * Binds the two views of the rank list fragment from its layout and clears them again. bind looks
 * up each view by id, casts it to the field's type and stores it on the target, then returns an
 * unbinder that later nulls the same fields.
 */
package main.opalyer.homepager.first.ranklist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.astuetz.PagerSlidingTabStrip;
import com.yzw.kk.R;

import main.opalyer.CustomControl.CustViewPager;

public class FirstRankListPager$$ViewBinder<T extends FirstRankListPager>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not of the field's type; the quoted field name appears in either failure.
    view = finder.findRequiredView(source, R.id.home_first_rank_view_pager, "field 'custViewPager'");
    target.custViewPager = (CustViewPager) finder.castView(view, R.id.home_first_rank_view_pager, "field 'custViewPager'");
    view = finder.findRequiredView(source, R.id.home_first_rank_list_tabs, "field 'homeFirstRankListTabs'");
    target.homeFirstRankListTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.home_first_rank_list_tabs, "field 'homeFirstRankListTabs'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstRankListPager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.custViewPager = null;
      target.homeFirstRankListTabs = null;
    }
  }
}

/*
 * Looks up the four views that WelfarePager needs from the source by resource id, casts them into
 * its public fields, and makes a debounced click on the empty-state layout call loadTitleData. The
 * returned InnerUnbinder keeps that clickable view so a later unbind() can clear its listener and
 * null every bound field.
 */
package main.opalyer.homepager.first.welfare;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.astuetz.PagerSlidingTabStrip;
import com.yzw.kk.R;

import main.opalyer.CustomControl.CustViewPager;

public class WelfarePager$$ViewBinder<T extends WelfarePager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_first_welfare_view_pager, "field 'welfareViewPager'");
    target.welfareViewPager = finder.castView(view, R.id.home_first_welfare_view_pager, "field 'welfareViewPager'");
    // The description text names both the field and the click method, so a missing view reports
    // every binding that depends on it.
    view = finder.findRequiredView(source, R.id.home_first_welfare_empty_ll, "field 'homeFirstWelfareNodataLL' and method 'loadTitleData'");
    target.homeFirstWelfareNodataLL = finder.castView(view, R.id.home_first_welfare_empty_ll, "field 'homeFirstWelfareNodataLL'");
    // Stored because unbind clears this view's click listener after the target field has been
    // nulled.
    unbinder.homeFirstWelfareNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadTitleData();
      }
    });
    view = finder.findRequiredView(source, R.id.home_first_welfare_tags, "field 'homeFirstWelfareTabs'");
    target.homeFirstWelfareTabs = finder.castView(view, R.id.home_first_welfare_tags, "field 'homeFirstWelfareTabs'");
    view = finder.findRequiredView(source, R.id.home_first_welfare_loading, "field 'homeFirstWelfareLoading'");
    target.homeFirstWelfareLoading = finder.castView(view, R.id.home_first_welfare_loading, "field 'homeFirstWelfareLoading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Single-use unbinder: a second unbind() finds target null and throws.
   */
  protected static class InnerUnbinder<T extends WelfarePager> implements Unbinder {
    private T target;

    View homeFirstWelfareNodataView;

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
      target.welfareViewPager = null;
      // Dropping the listener releases its anonymous class, which holds the target.
      homeFirstWelfareNodataView.setOnClickListener(null);
      target.homeFirstWelfareNodataLL = null;
      target.homeFirstWelfareTabs = null;
      target.homeFirstWelfareLoading = null;
    }
  }
}

/*
 * Binds HomeFirstPager's four view fields from its inflated layout. A tap on the search layout
 * calls setSearch through a debouncing click listener. The returned unbinder nulls those fields,
 * detaches that listener, and can be used once.
 */
package main.opalyer.homepager.first;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.astuetz.PagerSlidingTabStrip;
import com.yzw.kk.R;

import main.opalyer.CustomControl.CustViewPager;

public class HomeFirstPager$$ViewBinder<T extends HomeFirstPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout, so
    // each of these ids must exist there; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.home_first_view_pager, "field 'homeFirstViewPager'");
    target.homeFirstViewPager = finder.castView(view, R.id.home_first_view_pager, "field 'homeFirstViewPager'");
    view = finder.findRequiredView(source, R.id.home_first_tabs_layout, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.home_first_tabs_layout, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.home_first_tabs, "field 'homeFirstTabs'");
    target.homeFirstTabs = finder.castView(view, R.id.home_first_tabs, "field 'homeFirstTabs'");
    view = finder.findRequiredView(source, R.id.search_layout, "method 'setSearch'");
    // Kept so unbind can remove the click listener from this exact view.
    unbinder.searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearch();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeFirstPager> implements Unbinder {
    View searchLayoutView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; target is cleared only after the fields are reset, which marks the
      // bindings as done.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.search = null;
      target.homeFirstViewPager = null;
      target.rlTitle = null;
      target.homeFirstTabs = null;

      searchLayoutView.setOnClickListener(null);
    }
  }
}

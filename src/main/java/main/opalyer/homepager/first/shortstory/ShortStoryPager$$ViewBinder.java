/*
 * Binds the two views of a ShortStoryPager: bind finds the web view and the refresh layout by id
 * in the given source, casts them and stores them in the target's fields, then returns an unbinder
 * that later clears those same fields. Each field description is passed along so a lookup failure
 * can name the field. Unbinding works once; a second call throws.
 */
package main.opalyer.homepager.first.shortstory;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.LoadingWebView;

public class ShortStoryPager$$ViewBinder<T extends ShortStoryPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.shortStoryWb = (LoadingWebView) finder.castView((View) finder.findRequiredView(source, R.id.home_first_guide_wb, "field 'shortStoryWb'"), R.id.home_first_guide_wb, "field 'shortStoryWb'");
    target.shortstoryRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.shortstory_refresh, "field 'shortstoryRefresh'"), R.id.shortstory_refresh, "field 'shortstoryRefresh'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShortStoryPager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Per-target clearing step, reached once from unbind().
     */
    protected void unbind(T target) {
      target.shortStoryWb = null;
      target.shortstoryRefresh = null;
    }
  }
}

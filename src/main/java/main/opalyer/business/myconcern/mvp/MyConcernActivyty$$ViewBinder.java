/*
 * Binds the three views of MyConcernActivyty by id and clears them again. bind looks up each one
 * as a required view, casts it to its field type and returns an InnerUnbinder that holds the
 * activity. Calling unbind on that object nulls the same three fields and drops the reference, so
 * a second call throws IllegalStateException.
 */
package main.opalyer.business.myconcern.mvp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyConcernActivyty$$ViewBinder<T extends MyConcernActivyty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups. createUnbinder is protected so a subclass binder
    // can supply its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.concernVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.concern_vp, "field 'concernVp'"), R.id.concern_vp, "field 'concernVp'");
    target.titleLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.concernTab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.concern_tab, "field 'concernTab'"), R.id.concern_tab, "field 'concernTab'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyConcernActivyty> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.concernVp = null;
      target.titleLayout = null;
      target.concernTab = null;
    }
  }
}

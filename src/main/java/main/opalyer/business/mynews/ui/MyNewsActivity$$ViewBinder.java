/*
 * Binds the four view fields of MyNewsActivity through Butter Knife. bind looks each view up by id
 * in the source, casts it to the field's type and stores it. It then returns an unbinder holding
 * the activity, which clears those fields again.
 */
package main.opalyer.business.mynews.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MyNewsActivity$$ViewBinder<T extends main.opalyer.business.mynews.ui.MyNewsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent; the quoted field name is used in that error
    // message.
    target.mynewsTab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.mynews_tab, "field 'mynewsTab'"), R.id.mynews_tab, "field 'mynewsTab'");
    target.titleLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.mynews_title_layout, "field 'titleLayout'"), R.id.mynews_title_layout, "field 'titleLayout'");
    target.loadview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'"), R.id.org_girl_loading_layout, "field 'loadview'");
    target.mynewsVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.mynews_vp, "field 'mynewsVp'"), R.id.mynews_vp, "field 'mynewsVp'");
    return unbinder;
  }

  /**
   * Subclasses may override this to return an InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.business.mynews.ui.MyNewsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the four fields set in bind are cleared here.
     */
    protected void unbind(T target) {
      target.mynewsTab = null;
      target.titleLayout = null;
      target.loadview = null;
      target.mynewsVp = null;
    }
  }
}

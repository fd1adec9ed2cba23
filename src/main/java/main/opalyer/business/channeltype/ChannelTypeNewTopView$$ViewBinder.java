/*
 * Fills the outer view's mNavigationLayout list from a root view for ButterKnife and returns an
 * unbinder that clears that list again. bind looks up the four auto_monthly_layout views in id
 * order, and the returned unbinder may be used only once.
 */
package main.opalyer.business.channeltype;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelTypeNewTopView$$ViewBinder<T extends ChannelTypeNewTopView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on any missing id, so a completed bind leaves four entries in layout1
    // to layout4 order. The click cases and the title and icon positions rely on that index order.
    target.mNavigationLayout = Utils.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout1, "field 'mNavigationLayout'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout2, "field 'mNavigationLayout'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout3, "field 'mNavigationLayout'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout4, "field 'mNavigationLayout'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelTypeNewTopView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNavigationLayout = null;
    }
  }
}

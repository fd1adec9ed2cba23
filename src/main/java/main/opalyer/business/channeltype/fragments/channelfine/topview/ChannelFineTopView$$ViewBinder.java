/*
 * Connects a ChannelFineTopView to the four navigation layouts inside an inflated view. bind finds
 * each required view by id and stores them, in id order, as the target's mNavigationLayout list;
 * the returned unbinder clears that list again. The unbinder keeps the target only until its first
 * unbind, and a second call throws IllegalStateException.
 */
package main.opalyer.business.channeltype.fragments.channelfine.topview;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelFineTopView$$ViewBinder<T extends ChannelFineTopView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The list order, layout1 to layout4, is the index order that ChannelFineTopView later uses
    // for titles, icons and click handling.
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

  protected static class InnerUnbinder<T extends ChannelFineTopView> implements Unbinder {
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
      target.mNavigationLayout = null;
    }
  }
}

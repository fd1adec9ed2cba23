/*
 * Fills the footer holder's progress bar, layout and tip text fields. Each view is found by id
 * under the source and cast to the field's type. The returned unbinder nulls the same three
 * fields. It can run only once, because a second call finds target already cleared and throws.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

// Generated code from Butter Knife. Do not modify!
public class InvestorAdapter$BottomViewHolder$$ViewBinder<T extends main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter.BottomViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so a missing id or a view of the wrong widget type stops binding
    // with an exception that names the field. No field is ever left null for
    // BottomViewHolder.setData to trip over.
    target.mBottomPro = (Material1ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'mBottomPro'"), R.id.rv_bottom_pro, "field 'mBottomPro'");
    target.mBottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'mBottomLayout'"), R.id.rv_bottom_ll, "field 'mBottomLayout'");
    target.mBottomTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'mBottomTips'"), R.id.rv_bottom_tv, "field 'mBottomTips'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter.BottomViewHolder> implements Unbinder {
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

    /**
     * Resets exactly the three fields that bind set, so the holder stops referencing the footer
     * views once it is unbound.
     */
    protected void unbind(T target) {
      target.mBottomPro = null;
      target.mBottomLayout = null;
      target.mBottomTips = null;
    }
  }
}

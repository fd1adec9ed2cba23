/*
 * Wires click handling for the adapter. bind looks up the head image view and the name view by id
 * under the given source and stores each one in the unbinder. Each view gets a debouncing listener
 * that hands the clicked view to the adapter's onViewClicked, which tells the two views apart by
 * id. The unbinder keeps both views because it needs them later to clear those listeners.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

// Generated code from Butter Knife. Do not modify!
public class InvestorAdapter$$ViewBinder<T extends main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception quoting the description string when the id is missing,
    // so a layout that lacks either view cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_investor_head, "method 'onViewClicked'");
    unbinder.ivInvestorHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_investor_name, "method 'onViewClicked'");
    unbinder.tvInvestorName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter> implements Unbinder {
    private T target;

    View ivInvestorHead;

    View tvInvestorName;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: the first call clears both listeners and then nulls target, and any later
     * call hits the null check and throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivInvestorHead.setOnClickListener(null);
      tvInvestorName.setOnClickListener(null);
    }
  }
}

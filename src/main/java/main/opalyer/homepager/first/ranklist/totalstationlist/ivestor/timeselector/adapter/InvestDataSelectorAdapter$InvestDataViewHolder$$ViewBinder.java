/*
 * Binds the year TextView and the date grid of an InvestDataSelectorAdapter.InvestDataViewHolder
 * by resource id, and returns an unbinder that sets both fields back to null.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyGridView;

public class InvestDataSelectorAdapter$InvestDataViewHolder$$ViewBinder<T extends InvestDataSelectorAdapter.InvestDataViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error ButterKnife raises if the id is missing
    // from the row layout.
    view = finder.findRequiredView(source, R.id.gridView_invest_month_select, "field 'gridViewInvestMonthSelect'");
    target.gridViewInvestMonthSelect = (MyGridView) finder.castView(view, R.id.gridView_invest_month_select, "field 'gridViewInvestMonthSelect'");
    view = finder.findRequiredView(source, R.id.textView_invest_year_select, "field 'textViewInvestYearSelect'");
    target.textViewInvestYearSelect = (TextView) finder.castView(view, R.id.textView_invest_year_select, "field 'textViewInvestYearSelect'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InvestDataSelectorAdapter.InvestDataViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * An unbinder works only once: it nulls its target after clearing the fields, so a second call
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridViewInvestMonthSelect = null;
      target.textViewInvestYearSelect = null;
    }
  }
}

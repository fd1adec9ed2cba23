/*
 * Binds SendHolder's single send text view and returns an Unbinder that nulls it again.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameReportFragmentAdapter$SendHolder$$ViewBinder<T extends GameReportFragmentAdapter.SendHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view is required: findRequiredView fails if the id is not in source, and castView
    // converts it to a TextView.
    view = finder.findRequiredView(source, R.id.fragment_gamereport_sendtxt, "field 'txtSend'");
    target.txtSend = finder.castView(view, R.id.fragment_gamereport_sendtxt, "field 'txtSend'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameReportFragmentAdapter.SendHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; after target is nulled, a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtSend = null;
    }
  }
}

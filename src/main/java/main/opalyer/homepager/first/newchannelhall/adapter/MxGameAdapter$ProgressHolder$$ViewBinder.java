/*
 * Binds ProgressHolder's progress bar and label to the footer_pb and footer_tv views of a row
 * through ButterKnife, and returns an unbinder that nulls both fields once.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MxGameAdapter$ProgressHolder$$ViewBinder<T extends MxGameAdapter.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Both views are required; a layout lacking either id makes bind fail with the quoted field
    // name in the error.
    view = finder.findRequiredView(source, R.id.footer_pb, "field 'footerPb'");
    target.footerPb = finder.castView(view, R.id.footer_pb, "field 'footerPb'");
    view = finder.findRequiredView(source, R.id.footer_tv, "field 'footerTv'");
    target.footerTv = finder.castView(view, R.id.footer_tv, "field 'footerTv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MxGameAdapter.ProgressHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.footerPb = null;
      target.footerTv = null;
    }
  }
}

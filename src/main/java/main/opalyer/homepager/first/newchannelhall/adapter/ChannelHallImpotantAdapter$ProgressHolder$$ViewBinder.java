/*
 * Binds the footer text view and progress bar of a ProgressHolder by id and returns an unbinder
 * that nulls both fields. Both lookups are required, so either missing id fails the bind. Like the
 * other unbinders, it can be used only once; a second unbind throws.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallImpotantAdapter$ProgressHolder$$ViewBinder<T extends ChannelHallImpotantAdapter.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.footerTv = finder.castView(finder.findRequiredView(source, R.id.footer_tv, "field 'footerTv'"), R.id.footer_tv, "field 'footerTv'");
    target.footerPb = finder.castView(finder.findRequiredView(source, R.id.footer_pb, "field 'footerPb'"), R.id.footer_pb, "field 'footerPb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallImpotantAdapter.ProgressHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.footerTv = null;
      target.footerPb = null;
    }
  }
}

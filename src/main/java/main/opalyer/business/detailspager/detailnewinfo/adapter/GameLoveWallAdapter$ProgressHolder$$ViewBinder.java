/*
 * Binds the loading footer's text view and progress bar into a ProgressHolder and returns an
 * unbinder that nulls both fields. The unbinder throws if it is called a second time.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameLoveWallAdapter$ProgressHolder$$ViewBinder<T extends main.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both views are required, so a footer layout without footer_tv or footer_pb makes bind fail
    // here rather than leave a field null.
    target.footerTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.footer_tv, "field 'footerTv'"), R.id.footer_tv, "field 'footerTv'");
    target.footerPb = (Material1ProgressBar) finder.castView(finder.<View>findRequiredView(source, R.id.footer_pb, "field 'footerPb'"), R.id.footer_pb, "field 'footerPb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter.ProgressHolder> implements Unbinder {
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

    protected void unbind(T target) {
      // Clears the same two fields that bind set, releasing the footer's views.
      target.footerTv = null;
      target.footerPb = null;
    }
  }
}

/*
 * Wires the single banner view of the advertisement row holder. bind looks up R.id.adver_banner in
 * source, casts it to CustomBannerView and stores it on the holder, then returns an unbinder that
 * later nulls that field. ButterKnife.bind(this, view) in the holder constructor reaches this
 * class, so the field is filled before the constructor's next line uses it.
 */
package main.opalyer.homepager.self.gameshop.finishpage.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.custom.banner.CustomBannerView;
import com.yzw.kk.R;

public class PaySucessAdapter$ADVSucessHolder$$ViewBinder<T extends PaySucessAdapter.ADVSucessHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.adver_banner, "field 'advBanner'");
    target.advBanner = (CustomBannerView) finder.castView(view, R.id.adver_banner, "field 'advBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySucessAdapter.ADVSucessHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared to null after the first one finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.advBanner = null;
    }
  }
}

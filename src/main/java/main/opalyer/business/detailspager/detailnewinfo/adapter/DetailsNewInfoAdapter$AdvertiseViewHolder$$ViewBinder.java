/*
 * Connects an advertise row holder to its banner view with ButterKnife: bind looks up the required
 * banner id in the source, casts it and stores it on the holder, then returns an InnerUnbinder
 * that later sets that field back to null.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.custom.banner.CustomBannerView;
import com.yzw.kk.R;

public class DetailsNewInfoAdapter$AdvertiseViewHolder$$ViewBinder<T extends DetailsNewInfoAdapter.AdvertiseViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.adver_banner, "field 'mAdverBanner'");
    target.mAdverBanner = (CustomBannerView) finder.castView(view, R.id.adver_banner, "field 'mAdverBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.AdvertiseViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each Unbinder can release its
      // holder only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAdverBanner = null;
    }
  }
}

/*
 * Binds the two views of a ChannelHallAdapter.SAdverVH, the white spacer and the banner, and
 * returns an InnerUnbinder that nulls both once.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.custom.banner.CustomBannerView;
import com.yzw.kk.R;

public class ChannelHallAdapter$SAdverVH$$ViewBinder<T extends ChannelHallAdapter.SAdverVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // mWhiteView is declared as a plain View, so it is stored without a castView step. The banner
    // below is cast to CustomBannerView.
    target.mWhiteView = finder.findRequiredView(source, R.id.white_view, "field 'mWhiteView'");
    target.mSAdBanner = finder.castView((View) finder.findRequiredView(source, R.id.s_ad_banner, "field 'mSAdBanner'"), R.id.s_ad_banner, "field 'mSAdBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallAdapter.SAdverVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second unbind because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWhiteView = null;
      target.mSAdBanner = null;
    }
  }
}

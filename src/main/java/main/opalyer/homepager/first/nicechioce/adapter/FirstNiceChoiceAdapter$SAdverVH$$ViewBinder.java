/*
 * Binds the banner and the white strip of an SAdverVH by id from source, and returns an unbinder
 * that nulls both. The holder's constructor configures the banner straight after this.
 * notifyISNeedWhite in the adapter later toggles the strip's visibility.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.custom.banner.CustomBannerView;
import com.yzw.kk.R;

public class FirstNiceChoiceAdapter$SAdverVH$$ViewBinder<T extends FirstNiceChoiceAdapter.SAdverVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSAdBanner = finder.castView((View) finder.findRequiredView(source, R.id.s_ad_banner, "field 'mSAdBanner'"), R.id.s_ad_banner, "field 'mSAdBanner'");
    // No castView is needed here: the field is a plain View, so the found view is stored as is.
    target.mWhiteView = (View) finder.findRequiredView(source, R.id.white_view, "field 'mWhiteView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstNiceChoiceAdapter.SAdverVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Refuses a second call once target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSAdBanner = null;
      target.mWhiteView = null;
    }
  }
}

/*
 * Connects SplashActivity's annotated view fields to the inflated layout and clears them again
 * later. bind looks up six views by resource id in the given source, casts each one to its field's
 * type and stores it on the target. It returns an unbinder that holds the target, and calling
 * unbind on that unbinder nulls the same six fields.
 */
package main.opalyer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.CustomControl.LoadingWebView;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subclass here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of calls resolves one view. findRequiredView fails when the id is absent from
    // source, castView fails on a type mismatch, and the quoted field name goes into those error
    // messages.
    view = finder.findRequiredView(source, R.id.choose_girl_ll, "field 'llGirl'");
    target.llGirl = (LinearLayout) finder.castView(view, R.id.choose_girl_ll, "field 'llGirl'");
    view = finder.findRequiredView(source, R.id.choose_boy_ll, "field 'llBoy'");
    target.llBoy = (LinearLayout) finder.castView(view, R.id.choose_boy_ll, "field 'llBoy'");
    view = finder.findRequiredView(source, R.id.newcomer_ll, "field 'llNewComer'");
    target.llNewComer = (RelativeLayout) finder.castView(view, R.id.newcomer_ll, "field 'llNewComer'");
    view = finder.findRequiredView(source, R.id.welcomeadv, "field 'advRelativeL'");
    target.advRelativeL = (RelativeLayout) finder.castView(view, R.id.welcomeadv, "field 'advRelativeL'");
    view = finder.findRequiredView(source, R.id.start_vp, "field 'startVp'");
    target.startVp = (CustViewPager) finder.castView(view, R.id.start_vp, "field 'startVp'");
    view = finder.findRequiredView(source, R.id.start_webView, "field 'startWebView'");
    target.startWebView = (LoadingWebView) finder.castView(view, R.id.start_webView, "field 'startWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled only after the fields are cleared, so a second unbind call throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind sets.
     */
    protected void unbind(T target) {
      target.llGirl = null;
      target.llBoy = null;
      target.llNewComer = null;
      target.advRelativeL = null;
      target.startVp = null;
      target.startWebView = null;
    }
  }
}

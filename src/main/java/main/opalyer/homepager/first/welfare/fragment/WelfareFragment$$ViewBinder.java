/*
 * Fills the fragment's web view and swipe-refresh fields from its inflated layout and returns an
 * unbinder that clears them again. bind looks each view up by id as required, failing with the
 * quoted field name if it is absent, and casts it to the field's type. The returned InnerUnbinder
 * holds the fragment until unbind nulls both fields and drops its reference.
 */
package main.opalyer.homepager.first.welfare.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.LoadingWebView;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.welfaretags_content_fragment_wb, "field 'welfareWb'");
    target.welfareWb = finder.castView(view, R.id.welfaretags_content_fragment_wb, "field 'welfareWb'");
    view = finder.findRequiredView(source, R.id.welfaretags_content_fragment_refresh, "field 'welfareRefresh'");
    target.welfareRefresh = finder.castView(view, R.id.welfaretags_content_fragment_refresh, "field 'welfareRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WelfareFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.welfareWb = null;
      target.welfareRefresh = null;
    }
  }
}

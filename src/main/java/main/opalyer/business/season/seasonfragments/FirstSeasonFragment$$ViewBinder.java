/*
 * Butter Knife binding for FirstSeasonFragment: bind finds the title layout and the web view in
 * the source view, casts them into the fragment's fields, and returns an unbinder that clears
 * those same two fields.
 */
package main.opalyer.business.season.seasonfragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.LoadingWebView;

public class FirstSeasonFragment$$ViewBinder<T extends FirstSeasonFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field name in its message when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.common_web_title_layout, "field 'commonWebTitleLayout'");
    target.commonWebTitleLayout = (RelativeLayout) finder.castView(view, R.id.common_web_title_layout, "field 'commonWebTitleLayout'");
    view = finder.findRequiredView(source, R.id.album_detail_wv, "field 'albumDetailWv'");
    target.albumDetailWv = (LoadingWebView) finder.castView(view, R.id.album_detail_wv, "field 'albumDetailWv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstSeasonFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the target is cleared after unbinding, so a second call throws instead of
     * touching the fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.commonWebTitleLayout = null;
      target.albumDetailWv = null;
    }
  }
}

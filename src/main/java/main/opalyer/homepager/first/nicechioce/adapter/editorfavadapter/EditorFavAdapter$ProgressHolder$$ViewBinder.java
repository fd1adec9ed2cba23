/*
 * Binds a footer holder's label and progress bar by resource id and returns an unbinder that nulls
 * both. The bind and unbind steps mirror the game-card binder, and unbind throws if it is called
 * again.
 */
package main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class EditorFavAdapter$ProgressHolder$$ViewBinder<T extends EditorFavAdapter.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.footer_tv, "field 'footerTv'");
    target.footerTv = finder.castView(view, R.id.footer_tv, "field 'footerTv'");
    view = finder.findRequiredView(source, R.id.footer_pb, "field 'footerPb'");
    // The explicit type argument makes castView return the progress bar type that footerPb is
    // declared with.
    target.footerPb = finder.<Material1ProgressBar>castView(view, R.id.footer_pb, "field 'footerPb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditorFavAdapter.ProgressHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one cleared target.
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

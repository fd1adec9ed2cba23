/*
 * Binds the footer row's holder to its layout: bind finds the loading text, its container and the
 * progress bar by id in source, casts each one and stores it in the holder. It then returns an
 * unbinder that later clears those same three fields. The unbinder keeps the holder only until its
 * first unbind call, so a second call fails instead of doing nothing.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RoleRankAdapter$LoadMoreViewHolder$$ViewBinder<T extends RoleRankAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, and the quoted field name is what that error
    // reports.
    target.loadingText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'"), R.id.loading_text, "field 'loadingText'");
    target.loadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'"), R.id.loading_view, "field 'loadingView'");
    target.loadingProgress = (Material1ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    return unbinder;
  }

  /**
   * bind stores whatever this returns, so a subclass can override it to supply an unbinder that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RoleRankAdapter.LoadMoreViewHolder> implements Unbinder {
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
      target.loadingText = null;
      target.loadingView = null;
      target.loadingProgress = null;
    }
  }
}

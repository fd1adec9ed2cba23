/*
 * Binds the loading-row views of a ChannelHallAdapter.LoadMoreViewHolder (progress bar, container
 * and text) by id through the Finder. It then hands back an InnerUnbinder that nulls the three
 * fields on its first unbind call. A missing id or mismatched view type stops bind with an
 * exception naming the field.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallAdapter$LoadMoreViewHolder$$ViewBinder<T extends ChannelHallAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // loadingProgress is cast to the Material1ProgressBar type declared on the holder, so the
    // layout must use that widget for this id.
    target.loadingProgress = finder.castView((View) finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'"), R.id.loading_view, "field 'loadingView'");
    target.loadingText = finder.castView((View) finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'"), R.id.loading_text, "field 'loadingText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallAdapter.LoadMoreViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a completed unbind, so calling it again throws rather than quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loadingProgress = null;
      target.loadingView = null;
      target.loadingText = null;
    }
  }
}

/*
 * Binds the views of a PlayGameAdapter.HeadViewHolder head row to its fields and clears them
 * again. bind looks up each of the five ids in the source through the Finder, casts the view to
 * the field's type and stores it on the target. It then returns an InnerUnbinder that was created
 * before any lookup. Calling unbind on that object nulls the same five fields, and it can do so
 * only once per binding.
 */
package main.opalyer.business.friendly.palygame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PlayGameAdapter$HeadViewHolder$$ViewBinder<T extends PlayGameAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView fails when an id is absent from the source, so the inflated head layout
    // must contain all five of these views.
    target.mTvRuntime = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_runtime, "field 'mTvRuntime'"), R.id.tv_all_runtime, "field 'mTvRuntime'");
    target.mRSLayout = finder.castView((View) finder.findRequiredView(source, R.id.runtime_sort_layout, "field 'mRSLayout'"), R.id.runtime_sort_layout, "field 'mRSLayout'");
    target.mFSLayout = finder.castView((View) finder.findRequiredView(source, R.id.sendflower_sort_layout, "field 'mFSLayout'"), R.id.sendflower_sort_layout, "field 'mFSLayout'");
    target.mTvflowerSort = finder.castView((View) finder.findRequiredView(source, R.id.tv_sendflower_sort, "field 'mTvflowerSort'"), R.id.tv_sendflower_sort, "field 'mTvflowerSort'");
    target.mTvRuntimeSort = finder.castView((View) finder.findRequiredView(source, R.id.tv_runtime_sort, "field 'mTvRuntimeSort'"), R.id.tv_runtime_sort, "field 'mTvRuntimeSort'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PlayGameAdapter.HeadViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each binding must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops this unbinder from keeping
      // the holder alive.
      target = null;
    }

    /**
     * This is protected so a subclass can clear more fields, and it must null every field that
     * bind assigns.
     */
    protected void unbind(T target) {
      target.mTvRuntime = null;
      target.mRSLayout = null;
      target.mFSLayout = null;
      target.mTvflowerSort = null;
      target.mTvRuntimeSort = null;
    }
  }
}

/*
 * Binds CmsChannel's five view fields to their layout ids and later clears them. bind looks up
 * each required view under source, casts it to the field's type and assigns it to the target. It
 * then returns an InnerUnbinder that keeps the target, and calling unbind on that object nulls the
 * same five fields.
 */
package main.opalyer.business.channeltype.fragments.cmschannel;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CmsChannel$$ViewBinder<T extends CmsChannel> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated view, so all five ids must exist in the layout.
    target.cmsRv = finder.castView((View) finder.findRequiredView(source, R.id.cms_rv, "field 'cmsRv'"), R.id.cms_rv, "field 'cmsRv'");
    target.material1ProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.cms_progress_pb, "field 'material1ProgressBar'"), R.id.cms_progress_pb, "field 'material1ProgressBar'");
    target.noDataTevtView = finder.castView((View) finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'noDataTevtView'"), R.id.tv_fault_tolerant, "field 'noDataTevtView'");
    target.mCmsSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.cms_swipe_refresh_layout, "field 'mCmsSwipeRefreshLayout'"), R.id.cms_swipe_refresh_layout, "field 'mCmsSwipeRefreshLayout'");
    target.noDataLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'noDataLinearLayout'"), R.id.fault_tolerant_layout, "field 'noDataLinearLayout'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CmsChannel> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cmsRv = null;
      target.material1ProgressBar = null;
      target.noDataTevtView = null;
      target.mCmsSwipeRefreshLayout = null;
      target.noDataLinearLayout = null;
    }
  }
}

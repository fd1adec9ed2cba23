/*
 * Binds the four task-row views of an LNNormalVH (status, description, name and icon) onto the
 * holder and returns an Unbinder that nulls them. Fields are assigned in lookup order, and the
 * returned InnerUnbinder keeps a reference to the holder until its unbind is called.
 */
package main.opalyer.business.liveness.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class LivenessAdapter$LNNormalVH$$ViewBinder<T extends LivenessAdapter.LNNormalVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_status, "field 'mTvTaskStatus'");
    target.mTvTaskStatus = finder.castView(view, R.id.tv_task_status, "field 'mTvTaskStatus'");
    view = finder.findRequiredView(source, R.id.tv_task_decription, "field 'mTvTaskDecription'");
    target.mTvTaskDecription = finder.castView(view, R.id.tv_task_decription, "field 'mTvTaskDecription'");
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'mTvTaskName'");
    target.mTvTaskName = finder.castView(view, R.id.tv_task_name, "field 'mTvTaskName'");
    view = finder.findRequiredView(source, R.id.iv_liveness_task_icon, "field 'mIvTaskIcon'");
    target.mIvTaskIcon = finder.castView(view, R.id.iv_liveness_task_icon, "field 'mIvTaskIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LivenessAdapter.LNNormalVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each bind result can be unbound
      // exactly once; the holder reference is dropped only after its fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; any newly bound field needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.mTvTaskStatus = null;
      target.mTvTaskDecription = null;
      target.mTvTaskName = null;
      target.mIvTaskIcon = null;
    }
  }
}

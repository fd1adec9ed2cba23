/*
 * Binds the five views of one dynamic-entry row onto the holder and returns an unbinder that nulls
 * them again. The five views are the round avatar, section title, clickable content area, content
 * text and pendant image. Each view is looked up by id in source, then cast to the field's
 * declared type. InnerUnbinder keeps the holder only until unbind is called once.
 */
package main.opalyer.business.friendly.selfdynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelfDynamicAdapter$SelfDynamicVH$$ViewBinder<T extends main.opalyer.business.friendly.selfdynamic.adapter.SelfDynamicAdapter.SelfDynamicVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_dynamic_head, "field 'mIvDynamicHead'");
    // The explicit cast fixes castView's generic result to the field's type. Binding fails with an
    // error if the layout holds a view of another class under this id.
    target.mIvDynamicHead = (CircleImageView) finder.castView(view, R.id.iv_dynamic_head, "field 'mIvDynamicHead'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_head, "field 'mTvDynamicHead'");
    target.mTvDynamicHead = (TextView) finder.castView(view, R.id.tv_dynamic_head, "field 'mTvDynamicHead'");
    view = finder.findRequiredView(source, R.id.item_content_layout, "field 'mContentLayout'");
    target.mContentLayout = (LinearLayout) finder.castView(view, R.id.item_content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_item_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_dynamic_head_pendant, "field 'mPendantIv'");
    target.mPendantIv = (ImageView) finder.castView(view, R.id.iv_dynamic_head_pendant, "field 'mPendantIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.business.friendly.selfdynamic.adapter.SelfDynamicAdapter.SelfDynamicVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind(target) runs while target is still set, so an overriding unbind sees a live holder.
      // After that target is dropped, and any further call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvDynamicHead = null;
      target.mTvDynamicHead = null;
      target.mContentLayout = null;
      target.mTvContent = null;
      target.mPendantIv = null;
    }
  }
}

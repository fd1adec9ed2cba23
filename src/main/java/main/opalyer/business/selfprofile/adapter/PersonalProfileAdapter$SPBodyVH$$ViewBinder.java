/*
 * Binds and releases the four views of a profile label row through ButterKnife. bind looks up each
 * view in source by resource id, casts it and stores it in the matching field of the SPBodyVH
 * target. It then returns an InnerUnbinder that holds the target, and calling unbind on that
 * object nulls the same four fields.
 */
package main.opalyer.business.selfprofile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PersonalProfileAdapter$SPBodyVH$$ViewBinder<T extends PersonalProfileAdapter.SPBodyVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the field name, so a failure to find or cast the view says which field
    // was meant. The four ids match the @BindView annotations on SPBodyVH.
    target.mIvSwich = finder.castView((View) finder.findRequiredView(source, R.id.iv_profile_label_swich, "field 'mIvSwich'"), R.id.iv_profile_label_swich, "field 'mIvSwich'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_label_title, "field 'mTvTitle'"), R.id.tv_profile_label_title, "field 'mTvTitle'");
    target.mTvMsg = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_label_msg, "field 'mTvMsg'"), R.id.tv_profile_label_msg, "field 'mTvMsg'");
    target.mItemLayout = finder.castView((View) finder.findRequiredView(source, R.id.label_profile_layout, "field 'mItemLayout'"), R.id.label_profile_layout, "field 'mItemLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalProfileAdapter.SPBodyVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvSwich = null;
      target.mTvTitle = null;
      target.mTvMsg = null;
      target.mItemLayout = null;
    }
  }
}

/*
 * Butter Knife's generated binder for ChargeWelfareVH. bind looks up each view by id with
 * findRequiredView, which requires the view to exist in the item layout, then casts it and stores
 * it in the matching holder field. It returns an unbinder that, when called, sets those same five
 * fields back to null. Every id bound here must be present in the layout the adapter inflates.
 */
package main.opalyer.homepager.self.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

// Generated code from Butter Knife. Do not modify!
public class ChargeWelfareAdapter$ChargeWelfareVH$$ViewBinder<T extends main.opalyer.homepager.self.adapter.ChargeWelfareAdapter.ChargeWelfareVH> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_reward_content, "field 'mTvRewardContent'");
    target.mTvRewardContent = finder.castView(view, R.id.tv_reward_content, "field 'mTvRewardContent'");
    view = finder.findRequiredView(source, R.id.iv_is_check, "field 'mIvIsCheck'");
    target.mIvIsCheck = finder.castView(view, R.id.iv_is_check, "field 'mIvIsCheck'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // This id comes from cc.mipay.R, not the app's R like the others, so the inflated layout must
    // use that exact id.
    view = finder.findRequiredView(source, cc.mipay.R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, cc.mipay.R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'mIvSign'");
    target.mIvSign = finder.castView(view, R.id.iv_sign, "field 'mIvSign'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.homepager.self.adapter.ChargeWelfareAdapter.ChargeWelfareVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once; a second call throws because target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected, and it marks the bindings as cleared
      // for the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvRewardContent = null;
      target.mIvIsCheck = null;
      target.mTvContent = null;
      target.mTvPrice = null;
      target.mIvSign = null;
    }
  }
}

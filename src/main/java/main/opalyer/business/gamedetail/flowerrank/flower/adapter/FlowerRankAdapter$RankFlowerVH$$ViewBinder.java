/*
 * Binds the five row views of FlowerRankAdapter.RankFlowerVH to its fields by resource id and
 * returns an Unbinder that clears them again. bind looks up each id through the Finder; with
 * ButterKnife's findRequiredView and castView, a missing view or a view of the wrong type throws,
 * naming the field in the message. The unbinder holds the view holder until unbind is called, then
 * nulls every bound field and drops its own reference.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FlowerRankAdapter$RankFlowerVH$$ViewBinder<T extends FlowerRankAdapter.RankFlowerVH> implements ViewBinder<T>
{
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mTvFlower1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank_flower_one, "field 'mTvFlower1'"), R.id.tv_rank_flower_one, "field 'mTvFlower1'");
    target.mRankLayout1 = finder.castView((View) finder.findRequiredView(source, R.id.flower_rank_layout_one, "field 'mRankLayout1'"), R.id.flower_rank_layout_one, "field 'mRankLayout1'");
    target.mTvNum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank_num_one, "field 'mTvNum1'"), R.id.tv_rank_num_one, "field 'mTvNum1'");
    target.mTvName1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank_username_one, "field 'mTvName1'"), R.id.tv_rank_username_one, "field 'mTvName1'");
    target.mIvIc1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_rank_num_ic_one, "field 'mIvIc1'"), R.id.iv_rank_num_ic_one, "field 'mIvIc1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FlowerRankAdapter.RankFlowerVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already cleared, so unbind works once and a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvFlower1 = null;
      target.mRankLayout1 = null;
      target.mTvNum1 = null;
      target.mTvName1 = null;
      target.mIvIc1 = null;
    }
  }
}

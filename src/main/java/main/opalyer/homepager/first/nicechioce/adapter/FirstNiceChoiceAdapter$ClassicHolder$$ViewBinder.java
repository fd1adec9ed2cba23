/*
 * Binds the ten view fields of a ClassicHolder to views looked up by id in source: a radio group
 * with three buttons, a list, title and more texts, and a random-refresh layout with its icon and
 * text. It returns an unbinder that nulls them again. ClassicHolder is inflated from the same
 * layout as EditorFavHolder, so every id here, including the random-refresh ones, has to exist in
 * that layout. Otherwise findRequiredView fails with a message naming the field.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FirstNiceChoiceAdapter$ClassicHolder$$ViewBinder<T extends FirstNiceChoiceAdapter.ClassicHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before the first lookup, but it is returned only if all ten lookups
    // succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvRandomRefresh = finder.castView((View) finder.findRequiredView(source, R.id.iv_random_refresh, "field 'mIvRandomRefresh'"), R.id.iv_random_refresh, "field 'mIvRandomRefresh'");
    target.moreTv = finder.castView((View) finder.findRequiredView(source, R.id.more_tv, "field 'moreTv'"), R.id.more_tv, "field 'moreTv'");
    // The radio group is bound along with its three buttons. ClassicHolder's constructor makes the
    // group visible right after binding.
    target.condtionRg = finder.castView((View) finder.findRequiredView(source, R.id.condtion_rg, "field 'condtionRg'"), R.id.condtion_rg, "field 'condtionRg'");
    target.titleNameTv = finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'titleNameTv'"), R.id.title_name_tv, "field 'titleNameTv'");
    target.salesVolumeRb = finder.castView((View) finder.findRequiredView(source, R.id.sales_volume_rb, "field 'salesVolumeRb'"), R.id.sales_volume_rb, "field 'salesVolumeRb'");
    target.itemEditorfavRv = finder.castView((View) finder.findRequiredView(source, R.id.item_editorfav_rv, "field 'itemEditorfavRv'"), R.id.item_editorfav_rv, "field 'itemEditorfavRv'");
    target.timeRb = finder.castView((View) finder.findRequiredView(source, R.id.time_rb, "field 'timeRb'"), R.id.time_rb, "field 'timeRb'");
    target.mRandomLayout = finder.castView((View) finder.findRequiredView(source, R.id.random_layout, "field 'mRandomLayout'"), R.id.random_layout, "field 'mRandomLayout'");
    target.popularityRb = finder.castView((View) finder.findRequiredView(source, R.id.popularity_rb, "field 'popularityRb'"), R.id.popularity_rb, "field 'popularityRb'");
    target.mTvRandomRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tv_random_refresh, "field 'mTvRandomRefresh'"), R.id.tv_random_refresh, "field 'mTvRandomRefresh'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstNiceChoiceAdapter.ClassicHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable; unbind() calls it before dropping target.
     */
    protected void unbind(T target) {
      target.mIvRandomRefresh = null;
      target.moreTv = null;
      target.condtionRg = null;
      target.titleNameTv = null;
      target.salesVolumeRb = null;
      target.itemEditorfavRv = null;
      target.timeRb = null;
      target.mRandomLayout = null;
      target.popularityRb = null;
      target.mTvRandomRefresh = null;
    }
  }
}

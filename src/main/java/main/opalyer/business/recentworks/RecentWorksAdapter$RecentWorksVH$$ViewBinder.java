/*
 * Fills the seven view fields of a RecentWorksVH from its item layout and returns an object that
 * clears them again. bind looks up each id in source through the finder, casts the view to the
 * field's type and assigns it. The quoted field text is the description passed to the finder with
 * each lookup. createUnbinder builds the InnerUnbinder that bind returns, and its unbind nulls the
 * same seven fields.
 */
package main.opalyer.business.recentworks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RecentWorksAdapter$RecentWorksVH$$ViewBinder<T extends RecentWorksAdapter.RecentWorksVH> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView is used for every field, so the layout must contain all seven ids, and the
    // cast then checks that each view has the field's type.
    target.channelAllItemWordNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'"), R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'");
    target.channelAllItemGnameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'"), R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'");
    target.channelAllItemFlowerTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'"), R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'");
    target.channelAllItemIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'"), R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    target.channelAllItemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_ll, "field 'channelAllItemLl'"), R.id.channel_all_item_ll, "field 'channelAllItemLl'");
    target.channelAllItemAuthorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'"), R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'");
    target.channelAllItemSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'"), R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecentWorksAdapter.RecentWorksVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so a second unbind fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept separate from unbind() so that a subclass can null its own fields and then call this
     * one.
     */
    protected void unbind(T target) {
      target.channelAllItemWordNumTv = null;
      target.channelAllItemGnameTv = null;
      target.channelAllItemFlowerTv = null;
      target.channelAllItemIv = null;
      target.channelAllItemLl = null;
      target.channelAllItemAuthorTv = null;
      target.channelAllItemSign = null;
    }
  }
}

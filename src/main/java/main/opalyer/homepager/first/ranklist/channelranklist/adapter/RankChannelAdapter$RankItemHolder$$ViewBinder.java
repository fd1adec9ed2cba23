/*
 * Fills a RankItemHolder's text and image fields by looking up the required views by id in the
 * source, then returns an Unbinder that later clears both fields. The Unbinder keeps the holder
 * only until unbind runs; after that it holds null, so a second unbind throws
 * IllegalStateException.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RankChannelAdapter$RankItemHolder$$ViewBinder<T extends RankChannelAdapter.RankItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted field
    // name goes into that error message.
    target.rankChannelItemTv = finder.castView(finder.findRequiredView(source, R.id.rank_channel_item_tv, "field 'rankChannelItemTv'"), R.id.rank_channel_item_tv, "field 'rankChannelItemTv'");
    target.rankChannelItemIv = finder.castView(finder.findRequiredView(source, R.id.rank_channel_item_iv, "field 'rankChannelItemIv'"), R.id.rank_channel_item_iv, "field 'rankChannelItemIv'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RankChannelAdapter.RankItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rankChannelItemTv = null;
      target.rankChannelItemIv = null;
    }
  }
}

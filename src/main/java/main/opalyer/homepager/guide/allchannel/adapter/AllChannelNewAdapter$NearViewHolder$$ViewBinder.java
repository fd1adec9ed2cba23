/*
 * Fills and clears the one view field of AllChannelNewAdapter.NearViewHolder. bind finds the
 * required grid in source, casts it and stores it, then returns an unbinder that keeps the holder.
 * unbind nulls the field once, and a second call throws IllegalStateException.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AllChannelNewAdapter$NearViewHolder$$ViewBinder<T extends AllChannelNewAdapter.NearViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.gridViewAllChannelSpecial = finder.castView(finder.findRequiredView(source, R.id.home_allchannel_special, "field 'gridViewAllChannelSpecial'"), R.id.home_allchannel_special, "field 'gridViewAllChannelSpecial'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllChannelNewAdapter.NearViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks the bindings as already released, so the real unbinding can run at
      // most once per unbinder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridViewAllChannelSpecial = null;
    }
  }
}

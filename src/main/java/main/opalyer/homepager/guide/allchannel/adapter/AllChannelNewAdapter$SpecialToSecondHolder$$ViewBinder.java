/*
 * Fills and clears the strip and title fields of AllChannelNewAdapter.SpecialToSecondHolder, using
 * the same two view ids as the second-list binder but without the badge image. bind assigns both
 * fields from source and returns an unbinder tied to the holder. Its unbind nulls them and can run
 * only once, throwing IllegalStateException on a repeat.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AllChannelNewAdapter$SpecialToSecondHolder$$ViewBinder<T extends AllChannelNewAdapter.SpecialToSecondHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerViewAllChannelSecondItem = finder.castView(finder.findRequiredView(source, R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'"), R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'");
    target.textViewAllChannelSecondTitleItem = finder.castView(finder.findRequiredView(source, R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'"), R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllChannelNewAdapter.SpecialToSecondHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so a field added to one of the two methods must be
     * added to the other as well.
     */
    protected void unbind(T target) {
      target.recyclerViewAllChannelSecondItem = null;
      target.textViewAllChannelSecondTitleItem = null;
    }
  }
}

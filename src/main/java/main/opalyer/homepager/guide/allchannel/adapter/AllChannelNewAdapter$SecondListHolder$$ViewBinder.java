/*
 * Fills and clears the three view fields of AllChannelNewAdapter.SecondListHolder: the horizontal
 * strip, its title text and its badge image. bind looks each one up by id in source, casts it and
 * assigns it in that order, then returns an unbinder that remembers the holder. unbind nulls the
 * same three fields and forgets the holder, and calling it twice throws IllegalStateException.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AllChannelNewAdapter$SecondListHolder$$ViewBinder<T extends AllChannelNewAdapter.SecondListHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // an item layout missing any of these three ids cannot be bound at all.
    target.recyclerViewAllChannelSecondItem = finder.castView(finder.findRequiredView(source, R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'"), R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'");
    target.textViewAllChannelSecondTitleItem = finder.castView(finder.findRequiredView(source, R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'"), R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'");
    target.imageViewAllChannelSecondTagItem = finder.castView(finder.findRequiredView(source, R.id.imageView_allChannelSecond_tag_item, "field 'imageViewAllChannelSecondTagItem'"), R.id.imageView_allChannelSecond_tag_item, "field 'imageViewAllChannelSecondTagItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllChannelNewAdapter.SecondListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerViewAllChannelSecondItem = null;
      target.textViewAllChannelSecondTitleItem = null;
      target.imageViewAllChannelSecondTagItem = null;
    }
  }
}

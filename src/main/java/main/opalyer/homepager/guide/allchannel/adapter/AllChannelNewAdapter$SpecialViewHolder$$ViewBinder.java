/*
 * Fills and clears the tag image and tag name fields of AllChannelNewAdapter.SpecialViewHolder.
 * bind looks both views up by id in source, casts them and stores them, then returns an unbinder
 * bound to the holder. unbind releases both fields once and throws IllegalStateException if it is
 * called again.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AllChannelNewAdapter$SpecialViewHolder$$ViewBinder<T extends AllChannelNewAdapter.SpecialViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView turns each found view into the field's declared type, an ImageView here and a
    // TextView on the next line.
    target.imageViewSpecialTag = finder.castView(finder.findRequiredView(source, R.id.guide_chanel_tag_iv, "field 'imageViewSpecialTag'"), R.id.guide_chanel_tag_iv, "field 'imageViewSpecialTag'");
    target.textViewSpecialName = finder.castView(finder.findRequiredView(source, R.id.guide_chanel_tag_name, "field 'textViewSpecialName'"), R.id.guide_chanel_tag_name, "field 'textViewSpecialName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllChannelNewAdapter.SpecialViewHolder> implements Unbinder {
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
      target.imageViewSpecialTag = null;
      target.textViewSpecialName = null;
    }
  }
}

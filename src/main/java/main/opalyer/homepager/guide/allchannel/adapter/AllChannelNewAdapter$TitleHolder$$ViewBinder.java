/*
 * Fills and clears the title text and spacer fields of AllChannelNewAdapter.TitleHolder. bind
 * stores both views found in source and returns an unbinder that holds the holder. unbind nulls
 * them once and throws IllegalStateException on a second call.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AllChannelNewAdapter$TitleHolder$$ViewBinder<T extends AllChannelNewAdapter.TitleHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.textViewTitleName = finder.castView(finder.findRequiredView(source, R.id.titleName_channel, "field 'textViewTitleName'"), R.id.titleName_channel, "field 'textViewTitleName'");
    // viewBlank is declared as a plain View, so the found view is stored as it is, with no cast.
    target.viewBlank = finder.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllChannelNewAdapter.TitleHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder reference lets it be collected, and it makes any repeat call fail the
      // null check above.
      target = null;
    }

    protected void unbind(T target) {
      target.textViewTitleName = null;
      target.viewBlank = null;
    }
  }
}

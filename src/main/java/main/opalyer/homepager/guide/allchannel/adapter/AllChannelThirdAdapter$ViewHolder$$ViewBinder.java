/*
 * Binds the two views of an AllChannelThirdAdapter.ViewHolder by id from a source view, and clears
 * them again on unbind. bind finds each required view, casts it to its field type and returns an
 * InnerUnbinder holding the target. Calling unbind nulls both fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AllChannelThirdAdapter$ViewHolder$$ViewBinder<T extends AllChannelThirdAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.imageView_thirdName_item_allChannel, "field 'imageViewThirdNameItemAllChannel'");
    target.imageViewThirdNameItemAllChannel = finder.castView(view, R.id.imageView_thirdName_item_allChannel, "field 'imageViewThirdNameItemAllChannel'");
    view = finder.findRequiredView(source, R.id.textView_thirdName_item_allChannel, "field 'textViewThirdNameItemAllChannel'");
    target.textViewThirdNameItemAllChannel = finder.castView(view, R.id.textView_thirdName_item_allChannel, "field 'textViewThirdNameItemAllChannel'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AllChannelThirdAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target is what the null check above tests to detect a repeated unbind.
      this.target = null;
    }

    protected void unbind(T target) {
      target.imageViewThirdNameItemAllChannel = null;
      target.textViewThirdNameItemAllChannel = null;
    }
  }
}

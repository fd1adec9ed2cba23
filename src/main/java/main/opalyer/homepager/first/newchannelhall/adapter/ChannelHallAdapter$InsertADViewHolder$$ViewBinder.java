/*
 * Binds the single banner image of a ChannelHallAdapter.InsertADViewHolder to the view with id
 * iv_cover_banner and returns an InnerUnbinder that nulls it once; a second unbind throws
 * IllegalStateException.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallAdapter$InsertADViewHolder$$ViewBinder<T extends ChannelHallAdapter.InsertADViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Fails with a message naming imgBanner if the layout lacks this id or the view is not an
    // ImageView.
    target.imgBanner = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover_banner, "field 'imgBanner'"), R.id.iv_cover_banner, "field 'imgBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallAdapter.InsertADViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgBanner = null;
    }
  }
}

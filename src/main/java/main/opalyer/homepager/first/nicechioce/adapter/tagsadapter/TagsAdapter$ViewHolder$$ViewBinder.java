/*
 * Wires a TagsAdapter.ViewHolder's image and name fields to views found by id in the inflated tag
 * item, and returns an unbinder that clears both fields again. bind fails when a required view is
 * missing, naming the field in its message. unbind may run once only; a second call throws
 * IllegalStateException because the target is already null.
 */
package main.opalyer.homepager.first.nicechioce.adapter.tagsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class TagsAdapter$ViewHolder$$ViewBinder<T extends TagsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tagNameIv = finder.castView(finder.findRequiredView(source, R.id.tag_name_iv, "field 'tagNameIv'"), R.id.tag_name_iv, "field 'tagNameIv'");
    target.tagNameTv = finder.castView(finder.findRequiredView(source, R.id.tag_name_tv, "field 'tagNameTv'"), R.id.tag_name_tv, "field 'tagNameTv'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TagsAdapter.ViewHolder> implements Unbinder {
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
      target.tagNameIv = null;
      target.tagNameTv = null;
    }
  }
}

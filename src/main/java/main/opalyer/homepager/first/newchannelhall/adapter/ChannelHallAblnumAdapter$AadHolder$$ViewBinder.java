/*
 * Binds the two views of an AadHolder by id into its image and text fields, and fails if either
 * required view is missing from the source. It returns an unbinder that later sets both fields to
 * null. The unbinder works only once: a second unbind throws IllegalStateException because the
 * target reference has already been cleared.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallAblnumAdapter$AadHolder$$ViewBinder<T extends ChannelHallAblnumAdapter.AadHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.aadGameNameIv = finder.castView(finder.findRequiredView(source, R.id.aad_game_name_iv, "field 'aadGameNameIv'"), R.id.aad_game_name_iv, "field 'aadGameNameIv'");
    target.aadGameNameTv = finder.castView(finder.findRequiredView(source, R.id.aad_game_name_tv, "field 'aadGameNameTv'"), R.id.aad_game_name_tv, "field 'aadGameNameTv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallAblnumAdapter.AadHolder> implements Unbinder {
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
      target.aadGameNameIv = null;
      target.aadGameNameTv = null;
    }
  }
}

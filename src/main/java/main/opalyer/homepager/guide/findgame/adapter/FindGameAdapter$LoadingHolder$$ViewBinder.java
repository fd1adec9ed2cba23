/*
 * Follows the same pattern for the footer LoadingHolder. bind finds the bottom layout, progress
 * image and text by id, assigns them to the holder, and returns an unbinder. That unbinder nulls
 * the three fields on its first unbind call and throws IllegalStateException on any later call.
 */
package main.opalyer.homepager.guide.findgame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FindGameAdapter$LoadingHolder$$ViewBinder<T extends FindGameAdapter.LoadingHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // If any of the three ids is absent from the footer layout, or has the wrong view type, bind
    // throws an exception naming the field.
    target.rvBottomLl = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl'"), R.id.rv_bottom_ll, "field 'rvBottomLl'");
    target.imgPro = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_iv, "field 'imgPro'"), R.id.rv_bottom_iv, "field 'imgPro'");
    target.rvBottomTv = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FindGameAdapter.LoadingHolder> implements Unbinder {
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
     * Mirrors the three assignments in bind; keep the two lists in step when fields change.
     */
    protected void unbind(T target) {
      target.rvBottomLl = null;
      target.imgPro = null;
      target.rvBottomTv = null;
    }
  }
}

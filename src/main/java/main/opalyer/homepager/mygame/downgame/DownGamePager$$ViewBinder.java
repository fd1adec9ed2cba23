/*
 * Looks up the three required views of a DownGamePager by id in the given source, casts them and
 * stores them in its package-private fields. It returns an unbinder that sets those same fields
 * back to null. That unbinder can be used once: a second unbind throws.
 */
package main.opalyer.homepager.mygame.downgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

// Generated code from Butter Knife. Do not modify!
public class DownGamePager$$ViewBinder<T extends DownGamePager> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so this has to run after the
   * fragment's layout exists. Each cast takes the type of the target field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.myGameDRv = finder.castView(finder.findRequiredView(source, R.id.my_game_d_rv, "field 'myGameDRv'"), R.id.my_game_d_rv, "field 'myGameDRv'");
    target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    target.emptyLl = finder.castView(finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DownGamePager> implements Unbinder {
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

    /**
     * Override point for subclasses; the final unbind calls it once and then drops the target
     * reference.
     */
    protected void unbind(T target) {
      target.myGameDRv = null;
      target.emptyTv = null;
      target.emptyLl = null;
    }
  }
}

/*
 * Looks up the five views that TryGamePager's annotated fields need in a given source, assigns
 * them, and returns an Unbinder that later clears the same fields. bind has Finder require each id
 * and cast it to the field's type. createUnbinder is the point where a subclass can supply a
 * different unbinder.
 */
package main.opalyer.homepager.mygame.trygame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.yzw.kk.R;

public class TryGamePager$$ViewBinder<T extends TryGamePager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so unbind can later null
    // every field these assignments set.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // has another type; the field-name text is carried into those error messages.
    target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.trygame_title_rl, "field 'rlTitle'"), R.id.trygame_title_rl, "field 'rlTitle'");
    target.myGameORv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_rv, "field 'myGameORv'"), R.id.my_game_o_rv, "field 'myGameORv'");
    target.myGameORefreshSr = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'"), R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'");
    target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
    target.emptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TryGamePager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder clears the
      // fields at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.rlTitle = null;
      target.myGameORv = null;
      target.myGameORefreshSr = null;
      target.emptyLl = null;
      target.emptyTv = null;
    }
  }
}

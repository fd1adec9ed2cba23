/*
 * Binds the pager's view fields to views found by id in the given source and clears them again on
 * unbind. bind looks up each required view, casts it to the field's type and returns an unbinder
 * holding the target. That unbinder's unbind may be called only once, and afterwards all six
 * fields are null.
 */
package main.opalyer.homepager.mygame.hadgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.yzw.kk.R;

public class MyHadGamePager$$ViewBinder<T extends main.opalyer.homepager.mygame.hadgame.MyHadGamePager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id and castView fails on a wrong type; the quoted field
    // name only feeds the failure message.
    view = finder.findRequiredView(source, R.id.iv_hadgame_help, "field 'ivHadGameHelp'");
    target.ivHadGameHelp = (ImageView) finder.castView(view, R.id.iv_hadgame_help, "field 'ivHadGameHelp'");
    view = finder.findRequiredView(source, R.id.my_game_had_rv, "field 'myGameORv'");
    target.myGameORv = (RecyclerView) finder.castView(view, R.id.my_game_had_rv, "field 'myGameORv'");
    view = finder.findRequiredView(source, R.id.hadgame_title_rl, "field 'rlTitle'");
    target.rlTitle = (LinearLayout) finder.castView(view, R.id.hadgame_title_rl, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.hadgame_empty_ll, "field 'emptyLl'");
    target.emptyLl = (LinearLayout) finder.castView(view, R.id.hadgame_empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.tv_hadgame_count, "field 'tvHadGameCount'");
    target.tvHadGameCount = (TextView) finder.castView(view, R.id.tv_hadgame_count, "field 'tvHadGameCount'");
    view = finder.findRequiredView(source, R.id.my_game_had_refresh_sr, "field 'myGameORefreshSr'");
    target.myGameORefreshSr = (MaterialRefreshLayout) finder.castView(view, R.id.my_game_had_refresh_sr, "field 'myGameORefreshSr'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden by a subclass binder to return its own unbinder that
   * clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.homepager.mygame.hadgame.MyHadGamePager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target after clearing the fields, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields set in bind, dropping the fragment's references to those views.
     */
    protected void unbind(T target) {
      target.ivHadGameHelp = null;
      target.myGameORv = null;
      target.rlTitle = null;
      target.emptyLl = null;
      target.tvHadGameCount = null;
      target.myGameORefreshSr = null;
    }
  }
}

/*
 * Binds four views of a MyGamesOthersPager to its fields by resource id through the Finder. It
 * returns an Unbinder that later sets those same four fields back to null, and unbinding a second
 * time throws.
 */
package main.opalyer.homepager.mygame.othersgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.yzw.kk.R;

public class MyGamesOthersPager$$ViewBinder<T extends MyGamesOthersPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target. createUnbinder is
    // protected, so a subclass binder can return its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.myGameORefreshSr = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'"), R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'");
    target.emptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
    target.myGameORv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_rv, "field 'myGameORv'"), R.id.my_game_o_rv, "field 'myGameORv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyGamesOthersPager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check makes a second call fail
      // loudly instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind sets. A field added to bind must also be cleared
     * here.
     */
    protected void unbind(T target) {
      target.myGameORefreshSr = null;
      target.emptyTv = null;
      target.emptyLl = null;
      target.myGameORv = null;
    }
  }
}

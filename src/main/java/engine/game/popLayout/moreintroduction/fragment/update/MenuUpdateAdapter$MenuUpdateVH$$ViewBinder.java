/*
 * ButterKnife binder for MenuUpdateVH. bind looks up each of the holder's three views by id in
 * source, casts it where a TextView is needed, and assigns it to the matching field. It returns an
 * unbinder that sets those same fields back to null.
 */
package engine.game.popLayout.moreintroduction.fragment.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * ButterKnife 
 */
public class MenuUpdateAdapter$MenuUpdateVH$$ViewBinder<T extends MenuUpdateAdapter.MenuUpdateVH> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this field description if the id is missing from the row layout,
    // so a layout without the id breaks at bind time.
    view = finder.findRequiredView(source, R.id.menu_game_detail_contain_tv, "field 'menuGameDetailContainTv'");
    target.menuGameDetailContainTv = finder.castView(view, R.id.menu_game_detail_contain_tv, "field 'menuGameDetailContainTv'");
    view = finder.findRequiredView(source, R.id.menu_game_detail_time_tv, "field 'menuGameDetailTimeTv'");
    target.menuGameDetailTimeTv = finder.castView(view, R.id.menu_game_detail_time_tv, "field 'menuGameDetailTimeTv'");
    view = finder.findRequiredView(source, R.id.menu_game_detail_view, "field 'menuGameDetailView'");
    target.menuGameDetailView = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MenuUpdateAdapter.MenuUpdateVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target below makes unbind one-shot: a second call throws here instead of nulling
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.menuGameDetailContainTv = null;
      target.menuGameDetailTimeTv = null;
      target.menuGameDetailView = null;
    }
  }
}

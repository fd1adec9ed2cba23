/*
 * Binds the single badge image of a PlayGameBadgeAdapter.PalyGameBadgeVH to its field and clears
 * it later. bind stores the cast view on the target and returns an unbinder that nulls it once,
 * then throws on any repeat call.
 */
package main.opalyer.business.friendly.palygame.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PlayGameBadgeAdapter$PalyGameBadgeVH$$ViewBinder<T extends PlayGameBadgeAdapter.PalyGameBadgeVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // The id is required, so item_friendly_game_badge must contain iv_friendly_game_badge.
    target.mIvFriendlyGameBadge = finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_game_badge, "field 'mIvFriendlyGameBadge'"), R.id.iv_friendly_game_badge, "field 'mIvFriendlyGameBadge'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PlayGameBadgeAdapter.PalyGameBadgeVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind is rejected here because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvFriendlyGameBadge = null;
    }
  }
}

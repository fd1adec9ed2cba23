/*
 * Fills the seven view fields of a RecentGameAdapter.RecentViewHodler (cover image, name, author,
 * word count, favourites, flowers and the clickable row layout) from an inflated recent-game row.
 * bind looks up each id as a required view, casts it to the field's declared type and stores it,
 * then returns an InnerUnbinder that holds the holder. Calling unbind once sets every bound field
 * back to null and drops the holder reference, so it no longer points at those views.
 */
package main.opalyer.business.friendly.recentgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RecentGameAdapter$RecentViewHodler$$ViewBinder<T extends RecentGameAdapter.RecentViewHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // return its own unbinder type.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes a description of the field, which it can use in the error it raises
    // when the id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.tv_recent_game_flower, "field 'mTvRecentGameFlower'");
    target.mTvRecentGameFlower = finder.castView(view, R.id.tv_recent_game_flower, "field 'mTvRecentGameFlower'");
    view = finder.findRequiredView(source, R.id.tv_recent_game_fav, "field 'mTvRecentGameFav'");
    target.mTvRecentGameFav = finder.castView(view, R.id.tv_recent_game_fav, "field 'mTvRecentGameFav'");
    view = finder.findRequiredView(source, R.id.tv_recent_game_name, "field 'mTvRecentGameName'");
    target.mTvRecentGameName = finder.castView(view, R.id.tv_recent_game_name, "field 'mTvRecentGameName'");
    view = finder.findRequiredView(source, R.id.tv_recent_author_name, "field 'mTvRecentAuthorName'");
    target.mTvRecentAuthorName = finder.castView(view, R.id.tv_recent_author_name, "field 'mTvRecentAuthorName'");
    view = finder.findRequiredView(source, R.id.recent_game_layout, "field 'mRecentGameLayout'");
    target.mRecentGameLayout = finder.castView(view, R.id.recent_game_layout, "field 'mRecentGameLayout'");
    view = finder.findRequiredView(source, R.id.iv_recent_game_cover, "field 'mIvRecentGameCover'");
    target.mIvRecentGameCover = finder.castView(view, R.id.iv_recent_game_cover, "field 'mIvRecentGameCover'");
    view = finder.findRequiredView(source, R.id.tv_recent_game_word, "field 'mTvRecentGameWord'");
    target.mTvRecentGameWord = finder.castView(view, R.id.tv_recent_game_word, "field 'mTvRecentGameWord'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecentGameAdapter.RecentViewHodler> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target has been cleared, a repeated unbind fails here instead of running the field
      // resets a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Every field assigned in bind is reset here; a field added to bind also has to be cleared in
     * this method.
     */
    protected void unbind(T target) {
      target.mTvRecentGameFlower = null;
      target.mTvRecentGameFav = null;
      target.mTvRecentGameName = null;
      target.mTvRecentAuthorName = null;
      target.mRecentGameLayout = null;
      target.mIvRecentGameCover = null;
      target.mTvRecentGameWord = null;
    }
  }
}

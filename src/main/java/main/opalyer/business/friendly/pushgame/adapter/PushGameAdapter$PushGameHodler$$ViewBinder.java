/*
 * Connects the ten view fields of PushGameHodler to the views of one game row for ButterKnife.
 * bind looks up each id in source, casts the view into the matching field and returns an unbinder
 * tied to the holder. The unbinder's unbind clears every field again and may run only once.
 */
package main.opalyer.business.friendly.pushgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PushGameAdapter$PushGameHodler$$ViewBinder<T extends PushGameAdapter.PushGameHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when an id is absent, so each of these ids
    // has to exist in item_friendly_push_game; the quoted field name is used in its error message.
    view = finder.findRequiredView(source, R.id.iv_push_game_sign, "field 'mIvPushGameSign'");
    target.mIvPushGameSign = finder.castView(view, R.id.iv_push_game_sign, "field 'mIvPushGameSign'");
    view = finder.findRequiredView(source, R.id.iv_push_game_cover, "field 'mIvPushGameCover'");
    target.mIvPushGameCover = finder.castView(view, R.id.iv_push_game_cover, "field 'mIvPushGameCover'");
    view = finder.findRequiredView(source, R.id.tv_push_game_flower, "field 'mTvPushGameFlower'");
    target.mTvPushGameFlower = finder.castView(view, R.id.tv_push_game_flower, "field 'mTvPushGameFlower'");
    view = finder.findRequiredView(source, R.id.tv_push_game_collect, "field 'mTvPushGameCollect'");
    target.mTvPushGameCollect = finder.castView(view, R.id.tv_push_game_collect, "field 'mTvPushGameCollect'");
    view = finder.findRequiredView(source, R.id.tv_game_push_title, "field 'mTvGamePushTitle'");
    target.mTvGamePushTitle = finder.castView(view, R.id.tv_game_push_title, "field 'mTvGamePushTitle'");
    view = finder.findRequiredView(source, R.id.tv_push_game_word, "field 'mTvPushGameWord'");
    target.mTvPushGameWord = finder.castView(view, R.id.tv_push_game_word, "field 'mTvPushGameWord'");
    view = finder.findRequiredView(source, R.id.push_game_fav_layout, "field 'mPushGameFavLayout'");
    target.mPushGameFavLayout = finder.castView(view, R.id.push_game_fav_layout, "field 'mPushGameFavLayout'");
    view = finder.findRequiredView(source, R.id.tv_push_game_uptime, "field 'mTvPushGameUptime'");
    target.mTvPushGameUptime = finder.castView(view, R.id.tv_push_game_uptime, "field 'mTvPushGameUptime'");
    view = finder.findRequiredView(source, R.id.iv_push_game_collect, "field 'mIvPushGameCollect'");
    target.mIvPushGameCollect = finder.castView(view, R.id.iv_push_game_collect, "field 'mIvPushGameCollect'");
    view = finder.findRequiredView(source, R.id.push_game_layout, "field 'mPushGameLayout'");
    target.mPushGameLayout = finder.castView(view, R.id.push_game_layout, "field 'mPushGameLayout'");
    // The returned unbinder keeps a reference to the holder until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PushGameAdapter.PushGameHodler> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call is what makes a repeated unbind throw instead of
      // touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same ten fields that bind set, so the holder no longer refers to the row's views.
     */
    protected void unbind(T target) {
      target.mIvPushGameSign = null;
      target.mIvPushGameCover = null;
      target.mTvPushGameFlower = null;
      target.mTvPushGameCollect = null;
      target.mTvGamePushTitle = null;
      target.mTvPushGameWord = null;
      target.mPushGameFavLayout = null;
      target.mTvPushGameUptime = null;
      target.mIvPushGameCollect = null;
      target.mPushGameLayout = null;
    }
  }
}

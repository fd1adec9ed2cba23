/*
 * Binds the thirteen views of one played-game row into a PlayGameAdapter.PlayGameVH and clears
 * them again. bind looks up each id in the source, casts it to the field's type, assigns it to the
 * target and returns an unbinder created before the lookups. That unbinder's unbind nulls all
 * thirteen fields once, and a second call throws.
 */
package main.opalyer.business.friendly.palygame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PlayGameAdapter$PlayGameVH$$ViewBinder<T extends PlayGameAdapter.PlayGameVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // The assignments run in a different order from the holder's field declarations, which does
    // not matter because each lookup is independent.
    target.mTvPlayGameComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_game_comment, "field 'mTvPlayGameComment'"), R.id.tv_play_game_comment, "field 'mTvPlayGameComment'");
    target.mTvPlayGameTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_game_time, "field 'mTvPlayGameTime'"), R.id.tv_play_game_time, "field 'mTvPlayGameTime'");
    target.mTvPlayGameFlower = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_game_flower, "field 'mTvPlayGameFlower'"), R.id.tv_play_game_flower, "field 'mTvPlayGameFlower'");
    // No cast is needed here because the field is declared as a plain View.
    target.mViewSpaceLine = finder.findRequiredView(source, R.id.view_space_badge, "field 'mViewSpaceLine'");
    target.mIvPlayGameCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_play_game_cover, "field 'mIvPlayGameCover'"), R.id.iv_play_game_cover, "field 'mIvPlayGameCover'");
    target.mPalyGameCommentLayout = finder.castView((View) finder.findRequiredView(source, R.id.paly_game_comment_layout, "field 'mPalyGameCommentLayout'"), R.id.paly_game_comment_layout, "field 'mPalyGameCommentLayout'");
    target.mTvPlayGameShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_game_share, "field 'mTvPlayGameShare'"), R.id.tv_play_game_share, "field 'mTvPlayGameShare'");
    target.mPlayGameShareLayout = finder.castView((View) finder.findRequiredView(source, R.id.play_game_share_layout, "field 'mPlayGameShareLayout'"), R.id.play_game_share_layout, "field 'mPlayGameShareLayout'");
    // Every id is required, even for views that PlayGameVH.setData may later set to GONE, so a
    // hidden view must still be present in the layout.
    target.mIvPlayGameSign = finder.castView((View) finder.findRequiredView(source, R.id.iv_play_game_sign, "field 'mIvPlayGameSign'"), R.id.iv_play_game_sign, "field 'mIvPlayGameSign'");
    target.mBadgeLayout = finder.castView((View) finder.findRequiredView(source, R.id.friendly_badge_layout, "field 'mBadgeLayout'"), R.id.friendly_badge_layout, "field 'mBadgeLayout'");
    target.mTvGamePlayTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_game_play_title, "field 'mTvGamePlayTitle'"), R.id.tv_game_play_title, "field 'mTvGamePlayTitle'");
    target.mIvGamePlayCollect = finder.castView((View) finder.findRequiredView(source, R.id.iv_game_play_collect, "field 'mIvGamePlayCollect'"), R.id.iv_game_play_collect, "field 'mIvGamePlayCollect'");
    // This is the nested RecyclerView that PlayGameVH.setData fills with a PlayGameBadgeAdapter
    // when the game has badges.
    target.mBadgeRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.friendly_play_game_recyclerview, "field 'mBadgeRecyclerview'"), R.id.friendly_play_game_recyclerview, "field 'mBadgeRecyclerview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PlayGameAdapter.PlayGameVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind after a bind gets past this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The list of nulled fields must match the thirteen assignments in bind.
     */
    protected void unbind(T target) {
      target.mTvPlayGameComment = null;
      target.mTvPlayGameTime = null;
      target.mTvPlayGameFlower = null;
      target.mViewSpaceLine = null;
      target.mIvPlayGameCover = null;
      target.mPalyGameCommentLayout = null;
      target.mTvPlayGameShare = null;
      target.mPlayGameShareLayout = null;
      target.mIvPlayGameSign = null;
      target.mBadgeLayout = null;
      target.mTvGamePlayTitle = null;
      target.mIvGamePlayCollect = null;
      target.mBadgeRecyclerview = null;
    }
  }
}

/*
 * Wires the ten views of a ranking row holder from its item view and returns an unbinder that
 * clears them again. bind looks up each id with findRequiredView, casts the view to the field's
 * declared type and stores it on the holder. unbind later nulls the same fields. The InnerUnbinder
 * keeps the holder until its one allowed unbind call; after that the holder no longer refers to
 * the row's views.
 */
package main.opalyer.business.detailspager.rankflower.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankFlowerAdapter$NormalViewHolder$$ViewBinder<T extends RankFlowerAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws, the fields assigned so far
    // stay set and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair is a lookup and then a cast. castView's result type is inferred from the target
    // field, so CircleImageView, ImageView, TextView and RelativeLayout fields all go through the
    // same call.
    view = finder.findRequiredView(source, R.id.iv_user_head_third, "field 'mIvUserHeadThird'");
    target.mIvUserHeadThird = finder.castView(view, R.id.iv_user_head_third, "field 'mIvUserHeadThird'");
    view = finder.findRequiredView(source, R.id.rank_flower_layout, "field 'mRankFlowerLayout'");
    target.mRankFlowerLayout = finder.castView(view, R.id.rank_flower_layout, "field 'mRankFlowerLayout'");
    view = finder.findRequiredView(source, R.id.iv_user_head_avatar, "field 'mIvUserAvatar'");
    target.mIvUserAvatar = finder.castView(view, R.id.iv_user_head_avatar, "field 'mIvUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_send_flower, "field 'mTvSendFlower'");
    target.mTvSendFlower = finder.castView(view, R.id.tv_send_flower, "field 'mTvSendFlower'");
    view = finder.findRequiredView(source, R.id.tv_flower_number, "field 'mTvFlowerNumber'");
    target.mTvFlowerNumber = finder.castView(view, R.id.tv_flower_number, "field 'mTvFlowerNumber'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_rank_number, "field 'mTvRankNumber'");
    target.mTvRankNumber = finder.castView(view, R.id.tv_rank_number, "field 'mTvRankNumber'");
    view = finder.findRequiredView(source, R.id.iv_rank_icon, "field 'mIvRankIcon'");
    target.mIvRankIcon = finder.castView(view, R.id.iv_rank_icon, "field 'mIvRankIcon'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.iv_user_head_second, "field 'mIvUserHeadSecond'");
    target.mIvUserHeadSecond = finder.castView(view, R.id.iv_user_head_second, "field 'mIvUserHeadSecond'");
    return unbinder;
  }

  /**
   * bind gets its unbinder from this method, so a subclass can override it and return an
   * InnerUnbinder subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RankFlowerAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a repeated call fails here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the holder
      // reachable.
      target = null;
    }

    /**
     * Clears all ten fields that bind set, in the same order, so the holder stops holding the
     * row's views.
     */
    protected void unbind(T target) {
      target.mIvUserHeadThird = null;
      target.mRankFlowerLayout = null;
      target.mIvUserAvatar = null;
      target.mTvSendFlower = null;
      target.mTvFlowerNumber = null;
      target.mTvName = null;
      target.mTvRankNumber = null;
      target.mIvRankIcon = null;
      target.mIvUserHead = null;
      target.mIvUserHeadSecond = null;
    }
  }
}

/*
 * Binds the ten view fields of MxGameAdapter.GameHolder to views found by id inside a row, and
 * clears them again on unbind. bind looks up each id through the ButterKnife Finder, casts the
 * view to the field's type and stores it on the holder. It then returns an InnerUnbinder that
 * keeps the holder until unbind nulls all ten fields. The ids and field names here must stay in
 * step with the BindView annotations on GameHolder.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MxGameAdapter$GameHolder$$ViewBinder<T extends MxGameAdapter.GameHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so every one of these views must exist in the inflated row; castView fails the same
    // way on a type mismatch.
    view = finder.findRequiredView(source, R.id.iv_cover_gland, "field 'mIvCoverGland'");
    target.mIvCoverGland = finder.castView(view, R.id.iv_cover_gland, "field 'mIvCoverGland'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
    view = finder.findRequiredView(source, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
    target.mIvTicketIcon = finder.castView(view, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
    view = finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'");
    target.gameNameTv = finder.castView(view, R.id.game_name_tv, "field 'gameNameTv'");
    view = finder.findRequiredView(source, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    target.gameAuthorNameTv = finder.castView(view, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.iv_free_icon, "field 'mIvFreeIcon'");
    target.mIvFreeIcon = finder.castView(view, R.id.iv_free_icon, "field 'mIvFreeIcon'");
    view = finder.findRequiredView(source, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
    target.mIvFreeAdGland = finder.castView(view, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
    view = finder.findRequiredView(source, R.id.game_iv, "field 'gameIv'");
    target.gameIv = finder.castView(view, R.id.game_iv, "field 'gameIv'");
    view = finder.findRequiredView(source, R.id.iv_over_icon, "field 'mIvOverIcon'");
    target.mIvOverIcon = finder.castView(view, R.id.iv_over_icon, "field 'mIvOverIcon'");
    view = finder.findRequiredView(source, R.id.iv_is_finish, "field 'mIvIsFinish'");
    target.mIvIsFinish = finder.castView(view, R.id.iv_is_finish, "field 'mIvIsFinish'");
    return unbinder;
  }

  /**
   * Overridable hook; a subclass may return its own InnerUnbinder to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MxGameAdapter.GameHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target is set to null after the first, so each
      // unbinder clears its holder once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvCoverGland = null;
      target.mTvData = null;
      target.mIvTicketIcon = null;
      target.gameNameTv = null;
      target.gameAuthorNameTv = null;
      target.mIvFreeIcon = null;
      target.mIvFreeAdGland = null;
      target.gameIv = null;
      target.mIvOverIcon = null;
      target.mIvIsFinish = null;
    }
  }
}

/*
 * Binds a game-card holder's ten view fields by resource id and returns an unbinder that clears
 * them again. bind first wraps the target in an InnerUnbinder. For each field it then looks the
 * view up in source through the Finder, casts it to the field's type and assigns it. The
 * InnerUnbinder keeps the target until unbind, which nulls the same ten fields and then drops the
 * target, so a second call fails.
 */
package main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class EditorFavAdapter$GameHolder$$ViewBinder<T extends EditorFavAdapter.GameHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and it is returned only if every lookup below
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null. The quoted field
    // description is what its error names, so it must match the field being assigned.
    view = finder.findRequiredView(source, R.id.iv_cover_gland, "field 'mIvCoverGland'");
    target.mIvCoverGland = finder.castView(view, R.id.iv_cover_gland, "field 'mIvCoverGland'");
    view = finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'");
    target.gameNameTv = finder.castView(view, R.id.game_name_tv, "field 'gameNameTv'");
    view = finder.findRequiredView(source, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    target.gameAuthorNameTv = finder.castView(view, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
    target.mIvFreeAdGland = finder.castView(view, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
    view = finder.findRequiredView(source, R.id.iv_free_icon, "field 'mIvFreeIcon'");
    target.mIvFreeIcon = finder.castView(view, R.id.iv_free_icon, "field 'mIvFreeIcon'");
    view = finder.findRequiredView(source, R.id.iv_is_finish, "field 'mIvIsFinish'");
    target.mIvIsFinish = finder.castView(view, R.id.iv_is_finish, "field 'mIvIsFinish'");
    view = finder.findRequiredView(source, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
    target.mIvTicketIcon = finder.castView(view, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
    view = finder.findRequiredView(source, R.id.iv_over_icon, "field 'mIvOverIcon'");
    target.mIvOverIcon = finder.castView(view, R.id.iv_over_icon, "field 'mIvOverIcon'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
    view = finder.findRequiredView(source, R.id.game_iv, "field 'gameIv'");
    target.gameIv = finder.castView(view, R.id.game_iv, "field 'gameIv'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditorFavAdapter.GameHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error, not a no-op, because the target is dropped after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned; a field added to bind but left out here
     * keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.mIvCoverGland = null;
      target.gameNameTv = null;
      target.gameAuthorNameTv = null;
      target.mIvFreeAdGland = null;
      target.mIvFreeIcon = null;
      target.mIvIsFinish = null;
      target.mIvTicketIcon = null;
      target.mIvOverIcon = null;
      target.mTvData = null;
      target.gameIv = null;
    }
  }
}

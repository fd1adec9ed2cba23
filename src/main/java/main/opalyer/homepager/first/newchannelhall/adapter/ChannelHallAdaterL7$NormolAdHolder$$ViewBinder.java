/*
 * Butter Knife binder for the ad holder: bind looks up nine required views in the source by
 * resource id, casts each one and stores it in the matching holder field, then returns an
 * unbinder. That unbinder later nulls the same nine fields and may be used only once.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChannelHallAdaterL7$NormolAdHolder$$ViewBinder<T extends ChannelHallAdaterL7.NormolAdHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the fields are set and keeps the target. createUnbinder is
    // protected, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView makes a layout that lacks one of these ids fail here instead of leaving a
    // null field. The quoted field name only labels the error message.
    target.gameIv = finder.castView(finder.findRequiredView(source, R.id.game_iv, "field 'gameIv'"), R.id.game_iv, "field 'gameIv'");
    target.mIvFreeIcon = finder.castView(finder.findRequiredView(source, R.id.iv_free_icon, "field 'mIvFreeIcon'"), R.id.iv_free_icon, "field 'mIvFreeIcon'");
    target.gameNameTv = finder.castView(finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'"), R.id.game_name_tv, "field 'gameNameTv'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.mIvCoverGland = finder.castView(finder.findRequiredView(source, R.id.iv_cover_gland, "field 'mIvCoverGland'"), R.id.iv_cover_gland, "field 'mIvCoverGland'");
    target.gameAuthorNameTv = finder.castView(finder.findRequiredView(source, R.id.game_author_name_tv, "field 'gameAuthorNameTv'"), R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    target.mIvFreeAdGland = finder.castView(finder.findRequiredView(source, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'"), R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
    target.mIvIsFinish = finder.castView(finder.findRequiredView(source, R.id.iv_is_finish, "field 'mIvIsFinish'"), R.id.iv_is_finish, "field 'mIvIsFinish'");
    target.mIvTicketIcon = finder.castView(finder.findRequiredView(source, R.id.iv_ticket_icon, "field 'mIvTicketIcon'"), R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallAdaterL7.NormolAdHolder> implements Unbinder {
    /**
     * Holder whose fields get cleared; set to null once unbinding has run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first one, so unbinding happens
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nine fields that bind set, so the holder stops referencing the views.
     * Overriding this lets a subclass clear extra fields.
     */
    protected void unbind(T target) {
      target.gameIv = null;
      target.mIvFreeIcon = null;
      target.gameNameTv = null;
      target.tvContent = null;
      target.mIvCoverGland = null;
      target.gameAuthorNameTv = null;
      target.mIvFreeAdGland = null;
      target.mIvIsFinish = null;
      target.mIvTicketIcon = null;
    }
  }
}

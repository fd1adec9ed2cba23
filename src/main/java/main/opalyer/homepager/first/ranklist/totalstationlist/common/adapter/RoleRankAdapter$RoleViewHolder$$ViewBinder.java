/*
 * Wires each of the eleven views of a role rank row into the matching RoleViewHolder field. bind
 * finds every view by id in source, casts it to the field's type and assigns it, then returns an
 * unbinder it created before the lookups. That unbinder holds the holder until unbind runs, nulls
 * all eleven fields so the holder no longer refers to the row's views, and then drops its own
 * reference. The fields set in bind and those cleared in the inner unbind must stay matched, or a
 * field would keep its view after unbinding.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RoleRankAdapter$RoleViewHolder$$ViewBinder<T extends RoleRankAdapter.RoleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, the lookup throws
    // and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the id and the field name twice, once to find the view and once to cast
    // it. A widget of the wrong type in the layout is therefore reported against this field.
    target.rankCommomTagTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'"), R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'");
    target.rankTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv'"), R.id.rank_tv, "field 'rankTv'");
    target.rankRoleNickNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_role_nickname_tv, "field 'rankRoleNickNameTv'"), R.id.rank_role_nickname_tv, "field 'rankRoleNickNameTv'");
    target.rankIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rank_iv, "field 'rankIv'"), R.id.rank_iv, "field 'rankIv'");
    target.rankAuthorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_author_name_tv, "field 'rankAuthorNameTv'"), R.id.rank_author_name_tv, "field 'rankAuthorNameTv'");
    target.rankCommomIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rank_commom_iv, "field 'rankCommomIv'"), R.id.rank_commom_iv, "field 'rankCommomIv'");
    target.rankWordProTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_word_pro_tv, "field 'rankWordProTv'"), R.id.rank_word_pro_tv, "field 'rankWordProTv'");
    target.rankRoleGamenameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_role_gamename_tv, "field 'rankRoleGamenameTv'"), R.id.rank_role_gamename_tv, "field 'rankRoleGamenameTv'");
    target.rankAuthorHeadIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rank_author_head_iv, "field 'rankAuthorHeadIv'"), R.id.rank_author_head_iv, "field 'rankAuthorHeadIv'");
    target.roleVoicePlayIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role_voice_play_iv, "field 'roleVoicePlayIv'"), R.id.role_voice_play_iv, "field 'roleVoicePlayIv'");
    target.rankCommomTagLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_commom_tag_ll, "field 'rankCommomTagLl'"), R.id.rank_commom_tag_ll, "field 'rankCommomTagLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RoleRankAdapter.RoleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding is cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is separate from the final unbind() so that a subclass can clear more fields while the
     * null check and the reset stay fixed.
     */
    protected void unbind(T target) {
      target.rankCommomTagTv = null;
      target.rankTv = null;
      target.rankRoleNickNameTv = null;
      target.rankIv = null;
      target.rankAuthorNameTv = null;
      target.rankCommomIv = null;
      target.rankWordProTv = null;
      target.rankRoleGamenameTv = null;
      target.rankAuthorHeadIv = null;
      target.roleVoicePlayIv = null;
      target.rankCommomTagLl = null;
    }
  }
}

/*
 * Binds the nine view fields of MaleVoteActivity from its layout and clears them again. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target. It then returns an unbinder that holds the target, and that unbinder's unbind nulls the
 * same fields once.
 */
package main.opalyer.business.malevote;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yzw.kk.R;

public class MaleVoteActivity$$ViewBinder<T extends MaleVoteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, findRequiredView
    // throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.male_vote_name, "field 'mMaleVoteName'");
    target.mMaleVoteName = finder.castView(view, R.id.male_vote_name, "field 'mMaleVoteName'");
    view = finder.findRequiredView(source, R.id.male_vote_back_iv_nodata, "field 'imgBackNoweb'");
    target.imgBackNoweb = finder.castView(view, R.id.male_vote_back_iv_nodata, "field 'imgBackNoweb'");
    view = finder.findRequiredView(source, R.id.male_vote_anim_iv, "field 'maleVoteAnimIv'");
    target.maleVoteAnimIv = finder.castView(view, R.id.male_vote_anim_iv, "field 'maleVoteAnimIv'");
    view = finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.org_girl_loading_layout, "field 'loadingLayout'");
    // mDividerView is declared as a plain View, so the found view is stored without a castView
    // step.
    view = finder.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mDividerView = view;
    view = finder.findRequiredView(source, R.id.male_vote_head_status, "field 'mStatusBackColor'");
    target.mStatusBackColor = finder.castView(view, R.id.male_vote_head_status, "field 'mStatusBackColor'");
    view = finder.findRequiredView(source, R.id.male_vote_no_web, "field 'nowebLayout'");
    target.nowebLayout = finder.castView(view, R.id.male_vote_no_web, "field 'nowebLayout'");
    view = finder.findRequiredView(source, R.id.male_vote_rv, "field 'maleVoteRv'");
    target.maleVoteRv = finder.castView(view, R.id.male_vote_rv, "field 'maleVoteRv'");
    view = finder.findRequiredView(source, R.id.male_vote_back_iv, "field 'maleVoteBackIv'");
    target.maleVoteBackIv = finder.castView(view, R.id.male_vote_back_iv, "field 'maleVoteBackIv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MaleVoteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: the target reference is nulled after the fields are cleared, so a
      // second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned, so the activity holds no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mMaleVoteName = null;
      target.imgBackNoweb = null;
      target.maleVoteAnimIv = null;
      target.loadingLayout = null;
      target.mDividerView = null;
      target.mStatusBackColor = null;
      target.nowebLayout = null;
      target.maleVoteRv = null;
      target.maleVoteBackIv = null;
    }
  }
}

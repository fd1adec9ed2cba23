/*
 * Binds the twenty-five views a SignInHolder uses: seven day layouts, four game layouts, several
 * sign-in text views, the help, history, top, bottom and down layouts, an image and a line view.
 * Each id is resolved through the Finder and written to the matching holder field, and unbind on
 * the returned object sets all twenty-five back to null. No click listeners are attached, so this
 * unbinder, unlike a click-binding one, holds no view references of its own.
 */
package main.opalyer.business.liveness.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class LivenessAdapter$SignInHolder$$ViewBinder<T extends LivenessAdapter.SignInHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Lookups run in the order below, not in day order. The order does not matter because each
    // pair is independent, but the first missing or mistyped view throws, leaving earlier fields
    // assigned and no unbinder returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView resolves the id against source and throws when it is absent; castView then
    // casts the view to imgDown's declared type and reuses the same description in its error.
    view = finder.findRequiredView(source, R.id.liveness_signin_down_img, "field 'imgDown'");
    target.imgDown = finder.castView(view, R.id.liveness_signin_down_img, "field 'imgDown'");
    // Day layouts are bound one per id, from liveness_signin_day1_ll through day7_ll, though not
    // in numeric order here.
    view = finder.findRequiredView(source, R.id.liveness_signin_day4_ll, "field 'llDayFour'");
    target.llDayFour = finder.castView(view, R.id.liveness_signin_day4_ll, "field 'llDayFour'");
    view = finder.findRequiredView(source, R.id.game_ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.game_ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.liveness_signin_down_ll, "field 'llDown'");
    target.llDown = finder.castView(view, R.id.liveness_signin_down_ll, "field 'llDown'");
    view = finder.findRequiredView(source, R.id.liveness_signin_title_txt, "field 'txtSignTitle'");
    target.txtSignTitle = finder.castView(view, R.id.liveness_signin_title_txt, "field 'txtSignTitle'");
    view = finder.findRequiredView(source, R.id.liveness_signin_time_txt, "field 'txtSignTime'");
    target.txtSignTime = finder.castView(view, R.id.liveness_signin_time_txt, "field 'txtSignTime'");
    view = finder.findRequiredView(source, R.id.liveness_signin_history_rl, "field 'rlHistory'");
    target.rlHistory = finder.castView(view, R.id.liveness_signin_history_rl, "field 'rlHistory'");
    view = finder.findRequiredView(source, R.id.liveness_signin_day3_ll, "field 'llDayThree'");
    target.llDayThree = finder.castView(view, R.id.liveness_signin_day3_ll, "field 'llDayThree'");
    view = finder.findRequiredView(source, R.id.liveness_signin_line_view, "field 'viewLine'");
    // Assigned without castView: the found View is stored as is, so viewLine's declared type must
    // accept a plain View, and no type check is made.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.liveness_signin_day6_ll, "field 'llDaySix'");
    target.llDaySix = finder.castView(view, R.id.liveness_signin_day6_ll, "field 'llDaySix'");
    view = finder.findRequiredView(source, R.id.liveness_signin_history_txt, "field 'txtSignHistory'");
    target.txtSignHistory = finder.castView(view, R.id.liveness_signin_history_txt, "field 'txtSignHistory'");
    view = finder.findRequiredView(source, R.id.liveness_signin_content_txt, "field 'txtSignContent'");
    target.txtSignContent = finder.castView(view, R.id.liveness_signin_content_txt, "field 'txtSignContent'");
    // The game1 to game4 ids map to llGmae1 to llGmae4, with the field names used as they stand.
    view = finder.findRequiredView(source, R.id.liveness_signin_game2_ll, "field 'llGmae2'");
    target.llGmae2 = finder.castView(view, R.id.liveness_signin_game2_ll, "field 'llGmae2'");
    // llHelp and llHelpCenter come from two separate ids, signin_help_ll and signin_helpcenter_ll,
    // so each one is a separate required view.
    view = finder.findRequiredView(source, R.id.signin_help_ll, "field 'llHelp'");
    target.llHelp = finder.castView(view, R.id.signin_help_ll, "field 'llHelp'");
    view = finder.findRequiredView(source, R.id.liveness_signin_day7_ll, "field 'llDaySeven'");
    target.llDaySeven = finder.castView(view, R.id.liveness_signin_day7_ll, "field 'llDaySeven'");
    view = finder.findRequiredView(source, R.id.liveness_signin_title_center_txt, "field 'txtSignTitleCenter'");
    target.txtSignTitleCenter = finder.castView(view, R.id.liveness_signin_title_center_txt, "field 'txtSignTitleCenter'");
    view = finder.findRequiredView(source, R.id.liveness_signin_day5_ll, "field 'llDayFive'");
    target.llDayFive = finder.castView(view, R.id.liveness_signin_day5_ll, "field 'llDayFive'");
    view = finder.findRequiredView(source, R.id.liveness_signin_day1_ll, "field 'llDayOne'");
    target.llDayOne = finder.castView(view, R.id.liveness_signin_day1_ll, "field 'llDayOne'");
    view = finder.findRequiredView(source, R.id.liveness_signin_day2_ll, "field 'llDayTwo'");
    target.llDayTwo = finder.castView(view, R.id.liveness_signin_day2_ll, "field 'llDayTwo'");
    view = finder.findRequiredView(source, R.id.liveness_signin_sign_txt, "field 'txtSignIn'");
    target.txtSignIn = finder.castView(view, R.id.liveness_signin_sign_txt, "field 'txtSignIn'");
    view = finder.findRequiredView(source, R.id.liveness_signin_game1_ll, "field 'llGmae1'");
    target.llGmae1 = finder.castView(view, R.id.liveness_signin_game1_ll, "field 'llGmae1'");
    view = finder.findRequiredView(source, R.id.liveness_signin_game4_ll, "field 'llGmae4'");
    target.llGmae4 = finder.castView(view, R.id.liveness_signin_game4_ll, "field 'llGmae4'");
    view = finder.findRequiredView(source, R.id.liveness_signin_game3_ll, "field 'llGmae3'");
    target.llGmae3 = finder.castView(view, R.id.liveness_signin_game3_ll, "field 'llGmae3'");
    view = finder.findRequiredView(source, R.id.game_ll_btm, "field 'llBtm'");
    target.llBtm = finder.castView(view, R.id.game_ll_btm, "field 'llBtm'");
    view = finder.findRequiredView(source, R.id.signin_helpcenter_ll, "field 'llHelpCenter'");
    target.llHelpCenter = finder.castView(view, R.id.signin_helpcenter_ll, "field 'llHelpCenter'");
    // The holder's fields stay set until unbind is called on this object.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an InnerUnbinder subclass that overrides unbind(T)
   * to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LivenessAdapter.SignInHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice: the first call nulls target, so a repeat throws instead of
      // touching a holder whose fields are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means this unbinder no longer keeps the holder
      // reachable.
      target = null;
    }

    /**
     * Nulls every field that bind set, in the same order; none of these views carries a listener
     * from bind, so nothing else needs detaching.
     */
    protected void unbind(T target) {
      target.imgDown = null;
      target.llDayFour = null;
      target.llTop = null;
      target.llDown = null;
      target.txtSignTitle = null;
      target.txtSignTime = null;
      target.rlHistory = null;
      target.llDayThree = null;
      target.viewLine = null;
      target.llDaySix = null;
      target.txtSignHistory = null;
      target.txtSignContent = null;
      target.llGmae2 = null;
      target.llHelp = null;
      target.llDaySeven = null;
      target.txtSignTitleCenter = null;
      target.llDayFive = null;
      target.llDayOne = null;
      target.llDayTwo = null;
      target.txtSignIn = null;
      target.llGmae1 = null;
      target.llGmae4 = null;
      target.llGmae3 = null;
      target.llBtm = null;
      target.llHelpCenter = null;
    }
  }
}

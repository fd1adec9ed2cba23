/*
 * Connects each view field of a MaleVoteHead to the view with the matching id under the given
 * source, and returns an unbinder that later releases those views. bind looks up every id as a
 * required view, casts it to the field's type and stores it on the target. The introduction row
 * also gets a click listener that forwards to target.onClick, and that view is kept on the
 * unbinder so the listener can be removed later. The unbinder can be used once: its public unbind
 * throws IllegalStateException if called again.
 */
package main.opalyer.business.malevote.topview;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MaleVoteHead$$ViewBinder<T extends MaleVoteHead> implements ViewBinder<T> {
  /**
   * Every lookup is required, so if one id is missing from the source, the whole bind fails with a
   * message that names the affected field; the order of the assignments has no other effect.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the introduction view can be recorded on it
    // while binding runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleScoreLine = finder.castView(finder.findRequiredView(source, R.id.title_score_line, "field 'titleScoreLine'"), R.id.title_score_line, "field 'titleScoreLine'");
    target.maleVoteFlowerHeartTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_flower_heart_tv, "field 'maleVoteFlowerHeartTv'"), R.id.male_vote_flower_heart_tv, "field 'maleVoteFlowerHeartTv'");
    target.txtCVName = finder.castView(finder.findRequiredView(source, R.id.male_vote_male_cvname_tv, "field 'txtCVName'"), R.id.male_vote_male_cvname_tv, "field 'txtCVName'");
    target.txtCountDownHH = finder.castView(finder.findRequiredView(source, R.id.title_score_countdown_hh, "field 'txtCountDownHH'"), R.id.title_score_countdown_hh, "field 'txtCountDownHH'");
    target.maleVoteTitleRg = finder.castView(finder.findRequiredView(source, R.id.male_vote_title_rg, "field 'maleVoteTitleRg'"), R.id.male_vote_title_rg, "field 'maleVoteTitleRg'");
    target.maleVoteBestHistoryTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_best_history_tv, "field 'maleVoteBestHistoryTv'"), R.id.male_vote_best_history_tv, "field 'maleVoteBestHistoryTv'");
    target.introductionTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_title_introduction, "field 'introductionTv'"), R.id.male_vote_title_introduction, "field 'introductionTv'");
    target.maleVoteTitleWeekRb = finder.castView(finder.findRequiredView(source, R.id.male_vote_title_week_rb, "field 'maleVoteTitleWeekRb'"), R.id.male_vote_title_week_rb, "field 'maleVoteTitleWeekRb'");
    target.imgNoFlower = finder.castView(finder.findRequiredView(source, R.id.img_back_male_noflower, "field 'imgNoFlower'"), R.id.img_back_male_noflower, "field 'imgNoFlower'");
    target.maleVoteScoreTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_score_tv, "field 'maleVoteScoreTv'"), R.id.male_vote_score_tv, "field 'maleVoteScoreTv'");
    target.maleVoteScoreHeartTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_score_heart_tv, "field 'maleVoteScoreHeartTv'"), R.id.male_vote_score_heart_tv, "field 'maleVoteScoreHeartTv'");
    target.maleVoteMaleVp = finder.castView(finder.findRequiredView(source, R.id.male_vote_male_vp, "field 'maleVoteMaleVp'"), R.id.male_vote_male_vp, "field 'maleVoteMaleVp'");
    target.maleVoteMaleWordTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_male_word_tv, "field 'maleVoteMaleWordTv'"), R.id.male_vote_male_word_tv, "field 'maleVoteMaleWordTv'");
    target.llCountDown = finder.castView(finder.findRequiredView(source, R.id.title_score_countdown, "field 'llCountDown'"), R.id.title_score_countdown, "field 'llCountDown'");
    target.titleFlower = finder.castView(finder.findRequiredView(source, R.id.title_flower, "field 'titleFlower'"), R.id.title_flower, "field 'titleFlower'");
    target.txtCountDownMM = finder.castView(finder.findRequiredView(source, R.id.title_score_countdown_mm, "field 'txtCountDownMM'"), R.id.title_score_countdown_mm, "field 'txtCountDownMM'");
    target.flowerLayout = finder.castView(finder.findRequiredView(source, R.id.flower_layout, "field 'flowerLayout'"), R.id.flower_layout, "field 'flowerLayout'");
    target.maleVoteMaleTemp = finder.castView(finder.findRequiredView(source, R.id.male_vote_male_temp, "field 'maleVoteMaleTemp'"), R.id.male_vote_male_temp, "field 'maleVoteMaleTemp'");
    target.titleScore = finder.castView(finder.findRequiredView(source, R.id.title_score, "field 'titleScore'"), R.id.title_score, "field 'titleScore'");
    // The introduction view is held in a local because it is used three times: cast into the
    // field, recorded on the unbinder, and given the click listener.
    View view;
    // The description names both the field and the onClick method, so a missing view is reported
    // against both uses.
    view = finder.findRequiredView(source, R.id.male_vote_title_introduction_ll, "field 'introductionll' and method 'onClick'");
    target.introductionll = finder.castView(view, R.id.male_vote_title_introduction_ll, "field 'introductionll'");
    unbinder.introductionLlView = view;
    // doClick hands the clicked view to target.onClick, which picks its action from the view's id;
    // the debouncing base class is meant to keep rapid repeat taps from reaching onClick more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.maleVoteBestNumTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_best_num_tv, "field 'maleVoteBestNumTv'"), R.id.male_vote_best_num_tv, "field 'maleVoteBestNumTv'");
    target.maleVoteMaleBgIv = finder.castView(finder.findRequiredView(source, R.id.male_vote_male_bg_iv, "field 'maleVoteMaleBgIv'"), R.id.male_vote_male_bg_iv, "field 'maleVoteMaleBgIv'");
    target.maleVoteBestMonthTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_best_month_tv, "field 'maleVoteBestMonthTv'"), R.id.male_vote_best_month_tv, "field 'maleVoteBestMonthTv'");
    target.txtCountDownSS = finder.castView(finder.findRequiredView(source, R.id.title_score_countdown_ss, "field 'txtCountDownSS'"), R.id.title_score_countdown_ss, "field 'txtCountDownSS'");
    target.maleVoteTitleTotalRb = finder.castView(finder.findRequiredView(source, R.id.male_vote_title_total_rb, "field 'maleVoteTitleTotalRb'"), R.id.male_vote_title_total_rb, "field 'maleVoteTitleTotalRb'");
    target.titleFlowerLine = finder.castView(finder.findRequiredView(source, R.id.title_flower_line, "field 'titleFlowerLine'"), R.id.title_flower_line, "field 'titleFlowerLine'");
    target.maleVoteScoreGv = finder.castView(finder.findRequiredView(source, R.id.male_vote_score_gv, "field 'maleVoteScoreGv'"), R.id.male_vote_score_gv, "field 'maleVoteScoreGv'");
    target.maleVoteFlowerGv = finder.castView(finder.findRequiredView(source, R.id.male_vote_flower_gv, "field 'maleVoteFlowerGv'"), R.id.male_vote_flower_gv, "field 'maleVoteFlowerGv'");
    target.maleVoteFlowerTemp = finder.castView(finder.findRequiredView(source, R.id.male_vote_flower_temp, "field 'maleVoteFlowerTemp'"), R.id.male_vote_flower_temp, "field 'maleVoteFlowerTemp'");
    target.maleVoteFlowerTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_flower_tv, "field 'maleVoteFlowerTv'"), R.id.male_vote_flower_tv, "field 'maleVoteFlowerTv'");
    target.maleVoteScoreTemp = finder.castView(finder.findRequiredView(source, R.id.male_vote_score_temp, "field 'maleVoteScoreTemp'"), R.id.male_vote_score_temp, "field 'maleVoteScoreTemp'");
    // MaleVoteHead keeps this unbinder and calls unbind from headDestroy.
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one that clears extra
   * fields in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the one view that has a listener, so both can be released together.
   */
  protected static class InnerUnbinder<T extends MaleVoteHead> implements Unbinder {
    /**
     * Set back to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    /**
     * Kept here rather than read from the target, because the target's field is nulled during the
     * same unbind.
     */
    View introductionLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call after the bindings are cleared is rejected rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are cleared, so the unbinder no longer
      // keeps the target alive.
      target = null;
    }

    /**
     * Sets each field that bind assigned back to null, so the head no longer holds on to its views
     * after it is destroyed; the null checks in MaleVoteHead depend on this.
     */
    protected void unbind(T target) {
      target.titleScoreLine = null;
      target.maleVoteFlowerHeartTv = null;
      target.txtCVName = null;
      target.txtCountDownHH = null;
      target.maleVoteTitleRg = null;
      target.maleVoteBestHistoryTv = null;
      target.introductionTv = null;
      target.maleVoteTitleWeekRb = null;
      target.imgNoFlower = null;
      target.maleVoteScoreTv = null;
      target.maleVoteScoreHeartTv = null;
      target.maleVoteMaleVp = null;
      target.maleVoteMaleWordTv = null;
      target.llCountDown = null;
      target.titleFlower = null;
      target.txtCountDownMM = null;
      target.flowerLayout = null;
      target.maleVoteMaleTemp = null;
      target.titleScore = null;
      // The listener is removed through the stored view, so the view stops holding the anonymous
      // listener that refers to the target.
      introductionLlView.setOnClickListener(null);
      target.introductionll = null;
      target.maleVoteBestNumTv = null;
      target.maleVoteMaleBgIv = null;
      target.maleVoteBestMonthTv = null;
      target.txtCountDownSS = null;
      target.maleVoteTitleTotalRb = null;
      target.titleFlowerLine = null;
      target.maleVoteScoreGv = null;
      target.maleVoteFlowerGv = null;
      target.maleVoteFlowerTemp = null;
      target.maleVoteFlowerTv = null;
      target.maleVoteScoreTemp = null;
    }
  }
}

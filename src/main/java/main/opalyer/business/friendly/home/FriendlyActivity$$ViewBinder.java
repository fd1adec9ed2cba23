/*
 * Connects every @BindView field of FriendlyActivity to its view and later releases them, using
 * ButterKnife's Finder and Unbinder contracts. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. It then hands back an
 * InnerUnbinder that keeps a reference to that same target. Calling unbind on that object sets
 * each of those fields back to null and drops the target, so the activity no longer holds the
 * views. unbind may run only once per bind; a second call throws.
 */
package main.opalyer.business.friendly.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound is FriendlyActivity or a subclass, and this class sits in the same package, so it
 * can write the package-private view fields directly.
 */
public class FriendlyActivity$$ViewBinder<T extends FriendlyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and captures target; it is returned unchanged once all fields
    // are filled, so each bind call yields its own unbinder for this one target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every line follows one pattern: findRequiredView fetches the view with that id from source
    // and fails with an error naming the quoted field if none exists. castView then converts it to
    // the field's type, again quoting the field if the view is of another class.
    target.mTvAt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friendly_payattention, "field 'mTvAt'"), R.id.tv_friendly_payattention, "field 'mTvAt'");
    target.mTvHeadPrompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'"), R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'");
    target.mTvPlays = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friendly_played, "field 'mTvPlays'"), R.id.tv_friendly_played, "field 'mTvPlays'");
    target.mTvFans = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friendly_fans, "field 'mTvFans'"), R.id.tv_friendly_fans, "field 'mTvFans'");
    target.mTvPushs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friendly_sends, "field 'mTvPushs'"), R.id.tv_friendly_sends, "field 'mTvPushs'");
    target.mIvGame = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_game, "field 'mIvGame'"), R.id.iv_friendly_game, "field 'mIvGame'");
    target.loadview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'"), R.id.org_girl_loading_layout, "field 'loadview'");
    target.mTvPayAtt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friendly_attention, "field 'mTvPayAtt'"), R.id.tv_friendly_attention, "field 'mTvPayAtt'");
    target.countAuthorCreditTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author_credit_txt_count, "field 'countAuthorCreditTxt'"), R.id.author_credit_txt_count, "field 'countAuthorCreditTxt'");
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.friendly_toolbar, "field 'mToolbar'"), R.id.friendly_toolbar, "field 'mToolbar'");
    target.mTvTopUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_user_name, "field 'mTvTopUserName'"), R.id.tv_top_user_name, "field 'mTvTopUserName'");
    target.mFaultLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'mFaultLayout'"), R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.friendly_tab_layout, "field 'mTabLayout'"), R.id.friendly_tab_layout, "field 'mTabLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.friendly_appbar_layout, "field 'mAppBarLayout'"), R.id.friendly_appbar_layout, "field 'mAppBarLayout'");
    target.titleAuthorCreditTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author_credit_txttitle, "field 'titleAuthorCreditTxt'"), R.id.author_credit_txttitle, "field 'titleAuthorCreditTxt'");
    target.mIvSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_sign, "field 'mIvSign'"), R.id.iv_friendly_sign, "field 'mIvSign'");
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.friendly_view_pager, "field 'mViewPager'"), R.id.friendly_view_pager, "field 'mViewPager'");
    target.mToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.friendly_collapse_toolbarlayout, "field 'mToolbarLayout'"), R.id.friendly_collapse_toolbarlayout, "field 'mToolbarLayout'");
    target.llAuthorCredit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.author_credit_ll, "field 'llAuthorCredit'"), R.id.author_credit_ll, "field 'llAuthorCredit'");
    // mIvHead needs a CircleImageView at this id; a plain ImageView there would fail the cast
    // rather than bind.
    target.mIvHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_head, "field 'mIvHead'"), R.id.iv_friendly_head, "field 'mIvHead'");
    target.mTvFaultTolerant = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'"), R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    target.mIvHeadTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_head_title, "field 'mIvHeadTitle'"), R.id.iv_friendly_head_title, "field 'mIvHeadTitle'");
    target.mPayAttLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.friendly_pay_attention_layout, "field 'mPayAttLayout'"), R.id.friendly_pay_attention_layout, "field 'mPayAttLayout'");
    target.mHeadToolar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.friendly_head_toolbar, "field 'mHeadToolar'"), R.id.friendly_head_toolbar, "field 'mHeadToolar'");
    target.mIvSystem = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_guanfang, "field 'mIvSystem'"), R.id.iv_friendly_guanfang, "field 'mIvSystem'");
    target.mIvAtt = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_friendly_attention, "field 'mIvAtt'"), R.id.iv_friendly_attention, "field 'mIvAtt'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friendly_gname, "field 'mTvName'"), R.id.tv_friendly_gname, "field 'mTvName'");
    target.mTvLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friendly_author_level, "field 'mTvLevel'"), R.id.tv_friendly_author_level, "field 'mTvLevel'");
    target.mIvBlurCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_blur_cover, "field 'mIvBlurCover'"), R.id.iv_blur_cover, "field 'mIvBlurCover'");
    // The caller owns the returned unbinder and decides when to release the views.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity between bind and unbind; being static, it keeps no hidden reference
   * to the binder instance.
   */
  protected static class InnerUnbinder<T extends FriendlyActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null is the marker that the bindings were
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws IllegalStateException instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are nulled through the still-held reference before it is dropped; swapping these
      // two lines would pass null to unbind(T) and fail on the first assignment.
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned; a field added to bind must also be nulled here, or
     * the activity keeps holding that view after unbind.
     */
    protected void unbind(T target) {
      target.mTvAt = null;
      target.mTvHeadPrompt = null;
      target.mTvPlays = null;
      target.mTvFans = null;
      target.mTvPushs = null;
      target.mIvGame = null;
      target.loadview = null;
      target.mTvPayAtt = null;
      target.countAuthorCreditTxt = null;
      target.mToolbar = null;
      target.mTvTopUserName = null;
      target.mFaultLayout = null;
      target.mTabLayout = null;
      target.mAppBarLayout = null;
      target.titleAuthorCreditTxt = null;
      target.mIvSign = null;
      target.mViewPager = null;
      target.mToolbarLayout = null;
      target.llAuthorCredit = null;
      target.mIvHead = null;
      target.mTvFaultTolerant = null;
      target.mIvHeadTitle = null;
      target.mPayAttLayout = null;
      target.mHeadToolar = null;
      target.mIvSystem = null;
      target.mIvAtt = null;
      target.mTvName = null;
      target.mTvLevel = null;
      target.mIvBlurCover = null;
    }
  }
}

/*
 * Wires the ten views of the profile header row into an SPHeadVH and clears them again, the same
 * way the label-row binder does. bind resolves each id against source, casts the view to the
 * field's type, assigns it, and then returns an InnerUnbinder tied to the target. SPHeadVH's
 * constructor calls ButterKnife.bind and only then attaches click listeners to mHFLayout,
 * mNKLayout and userLeavesLipll, so those fields must be assigned here first. Unbinding nulls all
 * ten fields and detaches the target.
 */
package main.opalyer.business.selfprofile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalProfileAdapter$SPHeadVH$$ViewBinder<T extends PersonalProfileAdapter.SPHeadVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only at the end, so a lookup that
    // throws leaves the caller with no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvModifyNickname = finder.castView((View) finder.findRequiredView(source, R.id.iv_modify_nickname, "field 'mIvModifyNickname'"), R.id.iv_modify_nickname, "field 'mIvModifyNickname'");
    target.userLeavesLipTxtStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_leaveslip_status, "field 'userLeavesLipTxtStatus'"), R.id.tv_user_leaveslip_status, "field 'userLeavesLipTxtStatus'");
    target.userLeavesLipll = finder.castView((View) finder.findRequiredView(source, R.id.user_leaveslip_layout, "field 'userLeavesLipll'"), R.id.user_leaveslip_layout, "field 'userLeavesLipll'");
    target.mHFLayout = finder.castView((View) finder.findRequiredView(source, R.id.headface_profile_layout, "field 'mHFLayout'"), R.id.headface_profile_layout, "field 'mHFLayout'");
    target.mTvProfileUname = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_uname, "field 'mTvProfileUname'"), R.id.tv_profile_uname, "field 'mTvProfileUname'");
    target.userLeavesLipImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_leaveslip, "field 'userLeavesLipImg'"), R.id.iv_user_leaveslip, "field 'userLeavesLipImg'");
    target.mNKLayout = finder.castView((View) finder.findRequiredView(source, R.id.nickname_profile_layout, "field 'mNKLayout'"), R.id.nickname_profile_layout, "field 'mNKLayout'");
    target.mTvProfileNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_nickname, "field 'mTvProfileNickName'"), R.id.tv_profile_nickname, "field 'mTvProfileNickName'");
    target.mIvHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'"), R.id.iv_head, "field 'mIvHead'");
    target.mIvModifyHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_modify_head, "field 'mIvModifyHead'"), R.id.iv_modify_head, "field 'mIvModifyHead'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder, whose unbind(T) override can clear
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalProfileAdapter.SPHeadVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Lists the same ten fields as bind. A field added to one list must be added to the other, or
     * its view stays referenced after unbind.
     */
    protected void unbind(T target) {
      target.mIvModifyNickname = null;
      target.userLeavesLipTxtStatus = null;
      target.userLeavesLipll = null;
      target.mHFLayout = null;
      target.mTvProfileUname = null;
      target.userLeavesLipImg = null;
      target.mNKLayout = null;
      target.mTvProfileNickName = null;
      target.mIvHead = null;
      target.mIvModifyHead = null;
    }
  }
}

/*
 * Binds the eleven view fields a ranking row uses: name and income text, rank badge image and
 * number text, three circular avatar views, the frame image, the follow button, the nested game
 * list and the badge layout. Each is found by its required id under the row's view and cast to the
 * field's type. The holder's constructor calls ButterKnife.bind, which reaches this code, and
 * setData then relies on every field being set. The returned unbinder nulls all eleven fields and
 * can run only once.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class InvestorAdapter$NormalViewHolder$$ViewBinder<T extends main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter.NormalViewHolder> implements ViewBinder<T> {

  /**
   * Lookups stop at the first missing or mistyped view with an exception naming its field. A row
   * layout must therefore carry all eleven ids, each with the matching widget type.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvInvestorName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_name, "field 'mTvInvestorName'"), R.id.tv_investor_name, "field 'mTvInvestorName'");
    target.mInvestorGameRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.investor_game_rv, "field 'mInvestorGameRv'"), R.id.investor_game_rv, "field 'mInvestorGameRv'");
    target.mIvUserHeadSecond = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head_second, "field 'mIvUserHeadSecond'"), R.id.iv_user_head_second, "field 'mIvUserHeadSecond'");
    // The three avatar ids must be CircleImageView instances, since setData sets a border width on
    // the main head and loads images into all three.
    target.mIvInvestorHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_investor_head, "field 'mIvInvestorHead'"), R.id.iv_investor_head, "field 'mIvInvestorHead'");
    target.mIvInvestorNumber = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_investor_number, "field 'mIvInvestorNumber'"), R.id.iv_investor_number, "field 'mIvInvestorNumber'");
    target.mTvInvestorNameIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_name_income, "field 'mTvInvestorNameIncome'"), R.id.tv_investor_name_income, "field 'mTvInvestorNameIncome'");
    target.mIvInvestorSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_investor_sign, "field 'mIvInvestorSign'"), R.id.iv_investor_sign, "field 'mIvInvestorSign'");
    target.mTvInvestorNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_number, "field 'mTvInvestorNumber'"), R.id.tv_investor_number, "field 'mTvInvestorNumber'");
    target.mIvUserHeadThird = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head_third, "field 'mIvUserHeadThird'"), R.id.iv_user_head_third, "field 'mIvUserHeadThird'");
    target.mTvInvestorAttention = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_attention, "field 'mTvInvestorAttention'"), R.id.tv_investor_attention, "field 'mTvInvestorAttention'");
    target.mInvestorNumberLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.investor_number_layout, "field 'mInvestorNumberLayout'"), R.id.investor_number_layout, "field 'mInvestorNumberLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared only after the fields are reset, and the null check turns a repeated
     * unbind into an IllegalStateException rather than a silent no-op.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field assigned in bind is nulled here, so an unbound holder keeps no references to its
     * row views.
     */
    protected void unbind(T target) {
      target.mTvInvestorName = null;
      target.mInvestorGameRv = null;
      target.mIvUserHeadSecond = null;
      target.mIvInvestorHead = null;
      target.mIvInvestorNumber = null;
      target.mTvInvestorNameIncome = null;
      target.mIvInvestorSign = null;
      target.mTvInvestorNumber = null;
      target.mIvUserHeadThird = null;
      target.mTvInvestorAttention = null;
      target.mInvestorNumberLayout = null;
    }
  }
}

/*
 * Binds the twenty-two view fields of a ChannelViewHolder to views looked up by id in source, and
 * returns an unbinder that nulls the same fields later. The holder's constructor reads these
 * fields right after binding, to size the two title panels and attach their click listeners, so
 * every lookup has to succeed before that code runs. bind first creates the unbinder through
 * createUnbinder, then assigns the fields one by one. unbind on that object clears them once and
 * refuses a second call.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FirstNiceChoiceAdapter$ChannelViewHolder$$ViewBinder<T extends FirstNiceChoiceAdapter.ChannelViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups. If a lookup throws, bind ends without returning it, and the
    // target keeps whichever fields were already set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment finds one required id in source, casts the view to the field's declared type
    // and stores it. The quoted text names the field in the error raised for an absent id or a
    // wrong type.
    target.mAllFullLayout = finder.castView((View) finder.findRequiredView(source, R.id.all_full_layout, "field 'mAllFullLayout'"), R.id.all_full_layout, "field 'mAllFullLayout'");
    target.mRandomLayout = finder.castView((View) finder.findRequiredView(source, R.id.random_layout, "field 'mRandomLayout'"), R.id.random_layout, "field 'mRandomLayout'");
    target.mRecyclerEditor = finder.castView((View) finder.findRequiredView(source, R.id.recycler_editor, "field 'mRecyclerEditor'"), R.id.recycler_editor, "field 'mRecyclerEditor'");
    target.mTvRandomRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tv_random_refresh, "field 'mTvRandomRefresh'"), R.id.tv_random_refresh, "field 'mTvRandomRefresh'");
    target.mTvFlowerRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tv_flower_refresh, "field 'mTvFlowerRefresh'"), R.id.tv_flower_refresh, "field 'mTvFlowerRefresh'");
    target.mIvFlowerRefresh = finder.castView((View) finder.findRequiredView(source, R.id.iv_flower_refresh, "field 'mIvFlowerRefresh'"), R.id.iv_flower_refresh, "field 'mIvFlowerRefresh'");
    target.mIvNewRefresh = finder.castView((View) finder.findRequiredView(source, R.id.iv_new_refresh, "field 'mIvNewRefresh'"), R.id.iv_new_refresh, "field 'mIvNewRefresh'");
    target.mAllLayout = finder.castView((View) finder.findRequiredView(source, R.id.all_layout, "field 'mAllLayout'"), R.id.all_layout, "field 'mAllLayout'");
    // The channel title field uses the shared title_name_tv id, which the other holders in this
    // adapter bind to their own title fields.
    target.mTvChannelTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'mTvChannelTitle'"), R.id.title_name_tv, "field 'mTvChannelTitle'");
    target.mIvAll = finder.castView((View) finder.findRequiredView(source, R.id.iv_all, "field 'mIvAll'"), R.id.iv_all, "field 'mIvAll'");
    target.mIvRandomRefresh = finder.castView((View) finder.findRequiredView(source, R.id.iv_random_refresh, "field 'mIvRandomRefresh'"), R.id.iv_random_refresh, "field 'mIvRandomRefresh'");
    target.mEditorTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.editor_title_layout, "field 'mEditorTitleLayout'"), R.id.editor_title_layout, "field 'mEditorTitleLayout'");
    target.mTvAllRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_refresh, "field 'mTvAllRefresh'"), R.id.tv_all_refresh, "field 'mTvAllRefresh'");
    target.mChannelLayout = finder.castView((View) finder.findRequiredView(source, R.id.channel_layout, "field 'mChannelLayout'"), R.id.channel_layout, "field 'mChannelLayout'");
    target.mTvEndRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_refresh, "field 'mTvEndRefresh'"), R.id.tv_end_refresh, "field 'mTvEndRefresh'");
    target.mAllTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.all_title_layout, "field 'mAllTitleLayout'"), R.id.all_title_layout, "field 'mAllTitleLayout'");
    target.mRecyclerAll = finder.castView((View) finder.findRequiredView(source, R.id.recycler_all, "field 'mRecyclerAll'"), R.id.recycler_all, "field 'mRecyclerAll'");
    target.mEditorFullLayout = finder.castView((View) finder.findRequiredView(source, R.id.editor_full_layout, "field 'mEditorFullLayout'"), R.id.editor_full_layout, "field 'mEditorFullLayout'");
    target.mTvCustomChannel = finder.castView((View) finder.findRequiredView(source, R.id.tv_custom_channel, "field 'mTvCustomChannel'"), R.id.tv_custom_channel, "field 'mTvCustomChannel'");
    target.mNewLayout = finder.castView((View) finder.findRequiredView(source, R.id.new_layout, "field 'mNewLayout'"), R.id.new_layout, "field 'mNewLayout'");
    target.mTvNewRefresh = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_refresh, "field 'mTvNewRefresh'"), R.id.tv_new_refresh, "field 'mTvNewRefresh'");
    target.mFlowerLayout = finder.castView((View) finder.findRequiredView(source, R.id.flower_layout, "field 'mFlowerLayout'"), R.id.flower_layout, "field 'mFlowerLayout'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstNiceChoiceAdapter.ChannelViewHolder> implements Unbinder {
    /**
     * The bound holder, or null once unbind has run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated unbind call fails
      // fast instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are nulled before target is dropped, so the overridable unbind(T) still receives
      // the holder.
      unbind(target);
      target = null;
    }

    /**
     * Clears the same twenty-two fields that bind assigned, in the same order. It is protected so
     * a subclass can extend the clearing.
     */
    protected void unbind(T target) {
      target.mAllFullLayout = null;
      target.mRandomLayout = null;
      target.mRecyclerEditor = null;
      target.mTvRandomRefresh = null;
      target.mTvFlowerRefresh = null;
      target.mIvFlowerRefresh = null;
      target.mIvNewRefresh = null;
      target.mAllLayout = null;
      target.mTvChannelTitle = null;
      target.mIvAll = null;
      target.mIvRandomRefresh = null;
      target.mEditorTitleLayout = null;
      target.mTvAllRefresh = null;
      target.mChannelLayout = null;
      target.mTvEndRefresh = null;
      target.mAllTitleLayout = null;
      target.mRecyclerAll = null;
      target.mEditorFullLayout = null;
      target.mTvCustomChannel = null;
      target.mNewLayout = null;
      target.mTvNewRefresh = null;
      target.mFlowerLayout = null;
    }
  }
}

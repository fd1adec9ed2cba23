/*
 * Fills the footer holder's text, image and progress-bar fields from the views under a source, and
 * returns an unbinder that nulls the same three fields. bind must come before unbind, and unbind
 * works once per bind.
 */
package main.opalyer.business.malevote.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class MaleVoteAdapter$NoDataVH$$ViewBinder<T extends MaleVoteAdapter.NoDataVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Each lookup fails on a missing id or on a view of the wrong type, naming the field from the
    // quoted text.
    target.maleVoteItemFooterTv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_item_footer_tv, "field 'maleVoteItemFooterTv'"), R.id.male_vote_item_footer_tv, "field 'maleVoteItemFooterTv'");
    target.maleVoteItemFooterIv = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_item_footer_iv, "field 'maleVoteItemFooterIv'"), R.id.male_vote_item_footer_iv, "field 'maleVoteItemFooterIv'");
    target.maleVoteItemFooterPb = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_item_footer_pb, "field 'maleVoteItemFooterPb'"), R.id.male_vote_item_footer_pb, "field 'maleVoteItemFooterPb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MaleVoteAdapter.NoDataVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeat calls throw, since the target reference is dropped after the first clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the three assignments in bind; a field added there needs a matching line here.
     */
    protected void unbind(T target) {
      target.maleVoteItemFooterTv = null;
      target.maleVoteItemFooterIv = null;
      target.maleVoteItemFooterPb = null;
    }
  }
}

/*
 * Wires each of the six RelatedViewHolder fields to the view with its id inside the given source,
 * doing one required lookup and one cast per field. The returned unbinder keeps the holder until
 * unbind, which nulls the same six fields and drops the reference. A second unbind then throws
 * IllegalStateException.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RelatedAdapter$RelatedViewHolder$$ViewBinder<T extends RelatedAdapter.RelatedViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and returned only after every field is set.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup requires the view, and the quoted text names the field in the error. castView
    // converts it to the field's declared type, TextView or ImageView.
    view = finder.findRequiredView(source, R.id.tv_related_gName, "field 'mTvRelatedGameName'");
    target.mTvRelatedGameName = finder.castView(view, R.id.tv_related_gName, "field 'mTvRelatedGameName'");
    view = finder.findRequiredView(source, R.id.tv_related_author_name, "field 'mTvRelatedAuthorName'");
    target.mTvRelatedAuthorName = finder.castView(view, R.id.tv_related_author_name, "field 'mTvRelatedAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_related_word_num, "field 'mTvReltedWord'");
    target.mTvReltedWord = finder.castView(view, R.id.tv_related_word_num, "field 'mTvReltedWord'");
    view = finder.findRequiredView(source, R.id.iv_related_cover_activity, "field 'mIvRelatedCover'");
    target.mIvRelatedCover = finder.castView(view, R.id.iv_related_cover_activity, "field 'mIvRelatedCover'");
    view = finder.findRequiredView(source, R.id.tv_related_flower_num, "field 'mTvReltedFlower'");
    target.mTvReltedFlower = finder.castView(view, R.id.tv_related_flower_num, "field 'mTvReltedFlower'");
    view = finder.findRequiredView(source, R.id.iv_related_game_sign, "field 'mIvRelatedSign'");
    target.mIvRelatedSign = finder.castView(view, R.id.iv_related_game_sign, "field 'mIvRelatedSign'");
    return viewBinding;
  }

  /**
   * Kept protected and separate so a subclass can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RelatedAdapter.RelatedViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the holder keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.mTvRelatedGameName = null;
      target.mTvRelatedAuthorName = null;
      target.mTvReltedWord = null;
      target.mIvRelatedCover = null;
      target.mTvReltedFlower = null;
      target.mIvRelatedSign = null;
    }
  }
}

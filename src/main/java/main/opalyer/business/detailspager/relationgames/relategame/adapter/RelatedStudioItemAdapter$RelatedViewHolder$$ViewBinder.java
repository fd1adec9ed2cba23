/*
 * Binds the six views of a related-game row holder and clears them on unbind, in the same way as
 * the footer binder. bind looks up each id in source, casts the view to the field's type and
 * assigns it to the target, then returns an InnerUnbinder for that target. After unbind has nulled
 * every field, the holder no longer refers to its row views.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RelatedStudioItemAdapter$RelatedViewHolder$$ViewBinder<T extends RelatedStudioItemAdapter.RelatedViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the searched view, so every id here must
    // exist in the row layout that the adapter inflates. The quoted field name is only used in
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_related_author_name, "field 'mTvRelatedAuthorName'");
    target.mTvRelatedAuthorName = finder.castView(view, R.id.tv_related_author_name, "field 'mTvRelatedAuthorName'");
    view = finder.findRequiredView(source, R.id.iv_related_game_sign, "field 'mIvRelatedSign'");
    target.mIvRelatedSign = finder.castView(view, R.id.iv_related_game_sign, "field 'mIvRelatedSign'");
    view = finder.findRequiredView(source, R.id.iv_related_cover_activity, "field 'mIvRelatedCover'");
    target.mIvRelatedCover = finder.castView(view, R.id.iv_related_cover_activity, "field 'mIvRelatedCover'");
    view = finder.findRequiredView(source, R.id.tv_related_word_num, "field 'mTvReltedWord'");
    target.mTvReltedWord = finder.castView(view, R.id.tv_related_word_num, "field 'mTvReltedWord'");
    view = finder.findRequiredView(source, R.id.tv_related_gName, "field 'mTvRelatedGameName'");
    target.mTvRelatedGameName = finder.castView(view, R.id.tv_related_gName, "field 'mTvRelatedGameName'");
    view = finder.findRequiredView(source, R.id.tv_related_flower_num, "field 'mTvReltedFlower'");
    target.mTvReltedFlower = finder.castView(view, R.id.tv_related_flower_num, "field 'mTvReltedFlower'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RelatedStudioItemAdapter.RelatedViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a repeated unbind throws instead of touching the
      // holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind assigned; any field added to bind must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.mTvRelatedAuthorName = null;
      target.mIvRelatedSign = null;
      target.mIvRelatedCover = null;
      target.mTvReltedWord = null;
      target.mTvRelatedGameName = null;
      target.mTvReltedFlower = null;
    }
  }
}

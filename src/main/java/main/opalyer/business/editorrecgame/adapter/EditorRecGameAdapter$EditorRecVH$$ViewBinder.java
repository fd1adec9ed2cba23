/*
 * Binds the seven view fields of a row holder by resource id and returns an Unbinder that clears
 * them again. bind looks up each required view in source through the Finder, casts it to the
 * field's type and assigns it to the holder. The quoted field name passed with each lookup is the
 * description ButterKnife puts in its error message when a view is missing or has the wrong type.
 * The returned InnerUnbinder keeps the holder until unbind() nulls every field that bind set, and
 * it can be used only once.
 */
package main.opalyer.business.editorrecgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class EditorRecGameAdapter$EditorRecVH$$ViewBinder<T extends EditorRecGameAdapter.EditorRecVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target that unbind() will later
    // clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null, so a layout lacking any of these ids
    // breaks binding outright.
    view = finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    target.channelAllItemSign = finder.castView(view, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'");
    target.edictorRecGameItemGnameTv = finder.castView(view, R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'");
    target.edictorRecGameItemLl = finder.castView(view, R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'");
    view = finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    target.channelAllItemIv = finder.castView(view, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'");
    target.edictorRecGameItemWordNumTv = finder.castView(view, R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'");
    target.edictorRecGameItemAuthorTv = finder.castView(view, R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'");
    target.edictorRecGameItemFlowerTv = finder.castView(view, R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditorRecGameAdapter.EditorRecVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind() throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and marks this unbinder as used.
      target = null;
    }

    /**
     * Sets back to null each of the seven fields assigned in bind; the null check and the clearing
     * of target stay in the final unbind() around it.
     */
    protected void unbind(T target) {
      target.channelAllItemSign = null;
      target.edictorRecGameItemGnameTv = null;
      target.edictorRecGameItemLl = null;
      target.channelAllItemIv = null;
      target.edictorRecGameItemWordNumTv = null;
      target.edictorRecGameItemAuthorTv = null;
      target.edictorRecGameItemFlowerTv = null;
    }
  }
}

/*
 * Binds the fourteen views of a ranking-list row into the matching fields of
 * CommonGamesAdapter.CommonViewHolder, and clears them again later. bind looks up each id in the
 * source through the Finder, casts the view to the field's type and stores it. It then returns an
 * InnerUnbinder that holds the target. The first unbind call on that object nulls the same fields
 * and drops the target, so any later call fails.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CommonGamesAdapter$CommonViewHolder$$ViewBinder<T extends CommonGamesAdapter.CommonViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView fails on an id that is missing from the source, with the quoted field name
    // in its message. A layout lacking any of these ids therefore stops binding at that lookup
    // instead of leaving a null field.
    target.rankCommomIv = finder.castView(finder.findRequiredView(source, R.id.rank_commom_iv, "field 'rankCommomIv'"), R.id.rank_commom_iv, "field 'rankCommomIv'");
    target.rankTag2Iv = finder.castView(finder.findRequiredView(source, R.id.rank_tag_2_iv, "field 'rankTag2Iv'"), R.id.rank_tag_2_iv, "field 'rankTag2Iv'");
    target.rankNoTv = finder.castView(finder.findRequiredView(source, R.id.rank_no_tv, "field 'rankNoTv'"), R.id.rank_no_tv, "field 'rankNoTv'");
    target.rankTag1Iv = finder.castView(finder.findRequiredView(source, R.id.rank_tag_1_iv, "field 'rankTag1Iv'"), R.id.rank_tag_1_iv, "field 'rankTag1Iv'");
    target.rankCommomTagTv = finder.castView(finder.findRequiredView(source, R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'"), R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'");
    target.rankAuthorTv = finder.castView(finder.findRequiredView(source, R.id.rank_author_tv, "field 'rankAuthorTv'"), R.id.rank_author_tv, "field 'rankAuthorTv'");
    target.rankColSignLL = finder.castView(finder.findRequiredView(source, R.id.rank_col_sign_ll, "field 'rankColSignLL'"), R.id.rank_col_sign_ll, "field 'rankColSignLL'");
    target.rankTv = finder.castView(finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv'"), R.id.rank_tv, "field 'rankTv'");
    target.rankTag3Iv = finder.castView(finder.findRequiredView(source, R.id.rank_tag_3_iv, "field 'rankTag3Iv'"), R.id.rank_tag_3_iv, "field 'rankTag3Iv'");
    target.rankProGamenameTv = finder.castView(finder.findRequiredView(source, R.id.rank_pro_gamename_tv, "field 'rankProGamenameTv'"), R.id.rank_pro_gamename_tv, "field 'rankProGamenameTv'");
    target.rankColSignIv = finder.castView(finder.findRequiredView(source, R.id.rank_col_sign_iv, "field 'rankColSignIv'"), R.id.rank_col_sign_iv, "field 'rankColSignIv'");
    target.rankWordProTv = finder.castView(finder.findRequiredView(source, R.id.rank_word_pro_tv, "field 'rankWordProTv'"), R.id.rank_word_pro_tv, "field 'rankWordProTv'");
    target.rankHotProTv = finder.castView(finder.findRequiredView(source, R.id.rank_hot_pro_tv, "field 'rankHotProTv'"), R.id.rank_hot_pro_tv, "field 'rankHotProTv'");
    target.rankIv = finder.castView(finder.findRequiredView(source, R.id.rank_iv, "field 'rankIv'"), R.id.rank_iv, "field 'rankIv'");
    return unbinder;
  }

  /**
   * This method is protected, so a subclass binder can override it and return its own
   * InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommonGamesAdapter.CommonViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second unbind throws instead
      // of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and arms the check above against a
      // repeat call.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind fills, in the same order. A field added to bind needs a
     * matching line here, or its view stays referenced.
     */
    protected void unbind(T target) {
      target.rankCommomIv = null;
      target.rankTag2Iv = null;
      target.rankNoTv = null;
      target.rankTag1Iv = null;
      target.rankCommomTagTv = null;
      target.rankAuthorTv = null;
      target.rankColSignLL = null;
      target.rankTv = null;
      target.rankTag3Iv = null;
      target.rankProGamenameTv = null;
      target.rankColSignIv = null;
      target.rankWordProTv = null;
      target.rankHotProTv = null;
      target.rankIv = null;
    }
  }
}

/*
 * Wires the eight view fields of a FindGameHolder to views found by id under the given source, and
 * clears them again later. bind looks up each required view, casts it to the field's type, assigns
 * it, and returns an InnerUnbinder holding the target. Calling unbind on that object nulls the
 * same eight fields once, and any later call throws IllegalStateException. createUnbinder is the
 * point where a subclass can supply its own unbinder.
 */
package main.opalyer.homepager.guide.findgame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FindGameAdapter$FindGameHolder$$ViewBinder<T extends FindGameAdapter.FindGameHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws, naming the field, if the id is missing under the source or its view has
    // the wrong type, so the item layout must contain all eight ids.
    target.imgGameAdv = finder.castView(finder.findRequiredView(source, R.id.find_game_item_img_adv, "field 'imgGameAdv'"), R.id.find_game_item_img_adv, "field 'imgGameAdv'");
    target.imgGameBack = finder.castView(finder.findRequiredView(source, R.id.find_game_item_info_imgback, "field 'imgGameBack'"), R.id.find_game_item_info_imgback, "field 'imgGameBack'");
    target.txtTidInfo = finder.castView(finder.findRequiredView(source, R.id.find_game_item_tidinfo_txt, "field 'txtTidInfo'"), R.id.find_game_item_tidinfo_txt, "field 'txtTidInfo'");
    target.txtGname = finder.castView(finder.findRequiredView(source, R.id.find_game_item_gname_txt, "field 'txtGname'"), R.id.find_game_item_gname_txt, "field 'txtGname'");
    target.txtGcontent = finder.castView(finder.findRequiredView(source, R.id.find_game_item_gcontent_txt, "field 'txtGcontent'"), R.id.find_game_item_gcontent_txt, "field 'txtGcontent'");
    target.imgGame = finder.castView(finder.findRequiredView(source, R.id.find_game_item_img, "field 'imgGame'"), R.id.find_game_item_img, "field 'imgGame'");
    target.llGame = finder.castView(finder.findRequiredView(source, R.id.find_game_item_game_ll, "field 'llGame'"), R.id.find_game_item_game_ll, "field 'llGame'");
    target.txtInfo = finder.castView(finder.findRequiredView(source, R.id.find_game_item_info_txt, "field 'txtInfo'"), R.id.find_game_item_info_txt, "field 'txtInfo'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can return an InnerUnbinder subclass that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FindGameAdapter.FindGameHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check plus clearing target afterwards makes release a one-time step, and drops the
     * reference to the holder so the holder is no longer kept by the unbinder.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns; a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.imgGameAdv = null;
      target.imgGameBack = null;
      target.txtTidInfo = null;
      target.txtGname = null;
      target.txtGcontent = null;
      target.imgGame = null;
      target.llGame = null;
      target.txtInfo = null;
    }
  }
}

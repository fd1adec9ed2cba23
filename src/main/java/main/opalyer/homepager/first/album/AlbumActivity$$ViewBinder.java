/*
 * Connects the eight view fields of an AlbumActivity to views found by resource id and later
 * clears them again. bind looks up each required view through the Finder, casts it to the field's
 * type and assigns it, then returns an unbinder holding the same target. Calling unbind on that
 * unbinder nulls the same eight fields. Binding must happen before the activity touches these
 * fields, and each unbinder can unbind only once.
 */
package main.opalyer.homepager.first.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that it refers to the same target whose fields are written
    // below; createUnbinder is the hook a subclass can override to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes a description naming the field, so a missing view or one of the wrong
    // type fails with a message that points at that field.
    target.menulayoutRv = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_menu_layout_rv, "field 'menulayoutRv'"), R.id.home_first_album_menu_layout_rv, "field 'menulayoutRv'");
    target.titleLeftTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_title_left_tv, "field 'titleLeftTv'"), R.id.home_first_album_title_left_tv, "field 'titleLeftTv'");
    target.menuElv = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_menu_elv, "field 'menuElv'"), R.id.home_first_album_menu_elv, "field 'menuElv'");
    target.albumRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_rv, "field 'albumRv'"), R.id.home_first_album_rv, "field 'albumRv'");
    target.bFAlbnumsImg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_albnums_img, "field 'bFAlbnumsImg'"), R.id.home_first_album_albnums_img, "field 'bFAlbnumsImg'");
    target.menuLv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_menu_lv, "field 'menuLv'"), R.id.home_first_album_menu_lv, "field 'menuLv'");
    target.relativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_relativelayout, "field 'relativeLayout'"), R.id.home_first_album_relativelayout, "field 'relativeLayout'");
    target.titleRightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_first_album_title_right_tv, "field 'titleRightTv'"), R.id.home_first_album_title_right_tv, "field 'titleRightTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbinding; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends AlbumActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that clears the fields; it has to cover every field assigned in bind so
     * that no view stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.menulayoutRv = null;
      target.titleLeftTv = null;
      target.menuElv = null;
      target.albumRv = null;
      target.bFAlbnumsImg = null;
      target.menuLv = null;
      target.relativeLayout = null;
      target.titleRightTv = null;
    }
  }
}

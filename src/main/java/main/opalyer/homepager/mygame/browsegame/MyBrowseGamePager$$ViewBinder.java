/*
 * Looks up each of the pager's thirteen bound views in the source by resource id, casts it to the
 * field's type and stores it on the target, then returns an unbinder that nulls the same fields.
 * bind has to run before the fragment touches any of these view fields. The unbinder holds the
 * target until its first unbind; a second call throws.
 */
package main.opalyer.homepager.mygame.browsegame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.yzw.kk.R;

/**
 * Each assignment in bind uses the same two-step pattern: findRequiredView fails with the quoted
 * field description if the id is absent from the source, and castView fails with that description
 * if the view has another type.
 */
public class MyBrowseGamePager$$ViewBinder<T extends MyBrowseGamePager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so an override of createUnbinder can substitute
    // its own subclass while bind still fills the same fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string appears only in error messages; the resource id and the cast type
    // must match the field declared on the pager.
    target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.browsegame_empty_ll, "field 'emptyLl'"), R.id.browsegame_empty_ll, "field 'emptyLl'");
    target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.browsegame_title_rl, "field 'rlTitle'"), R.id.browsegame_title_rl, "field 'rlTitle'");
    target.llRecent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.browse_recent_ll, "field 'llRecent'"), R.id.browse_recent_ll, "field 'llRecent'");
    target.txtRecent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.browse_recent_txt, "field 'txtRecent'"), R.id.browse_recent_txt, "field 'txtRecent'");
    target.myGameORefreshSr = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_game_browse_refresh_sr, "field 'myGameORefreshSr'"), R.id.my_game_browse_refresh_sr, "field 'myGameORefreshSr'");
    target.txtRuntime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.browse_runtime_txt, "field 'txtRuntime'"), R.id.browse_runtime_txt, "field 'txtRuntime'");
    target.imgRuntime = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.browse_runtime_img, "field 'imgRuntime'"), R.id.browse_runtime_img, "field 'imgRuntime'");
    target.txtSendFlower = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.browse_sendflowercount_txt, "field 'txtSendFlower'"), R.id.browse_sendflowercount_txt, "field 'txtSendFlower'");
    target.imgRecent = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.browse_recent_img, "field 'imgRecent'"), R.id.browse_recent_img, "field 'imgRecent'");
    target.llSendFlower = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.browse_sendflowercount_ll, "field 'llSendFlower'"), R.id.browse_sendflowercount_ll, "field 'llSendFlower'");
    target.imgSendFlower = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.browse_sendflowercount_img, "field 'imgSendFlower'"), R.id.browse_sendflowercount_img, "field 'imgSendFlower'");
    target.llRuntime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.browse_runtime_ll, "field 'llRuntime'"), R.id.browse_runtime_ll, "field 'llRuntime'");
    target.myGameORv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_game_browse_rv, "field 'myGameORv'"), R.id.my_game_browse_rv, "field 'myGameORv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra fields in
   * its unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound pager until the first unbind call, after which the reference is dropped.
   */
  protected static class InnerUnbinder<T extends MyBrowseGamePager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so repeated calls fail instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing the fields lets the pager be collected and turns any
      // later call into the exception above.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns; a field added to bind but not here would
     * keep its view reachable after unbinding.
     */
    protected void unbind(T target) {
      target.emptyLl = null;
      target.rlTitle = null;
      target.llRecent = null;
      target.txtRecent = null;
      target.myGameORefreshSr = null;
      target.txtRuntime = null;
      target.imgRuntime = null;
      target.txtSendFlower = null;
      target.imgRecent = null;
      target.llSendFlower = null;
      target.imgSendFlower = null;
      target.llRuntime = null;
      target.myGameORv = null;
    }
  }
}

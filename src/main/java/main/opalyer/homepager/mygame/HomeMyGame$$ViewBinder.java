/*
 * Wires the HomeMyGame fragment's view fields to the views in its layout and returns an object
 * that later clears them. bind looks up each view by resource id through the Finder, casts it to
 * the field's type and assigns it on the target. The returned InnerUnbinder keeps the target until
 * unbind sets the same eight fields back to null. Each bind allows one unbind; a second call
 * throws.
 */
package main.opalyer.homepager.mygame;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.ImageView27b5;

public class HomeMyGame$$ViewBinder<T extends HomeMyGame> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup through an overridable factory, so a subclass
    // binder can supply its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line passes the id and a field description to both calls: findRequiredView uses them to
    // report a view that is absent, and castView to report a view of the wrong type.
    target.myGameVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.my_game_vp, "field 'myGameVp'"), R.id.my_game_vp, "field 'myGameVp'");
    target.myGame = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_game, "field 'myGame'"), R.id.my_game, "field 'myGame'");
    target.toobarTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_head_comment_title, "field 'toobarTitleTv'"), R.id.title_head_comment_title, "field 'toobarTitleTv'");
    target.titleHeadRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_head_right, "field 'titleHeadRight'"), R.id.title_head_right, "field 'titleHeadRight'");
    target.titleHeadLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_head_left, "field 'titleHeadLeft'"), R.id.title_head_left, "field 'titleHeadLeft'");
    target.myGameTabl = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_game_tabl, "field 'myGameTabl'"), R.id.my_game_tabl, "field 'myGameTabl'");
    target.titleHeadCommentLayout = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.title_head_comment_layout, "field 'titleHeadCommentLayout'"), R.id.title_head_comment_layout, "field 'titleHeadCommentLayout'");
    target.adIv = (ImageView27b5) finder.castView((View) finder.findRequiredView(source, R.id.ad_iv, "field 'adIv'"), R.id.ad_iv, "field 'adIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeMyGame> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of touching
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields bind assigns; a binding added to bind but not nulled here
     * keeps that view referenced after unbinding.
     */
    protected void unbind(T target) {
      target.myGameVp = null;
      target.myGame = null;
      target.toobarTitleTv = null;
      target.titleHeadRight = null;
      target.titleHeadLeft = null;
      target.myGameTabl = null;
      target.titleHeadCommentLayout = null;
      target.adIv = null;
    }
  }
}

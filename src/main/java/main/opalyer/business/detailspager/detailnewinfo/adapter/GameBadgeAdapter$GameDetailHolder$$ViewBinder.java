/*
 * Resolves the three views of a badge tile, the background image, the badge name text and a sign
 * image, into the holder's fields, and returns an unbinder that nulls the same three fields once.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameBadgeAdapter$GameDetailHolder$$ViewBinder<T extends GameBadgeAdapter.GameDetailHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the quoted field description if the tile layout lacks that
    // id.
    view = finder.findRequiredView(source, R.id.fragment_details_item_badge_item_img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.fragment_details_item_badge_item_img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_badge_item_txt_badgename, "field 'txtBadgeGame'");
    target.txtBadgeGame = finder.castView(view, R.id.fragment_details_item_badge_item_txt_badgename, "field 'txtBadgeGame'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_badge_item_img_sign, "field 'imgSign'");
    target.imgSign = finder.castView(view, R.id.fragment_details_item_badge_item_img_sign, "field 'imgSign'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameBadgeAdapter.GameDetailHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as a used flag, so calling unbind twice throws rather than clearing
      // nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * These are the fields GameBadgeAdapter writes during binding; after this they stay null until
     * bound again.
     */
    protected void unbind(T target) {
      target.imgBack = null;
      target.txtBadgeGame = null;
      target.imgSign = null;
    }
  }
}

/*
 * Fills the four view fields of a game-card holder from its item view and hands back an unbinder
 * that clears them. bind looks each id up as a required view, casts it to the field's type and
 * assigns it. The returned InnerUnbinder keeps the holder until unbind, which nulls the same four
 * fields and drops its own holder reference.
 */
package main.opalyer.homepager.self.gameshop.finishpage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PaySucessAdapter$GameSucessHolder$$ViewBinder<T extends PaySucessAdapter.GameSucessHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with that id, so a layout missing any of
    // these four ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.sucess_gamename_txt, "field 'txtGname'");
    target.txtGname = (TextView) finder.castView(view, R.id.sucess_gamename_txt, "field 'txtGname'");
    view = finder.findRequiredView(source, R.id.sucess_game_img, "field 'imgGame'");
    target.imgGame = (ImageView) finder.castView(view, R.id.sucess_game_img, "field 'imgGame'");
    view = finder.findRequiredView(source, R.id.main_game_rl, "field 'mainGameRL'");
    target.mainGameRL = (RelativeLayout) finder.castView(view, R.id.main_game_rl, "field 'mainGameRL'");
    view = finder.findRequiredView(source, R.id.sucess_game_tag_img, "field 'imgGameTag'");
    target.imgGameTag = (ImageView) finder.castView(view, R.id.sucess_game_tag_img, "field 'imgGameTag'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySucessAdapter.GameSucessHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtGname = null;
      target.imgGame = null;
      target.mainGameRL = null;
      target.imgGameTag = null;
    }
  }
}

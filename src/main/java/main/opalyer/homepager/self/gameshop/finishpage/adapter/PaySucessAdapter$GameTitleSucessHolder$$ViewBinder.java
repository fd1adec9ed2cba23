/*
 * Binds the one text field of the game-section heading holder to R.id.titlegame_sucess_adv_txt and
 * returns an unbinder that nulls it again; calling unbind a second time throws
 * IllegalStateException because the stored holder is cleared after the first call.
 */
package main.opalyer.homepager.self.gameshop.finishpage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PaySucessAdapter$GameTitleSucessHolder$$ViewBinder<T extends PaySucessAdapter.GameTitleSucessHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titlegame_sucess_adv_txt, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.titlegame_sucess_adv_txt, "field 'txtTitle'");
    return unbinder;
  }

  /**
   * Being protected and non-final, this lets a subclass return its own InnerUnbinder that resets
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySucessAdapter.GameTitleSucessHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtTitle = null;
    }
  }
}

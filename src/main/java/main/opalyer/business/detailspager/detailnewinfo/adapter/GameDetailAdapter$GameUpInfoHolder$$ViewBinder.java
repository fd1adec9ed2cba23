/*
 * Binds the six annotated views of GameDetailAdapter.GameUpInfoHolder: three relative layouts, one
 * linear layout and two text views. Each is looked up by resource id through the Finder and cast
 * to its field type. The holder's constructor depends on this running first, because right after
 * binding it searches inside upGameInfoRL, upGameInfoRL2 and rlLeave for its other child views.
 * InnerUnbinder nulls only these six fields; the child views found by the constructor are left in
 * place. A second unbind throws IllegalStateException.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameDetailAdapter$GameUpInfoHolder$$ViewBinder<T extends GameDetailAdapter.GameUpInfoHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // upGameInfoRL, upGameInfoRL2 and rlLeave must resolve here, since the holder looks up its
    // record and leave views inside them.
    target.upGameInfoRL = finder.castView(finder.findRequiredView(source, R.id.upgameinfo1_ll, "field 'upGameInfoRL'"), R.id.upgameinfo1_ll, "field 'upGameInfoRL'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'"), R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.llBack = finder.castView(finder.findRequiredView(source, R.id.fragment_details_back_ll, "field 'llBack'"), R.id.fragment_details_back_ll, "field 'llBack'");
    target.upGameInfoRL2 = finder.castView(finder.findRequiredView(source, R.id.upgameinfo2_ll, "field 'upGameInfoRL2'"), R.id.upgameinfo2_ll, "field 'upGameInfoRL2'");
    target.rlLeave = finder.castView(finder.findRequiredView(source, R.id.leave_ll, "field 'rlLeave'"), R.id.leave_ll, "field 'rlLeave'");
    target.txtMore = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'"), R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GameDetailAdapter.GameUpInfoHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Same one-shot guard as the other binders: target becomes null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.upGameInfoRL = null;
      target.txtTitle = null;
      target.llBack = null;
      target.upGameInfoRL2 = null;
      target.rlLeave = null;
      target.txtMore = null;
    }
  }
}

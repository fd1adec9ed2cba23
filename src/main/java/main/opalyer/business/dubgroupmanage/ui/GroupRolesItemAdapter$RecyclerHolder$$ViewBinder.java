/*
 * Binds the two text fields of a GroupRolesItemAdapter.RecyclerHolder, the role label and the mod
 * label, from views found by id under a source, and returns an Unbinder that clears them. The
 * Unbinder keeps the holder until its first unbind; a second call throws.
 */
package main.opalyer.business.dubgroupmanage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GroupRolesItemAdapter$RecyclerHolder$$ViewBinder<T extends GroupRolesItemAdapter.RecyclerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with the quoted field name before any cast is
    // tried.
    view = finder.findRequiredView(source, R.id.dub_buggroup_item_role_txt, "field 'txtRole'");
    target.txtRole = finder.castView(view, R.id.dub_buggroup_item_role_txt, "field 'txtRole'");
    view = finder.findRequiredView(source, R.id.dub_buggroup_item_mod_txt, "field 'txtMod'");
    target.txtMod = finder.castView(view, R.id.dub_buggroup_item_mod_txt, "field 'txtMod'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupRolesItemAdapter.RecyclerHolder> implements Unbinder {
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

    /**
     * Nulls both fields that bind set.
     */
    protected void unbind(T target) {
      target.txtRole = null;
      target.txtMod = null;
    }
  }
}

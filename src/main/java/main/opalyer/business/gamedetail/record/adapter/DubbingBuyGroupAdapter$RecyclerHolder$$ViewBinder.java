/*
 * Looks up the mod and role text views of a DubbingBuyGroupAdapter.RecyclerHolder in a source
 * object through a Finder, casts them and stores them in the holder. It returns an Unbinder that
 * later sets both fields back to null. A second unbind throws, because the first one clears the
 * kept target.
 */
package main.opalyer.business.gamedetail.record.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DubbingBuyGroupAdapter$RecyclerHolder$$ViewBinder<T extends DubbingBuyGroupAdapter.RecyclerHolder> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view id makes findRequiredView fail, and the quoted text names the field.
    view = finder.findRequiredView(source, R.id.dub_buggroup_item_mod_txt, "field 'txtMod'");
    target.txtMod = finder.castView(view, R.id.dub_buggroup_item_mod_txt, "field 'txtMod'");
    view = finder.findRequiredView(source, R.id.dub_buggroup_item_role_txt, "field 'txtRole'");
    target.txtRole = finder.castView(view, R.id.dub_buggroup_item_role_txt, "field 'txtRole'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DubbingBuyGroupAdapter.RecyclerHolder> implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target)
    {
      target.txtMod = null;
      target.txtRole = null;
    }
  }
}

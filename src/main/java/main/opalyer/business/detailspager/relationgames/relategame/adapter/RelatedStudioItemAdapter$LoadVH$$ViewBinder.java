/*
 * Binds the loading footer holder's two views by resource id, and clears them again when
 * unbinding. bind finds each required view in source, casts it to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that holds the target. Calling unbind nulls both
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RelatedStudioItemAdapter$LoadVH$$ViewBinder<T extends RelatedStudioItemAdapter.LoadVH> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loading_view, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.loading_text, "field 'mText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RelatedStudioItemAdapter.LoadVH> implements Unbinder {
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
     * unbind() calls this hook once, just before it forgets the target. The hook must clear every
     * field that bind set.
     */
    protected void unbind(T target) {
      target.loadView = null;
      target.mText = null;
    }
  }
}

/*
 * Binds the three views of an item row into a FirstInChannelAdapter.MHolder and returns an
 * unbinder that clears them again. bind looks each view up by id through the Finder and casts it
 * to the field's type. The quoted field name is the description Butterknife puts in its error when
 * a view is missing or has the wrong type.
 */
package main.opalyer.splash.firstin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FirstInChannelAdapter$MHolder$$ViewBinder<T extends FirstInChannelAdapter.MHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.firstin_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.firstin_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.firstin_channel_ll, "field 'llBack'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.firstin_channel_ll, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.firstin_content, "field 'txtContent'");
    target.txtContent = (TextView) finder.castView(view, R.id.firstin_content, "field 'txtContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstInChannelAdapter.MHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear further fields; here it only nulls the three views
     * bound above.
     */
    protected void unbind(T target) {
      target.txtTitle = null;
      target.llBack = null;
      target.txtContent = null;
    }
  }
}

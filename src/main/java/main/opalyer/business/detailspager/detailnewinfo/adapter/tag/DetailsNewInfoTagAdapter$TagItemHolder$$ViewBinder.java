/*
 * Wires a tag item holder's text view and divider view by their ids, and returns an unbinder that
 * clears both fields again. The unbinder works only once, because the first unbind sets its target
 * to null and a second call then throws.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DetailsNewInfoTagAdapter$TagItemHolder$$ViewBinder<T extends DetailsNewInfoTagAdapter.TagItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing, and the quoted field name is used in that
    // error message.
    target.txtTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_tags_item_txt, "field 'txtTag'"), R.id.fragment_details_tags_item_txt, "field 'txtTag'");
    target.viewLine = (View) finder.findRequiredView(source, R.id.fragment_details_tags_item_view, "field 'viewLine'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass binder can return its own unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewInfoTagAdapter.TagItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the view fields so that an unbound holder no longer references its views.
     */
    protected void unbind(T target) {
      target.txtTag = null;
      target.viewLine = null;
    }
  }
}

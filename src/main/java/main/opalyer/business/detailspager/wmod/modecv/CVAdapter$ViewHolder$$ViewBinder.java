/*
 * Fills a CVAdapter.ViewHolder's author-name and role-name TextView fields from its row view and
 * returns an Unbinder that later sets both fields back to null; bind must run before unbind, and
 * unbind works once per bind.
 */
package main.opalyer.business.detailspager.wmod.modecv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class CVAdapter$ViewHolder$$ViewBinder<T extends CVAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a row
    // layout lacking either TextView fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.textView_authorName, "field 'textViewAuthorName'");
    target.textViewAuthorName = finder.castView(view, R.id.textView_authorName, "field 'textViewAuthorName'");
    view = finder.findRequiredView(source, R.id.textView_roleName, "field 'textViewRoleName'");
    target.textViewRoleName = finder.castView(view, R.id.textView_roleName, "field 'textViewRoleName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CVAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared below, a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textViewAuthorName = null;
      target.textViewRoleName = null;
    }
  }
}

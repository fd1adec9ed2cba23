/*
 * Binds the fragment's one list view for ButterKnife. bind looks up R.id.content_rv in source,
 * casts it into target.contentRv, and returns an unbinder that sets that field back to null.
 */
package main.opalyer.business.detailspager.detailnewinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DetailsNewFragment$$ViewBinder<T extends DetailsNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.contentRv = finder.castView(finder.findRequiredView(source, R.id.content_rv, "field 'contentRv'"), R.id.content_rv, "field 'contentRv'");
    return unbinder;
  }

  /**
   * Kept as its own method so a subclass can supply an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DetailsNewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws and each unbinder
      // works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentRv = null;
    }
  }
}

/*
 * Binds the list, the more text and the title of a WelfateHolder by id from source. It returns an
 * unbinder that sets the three fields back to null exactly once. Each lookup fails, naming the
 * field, when the id is absent or the view has another type.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FirstNiceChoiceAdapter$WelfateHolder$$ViewBinder<T extends FirstNiceChoiceAdapter.WelfateHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerFree = finder.castView((View) finder.findRequiredView(source, R.id.recycler_free, "field 'mRecyclerFree'"), R.id.recycler_free, "field 'mRecyclerFree'");
    target.mTvMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
    // mTvTitleName uses the shared title_name_tv id.
    target.mTvTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'mTvTitleName'"), R.id.title_name_tv, "field 'mTvTitleName'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstNiceChoiceAdapter.WelfateHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerFree = null;
      target.mTvMore = null;
      target.mTvTitleName = null;
    }
  }
}

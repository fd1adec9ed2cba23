/*
 * Looks up the three footer views of a DubbingAdapter.LoadHolder in a source object through a
 * Finder, casts each to its field type and stores it in the holder. It then returns an Unbinder
 * that later sets those same three fields back to null. bind must run before unbind, and unbind
 * may run only once.
 */
package main.opalyer.business.gamedetail.record.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DubbingAdapter$LoadHolder$$ViewBinder<T extends DubbingAdapter.LoadHolder> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view id makes findRequiredView fail, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    target.rvBottomTv = finder.castView(view, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    view = finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    target.rvBottomPro = finder.castView(view, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DubbingAdapter.LoadHolder> implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // The first unbind clears target, so a second call throws instead of touching the holder
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target)
    {
      target.rvBottomTv = null;
      target.rvBottomPro = null;
      target.rvBottomLl = null;
    }
  }
}

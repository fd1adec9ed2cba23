/*
 * Looks up the ten views of a DubbingAdapter.RecyclerHolder role row in a source object through a
 * Finder and stores them in the holder's fields. It then returns an Unbinder that nulls the same
 * ten fields. Views with a specific type pass through castView, while the four fields declared as
 * plain View take the found view as it is. bind must run before unbind, and unbind may run only
 * once.
 */
package main.opalyer.business.gamedetail.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DubbingAdapter$RecyclerHolder$$ViewBinder<T extends DubbingAdapter.RecyclerHolder> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dub_toleitem_tolename, "field 'txtToleName'");
    target.txtToleName = finder.castView(view, R.id.dub_toleitem_tolename, "field 'txtToleName'");
    view = finder.findRequiredView(source, R.id.dub_toleitem_audition, "field 'imgAudition'");
    target.imgAudition = finder.castView(view, R.id.dub_toleitem_audition, "field 'imgAudition'");
    view = finder.findRequiredView(source, R.id.dub_toleitem_line1, "field 'viewLine1'");
    // viewLine1 is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.dub_toleitem_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    // The field names differ from the ids here: dub_toleitem_tolename_line fills viewline1, which
    // is a different field from viewLine1 bound just above, so the two must not be swapped when
    // editing.
    view = finder.findRequiredView(source, R.id.dub_toleitem_tolename_line, "field 'viewline1'");
    target.viewline1 = view;
    view = finder.findRequiredView(source, R.id.dub_toleitem_audition_ll, "field 'llVoice'");
    target.llVoice = finder.castView(view, R.id.dub_toleitem_audition_ll, "field 'llVoice'");
    view = finder.findRequiredView(source, R.id.dub_toleitem_tolename_line2, "field 'viewline2'");
    target.viewline2 = view;
    view = finder.findRequiredView(source, R.id.dub_toleitem_moredub, "field 'imgMoreDub'");
    target.imgMoreDub = finder.castView(view, R.id.dub_toleitem_moredub, "field 'imgMoreDub'");
    view = finder.findRequiredView(source, R.id.dub_toleitem_tolename_ll, "field 'rlIntent'");
    target.rlIntent = finder.castView(view, R.id.dub_toleitem_tolename_ll, "field 'rlIntent'");
    view = finder.findRequiredView(source, R.id.dub_toleitem_dubstaff, "field 'txtDubStaff'");
    target.txtDubStaff = finder.castView(view, R.id.dub_toleitem_dubstaff, "field 'txtDubStaff'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DubbingAdapter.RecyclerHolder> implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // The target reference is dropped after the first unbind, so a repeated call throws rather
      // than clearing an already released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target)
    {
      // These are exactly the fields bind sets, so after this the holder keeps no reference to the
      // row's views.
      target.txtToleName = null;
      target.imgAudition = null;
      target.viewLine1 = null;
      target.viewLine2 = null;
      target.viewline1 = null;
      target.llVoice = null;
      target.viewline2 = null;
      target.imgMoreDub = null;
      target.rlIntent = null;
      target.txtDubStaff = null;
    }
  }
}

/*
 * Connects the message row's edit box, remaining-count text and title to MessageHolder's fields,
 * and returns an Unbinder that nulls all three when it is called once.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameReportFragmentAdapter$MessageHolder$$ViewBinder<T extends GameReportFragmentAdapter.MessageHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires its id in source, and castView converts the view to the field's type,
    // so the view at gamereport_message_edit must be an EditText in the layout.
    view = finder.findRequiredView(source, R.id.gamereport_message_edit, "field 'editTextMess'");
    target.editTextMess = finder.castView(view, R.id.gamereport_message_edit, "field 'editTextMess'");
    view = finder.findRequiredView(source, R.id.gamereport_count_txt, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.gamereport_count_txt, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.gamereport_message_txt, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.gamereport_message_txt, "field 'txtTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameReportFragmentAdapter.MessageHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulling the fields drops the holder's references to the row's views.
      target.editTextMess = null;
      target.txtCount = null;
      target.txtTitle = null;
    }
  }
}

/*
 * Binds a TitleHolder's five view fields with ButterKnife: the row container, three text cells and
 * the divider. Each is looked up by id in the item view and assigned to the holder. The returned
 * Unbinder clears all five fields and can be used only once.
 */
package main.opalyer.business.liveness.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class HistoryDialogItem$TitleHolder$$ViewBinder<T extends HistoryDialogItem.TitleHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup requires the id to be in the layout and names the field in the failure message
    // if it is missing.
    target.historyLL = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.history_ll, "field 'historyLL'"), R.id.history_ll, "field 'historyLL'");
    target.txtEndTime = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.endtime_history_txt, "field 'txtEndTime'"), R.id.endtime_history_txt, "field 'txtEndTime'");
    target.txtGname = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.gname_history_txt, "field 'txtGname'"), R.id.gname_history_txt, "field 'txtGname'");
    target.txtTime = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.time_history_txt, "field 'txtTime'"), R.id.time_history_txt, "field 'txtTime'");
    // The divider needs no cast, because its field is typed as a plain View.
    target.viewLine = finder.<View>findRequiredView(source, R.id.view_line, "field 'viewLine'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryDialogItem.TitleHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields bind assigned, in the same set.
     */
    protected void unbind(T target) {
      target.historyLL = null;
      target.txtEndTime = null;
      target.txtGname = null;
      target.txtTime = null;
      target.viewLine = null;
    }
  }
}

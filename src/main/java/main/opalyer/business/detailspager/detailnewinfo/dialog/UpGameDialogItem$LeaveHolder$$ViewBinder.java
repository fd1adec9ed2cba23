/*
 * Wires the four text views of a leave row in UpGameDialogItem. bind looks up each view by id in
 * the source, casts it to the holder field's type and stores it on the holder. The returned
 * unbinder later clears those fields. Each lookup is required, so a layout missing any of these
 * ids fails during bind, with the quoted field name in the message.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UpGameDialogItem$LeaveHolder$$ViewBinder<T extends UpGameDialogItem.LeaveHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.txtLeaveEdit = finder.castView(finder.findRequiredView(source, R.id.edit_txt, "field 'txtLeaveEdit'"), R.id.edit_txt, "field 'txtLeaveEdit'");
    target.txtLeaveReason = finder.castView(finder.findRequiredView(source, R.id.leave_reason_txt, "field 'txtLeaveReason'"), R.id.leave_reason_txt, "field 'txtLeaveReason'");
    target.txtTimeLeave = finder.castView(finder.findRequiredView(source, R.id.leave_time_txt, "field 'txtTimeLeave'"), R.id.leave_time_txt, "field 'txtTimeLeave'");
    target.txtLeaveStatus = finder.castView(finder.findRequiredView(source, R.id.leave_status_txt, "field 'txtLeaveStatus'"), R.id.leave_status_txt, "field 'txtLeaveStatus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpGameDialogItem.LeaveHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the target is dropped afterwards, so a second call throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtLeaveEdit = null;
      target.txtLeaveReason = null;
      target.txtTimeLeave = null;
      target.txtLeaveStatus = null;
    }
  }
}

/*
 * Wires the seven views of an upgrade-record row in UpGameDialogItem. bind finds each view by id
 * in the source, casts it to the type declared on the holder field and assigns it. It returns an
 * unbinder that later sets all of them back to null. Every lookup is required, so a row layout
 * lacking any of these ids fails at bind time, naming the field in the error.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class UpGameDialogItem$TitleHolder$$ViewBinder<T extends UpGameDialogItem.TitleHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.llUpGameChoose1 = finder.castView(finder.findRequiredView(source, R.id.upgamechooserl, "field 'llUpGameChoose1'"), R.id.upgamechooserl, "field 'llUpGameChoose1'");
    target.llUpGameChooseYes = finder.castView(finder.findRequiredView(source, R.id.upinfo_yes, "field 'llUpGameChooseYes'"), R.id.upinfo_yes, "field 'llUpGameChooseYes'");
    target.llUpGameChooseNo = finder.castView(finder.findRequiredView(source, R.id.upinfo_no, "field 'llUpGameChooseNo'"), R.id.upinfo_no, "field 'llUpGameChooseNo'");
    target.txtChooseStatus1 = finder.castView(finder.findRequiredView(source, R.id.upgameresult_txt, "field 'txtChooseStatus1'"), R.id.upgameresult_txt, "field 'txtChooseStatus1'");
    target.txtUpGameContent1 = finder.castView(finder.findRequiredView(source, R.id.upcontent_txt, "field 'txtUpGameContent1'"), R.id.upcontent_txt, "field 'txtUpGameContent1'");
    target.txtTimeUpGame1 = finder.castView(finder.findRequiredView(source, R.id.upgame_time_txt, "field 'txtTimeUpGame1'"), R.id.upgame_time_txt, "field 'txtTimeUpGame1'");
    // This field is a plain View, so no cast is applied.
    target.viewBack1 = finder.findRequiredView(source, R.id.back_upinfo_back_view, "field 'viewBack1'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder, for example one that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpGameDialogItem.TitleHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is cleared right after its fields are
      // nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llUpGameChoose1 = null;
      target.llUpGameChooseYes = null;
      target.llUpGameChooseNo = null;
      target.txtChooseStatus1 = null;
      target.txtUpGameContent1 = null;
      target.txtTimeUpGame1 = null;
      target.viewBack1 = null;
    }
  }
}

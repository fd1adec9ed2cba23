/*
 * Binds the three views of a SecuritiesKindsAdapter.Holder by looking up each required id in the
 * source, casting it and storing it in the holder's field. No click listeners are bound here, so
 * the unbinder only has to null those three fields; like the other unbinders it may run once, and
 * a second call throws IllegalStateException.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class SecuritiesKindsAdapter$Holder$$ViewBinder<T extends SecuritiesKindsAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps no views of its own because nothing here needs a listener removed later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.securitiesChooseTypeTxt = finder.castView(finder.findRequiredView(source, R.id.securtieskinds_type_iv, "field 'securitiesChooseTypeTxt'"), R.id.securtieskinds_type_iv, "field 'securitiesChooseTypeTxt'");
    target.securitiesChooseTypeLl = finder.castView(finder.findRequiredView(source, R.id.securtieskinds_type_ll, "field 'securitiesChooseTypeLl'"), R.id.securtieskinds_type_ll, "field 'securitiesChooseTypeLl'");
    target.securitiesChooseTypeUsedTxt = finder.castView(finder.findRequiredView(source, R.id.securtieskinds_type_used, "field 'securitiesChooseTypeUsedTxt'"), R.id.securtieskinds_type_used, "field 'securitiesChooseTypeUsedTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SecuritiesKindsAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first successful unbind, a repeated call is caught
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * These are the same three fields assigned in bind; none may be left set, or the holder keeps
     * its views.
     */
    protected void unbind(T target) {
      target.securitiesChooseTypeTxt = null;
      target.securitiesChooseTypeLl = null;
      target.securitiesChooseTypeUsedTxt = null;
    }
  }
}

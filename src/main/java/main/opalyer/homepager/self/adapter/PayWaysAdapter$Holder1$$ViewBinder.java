/*
 * Butter Knife's generated binder for PayWaysAdapter.Holder1. bind finds each required view by id
 * in the item layout, casts it where the field has a narrower type, and stores it in the holder.
 * It returns an unbinder that, when called, sets all six fields back to null. The adapter's item
 * layout must contain every id looked up here.
 */
package main.opalyer.homepager.self.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

// Generated code from Butter Knife. Do not modify!
public class PayWaysAdapter$Holder1$$ViewBinder<T extends main.opalyer.homepager.self.adapter.PayWaysAdapter.Holder1> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.paytype_checke_img, "field 'paytypeCheckeImg'");
    target.paytypeCheckeImg = finder.castView(view, R.id.paytype_checke_img, "field 'paytypeCheckeImg'");
    view = finder.findRequiredView(source, R.id.paytype_rl, "field 'paytypeRL'");
    target.paytypeRL = finder.castView(view, R.id.paytype_rl, "field 'paytypeRL'");
    view = finder.findRequiredView(source, R.id.paytype_name_txt, "field 'payTypeName'");
    target.payTypeName = finder.castView(view, R.id.paytype_name_txt, "field 'payTypeName'");
    view = finder.findRequiredView(source, R.id.paytype_checke_line, "field 'paytypeLine'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.paytypeLine = view;
    view = finder.findRequiredView(source, R.id.paytype_img, "field 'payTypeImg'");
    target.payTypeImg = finder.castView(view, R.id.paytype_img, "field 'payTypeImg'");
    view = finder.findRequiredView(source, R.id.paytype_content_txt, "field 'payTypeContent'");
    target.payTypeContent = finder.castView(view, R.id.paytype_content_txt, "field 'payTypeContent'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.homepager.self.adapter.PayWaysAdapter.Holder1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may be called once; a second call throws because target has already been set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each of the six fields that bind set, so the holder keeps no view references.
     */
    protected void unbind(T target) {
      target.paytypeCheckeImg = null;
      target.paytypeRL = null;
      target.payTypeName = null;
      target.paytypeLine = null;
      target.payTypeImg = null;
      target.payTypeContent = null;
    }
  }
}

/*
 * Binds the six view fields of PayTypeAdapter.Holder1 for ButterKnife by looking each id up in the
 * source view and casting it to the field's type. It returns an Unbinder that nulls the same
 * fields. findRequiredView makes every id mandatory in the inflated row, and unbinding works only
 * once.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PayTypeAdapter$Holder1$$ViewBinder<T extends PayTypeAdapter.Holder1> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// paytypeLine is a plain View, so it is assigned directly, without the castView step used
		// for the other five fields.
		view = finder.findRequiredView(source, R.id.paytype_checke_line, "field 'paytypeLine'");
		target.paytypeLine = view;
		view = finder.findRequiredView(source, R.id.paytype_content_txt, "field 'payTypeContent'");
		target.payTypeContent = finder.castView(view, R.id.paytype_content_txt, "field 'payTypeContent'");
		view = finder.findRequiredView(source, R.id.paytype_rl, "field 'paytypeRL'");
		target.paytypeRL = finder.castView(view, R.id.paytype_rl, "field 'paytypeRL'");
		view = finder.findRequiredView(source, R.id.paytype_img, "field 'payTypeImg'");
		target.payTypeImg = finder.castView(view, R.id.paytype_img, "field 'payTypeImg'");
		view = finder.findRequiredView(source, R.id.paytype_name_txt, "field 'payTypeName'");
		target.payTypeName = finder.castView(view, R.id.paytype_name_txt, "field 'payTypeName'");
		view = finder.findRequiredView(source, R.id.paytype_checke_img, "field 'paytypeCheckeImg'");
		target.paytypeCheckeImg = finder.castView(view, R.id.paytype_checke_img, "field 'paytypeCheckeImg'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Keeps a reference to the holder until unbind so that its fields can be cleared, then drops
	 * it.
	 */
	protected static class InnerUnbinder<T extends PayTypeAdapter.Holder1> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind call throws, because the first call set target to null.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Nulls exactly the fields that bind assigns; a field added to bind needs a matching line
		 * here.
		 */
		protected void unbind(T target) {
			target.paytypeLine = null;
			target.payTypeContent = null;
			target.paytypeRL = null;
			target.payTypeImg = null;
			target.payTypeName = null;
			target.paytypeCheckeImg = null;
		}
	}
}

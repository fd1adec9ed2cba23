/*
 * Butter Knife binding for the nickname page. bind looks up each required view in the source,
 * casts it into the matching field on the target, and attaches debounced click listeners that all
 * forward to onClicked. The returned unbinder keeps the three clickable views so that unbind can
 * detach their listeners and null every bound field. Unbinding works once, and a second call
 * throws.
 */
package main.opalyer.business.selfprofile.modifynickname;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ModifyNickNamePager$$ViewBinder<T extends ModifyNickNamePager> implements ViewBinder<T> {
  /**
   * findRequiredView fails, using the description string, when an id is absent from the layout, so
   * every view listed here must exist in the inflated layout; castView converts the view to the
   * field's declared type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.modify_count_ll, "field 'llModify'");
    target.llModify = finder.castView(view, R.id.modify_count_ll, "field 'llModify'");
    view = finder.findRequiredView(source, R.id.tv_content_one, "field 'txtContentOne'");
    target.txtContentOne = finder.castView(view, R.id.tv_content_one, "field 'txtContentOne'");
    view = finder.findRequiredView(source, R.id.tv_origin_nick_name, "field 'mTvOriginNk'");
    target.mTvOriginNk = finder.castView(view, R.id.tv_origin_nick_name, "field 'mTvOriginNk'");
    view = finder.findRequiredView(source, R.id.tv_new_nick_name, "field 'mEtNewNk'");
    target.mEtNewNk = finder.castView(view, R.id.tv_new_nick_name, "field 'mEtNewNk'");
    view = finder.findRequiredView(source, R.id.tv_sure_modify, "field 'mTvSureModify' and method 'onClicked'");
    target.mTvSureModify = finder.castView(view, R.id.tv_sure_modify, "field 'mTvSureModify'");
    // Kept in the unbinder because the listener must still be removed from this view after the
    // target's field has been cleared.
    unbinder.sureModifyView = view;
    // The debouncing listener swallows rapid repeat clicks, so a quick double tap on confirm
    // reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_time_txt, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.modify_time_txt, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.tv_new_nick_name_again, "field 'mEtNewNkAgain'");
    target.mEtNewNkAgain = finder.castView(view, R.id.tv_new_nick_name_again, "field 'mEtNewNkAgain'");
    view = finder.findRequiredView(source, R.id.modify_count_txt, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.modify_count_txt, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.modifyname_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.modifyname_loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClicked'");
    target.mTvTerms = finder.castView(view, R.id.tv_terms, "field 'mTvTerms'");
    unbinder.termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_time_txt_ins, "field 'imgModifyIna' and method 'onClicked'");
    target.imgModifyIna = finder.castView(view, R.id.modify_time_txt_ins, "field 'imgModifyIna'");
    unbinder.modifyTimeInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses to supply their own unbinder; the default wraps this target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyNickNamePager> implements Unbinder {
    private T target;

    View sureModifyView;

    View termsView;

    View modifyTimeInsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached here so the views no longer call back into the activity once their
     * fields are nulled.
     */
    protected void unbind(T target) {
      target.llModify = null;
      target.txtContentOne = null;
      target.mTvOriginNk = null;
      target.mEtNewNk = null;
      sureModifyView.setOnClickListener(null);
      target.mTvSureModify = null;
      target.txtTime = null;
      target.mEtNewNkAgain = null;
      target.txtCount = null;
      target.llLoading = null;
      termsView.setOnClickListener(null);
      target.mTvTerms = null;
      modifyTimeInsView.setOnClickListener(null);
      target.imgModifyIna = null;
    }
  }
}

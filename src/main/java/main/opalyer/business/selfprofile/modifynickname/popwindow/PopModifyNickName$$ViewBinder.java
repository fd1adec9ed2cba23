/*
 * Binds the prompt layout's views into a PopModifyNickName and wires the confirm and cancel texts
 * to its onViewClicked through debounced click listeners. bind fills the four fields from the
 * given source and returns an unbinder that remembers the two clickable views. Calling unbind
 * clears both listeners and nulls the fields; a second call throws IllegalStateException.
 */
package main.opalyer.business.selfprofile.modifynickname.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

@SuppressWarnings("unchecked")
public class PopModifyNickName$$ViewBinder<T extends PopModifyNickName> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // bound id.
    target.mDividerView = (View) finder.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_modify_sure, "field 'mTvModifySure' and method 'onViewClicked'");
    target.mTvModifySure = (TextView) finder.castView(view, R.id.tv_modify_sure, "field 'mTvModifySure'");
    // Kept so unbind can remove the listener even after the target's field has been nulled.
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_modify_cancel, "field 'mTvModifyCancel' and method 'onViewClicked'");
    target.mTvModifyCancel = (TextView) finder.castView(view, R.id.tv_modify_cancel, "field 'mTvModifyCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvModifyMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_modify_msg, "field 'mTvModifyMsg'"), R.id.tv_modify_msg, "field 'mTvModifyMsg'");
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PopModifyNickName> implements Unbinder {
    private T target;

    View sureView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, which makes any
      // later call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDividerView = null;

      sureView.setOnClickListener(null);
      target.mTvModifySure = null;

      cancelView.setOnClickListener(null);
      target.mTvModifyCancel = null;

      target.mTvModifyMsg = null;
    }
  }
}

/*
 * ButterKnife binder for LoginPromptDialog. bind resolves the ten required views of the login
 * reward layout into the dialog's fields. It also attaches a debounced click on the know button
 * that calls onViewClicked. The returned InnerUnbinder keeps the target plus the button view, so
 * unbind can detach the listener and null every bound field. Calling unbind twice throws
 * IllegalStateException.
 */
package main.opalyer.homepager.self.userhp.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class LoginPromptDialog$$ViewBinder<T extends LoginPromptDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mBasketFlowerLayout = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.basket_flower_layout, "field 'mBasketFlowerLayout'"), R.id.basket_flower_layout, "field 'mBasketFlowerLayout'");
    target.mTvLoginHp = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_login_hp, "field 'mTvLoginHp'"), R.id.tv_login_hp, "field 'mTvLoginHp'");
    target.mHpLayout = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.hp_layout, "field 'mHpLayout'"), R.id.hp_layout, "field 'mHpLayout'");
    target.mTvLoginScore = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_login_score, "field 'mTvLoginScore'"), R.id.tv_login_score, "field 'mTvLoginScore'");
    target.mViewVertical = finder.<View>findRequiredView(source, R.id.view_vertical, "field 'mViewVertical'");
    target.mTvLoginFlower = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_login_flower, "field 'mTvLoginFlower'"), R.id.tv_login_flower, "field 'mTvLoginFlower'");
    target.mTvTitle = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_login_reward_title, "field 'mTvTitle'"), R.id.tv_login_reward_title, "field 'mTvTitle'");
    target.mIntegralLayout = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.integral_layout, "field 'mIntegralLayout'"), R.id.integral_layout, "field 'mIntegralLayout'");
    // tv_know is both a field and a click source. It is looked up once, stored on the unbinder for
    // later listener removal, and then cast separately into mTvKnow.
    unbinder.tvKnow = finder.<View>findRequiredView(source, R.id.tv_know, "field 'mTvKnow' and method 'onViewClicked'");
    target.mTvKnow = finder.<TextView>castView(unbinder.tvKnow, R.id.tv_know, "field 'mTvKnow'");
    unbinder.tvKnow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Like every lookup here, a missing id makes findRequiredView throw, so the layout must
    // contain view_vertical_one.
    target.mViewVerticalOne = finder.<View>findRequiredView(source, R.id.view_vertical_one, "field 'mViewVerticalOne'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginPromptDialog> implements Unbinder {
    private T target;

    View tvKnow;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first successful unbind, which makes this guard reject
      // repeated calls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBasketFlowerLayout = null;
      target.mTvLoginHp = null;
      target.mHpLayout = null;
      target.mTvLoginScore = null;
      target.mViewVertical = null;
      target.mTvLoginFlower = null;
      target.mTvTitle = null;
      target.mIntegralLayout = null;
      // The listener is removed through the unbinder's own view reference, because the mTvKnow
      // field is cleared right after.
      tvKnow.setOnClickListener(null);
      target.mTvKnow = null;
      target.mViewVerticalOne = null;
    }
  }
}

/*
 * ButterKnife binder for HpPromptDialog. bind looks up the four required views in the inflated
 * layout, casts them into the dialog's fields, and wires the close icon's debounced click to
 * onViewClicked. It returns an InnerUnbinder that holds the target and the close icon, so unbind
 * can null those fields and detach the listener. Unbinding works once: the target reference is
 * cleared after the first call, so a second call throws IllegalStateException.
 */
package main.opalyer.homepager.self.userhp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.homepager.self.userhp.widget.WaveProgressView;

public class HpPromptDialog$$ViewBinder<T extends HpPromptDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvHpContent = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_hp_content, "field 'mTvHpContent'"), R.id.tv_hp_content, "field 'mTvHpContent'");
    target.mTvMaxHp = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_max_hp, "field 'mTvMaxHp'"), R.id.tv_max_hp, "field 'mTvMaxHp'");
    target.mTvCurrentHp = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_current_hp, "field 'mTvCurrentHp'"), R.id.tv_current_hp, "field 'mTvCurrentHp'");
    target.mWavePb = finder.<WaveProgressView>castView(finder.<View>findRequiredView(source, R.id.wave_pb, "field 'mWavePb'"), R.id.wave_pb, "field 'mWavePb'");
    // The close icon is stored only on the unbinder because the dialog has no field for it; unbind
    // needs this reference to remove the click listener.
    unbinder.ivCancelHpTips = finder.<View>findRequiredView(source, R.id.iv_cancel_hp_tips, "method 'onViewClicked'");
    unbinder.ivCancelHpTips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HpPromptDialog> implements Unbinder {
    private T target;

    View ivCancelHpTips;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard rejects every repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvHpContent = null;
      target.mTvMaxHp = null;
      target.mTvCurrentHp = null;
      target.mWavePb = null;

      ivCancelHpTips.setOnClickListener(null);
    }
  }
}

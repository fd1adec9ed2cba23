/*
 * Fills the view fields of a GameResPathActivity from its layout and clears them again on request.
 * bind looks up each of the eleven required views by resource id through the Finder, casts it to
 * the field's widget type and stores it on the target. It then returns an InnerUnbinder holding
 * that target. Calling unbind on that object nulls the same eleven fields and drops the target, so
 * a second call fails.
 */
package main.opalyer.splash.gameResPath.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameResPathActivity$$ViewBinder<T extends GameResPathActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, so it refers to the same target whose fields are
   * assigned next. findRequiredView reports a missing view using the quoted field description, and
   * castView uses the same text if the view has another type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.phoneSdcardeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_sdcarde_name, "field 'phoneSdcardeName'"), R.id.phone_sdcarde_name, "field 'phoneSdcardeName'");
    target.phoneStorageDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_storage_des, "field 'phoneStorageDes'"), R.id.phone_storage_des, "field 'phoneStorageDes'");
    target.phoneSdcardProgressPb = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.phone_sdcard_progress_pb, "field 'phoneSdcardProgressPb'"), R.id.phone_sdcard_progress_pb, "field 'phoneSdcardProgressPb'");
    target.phoneSdcardCb = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.phone_sdcard_cb, "field 'phoneSdcardCb'"), R.id.phone_sdcard_cb, "field 'phoneSdcardCb'");
    target.phoneStorageProgressPb = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.phone_storage_progress_pb, "field 'phoneStorageProgressPb'"), R.id.phone_storage_progress_pb, "field 'phoneStorageProgressPb'");
    target.phoneStorageName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_storage_name, "field 'phoneStorageName'"), R.id.phone_storage_name, "field 'phoneStorageName'");
    target.phoneStorageCb = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.phone_storage_cb, "field 'phoneStorageCb'"), R.id.phone_storage_cb, "field 'phoneStorageCb'");
    target.phoneSdcardDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_sdcard_des, "field 'phoneSdcardDes'"), R.id.phone_sdcard_des, "field 'phoneSdcardDes'");
    target.phoneStorageLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.phone_storage_ll, "field 'phoneStorageLl'"), R.id.phone_storage_ll, "field 'phoneStorageLl'");
    target.phoneSdcardLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.phone_sdcard_ll, "field 'phoneSdcardLl'"), R.id.phone_sdcard_ll, "field 'phoneSdcardLl'");
    target.gameStorageTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.game_storage_tip, "field 'gameStorageTip'"), R.id.game_storage_tip, "field 'gameStorageTip'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends GameResPathActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned; a subclass overriding this should call super so these
     * eleven are still cleared.
     */
    protected void unbind(T target) {
      target.phoneSdcardeName = null;
      target.phoneStorageDes = null;
      target.phoneSdcardProgressPb = null;
      target.phoneSdcardCb = null;
      target.phoneStorageProgressPb = null;
      target.phoneStorageName = null;
      target.phoneStorageCb = null;
      target.phoneSdcardDes = null;
      target.phoneStorageLl = null;
      target.phoneSdcardLl = null;
      target.gameStorageTip = null;
    }
  }
}

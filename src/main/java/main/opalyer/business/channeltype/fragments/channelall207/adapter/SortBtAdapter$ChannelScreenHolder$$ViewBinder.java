/*
 * Binds the single text view of a SortBtAdapter tab holder by resource id and nulls it on unbind.
 * findRequiredView fails naming the field if the layout lacks the id, and unbind throws if called
 * twice because the target is dropped after the first call.
 */
package main.opalyer.business.channeltype.fragments.channelall207.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class SortBtAdapter$ChannelScreenHolder$$ViewBinder<T extends SortBtAdapter.ChannelScreenHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.screenTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.screen_tv, "field 'screenTv'"), R.id.screen_tv, "field 'screenTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SortBtAdapter.ChannelScreenHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.screenTv = null;
    }
  }
}

/*
 * Binds the views of a RechargeShopMainAdapter.QuanHolder: bind finds each required view by
 * resource id in the source, casts it to the type of the holder's field and stores it there, then
 * puts a debouncing click listener on the "more" title row that forwards clicks to the holder's
 * onClick. The returned InnerUnbinder keeps that clickable row so that a later unbind can null the
 * four fields and detach the listener. Unbinding works only once; a second call throws
 * IllegalStateException.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MaxRecyclerView;

public class RechargeShopMainAdapter$QuanHolder$$ViewBinder<T extends RechargeShopMainAdapter.QuanHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.quanRv = finder.castView(finder.findRequiredView(source, R.id.sendflower_cashdesk_recycleview, "field 'quanRv'"), R.id.sendflower_cashdesk_recycleview, "field 'quanRv'");
    target.quanTitleTxt = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_sendflower_title_txt, "field 'quanTitleTxt'"), R.id.rechargeshop_sendflower_title_txt, "field 'quanTitleTxt'");
    target.giveFloweTxt = finder.castView(finder.findRequiredView(source, R.id.give_flower_tv_money, "field 'giveFloweTxt'"), R.id.give_flower_tv_money, "field 'giveFloweTxt'");
    target.imgMore = finder.castView(finder.findRequiredView(source, R.id.rechargeshop_sendflower_title_more, "field 'imgMore'"), R.id.rechargeshop_sendflower_title_more, "field 'imgMore'");
    // The title row gets no field on the holder; only the unbinder keeps it, which is what lets
    // unbind reach it to remove the listener.
    view = finder.findRequiredView(source, R.id.rechargeshop_sendflower_title_more_ll, "method 'onClick'");
    unbinder.titleMoreLl = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run the holder's
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RechargeShopMainAdapter.QuanHolder> implements Unbinder {
    private T target;

    View titleMoreLl;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeated call
      // fails here instead of touching a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.quanRv = null;
      target.quanTitleTxt = null;
      target.giveFloweTxt = null;
      target.imgMore = null;

      // Clearing the listener drops the anonymous listener's hold on the holder, which it captured
      // to forward clicks.
      titleMoreLl.setOnClickListener(null);
    }
  }
}

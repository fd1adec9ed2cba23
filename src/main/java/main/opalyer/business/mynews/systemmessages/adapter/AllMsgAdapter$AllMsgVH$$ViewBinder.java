/*
 * Binds the six views of an all-messages list row into the matching fields of a view holder and
 * returns an Unbinder that clears them again. The bind method looks up each view by resource id in
 * the given source and assigns it to the holder. The returned InnerUnbinder keeps a reference to
 * that holder until unbind is called.
 */
package main.opalyer.business.mynews.systemmessages.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class AllMsgAdapter$AllMsgVH$$ViewBinder<T extends AllMsgAdapter.AllMsgVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and holds the same target, so unbind later clears
    // exactly the fields assigned here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup goes through findRequiredView, so a layout missing any of these ids fails
    // binding here; the quoted field name only labels that failure, and castView converts the view
    // to the field's declared type.
    target.allMsgItemDetailTv = finder.castView((View) finder.findRequiredView(source, R.id.all_msg_item_detail_tv, "field 'allMsgItemDetailTv'"), R.id.all_msg_item_detail_tv, "field 'allMsgItemDetailTv'");
    target.allMsgItemSignTv = finder.castView((View) finder.findRequiredView(source, R.id.all_msg_item_sign, "field 'allMsgItemSignTv'"), R.id.all_msg_item_sign, "field 'allMsgItemSignTv'");
    target.allMsgItemTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.all_msg_item_type_tv, "field 'allMsgItemTypeTv'"), R.id.all_msg_item_type_tv, "field 'allMsgItemTypeTv'");
    target.allMsgItemSignImg = finder.castView((View) finder.findRequiredView(source, R.id.all_msg_item_sign_img, "field 'allMsgItemSignImg'"), R.id.all_msg_item_sign_img, "field 'allMsgItemSignImg'");
    target.allMsgItemLl = finder.castView((View) finder.findRequiredView(source, R.id.all_msg_item_ll, "field 'allMsgItemLl'"), R.id.all_msg_item_ll, "field 'allMsgItemLl'");
    target.allMsgItemTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.all_msg_item_time_tv, "field 'allMsgItemTimeTv'"), R.id.all_msg_item_time_tv, "field 'allMsgItemTimeTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AllMsgAdapter.AllMsgVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call throws, so each
      // binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more fields; it has to clear every field that bind
     * assigns.
     */
    protected void unbind(T target) {
      target.allMsgItemDetailTv = null;
      target.allMsgItemSignTv = null;
      target.allMsgItemTypeTv = null;
      target.allMsgItemSignImg = null;
      target.allMsgItemLl = null;
      target.allMsgItemTimeTv = null;
    }
  }
}

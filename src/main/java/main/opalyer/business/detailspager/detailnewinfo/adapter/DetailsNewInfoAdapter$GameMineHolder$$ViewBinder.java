/*
 * Binds the personal-actions row holder to twenty-one views found in the source. bind fetches each
 * required id from the Finder in turn, casts the result to the field's type and assigns it to the
 * holder, then returns an InnerUnbinder that owns the holder reference. Calling unbind on that
 * object once sets all twenty-one fields back to null.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DetailsNewInfoAdapter$GameMineHolder$$ViewBinder<T extends DetailsNewInfoAdapter.GameMineHolder> implements ViewBinder<T> {

  /**
   * The unbinder is built first and holds the target during the lookups; a missing id or a wrong
   * view type throws from the Finder, so bind returns only after every field has been set. The
   * quoted names appear only in those errors.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookup order only decides which missing id is reported first; the fields do not depend on
    // each other.
    view = finder.findRequiredView(source, R.id.fragment_details_mine_invent_txt, "field 'txtInvent'");
    target.txtInvent = (TextView) finder.castView(view, R.id.fragment_details_mine_invent_txt, "field 'txtInvent'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_txt_needflower, "field 'txtNeedFlower'");
    target.txtNeedFlower = (TextView) finder.castView(view, R.id.fragment_details_item_mine_txt_needflower, "field 'txtNeedFlower'");
    view = finder.findRequiredView(source, R.id.fragment_details_mine_login_ll, "field 'llLogin'");
    target.llLogin = (LinearLayout) finder.castView(view, R.id.fragment_details_mine_login_ll, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.fragment_details_mine_ll, "field 'llMine'");
    target.llMine = (LinearLayout) finder.castView(view, R.id.fragment_details_mine_ll, "field 'llMine'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_ll_flower, "field 'llSendFlower'");
    target.llSendFlower = (LinearLayout) finder.castView(view, R.id.fragment_details_item_mine_ll_flower, "field 'llSendFlower'");
    view = finder.findRequiredView(source, R.id.fragment_details_mine_login_txt, "field 'txtLogin'");
    target.txtLogin = (TextView) finder.castView(view, R.id.fragment_details_mine_login_txt, "field 'txtLogin'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_txt_runtime, "field 'txtRunTime'");
    target.txtRunTime = (TextView) finder.castView(view, R.id.fragment_details_item_mine_txt_runtime, "field 'txtRunTime'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_txt_runtime_next, "field 'txtRunTimeNext'");
    target.txtRunTimeNext = (TextView) finder.castView(view, R.id.fragment_details_item_mine_txt_runtime_next, "field 'txtRunTimeNext'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_ll_prise, "field 'llPrise'");
    target.llPrise = (LinearLayout) finder.castView(view, R.id.fragment_details_item_mine_ll_prise, "field 'llPrise'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_ll_collect, "field 'llCollect'");
    target.llCollect = (LinearLayout) finder.castView(view, R.id.fragment_details_item_mine_ll_collect, "field 'llCollect'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_txt_sendflower, "field 'txtSendFlower'");
    target.txtSendFlower = (TextView) finder.castView(view, R.id.fragment_details_item_mine_txt_sendflower, "field 'txtSendFlower'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_txt_collect, "field 'txtCollect'");
    target.txtCollect = (TextView) finder.castView(view, R.id.fragment_details_item_mine_txt_collect, "field 'txtCollect'");
    view = finder.findRequiredView(source, R.id.fragment_details_mine_have_txt, "field 'txtHave'");
    target.txtHave = (TextView) finder.castView(view, R.id.fragment_details_mine_have_txt, "field 'txtHave'");
    // viewBack is typed as a plain View, so it is assigned straight from the lookup without
    // castView and accepts any view under that id.
    view = finder.findRequiredView(source, R.id.fragment_details_mine_view_back, "field 'viewBack'");
    target.viewBack = view;
    // Image fields here and below are cast to ImageView, containers to LinearLayout and labels to
    // TextView, so each id must point to a view of that type in the layout.
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_img_collect, "field 'imgCollect'");
    target.imgCollect = (ImageView) finder.castView(view, R.id.fragment_details_item_mine_img_collect, "field 'imgCollect'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_txt_prise, "field 'txtPrise'");
    target.txtPrise = (TextView) finder.castView(view, R.id.fragment_details_item_mine_txt_prise, "field 'txtPrise'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_img_prise, "field 'imgPrise'");
    target.imgPrise = (ImageView) finder.castView(view, R.id.fragment_details_item_mine_img_prise, "field 'imgPrise'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_img_share, "field 'imgShare'");
    target.imgShare = (ImageView) finder.castView(view, R.id.fragment_details_item_mine_img_share, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.fragment_discount_help_ll, "field 'llHelpDiscount'");
    target.llHelpDiscount = (LinearLayout) finder.castView(view, R.id.fragment_discount_help_ll, "field 'llHelpDiscount'");
    view = finder.findRequiredView(source, R.id.fragment_details_mine_help_ll, "field 'llHelp'");
    target.llHelp = (LinearLayout) finder.castView(view, R.id.fragment_details_mine_help_ll, "field 'llHelp'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_mine_ll_share, "field 'llShare'");
    target.llShare = (LinearLayout) finder.castView(view, R.id.fragment_details_item_mine_ll_share, "field 'llShare'");
    return unbinder;
  }

  /**
   * Returns the unbinder used by bind; overriding it lets a subclass plug in an InnerUnbinder that
   * clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Static nested class, so it holds no reference to the binder, only to the holder passed in; its
   * bound on T matches the outer binder's bound.
   */
  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.GameMineHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guards against double release: a null target means the bindings were already cleared and the
     * call throws; otherwise the fields are cleared through unbind(T) before target is set to
     * null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected hook that does the actual clearing; it nulls the same twenty-one fields bind set,
     * so both lists must change together when a field is added or removed.
     */
    protected void unbind(T target) {
      target.txtInvent = null;
      target.txtNeedFlower = null;
      target.llLogin = null;
      target.llMine = null;
      target.llSendFlower = null;
      target.txtLogin = null;
      target.txtRunTime = null;
      target.txtRunTimeNext = null;
      target.llPrise = null;
      target.llCollect = null;
      target.txtSendFlower = null;
      target.txtCollect = null;
      target.txtHave = null;
      target.viewBack = null;
      target.imgCollect = null;
      target.txtPrise = null;
      target.imgPrise = null;
      target.imgShare = null;
      target.llHelpDiscount = null;
      target.llHelp = null;
      target.llShare = null;
    }
  }
}

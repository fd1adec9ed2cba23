/*
 * Binds the game-message row holder to fifteen views from the source with ButterKnife. bind goes
 * through the ids in order, asks the Finder for each required view, casts it to the field's
 * declared type and stores it on the holder; the holder's constructor then schedules work on
 * txtLVName, txtGName and txtAName, which depends on these fields already being set. The returned
 * InnerUnbinder keeps the holder until unbind is called, then nulls every field bound here.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class DetailsNewInfoAdapter$GameMessageHolder$$ViewBinder<T extends DetailsNewInfoAdapter.GameMessageHolder> implements ViewBinder<T> {

  /**
   * createUnbinder runs before any lookup, so a subclass factory sees the holder before its fields
   * are set; if a lookup then fails, bind ends with an exception and that unbinder is never
   * returned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_txt_lv_value, "field 'txtLV'");
    target.txtLV = (TextView) finder.castView(view, R.id.fragment_details_item_gamemessage_txt_lv_value, "field 'txtLV'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_txt_aname, "field 'txtAName'");
    target.txtAName = (TextView) finder.castView(view, R.id.fragment_details_item_gamemessage_txt_aname, "field 'txtAName'");
    view = finder.findRequiredView(source, R.id.author_credit_txt_count, "field 'countAuthorCreditTxt'");
    target.countAuthorCreditTxt = (TextView) finder.castView(view, R.id.author_credit_txt_count, "field 'countAuthorCreditTxt'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_ll_studio, "field 'llStudio'");
    target.llStudio = (LinearLayout) finder.castView(view, R.id.fragment_details_item_gamemessage_ll_studio, "field 'llStudio'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_txt_lv, "field 'txtLVName'");
    target.txtLVName = (TextView) finder.castView(view, R.id.fragment_details_item_gamemessage_txt_lv, "field 'txtLVName'");
    view = finder.findRequiredView(source, R.id.author_credit_ll, "field 'llAuthorCredit'");
    target.llAuthorCredit = (LinearLayout) finder.castView(view, R.id.author_credit_ll, "field 'llAuthorCredit'");
    view = finder.findRequiredView(source, R.id.discount_rl, "field 'discountRl'");
    target.discountRl = (RelativeLayout) finder.castView(view, R.id.discount_rl, "field 'discountRl'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_txt_wordnum_value, "field 'txtWordSum'");
    target.txtWordSum = (TextView) finder.castView(view, R.id.fragment_details_item_gamemessage_txt_wordnum_value, "field 'txtWordSum'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_txt_gname, "field 'txtGName'");
    target.txtGName = (TextView) finder.castView(view, R.id.fragment_details_item_gamemessage_txt_gname, "field 'txtGName'");
    view = finder.findRequiredView(source, R.id.author_credit_txttitle, "field 'titleAuthorCreditTxt'");
    target.titleAuthorCreditTxt = (TextView) finder.castView(view, R.id.author_credit_txttitle, "field 'titleAuthorCreditTxt'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_txt_flower_value, "field 'txtFlower'");
    target.txtFlower = (TextView) finder.castView(view, R.id.fragment_details_item_gamemessage_txt_flower_value, "field 'txtFlower'");
    view = finder.findRequiredView(source, R.id.discount_name, "field 'discountName'");
    target.discountName = (TextView) finder.castView(view, R.id.discount_name, "field 'discountName'");
    // discountCountView is declared as a plain View, so the found view is stored directly with no
    // cast, and any view type under this id is accepted.
    view = finder.findRequiredView(source, R.id.discount_count_view, "field 'discountCountView'");
    target.discountCountView = view;
    view = finder.findRequiredView(source, R.id.discount_count, "field 'discountCount'");
    target.discountCount = (TextView) finder.castView(view, R.id.discount_count, "field 'discountCount'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamemessage_txt_popularity_value, "field 'txtPopulartity'");
    target.txtPopulartity = (TextView) finder.castView(view, R.id.fragment_details_item_gamemessage_txt_popularity_value, "field 'txtPopulartity'");
    return unbinder;
  }

  /**
   * Overridable factory: a subclass may return an InnerUnbinder subclass whose unbind(T) clears
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the holder whose fields it clears and drops that reference after the first unbind.
   */
  protected static class InnerUnbinder<T extends DetailsNewInfoAdapter.GameMessageHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null check and the reset of target always wrap the field clearing: the first
     * call clears and forgets the holder, and a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each of the fifteen fields set in bind, in the same order; a field added to bind needs
     * a matching line here.
     */
    protected void unbind(T target) {
      target.txtLV = null;
      target.txtAName = null;
      target.countAuthorCreditTxt = null;
      target.llStudio = null;
      target.txtLVName = null;
      target.llAuthorCredit = null;
      target.discountRl = null;
      target.txtWordSum = null;
      target.txtGName = null;
      target.titleAuthorCreditTxt = null;
      target.txtFlower = null;
      target.discountName = null;
      target.discountCountView = null;
      target.discountCount = null;
      target.txtPopulartity = null;
    }
  }
}

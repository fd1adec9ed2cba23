/*
 * Wires each view field of a FreeChannelDataAdapter.FreeItemHolder to its view in the row layout,
 * and later releases those fields. bind looks up eleven IDs as required views, casts each one to
 * the field's declared type and stores it on the holder. It then returns an InnerUnbinder that
 * holds the same holder, and calling unbind on it nulls those same eleven fields.
 */
package main.opalyer.business.channeltype.fragments.freechannel.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FreeChannelDataAdapter$FreeItemHolder$$ViewBinder<T extends FreeChannelDataAdapter.FreeItemHolder> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup and returned only after all eleven fields are set.
   * The quoted field description is passed with each ID so that a failed lookup or cast can name
   * the field in its error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_img, "field 'imgGame'");
    target.imgGame = finder.castView(view, R.id.fragment_freechannel_data_item_img, "field 'imgGame'");
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_rank_txt_else, "field 'txtRank'");
    target.txtRank = finder.castView(view, R.id.fragment_freechannel_data_item_rank_txt_else, "field 'txtRank'");
    view = finder.findRequiredView(source, R.id.rank_tag_3_iv, "field 'rankTag3Iv'");
    target.rankTag3Iv = finder.castView(view, R.id.rank_tag_3_iv, "field 'rankTag3Iv'");
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_ll, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.fragment_freechannel_data_item_ll, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_name_txt, "field 'txtGname'");
    target.txtGname = finder.castView(view, R.id.fragment_freechannel_data_item_name_txt, "field 'txtGname'");
    view = finder.findRequiredView(source, R.id.rank_tag_2_iv, "field 'rankTag2Iv'");
    target.rankTag2Iv = finder.castView(view, R.id.rank_tag_2_iv, "field 'rankTag2Iv'");
    view = finder.findRequiredView(source, R.id.rank_tag_1_iv, "field 'rankTag1Iv'");
    target.rankTag1Iv = finder.castView(view, R.id.rank_tag_1_iv, "field 'rankTag1Iv'");
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_rank_img_top, "field 'imgRank'");
    target.imgRank = finder.castView(view, R.id.fragment_freechannel_data_item_rank_img_top, "field 'imgRank'");
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_word_txt, "field 'txtGWord'");
    target.txtGWord = finder.castView(view, R.id.fragment_freechannel_data_item_word_txt, "field 'txtGWord'");
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_money_txt, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.fragment_freechannel_data_item_money_txt, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.fragment_freechannel_data_item_info_txt, "field 'txtGInfo'");
    target.txtGInfo = finder.castView(view, R.id.fragment_freechannel_data_item_info_txt, "field 'txtGInfo'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder subclass, which can clear
   * more fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound holder only until unbind runs, then drops it.
   */
  protected static class InnerUnbinder<T extends FreeChannelDataAdapter.FreeItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: the first call clears the fields and nulls target, so a second call throws
     * instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets, so a view added to bind also needs a line
     * here.
     */
    protected void unbind(T target) {
      target.imgGame = null;
      target.txtRank = null;
      target.rankTag3Iv = null;
      target.llMain = null;
      target.txtGname = null;
      target.rankTag2Iv = null;
      target.rankTag1Iv = null;
      target.imgRank = null;
      target.txtGWord = null;
      target.txtMoney = null;
      target.txtGInfo = null;
    }
  }
}

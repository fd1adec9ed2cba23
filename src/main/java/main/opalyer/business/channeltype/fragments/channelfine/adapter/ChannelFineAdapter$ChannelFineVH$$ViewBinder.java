/*
 * Attaches a ChannelFineVH holder to its layout and undoes that later. bind looks up each required
 * view in the source by resource id, casts it to the field's type and stores it on the holder. It
 * then gives the eight item slots debouncing click listeners that forward to the holder's
 * OnClick2, and finally fills the holder's slot list in id order. The returned InnerUnbinder keeps
 * the target and the eight slot views so that unbind can null the holder's fields and detach those
 * listeners. A second unbind after one bind throws.
 */
package main.opalyer.business.channeltype.fragments.channelfine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * Generic over the holder type, so a subclass of ChannelFineVH can be bound by the same code;
 * createUnbinder is the hook for supplying a different unbinder.
 */
public class ChannelFineAdapter$ChannelFineVH$$ViewBinder<T extends ChannelFineAdapter.ChannelFineVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each slot view found below can be stored on it
    // as soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception when the id is not in the source view, and the
    // description string names the field in that message; castView then converts the view to the
    // field's declared type.
    target.channelFineGamesTitleTwoLl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_two_ll, "field 'channelFineGamesTitleTwoLl'"), R.id.channel_fine_games_title_two_ll, "field 'channelFineGamesTitleTwoLl'");
    target.channelFineGamesTitleSpeedIv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_speed_iv, "field 'channelFineGamesTitleSpeedIv'"), R.id.channel_fine_games_title_speed_iv, "field 'channelFineGamesTitleSpeedIv'");
    // This field is declared as a plain View, so the found view is assigned without castView.
    target.channelFineItemView = (View) finder.findRequiredView(source, R.id.channel_fine_item_view, "field 'channelFineItemView'");
    target.channelFineGamesTitleDongtaiTv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_dongtai_tv, "field 'channelFineGamesTitleDongtaiTv'"), R.id.channel_fine_games_title_dongtai_tv, "field 'channelFineGamesTitleDongtaiTv'");
    target.channelFineGamesTitleRl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_rl, "field 'channelFineGamesTitleRl'"), R.id.channel_fine_games_title_rl, "field 'channelFineGamesTitleRl'");
    target.channelFineGamesTitleTwoIv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_two_iv, "field 'channelFineGamesTitleTwoIv'"), R.id.channel_fine_games_title_two_iv, "field 'channelFineGamesTitleTwoIv'");
    target.channelFineGamesTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_tv, "field 'channelFineGamesTitleTv'"), R.id.channel_fine_games_title_tv, "field 'channelFineGamesTitleTv'");
    target.channelFineItemLl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_item_ll, "field 'channelFineItemLl'"), R.id.channel_fine_item_ll, "field 'channelFineItemLl'");
    target.channelFineGamesTitleOverTv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_over_tv, "field 'channelFineGamesTitleOverTv'"), R.id.channel_fine_games_title_over_tv, "field 'channelFineGamesTitleOverTv'");
    target.channelFineGamesTitleSpeedLl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_speed_ll, "field 'channelFineGamesTitleSpeedLl'"), R.id.channel_fine_games_title_speed_ll, "field 'channelFineGamesTitleSpeedLl'");
    target.channelFineGamesTitleSpeedTv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_speed_tv, "field 'channelFineGamesTitleSpeedTv'"), R.id.channel_fine_games_title_speed_tv, "field 'channelFineGamesTitleSpeedTv'");
    target.channelFineGamesTitleHotLl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_hot_ll, "field 'channelFineGamesTitleHotLl'"), R.id.channel_fine_games_title_hot_ll, "field 'channelFineGamesTitleHotLl'");
    target.channelFineGamesTitleDongtaiLl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_dongtai_ll, "field 'channelFineGamesTitleDongtaiLl'"), R.id.channel_fine_games_title_dongtai_ll, "field 'channelFineGamesTitleDongtaiLl'");
    target.channelFineGamesTitleDongtaiIv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_dongtai_iv, "field 'channelFineGamesTitleDongtaiIv'"), R.id.channel_fine_games_title_dongtai_iv, "field 'channelFineGamesTitleDongtaiIv'");
    target.channelFineGamesTitleNewLl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_new_ll, "field 'channelFineGamesTitleNewLl'"), R.id.channel_fine_games_title_new_ll, "field 'channelFineGamesTitleNewLl'");
    target.channelFineGamesTitleFlowerLl = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_flower_ll, "field 'channelFineGamesTitleFlowerLl'"), R.id.channel_fine_games_title_flower_ll, "field 'channelFineGamesTitleFlowerLl'");
    target.channelFineGamesTitleHotTv = finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_hot_tv, "field 'channelFineGamesTitleHotTv'"), R.id.channel_fine_games_title_hot_tv, "field 'channelFineGamesTitleHotTv'");
    // The slot view is kept on the unbinder, not the holder, because unbind needs this reference
    // to remove the click listener again.
    unbinder.channelFineItemLl1View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_1, "method 'OnClick2'");
    // The debouncing listener ignores a click that arrives in quick succession after another one,
    // so a rapid double tap reaches OnClick2 once.
    unbinder.channelFineItemLl1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight slots call the same OnClick2, which tells them apart by comparing the clicked
        // view's id with the ids in channelFineItemLls.
        target.OnClick2(p0);
      }
    });
    unbinder.channelFineItemLl2View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_2, "method 'OnClick2'");
    unbinder.channelFineItemLl2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    unbinder.channelFineItemLl3View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_3, "method 'OnClick2'");
    unbinder.channelFineItemLl3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    unbinder.channelFineItemLl4View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_4, "method 'OnClick2'");
    unbinder.channelFineItemLl4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    unbinder.channelFineItemLl5View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_5, "method 'OnClick2'");
    unbinder.channelFineItemLl5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    unbinder.channelFineItemLl6View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_6, "method 'OnClick2'");
    unbinder.channelFineItemLl6View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    unbinder.channelFineItemLl7View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_7, "method 'OnClick2'");
    unbinder.channelFineItemLl7View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    unbinder.channelFineItemLl8View = (View) finder.findRequiredView(source, R.id.channel_fine_item_ll_8, "method 'OnClick2'");
    unbinder.channelFineItemLl8View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    // The same eight ids are looked up again to build the list in slot order 1 to 8; the holder
    // relies on index i of this list meaning the same slot as index i of its games and gameDatas.
    target.channelFineItemLls = Utils.listOf(
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_1, "field 'channelFineItemLls'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_2, "field 'channelFineItemLls'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_3, "field 'channelFineItemLls'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_4, "field 'channelFineItemLls'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_5, "field 'channelFineItemLls'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_6, "field 'channelFineItemLls'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_7, "field 'channelFineItemLls'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.channel_fine_item_ll_8, "field 'channelFineItemLls'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs: the target until the first unbind, and the eight slot views whose
   * listeners must be removed.
   */
  protected static class InnerUnbinder<T extends ChannelFineAdapter.ChannelFineVH> implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    /**
     * Slot views kept only so unbind can clear their click listeners; the holder's own list of
     * them is nulled during unbind.
     */
    View channelFineItemLl1View;

    View channelFineItemLl2View;

    View channelFineItemLl3View;

    View channelFineItemLl4View;

    View channelFineItemLl5View;

    View channelFineItemLl6View;

    View channelFineItemLl7View;

    View channelFineItemLl8View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of working on fields that were already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs while target is still set; only afterwards is the reference
      // dropped, so a subclass override still receives the holder.
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears every holder field that bind set and removes the eight slot listeners. Listeners the
     * holder itself attaches elsewhere, such as the title clicks, are left in place.
     */
    protected void unbind(T target) {
      target.channelFineGamesTitleTwoLl = null;
      target.channelFineGamesTitleSpeedIv = null;
      target.channelFineItemView = null;
      target.channelFineGamesTitleDongtaiTv = null;
      target.channelFineGamesTitleRl = null;
      target.channelFineGamesTitleTwoIv = null;
      target.channelFineGamesTitleTv = null;
      target.channelFineItemLl = null;
      target.channelFineGamesTitleOverTv = null;
      target.channelFineGamesTitleSpeedLl = null;
      target.channelFineGamesTitleSpeedTv = null;
      target.channelFineGamesTitleHotLl = null;
      target.channelFineGamesTitleDongtaiLl = null;
      target.channelFineGamesTitleDongtaiIv = null;
      target.channelFineGamesTitleNewLl = null;
      target.channelFineGamesTitleFlowerLl = null;
      target.channelFineGamesTitleHotTv = null;
      // These calls go through the unbinder's own fields, so they still work even though
      // channelFineItemLls is nulled afterwards.
      channelFineItemLl1View.setOnClickListener(null);
      channelFineItemLl2View.setOnClickListener(null);
      channelFineItemLl3View.setOnClickListener(null);
      channelFineItemLl4View.setOnClickListener(null);
      channelFineItemLl5View.setOnClickListener(null);
      channelFineItemLl6View.setOnClickListener(null);
      channelFineItemLl7View.setOnClickListener(null);
      channelFineItemLl8View.setOnClickListener(null);
      target.channelFineItemLls = null;
    }
  }
}

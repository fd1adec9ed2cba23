/*
 * Fills the view fields of a ChannelHallAdapter.ChannelViewHolder from its item view and later
 * clears them. bind looks up each required id in source through the Finder, casts the view to the
 * field's declared type and stores it on the holder. It then returns an InnerUnbinder that keeps
 * the holder. Calling unbind on that object nulls the same sixteen fields once, and a second call
 * throws, so each bind pairs with exactly one unbind.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallAdapter$ChannelViewHolder$$ViewBinder<T extends ChannelHallAdapter.ChannelViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup but is only returned once every view below has been
    // found. A missing id or a wrong view type makes findRequiredView or castView throw with the
    // quoted field named, and the fields assigned before that point stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // rbFive takes the view with id four_rb. The quoted field string only feeds the error text, so
    // renaming a field means changing both quotes on its line to keep the messages accurate.
    target.rbFive = finder.castView((View) finder.findRequiredView(source, R.id.four_rb, "field 'rbFive'"), R.id.four_rb, "field 'rbFive'");
    target.titleImg = finder.castView((View) finder.findRequiredView(source, R.id.img_title, "field 'titleImg'"), R.id.img_title, "field 'titleImg'");
    target.rbSencend = finder.castView((View) finder.findRequiredView(source, R.id.sencend_rb, "field 'rbSencend'"), R.id.sencend_rb, "field 'rbSencend'");
    target.mRecyclerAll = finder.castView((View) finder.findRequiredView(source, R.id.recycler_all, "field 'mRecyclerAll'"), R.id.recycler_all, "field 'mRecyclerAll'");
    target.rgMain = finder.castView((View) finder.findRequiredView(source, R.id.condtion_rg, "field 'rgMain'"), R.id.condtion_rg, "field 'rgMain'");
    target.imgRefresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh_img, "field 'imgRefresh'"), R.id.refresh_img, "field 'imgRefresh'");
    target.mTvCustomChannel = finder.castView((View) finder.findRequiredView(source, R.id.tv_custom_channel, "field 'mTvCustomChannel'"), R.id.tv_custom_channel, "field 'mTvCustomChannel'");
    target.rbFirst = finder.castView((View) finder.findRequiredView(source, R.id.first_rb, "field 'rbFirst'"), R.id.first_rb, "field 'rbFirst'");
    target.mEditorTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.editor_title_layout, "field 'mEditorTitleLayout'"), R.id.editor_title_layout, "field 'mEditorTitleLayout'");
    target.mAllFullLayout = finder.castView((View) finder.findRequiredView(source, R.id.all_full_layout, "field 'mAllFullLayout'"), R.id.all_full_layout, "field 'mAllFullLayout'");
    target.mEditorFullLayout = finder.castView((View) finder.findRequiredView(source, R.id.editor_full_layout, "field 'mEditorFullLayout'"), R.id.editor_full_layout, "field 'mEditorFullLayout'");
    target.rbThird = finder.castView((View) finder.findRequiredView(source, R.id.third_rb, "field 'rbThird'"), R.id.third_rb, "field 'rbThird'");
    target.mAllTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.all_title_layout, "field 'mAllTitleLayout'"), R.id.all_title_layout, "field 'mAllTitleLayout'");
    target.mRecyclerEditor = finder.castView((View) finder.findRequiredView(source, R.id.recycler_editor, "field 'mRecyclerEditor'"), R.id.recycler_editor, "field 'mRecyclerEditor'");
    target.mTvChannelTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'mTvChannelTitle'"), R.id.title_name_tv, "field 'mTvChannelTitle'");
    target.txtMore = finder.castView((View) finder.findRequiredView(source, R.id.more_tv, "field 'txtMore'"), R.id.more_tv, "field 'txtMore'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own InnerUnbinder, for example one that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder until unbind. A null target is the only marker that the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends ChannelHallAdapter.ChannelViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat unbind is rejected here, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and arms the check above.
      target = null;
    }

    /**
     * Must null exactly the fields bind sets. A field added to bind but missed here keeps its view
     * after unbind.
     */
    protected void unbind(T target) {
      target.rbFive = null;
      target.titleImg = null;
      target.rbSencend = null;
      target.mRecyclerAll = null;
      target.rgMain = null;
      target.imgRefresh = null;
      target.mTvCustomChannel = null;
      target.rbFirst = null;
      target.mEditorTitleLayout = null;
      target.mAllFullLayout = null;
      target.mEditorFullLayout = null;
      target.rbThird = null;
      target.mAllTitleLayout = null;
      target.mRecyclerEditor = null;
      target.mTvChannelTitle = null;
      target.txtMore = null;
    }
  }
}

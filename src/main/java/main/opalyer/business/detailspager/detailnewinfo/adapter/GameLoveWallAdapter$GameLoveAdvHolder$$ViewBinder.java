/*
 * Binds the five views of a "for love" card into a GameLoveAdvHolder and clears them on unbind:
 * the cover image, its back image, the name, the vote count and the clickable top layout. bind
 * stores each required view on the target and returns a one-shot InnerUnbinder that later nulls
 * those fields.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GameLoveWallAdapter$GameLoveAdvHolder$$ViewBinder<T extends main.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter.GameLoveAdvHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the same id twice, once to find the view and once to cast it. Changing an
    // id means changing both, plus the matching @BindView in the holder.
    target.imgHead = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.img_forlove_pic, "field 'imgHead'"), R.id.img_forlove_pic, "field 'imgHead'");
    target.txtNum = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.txt_forlove_num, "field 'txtNum'"), R.id.txt_forlove_num, "field 'txtNum'");
    target.rlTop = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.top_rl, "field 'rlTop'"), R.id.top_rl, "field 'rlTop'");
    target.imgHeadBack = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.img_forlove_pic_back, "field 'imgHeadBack'"), R.id.img_forlove_pic_back, "field 'imgHeadBack'");
    target.txtName = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.txt_forlove_name, "field 'txtName'"), R.id.txt_forlove_name, "field 'txtName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter.GameLoveAdvHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the stored target is null, so any further call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgHead = null;
      target.txtNum = null;
      target.rlTop = null;
      target.imgHeadBack = null;
      target.txtName = null;
    }
  }
}

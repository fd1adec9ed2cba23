/*
 * Binds the six view fields of an EditorFavHolder by id from source and returns an unbinder that
 * nulls them. The holder's constructor hides condtionRg immediately after this runs, so that radio
 * group must be present in the layout even though it is never shown for these rows. A missing id
 * makes findRequiredView fail with the field named.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class FirstNiceChoiceAdapter$EditorFavHolder$$ViewBinder<T extends FirstNiceChoiceAdapter.EditorFavHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.itemEditorfavRv = finder.castView((View) finder.findRequiredView(source, R.id.item_editorfav_rv, "field 'itemEditorfavRv'"), R.id.item_editorfav_rv, "field 'itemEditorfavRv'");
    target.condtionRg = finder.castView((View) finder.findRequiredView(source, R.id.condtion_rg, "field 'condtionRg'"), R.id.condtion_rg, "field 'condtionRg'");
    // lineIv reads the item_editorfav_line_iv id, whose name differs from the field's name.
    target.lineIv = finder.castView((View) finder.findRequiredView(source, R.id.item_editorfav_line_iv, "field 'lineIv'"), R.id.item_editorfav_line_iv, "field 'lineIv'");
    target.titleNameTv = finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'titleNameTv'"), R.id.title_name_tv, "field 'titleNameTv'");
    target.mTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'"), R.id.title_layout, "field 'mTitleLayout'");
    target.moreTv = finder.castView((View) finder.findRequiredView(source, R.id.more_tv, "field 'moreTv'"), R.id.more_tv, "field 'moreTv'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstNiceChoiceAdapter.EditorFavHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra fields. It runs before target is dropped.
     */
    protected void unbind(T target) {
      target.itemEditorfavRv = null;
      target.condtionRg = null;
      target.lineIv = null;
      target.titleNameTv = null;
      target.mTitleLayout = null;
      target.moreTv = null;
    }
  }
}

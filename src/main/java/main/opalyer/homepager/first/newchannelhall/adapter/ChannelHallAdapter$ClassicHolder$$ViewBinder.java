/*
 * Fills the eleven bound view fields of a ChannelHallAdapter.ClassicHolder from its item view and
 * returns an InnerUnbinder that nulls them again. Each lookup goes through the Finder, which
 * requires the id to exist and the view to match the field's type, so a layout lacking one of
 * these ids fails at bind time. unbind works once per binding, and a repeat call throws.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelHallAdapter$ClassicHolder$$ViewBinder<T extends ChannelHallAdapter.ClassicHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.fourtRb = finder.castView((View) finder.findRequiredView(source, R.id.four_rb, "field 'fourtRb'"), R.id.four_rb, "field 'fourtRb'");
    target.firstRb = finder.castView((View) finder.findRequiredView(source, R.id.first_rb, "field 'firstRb'"), R.id.first_rb, "field 'firstRb'");
    target.itemEditorfavRv = finder.castView((View) finder.findRequiredView(source, R.id.item_editorfav_rv, "field 'itemEditorfavRv'"), R.id.item_editorfav_rv, "field 'itemEditorfavRv'");
    // llTitleMain and llTitleAdv have to be set here before the holder's constructor searches
    // inside them for title_name_tv, which is why the holder binds first.
    target.llTitleMain = finder.castView((View) finder.findRequiredView(source, R.id.titleMain, "field 'llTitleMain'"), R.id.titleMain, "field 'llTitleMain'");
    target.llTitleAdv = finder.castView((View) finder.findRequiredView(source, R.id.title_ll, "field 'llTitleAdv'"), R.id.title_ll, "field 'llTitleAdv'");
    target.thirdRb = finder.castView((View) finder.findRequiredView(source, R.id.third_rb, "field 'thirdRb'"), R.id.third_rb, "field 'thirdRb'");
    target.fiveRb = finder.castView((View) finder.findRequiredView(source, R.id.five_rb, "field 'fiveRb'"), R.id.five_rb, "field 'fiveRb'");
    target.condtionRG = finder.castView((View) finder.findRequiredView(source, R.id.condtion_rg, "field 'condtionRG'"), R.id.condtion_rg, "field 'condtionRG'");
    target.sencendRb = finder.castView((View) finder.findRequiredView(source, R.id.sencend_rb, "field 'sencendRb'"), R.id.sencend_rb, "field 'sencendRb'");
    // titleMoreTvAdv comes from morecontent_tv, an id separate from the more_tv used for moreTv.
    target.titleMoreTvAdv = finder.castView((View) finder.findRequiredView(source, R.id.morecontent_tv, "field 'titleMoreTvAdv'"), R.id.morecontent_tv, "field 'titleMoreTvAdv'");
    target.moreTv = finder.castView((View) finder.findRequiredView(source, R.id.more_tv, "field 'moreTv'"), R.id.more_tv, "field 'moreTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChannelHallAdapter.ClassicHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any later call ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * titleNameTv and titleNameTvAdv are not cleared here because bind never sets them.
     */
    protected void unbind(T target) {
      target.fourtRb = null;
      target.firstRb = null;
      target.itemEditorfavRv = null;
      target.llTitleMain = null;
      target.llTitleAdv = null;
      target.thirdRb = null;
      target.fiveRb = null;
      target.condtionRG = null;
      target.sencendRb = null;
      target.titleMoreTvAdv = null;
      target.moreTv = null;
    }
  }
}

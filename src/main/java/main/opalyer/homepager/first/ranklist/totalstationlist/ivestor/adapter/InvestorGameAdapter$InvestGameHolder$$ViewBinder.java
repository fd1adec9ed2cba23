/*
 * Copies the four views of an InvestGameHolder's item view into its fields and returns an unbinder
 * that later clears them. bind looks up each id in the source through the Finder, casts the result
 * to the field's type and stores it on the target. The returned InnerUnbinder keeps the same
 * target until unbind is called once, then drops it.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class InvestorGameAdapter$InvestGameHolder$$ViewBinder<T extends InvestorGameAdapter.InvestGameHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted field
    // name is passed only to describe the field in that failure, so every id here must exist in
    // item_invest_game_layout.
    view = finder.findRequiredView(source, R.id.game_author_name_tv, "field 'mGameAuthorNameTv'");
    target.mGameAuthorNameTv = finder.castView(view, R.id.game_author_name_tv, "field 'mGameAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.game_name_tv, "field 'mGameNameTv'");
    target.mGameNameTv = finder.castView(view, R.id.game_name_tv, "field 'mGameNameTv'");
    view = finder.findRequiredView(source, R.id.iv_is_finish, "field 'mIvIsFinish'");
    target.mIvIsFinish = finder.castView(view, R.id.iv_is_finish, "field 'mIvIsFinish'");
    view = finder.findRequiredView(source, R.id.game_iv, "field 'mGameIv'");
    target.mGameIv = finder.castView(view, R.id.game_iv, "field 'mGameIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InvestorGameAdapter.InvestGameHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned; a subclass may override this to clear more.
     */
    protected void unbind(T target) {
      target.mGameAuthorNameTv = null;
      target.mGameNameTv = null;
      target.mIvIsFinish = null;
      target.mGameIv = null;
    }
  }
}

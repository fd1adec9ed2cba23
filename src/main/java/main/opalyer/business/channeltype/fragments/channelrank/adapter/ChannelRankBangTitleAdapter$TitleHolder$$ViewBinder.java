/*
 * Binds the single title TextView of a tab row holder. bind finds the required view by id in the
 * item view and stores it in txtTitle, and the returned unbinder nulls that field. A missing id
 * fails during binding, and calling unbind twice throws because the first call drops the target.
 */
package main.opalyer.business.channeltype.fragments.channelrank.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class ChannelRankBangTitleAdapter$TitleHolder$$ViewBinder<T extends ChannelRankBangTitleAdapter.TitleHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rankbang_title_txt, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.rankbang_title_txt, "field 'txtTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T>  createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChannelRankBangTitleAdapter.TitleHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbind(this.target);
        this.target = null;
      }
    }

    /**
     * Only txtTitle is cleared; the holder and its item view are left as they are.
     */
    protected void unbind(T target) {
      target.txtTitle = null;
    }
  }
}

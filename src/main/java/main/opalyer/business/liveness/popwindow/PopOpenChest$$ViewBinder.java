/*
 * Binds the views and button clicks of a PopOpenChest. bind() stores a chest image, seven star
 * images and a tip text on the target, then wires the "do task" and "receive score" buttons to the
 * target's onViewClicked. The buttons are kept on the returned InnerUnbinder, so that unbind() can
 * null the fields and also detach both click listeners. This keeps the unbinder from holding the
 * popup through the listeners after it is released.
 */
package main.opalyer.business.liveness.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopOpenChest$$ViewBinder<T extends PopOpenChest> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails while binding rather than
   * causing a later null dereference.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_chest, "field 'mIvChest'");
    target.mIvChest = finder.castView(view, R.id.iv_chest, "field 'mIvChest'");
    view = finder.findRequiredView(source, R.id.iv_star_there, "field 'mIvStarThere'");
    target.mIvStarThere = finder.castView(view, R.id.iv_star_there, "field 'mIvStarThere'");
    view = finder.findRequiredView(source, R.id.tv_reward_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_reward_tips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.iv_star_five, "field 'mIvStarFive'");
    target.mIvStarFive = finder.castView(view, R.id.iv_star_five, "field 'mIvStarFive'");
    view = finder.findRequiredView(source, R.id.iv_star_one, "field 'mIvStarOne'");
    target.mIvStarOne = finder.castView(view, R.id.iv_star_one, "field 'mIvStarOne'");
    view = finder.findRequiredView(source, R.id.iv_star_four, "field 'mIvStarFour'");
    target.mIvStarFour = finder.castView(view, R.id.iv_star_four, "field 'mIvStarFour'");
    view = finder.findRequiredView(source, R.id.iv_star_seven, "field 'mIvStarSeven'");
    target.mIvStarSeven = finder.castView(view, R.id.iv_star_seven, "field 'mIvStarSeven'");
    view = finder.findRequiredView(source, R.id.iv_star_six, "field 'mIvStarSix'");
    target.mIvStarSix = finder.castView(view, R.id.iv_star_six, "field 'mIvStarSix'");
    view = finder.findRequiredView(source, R.id.iv_star_two, "field 'mIvStarTwo'");
    target.mIvStarTwo = finder.castView(view, R.id.iv_star_two, "field 'mIvStarTwo'");
    // The button is kept on the unbinder because the target has no field for it, and unbind()
    // needs it to remove the listener.
    unbinder.btnDoTask = view = finder.findRequiredView(source, R.id.btn_do_task, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both buttons go to the same handler, and onViewClicked tells them apart by the clicked
    // view's id.
    unbinder.btnReceiveScore = view = finder.findRequiredView(source, R.id.btn_receive_score, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two button views until unbind(). After that it drops the target so
   * that the popup can be released.
   */
  protected static class InnerUnbinder<T extends PopOpenChest> implements Unbinder {
    private T target;

    View btnDoTask;

    View btnReceiveScore;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target has already been nulled by the first call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners matters as much as nulling the fields, because each anonymous
     * listener holds a reference to the target.
     */
    protected void unbind(T target) {
      target.mIvChest = null;
      target.mIvStarThere = null;
      target.mTvTips = null;
      target.mIvStarFive = null;
      target.mIvStarOne = null;
      target.mIvStarFour = null;
      target.mIvStarSeven = null;
      target.mIvStarSix = null;
      target.mIvStarTwo = null;

      btnDoTask.setOnClickListener(null);
      btnReceiveScore.setOnClickListener(null);
    }
  }
}

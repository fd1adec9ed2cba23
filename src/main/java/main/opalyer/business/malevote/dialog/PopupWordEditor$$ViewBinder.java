package main.opalyer.business.malevote.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class PopupWordEditor$$ViewBinder<T extends PopupWordEditor> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable view can be stored on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this view, and is used in the
    // failure report when the id is absent.
    view = finder.findRequiredView(source, R.id.male_vote_popsendgift_edit_word_tv, "field 'maleVoteEditWordTv' and method 'onClick'");
    target.maleVoteEditWordTv = finder.castView(view, R.id.male_vote_popsendgift_edit_word_tv, "field 'maleVoteEditWordTv'");
    unbinder.editWordView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of clicks sends a
    // single onClick to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // The remaining six views are only assigned to fields, with no listeners, so the unbinder does
    // not need to keep them.
    target.maleVoteEditGiftTypell = finder.castView(finder.findRequiredView(source, R.id.male_vote_popsendgift_ll, "field 'maleVoteEditGiftTypell'"), R.id.male_vote_popsendgift_ll, "field 'maleVoteEditGiftTypell'");
    target.maleVoteEditGiftTv = finder.castView(finder.findRequiredView(source, R.id.male_vote_popsendgift_count_txt, "field 'maleVoteEditGiftTv'"), R.id.male_vote_popsendgift_count_txt, "field 'maleVoteEditGiftTv'");
    target.maleVoteEditWordEt = finder.castView(finder.findRequiredView(source, R.id.male_vote_popsendgift_word_edi, "field 'maleVoteEditWordEt'"), R.id.male_vote_popsendgift_word_edi, "field 'maleVoteEditWordEt'");
    target.maleVoteEditGiftIv = finder.castView(finder.findRequiredView(source, R.id.male_vote_popsendgift_gift_iv, "field 'maleVoteEditGiftIv'"), R.id.male_vote_popsendgift_gift_iv, "field 'maleVoteEditGiftIv'");
    target.maleVoteEditGiftType = finder.castView(finder.findRequiredView(source, R.id.male_vote_popsendgift_count_img, "field 'maleVoteEditGiftType'"), R.id.male_vote_popsendgift_count_img, "field 'maleVoteEditGiftType'");
    target.giftBg = finder.castView(finder.findRequiredView(source, R.id.male_vote_popsendgift_cover_iv, "field 'giftBg'"), R.id.male_vote_popsendgift_cover_iv, "field 'giftBg'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PopupWordEditor> implements Unbinder {
    private T target;

    /**
     * Only this view received a listener, so it is the only one unbind must visit directly.
     */
    View editWordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed before the fields are nulled, so the view no longer calls back into
     * the target.
     */
    protected void unbind(T target) {
      editWordView.setOnClickListener(null);
      target.maleVoteEditWordTv = null;
      target.maleVoteEditGiftTypell = null;
      target.maleVoteEditGiftTv = null;
      target.maleVoteEditWordEt = null;
      target.maleVoteEditGiftIv = null;
      target.maleVoteEditGiftType = null;
      target.giftBg = null;
    }
  }
}

/*
 * Finds six views of a holder by id. Five are stored in its fields, and three (the clear icon, the
 * nickname input and a check button) get debounced click listeners that call the holder's onClick.
 * The check button has no field, so the unbinder's reference is the only one kept, and unbind uses
 * it to remove that listener. unbind then nulls the five fields and can run only once.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class RechargeShopMainAdapter$PayForOtherHolder$$ViewBinder<T extends RechargeShopMainAdapter.PayForOtherHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This layout and the two radio buttons below are bound as fields only, without listeners.
    target.nickNameRL = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.friend_nick_name_rl, "field 'nickNameRL'"), R.id.friend_nick_name_rl, "field 'nickNameRL'");
    View view;
    view = finder.findRequiredView(source, R.id.search_c_iv, "field 'searchClearIv' and method 'onClick'");
    target.searchClearIv = finder.<ImageView>castView(view, R.id.search_c_iv, "field 'searchClearIv'");
    unbinder.searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSelf = finder.<RadioButton>castView(finder.<View>findRequiredView(source, R.id.rb_other_self_title, "field 'txtSelf'"), R.id.rb_other_self_title, "field 'txtSelf'");
    target.txtFriend = finder.<RadioButton>castView(finder.<View>findRequiredView(source, R.id.rb_other_friend_title, "field 'txtFriend'"), R.id.rb_other_friend_title, "field 'txtFriend'");
    // The input field is clickable as well, so onClick also receives taps on nickNameEt.
    view = finder.findRequiredView(source, R.id.nick_name_et, "field 'nickNameEt' and method 'onClick'");
    target.nickNameEt = finder.<EditText>castView(view, R.id.nick_name_et, "field 'nickNameEt'");
    unbinder.nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: the view is neither cast nor stored on the holder. A missing id
    // still fails, but a view of any type is accepted.
    view = finder.<View>findRequiredView(source, R.id.check_nickname_bt, "method 'onClick'");
    // This is the only reference to the check button that the binding keeps.
    unbinder.checkNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected RechargeShopMainAdapter$PayForOtherHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new RechargeShopMainAdapter$PayForOtherHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RechargeShopMainAdapter.PayForOtherHolder> implements Unbinder {
    private T target;

    View nickNameView;

    View searchClearView;

    View checkNicknameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * All three listeners are removed through the unbinder's views. The check button needs no
     * field nulling because bind set none.
     */
    protected void unbind(T target) {
      target.nickNameRL = null;
      searchClearView.setOnClickListener(null);
      target.searchClearIv = null;
      target.txtSelf = null;
      target.txtFriend = null;
      nickNameView.setOnClickListener(null);
      target.nickNameEt = null;
      checkNicknameView.setOnClickListener(null);
    }
  }
}

/*
 * Wires the three row views of a ListHolder to their layout ids and releases them again. bind
 * finds each required view in source, casts it to the field's type, assigns it to target and
 * returns an InnerUnbinder tied to that same holder. unbind on that object nulls the three fields,
 * and because it then forgets the holder, a second unbind call throws.
 */
package main.opalyer.business.givefriend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class GivingFriendsListAdapter$ListHolder$$ViewBinder<T extends GivingFriendsListAdapter.ListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    GivingFriendsListAdapter$ListHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.giving_friends_list_endtime_txt, "field 'txtEndTime'");
    target.txtEndTime = finder.castView(view, R.id.giving_friends_list_endtime_txt, "field 'txtEndTime'");
    view = finder.findRequiredView(source, R.id.giving_friends_list_img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.giving_friends_list_img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.giving_friends_list_username_txt, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.giving_friends_list_username_txt, "field 'txtUserName'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return an InnerUnbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GivingFriendsListAdapter.ListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what makes a repeated unbind fail at the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.txtEndTime = null;
      target.imgUser = null;
      target.txtUserName = null;
    }
  }
}

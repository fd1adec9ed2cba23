/*
 * Attaches the thirteen views of a fine-comment row holder, covering the title and more texts, the
 * user image and head-title image, name, send time, content and three badge slots, each a
 * container plus an image, and supplies an unbinder that nulls them again. Binding happens once
 * per holder and unbinding is allowed once.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets the same binder serve FineViewHolder and its subclasses; the fields are
 * written directly, so they cannot be private.
 */
public class CommentCommunicationAdapter$FineViewHolder$$ViewBinder<T extends CommentCommunicationAdapter.FineViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair looks up a required view by id and casts it to the field's declared type; a
    // missing or mismatched view stops binding with an error naming the field in quotes, leaving
    // earlier fields already set.
    view = finder.findRequiredView(source, R.id.txt_sendtime, "field 'txtSendTime'");
    target.txtSendTime = finder.castView(view, R.id.txt_sendtime, "field 'txtSendTime'");
    view = finder.findRequiredView(source, R.id.ll_badge_two, "field 'llBadgeTwo'");
    target.llBadgeTwo = finder.castView(view, R.id.ll_badge_two, "field 'llBadgeTwo'");
    view = finder.findRequiredView(source, R.id.img_badge_two, "field 'imgBadgeTwo'");
    target.imgBadgeTwo = finder.castView(view, R.id.img_badge_two, "field 'imgBadgeTwo'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_head, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.ll_badge_one, "field 'llBadgeOne'");
    target.llBadgeOne = finder.castView(view, R.id.ll_badge_one, "field 'llBadgeOne'");
    view = finder.findRequiredView(source, R.id.img_badge_three, "field 'imgBadgeThree'");
    target.imgBadgeThree = finder.castView(view, R.id.img_badge_three, "field 'imgBadgeThree'");
    // The title and more ids are the same ones bound by the other row holders of this adapter, so
    // every row layout bound this way must include both.
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtMore = finder.castView(view, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    view = finder.findRequiredView(source, R.id.img_badge_one, "field 'imgBadgeOne'");
    target.imgBadgeOne = finder.castView(view, R.id.img_badge_one, "field 'imgBadgeOne'");
    view = finder.findRequiredView(source, R.id.img_headimage_title, "field 'imgHeadTitle'");
    target.imgHeadTitle = finder.castView(view, R.id.img_headimage_title, "field 'imgHeadTitle'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ll_badge_three, "field 'llBadgeThree'");
    target.llBadgeThree = finder.castView(view, R.id.ll_badge_three, "field 'llBadgeThree'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtCotent'");
    target.txtCotent = finder.castView(view, R.id.txt_content, "field 'txtCotent'");
    view = finder.findRequiredView(source, R.id.txt_uname, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_uname, "field 'txtName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind; the null check in unbind turns a second call into an
   * IllegalStateException instead of a silent no-op.
   */
  protected static class InnerUnbinder<T extends CommentCommunicationAdapter.FineViewHolder> implements Unbinder {
    private T target;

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
     * Field order mirrors bind; a field bound but not cleared here would keep its view referenced
     * for as long as the holder lives.
     */
    protected void unbind(T target) {
      target.txtSendTime = null;
      target.llBadgeTwo = null;
      target.imgBadgeTwo = null;
      target.imgUser = null;
      target.llBadgeOne = null;
      target.imgBadgeThree = null;
      target.txtMore = null;
      target.imgBadgeOne = null;
      target.imgHeadTitle = null;
      target.txtTitle = null;
      target.llBadgeThree = null;
      target.txtCotent = null;
      target.txtName = null;
    }
  }
}

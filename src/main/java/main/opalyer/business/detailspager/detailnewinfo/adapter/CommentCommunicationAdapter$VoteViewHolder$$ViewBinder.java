/*
 * Connects a vote row holder to its layout: bind resolves twelve views, namely six rank
 * containers, txtSaid, txtFlower_title, the more text, a head image with its pendant image, and
 * the title, assigning each to its field, then returns an unbinder that clears them. Unbind is
 * allowed once per bind.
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
 * Works for VoteViewHolder or any subclass, since it writes only the fields declared there.
 */
public class CommentCommunicationAdapter$VoteViewHolder$$ViewBinder<T extends CommentCommunicationAdapter.VoteViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if all twelve views are
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Rank containers are looked up out of numeric order; each lookup is independent, so order
    // only affects which missing id is reported first.
    view = finder.findRequiredView(source, R.id.vote_rank_2, "field 'llRank2'");
    target.llRank2 = finder.castView(view, R.id.vote_rank_2, "field 'llRank2'");
    view = finder.findRequiredView(source, R.id.vote_said_txt, "field 'txtSaid'");
    target.txtSaid = finder.castView(view, R.id.vote_said_txt, "field 'txtSaid'");
    view = finder.findRequiredView(source, R.id.vote_rank_4, "field 'llRank4'");
    target.llRank4 = finder.castView(view, R.id.vote_rank_4, "field 'llRank4'");
    view = finder.findRequiredView(source, R.id.flower_vote_txt, "field 'txtFlower_title'");
    target.txtFlower_title = finder.castView(view, R.id.flower_vote_txt, "field 'txtFlower_title'");
    view = finder.findRequiredView(source, R.id.vote_rank_1, "field 'llRank1'");
    target.llRank1 = finder.castView(view, R.id.vote_rank_1, "field 'llRank1'");
    view = finder.findRequiredView(source, R.id.vote_rank_3, "field 'llRank3'");
    target.llRank3 = finder.castView(view, R.id.vote_rank_3, "field 'llRank3'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtMore = finder.castView(view, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    view = finder.findRequiredView(source, R.id.vote_rank_6, "field 'llRank6'");
    target.llRank6 = finder.castView(view, R.id.vote_rank_6, "field 'llRank6'");
    view = finder.findRequiredView(source, R.id.vote_headpentant_img, "field 'imgHeadPendant'");
    target.imgHeadPendant = finder.castView(view, R.id.vote_headpentant_img, "field 'imgHeadPendant'");
    view = finder.findRequiredView(source, R.id.vote_rank_5, "field 'llRank5'");
    target.llRank5 = finder.castView(view, R.id.vote_rank_5, "field 'llRank5'");
    view = finder.findRequiredView(source, R.id.vote_head_img, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.vote_head_img, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can clear extra fields with its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommentCommunicationAdapter.VoteViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws if bindings were already cleared, guarding against releasing the holder's views
      // twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Nulls all twelve fields; after this the holder must not use them until bound again.
     */
    protected void unbind(T target) {
      target.llRank2 = null;
      target.txtSaid = null;
      target.llRank4 = null;
      target.txtFlower_title = null;
      target.llRank1 = null;
      target.llRank3 = null;
      target.txtMore = null;
      target.llRank6 = null;
      target.imgHeadPendant = null;
      target.llRank5 = null;
      target.imgHead = null;
      target.txtTitle = null;
    }
  }
}

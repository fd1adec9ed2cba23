/*
 * Fills the 33 view fields of a RelatedHolder from the inflated game card and returns an Unbinder
 * that later clears them. For each field, bind finds the view by resource id in the source and
 * fails with the quoted field name if it is absent. It then casts the view to the field's declared
 * type and stores it. The fields cover the card header, the blurred background image and overlay,
 * and a container plus numbered cells for each layout of one to six games. The adapter's binding
 * code reads these fields. The returned unbinder holds the target until its first unbind and
 * clears the same fields in a second pass.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

/**
 * Auto-generated file. Do not modify!
 */
public class GameRelatedAdapter$RelatedHolder$$ViewBinder<T extends GameRelatedAdapter.RelatedHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so if any lookup below throws, the target is left partly bound and this
    // unbinder is never handed out.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookups follow no layout order and each find/cast pair stands alone. A new field can go
    // anywhere, as long as both calls use the same id.
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_six_threegame, "field 'llSixGame3'");
    target.llSixGame3 = finder.castView(view, R.id.fragment_details_realatelayout_main_six_threegame, "field 'llSixGame3'");
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    // This row is required like every other view here. A layout that lacks the id makes bind fail
    // before the holder can be used.
    view = finder.findRequiredView(source, R.id.five_games_bottom_four_ll, "field 'fiveGamesBottomFourLl'");
    target.fiveGamesBottomFourLl = finder.castView(view, R.id.five_games_bottom_four_ll, "field 'fiveGamesBottomFourLl'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_six_fivegame, "field 'llSixGame5'");
    target.llSixGame5 = finder.castView(view, R.id.fragment_details_realatelayout_main_six_fivegame, "field 'llSixGame5'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_three_twogame, "field 'llThreeGame2'");
    target.llThreeGame2 = finder.castView(view, R.id.fragment_details_realatelayout_main_three_twogame, "field 'llThreeGame2'");
    // llSixGame is the container that the adapter hides or reveals. llSixGame1 to llSixGame6 are
    // the cells inside it that get child lookups and click listeners.
    view = finder.findRequiredView(source, R.id.realatelayout_sixgame_ll, "field 'llSixGame'");
    target.llSixGame = finder.castView(view, R.id.realatelayout_sixgame_ll, "field 'llSixGame'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_three_threegame, "field 'llThreeGame3'");
    target.llThreeGame3 = finder.castView(view, R.id.fragment_details_realatelayout_main_three_threegame, "field 'llThreeGame3'");
    // frameLayoutBack is a RelativeLayout that the adapter shows only when a card holds a single
    // game. imgBack, bound below, receives that game's blurred thumbnail.
    view = finder.findRequiredView(source, R.id.realatelayout_onegame_back, "field 'frameLayoutBack'");
    target.frameLayoutBack = finder.castView(view, R.id.realatelayout_onegame_back, "field 'frameLayoutBack'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_five_twogame, "field 'llFiveGame2'");
    target.llFiveGame2 = finder.castView(view, R.id.fragment_details_realatelayout_main_five_twogame, "field 'llFiveGame2'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_five_fivegame, "field 'llFiveGame5'");
    target.llFiveGame5 = finder.castView(view, R.id.fragment_details_realatelayout_main_five_fivegame, "field 'llFiveGame5'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_six_sixgame, "field 'llSixGame6'");
    target.llSixGame6 = finder.castView(view, R.id.fragment_details_realatelayout_main_six_sixgame, "field 'llSixGame6'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_five_onegame, "field 'llFiveGame1'");
    target.llFiveGame1 = finder.castView(view, R.id.fragment_details_realatelayout_main_five_onegame, "field 'llFiveGame1'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_five_fourgame, "field 'llFiveGame4'");
    target.llFiveGame4 = finder.castView(view, R.id.fragment_details_realatelayout_main_five_fourgame, "field 'llFiveGame4'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_four_fourgame, "field 'llFourGame4'");
    target.llFourGame4 = finder.castView(view, R.id.fragment_details_realatelayout_main_four_fourgame, "field 'llFourGame4'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_four_onegame, "field 'llFourGame1'");
    target.llFourGame1 = finder.castView(view, R.id.fragment_details_realatelayout_main_four_onegame, "field 'llFourGame1'");
    view = finder.findRequiredView(source, R.id.fragment_details_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.fragment_details_back, "field 'imgBack'");
    // viewBack is declared as a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.fragment_details_back_view, "field 'viewBack'");
    target.viewBack = view;
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_six_twogame, "field 'llSixGame2'");
    target.llSixGame2 = finder.castView(view, R.id.fragment_details_realatelayout_main_six_twogame, "field 'llSixGame2'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_six_onegame, "field 'llSixGame1'");
    target.llSixGame1 = finder.castView(view, R.id.fragment_details_realatelayout_main_six_onegame, "field 'llSixGame1'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_six_fourgame, "field 'llSixGame4'");
    target.llSixGame4 = finder.castView(view, R.id.fragment_details_realatelayout_main_six_fourgame, "field 'llSixGame4'");
    // The two-game cells are declared as RelativeLayout, while the other numbered cells are
    // LinearLayout. castView follows each field's declared type, so the layout's element types
    // must match or binding fails.
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_two_twogame, "field 'llTwoGame2'");
    target.llTwoGame2 = finder.castView(view, R.id.fragment_details_realatelayout_main_two_twogame, "field 'llTwoGame2'");
    // The ids are spelled as the layout defines them, including realatelayout. Any rename has to
    // change both the layout and these lines together.
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_two_onegame, "field 'llTwoGame1'");
    target.llTwoGame1 = finder.castView(view, R.id.fragment_details_realatelayout_main_two_onegame, "field 'llTwoGame1'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_five_threegame, "field 'llFiveGame3'");
    target.llFiveGame3 = finder.castView(view, R.id.fragment_details_realatelayout_main_five_threegame, "field 'llFiveGame3'");
    view = finder.findRequiredView(source, R.id.realatelayout_threegame_ll, "field 'llThreeGame'");
    target.llThreeGame = finder.castView(view, R.id.realatelayout_threegame_ll, "field 'llThreeGame'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_four_threegame, "field 'llFourGame3'");
    target.llFourGame3 = finder.castView(view, R.id.fragment_details_realatelayout_main_four_threegame, "field 'llFourGame3'");
    view = finder.findRequiredView(source, R.id.realatelayout_fivegame_ll, "field 'llFiveGame'");
    target.llFiveGame = finder.castView(view, R.id.realatelayout_fivegame_ll, "field 'llFiveGame'");
    view = finder.findRequiredView(source, R.id.realatelayout_fourgame_ll, "field 'llFourGame'");
    target.llFourGame = finder.castView(view, R.id.realatelayout_fourgame_ll, "field 'llFourGame'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_four_twogame, "field 'llFourGame2'");
    target.llFourGame2 = finder.castView(view, R.id.fragment_details_realatelayout_main_four_twogame, "field 'llFourGame2'");
    view = finder.findRequiredView(source, R.id.fragment_details_realatelayout_main_three_onegame, "field 'llThreeGame1'");
    target.llThreeGame1 = finder.castView(view, R.id.fragment_details_realatelayout_main_three_onegame, "field 'llThreeGame1'");
    // txtMore and txtTitle use the same ids as LinksHolder's fields, because both row layouts
    // share the same header ids.
    view = finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtMore = finder.castView(view, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    // This llBack uses a different id from LinksHolder.llBack, so the two holders bind different
    // views under the same field name.
    view = finder.findRequiredView(source, R.id.realatelayout_back_ll, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.realatelayout_back_ll, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.realatelayout_onegame_ll, "field 'llOneGame'");
    target.llOneGame = finder.castView(view, R.id.realatelayout_onegame_ll, "field 'llOneGame'");
    view = finder.findRequiredView(source, R.id.realatelayout_twogame_ll, "field 'llTwoGame'");
    target.llTwoGame = finder.castView(view, R.id.realatelayout_twogame_ll, "field 'llTwoGame'");
    // The views stay referenced from the target until unbind runs on this object.
    return unbinder;
  }

  /**
   * This is an overridable factory. A subclass binder can override it to return a subclass
   * unbinder whose unbind(T) clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GameRelatedAdapter.RelatedHolder> implements Unbinder {
    /**
     * Set to null by the first unbind. That null is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Fails loudly on a second call, rather than clearing an already-released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload runs while the reference is still held. Only after that is target
      // dropped.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the holder no longer keeps the card's views reachable.
     * Any field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.llSixGame3 = null;
      target.txtTitle = null;
      target.fiveGamesBottomFourLl = null;
      target.llSixGame5 = null;
      target.llThreeGame2 = null;
      target.llSixGame = null;
      target.llThreeGame3 = null;
      target.frameLayoutBack = null;
      target.llFiveGame2 = null;
      target.llFiveGame5 = null;
      target.llSixGame6 = null;
      target.llFiveGame1 = null;
      target.llFiveGame4 = null;
      target.llFourGame4 = null;
      target.llFourGame1 = null;
      target.imgBack = null;
      // viewBack is cleared like the cast fields, even though it was stored without a cast.
      target.viewBack = null;
      target.llSixGame2 = null;
      target.llSixGame1 = null;
      target.llSixGame4 = null;
      target.llTwoGame2 = null;
      target.llTwoGame1 = null;
      target.llFiveGame3 = null;
      target.llThreeGame = null;
      target.llFourGame3 = null;
      target.llFiveGame = null;
      target.llFourGame = null;
      target.llFourGame2 = null;
      target.llThreeGame1 = null;
      target.txtMore = null;
      target.llBack = null;
      target.llOneGame = null;
      target.llTwoGame = null;
    }
  }
}

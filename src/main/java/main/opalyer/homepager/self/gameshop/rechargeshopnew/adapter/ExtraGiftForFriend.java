/*
 * Fills in a friend-gift panel from a price and a charge type, either hiding the RelativeLayout or
 * showing it and setting three TextViews. NewInstance hands out one shared, lazily created object
 * that holds no state, so the result depends only on the arguments passed. The single method picks
 * a tier by walking ascending upper bounds in order. It then writes a literal number followed by a
 * string resource fetched through OrgUtils into each text view.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class ExtraGiftForFriend {
    /**
     * Cached shared instance, created on the first NewInstance call and never cleared afterwards.
     */
    private static ExtraGiftForFriend extraGiftForFriend;

    /**
     * Creates the instance only when none exists yet and returns that same object on every later
     * call.
     */
    public static ExtraGiftForFriend NewInstance() {
        if (extraGiftForFriend == null && extraGiftForFriend == null)
            extraGiftForFriend = new ExtraGiftForFriend();
        return extraGiftForFriend;
    }

    /**
     * All four views must be non-null, otherwise the method returns without touching anything.
     * Charge types 1 and 3 share one table that starts at price 6, type 2 uses its own table that
     * starts at 3, and any other type hides the panel. Prices above 99 under a known type match no
     * branch, so the panel keeps its previous visibility and texts.
     */
    public void setExtraGiftForFriendData(RelativeLayout extraGiftRl, TextView title, TextView quan, TextView month, int rainBowPrice, int charge_type) {
        if (null == extraGiftRl || null == title || null == quan || null == month)
            return;

        // Branches are tested in order, so each upper bound also acts as the lower bound of the
        // next one: the <=19 branch covers 10 to 19. Example: price 25 fails <6, <=9 and <=19,
        // then matches <=29 and sets the prefixes "120", "30" and "8".
        if (charge_type == 1) {
            // Prices below 6, including zero and negative values, hide the panel but leave its old
            // texts in place.
            if (rainBowPrice < 6) {
                extraGiftRl.setVisibility(View.GONE);
            } else if (rainBowPrice <= 9) {
                extraGiftRl.setVisibility(View.VISIBLE);
                // Each text is the tier's literal number concatenated with a resource string, so
                // the number always comes first in the displayed text.
                title.setText("50" + OrgUtils.getString(R.string.mycard_title_head2));
                // Only the first three tiers use the distinct quan_one, quan_two and quan_three
                // suffixes; every tier from 30 upward uses quan_four.
                quan.setText("20" + OrgUtils.getString(R.string.recharge_friendgive_quan_one));
                month.setText("3" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 19) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("100" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_quan_two));
                month.setText("6" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 29) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("120" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_quan_three));
                month.setText("8" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 39) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("150" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("10" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 49) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("180" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("40" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("12" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 59) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("240" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("50" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("15" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 69) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("300" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("60" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("18" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 79) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("360" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("70" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("24" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 89) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("400" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("80" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 99) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("500" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("90" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("40" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            }
        } else if (charge_type == 2) {
            // Prices below 3 hide the panel.
            if (rainBowPrice < 3) {
                extraGiftRl.setVisibility(View.GONE);
            } else if (rainBowPrice <= 9) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("200" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("20" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("6" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 19) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("250" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("10" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 29) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("300" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("50" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("12" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 39) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("350" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("80" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("15" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 49) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("400" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("100" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("18" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 59) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("500" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("150" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("24" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 69) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("600" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("180" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 79) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("700" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("250" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("40" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 89) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("800" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("400" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("50" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 99) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("1000" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("500" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("60" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            }
        } else if (charge_type == 3) {
            // Same minimum of 6 as type 1.
            if (rainBowPrice < 6) {
                extraGiftRl.setVisibility(View.GONE);
            } else if (rainBowPrice <= 9) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("50" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("20" + OrgUtils.getString(R.string.recharge_friendgive_quan_one));
                month.setText("3" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 19) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("100" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_quan_two));
                month.setText("6" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 29) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("120" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_quan_three));
                month.setText("8" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 39) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("150" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("10" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 49) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("180" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("40" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("12" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 59) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("240" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("50" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("15" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 69) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("300" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("60" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("18" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 79) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("360" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("70" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("24" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 89) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("400" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("80" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("30" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            } else if (rainBowPrice <= 99) {
                extraGiftRl.setVisibility(View.VISIBLE);
                title.setText("500" + OrgUtils.getString(R.string.mycard_title_head2));
                quan.setText("90" + OrgUtils.getString(R.string.recharge_friendgive_quan_four));
                month.setText("40" + OrgUtils.getString(R.string.recharge_friendgive_mouth));
            }
        } else {
            // Any charge_type other than 1, 2 or 3, including 0, hides the panel whatever the
            // price.
            extraGiftRl.setVisibility(View.GONE);
        }

    }

}

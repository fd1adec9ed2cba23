/*
 * Builds a vertical card with a title and two stacked login buttons, and lets the host tell which
 * button was tapped. The constructor does all the work: it creates a white rounded container, adds
 * the title, then two MiTextView buttons that share the passed click listener. Each button gets a
 * normal/pressed selector background and a left icon. Each button's id is set from its own
 * hashCode, and the two getters return those ids so the shared listener can match the clicked view
 * against them.
 */
package com.xiaomi.gamecenter.sdk.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiaomi.gamecenter.sdk.ui.MiLayout;
import com.xiaomi.gamecenter.sdk.ui.MiSelector;
import com.xiaomi.gamecenter.sdk.ui.MiTextView;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class LoginSelectLoginVerticalAccount extends LinearLayout {
	private MiTextView miAccountButton, qqAccountButton;
	private MiTextView titleView;
	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener clickListener;
	public LoginSelectLoginVerticalAccount(Context context, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
		super(context);
		// Width fills the parent and height wraps the content, using RelativeLayout params for
		// this view itself.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setGravity(Gravity.CENTER_HORIZONTAL);

		setOrientation(LinearLayout.VERTICAL);
		this.itemClickListener = itemClickListener;
		this.clickListener = clickListener;

		LinearLayout containView = new LinearLayout(getContext());
		containView.setGravity(Gravity.CENTER_HORIZONTAL);
		containView.setOrientation(LinearLayout.VERTICAL);
		// The card corners use MiLayout.scale(4), a much smaller radius than the scale(15) used
		// for the buttons below.
		int outSideCorner = MiLayout.scale(4);
		int backgroundColor = Color.parseColor("#FFFFFF");
		GradientDrawable containViewBoard = new GradientDrawable();
		containViewBoard.setColor(backgroundColor);
		containViewBoard.setCornerRadius(outSideCorner);
		containView.setBackgroundDrawable(containViewBoard);

		titleView = new MiTextView(getContext());

		// Build-type check: this build is "app", so the larger title size is used
	    if (!"app".equals("common")) {
	    	titleView.setTextSize(17);
	    } else{
	    	titleView.setTextSize(13);
	    }
		titleView.setTextColor(Color.BLACK);
		titleView.setText("\u8bf7\u9009\u62e9\u767b\u5f55\u65b9\u5f0f");
		LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins add to the first button's top margin, so the gap between title and first
		// button is scale(20) + scale(20).
		layoutParamsTitle.topMargin = MiLayout.scale(30);
		layoutParamsTitle.bottomMargin = MiLayout.scale(20);
		containView.addView(titleView, layoutParamsTitle);

		
		// Each button gets two drawables with the same radius, a normal colour and a darker
		// pressed colour, passed in that order to MiSelector.createSelector.
		int loginButtonCornerRadius = MiLayout.scale(15);
		GradientDrawable buttonNormalGradientDrawable = new GradientDrawable();
		buttonNormalGradientDrawable.setColor(0xffffa726);
		buttonNormalGradientDrawable.setCornerRadius(loginButtonCornerRadius);
		GradientDrawable buttonPressedGradientDrawable = new GradientDrawable();
		buttonPressedGradientDrawable.setColor(0xfff57c00);
		buttonPressedGradientDrawable.setCornerRadius(loginButtonCornerRadius);
		
		GradientDrawable qqAccountButtonNormalGradient = new GradientDrawable();
		qqAccountButtonNormalGradient.setColor(0xff738ffe);
		qqAccountButtonNormalGradient.setCornerRadius(loginButtonCornerRadius);
		GradientDrawable qqAccountButtonPressedGradient = new GradientDrawable();
		qqAccountButtonPressedGradient.setColor(0xff455ede);
		qqAccountButtonPressedGradient.setCornerRadius(loginButtonCornerRadius);
		
		LinearLayout.LayoutParams layoutParamsMiAccount = new LinearLayout.LayoutParams(
				MiLayout.scale(480), MiLayout.scale(85));
		layoutParamsMiAccount.topMargin = MiLayout.scale(20);
		layoutParamsMiAccount.bottomMargin = MiLayout.scale(0);

		miAccountButton = new MiTextView(getContext(), clickListener);
		// The id comes from the view's hashCode rather than a resource id, and
		// getMiAccountButtonId returns it for the click listener to compare.
		miAccountButton.setId(miAccountButton.hashCode());
		miAccountButton.setText("\u4f7f\u7528\u5c0f\u7c73\u5e10\u53f7\u767b\u5f55");
		miAccountButton.setTextColor(0xFFffffFF);
		miAccountButton.setTextSize(14);
		miAccountButton.setBackgroundDrawable(MiSelector.createSelector(
				buttonNormalGradientDrawable, buttonPressedGradientDrawable));
		miAccountButton.setGravity(Gravity.CENTER);
		Drawable drawableMiAccount = getResources().getDrawable(ResourceUtils.getDrawableId(getContext(), "mio_login_third_account_mi_pure"));
		// The icon is shifted right inside its compound slot while keeping its minimum size; e.g.
		// if scale(65) is 65 and the icon is 40 wide, its bounds run from 65 to 105.
		drawableMiAccount.setBounds(MiLayout.scale(65), 0, MiLayout.scale(65) + drawableMiAccount.getMinimumWidth(), drawableMiAccount.getMinimumHeight());
		miAccountButton.setCompoundDrawables(drawableMiAccount, null, null, null);
		containView.addView(miAccountButton, layoutParamsMiAccount);
		
		
		LinearLayout.LayoutParams layoutParamsQqAccount = new LinearLayout.LayoutParams(
				MiLayout.scale(480), MiLayout.scale(85));
		// The first button has no bottom margin, so the gap between the buttons is just scale(45),
		// and scale(55) pads the card below the second button.
		layoutParamsQqAccount.topMargin = MiLayout.scale(45);
		layoutParamsQqAccount.bottomMargin = MiLayout.scale(55);
		qqAccountButton = new MiTextView(getContext(), clickListener);
		qqAccountButton.setId(qqAccountButton.hashCode());
		qqAccountButton.setText(" \u4f7f\u7528QQ\u5e10\u53f7\u767b\u5f55");
		qqAccountButton.setTextColor(0xFFffffFF);
		qqAccountButton.setTextSize(14);
		qqAccountButton.setBackgroundDrawable(MiSelector.createSelector(
				qqAccountButtonNormalGradient, qqAccountButtonPressedGradient));
		qqAccountButton.setGravity(Gravity.CENTER);
		Drawable qqDrawable = getResources().getDrawable(ResourceUtils.getDrawableId(getContext(),"mio_login_third_account_qq_pure"));
		qqDrawable.setBounds(MiLayout.scale(65), 0, MiLayout.scale(65) + qqDrawable.getMinimumWidth(), qqDrawable.getMinimumHeight());
		qqAccountButton.setCompoundDrawables(qqDrawable, null, null, null);
		// Negative padding pulls the text scale(20) closer to the icon than default padding would.
		qqAccountButton.setCompoundDrawablePadding(-MiLayout.scale(20));
		containView.addView(qqAccountButton, layoutParamsQqAccount);
		


		LinearLayout.LayoutParams layoutParamsContain = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		addView(
				containView,
				layoutParamsContain);
	}

	/**
	 * The constructor assigns the field, so after construction this returns the hashCode-based id;
	 * -1 is returned only when the field is null.
	 */
	public final int getMiAccountButtonId() {
		if (null != miAccountButton) {
			return miAccountButton.getId();
		} else {
			return -1;
		}
	}
	
	public final int getQqAccountButtonId() {
		if (null != qqAccountButton) {
			return qqAccountButton.getId();
		} else {
			return -1;
		}
	}
}

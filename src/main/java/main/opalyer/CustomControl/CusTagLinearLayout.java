/*
 * Channel tag view: a horizontal row, inflated from a layout, that holds a text label and a
 * refresh icon. setChecked stores the flag and calls updateLayoutStatus. That method reads the
 * text colour, text size and background colour from a two-item style, where slot 0 is the
 * unchecked look and slot 1 the checked look. It then tints a fresh background drawable and swaps
 * the icon. If no usable style was set, a built-in default is created first.
 */
package main.opalyer.CustomControl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.style.Style;
import main.opalyer.rbrs.utils.NumUtils;

public class CusTagLinearLayout extends LinearLayout {

    private TextView mTvTagName;

    private ImageView mIvTagIcon;

    private boolean mChecked = false;

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private  Animation rotateAnimation;

    /**
     * Anything other than exactly two items is replaced by the default style on the next update.
     */
    public Style.childStyle style;

    public CusTagLinearLayout(Context context) {
        super(context);
        initContentView(context);

    }

    public CusTagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    private void initContentView(Context context){
        setGravity(Gravity.CENTER_VERTICAL);
        if (rotateAnimation==null)
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_scale_big);
        LayoutInflater.from(context).inflate(R.layout.item_cms_channel_select_tag,this,true);
        mTvTagName = (TextView) findViewById(R.id.tv_cms_channel_tag);
        mIvTagIcon = (ImageView) findViewById(R.id.iv_cms_refresh_icon);

    }
    /**
     * set style
     */
    public void setStyle(Style.childStyle style){
        // Only stores the style; it is applied on the next setChecked call.
        this.style = style;
    }


    private void initDafaultStyle(){

        // Colours are strings converted by AttriBute.getColor, and sizes by NumUtils.getIntValue,
        // inside updateLayoutStatus; the unchecked background "#00FFFFFF" has zero alpha, so it is
        // fully transparent.
        style = new Style.childStyle();
        Style.Item item = new Style.Item();
        style.items[0] = item;
        style.items[0].textColor = "#9FA1A5";
        style.items[0].textSize = "12";
        style.items[0].background[0] = "#00FFFFFF";
        Style.Item item2 = new Style.Item();
        style.items[1] = item2;
        style.items[1].textColor = "#FFFFFF";
        style.items[1].textSize = "12";
        style.items[1].background[0] = "#F66F0c";
    }



    public ImageView getIvTagIcon() {
        return mIvTagIcon;
    }


    public TextView getTvTagName() {
        return mTvTagName;
    }


    public boolean isChecked() {
        return mChecked;
    }


    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so state_checked can be merged in without overflowing the
        // array while the view is checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Resource-id overload; the GradientDrawable passed in updateLayoutStatus resolves to the
     * platform setBackground(Drawable) instead.
     */
    @SuppressWarnings("deprecation")
    public void setBackground(@DrawableRes int backgroundId) {
        setBackgroundResource(backgroundId);
    }

    /**
     * set check status; init starts the icon animation when checked
     */
    public void setChecked(boolean checked,boolean init) {
        mChecked = checked;
        updateLayoutStatus(init);
    }

    public void setImageIcon(@DrawableRes int resId) {
        mIvTagIcon.setImageResource(resId);
    }

    public void setImageIconGone() {
        mIvTagIcon.setVisibility(GONE);
    }

    public void setText(String text) {
        mTvTagName.setText(text);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateLayoutStatus(boolean init) {
        if (style!=null && style.items!=null && style.items.length==2){
            if (isChecked()) {
                setTextColor(AttriBute.getColor(style.items[1].textColor));
                setTextSize(NumUtils.getIntValue(style.items[1].textSize));
                // A new drawable is fetched on every update and recoloured from the style, so the
                // shape comes from the XML and the fill from the style; a null drawable leaves the
                // previous background in place.
                GradientDrawable d= (GradientDrawable) OrgUtils.getDrawable(R.drawable.xml_revision_hall_channel_select);
                if (d!=null){
                    d.setColor(AttriBute.getColor(style.items[1].background[0]));
                    setBackground(d);
                }

                setImageIcon(R.mipmap.module_refresh_selected);
                // The rotation plays only when init is true; the default-style rerun always passes
                // false.
                if (init)
                startMove(mIvTagIcon);
            } else {
                setTextColor(AttriBute.getColor(style.items[0].textColor));
                setTextSize(NumUtils.getIntValue(style.items[0].textSize));
                GradientDrawable d= (GradientDrawable) OrgUtils.getDrawable(R.drawable.xml_revision_hall_channel_unselect);
                if (d!=null){
                    d.setColor(AttriBute.getColor(style.items[0].background[0]));
                    setBackground(d);
                }
            setImageIcon(R.mipmap.module_refresh);
            }
        }else{
            // Fallback: build the default two-item style, then run once more with the animation
            // off.
            initDafaultStyle();
            updateLayoutStatus(false);
        }
    }


    public void setTextColor(@ColorInt int color) {
        mTvTagName.setTextColor(color);
    }


    /**
     * TextView.setTextSize(float) reads the value as sp, so a style size of "12" gives 12sp text.
     */
    public void setTextSize(int textSize) {
        mTvTagName.setTextSize(textSize);
    }


    public void startMove(View view) {
        // Clearing first makes the rotation restart from its beginning if it is already running.
        view.clearAnimation();
        view.startAnimation(rotateAnimation);
    }





}

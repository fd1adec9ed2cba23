/*
 * Holds the layout attributes of one CMS control, read from a string map, and applies them to an
 * Android View. getAttribute must run first, because viewBuild reads the fields it fills.
 * viewBuild picks a LayoutParams type from the parent's class, maps the CMS id to an Android id
 * through the shared CMSControlConstant registry, then sets padding, background and visibility.
 * setStyle resolves an optional style from the style attribute. onDestory stops any timer or
 * handler work attached to the control.
 */
package main.opalyer.cmscontrol.control;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Timer;

import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.cmscontrol.style.Style;

@CmsAttributeAlias("OgBaseView")
public class OgBaseView implements ImpOgBaseView {

    /**
     * CMS-level id string. viewBuild turns it into an Android view id through CMSControlConstant.
     */
    @CmsAttributeAlias("id")
    public String id;
    @CmsAttributeAlias("marginTop")
    public String marginTop;
    @CmsAttributeAlias("marginLeft")
    public String marginLeft;
    @CmsAttributeAlias("marginRight")
    public String marginRight;
    @CmsAttributeAlias("marginBottom")
    public String marginBottom;
    /**
     * Each plain size value has a matching Weight value, and AttriBute.getWeightDistance resolves
     * the two together into pixels.
     */
    @CmsAttributeAlias("marginTopWeight")
    public String marginTopWeight;
    @CmsAttributeAlias("marginLeftWeight")
    public String marginLeftWeight;
    @CmsAttributeAlias("marginRightWeight")
    public String marginRightWeight;
    @CmsAttributeAlias("marginBottomWeight")
    public String marginBottomWeight;

    @CmsAttributeAlias("width")
    public String width;
    @CmsAttributeAlias("height")
    public String height;
    @CmsAttributeAlias("widthWeight")
    public String widthWeight;
    @CmsAttributeAlias("heightWeight")
    public String heightWeight;

    @CmsAttributeAlias("paddingLeft")
    public String paddingLeft;
    @CmsAttributeAlias("paddingRight")
    public String paddingRight;
    @CmsAttributeAlias("paddingTop")
    public String paddingTop;
    @CmsAttributeAlias("paddingBottom")
    public String paddingBottom;
    @CmsAttributeAlias("paddingLeftWeight")
    public String paddingLeftWeight;
    @CmsAttributeAlias("paddingRightWeight")
    public String paddingRightWeight;
    @CmsAttributeAlias("paddingTopWeight")
    public String paddingTopWeight;
    @CmsAttributeAlias("paddingBottomWeight")
    public String paddingBottomWeight;
    /**
     * This default holds only until getAttribute runs, which replaces it with the map value or an
     * empty string.
     */
    @CmsAttributeAlias("background")
    public String backGroundColor = AttriBute.COLOR_TRAN;

    @CmsAttributeAlias("gravity")
    public String gravity;
    @CmsAttributeAlias("layout_gravity")
    public String layoutGravity;
    /**
     * OgRelativeLayout.getLayoutInRelative converts this into RelativeLayout rule constants. They
     * are used only when the parent is a RelativeLayout.
     */
    @CmsAttributeAlias("layout_in_relative")
    public String layoutInRelative;
    @CmsAttributeAlias("ratio")
    public String ratio;
    @CmsAttributeAlias("onclick")
    public String onclick;
    /**
     * Comma-separated. setStyle uses it only when it has exactly two parts.
     */
    @CmsAttributeAlias("style")
    public String stylePath;
    /**
     * Only the exact string "false" hides the view.
     */
    @CmsAttributeAlias("visible")
    public String visible;
    @CmsAttributeAlias("divide_layout_item")
    public String divideLayoutItem;
    @CmsAttributeAlias("profile_name")
    public String profileName;
    @CmsAttributeAlias("content_name")
    public String contentName;
    public String tName;
    public String tid;
    /**
     * Filled by setStyle, and stays null when stylePath is empty or not two parts.
     */
    public Style.childStyle style;
    public Timer timer;
    public Handler handlerTime;
    public String fileName;

    /**
     * Stores fileName, then fills every field through the protected overload and returns this for
     * chaining.
     */
    @Override
    public OgBaseView getAttribute(HashMap<String, String> map, String fileName) {
        this.fileName = fileName;
        getAttribute(map);
        return this;
    }

    /**
     * Each field comes from getHashValue, so a missing key leaves an empty string, not null.
     * Subclasses can override this to read more keys.
     */
    protected void getAttribute(HashMap<String, String> map) {

        id = getHashValue(map, "id");
        marginTop = getHashValue(map, "marginTop");
        marginLeft = getHashValue(map, "marginLeft");
        marginRight = getHashValue(map, "marginRight");
        marginBottom = getHashValue(map, "marginBottom");
        marginTopWeight = getHashValue(map, "marginTopWeight");
        marginLeftWeight = getHashValue(map, "marginLeftWeight");
        marginRightWeight = getHashValue(map, "marginRightWeight");
        marginBottomWeight = getHashValue(map, "marginBottomWeight");


        width = getHashValue(map, "width");
        height = getHashValue(map, "height");
        widthWeight = getHashValue(map, "widthWeight");
        heightWeight = getHashValue(map, "heightWeight");

        paddingLeft = getHashValue(map, "paddingLeft");
        paddingRight = getHashValue(map, "paddingRight");
        paddingTop = getHashValue(map, "paddingTop");
        paddingBottom = getHashValue(map, "paddingBottom");
        paddingLeftWeight = getHashValue(map, "paddingLeftWeight");
        paddingRightWeight = getHashValue(map, "paddingRightWeight");
        paddingTopWeight = getHashValue(map, "paddingTopWeight");
        paddingBottomWeight = getHashValue(map, "paddingBottomWeight");
        backGroundColor = getHashValue(map, "background");
        gravity = getHashValue(map, "gravity");
        layoutGravity = getHashValue(map, "layout_gravity");
        layoutInRelative = getHashValue(map, "layout_in_relative");
        ratio = getHashValue(map, "ratio");
        onclick = getHashValue(map, "onclick");
        stylePath = getHashValue(map, "style");
        visible = getHashValue(map, "visible");
        divideLayoutItem = getHashValue(map, "divide_layout_item");
        profileName = getHashValue(map, "profile_name");
        contentName = getHashValue(map, "content_name");
    }

    /**
     * The key is lowercased before lookup, so the map must use lowercase keys. For example,
     * "marginTop" is looked up as "margintop". A null map or an absent key gives an empty string.
     */
    protected String getHashValue(HashMap<String, String> map, String key) {
        if (map == null) {
            return "";
        }
        key = key.toLowerCase();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return "";
    }

    /**
     * Cancels the timer and clears every pending callback and message on handlerTime. The null
     * token passed to removeCallbacksAndMessages means all of them. Either object may be null, and
     * is then skipped.
     */
    @Override
    public void onDestory() {
        if (timer != null) {
            timer.cancel();
        }
        if (handlerTime != null) {
            handlerTime.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Empty hooks for subclasses. The base control adds no listeners.
     */
    @Override
    public void setListener(View o) {

    }

    @Override
    public void setListenerAfterAddOnView(View o) {

    }


    /**
     * For example, stylePath "a,b" calls AttriBute.getStyle(rootPath, "b"). A value with one part
     * or three or more parts leaves style unchanged.
     */
    public void setStyle(String rootPath) {
        if (!TextUtils.isEmpty(stylePath)) {
            String sArray[] = stylePath.split(",");
            if (sArray == null) {
                return;
            }
            if (sArray.length == 2) {
                style = AttriBute.getStyle(rootPath, sArray[1]);
            }
        }

    }

    @Override
    public OgBaseView setTid(String tid) {
        this.tid = tid;
        return this;
    }

    @Override
    public OgBaseView setTidName(String tName) {
        this.tName = tName;
        return this;
    }

    /**
     * itemView is the parent the view goes into, and view is the one being configured. Layout
     * params come first, then the id, padding from the weighted values, background colour, and
     * visibility. The configured view is returned.
     */
    @Override
    public View viewBuild(View itemView, View view) {
        //配置布局
        if (itemView != null) {
            // RelativeLayout params take the size, the margins, and each rule from
            // layoutInRelative added one by one.
            if (itemView instanceof RelativeLayout) {
                int width = AttriBute.getWeightDistance(this.width, this.widthWeight);
                int height = AttriBute.getWeightDistance(this.height, this.heightWeight);
                RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams(width, height);
                margin.setMargins(AttriBute.getWeightDistance(marginLeft, marginLeftWeight),
                        AttriBute.getWeightDistance(marginTop, marginTopWeight),
                        AttriBute.getWeightDistance(marginRight, marginRightWeight),
                        AttriBute.getWeightDistance(marginBottom, marginBottomWeight));
                int rules[] = OgRelativeLayout.getLayoutInRelative(layoutInRelative);
                if (rules != null && rules.length > 0) {
                    for (int i : rules) {
                        margin.addRule(i);
                    }
                }
                view.setLayoutParams(margin);
            } else if (itemView instanceof LinearLayout) {
                // RadioGroup extends LinearLayout, so it is told apart by class name. Any parent
                // whose class name contains "RadioGroup" gets RadioGroup.LayoutParams.
                String cname = itemView.getClass().getName();
                if (cname.contains("RadioGroup")) {
                    int width = AttriBute.getWeightDistance(this.width, this.widthWeight);
                    int height = AttriBute.getWeightDistance(this.height, this.heightWeight);
                    RadioGroup.LayoutParams margin = new RadioGroup.LayoutParams(width, height);
                    margin.setMargins(AttriBute.getWeightDistance(marginLeft, marginLeftWeight),
                            AttriBute.getWeightDistance(marginTop, marginTopWeight),
                            AttriBute.getWeightDistance(marginRight, marginRightWeight),
                            AttriBute.getWeightDistance(marginBottom, marginBottomWeight));
                    // Gravity is applied only when layout_gravity is non-empty. Otherwise the
                    // default gravity of the params stays.
                    if (!TextUtils.isEmpty(layoutGravity)) {
                        margin.gravity = AttriBute.getGravity(layoutGravity);
                    }

                    view.setLayoutParams(margin);
                } else {
                    int width = AttriBute.getWeightDistance(this.width, this.widthWeight);
                    int height = AttriBute.getWeightDistance(this.height, this.heightWeight);
                    LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(width, height);
                    margin.setMargins(AttriBute.getWeightDistance(marginLeft, marginLeftWeight),
                            AttriBute.getWeightDistance(marginTop, marginTopWeight),
                            AttriBute.getWeightDistance(marginRight, marginRightWeight),
                            AttriBute.getWeightDistance(marginBottom, marginBottomWeight));
                    if (!TextUtils.isEmpty(layoutGravity)) {
                        margin.gravity = AttriBute.getGravity(layoutGravity);
                    }
                    view.setLayoutParams(margin);
                }
            } else if (itemView instanceof ViewGroup) {
                int width = AttriBute.getWeightDistance(this.width, this.widthWeight);
                int height = AttriBute.getWeightDistance(this.height, this.heightWeight);
                ViewGroup.LayoutParams margin = new ViewGroup.LayoutParams(width, height);
                view.setLayoutParams(margin);
            }
        } else {
            // With no parent, plain ViewGroup params carry only width and height.
            int width = AttriBute.getWeightDistance(this.width, this.widthWeight);
            int height = AttriBute.getWeightDistance(this.height, this.heightWeight);
            ViewGroup.LayoutParams margin = new ViewGroup.LayoutParams(width, height);
            view.setLayoutParams(margin);
        }

        //配置id
        if (!TextUtils.isEmpty(id)) {
            // A fresh id is generated first. When addlayoutId returns false, the id already stored
            // for this CMS id is used instead, so repeated CMS ids map to the stored value.
            int idN = CMSControlConstant.generateViewId();

            if (CMSControlConstant.addlayoutId(id, idN)) {
                // An id of 0 is never set on the view.
                if (idN != 0) {
                    view.setId(idN);
                }
            } else {
                idN = CMSControlConstant.getLayoutId(id);
                if (idN != 0) {
                    view.setId(idN);
                }
            }
            // The view is registered under the numeric id as a decimal string, and this happens
            // even when idN is 0.
            CMSControlConstant.addViewToViewList(String.valueOf(idN), view);
        }

        //配置padding
        view.setPadding(AttriBute.getWeightDistance(paddingLeft, paddingLeftWeight),
                AttriBute.getWeightDistance(paddingTop, paddingTopWeight),
                AttriBute.getWeightDistance(paddingRight, paddingRightWeight),
                AttriBute.getWeightDistance(paddingBottom, paddingBottomWeight));
        //配置背景
        view.setBackgroundColor(AttriBute.getColor(backGroundColor));
        //view 是否显示
        if (TextUtils.equals(visible, "false")) {
            // INVISIBLE keeps the view's space in the layout. An empty or any other value makes it
            // VISIBLE.
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }
}

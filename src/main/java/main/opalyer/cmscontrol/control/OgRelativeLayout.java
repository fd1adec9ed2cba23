/*
 * Builds a relative-layout container from CMS attributes, using OgRelativeLayoutW2H so that an
 * optional width-to-height ratio can fix its height. Shared attributes come from the base class.
 * The static getLayoutInRelative turns a pipe-separated position string into RelativeLayout rule
 * constants.
 */
package main.opalyer.cmscontrol.control;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;

@CmsAttributeAlias(value= "og_relativ_layout")
public class OgRelativeLayout extends OgBaseView {
    public static String LEFT_STR="left";
    public static String TOP_STR="top";
    public static String RIGHT_STR="right";
    public static String BOTTOM_STR="bottom";
    public static String CENTER_STR="center";
    public static String CENTER_VERTICAL_STR="center_vertical";
    public static String CENTER_HORIZONTAL_STR="center_horizontal";

    /**
     * 相对位置布局
     * @param   posStr :
     *      |:分割，left|top  --> ALIGN_PARENT_LEFT,ALIGN_PARENT_TOP
     * @return
     */
    public static int[] getLayoutInRelative(String posStr){
        // Gives one rule per token. For example, "left|center_vertical" becomes ALIGN_PARENT_LEFT
        // and CENTER_VERTICAL. An unknown token leaves 0 at its index, and empty input returns
        // null.
        if (TextUtils.isEmpty(posStr)){
            return  null;
        }
        try {
            // The pipe is escaped because split takes a regular expression.
            String[] poses=posStr.split("\\|");
            int[] dex=new int[poses.length];
            for (int i = 0; i < dex.length; i++) {
                String str = poses[i];
                if (TextUtils.equals(LEFT_STR,str)){
                    dex[i]= RelativeLayout.ALIGN_PARENT_LEFT;
                }else if (TextUtils.equals(TOP_STR,str)){
                    dex[i]= RelativeLayout.ALIGN_PARENT_TOP;
                }else if (TextUtils.equals(RIGHT_STR,str)){
                    dex[i]= RelativeLayout.ALIGN_PARENT_RIGHT;
                }else if (TextUtils.equals(BOTTOM_STR,str)){
                    dex[i]= RelativeLayout.ALIGN_PARENT_BOTTOM;
                }else if (TextUtils.equals(CENTER_STR,str)){
                    dex[i]= RelativeLayout.CENTER_IN_PARENT;
                }else if (TextUtils.equals(CENTER_VERTICAL_STR,str)){
                    dex[i]= RelativeLayout.CENTER_VERTICAL;
                }else if (TextUtils.equals(CENTER_HORIZONTAL_STR, str)) {
                    dex[i] = RelativeLayout.CENTER_HORIZONTAL;
                }
            }
            return  dex;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public OgRelativeLayout getAttribute(HashMap<String, String> hashMap, String fileName) {
        this.fileName=fileName;
        super.getAttribute(hashMap, fileName);

        return this;
    }

    @Override
    public void setListener(View view) {

    }


    @Override
    public View viewBuild(View view, View childVeiw) {
        // A missing or non-numeric ratio stays 0, which makes the layout measure normally; "1.5"
        // makes the height two thirds of the width.
        float ratio1=0f;
        try {
            if (!TextUtils.isEmpty(ratio)) {
                ratio1=Float.valueOf( ratio );
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        OgRelativeLayoutW2H w2H=new OgRelativeLayoutW2H(view.getContext(),ratio1);
        super.viewBuild(view,  w2H);
        // Gravity is applied only when given, so the layout otherwise keeps its default.
        if (!TextUtils.isEmpty(gravity)){
            w2H.setGravity(AttriBute.getGravity(gravity));
        }
        return w2H;
    }
}

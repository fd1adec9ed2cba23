/*
 * Holds named pairs of appearance settings and turns each pair into Android selectors keyed on the
 * checked state. readXml passes the shared hashMap and both paths to
 * CmsXmlAnalysis.getStyleFromXml, and getStyle then looks entries up by name. In every builder
 * method, the first Item of a childStyle supplies the unchecked state and the second supplies the
 * checked state. Their string fields default to "init", which the builders treat as unset. Colors
 * are parsed with Color.parseColor, and image values are resolved through AttriBute.getImageSrc,
 * where -1 means no resource.
 */
package main.opalyer.cmscontrol.style;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.data.CmsXmlAnalysis;

/**
 * 自定义属性样式文件
 */
public class Style {
    public String stylePath;
    /**
     * Maps a style name to its childStyle, so getStyle gives null for a name with no entry.
     * readXml hands this same instance to the parser rather than building a new map.
     */
    public HashMap<String,childStyle> hashMap=new HashMap<>();

    public childStyle getStyle(String styleName){
        if (hashMap==null){
            return null;
        }else {
            return hashMap.get(styleName);
        }
    }

    public void readXml(String agentPath,String versionPath){
        CmsXmlAnalysis analysis=new CmsXmlAnalysis();
        analysis.getStyleFromXml(agentPath,versionPath,hashMap);
    }

    public static class childStyle{
        public String name="";
        /**
         * Index 0 is the unchecked appearance and index 1 the checked one. The array starts with
         * two null slots until they are assigned.
         */
        public Item[] items=new Item[2];

        public ColorStateList getTextColorSelector() {
            try {
                // A slot stays 0, a fully transparent color, when its Item's value is "init" or
                // fails to parse.
                int[] textColor = new int[]{0, 0};
                // The two specs exclude each other, so order only has to line up with textColor:
                // index 0 unchecked, index 1 checked.
                int[][] states = new int[][]
                        {
                                new int[]{-android.R.attr.state_checked}, //普通状态下
                                new int[]{android.R.attr.state_checked}, //选中时的状态
                        };
                if (items == null) {
                    return null;
                }
                if (items.length != 2) {
                    return null;
                }

                // Each state is parsed in its own try, so a bad first color still lets the second
                // one be set.
                try {
                    if (!TextUtils.equals(items[0].textColor,"init")){
                        textColor[0] = Color.parseColor(items[0].textColor);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    if (!TextUtils.equals(items[1].textColor,"init")){
                        textColor[1] = Color.parseColor(items[1].textColor);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                return new ColorStateList(states, textColor);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

        }

        public StateListDrawable getBackgroundSelector(){
            try {
                StateListDrawable selector=new StateListDrawable();
                // Unlike getTextColorSelector, a missing or wrongly sized items array gives an
                // empty selector rather than null.
                if (items==null){
                    return selector;
                }
                if (items.length!=2){
                    return selector;
                }

                try {
                    // background[1] is tried as an image first. When getImageSrc returns -1 there
                    // is no resource, and background[0] is parsed as a color instead.
                    int resource=AttriBute.getImageSrc(items[0].background[1]);
                    if (resource==-1){
                        int color=Color.parseColor(items[0].background[0]);
                        selector.addState(new int[]{-android.R.attr.state_checked},new ColorDrawable(color));
                    }else {
                        selector.addState(new int[]{-android.R.attr.state_checked}, MyApplication.AppContext.getResources().getDrawable(resource));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    int resource=AttriBute.getImageSrc(items[1].background[1]);
                    if (resource==-1){
                        int color=Color.parseColor(items[1].background[0]);
                        selector.addState(new int[]{android.R.attr.state_checked},new ColorDrawable(color));
                    }else {
                        selector.addState(new int[]{android.R.attr.state_checked}, MyApplication.AppContext.getResources().getDrawable(resource));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // If one branch threw, the selector holds only the other state's entry, so a view
                // in the missing state matches no entry.
                return selector;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Builds one checked/unchecked selector per drawable slot, giving an array of four. A slot
         * stays null when the first Item leaves it as "init". Only that Item is tested, so for an
         * active slot the second Item's value must also resolve to an image or a color.
         */
        public StateListDrawable[] getDrawablesSelector(){
            StateListDrawable[] drawables=new StateListDrawable[]{
                    null,
                    null,
                    null,
                    null
            };
            if (items==null){
                return drawables;
            }
            if (items.length!=2){
                return drawables;
            }

            int len=drawables.length;
            // Nothing here catches exceptions, so a value that is neither resolved by getImageSrc
            // nor a valid color makes Color.parseColor throw out of this method.
            for (int i=0;i<len;i++){
                if (!TextUtils.equals("init",items[0].drawable[i])){
                    StateListDrawable stateListDrawable=new StateListDrawable();
                    int resource1=AttriBute.getImageSrc(items[0].drawable[i]);
                    if (resource1==-1){
                        // The value is parsed as a color string such as "#RRGGBB".
                        int color1=Color.parseColor(items[0].drawable[i]);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked},new ColorDrawable(color1));
                    }else {
                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, MyApplication.AppContext.getResources().getDrawable(resource1));
                    }
                    int resource2=AttriBute.getImageSrc(items[1].drawable[i]);
                    if (resource2==-1){
                        int color1=Color.parseColor(items[1].drawable[i]);
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked},new ColorDrawable(color1));
                    }else {
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, MyApplication.AppContext.getResources().getDrawable(resource2));
                    }
                    drawables[i]=stateListDrawable;
                }
            }
            return drawables;
        }
    }

    public static class Item{
        //0 color,1 iamge
        public String[] background = {"init","init"};
        public String[] drawable = {"init","init","init","init"};
        public String drawableAni = "false";
        public String textColor = "init";
        public String textSize = "init";
    }
}

/*
 * Static, process-wide registries used while CMS layouts are parsed and bound. One map links
 * layout names to view ids, and another links names to views kept for later logic. Helpers map id
 * suffixes to control types, check control names, climb the view tree to an ancestor with a
 * registered id, and generate view ids. clear() empties only the view map, so layout ids stay
 * registered across clears.
 */
package main.opalyer.cmscontrol.data;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Random;

public class CMSControlConstant {

    private static HashMap<String, Integer> layoutId;
    private static HashMap<String, View> viewList;// 需要保留的控件list  一些与逻辑挂钩的View  注意清理
    // layout源文件中  ll rl iv tv lv rbg rb会从这里取对应的Constant
    public static final int LL_TYPE = 0;
    public static final int RL_TYPE = 1;
    public static final int IV_TYPE = 2;
    public static final int TV_TYPE = 3;
    public static final int RV_TYPE = 4;
    public static final int RBG_TYPE = 5;
    public static final int RB_TYPE = 6;

    public static final int ITEM_ID = 100000;


    public static final String[] CMS_CONTROL = {"LinearLayout","RelativeLayout","ImageView","TextView","ListView",
            "RadioButtonGroup","RadioButton","Button","ImageViewButton","ListViewChangeGroup","CustRadioButton","CarouselIndicator"
    };

    /**
     * Exact, case-sensitive match against CMS_CONTROL; a null argument matches nothing.
     */
    public static boolean hasCmsControls(String controls){
        boolean is = false;
        for (String cm:CMS_CONTROL){
            if(TextUtils.equals(controls,cm))is = true;
        }
        return is;
    }

    /**
     * Decides by id suffix; for example "title_tv" gives TV_TYPE (3), and "_lv" maps to RV_TYPE.
     * Empty or unknown suffixes give -1.
     */
    public static int getControlType(String idStr) {
        if (TextUtils.isEmpty(idStr)) return -1;
        if (idStr.endsWith("_ll")) {
            return LL_TYPE;
        }
        if (idStr.endsWith("_rl")) {
            return RL_TYPE;
        }
        if (idStr.endsWith("_iv")) {
            return IV_TYPE;
        }
        if (idStr.endsWith("_tv")) {
            return TV_TYPE;
        }
        if (idStr.endsWith("_lv")) {
            return RV_TYPE;
        }
        if (idStr.endsWith("_rbg")) {
            return RBG_TYPE;
        }
        if (idStr.endsWith("_rb")) {
            return RB_TYPE;
        }
        return -1;

    }

    /**
     * 添加控件到控件表里面
     */
    public static void addViewToViewList(String viewName, View view) {
        if (viewList == null) viewList = new HashMap<>();
        // A later view under the same name replaces the earlier one.
        if (viewList.containsKey(viewName)) viewList.remove(viewName);
        viewList.put(viewName, view);
    }

    public static View getViewFromViewList(String viewName) {
        if (viewList == null) return null;
        if (viewList.get(viewName) == null) return null;
        return viewList.get(viewName);
    }

    /**
     * 清理资源
     */
    public static void clear() {
        if(viewList != null)viewList.clear();
    }

    /**
     * 为了在循环解析layout的时候存储id  xxx.xxx.xxx,R.id.xxx_xxx
     */
    public static boolean addlayoutId(String strLayoutId, int layout) {
        if (layoutId == null) layoutId = new HashMap<>();
        // The first id registered for a name is kept; a duplicate name returns false and leaves
        // the map unchanged.
        if (!layoutId.containsKey(strLayoutId)) {
            layoutId.put(strLayoutId, layout);
            return true;
        }
        return false;
    }

    public static int getLayoutId(String layoutName) {
        // -1 means the name is unknown. View.NO_ID is also -1, so for an unknown name the parent
        // walks stop at the first view that has no id.
        if (layoutId == null) return -1;
        if (layoutId.get(layoutName) == null) return -1;
        return layoutId.get(layoutName);
    }

    public static View getPView(View v, String layoutName) {
        int cLayoutId = getLayoutId(layoutName);
        int i = 0;
        // Climbs at most 21 parents, and stops at the root. If no match is found, it returns the
        // last view reached.
        while (v.getId() != cLayoutId) {
            if (i > 20 || !(v.getParent() instanceof View)) break;
            i++;
            v = (View) v.getParent();
        }
        return v;
    }

    public static View getPViewRe(View child, String pViewIdStr) {
        if (child == null) return null;
        int cLayoutId = getLayoutId(pViewIdStr);
        if (child.getId() == cLayoutId) return child;
        // Walks up recursively with no depth limit and returns null once it passes the root
        // without a match, whereas getPView returns the last view reached.
        return getPViewRe(child.getParent() instanceof View ? (View) child.getParent() : null, pViewIdStr);
    }

    public static int generateViewId() {

        // View.generateViewId needs API 17; below that, a random int in [0, Integer.MAX_VALUE) is
        // used.
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        } else {
            return new Random().nextInt(Integer.MAX_VALUE);
        }
    }
}

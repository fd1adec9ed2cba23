/*
 * Turns a CMS attribute map into a dot indicator for a carousel and connects it to a ViewPager
 * elsewhere in the same built layout. getAttribute fills the fields, substituting default drawable
 * names when the map gives none. viewBuild creates the ViewPagerIndicator and sets its
 * orientation, gravity and clipping. setListenerAfterAddOnView reads bindListview and the other
 * fields set by getAttribute, so getAttribute must run first. It finds the ancestor and pager
 * named in bindListview, creates the dots, and registers the indicator as the pager's page-change
 * listener.
 */
package main.opalyer.cmscontrol.control;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import main.opalyer.Root.OrgUtils;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.cmscontrol.control.carousel.ViewPagerIndicator;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.rbrs.utils.NumUtils;

public class OgViewPagerIndicator extends OgBaseView {
    @CmsAttributeAlias("orientation")
    public String orientation;
    @CmsAttributeAlias("item_count")
    public int itemCount;
    @CmsAttributeAlias("point_select")
    public String pointSelect;
    @CmsAttributeAlias("point_normal")
    public String pointNormal;
    @CmsAttributeAlias("margin")
    public String margin;
    @CmsAttributeAlias("marginWeight")
    public String marginWeight;
    @CmsAttributeAlias("bind_listview")
    public String bindListview;
    @CmsAttributeAlias("diameter")
    public int diameter;// 点的大小

    @Override
    public OgViewPagerIndicator getAttribute(HashMap<String, String> map, String filename) {
        this.fileName = filename;
        super.getAttribute(map, filename);
        orientation = getHashValue(map, "orientation");
        pointSelect = getHashValue(map, "point_select");
        pointNormal = getHashValue(map, "point_normal");
        // TextUtils.isEmpty covers both null and "", so a missing or blank key falls back to the
        // named default drawables, which are resolved through AttriBute.getDrawableResId when the
        // dots are built.
        if (TextUtils.isEmpty(pointSelect)) {
            pointSelect = "cms_indicator_select";
        }
        if (TextUtils.isEmpty(pointNormal)) {
            pointNormal = "cms_indicator_normal";
        }
        // A count of zero or less lets ViewPagerIndicator.setViewPager take the count from the
        // adapter's getRealDataCount instead.
        itemCount = NumUtils.getIntValue(getHashValue(map, "item_count"));
        margin = getHashValue(map, "margin");
        marginWeight = getHashValue(map, "marginWeight");
        bindListview = getHashValue(map, "bind_listview");
        // Kept in dp here; converted with OrgUtils.dpToPx only when handed to the indicator.
        diameter = NumUtils.getIntValue(getHashValue(map, "diameter"));
        return this;
    }

    @Override
    public void setListener(View view) {

    }

    @Override
    public void setListenerAfterAddOnView(View v) {
        if (v instanceof ViewPagerIndicator) {
            // bind_listview holds "ancestorName,pagerName", for example "home_ll,banner_vp". With
            // fewer than two parts, nothing is bound and the indicator has no dots.
            String[] strings = bindListview.split(",");
            if (strings.length <= 1) {
                return;
            }
            String parentsName = strings[0];
            String viewPagerName = strings[1];
            // Climbs from the indicator through its parents to the view registered under
            // parentsName. The pager is then looked up inside that ancestor, so it must be a
            // descendant of it.
            View view = CMSControlConstant.getPViewRe(v, parentsName);
            if (view == null) {
                return;
            }
            // This local margin, built from margin and marginWeight, is the one the dots use; it
            // hides the string field of the same name.
            int margin = AttriBute.getWeightDistance(this.margin, marginWeight);
            ViewPager mViewPager = (ViewPager) view.findViewById(CMSControlConstant.getLayoutId(viewPagerName));
            if (mViewPager == null) {
                return;
            }
            Drawable selectDrawable = v.getContext().getResources().getDrawable(AttriBute.getDrawableResId(pointSelect));
            Drawable normalDrawable = v.getContext().getResources().getDrawable(AttriBute.getDrawableResId(pointNormal));
            ((ViewPagerIndicator) v).setViewPager(mViewPager, itemCount, OrgUtils.dpToPx(diameter), margin, selectDrawable, normalDrawable);
            // Registered after setViewPager because onPageSelected indexes into the dot list that
            // setViewPager fills.
            mViewPager.addOnPageChangeListener(((ViewPagerIndicator) v));
        }
    }

    @Override
    public View viewBuild(View view, View v) {
        // The passed-in v is not used; a new indicator is always created from view's context and
        // then configured by the base class.
        ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(view.getContext());
        super.viewBuild(view, viewPagerIndicator);
        if (!TextUtils.isEmpty(gravity)) viewPagerIndicator.setGravity(AttriBute.getGravity(gravity));
        viewPagerIndicator.setOrientation(AttriBute.getOrientation(orientation));
        // Lets dots draw past the layout's own bounds instead of being cut off.
        viewPagerIndicator.setClipChildren(false);
        setListener(viewPagerIndicator);
        return viewPagerIndicator;
    }
}

/*
 * Maps a CMS control type name to a new control object by comparing it, ignoring letter case, with
 * the entries of CMSControlConstant.CMS_CONTROL.
 */
package main.opalyer.cmscontrol.control;

import android.text.TextUtils;

import main.opalyer.cmscontrol.data.CMSControlConstant;

public class FactoryViewProducer {
    /**
     * A null controlType throws at toLowerCase. Both sides are lowercased, so a type equal to
     * entry 8 in any letter case, for example, returns OgImageView. Entries 2 and 8 both give an
     * image control, and entries 3 and 7 both give a text control.
     */
    public static ImpOgBaseView getFactory(String controlType) {
        controlType = controlType.toLowerCase();
        if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[0].toLowerCase())) {
            return new OgLinearLayout();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[1].toLowerCase())) {
            return new OgRelativeLayout();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[2].toLowerCase())||TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[8].toLowerCase())) {
            return new OgImageView();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[3].toLowerCase())||TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[7].toLowerCase())) {
            return new OgTextView();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[4].toLowerCase())) {
            return new OgRcyclerView();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[5].toLowerCase())) {
            return new OgRadioGroup();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[6].toLowerCase())) {

            return new OgRadioButton();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[9].toLowerCase())) {

            return new OgListViewChangeGroup();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[10].toLowerCase())) {

            return new OgCustRadioButton();
        } else if (TextUtils.equals(controlType, CMSControlConstant.CMS_CONTROL[11].toLowerCase())) {

            return new OgViewPagerIndicator();
        }
        // Any type that matches no entry falls back to a linear layout instead of failing.
        return new OgLinearLayout();
    }
}

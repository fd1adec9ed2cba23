/*
 * Creates a plain LinearLayout for the "og_linear_layout" CMS tag, taking its orientation and
 * optional gravity from the attributes.
 */
package main.opalyer.cmscontrol.control;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;

@CmsAttributeAlias("og_linear_layout")
public class OgLinearLayout extends OgBaseView
{

    /**
     * The horizontal default holds only until getAttribute runs, which assigns the value read from
     * the map.
     */
    @CmsAttributeAlias("orientation")
    public String orientation = AttriBute.HORIZONTAL_STR;


    @Override
    public OgLinearLayout getAttribute(HashMap<String, String> hashMap, String fileName)
    {
        this.fileName = fileName;
        super.getAttribute(hashMap, fileName);
        orientation = getHashValue(hashMap, "orientation");
        return this;
    }

    @Override
    public void setListener(View view)
    {

    }

    @Override
    public View viewBuild(View parent, View rawView)
    {

        LinearLayout linearLayout = new LinearLayout(parent.getContext());
        // The base class applies the shared attributes first, and gravity and orientation are set
        // afterwards.
        super.viewBuild(parent, linearLayout);
        if (!TextUtils.isEmpty(gravity))
        {
            linearLayout.setGravity(AttriBute.getGravity(gravity));
        }

        linearLayout.setOrientation(AttriBute.getOrientation(orientation));


        // Children may draw outside their own bounds.
        linearLayout.setClipChildren(false);
        return linearLayout;
    }
}

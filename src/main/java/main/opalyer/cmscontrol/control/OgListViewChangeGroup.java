/*
 * Extends the linear layout with a horizontally scrolling row. viewBuild takes the base
 * LinearLayout, adds a HorizontalScrollView with its scroll bar hidden, and puts a vertically
 * centred inner LinearLayout inside it. getAttribute reads child_items as an integer and then lets
 * the parent read the rest.
 */
package main.opalyer.cmscontrol.control;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;

import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.rbrs.utils.NumUtils;

public class OgListViewChangeGroup extends OgLinearLayout
{
    @CmsAttributeAlias("child_items")
    public int childItems;


    @Override
    public OgListViewChangeGroup getAttribute(HashMap<String, String> hashMap, String fileName)
    {

        childItems = NumUtils.getIntValue(getHashValue(hashMap, "child_items"));

        super.getAttribute(hashMap, fileName);

        return this;
    }

    @Override
    public void setListener(View view)
    {
        super.setListener(view);
    }

    @Override
    public View viewBuild(View parent, View rawView)
    {
        // The cast relies on the parent's viewBuild returning a LinearLayout.
        LinearLayout root = (LinearLayout) super.viewBuild(parent, rawView);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(parent.getContext());
        horizontalScrollView.setHorizontalScrollBarEnabled(false);


        // The scroll view wraps its width so it can be narrower than the row, and it fills the
        // row's height.
        root.addView(horizontalScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout container = new LinearLayout(parent.getContext());

        container.setGravity(Gravity.CENTER_VERTICAL);


        // A HorizontalScrollView takes only one direct child, so this container is the single
        // holder for the scrolling items.
        horizontalScrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        return root;
    }
}

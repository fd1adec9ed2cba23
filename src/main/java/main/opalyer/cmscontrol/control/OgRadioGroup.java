/*
 * Builds a RadioGroup container from CMS attributes. getAttribute stores the file name, lets the
 * base class read the shared attributes and then reads orientation; viewBuild creates the group,
 * applies the base settings and sets its direction.
 */
package main.opalyer.cmscontrol.control;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.HashMap;

import main.opalyer.cmscontrol.CmsAttributeAlias;

@CmsAttributeAlias(value= "og_radio_group")
public class OgRadioGroup extends OgBaseView {
    @CmsAttributeAlias(value = "orientation")
    public String orientation;


    @Override
    public OgRadioGroup getAttribute(HashMap<String, String> hashMap, String fileName) {
        this.fileName=fileName;
        super.getAttribute(hashMap,fileName);
        orientation=getHashValue(hashMap,"orientation");
        return this;
    }

    @Override
    public void setListener(View view) {

    }



    @Override
    public View viewBuild(View view, View childView) {
        RadioGroup radioGroup=new RadioGroup(view.getContext());
        super.viewBuild(view,radioGroup);
        // Only the exact value "vertical" stacks vertically; a missing or any other value is
        // horizontal.
        if (TextUtils.equals(orientation,"vertical")){
            radioGroup.setOrientation(LinearLayout.VERTICAL);
        }else {
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        }
        return radioGroup;
    }
}

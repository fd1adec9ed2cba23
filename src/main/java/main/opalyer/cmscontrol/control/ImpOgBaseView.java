/*
 * Contract for CMS controls: parse attributes, attach tab ids, build and configure an Android
 * View, hook listeners and release resources. The setters return the control so calls can be
 * chained.
 */
package main.opalyer.cmscontrol.control;

import android.view.View;

import java.util.HashMap;

public interface ImpOgBaseView {
    OgBaseView getAttribute(HashMap<String, String> map,String fileName);

    OgBaseView setTid(String tid);

    OgBaseView setTidName(String tName);

    View viewBuild(View item, View viewRoot);
    void  onDestory();
    void setListenerAfterAddOnView(View o);
    void setListener(View o);
}

/*
 * One XML element flattened for view building: tag name, attributes as the parser filled them, id,
 * its own and parent's list positions, and the view and builder buildView attaches; negative
 * parentIndex marks a root.
 */
package main.opalyer.cmscontrol.data;

import android.view.View;

import java.util.HashMap;

import main.opalyer.cmscontrol.control.ImpOgBaseView;

public class ControlNode {
    public HashMap<String, String> property;
    public int parentIndex;
    public int selfIndex;
    public String NodeName;
    public String id;

    public View view;
    public ImpOgBaseView viewCons;

    public ControlNode() {
        this.property = new HashMap();
        this.parentIndex = -1;
        this.selfIndex = -1;
        this.NodeName = new String(new StringBuffer(""));
    }

    public boolean isRootNode() {
        return this.parentIndex < 0;
    }
}

/*
 * Holds public references to a ranking header's views: two linear layouts, two text views, a
 * relative layout and two check boxes, which the caller assigns and reads.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.headview;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ComprehensiveHeadView {

    public LinearLayout rankCcreenLl;
    public TextView flowerScreenTv;
    public TextView popularScreenTv;
    public RelativeLayout rnakScreenConditionRl;
    public LinearLayout rankCbLl;
    public CheckBox noPlayerCb;
    public CheckBox finishCb;

    private void findview() {
    }
}

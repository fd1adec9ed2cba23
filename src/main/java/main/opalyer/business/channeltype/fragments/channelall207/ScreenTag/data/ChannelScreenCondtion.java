/*
 * Holds the selection state of a filter panel whose rows are tag groups, each row named by the key
 * of its first item. The constructor and the reset methods set one flag per item, getParam turns
 * the current flags into request parameters keyed by row, and setSelect copies a saved state back
 * in place. Row and item positions in selects match those in list, so every method indexes both
 * arrays with the same pair of indices.
 */
package main.opalyer.business.channeltype.fragments.channelall207.ScreenTag.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.business.channeltype.fragments.channelall207.data.ComTagData;

public class ChannelScreenCondtion extends DataBase {

    /**
     * Each inner list is one filter row; its first item's key identifies the row for getKeyPos and
     * getParam.
     */
    public List<List<ComTagData>> list;
    /**
     * One flag per item, with the same shape as list; rebuilt from scratch by the constructor and
     * by both reset methods.
     */
    public boolean[][] selects;
    public boolean[] quarter;

    public ChannelScreenCondtion(List<List<ComTagData>> list) {
        this.list = list;

        selects = new boolean[list.size()][];

        for (int i = 0; i < selects.length; i++) {

            selects[i] = new boolean[list.get(i).size()];

            // In every row except the works_pub_quarter one, the first item starts selected; the
            // quarter row starts with nothing chosen.
            if (selects[i].length >= 1) {
                if (!list.get(i).get(0).key.equals("works_pub_quarter")) {
                    selects[i][0] = true;
                }
            }
        }

        // Four flags, all false; a new array replaces the old one on every reset instead of
        // clearing it.
        quarter = new boolean[4];
    }


    // Like reset(), but preselects the fourth works_status item and the second works_level item
    public void editorDEfault() {
        for (int i = 0; i < selects.length; i++) {

            selects[i] = new boolean[list.get(i).size()];

            if (selects[i].length >= 1) {

                if (!list.get(i).get(0).key.equals("works_pub_quarter")) {
                    selects[i][0] = true;
                }
            }

            if (list.get(i).get(0).key.equals("works_status")) {
                selects[i][0] = false;
                selects[i][3] = true;
            }

            if (list.get(i).get(0).key.equals("works_level")) {
                selects[i][0] = false;
                selects[i][1] = true;
            }
        }

        quarter = new boolean[4];
    }

    /**
     * Returns the index of the first row whose first item has the given key, skipping empty rows;
     * -1 when list is null or no row matches.
     */
    public int getKeyPos(String key) {
        int pos = -1;

        if (list == null) {
            return pos;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).size() < 1) {
                continue;
            }
            if (list.get(i).get(0).key.equals(key)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public HashMap<String, String> getParam() {

        HashMap<String, String> map = new HashMap<>();

        // Each row except empty ones and the quarter row becomes one entry: the ids of its
        // selected items joined by commas. For example, ids 1, 2, 3 with flags true, false, true
        // give "1,3", and a row with nothing selected maps to an empty string.
        for (int i = 0; i < selects.length; i++) {

            if (list.get(i).size() <= 0) {
                continue;
            }

            if (TextUtils.equals(list.get(i).get(0).key, "works_pub_quarter")) {
                continue;
            }
            String ids = "";

            for (int j = 0; j < selects[i].length; j++) {


                // The empty check decides whether a separator is needed, so the first selected id
                // gets no leading comma.
                if (!TextUtils.isEmpty(ids)) {
                    if (selects[i][j]) {
                        ids = ids + "," + list.get(i).get(j).id;
                    }
                } else {
                    if (selects[i][j]) {
                        ids = ids + list.get(i).get(j).id;
                    }
                }
            }
            map.put(list.get(i).get(0).key, ids);
        }
        // Selected quarters are appended to the publish time value
        int pos = getKeyPos("works_pub_quarter");
        String yearStr = map.get("works_pub_time");
        String newYearStr = yearStr;
        // Each selected quarter id is added in turn; while the value holds no comma the id is
        // concatenated directly, otherwise a comma, the original year value and the id are
        // appended.
        for (int i = 0; i < selects[pos].length; i++) {

            if (selects[pos][i]) {
                if (newYearStr.contains(",")) {
                    newYearStr = newYearStr + "," + yearStr + list.get(pos).get(i).id;
                } else {
                    newYearStr = newYearStr + list.get(pos).get(i).id;
                }
            }

        }
        map.put("works_pub_time", newYearStr);
        return map;
    }


    /**
     * Counts selected items, ignoring the first item of each row and the whole last row; any
     * exception during counting yields 0.
     */
    public int getSelectCount() {
        try {
            int count = 0;
            int rowCount = selects.length;

            for (int i = 0; i < rowCount - 1; i++) {
                int itemCount = selects[i].length;
                for (int j = 0; j < itemCount; j++) {
                    if(j==0){
                        continue;
                    }
                    if (selects[i][j]) {
                        count++;
                    }
                }
            }

            return count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Restores the constructor's default selection and clears the quarters.
     */
    public void reset() {
        for (int i = 0; i < selects.length; i++) {

            selects[i] = new boolean[list.get(i).size()];

            if (selects[i].length >= 1) {
                if (!list.get(i).get(0).key.equals("works_pub_quarter")) {
                    selects[i][0] = true;
                }
            }
        }

        quarter = new boolean[4];
    }

    /**
     * Copies values into the existing arrays rather than keeping the caller's. Nothing happens if
     * any of the four arrays is null, the row count must match, and a row whose length differs
     * keeps its current flags.
     */
    public void setSelect(boolean[][] selects, boolean[] quarter) {
        if (selects == null) {
            return;
        }
        if (quarter == null) {
            return;
        }
        if (this.selects == null) {
            return;
        }
        if (this.quarter == null) {
            return;
        }

        if (selects.length == this.selects.length) {
            for (int i = 0; i < selects.length; i++) {

                if (this.selects[i].length == selects[i].length) {
                    for (int j = 0; j < selects[i].length; j++) {
                        this.selects[i][j] = selects[i][j];
                    }
                }
            }

        }

        if (quarter.length == this.quarter.length) {
            for (int i = 0; i < quarter.length; i++) {
                this.quarter[i] = quarter[i];
            }
        }
    }
}

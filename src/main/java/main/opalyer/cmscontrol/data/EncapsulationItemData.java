/*
 * Pairs a list of string-keyed maps with two counters, count and allCount, which are also readable
 * as public fields.
 */
package main.opalyer.cmscontrol.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EncapsulationItemData {

    public int count;
    public List<HashMap<String, String>> hashMaps;
    public int allCount;


    /**
     * Only this constructor creates a fresh empty list; allCount is 0 under either constructor
     * until setAllCount runs.
     */
    public EncapsulationItemData() {
        hashMaps = new ArrayList<>();
    }

    public EncapsulationItemData(int count, List<HashMap<String, String>> hashMaps) {
        this.count = count;
        // Stores the caller's list reference, so later changes to that list show up here.
        this.hashMaps = hashMaps;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getCount() {
        return count;
    }

    public List<HashMap<String, String>> getHashMaps() {
        return hashMaps;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHashMaps(List<HashMap<String, String>> hashMaps) {
        this.hashMaps = hashMaps;
    }
}

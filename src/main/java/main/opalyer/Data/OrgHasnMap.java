package main.opalyer.Data;

import java.util.HashMap;

/**
 * Chainable builder of request parameters: each put returns this, getHashMap gives the map.
 */
public class OrgHasnMap {

    private HashMap<String, String> hashMap = new HashMap<>();

    public OrgHasnMap put(String key, String value) {
        hashMap.put(key, value);
        return this;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }
}

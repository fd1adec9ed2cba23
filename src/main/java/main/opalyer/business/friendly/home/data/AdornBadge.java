/*
 * Gson model whose adorn_list key fills a list of AdornBadgeEntrty; the list starts empty, so an
 * absent key leaves no entries rather than null.
 */
package main.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class AdornBadge extends DataBase {
    @SerializedName("adorn_list")
    public List<AdornBadgeEntrty>mAdornBadgeBeanList = new ArrayList<>();

    @Override
    public void check() {
        super.check();
    }


}

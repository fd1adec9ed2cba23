/*
 * Holds one channel's cId and CName; MultiTextViewsAdapter shows only CName in its text items.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.data;

import main.opalyer.Data.DataBase;

public class RankChannelLittleData extends DataBase {

    public RankChannelLittleData(String cId, String CName) {
        this.cId = cId;
        this.CName = CName;
    }

    public String cId;
    public String CName;
}

/*
 * Holds one channel entry for RankChannelAdapter: its image address, the cId passed to the click
 * callback, and the displayed CName.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.data;

import main.opalyer.Data.DataBase;

public class RankChannelData  extends DataBase {
    public String imageUrl;
    public String cId;
    public String CName;

    public RankChannelData(String imageUrl, String cId, String CName) {
        this.imageUrl = imageUrl;
        this.cId = cId;
        this.CName = CName;
    }
}

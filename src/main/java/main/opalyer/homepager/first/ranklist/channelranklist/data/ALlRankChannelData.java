/*
 * Groups two channel lists, both starting empty: image-and-name entries and the smaller
 * id-and-name entries.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.data;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class ALlRankChannelData extends DataBase{
    public List<RankChannelData> rankChannelDatas = new ArrayList<>();

    public List<RankChannelLittleData> rankChannelLittleDatas = new ArrayList<>();
}

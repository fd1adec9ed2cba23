/*
 * Bundles a gift configuration with three rank-entry lists; the lists start empty rather than
 * null, while giftConfig starts null.
 */
package main.opalyer.business.forlove.data;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.gamedetail.detail.data.GiftConfig;

public class ForLoveMainData {
    public GiftConfig giftConfig;
    public List<ForLoveRankData.DataBean> weekList = new ArrayList<>();
    public List<ForLoveRankData.DataBean> totalList = new ArrayList<>();
    public List<ForLoveRankData.DataBean> rankList = new ArrayList<>();


}

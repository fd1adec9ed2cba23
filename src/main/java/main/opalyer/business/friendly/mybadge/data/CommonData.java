package main.opalyer.business.friendly.mybadge.data;

import main.opalyer.Data.DataBase;

/**
 * One row of the badge list: a header row (type 0, 3-7) carries a count, a badge row (type 2)
 * carries the badge.
 */
public class CommonData extends DataBase {
    public int type;
    public int count;
    public TotalBadgeBean badgeBean;

    public CommonData(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public CommonData(int type, TotalBadgeBean badgeBean) {
        this.type = type;
        this.badgeBean = badgeBean;
    }
}

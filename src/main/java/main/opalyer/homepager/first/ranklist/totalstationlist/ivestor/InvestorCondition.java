package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor;

import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestRoleData;

/**
 * One row of the investor rank: the investor with the games invested in, plus the paging state of
 * the row's own game list (isLoading while more games are asked for, isBottom once none are left).
 */
public class InvestorCondition {
    public InvestRoleData investRoleData;
    public boolean isLoading = false;
    public boolean isBottom = false;

    public InvestorCondition(InvestRoleData investRoleData) {
        this.investRoleData = investRoleData;
        this.isBottom = investRoleData != null && investRoleData.isEnd;
    }
}

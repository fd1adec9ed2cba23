/*
 * Sizes the bottom bar of the details page to the screen width. getOneWdth turns the width left
 * over after the fixed-size items into a gap. setLayout gives four text items an 80dp width with
 * that gap as their right margin, and gives six containers two thirds of the gap as side padding.
 */
package main.opalyer.business.detailspager;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

public class BottomBarWidth {

    private static int getOneWdth(boolean isHavePrivate) {
        int dif;
        if (!isHavePrivate) {
            dif = (int) ((ScreenUtils.getScreenWidth(MyApplication.AppContext) - OrgUtils.dpToPx(80, MyApplication.AppContext) * 3 - OrgUtils.dpToPx(45, MyApplication.AppContext) - OrgUtils.dpToPx(16, MyApplication.AppContext)) * 0.2f);
            // Example where 1dp is 1px on a 360px screen: 360 - 240 - 45 - 16 = 59, and 59 times
            // 0.2 gives 11. A screen narrow enough to yield zero or less falls back to 3dp.
            dif = dif <= 0 ? OrgUtils.dpToPx(3, MyApplication.AppContext) : dif;
        } else {
            // Here two 80dp items and one 105dp item are fixed, so the same screen gives 79 times
            // 0.15, which truncates to 11.
            dif = (int) ((ScreenUtils.getScreenWidth(MyApplication.AppContext) - OrgUtils.dpToPx(80, MyApplication.AppContext) * 2 - OrgUtils.dpToPx(105, MyApplication.AppContext) - OrgUtils.dpToPx(16, MyApplication.AppContext)) * 0.15f);
            dif = dif <= 0 ? OrgUtils.dpToPx(3, MyApplication.AppContext) : dif;
        }
        return dif;
    }

    public static void setLayout(TextView tvReport, TextView tvBottonloan, RelativeLayout share, TextView tvBottonOnLine,
                                 RelativeLayout outLay, LinearLayout share2, LinearLayout inLay, LinearLayout
                                         report, LinearLayout outReport, LinearLayout loan, boolean isVisitor) {

        int marg = getOneWdth(isVisitor);

        // One LayoutParams instance is shared by all four views, so changing it later changes all
        // of them.
        LinearLayout.LayoutParams textPar = new LinearLayout.LayoutParams
                (OrgUtils.dpToPx(80, MyApplication.AppContext), ViewGroup.LayoutParams.MATCH_PARENT);

        textPar.setMargins(0, 0, marg, 0);

        tvReport.setLayoutParams(textPar);

        tvBottonloan.setLayoutParams(textPar);

        share.setLayoutParams(textPar);

        tvBottonOnLine.setLayoutParams(textPar);

        int pad = (int) (marg * 0.6666f);

        outLay.setPadding(pad, 0, pad, 0);

        share2.setPadding(pad, 0, pad, 0);

        inLay.setPadding(pad, 0, pad, 0);

        report.setPadding(pad, 0, pad, 0);

        outReport.setPadding(pad, 0, pad, 0);

        loan.setPadding(pad, 0, pad, 0);
    }
}

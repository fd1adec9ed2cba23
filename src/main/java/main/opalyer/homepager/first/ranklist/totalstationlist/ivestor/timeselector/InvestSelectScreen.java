/*
 * Shows a drop-down popup that lists years, each with a grid of date options, and reports which
 * year and date the user picked. The constructor sizes the sliding panel from the year count and
 * the largest per-year date count, builds the popup and wires the year adapter to it. show()
 * slides the panel in from above and pushes the current selection into the adapter when that
 * animation starts. hide() plays the slide-out and dismisses 300 ms later. The dismiss listener
 * then uses isCancel to choose the outcome: it is false only after a grid cell was tapped, so
 * onSelect() builds a label from the adapter's indexes, and every other dismissal reports
 * onCancel.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyPopWin;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.AnimationUtil;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.YearTime;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter.InvestDataSelectorAdapter;
import main.opalyer.rbrs.utils.ScreenUtils;

public class InvestSelectScreen {

    private MyPopWin popupWindow;
    private RecyclerView recyclerViewInvestTimeScreen;
    private View mainview;
    private RelativeLayout screenListRl;
    /**
     * True means the next dismissal counts as a cancel; only the adapter's select callback sets it
     * false before calling hide().
     */
    private boolean isCancel = true;
    private InvestDataSelectorAdapter investDataSelectorAdapter;
    /**
     * The negative panel height, so the in and out animations move the panel exactly one full
     * panel height above its resting place.
     */
    int fromYDelta;
    /**
     * Together with dateSelect, this holds the indexes passed to show() or last reported through
     * Select.
     */
    int yearSelect;
    int dateSelect;

    public InvestSelectScreen(Context context, List<YearTime> yearList) {
        // The height is computed first so the panel size and the slide distance stay equal.
        int height = getHeight(context, yearList);
        fromYDelta = -height;

        mainview = LayoutInflater.from(context).inflate(R.layout.invest_rank_time_selector, null, false);
        // 点击空白处取消
        mainview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                hide();
            }
        });
        screenListRl = (RelativeLayout) mainview.findViewById(R.id.screen_list_rl);
        // The panel spans the screen width at the computed height and stays GONE until show()
        // makes it visible.
        screenListRl.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), height));
        screenListRl.setVisibility(View.GONE);
        //PopupWindow宽高
        popupWindow = new MyPopWin(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mainview);//指定popupWindow内容
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(-10);// 设置动画
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //popWindow消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both views are hidden here so the next show() starts from a hidden panel.
                mainview.setVisibility(View.GONE);
                screenListRl.setVisibility(View.GONE);
                if (!isCancel) {
                    onSelect();
                } else {
                    if (onSelect != null) {
                        onSelect.onCancel();
                    }
                }
            }
        });

        // The list is stored before the adapter is built, so the adapter and onSelect() index the
        // same list.
        this.yearList = yearList;
        recyclerViewInvestTimeScreen = (RecyclerView) mainview.findViewById(R.id.recyclerView_invest_time_screen);
        recyclerViewInvestTimeScreen.setLayoutManager(new MyLinearLayoutManager(context));
        MyItemDecoration myItemDecoration = new MyItemDecoration(RecyclerView.VERTICAL);
        myItemDecoration.setColor(OrgUtils.getColor(R.color.color_line_grey1_EBEBEB));
        myItemDecoration.setSize(OrgUtils.dpToPx(0.5f, context));
        recyclerViewInvestTimeScreen.addItemDecoration(myItemDecoration);
        investDataSelectorAdapter = new InvestDataSelectorAdapter(this.yearList, context);
        recyclerViewInvestTimeScreen.setAdapter(investDataSelectorAdapter);
        investDataSelectorAdapter.setOnSelect(new InvestDataSelectorAdapter.OnSelect() {
            @Override
            public void select(int p) {
                // isCancel is cleared before hide() so that the dismiss listener calls onSelect()
                // instead of onCancel.
                isCancel = false;
                hide();
            }
        });
    }

    /**
     * maxSeasons starts at 1, so empty date lists count as one. For example, 1 year with 2 dates
     * gives 100dp, 2 years with 3 dates gives 160dp, and 3 years with 7 dates, 4 or more years, or
     * no years at all give half the screen height.
     */
    private int getHeight(Context context, List<YearTime> yearTimes) {
        int yearCount = yearTimes.size();
        int maxSeasons = 1;

        for (int i = 0; i < yearCount; i++) {
            maxSeasons = yearTimes.get(i).dateTimes.size() > maxSeasons ? yearTimes.get(i).dateTimes.size() : maxSeasons;
        }
        if ((yearCount == 1 && maxSeasons <= 2)) {
            return OrgUtils.dpToPx(100, context);
        } else if ((yearCount == 1 && maxSeasons > 2) || (yearCount == 2 && maxSeasons <= 2)) {
            return OrgUtils.dpToPx(130, context);
        } else if ((yearCount == 2 && maxSeasons <= 6) || (yearCount == 3 && maxSeasons <= 6)) {
            return OrgUtils.dpToPx(160, context);
        } else {
            return (int) (ScreenUtils.getScreenHeight(context) * 0.5f);
        }
    }

    private List<YearTime> yearList;


    /**
     * With a null list only Dismiss is called. Otherwise the label joins showYear and showDate,
     * each added only when its index is in range: yearS 1 with dateS 5 in a year of 3 dates yields
     * the year text alone. Nothing is reported if the adapter or the listener is missing.
     */
    private void onSelect() {
        if (yearList == null) {
            if (onSelect != null) {
                onSelect.Dismiss();
            }
            return;
        }

        String des = "";
        if (investDataSelectorAdapter != null) {
            int yearS = investDataSelectorAdapter.getYearSelect();
            if (yearS >= 0 && yearS < yearList.size()) {
                des = des + yearList.get(yearS).showYear;
            }
            int dateS = investDataSelectorAdapter.getDateSelect();
            if (yearS >= 0 && yearS < yearList.size() && dateS >= 0 && dateS < yearList.get(yearS).dateTimes.size()) {
                des = des + yearList.get(yearS).dateTimes.get(dateS).showDate;
            }
            if (onSelect != null) {
                this.yearSelect = yearS;
                this.dateSelect = dateS;
                onSelect.Select(des, yearS, dateS);
            }
        }
    }

    private OnSelect onSelect;

    /**
     * Does nothing unless the popup is showing; the dismiss delayed by 300 ms then runs the
     * dismiss listener, which reports the outcome.
     */
    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            screenListRl.startAnimation(AnimationUtil.createOutAnimation(popupWindow.getContentView().getContext(), fromYDelta));

            screenListRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            }, 300);
        }
    }


    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * Calls made while the popup is already showing are ignored. When popupWindow is null, the
     * else branch only resets isCancel, because hide() returns early without a popup.
     */
    public void show(View view, final int yearSelect, final int dateSelect) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                this.yearSelect = yearSelect;
                this.dateSelect = dateSelect;
                mainview.setVisibility(View.VISIBLE);
                popupWindow.showAsDropDown(view);
                // Reset on every show, so a dismissal without a tap is reported as a cancel.
                isCancel = true;
                Animation animation = AnimationUtil.createInAnimation(popupWindow.getContentView().getContext(), fromYDelta);
                screenListRl.setAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (investDataSelectorAdapter != null) {
                            // setSelect only stores the indexes, so notifyDataSetChanged is needed
                            // to rebind every row and make its grid highlight the new pair.
                            investDataSelectorAdapter.setSelect(yearSelect, dateSelect);
                            investDataSelectorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                screenListRl.setVisibility(View.VISIBLE);
            }
        } else {
            isCancel = true;
            hide();
        }
    }

    /**
     * Dismiss is called when there is no year list, Select after a pick with the joined label and
     * both indexes, and onCancel on any other dismissal.
     */
    public interface OnSelect {
        void Dismiss();

        void Select(String s, int y, int d);

        void onCancel();
    }
}

package main.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.InvestSelectScreen;

/**
 * Drop-down popup for choosing a week of the peak rank: years, each with a grid of its weeks. It
 * is the investor quarter popup shown over week labels, and reports the same way through OnSelect.
 */
public class TimeScreen {
    private InvestSelectScreen screen;
    private OnSelect onSelect;

    /**
     * isWeek tells that the dates are weeks (true) rather than quarters; the labels come already
     * made in yearList.
     */
    public TimeScreen(Context context, List<YearTime> yearList, boolean isWeek) {
        screen = new InvestSelectScreen(context, yearList);
        screen.setOnSelect(new InvestSelectScreen.OnSelect() {
            @Override
            public void Dismiss() {
                if (onSelect != null) {
                    onSelect.Dismiss();
                }
            }

            @Override
            public void Select(String s, int y, int d) {
                if (onSelect != null) {
                    onSelect.Select(s, y, d);
                }
            }

            @Override
            public void onCancel() {
                if (onSelect != null) {
                    onSelect.onCancel();
                }
            }
        });
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * Opens below view with the given year and week highlighted.
     */
    public void show(RelativeLayout view, int yearSelect, int dateSelect) {
        screen.show(view, yearSelect, dateSelect);
    }

    /**
     * Select gets the chosen label and the year and week indices; onCancel any close without a
     * choice; Dismiss a choice made when there was no year list.
     */
    public interface OnSelect {
        void Dismiss();

        void Select(String timeText, int yearSelect, int dateSelect);

        void onCancel();
    }
}

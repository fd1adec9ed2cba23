/*
 * Builds and shows a dialog for choosing which badge to wear for one type: a four-column grid, an
 * empty-list message, and cancel and confirm buttons. The constructor finds the index of the worn
 * badge, creates the BadgeSelectorAdapter, then inflates the content and builds the dialog, all
 * before showDialog or cancelDialog can be used. The adapter reports taps through selectBadge into
 * pos. Confirming turns pos into a call to either badgeSelected or takeOffTheBadge on
 * OnBadgeSelected.
 */
package main.opalyer.business.mybadge.dialog.badgeselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.mybadge.data.DBadgeInfo;

public class MyBadgeSelector implements View.OnClickListener, BadgeSelectorAdapter.BadgeSelectorEvent {

    private Context context;
    private List<DBadgeInfo> mList;
    private int type;
    private DAdornBadge adornBadge;
    private OnBadgeSelected selected;

    private MaterialDialog dialog;
    private View view;

    private RecyclerView myBadgeSelectorRv;
    private TextView myBadgeSelectorNoBadgeTv;
    private TextView myBadgeSelectorCancelTv;
    private TextView myBadgeSelectorSureTv;

    private BadgeSelectorAdapter adapter;

    /**
     * Index into mList of the current choice, or -1 when nothing is chosen.
     */
    private int pos;

    public MyBadgeSelector(Context context, int type,
                           List<DBadgeInfo> mList,
                           DAdornBadge adornBadge,
                           OnBadgeSelected selected) {
        this.context = context;
        this.type = type;
        this.mList = mList;
        this.adornBadge = adornBadge;
        this.selected = selected;

        // adornBadge is read here without a null check, so it must be non-null. Type 3 uses the
        // system badge and every other type uses the game badge.
        DBadgeInfo dai = null;
        if (type == 3) {
            dai = adornBadge.system;
        } else {
            dai = adornBadge.game;
        }
        pos = -1;
        // pos becomes the first index whose bid equals the worn badge's bid, or stays -1 if none
        // matches or nothing is worn.
        if (dai != null && dai.bid != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (dai.bid.equals(mList.get(i).bid)) {
                    pos = i;
                    break;
                }
            }
        }
        adapter = new BadgeSelectorAdapter(context, mList, this, adornBadge, type);
        initContentView();
        initDialog();
    }

    private void initContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.my_badge_selector, null);
        myBadgeSelectorRv = (RecyclerView) view.findViewById(R.id.my_badge_selector_rv);
        myBadgeSelectorRv.setAdapter(adapter);
        myBadgeSelectorRv.setLayoutManager(new GridLayoutManager(context, 4));
        myBadgeSelectorNoBadgeTv = (TextView) view.findViewById(R.id.my_badge_selector_no_badge_tv);
        myBadgeSelectorCancelTv = (TextView) view.findViewById(R.id.my_badge_selector_cancel_tv);
        myBadgeSelectorCancelTv.setOnClickListener(this);
        myBadgeSelectorSureTv = (TextView) view.findViewById(R.id.my_badge_selector_sure_tv);
        myBadgeSelectorSureTv.setOnClickListener(this);

        // A null or empty list hides the grid and shows the no-badge text instead.
        if (mList == null || mList.size() == 0) {
            myBadgeSelectorNoBadgeTv.setVisibility(View.VISIBLE);
            myBadgeSelectorRv.setVisibility(View.GONE);
        } else {
            myBadgeSelectorRv.setVisibility(View.VISIBLE);
            myBadgeSelectorNoBadgeTv.setVisibility(View.GONE);
        }
    }

    private void initDialog() {
        dialog = new MaterialDialog.Builder(context).build();
        // The inflated view is added as the dialog content, full width and only as tall as it
        // needs to be.
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public void cancelDialog() {
        dialog.cancel();
    }

    @Override
    public void onClick(View view) {
        // Each button records an event through TCAgentData before acting.
        switch (view.getId()) {
            case R.id.my_badge_selector_cancel_tv:
                TCAgentData.onEvent(context, "当前佩戴徽章:取消");
                cancelDialog();
                break;
            case R.id.my_badge_selector_sure_tv:
                TCAgentData.onEvent(context, "当前佩戴徽章:确定");
                // With an empty list, confirming only closes the dialog. A valid pos hands that
                // badge to badgeSelected, even when it is the one already worn; otherwise the worn
                // badge, if any, goes by bid to takeOffTheBadge. Example: a worn bid at index 2
                // gives pos 2, tapping that cell sets pos to -1, and confirming calls
                // takeOffTheBadge(type, that bid).
                if (mList != null && mList.size() > 0) {
                    if (pos >= 0 && pos < mList.size()) {
                        if (mList.get(pos) != null) {
                            selected.badgeSelected(type, mList.get(pos));
                        }
                    } else {
                        if (type == 3) {
                            if (adornBadge.system != null) {
                                selected.takeOffTheBadge(type, adornBadge.system.bid);
                            }
                        } else {
                            if (adornBadge.game != null) {
                                selected.takeOffTheBadge(type, adornBadge.game.bid);
                            }
                        }
                    }
                }
                cancelDialog();
                break;
        }
    }

    @Override
    public void selectBadge(int postion) {
        pos = postion;
    }

    public void showDialog() {
        dialog.show();
    }

    public interface OnBadgeSelected {
        void takeOffTheBadge(int type, String bid);

        void badgeSelected(int type, DBadgeInfo badge);
    }
}

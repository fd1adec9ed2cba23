/*
 * Builds and runs a full-screen popup where the user filters the ranking list by channel,
 * classification, cycle (or status) and an advanced option, each shown in its own GridView.
 * Tapping a grid item only changes working fields (the temp indices, tid, days, rankType, senior
 * and the label strings). The confirm button copies those into the confirmed indices, closes the
 * popup and reports the choice through OnSelectedOver. showDropDownMenu restores the confirmed
 * state before each display, so unconfirmed taps are dropped. The channel and cycle lists are
 * rebuilt in place whenever the classification changes, and the adapters see the change because
 * they hold the same list objects.
 */
package main.opalyer.homepager.first.rank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.homepager.first.rank.data.DropDownMenuData;

/**
 * 排行榜下拉菜单
 */

public class MyDropDownMenu implements View.OnClickListener {

    /**
     * Used for resource lookups, inflation and analytics events, so it must stay valid while the
     * popup can be shown.
     */
    private Context mContext;
    private PopupWindow mPop;

    private LinearLayout selectorLv;
    private GridView channelGv;
    private TextView cycleTv;
    private GridView cycleGv;
    private GridView classifyGv;
    private GridView seniorGv;
    private Button resetBtn;
    private Button putBtn;

    private GridViewAdapter channelAdapter;
    private GridViewAdapter cycleAdapter;
    private GridViewAdapter classifyAdapter;
    private GridViewSeniorAdapter seniorAdapter;

    private String[] channelsName;      //频道名
    private int[] channelsId;
    private String[] classifyName;      //类别名
    private int[] classifyId;
    private String[] cycleName;         //周期名
    private int[] cycleId;
    private int[] seniorId;
    private String[] statusName;
    private int[] statusId;
    private int[] seniorIdNologin;

    /**
     * Channel id reported as the second argument of selectedOver; it starts as the first channel
     * id and is overwritten by channel taps, reset and showDropDownMenu.
     */
    private int tid;

    private GridViewAdapter.ViewHolder mVh;
    private GridViewSeniorAdapter.ViewHolder mSVh;

    /**
     * The four temp indices are the highlighted positions while the popup is open; they only
     * become permanent when the confirm button copies them into the fields below.
     */
    private int channelTempIndex = 0;
    private int cycleTempIndex = 0;
    private int classifyTempIndex = 0;
    private int seniorTempIndex = 0;

    /**
     * Confirmed positions, read by showDropDownMenu to restore the grids; they are only written by
     * the confirm button.
     */
    private int channelIndex = 0;               //定位 频道 位置
    private int cycleIndex = 0;                 //定位 周期 位置
    private int classifyIndex = 0;              //定位 分类 位置
    private int seniorIndex = 0;                //定位 高级 位置

    private String channelStr;          //频道
    private String classifyStr;         //分类
    private String cycleStr;            //周期
    private int rankType;               //排行类型
    /**
     * Classification of the last confirmed choice; showDropDownMenu rebuilds the channel and cycle
     * lists from it rather than from rankType, which may hold an unconfirmed tap.
     */
    private int rankTypeOK;             //确认后的排行类型
    private int days;                   //周期
    private int senior;                 //高级筛选
    /**
     * First seven channel entries, shared by every classification; setChannelData copies them into
     * mChannel and then appends the entries for that classification.
     */
    private List<DropDownMenuData> mChannelCom;//对应公共的一个列表
    private List<DropDownMenuData> mChannel;    //（频道）列表
    private List<DropDownMenuData> mCycle;      //（周期）列表
    private List<DropDownMenuData> mClassify;   //(类别)列表
    private List<DropDownMenuData> mSenior;     //(高级)列表
    private List<DropDownMenuData> mStatus;//状态列表
    private OnSelectedOver onSelectedOver;
    private View mView;

    interface OnSelectedOver{
        void selectedOver(int rankType, int tid, int id, String title, int senior);
    }

    /**
     * initData must run before initView because the adapters created there wrap the lists that
     * initData fills.
     */
    public MyDropDownMenu(Context mContext, OnSelectedOver onSelectedOver) {
        this.onSelectedOver = onSelectedOver;
        this.mContext = mContext;
        this.mView = LayoutInflater.from(mContext).inflate(R.layout.home_first_rank_selector, null);
        this.mPop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background drawable is set so the popup can react to outside touches; without
        // a background, older Android versions ignore setOutsideTouchable.
        this.mPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        this.mPop.setOutsideTouchable(true);
        this.mPop.setFocusable(true);
        initData();
        initView();
    }

    /**
     * Reads every label and id array from resources and sets each working value to the first
     * entry. The fixed indexes require the channel arrays to hold at least nine entries here, and
     * at least eleven once setChannelData runs. The loops read the id array at the name array's
     * index, so each pair must be at least as long as the array that drives its loop.
     */
    private void initData() {
        channelsName = mContext.getResources().getStringArray(R.array.rank_menu_channel_name);
        classifyName = mContext.getResources().getStringArray(R.array.rank_menu_classify_name);
        cycleName = mContext.getResources().getStringArray(R.array.rank_menu_cycle_name);
        statusName = mContext.getResources().getStringArray(R.array.rank_menu_status_name);
        channelsId = mContext.getResources().getIntArray(R.array.rank_menu_channel_id);
        classifyId = mContext.getResources().getIntArray(R.array.rank_menu_classify_id);
        cycleId = mContext.getResources().getIntArray(R.array.rank_menu_cycle_id);
        seniorId = mContext.getResources().getIntArray(R.array.rank_menu_senior_id);
        statusId = mContext.getResources().getIntArray(R.array.rank_menu_status_id);
        seniorIdNologin = mContext.getResources().getIntArray(R.array.rank_menu_senior_id_nologin);

        channelStr = channelsName[0];
        classifyStr = classifyName[0];
        cycleStr = cycleName[0];

        days = cycleId[0];
        tid = channelsId[0];
        rankType = classifyId[0];
        rankTypeOK = classifyId[0];
        senior = seniorId[0];

        mChannel = new ArrayList<>();
        mChannelCom = new ArrayList<>();
        mClassify = new ArrayList<>();
        mCycle = new ArrayList<>();
        mSenior = new ArrayList<>();
        mStatus=new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mChannelCom.add(new DropDownMenuData(channelsId[i], channelsName[i]));
        }
        // The default list is the shared seven entries plus the eighth and ninth channels, the
        // same list setChannelData builds for any classification other than 4 or 5.
        mChannel.addAll(mChannelCom);
        mChannel.add(new DropDownMenuData(channelsId[7], channelsName[7]));
        mChannel.add(new DropDownMenuData(channelsId[8], channelsName[8]));

        for (int i = 0; i < classifyName.length; i++) {
            mClassify.add(new DropDownMenuData(classifyId[i], classifyName[i]));
        }
        for (int i = 0; i < cycleName.length; i++) {
            mCycle.add(new DropDownMenuData(cycleId[i], cycleName[i]));
        }
        for (int i = 0; i < statusId.length; i++) {
            mStatus.add(new DropDownMenuData(statusId[i], statusName[i]));
        }
    }

    private void initView() {
        selectorLv = (LinearLayout) mView.findViewById(R.id.selectorLv);
        selectorLv.setOnClickListener(this);

        cycleTv = (TextView) mView.findViewById(R.id.cycleTv);

        channelGv = (GridView) mView.findViewById(R.id.channelGv);

        channelAdapter = new GridViewAdapter(mChannel);
        channelGv.setAdapter(channelAdapter);
        channelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the working state changes here; nothing is reported until the confirm
                // button is pressed.
                channelTempIndex = i;
                channelAdapter.setIndex(channelTempIndex);
                tid = mChannel.get(i).id;
                channelStr = mChannel.get(i).tag;
                TCAgentData.onEvent(mContext, "排行榜 - 频道", channelStr);
            }
        });

        cycleGv = (GridView) mView.findViewById(R.id.cycleGv);
        cycleAdapter = new GridViewAdapter(mCycle);
        cycleGv.setAdapter(cycleAdapter);
        cycleGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                cycleTempIndex = i;
                cycleAdapter.setIndex(cycleTempIndex);
                days = mCycle.get(i).id;
                cycleStr = mCycle.get(i).tag;
                TCAgentData.onEvent(mContext, "排行榜 - 周期", cycleStr);
            }
        });

        classifyGv = (GridView) mView.findViewById(R.id.classifyGv);
        classifyAdapter = new GridViewAdapter(mClassify);
        classifyGv.setAdapter(classifyAdapter);
        classifyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a classification resets channel, cycle and advanced choices to their
                // first positions, because each classification offers a different channel and
                // cycle list and the old positions may not exist in it.
                rankType = mClassify.get(i).id;
                classifyTempIndex = i;
                classifyAdapter.setIndex(classifyTempIndex);
                classifyStr = mClassify.get(i).tag;
                TCAgentData.onEvent(mContext, "排行榜 - 类别", classifyStr);
                rankType = mClassify.get(i).id;
                cycleTempIndex = 0;
                cycleAdapter.setIndex(0);
                // days and senior are set to literal 10 here, not read from the lists.
                days = 10;
                if (rankType == 4) {

                    // For classification 4 the second grid lists statuses, so the cycle label
                    // takes the first status name instead of the first cycle name.
                    cycleStr = statusName[0];
                }else{

                    cycleStr = cycleName[0];
                }
                channelTempIndex = 0;
                channelAdapter.setIndex(0);
                tid = 0;
                channelStr = channelsName[0];

                seniorTempIndex = 0;
                seniorAdapter.setIndex(0);
                senior = 10;
                // Runs last, after the indices are reset to 0, so the rebuilt lists are shown with
                // their first item highlighted.
                setChannelData(rankType);
            }
        });

        seniorGv = (GridView) mView.findViewById(R.id.seniorGv);
        seniorAdapter = new GridViewSeniorAdapter(mSenior);
        seniorGv.setAdapter(seniorAdapter);
        seniorGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                //为了控制点击选项动态改变颜色
                if (i == 1) {
                    if (seniorTempIndex == 3) {
                        seniorTempIndex = 2;
                    } else if (seniorTempIndex == 2) {
                        seniorTempIndex = 3;
                    } else {
                        seniorTempIndex = 1;
                    }
                } else if (i == 2) {
                    if (seniorTempIndex == 3) {
                        seniorTempIndex = 1;
                    } else if (seniorTempIndex == 1) {
                        seniorTempIndex = 3;
                    } else {
                        seniorTempIndex = 2;
                    }
                } else if (i == 0) {
                    seniorTempIndex = 0;
                }
                seniorAdapter.setIndex(seniorTempIndex);
                // With more than two advanced entries, the combined position (0 to 3) is used as
                // the filter value. Otherwise the tapped entry's own id is used.
                if (mSenior.size() > 2) {
                    senior = seniorTempIndex;
                } else {
                    senior = mSenior.get(i).id;
                }
                TCAgentData.onEvent(mContext, "排行榜 - 高级");
            }
        });

        resetBtn = (Button) mView.findViewById(R.id.resetBtn);
        resetBtn.setOnClickListener(this);

        putBtn = (Button) mView.findViewById(R.id.putBtn);
        putBtn.setOnClickListener(this);
    }

    //设置频道和周期数据
    private void setChannelData(int rankType) {
        cycleTv.setText(OrgUtils.getString(mContext, R.string.rank_cycle));
        // Cycles are restored first so that every branch starts from the normal cycle list; only
        // the branch for classification 4 swaps in statuses.
        mCycle.clear();
        for (int i = 0; i < cycleName.length; i++) {

            mCycle.add(new DropDownMenuData(cycleId[i], cycleName[i]));

        }

        cycleAdapter.notifyDataSetChanged();
        if (rankType == 5) {
            mChannel.clear();
            mChannel.addAll(mChannelCom);
            mChannel.add(new DropDownMenuData(channelsId[9], channelsName[9]));
            channelAdapter.notifyDataSetChanged();
        } else if (rankType == 4) {
            mChannel.clear();
            mChannel.addAll(mChannelCom);
            // The appended entry pairs the ninth id with the eleventh name.
            mChannel.add(new DropDownMenuData(channelsId[8], channelsName[10]));
            channelAdapter.notifyDataSetChanged();

            cycleTv.setText(OrgUtils.getString(mContext, R.string.rank_status));
            mCycle.clear();
            mCycle.addAll(mStatus);
            cycleAdapter.notifyDataSetChanged();
        } else {
            mChannel.clear();
            mChannel.addAll(mChannelCom);
            mChannel.add(new DropDownMenuData(channelsId[7], channelsName[7]));
            mChannel.add(new DropDownMenuData(channelsId[8], channelsName[8]));
            channelAdapter.notifyDataSetChanged();
        }

        if (rankType == 5) {
            cycleGv.setVisibility(View.GONE);
            cycleTv.setVisibility(View.GONE);
        } else {
            cycleGv.setVisibility(View.VISIBLE);
            cycleTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the header text from the current label strings. Example: channel "A", classification
     * "B", cycle "C" gives "A - B - C" followed by the rank_bang string. Classification 5 has no
     * cycle row, so it yields channel plus the rank_top_rank string.
     */
    public String getTitle() {
        StringBuffer buffer = new StringBuffer();     //标题文字组拼
        if(rankType == 5){
            buffer.append(channelStr);
            buffer.append(" - " + OrgUtils.getString(mContext, R.string.rank_top_rank));
        }else{
            buffer.append(channelStr + " - " + classifyStr + " - " + cycleStr + OrgUtils.getString(mContext, R.string.rank_bang));
        }
        return buffer.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The outer layout fills the popup, so a tap on the area around the grids closes it
            // without confirming anything.
            case R.id.selectorLv:
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
                break;
            case R.id.resetBtn:
                TCAgentData.onEvent(mContext, "排行榜-重置按钮");
                cycleGv.setVisibility(View.VISIBLE);
                cycleTv.setVisibility(View.VISIBLE);
                //重置选中状态
                setChannelData(mClassify.get(0).id);
                tid = mChannel.get(0).id;
                channelStr = mChannel.get(0).tag;

                rankType = mClassify.get(0).id;
                classifyStr = mClassify.get(0).tag;

                days = mCycle.get(0).id;
                cycleStr = mCycle.get(0).tag;

                channelAdapter.setIndex(0);
                channelTempIndex = 0;

                // The cycle list is refilled again because setChannelData puts statuses into it
                // when the first classification id is 4. The cycleAdapter.setIndex call below
                // redraws the grid.
                mCycle.clear();
                for (int i = 0; i < cycleName.length; i++) {
                    mCycle.add(new DropDownMenuData(cycleId[i], cycleName[i]));
                }
                cycleAdapter.setIndex(0);
                cycleTempIndex = 0;

                classifyAdapter.setIndex(0);
                classifyTempIndex = 0;

                // Reset sets senior to 0, while a classification tap sets it to 10.
                senior = 0;
                seniorTempIndex = 0;
                seniorAdapter.setIndex(0);
                break;
            case R.id.putBtn:
                TCAgentData.onEvent(mContext, "排行榜-确定按钮");
                // Commits the working positions and classification so that the next
                // showDropDownMenu restores this state.
                channelIndex = channelTempIndex;
                cycleIndex = cycleTempIndex;
                classifyIndex = classifyTempIndex;
                seniorIndex = seniorTempIndex;
                rankTypeOK = rankType;
                mPop.dismiss();

                if (rankType == 5) {
                    // Classification 5 always reports 30 in the days slot, since its cycle row is
                    // hidden.
                    onSelectedOver.selectedOver(rankType,tid, 30, getTitle(),senior);
                }else if (rankType == 4) {
                    // Under classification 4 the eighth channel position is the single appended
                    // entry. For it, a literal channel id is sent in place of tid, and which
                    // literal depends on whether days equals 10.
                    if (channelIndex == 7) {
                        if (days == 10) {
                            onSelectedOver.selectedOver(rankType,10795, days, getTitle(),senior);
                        } else {
                            onSelectedOver.selectedOver(rankType,10549, days, getTitle(),senior);
                        }
                    } else {
                        onSelectedOver.selectedOver(rankType,tid, days, getTitle(),senior);
                    }
                }else {
                    onSelectedOver.selectedOver(rankType,tid, days, getTitle(),senior);
                }
                break;
        }
    }

    /**
     * Plain single-choice grid adapter. It wraps a caller-owned list without copying it, so
     * changes made to that list through the outer fields appear after notifyDataSetChanged.
     */
    class GridViewAdapter extends BaseAdapter {

        private List<DropDownMenuData> mList;
        private int index = 0;

        public GridViewAdapter(List<DropDownMenuData> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycles item views through the tag holder. The holder is stored in the outer mVh field,
         * which is shared by all GridViewAdapter instances and only valid during this call.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_first_rank_selector_gridview_item, null);
                mVh = new ViewHolder();
                mVh.gridItem = (TextView) view.findViewById(R.id.grid_item_tv);
                view.setTag(mVh);
            } else {
                mVh = (ViewHolder) view.getTag();
            }
            mVh.gridItem.setText(mList.get(i).tag);
            // Exactly one position, index, is drawn orange with white text; every other item is
            // drawn gray.
            if (i == index) {
                mVh.gridItem.setBackgroundResource(R.drawable.xml_orange_2_button);
                mVh.gridItem.setTextColor(0xFFFFFFFF);
            } else {
                mVh.gridItem.setBackgroundResource(R.drawable.tv_shape_corner_f5f6f8);
                mVh.gridItem.setTextColor(Color.GRAY);
            }
            return view;
        }

        class ViewHolder {
            TextView gridItem;
        }

        /**
         * Redraws the whole grid, so callers need not call notifyDataSetChanged after changing the
         * highlight.
         */
        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }
    }

    /**
     * Same list handling as GridViewAdapter, but it also understands index 3 as items 1 and 2 both
     * selected.
     */
    class GridViewSeniorAdapter extends BaseAdapter {
        private List<DropDownMenuData> mList;
        private int index = 0;

        public GridViewSeniorAdapter(List<DropDownMenuData> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_first_rank_selector_gridview_item, null);
                mSVh = new ViewHolder();
                mSVh.gridItem = (TextView) view.findViewById(R.id.grid_item_tv);
                view.setTag(mSVh);
            } else {
                mSVh = (ViewHolder) view.getTag();
            }
            mSVh.gridItem.setText(mList.get(i).tag);

            // Index 3 highlights items 1 and 2 and leaves item 0 gray; any other index highlights
            // just that position.
            if (index == 3) {
                if (i == 0) {
                    mSVh.gridItem.setBackgroundResource(R.drawable.tv_shape_corner_f5f6f8);
                    mSVh.gridItem.setTextColor(Color.GRAY);
                } else if (i == 1) {
                    mSVh.gridItem.setBackgroundResource(R.drawable.xml_orange_2_button);
                    mSVh.gridItem.setTextColor(0xFFFFFFFF);
                } else if (i == 2) {
                    mSVh.gridItem.setBackgroundResource(R.drawable.xml_orange_2_button);
                    mSVh.gridItem.setTextColor(0xFFFFFFFF);
                }
            } else {
                if (i == index) {
                    mSVh.gridItem.setBackgroundResource(R.drawable.xml_orange_2_button);
                    mSVh.gridItem.setTextColor(0xFFFFFFFF);
                } else {
                    mSVh.gridItem.setBackgroundResource(R.drawable.tv_shape_corner_f5f6f8);
                    mSVh.gridItem.setTextColor(Color.GRAY);
                }
            }
            return view;
        }

        class ViewHolder {
            TextView gridItem;
        }

        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }
    }

    /**
     * 恢复已确认的选中状态并显示下拉菜单
     *
     * @param anchor View
     */
    void showDropDownMenu(View anchor) {
        // The three plain adapters are given the confirmed positions before the lists are rebuilt.
        channelAdapter.setIndex(channelIndex);
        cycleAdapter.setIndex(cycleIndex);
        classifyAdapter.setIndex(classifyIndex);
        // The rebuild uses the confirmed classification and must come before the lookups below.
        // Otherwise channelIndex and cycleIndex could point into the list of an unconfirmed
        // classification, or past its end.
        setChannelData(rankTypeOK);
        seniorAdapter.setIndex(seniorIndex);
        tid = mChannel.get(channelIndex).id;
        channelStr = mChannel.get(channelIndex).tag;

        rankType = mClassify.get(classifyIndex).id;
        classifyStr = mClassify.get(classifyIndex).tag;

        // When the confirmed classification is 4, mCycle holds statuses at this point, so days and
        // cycleStr take a status id and name.
        days = mCycle.get(cycleIndex).id;
        cycleStr = mCycle.get(cycleIndex).tag;
        try {
            // The advanced list is cleared before its size is checked, so the size is 0 and senior
            // becomes 3. Any exception in this block is printed and does not stop the popup from
            // showing.
            mSenior.clear();
            if (seniorAdapter != null) {
                seniorAdapter.notifyDataSetChanged();
            }
            if (seniorIndex >= mSenior.size()) {
                senior = 3;
            } else {
                senior = mSenior.get(seniorIndex).id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On Android N and later the popup is placed at the left edge, directly under the anchor,
        // using the anchor's on-screen y plus its height. Older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mPop.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y + anchor.getHeight());
        } else {
            mPop.showAsDropDown(anchor);
        }
    }

}

/*
 * Lays out a date-grouped visitor list as rows of up to two visitors, and lets the user open a
 * visitor's profile or follow or unfollow them. setList copies the visitors in and setDatas builds
 * the row index table; both must run before the view binds rows, because getItemCount and
 * VisitorHolder.setData read mVisitorNum, lines and pos. Each bound row finds its first list index
 * from lines, shows a date header when the date changes, and adds a second visitor only if that
 * visitor has the same date. Follow taps are checked against the login state and passed to
 * VisitorCallBcak; profile taps start FriendlyActivity and send a Sensors click event.
 */
package main.opalyer.business.detailspager.rankflower.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

/**
 * Items are rows, not visitors: one row holds one visitor, or two consecutive visitors with the
 * same date.
 */
public class RecentVisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<VisitorBean> mList;
    /**
     * setDatas first uses this as a running count of single-visitor rows, then replaces it with
     * that count halved and rounded up; setList resets it to 0, so calling setDatas twice without
     * setList counts twice.
     */
    private int pos = 0;
    /**
     * List size saved by setDatas; getItemCount uses its parity to pick how rows are counted.
     */
    private int mVisitorNum = 0;
    /**
     * For each row in order, the number of single-visitor rows from the first row up to and
     * including it; setData uses the previous row's entry to find a row's first list index.
     */
    private List<Integer> lines;
    /**
     * Must be set before any follow label is tapped while logged in, because VisitorClick calls it
     * without a null check.
     */
    private VisitorCallBcak mVisitorCallBcak;

    public RecentVisitorAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public void setVisitorCallBcak(VisitorCallBcak visitorCallBcak) {
        this.mVisitorCallBcak = visitorCallBcak;
    }

    /**
     * Implemented by the host screen; addAttention gets the list index, 1 to follow or 0 to
     * unfollow, and the visitor's user id.
     */
    public interface VisitorCallBcak {
        void addAttention(int position, int type, String userId);

        void startToFriendly(String userId, int position, String name);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same two-slot layout; the second slot is hidden when the row has one
        // visitor.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flower_rank_visitor, parent, false);
        return new VisitorHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VisitorHolder) holder).setData(position);
    }


    @Override
    public int getItemCount() {
        // For an even count: rows are pairCount plus pos. Example A,B,C,C gives two single rows,
        // so pos becomes 1 and rows are 2+1=3. An odd count uses the size of the row table
        // instead.
        int pairCount = mVisitorNum / 2;
        int rowCount = 0;
        if (mVisitorNum % 2 == 0) {
            rowCount = pairCount + pos;
        } else {
            // Here lines must already exist, so setDatas has to run before the adapter is attached
            // or notified.
            rowCount = lines.size();
        }

        return rowCount;
    }

    /**
     * 是否需要显示日期
     */

    private boolean needTitle(int position) {
        // A header is due when the row's first visitor has a different date from the visitor just
        // before it. Index 0 always gets one.
        boolean isTitle = false;
        if (position == 0) return true;
        if (position < 0) return false;
        VisitorBean bean = mList.get(position);
        VisitorBean bean1 = mList.get(position - 1);
        if (bean != null && bean1 != null) {
            String date = bean.date;
            String date1 = bean1.date;
            // With no previous date, no header is shown.
            if (date1 != null) isTitle = !date.equals(date1);
        }
        return isTitle;
    }

    /**
     * 是否需要显示灰色占位符
     */

    private boolean needGreySpace(int position) {
        // Returns true when this visitor ends a date group: it is the last in the list, or the
        // next visitor has another date. The grey spacer then separates groups.
        boolean isTitle = false;
        if (position < 0) return false;
        VisitorBean bean = mList.get(position);
        // The last visitor always closes its group, so no next item is read.
        if ((position + 1) >= mList.size()) return true;
        VisitorBean bean1 = mList.get(position + 1);
        if (bean != null && bean1 != null) {
            String date = bean.date;
            String date1 = bean1.date;
            if (date1 != null) isTitle = !date.equals(date1);
        }
        return isTitle;
    }

    /**
     * Opens the profile screen for the given user id and name from the adapter's context.
     */
    private void goToFriendly(String userID, String userName) {
        Intent intent = new Intent(mContext, FriendlyActivity.class);
        intent.putExtra("uid", userID);
        intent.putExtra("userName", userName);
        mContext.startActivity(intent);
    }

    /**
     * Holds both slots of a row. Slot 1 views end in "1" and slot 2 views end in "2"; the date
     * header and grey spacer belong to the whole row.
     */
    private class VisitorHolder extends RecyclerView.ViewHolder {
        private ImageView headImg;
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvAttention;
        private TextView mTvDate;
        private View greySpace;
        private LinearLayout titleLayout, myvisitorlayout2, myvisitorlayout;

        private ImageView headImg2;
        private TextView mTvName2;
        private TextView mTvTime2;
        private TextView mTvAttention2;

        VisitorHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            myvisitorlayout2 = (LinearLayout) itemView.findViewById(R.id.visitor_layout2);
            myvisitorlayout = (LinearLayout) itemView.findViewById(R.id.visitor_layout1);

            headImg = (ImageView) itemView.findViewById(R.id.iv_visttor_head1);
            mTvName = (TextView) itemView.findViewById(R.id.tv_visotor_name1);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_visitor_time1);
            mTvAttention = (TextView) itemView.findViewById(R.id.tv_visitor_attention1);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_visitor_date);
            greySpace = itemView.findViewById(R.id.view_grey_space);

            headImg2 = (ImageView) itemView.findViewById(R.id.iv_visttor_head2);
            mTvName2 = (TextView) itemView.findViewById(R.id.tv_visotor_name2);
            mTvTime2 = (TextView) itemView.findViewById(R.id.tv_visitor_time2);
            mTvAttention2 = (TextView) itemView.findViewById(R.id.tv_visitor_attention2);

        }


        public void setData(final int position) {
            int firstIndex = 0;
            if (position == 0) {
                firstIndex = 0;
            } else {
                // Each earlier row holds two visitors minus one for each single row, so the start
                // is position*2 minus that row's single count. Example A,A,B,C,C with lines
                // [0,1,1]: row 1 starts at 2-0=2 (B), row 2 at 4-1=3 (C).
                firstIndex = position * 2 - lines.get(position - 1);
            }
            // If the computed start is past the list end, the whole row is hidden rather than
            // bound.
            if (firstIndex > (mList.size() - 1)) {
                this.itemView.setVisibility(View.GONE);
            } else {
                this.itemView.setVisibility(View.VISIBLE);
                if (needTitle(firstIndex)) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
                // Final copies are needed so the click listeners below can capture the index and
                // bean.
                final int p = firstIndex;
                final VisitorBean visitorBean = mList.get(firstIndex);
                ImageLoad.getInstance().loadImage(mContext, 3, visitorBean.userImg,
                        headImg, true);
                mTvName.setText(visitorBean.userName);
                mTvTime.setText(visitorBean.time);
                mTvDate.setText(visitorBean.date);
                myvisitorlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The bounds check runs against the list as it is at click time,
                            // because the list may have been cleared or replaced since binding;
                            // the tracking event is still sent after it.
                            if(p>=0&&p<mList.size()){
                                goToFriendly(visitorBean.userId, visitorBean.userName);
                            }
                            HashMap<String, String> sensorsMap = OrgSensors.getPreMapPropertier();
                            sensorsMap.put("$element_content", visitorBean.userId);
                            sensorsMap.put("$element_position", p + "");
                            sensorsMap.put("profile_name", "访客");
                            OrgSensors.elementActiveClick(v, sensorsMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // The label is hidden in each branch below, but its text is still set, and
                // VisitorClick reads that text to choose follow or unfollow.
                String typeStr = getAtTypeStr(firstIndex);
                if (TextUtils.isEmpty(typeStr)) {
                    mTvAttention.setVisibility(View.GONE);
                } else if (typeStr.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                    mTvAttention.setVisibility(View.GONE);
                    mTvAttention.setTextColor(OrgUtils.getColor(R.color.text_color_FFFFFF));
                    mTvAttention.setBackgroundResource(R.drawable.visitor_pay_attention);
                    mTvAttention.setText(typeStr);
                } else {
                    mTvAttention.setVisibility(View.GONE);
                    mTvAttention.setTextColor(OrgUtils.getColor(R.color.text_color_9E9E9E));
                    mTvAttention.setBackgroundResource(R.drawable.visitor_no_attention);
                    mTvAttention.setText(typeStr);
                }

                // The second slot is filled only when a next visitor exists and has the same date,
                // matching the pairs setDatas formed.
                if (firstIndex + 1 >= mList.size()) {
                    myvisitorlayout2.setVisibility(View.GONE);
                } else {
                    final VisitorBean visitorBean2 = mList.get(firstIndex + 1);
                    if (visitorBean.date.equals(visitorBean2.date)) {
                        myvisitorlayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToFriendly(visitorBean2.userId, visitorBean2.userName);
                                HashMap<String, String> sensorsMap = OrgSensors.getPreMapPropertier();
                                sensorsMap.put("$element_content", visitorBean2.userId);
                                sensorsMap.put("$element_position", (p + 1) + "");
                                sensorsMap.put("profile_name", "访客");
                                OrgSensors.elementActiveClick(v, sensorsMap);
                            }
                        });
                        myvisitorlayout2.setVisibility(View.VISIBLE);
                        ImageLoad.getInstance().loadImage(mContext, 3, visitorBean2.userImg,
                                headImg2, true);
                        mTvName2.setText(visitorBean2.userName);
                        mTvTime2.setText(visitorBean2.time);

                        String typeStr2 = getAtTypeStr((firstIndex + 1));
                        if (TextUtils.isEmpty(typeStr2)) {
                            mTvAttention2.setVisibility(View.GONE);
                        } else if (typeStr2.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                            mTvAttention2.setVisibility(View.GONE);
                            mTvAttention2.setTextColor(OrgUtils.getColor(R
                                    .color.text_color_FFFFFF));
                            mTvAttention2.setBackgroundResource(R.drawable.visitor_pay_attention);
                            mTvAttention2.setText(typeStr2);

                        } else {
                            mTvAttention2.setVisibility(View.GONE);
                            mTvAttention2.setTextColor(OrgUtils.getColor(R
                                    .color.text_color_9E9E9E));
                            mTvAttention2.setBackgroundResource(R.drawable.visitor_no_attention);
                            mTvAttention2.setText(typeStr2);

                        }

                        // The listener is built with index firstIndex + 1, so the callback reports
                        // the second visitor's own list index.
                        mTvAttention2.setOnClickListener(new VisitorClick(mTvAttention2,
                                (firstIndex + 1), visitorBean2.userId));
                    } else {
                        myvisitorlayout2.setVisibility(View.GONE);
                    }
                }
                // Slot 1's follow listener is attached after the second-slot work; it keeps the
                // first visitor's index and user id.
                mTvAttention.setOnClickListener(new VisitorClick(mTvAttention, p, visitorBean.userId));
                // The spacer follows the last visitor shown in the row: the second when its slot
                // is visible, otherwise the first.
                if (myvisitorlayout2.getVisibility() == View.VISIBLE) {
                    if (needGreySpace(firstIndex + 1)) {//需要显示灰色背景
                        greySpace.setVisibility(View.VISIBLE);
                    } else {
                        greySpace.setVisibility(View.GONE);
                    }
                } else {
                    if (needGreySpace(firstIndex)) {//需要显示灰色背景
                        greySpace.setVisibility(View.VISIBLE);
                    } else {
                        greySpace.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Builds the row table from the current list. It walks the list, skips the partner of each
     * same-date pair, and records one lines entry per row. Call it once after each setList.
     */
    public void setDatas() {
        mVisitorNum = mList.size();
        lines = new ArrayList<>();
        for (int i = 0; i < mVisitorNum; i++) {
            // Same date as the next visitor: the two share a row, so i jumps past the partner.
            if ((i + 1) < mVisitorNum && mList.get(i).date.equals(mList.get(i + 1).date)) {
                i = i + 1;
            } else if (i + 1 < mVisitorNum && !mList.get(i).date.equals(mList.get(i + 1).date)) {
                pos++;
            }
            lines.add(pos);
        }
        // Rounding up: A,B,C,C gives pos 2 then 1, while A,B,C gives pos 2 then 1 too, since the
        // trailing single was never counted.
        if (pos % 2 != 0) {
            pos++;
        }
        pos = pos / 2;
    }

    /**
     * Maps the visitor's follow code to a label: empty for the logged-in user, one label for code
     * "0", the same followed label for "1", "2" and "3", the not-followed label for "101", and
     * null for any other code.
     */
    private String getAtTypeStr(int position) {
        String type = null;
        // Reads the current login uid each time, so labels reflect whoever is logged in when the
        // row is bound.
        String userId = MyApplication.userData.login.uid;
        if (mList.get(position).userId.equals(userId)) {
            type = "";
        } else if (mList.get(position).typeAttention.equals("0")) {
            //已拉黑
            type = OrgUtils.getString(R.string.flower_rank_pull_black);
        } else if (mList.get(position).typeAttention.equals("1")) {
            type = OrgUtils.getString(R.string.flower_rank_have_attention);
        } else if (mList.get(position).typeAttention.equals("2")) {
            type = OrgUtils.getString(R.string.flower_rank_have_attention);
        } else if (mList.get(position).typeAttention.equals("3")) {
            type = OrgUtils.getString(R.string.flower_rank_have_attention);
        } else if (mList.get(position).typeAttention.equals("101")) {
            //未关注
            type = OrgUtils.getString(R.string.flower_rank_no_attention);
        } else {
            type = null;
        }
        return type;
    }

    /**
     * Replaces the contents of the adapter's own list and leaves the caller's list unchanged. When
     * old data was present it notifies once after clearing, but not after adding, so setDatas and
     * a later notify are still needed.
     */
    public void setList(List<VisitorBean> mList) {
        if (!this.mList.isEmpty()) {
            this.mList.clear();
            notifyDataSetChanged();
        }
        this.mList.addAll(mList);
        // Resetting pos here is what lets setDatas count single rows from zero.
        pos = 0;
    }

    /**
     * 清理数据
     */
    public void clearDatas() {
        // Empties only the visitor list; mVisitorNum, lines and pos keep their old values until
        // setList and setDatas run again.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list object, so changes made through it affect what the adapter
     * binds.
     */
    public List<VisitorBean> getDatas() {
        return this.mList;
    }

    /**
     * Sends a Sensors click event for the given view with only the fixed profile name and no
     * visitor data.
     */
    public void setSensorClickEvent(View view) {
        /**神策*/
        HashMap<String, String> sensorsMap = OrgSensors.getPreMapPropertier();
        sensorsMap.put("profile_name", "访客");
        OrgSensors.elementActiveClick(view, sensorsMap);
    }

    /**
     * Follow-label click handler for one slot; the list index and user id are fixed at bind time.
     */
    private class VisitorClick implements View.OnClickListener {
        TextView attention;
        private int position;
        private String uid;

        VisitorClick(TextView attention, int position, String uid) {
            this.attention = attention;
            this.position = position;
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            // The decision comes from the label's current text, not from the visitor bean.
            String attentionStr = attention.getText()
                    .toString();
            // Both slot ids run the same logic. A tap on any other view id does nothing.
            switch (v.getId()) {
                case R.id.tv_visitor_attention1:
                    // A logged-out user gets the login popup and no callback.
                    if (!MyApplication.userData.login.isLogin) {
                        new PopLoginPrompt(mContext, 1, 1).showPopLogin();
                    } else {
                        // The not-followed label asks to follow with type 1, and the followed
                        // label asks to unfollow with type 0. Any other text, such as the code "0"
                        // label or an empty label, triggers nothing.
                        if (attentionStr.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                            mVisitorCallBcak.addAttention(position, 1, uid);
                        } else if (attentionStr.equals(OrgUtils.getString(R
                                .string.flower_rank_have_attention))) {
                            mVisitorCallBcak.addAttention(position, 0, uid);
                        }
                    }
                    break;
                case R.id.tv_visitor_attention2:
                    if (!MyApplication.userData.login.isLogin) {
                        new PopLoginPrompt(mContext, 1, 1).showPopLogin();
                    } else {
                        if (attentionStr.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                            mVisitorCallBcak.addAttention(position, 1, uid);
                        } else if (attentionStr.equals(OrgUtils.getString(R
                                .string.flower_rank_have_attention))) {
                            mVisitorCallBcak.addAttention(position, 0, uid);
                        }

                    }
                    break;
            }
        }
    }

}

/*
 * Lays out visitors in rows of at most two, grouped by their date string. initDatas walks the list
 * once to decide which rows hold a pair (two adjacent items with the same date) and which hold one
 * item. It stores a running count in lines and a derived value in pos, both used by getItemCount.
 * Binding turns a row index back into a list index, shows a date title where the date changes,
 * fills one or two visitor slots and adds a grey gap where a date group ends. Follow buttons and
 * visitor taps go out through VisitorCallBcak with flat-list indices, and initDatas must run after
 * each list change.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor.adapter;

import android.content.Context;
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
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

public class VisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entry k is the number of single-item rows among rows 0..k, as initDatas found them; setData
     * uses it to find where row k+1 starts.
     */
    private List<Integer> lines;
    /**
     * After initDatas, this is the count of single rows rounded up to even and then halved;
     * getItemCount adds it to half the item count.
     */
    private int                   pos          = 0;
    /**
     * List size captured by initDatas; setList alone does not update it.
     */
    private int                   mVisitorNum = 0;
    private List<VisitorBean> mList;
    private Context               mContext;
    private VisitorCallBcak mVisitorCallBcak;


    /**
     * Keeps the caller's list reference, so later changes made by either side are shared.
     */
    public VisitorAdapter(List<VisitorBean> mList, Context mContext) {
        super();
        this.mList = mList;
        this.mContext = mContext;
    }

    public List<VisitorBean> getDatas() {
        return mList;
    }

    public void setVisitorCallBcak(VisitorCallBcak mVisitorCallBcak) {
        this.mVisitorCallBcak = mVisitorCallBcak;
    }

    /**
     * Relies on pos and lines as left by initDatas. For example, dates A,A,B,C leave pos at 1, so 4/2 + 1 =
     * 3 rows: [A,A], [B], [C].
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mVisitorNum % 2 == 0) {
            count = mVisitorNum / 2 + pos;
        } else {
            count = lines.size();
        }
        return count;
    }

    /**
     * Pairs item i with i+1 when their dates match and skips i+1; otherwise item i forms a single
     * row and pos grows. The final item never increments pos. Example: dates A,B,B,C give rows
     * [A], [B,B], [C] and lines [1,1,1]; pos 1 becomes 2 and then 1.
     */
    public void initDatas() {
        mVisitorNum = mList.size();
        pos = 0;
        lines = new ArrayList<>();
        for (int i = 0; i < mVisitorNum; i++) {
            if (i + 1 < mVisitorNum) {
                if (!mList.get(i).date.equals(mList.get(i + 1).date)) {
                    pos++;

                } else {
                    i++;
                }
            }
            lines.add(pos);
        }

        if (pos % 2 != 0) {
            pos++;
        }
        pos = pos / 2;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only VisitorHolder instances.
        VisitorHolder mHolder = (VisitorHolder)holder;
        mHolder.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flower_rank_visitor, parent, false);
        return new VisitorHolder(view);
    }

    /**
     * Each row has a date title, a first slot, an optional second slot for a same-date neighbour,
     * and a grey gap.
     */
    private class VisitorHolder extends RecyclerView.ViewHolder {

        private LinearLayout titleLayout;
        private LinearLayout    myvisitorlayout2;
        private LinearLayout myvisitorlayout;

        private ImageView headImg;
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvAttention;
        private TextView mTvDate;
        private View greySpace;

        private ImageView headImg2;
        private TextView   mTvName2;
        private TextView   mTvTime2;
        private TextView   mTvAttention2;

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


        public void setData(int position) {
            int location;
            // Row k starts at 2k minus the single rows that come before it. Example: dates A,A,B,C
            // give lines [0,1,1], so row 1 starts at 2-0=2 (B) and row 2 at 4-1=3 (C).
            if (position != 0) {
                location = position * 2 - lines.get(position - 1);
            } else {
                location = 0;
            }


            // Rows counted past the end of the list are hidden instead of bound.
            if (location > mList.size() - 1) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);

                // A title is shown for the first item and wherever the date differs from the item
                // before it.
                if (needTitle(location)) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }

                final int    newLocation = location;
                final VisitorBean  visitorBean = mList.get(location);

                ImageLoad.getInstance().loadImage(mContext,ImageLoad.USER_HEAD_COVER, visitorBean.userImg, headImg, true);
                mTvName.setText(visitorBean.userName);
                mTvTime.setText(visitorBean.time);
                mTvDate.setText(visitorBean.date);

                myvisitorlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Indices outside the current list are ignored, and exceptions from the
                        // callback are caught and printed.
                        try {
                            if (newLocation < 0 || newLocation >= mList.size()) {
                                return;
                            }
                            mVisitorCallBcak.startToFriendly(visitorBean.userId, newLocation,visitorBean.userName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // An empty or null string hides the first button entirely (GONE). The not-followed
                // text gets the white-on-filled style, and any other text gets the grey style.
                String atStr = getAtTypeStr(location);
                if (TextUtils.isEmpty(atStr)) {
                    mTvAttention.setVisibility(View.GONE);
                } else if (atStr.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                    mTvAttention.setVisibility(View.VISIBLE);
                    mTvAttention.setTextColor(OrgUtils.getColor(R.color.text_color_FFFFFF));
                    mTvAttention.setBackgroundResource(R.drawable.visitor_pay_attention);
                    mTvAttention.setText(atStr);
                } else {
                    mTvAttention.setVisibility(View.VISIBLE);
                    mTvAttention.setTextColor(OrgUtils.getColor(R.color.text_color_9E9E9E));
                    mTvAttention.setBackgroundResource(R.drawable.visitor_no_attention);
                    mTvAttention.setText(atStr);
                }

                // The second slot is shown only when a next item exists and shares the first
                // item's date, which matches the pairing made in initDatas.
                if (location + 1 >= mList.size()) {
                    myvisitorlayout2.setVisibility(View.GONE);
                } else {
                    final VisitorBean visitorBean2 = mList.get(location + 1);
                    if (!visitorBean.date.equals(visitorBean2.date)) {
                        myvisitorlayout2.setVisibility(View.GONE);
                    } else {
                        myvisitorlayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mVisitorCallBcak.startToFriendly(visitorBean2.userId, newLocation+1,visitorBean2.userName);

                            }
                        });
                        myvisitorlayout2.setVisibility(View.VISIBLE);
                        ImageLoad.getInstance().loadImage(mContext,ImageLoad.USER_HEAD_COVER, visitorBean2.userImg, headImg2, true);
                        mTvName2.setText(visitorBean2.userName);
                        mTvTime2.setText(visitorBean2.time);
                        String atStr2 = getAtTypeStr(location + 1);
                        if (TextUtils.isEmpty(atStr2)) {
                            // Unlike the first slot, the second button is made INVISIBLE, so it
                            // keeps its space in the layout.
                            mTvAttention2.setVisibility(View.INVISIBLE);
                        } else if (atStr2.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                            mTvAttention2.setVisibility(View.VISIBLE);
                            mTvAttention2.setTextColor(OrgUtils.getColor(R.color.text_color_FFFFFF));
                            mTvAttention2.setBackgroundResource(R.drawable.visitor_pay_attention);
                            mTvAttention2.setText(atStr2);
                        } else {
                            mTvAttention2.setVisibility(View.VISIBLE);
                            mTvAttention2.setTextColor(OrgUtils.getColor(R.color.text_color_9E9E9E));
                            mTvAttention2.setBackgroundResource(R.drawable.visitor_no_attention);
                            mTvAttention2.setText(atStr2);
                        }
                        // Listeners are set again on every bind because RecyclerView reuses
                        // holders for other rows.
                        mTvAttention2.setOnClickListener(new VisitorClick(mTvAttention2, location + 1, visitorBean2.userId));
                    }
                }

                mTvAttention.setOnClickListener(new VisitorClick(mTvAttention, location, visitorBean.userId));

                // The grey gap is judged on the last item shown in the row: location+1 when the
                // pair is visible, otherwise location.
                if (myvisitorlayout2.getVisibility() == View.VISIBLE) {
                    if (needGreySpace(location + 1)) {
                        greySpace.setVisibility(View.VISIBLE);
                    } else {
                        greySpace.setVisibility(View.GONE);
                    }
                } else {
                    if (needGreySpace(location)) {
                        greySpace.setVisibility(View.VISIBLE);
                    } else {
                        greySpace.setVisibility(View.GONE);
                    }
                }
            }

        }

    }

    /**
     * 获取关注按钮状态值
     */
    private String getAtTypeStr(int location) {
        // The current user's own entry gets an empty string, which hides its button.
        String usersId = MyApplication.userData.login.uid;
        if (mList.get(location).userId.equals(usersId)) {
            return "";
        }

        // "0" gives the pull-black text, "1", "2" and "3" give the followed text, and "101" gives
        // the not-followed text. Anything else returns null, which the caller treats like empty
        // and hides.
        if (mList.get(location).typeAttention.equals("0")) {
            return OrgUtils.getString(R.string.flower_rank_pull_black);
        } else if (mList.get(location).typeAttention.equals("1")) {
            return OrgUtils.getString(R.string.flower_rank_have_attention);
        } else if (mList.get(location).typeAttention.equals("2")) {
            return OrgUtils.getString(R.string.flower_rank_have_attention);
        } else if (mList.get(location).typeAttention.equals("3")) {
            return OrgUtils.getString(R.string.flower_rank_have_attention);
        } else if (mList.get(location).typeAttention.equals("101")) {
            return OrgUtils.getString(R.string.flower_rank_no_attention);
        }
        return null;
    }

    /**
     * True when location is the last item or the next item's date differs; false for a negative
     * location or a null next date.
     */
    private boolean needGreySpace(int location) {
        if (location < 0) {
            return false;
        }

        VisitorBean mGradeBean      = mList.get(location);
        VisitorBean mNextGradeBean  = null;
        boolean     flagGreySpace   = false;

        //判断是否为最后一条
        if (location + 1 >= mList.size()) {
            flagGreySpace = true;
        } else {
            //判断是否要显示灰色间距
            mNextGradeBean = mList.get(location + 1);
            if (mGradeBean != null && mNextGradeBean != null) {
                String dataStr = mGradeBean.date;
                String nextDataStr = mNextGradeBean.date;
                if (nextDataStr != null) {
                    flagGreySpace = !dataStr.equals(nextDataStr);
                }
            }
        }
        return flagGreySpace;
    }

    /**
     * Appends to the held list instead of replacing it, and does nothing when no list is held.
     * Callers follow it with initDatas to rebuild the rows.
     */
    public void setList(List<VisitorBean> mList) {
        if (this.mList != null) {
            this.mList.addAll(mList);
        } else {
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * True for the first item or when the previous item's date differs; false for a negative
     * location or a null previous date.
     */
    private boolean needTitle(int location) {
        if (location == 0) {
            return true;
        }
        if (location < 0) {
            return false;
        }
        VisitorBean      mGradeBean     = mList.get(location);
        VisitorBean      mPreGradeBean  = mList.get(location - 1);
        boolean     flagNeedTitle = false;

        if (mGradeBean != null && mPreGradeBean != null) {
            String dateStr = mGradeBean.date;
            String preDataStr = mPreGradeBean.date;
            if (preDataStr != null) {
                flagNeedTitle = !dateStr.equals(preDataStr);
            }
        }

        return flagNeedTitle;
    }

    /**
     * Decides between follow and unfollow from the button's current text, for the item at position
     * with id uid.
     */
    private class VisitorClick implements View.OnClickListener {
        TextView attention;
        private int position;
        private String uid;
        VisitorClick(TextView attention,int position,String uid) {
            this.attention = attention;
            this.position = position;
            this.uid = uid;
        }

        @Override
        public void onClick(View view) {
            // The text drawn by setData decides the action: the not-followed text sends type 1,
            // the followed text sends type 0, and the pull-black text sends nothing. Logged-out
            // users get the login prompt instead.
            String isAttention = attention.getText().toString();
            // Both button ids behave the same way; the switch only ignores clicks from other
            // views.
            switch (view.getId()) {
                case R.id.tv_visitor_attention1:
                    if (!MyApplication.userData.login.isLogin) {
                        PopLoginPrompt mPopLogin = new PopLoginPrompt(mContext, PopLoginPrompt.LOGIN_FOR_RESULT, 1);
                        mPopLogin.showPopLogin();
                    } else {
                        if (isAttention.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                            mVisitorCallBcak.addAttention(position, 1,uid);
                        } else if (isAttention.equals(OrgUtils.getString(R.string.flower_rank_have_attention))) {
                            mVisitorCallBcak.addAttention(position, 0,uid);
                        }
                    }
                break;
                case R.id.tv_visitor_attention2:
                    if (!MyApplication.userData.login.isLogin) {
                        PopLoginPrompt mPopLogin = new PopLoginPrompt(mContext, PopLoginPrompt.LOGIN_FOR_RESULT, 1);
                        mPopLogin.showPopLogin();
                    } else {
                        if (isAttention.equals(OrgUtils.getString(R.string.flower_rank_no_attention))) {
                            mVisitorCallBcak.addAttention(position, 1,uid);
                        } else if (isAttention.equals(OrgUtils.getString(R.string.flower_rank_have_attention))) {
                            mVisitorCallBcak.addAttention(position, 0,uid);
                        }
                    }
                    break;
                    default:
            }


        }
    }

    /**
     * Implemented by the fragment. The positions passed here are indices into the flat list, not
     * row indices.
     */
    public interface VisitorCallBcak {
        void addAttention(int position,int type, String userId);
        void startToFriendly(String userId, int position,String userName);
    }
}

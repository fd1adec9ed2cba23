/*
 * Adapts a list of mention comments to a RecyclerView: one header row at position 0, one row per
 * comment, and one footer row at the end. Clicks and the footer bind are passed to an AtMeCmtEvent
 * listener rather than handled here. The footer bind is what drives paging in the listener. Layout
 * ids double as view types, so onCreateViewHolder inflates the type it receives directly.
 */
package main.opalyer.business.mynews.getcomments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.mynews.getcomments.data.AtsBean;

public class AtMeCmtAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<AtsBean> mList = new ArrayList<>();
    private AtMeCmtEvent event;

    public AtMeCmtAdapter(Context mContext, AtMeCmtEvent event) {
        this.mContext = mContext;
        this.event = event;
        mList = new ArrayList<>();
    }

    /**
     * Appends and redraws. clearList does not redraw, so a clear followed by addList shows only
     * the new rows in one refresh.
     */
    public void addList(List<AtsBean> list) {
        if (mList != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        mList.clear();
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer. With 3 comments the count is 5: position 0 is
        // the header, 1 to 3 are comments, and 4 is the footer. With no comments the footer sits
        // at position 1 and is still bound, which lets the listener start the first load.
        return mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.all_msg_head;
        } else if (position == mList.size() + 1) {
            return R.layout.home_first_rank_item_footer;
        } else {
            return R.layout.at_me_cmt_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AtMeCmtVH) {
            ((AtMeCmtVH) holder).setData(position - 1);
        } else if (holder instanceof LoadMoreVH) {
            ((LoadMoreVH) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == R.layout.at_me_cmt_item) {
            return new AtMeCmtVH(view);
        } else if (viewType == R.layout.home_first_rank_item_footer) {
            return new LoadMoreVH(view);
        } else {
            return new FirstVH(view);
        }
    }

    class AtMeCmtVH extends RecyclerView.ViewHolder {

        @BindView(R.id.at_me_cmt_item_sign)
        TextView atMeCmtItemSign;
        @BindView(R.id.at_me_cmt_item_iv)
        ImageView atMeCmtItemIv;
        @BindView(R.id.at_me_cmt_item_title_tv)
        TextView atMeCmtItemTitleTv;
        @BindView(R.id.at_me_cmt_item_ll)
        LinearLayout atMeCmtItemLl;
        @BindView(R.id.at_me_cmt_item_comment_tv)
        TextView atMeCmtItemCommentTv;
        @BindView(R.id.at_me_cmt_item_time_tv)
        TextView atMeCmtItemTimeTv;
        @BindView(R.id.at_me_cmt_item_reply_tv)
        TextView atMeCmtItemReplyTv;

        public AtMeCmtVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Converts a timestamp in seconds to display text, multiplying by 1000 for milliseconds.
         * The year appears only when it is earlier than the current year: a comment from this year
         * gets "MM-dd | HH:mm", an older one "yy-MM-dd | HH:mm". A formatting exception yields a
         * fixed fallback text.
         */
        public String getMMDD(long ctime) {
            String time = "";
            long createTime = ctime * 1000;
            try {
                SimpleDateFormat simpleDateFormat;
                Date date = new Date(createTime);
                Date nowDate = new Date(System.currentTimeMillis());
                if (nowDate.getYear() > date.getYear()) {
                    simpleDateFormat = new SimpleDateFormat("yy-MM-dd | HH:mm");
                    time = simpleDateFormat.format(createTime);
                } else {
                    simpleDateFormat = new SimpleDateFormat("MM-dd | HH:mm");
                    time = simpleDateFormat.format(createTime);
                }
            } catch (Exception e) {
                time = "时间未知";
                e.printStackTrace();
            }
            return time;
        }

        public void setData(final int pos) {
            if (pos >= 0 && pos < mList.size() && null != mList.get(pos)) {
                final AtsBean bean = mList.get(pos);
                if (bean.getAvatar() != null) {
                    ImageLoad.getInstance().loadImage(mContext, 3, bean.getAvatar(), atMeCmtItemIv, true, true);
                }
                // The title is the user name, a mention text, the game name in 《》 brackets, and a
                // tip. The color span covers only the first uname.length() characters, so for a
                // three-letter name only characters 0 up to 3 exclusive are colored.
                String itemStr = bean.getUname() + OrgUtils.getString(mContext, R.string.at_me_cmt_at) + "《"
                        + bean.getGname() + "》 " + OrgUtils.getString(mContext, R.string.at_me_cmt_tip);
                int position = bean.getUname().length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(itemStr);
                ssb.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x66, 0x00))
                        , 0, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                atMeCmtItemTitleTv.setText(ssb);
                atMeCmtItemCommentTv.setText(" " + "\"" + " " + bean.getContent() + " " + "\"");
                atMeCmtItemTimeTv.setText(getMMDD(bean.getTimeline()));
                // The sign label is hidden when status is 0 and shown for any other value.
                if (bean.getStatus() == 0) atMeCmtItemSign.setVisibility(View.GONE);
                else atMeCmtItemSign.setVisibility(View.VISIBLE);
                // Listeners are set on every bind because holders are reused; each closure
                // captures the bean and position of this bind.
                atMeCmtItemReplyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (event != null)
                            event.onReplyClick(bean.getCid(), bean.getUname(), bean.getGindex()
                                    , bean.getGname(), bean.getUid());
                    }
                });
                atMeCmtItemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (event != null) event.itemClicked(pos);
                    }
                });
            }
        }
    }

    class FirstVH extends RecyclerView.ViewHolder {
        public FirstVH(View itemView) {
            super(itemView);
        }
    }

    class LoadMoreVH extends RecyclerView.ViewHolder {

        private ProgressBar pb;
        private TextView tv;

        public LoadMoreVH(View itemView) {
            super(itemView);
            pb = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            tv = (TextView) itemView.findViewById(R.id.footer_tv);
        }

        /**
         * Runs on every bind of the footer, not once; the listener decides whether to load.
         */
        public void setData() {
            if (null != event) {
                event.loadMore(pb, tv);
            }
        }
    }

    /**
     * Callbacks the host implements. itemClicked receives the data index, already minus the
     * header. loadMore receives the footer's widgets so the host can update them. onReplyClick
     * receives the identifiers of the comment to reply to.
     */
    public interface AtMeCmtEvent {
        void itemClicked(int pos);

        void loadMore(ProgressBar progressBar, TextView tv);

        void onReplyClick(String cid, String uname, String gindex, String gname, String uid);
    }
}

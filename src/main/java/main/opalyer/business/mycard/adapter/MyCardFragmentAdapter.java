/*
 * Feeds a RecyclerView with a list of cards: position 0 is a header, positions 1 to size are
 * cards, and one footer row after them shows the load state. Card rows use ForLoveHolder when type
 * is 5, or RecyclerHolder with a level badge otherwise. State shared by all holders: chooseVoice
 * marks the data index whose voice is playing, lastType sets the footer text, and count feeds the
 * header. The setters for chooseVoice and lastType refresh every row. Taps and paging requests go
 * out through MyCardClicKEvent. Card holders receive data indexes, which are the adapter position
 * minus 1.
 */
package main.opalyer.business.mycard.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.mycard.data.MyCardData;
import main.opalyer.business.mycard.data.MyCardConstant;
import main.opalyer.rbrs.utils.NetworkUtils;

/**
 * 名片卡片真采用RecyclerView支持不同种样式
 */
public class MyCardFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Every pos passed to these callbacks is an index into the data list, not an adapter position.
     */
    public interface MyCardClicKEvent {
        void cardShow(int pos);
        void startVoice(int pos);

        /**
         * Called when the user taps the voice button of the card that is already playing;
         * chooseVoice is reset to -1 just before.
         */
        void stopVoice();
        //底部加载更多
        void loadMore();

        /**
         * The holders call this right before startVoice, and only when the network is connected.
         */
        void showDialog();
    }

    /**
     * The list object passed in is kept, not copied, so the caller's later changes show after a
     * notify call.
     */
    private List<MyCardData.CardInfoBean> datas;
    private Context mContext;
    /**
     * Type 5 switches card rows to the ForLoveHolder layout; only 1 to 4 set a badge image.
     */
    private int type;//1:一级卡片，2：二级卡片，3：三级卡片，4：四级卡片
    private MyCardClicKEvent clickEvent;//卡片点击事件
    /**
     * The header reads this on bind; setCount does not refresh, so the header changes only on the
     * next notify.
     */
    private int count;//卡片的数量
    /**
     * One of the MyCardConstant LOAD_ states; it decides the footer text, its spinner and whether
     * binding the footer asks for more.
     */
    private int lastType = MyCardConstant.LOAD_ING;//底部加载更多
    /**
     * Data index of the card whose voice is playing, or -1 when none is; the constructor starts it
     * at -1.
     */
    private int chooseVoice;
    private LayoutInflater inflater;

    public MyCardFragmentAdapter( Context context,
                                 List<MyCardData.CardInfoBean> data,
                                 MyCardClicKEvent click,
                                 int type) {
        mContext = context;
        datas = data;
        this.type = type;
        clickEvent = click;
        chooseVoice = -1;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Refreshes all rows so the row that was playing goes back to its icon and the new one shows
     * the spinner.
     */
    public void setChooseVoice(int pos){
        chooseVoice = pos;
        notifyDataSetChanged();
    }

    public int getChooseVoice(){
        return chooseVoice;
    }

    public void setCount(int num) {
        count = num;
    }

    public int getCount() {
        return count;
    }

    /**
     * Rebinds everything so the footer picks up the new state right away.
     */
    public void changeLastStatus(int status) {
        lastType = status;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // Spans only matter for a grid; other layout managers get no lookup.
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager gridManager = ((GridLayoutManager) manager);

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    // Header and footer take the full row width. For example, with spanCount 3 and
                    // 5 cards, positions 0 and 6 return 3 and positions 1 to 5 return 1.
                    return (isHeader(position) || isFooter(position))
                            ? gridManager.getSpanCount() : 1;

                }

            });

        }

    }

    private boolean isFooter(int position) {
        // Same test getItemViewType uses; with 5 cards, position 6 and above count as footer.
        return position >= datas.size() + 1;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    //0表示卡片，1表示底部加载更多，2头部
    @Override
    public int getItemViewType(int position) {
        // With an empty list, only position 0 exists and it falls into the header branch below,
        // because the footer test needs position 1 or more.
        if (position >= datas.size() + 1) {
            return MyCardConstant.LAST_ITEM;
        } else if (position == 0) {
            return MyCardConstant.FIRST_ITEM;
        } else {
            return MyCardConstant.NOMARL_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Header plus cards plus footer. An empty list yields only the header, so no footer row is
        // bound and no loadMore call comes from it.
        if (datas.size() > 0) {
            return datas.size() + 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MyCardConstant.LAST_ITEM) {
            View view = inflater.inflate(R.layout.recycler_bottom, parent, false);
            return new LoadHolder(view);
        } else if (viewType == MyCardConstant.FIRST_ITEM) {
            View view = inflater.inflate(R.layout.fragment_mycard_item_head, parent, false);
            return new FirstHolder(view);
        } else {
            // Any type other than 5, including values outside 1 to 4, gets the standard card
            // layout.
            if (type != 5) {
                View view = inflater.inflate(R.layout.fragment_mycard_cardlist_item, parent, false);
                return new RecyclerHolder(view);
            } else {
                View view = inflater.inflate(R.layout.fragment_mycard_forlove_item, parent, false);
                return new ForLoveHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches are tested by holder class. The card holders get position minus 1 because the
        // header occupies position 0.
        if (holder instanceof LoadHolder) {
            ((LoadHolder) holder).setData(position);
            holder.itemView.setTag(holder);
        } else if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).setData(position - 1);
            holder.itemView.setTag(holder);
        } else if (holder instanceof FirstHolder) {
            ((FirstHolder) holder).setData();
            holder.itemView.setTag(holder);
        } else if (holder instanceof ForLoveHolder) {
            ((ForLoveHolder) holder).setData(position - 1);
            holder.itemView.setTag(holder);
        }
    }

    //底部加载更多的时候
    class LoadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets the footer background each time a footer holder is created.
            rvBottomLl.setBackgroundResource(R.color.color_f5f6f8);
        }

        @Override
        @OnClick({R.id.rv_bottom_ll})
        public void onClick(View v) {

        }

        public void setData(int postion) {
            // The text depends only on lastType; a value outside the four states keeps whatever
            // text and spinner the holder last showed.
            rvBottomTv.setVisibility(View.VISIBLE);
            if (lastType == MyCardConstant.LOAD_ING) {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.loading));
            } else if (lastType == MyCardConstant.LOAD_MORE) {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.record_detail_load_more));
            } else if (lastType == MyCardConstant.LOAD_BUTTOM) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.no_more_load));
            } else if (lastType == MyCardConstant.LOAD_NET_FAILE) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.net_not_good));
            }

            // Called on footer bind unless "no more" or the network message is shown.
            if (clickEvent != null && lastType != MyCardConstant.LOAD_BUTTOM && lastType != MyCardConstant.LOAD_NET_FAILE) {
                // Binding the footer, e.g. when it scrolls into view, is what asks for the next
                // page. The caller stops repeats by moving lastType to LOAD_BUTTOM or
                // LOAD_NET_FAILE.
                clickEvent.loadMore();
            }
        }
    }

    //头部，没有卡片的时候显示空提示
    class FirstHolder extends RecyclerView.ViewHolder {
        private TextView txt;
        private ImageView imgNoView;
        private View view;

        public FirstHolder(View itemView) {
            super(itemView);
            view = itemView;
            txt = (TextView) itemView.findViewById(R.id.mycard_item_head_txt);
            imgNoView = (ImageView) itemView.findViewById(R.id.mycard_item_head_img);
        }

        public void setData() {
            // With no cards, the header is sized to fill the list (-1 is MATCH_PARENT for both
            // sides) and shows the empty message and image.
            if (count == 0) {
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(-1, -1);
                view.setLayoutParams(param);
                txt.setGravity(Gravity.CENTER);
                txt.setText(OrgUtils.getString(R.string.mycard_item_nodata));
                imgNoView.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the header is full width and only as tall as its content (-2 is
                // WRAP_CONTENT).
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(-1, -2);
                view.setLayoutParams(param);
                imgNoView.setVisibility(View.GONE);
                txt.setGravity(Gravity.LEFT);
                String str = OrgUtils.getString(R.string.mycard_title_head1) + " " + String.valueOf(count) + " " + OrgUtils.getString(R.string.mycard_title_head2);
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                // Colours from character index 4 up to two characters before the end. For a
                // 12-character string, indices 4 to 9 are painted in RGB 255, 172, 41.
                style.setSpan(new ForegroundColorSpan(Color.rgb(255, 172, 41)), 4, str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt.setText(style);
            }
        }
    }


    //非爱爱的卡片Item创建
    class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_mycard_item_cardlv_img)
        public ImageView imgLv;
        @BindView(R.id.fragment_mycard_item_cardvoice_iv)
        public ImageView imgVoice;
        @BindView(R.id.fragment_mycard_item_card_img)
        public ImageView imgCard;
        @BindView(R.id.fragment_mycard_item_cardname_txt)
        public TextView txtName;
        @BindView(R.id.mycard_item_ll)
        public RelativeLayout rlMain;
        @BindView(R.id.fragment_mycard_item_cardvoice_ll)
        public LinearLayout llVoice;
        @BindView(R.id.fragment_mycard_item_cardvoice_iv_progressbar)
        public ProgressBar progressBar;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            progressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.card_voice_play));
        }

        public void setData(final int pos) {
            // Guards stale positions, for example a rebind after the list shrank, by leaving the
            // row as it was.
            if (pos < 0 || pos >= datas.size()) {
                return;
            }

            if (type == 1) {
                imgLv.setImageResource(R.mipmap.card_lv_one);
            } else if (type == 2) {
                imgLv.setImageResource(R.mipmap.card_lv_two);
            } else if (type == 3) {
                imgLv.setImageResource(R.mipmap.card_lv_three);
            } else if (type == 4) {
                imgLv.setImageResource(R.mipmap.card_lv_four);
            }

            // The voice button is hidden when the card has no music list or the list is empty.
            if ((datas.get(pos).getRoleMusicList() == null)) {
                llVoice.setVisibility(View.GONE);
            } else if (datas.get(pos).getRoleMusicList().size() == 0) {
                llVoice.setVisibility(View.GONE);
            } else {
                // The playing card shows the spinner in place of the voice icon; every other card
                // shows the icon.
                if (chooseVoice == pos) {
                    progressBar.setVisibility(View.VISIBLE);
                    imgVoice.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    imgVoice.setVisibility(View.VISIBLE);
                }
                llVoice.setVisibility(View.VISIBLE);
                // The tag carries the data index to the click listener below, which reads it back
                // instead of using the adapter position.
                llVoice.setTag(pos);
            }

            ImageLoad.getInstance().loadImage(mContext, 1, datas.get(pos).getRoleImgUrl(), imgCard, true);
            txtName.setText(datas.get(pos).getRoleNick());
            // A new listener is set on every bind, so it always captures the pos of the card this
            // row currently shows.
            rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEvent != null) {
                        clickEvent.cardShow(pos);
                    }
                }
            });
            llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int voicePos = (int) (v.getTag());
                    // Tapping the playing card stops it. Tapping another card starts it only when
                    // the network is connected; when offline, chooseVoice is left as it was.
                    if (voicePos == chooseVoice) {
                        chooseVoice = -1;
                        if (clickEvent != null) {
                            clickEvent.stopVoice();
                        }
                    } else {
                        if (NetworkUtils.isConnected(MyApplication.AppContext)) {
                            chooseVoice = voicePos;
                            if (clickEvent != null) {
                                clickEvent.showDialog();
                                clickEvent.startVoice(pos);
                            }
                        }
                    }
                    // Runs on every tap, so the spinner moves, or disappears, across all visible
                    // rows.
                    notifyDataSetChanged();
                }
            });
        }

    }

    //爱爱卡片的Item
    class ForLoveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_mycard_item_cardvoice_iv_progressbar)
        public ProgressBar progressBar;
        @BindView(R.id.forlove_card_hideready_ll)
        public LinearLayout llHide;
        @BindView(R.id.fragment_mycard_item_card_img)
        public ImageView imgCard;
        @BindView(R.id.fragment_mycard_item_cardname_txt)
        public TextView txtName;
        @BindView(R.id.mycard_item_ll)
        public RelativeLayout rlMain;
        @BindView(R.id.fragment_mycard_item_cardvoice_ll)
        public LinearLayout llVoice;
        @BindView(R.id.fragment_mycard_item_cardvoice_iv)
        public ImageView imgVoice;

        public ForLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            progressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.card_voice_play));
        }

        /**
         * Same guard, voice button and click handling as RecyclerHolder.setData, plus the llHide
         * panel and minus the level badge.
         */
        public void setData(final int pos) {
            if (pos < 0 || pos >= datas.size()) {
                return;
            }

            if ((datas.get(pos).getRoleMusicList() == null)) {
                llVoice.setVisibility(View.GONE);
            } else if (datas.get(pos).getRoleMusicList().size() == 0) {
                llVoice.setVisibility(View.GONE);
            } else {
                if (chooseVoice == pos) {
                    progressBar.setVisibility(View.VISIBLE);
                    imgVoice.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    imgVoice.setVisibility(View.VISIBLE);
                }

                llVoice.setVisibility(View.VISIBLE);
                llVoice.setTag(pos);
            }

            // llHide is shown only when getWear returns exactly 2 and hidden for any other value.
            if (datas.get(pos).getWear() == 2) {
                llHide.setVisibility(View.VISIBLE);
            } else {
                llHide.setVisibility(View.GONE);
            }

            ImageLoad.getInstance().loadImage(mContext, 1, datas.get(pos).getRoleImgUrl(), imgCard, true);
            txtName.setText(datas.get(pos).getRoleNick());
            rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEvent != null) {
                        clickEvent.cardShow(pos);
                    }
                }
            });
            llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set during bind to this row's data index; it is set only when
                    // the voice button is visible, so this button can only be tapped after that.
                    int voicePos = (int) (v.getTag());
                    if (voicePos == chooseVoice) {
                        chooseVoice = -1;
                        if (clickEvent != null) {
                            clickEvent.stopVoice();
                        }
                    } else {
                        if (NetworkUtils.isConnected(MyApplication.AppContext)) {
                            chooseVoice = voicePos;
                            if (clickEvent != null) {
                                clickEvent.showDialog();
                                clickEvent.startVoice(pos);
                            }
                        }
                    }
                    // Refreshes every row so the voice icons and spinners match the new
                    // chooseVoice.
                    notifyDataSetChanged();
                }
            });
        }
    }


}

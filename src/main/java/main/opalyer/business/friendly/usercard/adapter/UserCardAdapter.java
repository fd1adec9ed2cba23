/*
 * Shows a user's cards in a RecyclerView as a mix of rows: a count header, section titles per card
 * kind, love-card and normal-card tiles with optional voice playback, and a footer. Each
 * CommonDataCard's type picks the holder in onCreateViewHolder, and onBindViewHolder hands the
 * position to that holder's setData. The chooseVoice field is shared by both card holders and
 * marks the row whose voice is playing. A tap on a voice control updates chooseVoice, asks the
 * UserCardClicKEvent listener to start or stop audio, and then rebinds every row so that only the
 * selected row shows the spinner.
 */
package main.opalyer.business.friendly.usercard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.friendly.usercard.data.UserCardListBean;
import main.opalyer.business.mycard.data.CommonDataCard;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class UserCardAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows. Each element's type drives the view type, and its count, badgeBean, showLoc
     * and kindShowCard feed the holders. setMyCardInfos replaces this list.
     */
    private List<CommonDataCard> commonData;
    /**
     * Optional listener; every use checks it for null, so taps made without a listener only change
     * the visual state.
     */
    private UserCardClicKEvent clickEvent;
    /**
     * Position of the row whose voice is playing, or -1 after a stop. It holds 0 until
     * setChooseVoice or a voice tap changes it.
     */
    private int chooseVoice;

    public UserCardAdapter(List<CommonDataCard> commonData) {
        this.commonData = commonData;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, since its size is read without a check.
        return commonData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type field serves as the view type, so its values must match the branches
        // in onCreateViewHolder.
        return commonData.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type. Each setData re-reads the
        // bean by position and ignores positions outside the list.
        if (holder instanceof BadgeHeadHolder) {
            ((BadgeHeadHolder) holder).setData(position);
        } else if (holder instanceof MyBadgeHolder) {
            ((MyBadgeHolder) holder).setData(position);
        } else if (holder instanceof LoveHoder) {
            ((LoveHoder) holder).setData(position);
        } else if (holder instanceof NorMolHolder) {
            ((NorMolHolder) holder).setData(position);
        }else if (holder instanceof BadgeFootHolder){
            // The footer text is set only when the bean's count is 0. Otherwise the layout's own
            // text is restored.
            if (position >= 0 && position < getItemCount()) {
                final CommonDataCard bean = commonData.get(position);
                if (bean.count==0){
                    ((BadgeFootHolder) holder).bottomTv.setText("他没有获得卡片");
                } else {
                    ((BadgeFootHolder) holder).bottomTv.setText(((BadgeFootHolder) holder).defaultText);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Mapping example: type 0 inflates the header, 3 to 7 a section title, 1 a love card, 2 a
        // normal card, and any other value, such as 8 or -1, the footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.friendly_have_badge_headview, parent, false);
            return new BadgeHeadHolder(view);
        } else if (viewType == 3 || viewType == 4 || viewType == 5 || viewType == 6||viewType==7) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_friendly_have_badge, parent, false);
            return new MyBadgeHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_card_show, parent, false);
            return new LoveHoder(view);
        }  else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_card_show_normol, parent, false);
            return new NorMolHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.no_more_data_layout, parent, false);
            return new BadgeFootHolder(view);
        }
    }

    /**
     * Header row that shows how many cards the user has.
     */
    class BadgeHeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_friendly_have_badge_count)
        TextView mTvBadgeCount;

        public BadgeHeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            if (position >= 0 && position < getItemCount()) {
                CommonDataCard bean = commonData.get(position);
                // The friend_havecardcount string contains the word count as a placeholder, and
                // replace swaps every occurrence for bean.count. For example, with a count of 12
                // each "count" becomes "12".
                mTvBadgeCount.setText(OrgUtils.getString(R.string.friend_havecardcount).replace("count", "" + bean.count));
            }
        }
    }

    /**
     * Section title row for one card kind, with a divider view above its text.
     */
    class MyBadgeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_friendly_have_badge)
        TextView mTvBadgeNum;
        @BindView(R.id.view_friendly_have_badge)
        View view;

        public MyBadgeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            if (position >= 0 && position < getItemCount()) {
                // Only the row at position 1 hides the divider. Every other title row sets it
                // visible again, which is needed because recycled holders keep their previous
                // visibility.
                if (position == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                CommonDataCard bean = commonData.get(position);
                // Builds the title, a left bracket, the count and a right bracket. For example,
                // type 4 with count 3 gives the red title string, the left bracket, 3 and the
                // right bracket; type 7 falls through to the love title.
                mTvBadgeNum.setText(OrgUtils.getString(getTitleByType(bean.type))
                        + OrgUtils.getString(R.string.left_bracket)
                        + bean.count + OrgUtils.getString(R.string.right_bracket));

            }
        }
    }

    /**
     * Normal card tile: the card image, a level image chosen by kindShowCard, and a voice toggle
     * that shares chooseVoice with the love tiles.
     */
    class NorMolHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.usecard_img_cardvoice_ll)
        LinearLayout llVoice;
        @BindView(R.id.fragment_mycard_item_cardvoice_iv_progressbar)
        public ProgressBar progressBar;
        @BindView(R.id.fragment_mycard_item_cardvoice_iv)
        public ImageView imgVoice;
        @BindView(R.id.fragment_mycard_item_card_img)
        ImageView mIvBadge;
        @BindView(R.id.fragment_mycard_item_cardlv_img)
        public ImageView imgLV;

        public NorMolHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder swaps the spinner's indeterminate drawable to card_voice_play once, so
            // the playing state shows that drawable.
            progressBar.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.card_voice_play));
        }

        public void setData(final int position) {
            if (position >= 0 && position < getItemCount()) {
                final Context mContext = itemView.getContext();
                final CommonDataCard bean = commonData.get(position);
                ImageLoad.getInstance().loadImage(mContext,
                        1, bean.badgeBean.getRoleImgUrl(), mIvBadge, true);
                // The listener captures this bind's bean and is replaced on every bind, so a
                // recycled holder opens the dialog for its current card.
                mIvBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgentData.onEvent(mContext, "我的卡片-详情");
                        if (clickEvent != null) {
                            clickEvent.showDialog(bean.badgeBean);
                        }
                    }
                });
                // The voice control appears only when the card has a non-empty music list. The tag
                // set in that case is what the click listener below reads as the row position.
                if (bean.badgeBean.getRoleMusic() == null) {
                    llVoice.setVisibility(View.GONE);
                } else {
                    if (bean.badgeBean.getRoleMusic().size() == 0) {
                        llVoice.setVisibility(View.GONE);
                    } else {
                        // The row equal to chooseVoice shows the spinner instead of the voice
                        // icon, and all other rows show the icon.
                        if (chooseVoice == position) {
                            progressBar.setVisibility(View.VISIBLE);
                            imgVoice.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            imgVoice.setVisibility(View.VISIBLE);
                        }
                        llVoice.setVisibility(View.VISIBLE);
                        llVoice.setTag(position);
                    }
                }

                // kindShowCard values 6, 5, 4 and 3 map to level images one to four. Any other
                // value leaves imgLV's current image unchanged.
                if (bean.kindShowCard == 6) {
                    imgLV.setImageResource(R.mipmap.card_lv_one);
                } else if (bean.kindShowCard == 5) {
                    imgLV.setImageResource(R.mipmap.card_lv_two);
                } else if (bean.kindShowCard == 4) {
                    imgLV.setImageResource(R.mipmap.card_lv_three);
                } else if (bean.kindShowCard == 3) {
                    imgLV.setImageResource(R.mipmap.card_lv_four);
                }

                // Tapping the playing row clears chooseVoice and stops the audio. Tapping another
                // row selects it only when the network is connected, and then starts its audio.
                // Example: with chooseVoice at 4, a tap on row 4 sets -1 and calls stopVoice; a
                // tap on row 6 while online sets 6 and calls startVoice(6).
                llVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the position stored at bind time. Unboxing it depends on
                        // it having been set, which happens whenever llVoice was made visible.
                        int positionTag = (int) v.getTag();
                        if (positionTag == chooseVoice) {
                            chooseVoice = -1;
                            if (clickEvent != null) {
                                clickEvent.stopVoice();
                            }
                        } else {
                            if (NetworkUtils.isConnected(MyApplication.AppContext)) {
                                chooseVoice = positionTag;
                                if (clickEvent != null) {
                                    clickEvent.startVoice(position);
                                }
                            }
                        }
                        // Rebinds every row so that both the old and the new selection redraw,
                        // even when nothing changed because the device was offline.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Love-card tile that works like NorMolHolder, but takes side margins from showLoc and has no
     * level image.
     */
    class LoveHoder extends RecyclerView.ViewHolder {
        @BindView(R.id.usecard_img_cardvoice_ll)
        LinearLayout llVoice;
        @BindView(R.id.usecard_img)
        ImageView mIvBadge;
        @BindView(R.id.fragment_mycard_item_cardvoice_iv_progressbar)
        public ProgressBar progressBar;
        @BindView(R.id.fragment_mycard_item_cardvoice_iv)
        public ImageView imgVoice;

        public LoveHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            progressBar.setIndeterminateDrawable(view.getContext().getResources().getDrawable(R.drawable.card_voice_play));
        }

        public void setData(final int position) {
            if (position >= 0 && position < getItemCount()) {
                final Context mContext = itemView.getContext();
                final CommonDataCard bean = commonData.get(position);
                // A showLoc of -1 gives a 10dp left margin, 1 gives a 10dp right margin, and any
                // other value gives none. The margins are set on every bind because holders are
                // recycled.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (bean.showLoc == -1) {
                    layoutParams.setMargins(SizeUtils.dp2px(mContext, 10.0F), 0, 0, 0);
                } else if (bean.showLoc == 1) {
                    layoutParams.setMargins(0, 0, SizeUtils.dp2px(mContext, 10.0F), 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }

                ImageLoad.getInstance().loadImage(mContext,
                        1,bean
                                .badgeBean.
                                getRoleImgUrl(),
                        mIvBadge, true);
                mIvBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgentData.onEvent(mContext, "我的卡片-详情");
                        if (clickEvent != null) {
                            clickEvent.showDialog(bean.badgeBean);
                        }

                    }
                });

                if (bean.badgeBean.getRoleMusic() == null) {
                    llVoice.setVisibility(View.GONE);
                } else {
                    if (bean.badgeBean.getRoleMusic().size() == 0) {
                        llVoice.setVisibility(View.GONE);
                    } else {
                        if (chooseVoice == position) {
                            progressBar.setVisibility(View.VISIBLE);
                            imgVoice.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            imgVoice.setVisibility(View.VISIBLE);
                        }
                        llVoice.setVisibility(View.VISIBLE);
                        llVoice.setTag(position);
                    }
                }
                // Same toggle as in NorMolHolder. Because chooseVoice is shared, starting a voice
                // in a love row deselects a playing normal row.
                llVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int positionTag = (int) v.getTag();
                        if (positionTag == chooseVoice) {
                            chooseVoice = -1;
                            if (clickEvent != null) {
                                clickEvent.stopVoice();
                            }
                        } else {
                            if (NetworkUtils.isConnected(MyApplication.AppContext)) {
                                chooseVoice = positionTag;
                                if (clickEvent != null) {
                                    clickEvent.startVoice(position);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * Footer row. defaultText keeps the layout's original text so that onBindViewHolder can
     * restore it after showing the no-cards message.
     */
    public class BadgeFootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_tv)
        TextView bottomTv;
        final CharSequence defaultText;
        BadgeFootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding and before any setText, so it holds the layout's initial
            // text.
            defaultText = bottomTv.getText();
        }
    }

    /**
     * Maps section types 3 to 6 to the colour titles; type 7 and any other type fall back to the
     * love title.
     */
    private int getTitleByType(int type) {
        if (type == 3) {
            return R.string.friend_card_title_orange;
        } else if (type == 4) {
            return R.string.friend_card_title_red;
        } else if (type == 5) {
            return R.string.friend_card_title_gold;
        } else if (type == 6) {
            return R.string.friend_card_title_silver;
        } else {
            return R.string.friend_card_title_love;
        }
    }

    /**
     * Lets the host set the playing row, for example -1 when playback ends, and redraws all rows.
     */
    public void setChooseVoice(int chooseVoice) {
        this.chooseVoice = chooseVoice;
        notifyDataSetChanged();
    }

    public void setClickEvent(UserCardClicKEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    /**
     * Stores the given list reference itself, so later outside changes to it show on the next
     * refresh.
     */
    public void setMyCardInfos(List<CommonDataCard> myCardInfos) {
        this.commonData = myCardInfos;
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the host: showDialog receives the tapped card's bean, startVoice receives the
     * tapped row's position, and stopVoice takes no argument.
     */
    public interface UserCardClicKEvent {
        void showDialog(UserCardListBean.UserCardInerBean bean);

        void startVoice(int type);

        void stopVoice();
    }
}

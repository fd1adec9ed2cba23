/*
 * Feeds a RecyclerView with role cards from a list of BastManInfo, plus one footer slot at the
 * end. getItemViewType maps each index to a type: the footer past the list end, a love card when
 * isLoveCard is set, otherwise a normal role card. onCreateViewHolder inflates the matching
 * layout. onBindViewHolder sizes each card from the screen width, fills it, and routes taps to the
 * GameLoveWallEvent listener registered through setGamLoveWallEvent. Voice playback state lives in
 * plaiedIndex: tapping a card's voice area switches it, refreshes the affected rows and asks the
 * listener to play or stop, and stopMusic resets it.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class GameLoveWallAdapter extends RecyclerView.Adapter {

    /**
     * Holds the constructor's list by reference, so the clear, reset and append methods also
     * change the caller's list. Most methods call size() on it without a null check, so it must be
     * a non-null list.
     */
    private ArrayList<BastManInfo> bastManList;
    private GameLoveWallEvent loveWallEvent;

    /**
     * When true, the footer row collapses to zero size instead of showing the loading text;
     * setButtom sets it.
     */
    private boolean isButtom = false;

    /**
     * Adapter position of the card whose voice is playing, or -1 when none is. Each bind compares
     * it with the position to choose between the animated and idle voice icons.
     */
    private int plaiedIndex = -1;

    /**
     * Empties the shared list and redraws everything; the footer row remains because getItemCount
     * always adds one.
     */
    public void clearRoleList() {
        bastManList.clear();
        notifyDataSetChanged();
    }

    /**
     * The ordinals serve as the view-type ints. getItemViewType returns them and
     * onCreateViewHolder compares against them, so both sides stay in step if the constants are
     * reordered.
     */
    public enum ITEM_TYPE {
        NORMAL_TYPE,
        LOVEADV_TYPE,
        PROGRESS_TYPE
    }

    public void setGamLoveWallEvent(GameLoveWallEvent loveWallEvent) {
        this.loveWallEvent = loveWallEvent;
    }

    /**
     * Every call site checks the listener for null first, so an adapter without one still renders
     * cards and logs clicks but starts no navigation or audio.
     */
    public interface GameLoveWallEvent {
        void startForLoveVote(int position, ArrayList<BastManInfo> bastManList);

        void startMaleVote(int position, ArrayList<BastManInfo> bastManList);

        void toBestRank(String link);

        void playVoice(String url, GameLoveWallAdapter gameLoveWallAdapter);

        void stopVoice();
    }

    public GameLoveWallAdapter(ArrayList<BastManInfo> bastManList) {
        this.bastManList = bastManList;
    }

    public ArrayList<BastManInfo> getBastManList() {
        return bastManList;
    }

    static class ProgressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_tv)
        TextView footerTv;
        @BindView(R.id.footer_pb)
        Material1ProgressBar footerPb;

        public ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the NORMAL and LOVEADV ordinals falls through to the footer
        // branch.
        if (viewType == ITEM_TYPE.NORMAL_TYPE.ordinal()) {
            View item1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_lovewall_item, parent, false);
            return new GameDetailHolder(item1);
        } else if (viewType == ITEM_TYPE.LOVEADV_TYPE.ordinal()) {
            View item1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_forlove_item, parent, false);
            return new GameLoveAdvHolder(item1);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_game_more_item, parent, false);
            return new ProgressHolder(view);
        }
    }

    /**
     * This is a non-static inner class because setData reads the outer adapter's bastManList and
     * loveWallEvent.
     */
    public class GameLoveAdvHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_forlove_pic)
        ImageView imgHead;
        @BindView(R.id.img_forlove_pic_back)
        ImageView imgHeadBack;
        @BindView(R.id.txt_forlove_name)
        TextView txtName;
        @BindView(R.id.txt_forlove_num)
        TextView txtNum;
        @BindView(R.id.top_rl)
        RelativeLayout rlTop;

        public GameLoveAdvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            Drawable drawable = view.getContext().getResources().getDrawable(R.mipmap.love_starcount);
            // The star icon needs explicit bounds, here 13 dp wide and 12 dp tall (from 1 dp down
            // to 13 dp). setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with
            // the bounds as set.
            drawable.setBounds(OrgUtils.dpToPx(0, view.getContext()), OrgUtils.dpToPx(1, view.getContext()), OrgUtils.dpToPx(13, view.getContext()), OrgUtils.dpToPx(13, view.getContext()));
            txtNum.setCompoundDrawables(drawable, null, null, null);
        }

        public void setData(final int position) {
            // Two cards share the screen width less 31 dp. For example, a 1080 px screen at 3x
            // density gives (1080 - 93) / 2 = 493 px per card, using integer division.
            final int cellWidth = (ScreenUtils.getScreenWidth(itemView.getContext()) - SizeUtils.dp2px(itemView.getContext(), 31)) / 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The first card gets 7 dp on the left and the last data card 7 dp on the right, as
            // outer padding of the row. A one-item list gets only the left margin, because
            // position 0 is checked first.
            if (position == 0) {
                layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 7), 0, 0, 0);
            } else if (position == bastManList.size() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(itemView.getContext(), 7), 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            itemView.setLayoutParams(layoutParams);
            ImageLoad.getInstance().loadImage(itemView.getContext(), 4, bastManList.get(position).roleImgUrl, imgHead, false);
            txtName.setText(bastManList.get(position).roleNick);
            // A null or empty voteTotal shows "0". Otherwise a leading space separates the
            // formatted count from the star drawable.
            if (!TextUtils.isEmpty(bastManList.get(position).voteTotal)) {
                txtNum.setText(" " + OrgUtils.numToStringTwo(bastManList.get(position).voteTotal));
            } else {
                txtNum.setText("0");
            }
            // The listener captures the position at bind time, and each bind replaces the previous
            // listener.
            rlTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != loveWallEvent) {
                        loveWallEvent.startForLoveVote(position, bastManList);
                    }
                    // Records an analytics click carrying the role's nickname, its position and
                    // the wall's display name.
                    HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                    map.put("$element_content", bastManList.get(position).roleNick);
                    map.put("$element_position", String.valueOf(position));
                    map.put("profile_name", "以爱之名表白墙");
                    OrgSensors.elementActiveClick(itemView, map);
                }
            });
        }
    }


    public static class GameDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_malevoteback)
        ImageView imgBack;
        @BindView(R.id.game_detail_male_vote_item_sign_iv)
        ImageView imgSign;
        @BindView(R.id.fragment_details_item_lovewall_item_img)
        ImageView imgCover;
        @BindView(R.id.fragment_details_item_lovewall_item_voice_iv)
        ImageView imgVoice;
        @BindView(R.id.game_detail_male_vote_item_celebrity_iv)
        ImageView imgSignCelebrity;
        @BindView(R.id.game_detail_male_vote_item_playing_iv)
        ImageView imgPlaying;

        @BindView(R.id.fragment_details_item_lovewall_item_txt_name)
        TextView txtName;
        @BindView(R.id.fragment_details_item_lovewall_item_num_tv)
        TextView txtNum;

        @BindView(R.id.fragment_details_item_lovewall_item_voice_ll)
        LinearLayout llVoice;

        public GameDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int index) {
        // Any index at or beyond the list size is the footer. Since getItemCount is size + 1, that
        // is exactly the last index.
        if (index >= bastManList.size()) {
            return ITEM_TYPE.PROGRESS_TYPE.ordinal();
        } else if (bastManList.get(index).isLoveCard == true) {
            return ITEM_TYPE.LOVEADV_TYPE.ordinal();
        } else {
            return ITEM_TYPE.NORMAL_TYPE.ordinal();
        }
    }

    /**
     * 记录正在播放的位置
     */
    @Deprecated
    public void setPlaiedIndex(int plaiedIndex) {
        // Sets the playing position and redraws every row, whereas the voice click handler
        // refreshes only the old and new rows.
        this.plaiedIndex = plaiedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GameLoveAdvHolder) {
            ((GameLoveAdvHolder) holder).setData(position);
        } else if (holder instanceof GameDetailHolder) {
            GameDetailHolder gameDetailHolder = (GameDetailHolder) holder;

            // Restores full opacity, because a recycled view can keep an alpha set elsewhere.
            gameDetailHolder.itemView.setAlpha(1.f);

            // Card width is half of the screen less twice detail_pop_img_size, minus 9 dp. For
            // example, a 1080 px screen with a 40 px dimension at 3x density gives (1080 - 80) / 2
            // - 27 = 473 px.
            float dimes = OrgUtils.getDimens(R.dimen.detail_pop_img_size) * 2;
            final int cellWidth = (ScreenUtils.getScreenWidth(gameDetailHolder.itemView.getContext()) - (int) dimes) / 2 - SizeUtils.dp2px(gameDetailHolder.itemView.getContext(), 9);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Only the last data card gets a 16 dp right margin.
            if (position == bastManList.size() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(gameDetailHolder.itemView.getContext(), 16), 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            gameDetailHolder.itemView.setLayoutParams(layoutParams);

            int count = bastManList == null ? 0 : bastManList.size();
            // Data is read only for indices inside the list; other positions keep the sizing above
            // but are not filled.
            if (position >= 0 && position < count) {
                //语音动画
                if (plaiedIndex == position) {
                    // The animation drawable must be set before startVoice, because startVoice
                    // casts the image's current drawable to AnimationDrawable.
                    gameDetailHolder.imgVoice.setImageResource(R.drawable.lovewall_voice_play);
                    startVoice(gameDetailHolder.imgVoice);
                } else {
                    gameDetailHolder.imgVoice.setImageResource(R.mipmap.ic_lovewall_play_normol);
                }
                gameDetailHolder.txtName.setText(bastManList.get(position).roleNick);
                ImageLoad.getInstance().loadImage(gameDetailHolder.itemView.getContext(), 4, bastManList.get(position).roleImgUrl, gameDetailHolder.imgCover, false);
                // A monthly vote count of zero or less hides the count view entirely.
                if (bastManList.get(position).voteMonth > 0) {
                    gameDetailHolder.txtNum.setVisibility(View.VISIBLE);
                    gameDetailHolder.txtNum.setText(" " + OrgUtils.numToString(bastManList.get(position).voteMonth));
                } else {
                    gameDetailHolder.txtNum.setVisibility(View.GONE);
                }
                Drawable drawable = gameDetailHolder.itemView.getContext().getResources().getDrawable(R.mipmap.game_confession_xin_red);
                // The heart icon's bounds are 16 by 16 dp (from 1 to 17 dp vertically). They are
                // set explicitly because setCompoundDrawables draws with the bounds as given.
                drawable.setBounds(OrgUtils.dpToPx(0, gameDetailHolder.itemView.getContext()), OrgUtils.dpToPx(1, gameDetailHolder.itemView.getContext()), OrgUtils.dpToPx(16, gameDetailHolder.itemView.getContext()), OrgUtils.dpToPx(17, gameDetailHolder.itemView.getContext()));
                gameDetailHolder.txtNum.setCompoundDrawables(drawable, null, null, null);

                //当选角色中的专用排行榜桥接功能
                if (bastManList.get(position).celebrityInfo != null && bastManList.get(position).celebrityInfo.getIsPrevious() == 1) {
                    gameDetailHolder.imgSign.setVisibility(View.GONE);
                    gameDetailHolder.imgPlaying.setVisibility(View.GONE);
                    gameDetailHolder.imgSignCelebrity.setVisibility(View.VISIBLE);
                    gameDetailHolder.imgSignCelebrity.setImageResource(R.mipmap.ic_celebrity_info);
                    gameDetailHolder.imgBack.setVisibility(View.VISIBLE);
                } else if (bastManList.get(position).monthBestman != 1 && TextUtils.isEmpty(bastManList.get(position).matchInfo.getUrl())) {
                    gameDetailHolder.imgSignCelebrity.setVisibility(View.GONE);
                    gameDetailHolder.imgBack.setVisibility(View.GONE);
                    gameDetailHolder.imgSign.setVisibility(View.GONE);
                    gameDetailHolder.imgPlaying.setVisibility(View.GONE);
                } else {
                    gameDetailHolder.imgSignCelebrity.setVisibility(View.GONE);
                    gameDetailHolder.imgBack.setVisibility(View.GONE);
                    gameDetailHolder.imgSign.setVisibility(View.GONE);
                    gameDetailHolder.imgPlaying.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bastManList.get(position).matchInfo.getUrl())) {
                        gameDetailHolder.imgPlaying.setVisibility(View.VISIBLE);
                    } else {
                        gameDetailHolder.imgSign.setVisibility(View.VISIBLE);
                    }
                }
                // The badge listeners are attached whether or not the badge is visible, and each
                // one re-checks its URL at click time before calling toBestRank.
                gameDetailHolder.imgPlaying.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != loveWallEvent) {
                            if (!TextUtils.isEmpty(bastManList.get(position).matchInfo.getUrl())) {
                                loveWallEvent.toBestRank(bastManList.get(position).matchInfo.getUrl());
                            }
                        }
                    }
                });
                gameDetailHolder.imgSignCelebrity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != loveWallEvent) {
                            if (bastManList.get(position).celebrityInfo != null && !TextUtils.isEmpty(bastManList.get(position).celebrityInfo.getMatchIssue())) {
                                loveWallEvent.toBestRank(bastManList.get(position).celebrityInfo.getMatchIssue());
                            }
                        }
                    }
                });
                gameDetailHolder.imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != loveWallEvent) {
                            // Tapping the cover hands the position and the whole list to the
                            // host's vote screen, then logs an analytics click.
                            loveWallEvent.startMaleVote(position, bastManList);
                        }
                        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                        map.put("$element_content", bastManList.get(position).roleNick);
                        map.put("$element_position", String.valueOf(position));
                        map.put("profile_name", "角色表白墙");
                        OrgSensors.elementActiveClick(v, map);
                    }
                });
                // The voice area shows only when roleMusicList exists and holds at least one
                // entry.
                if (bastManList.get(position).roleMusicList == null) {
                    gameDetailHolder.llVoice.setVisibility(View.GONE);
                } else if (bastManList.get(position).roleMusicList.size() == 0) {
                    gameDetailHolder.llVoice.setVisibility(View.GONE);
                } else {
                    gameDetailHolder.llVoice.setVisibility(View.VISIBLE);
                }
                // The position is stored as the view's tag and read back on click, so the handler
                // compares plaiedIndex with the position from the latest bind.
                gameDetailHolder.llVoice.setTag(position);
                gameDetailHolder.llVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (int) view.getTag();
                        // Tapping the card that is already playing stops it. notifyItemChanged
                        // only schedules a rebind, and by the time that runs plaiedIndex is
                        // already -1, so the row shows the idle icon.
                        if (index == plaiedIndex) {
                            //停止
                            notifyItemChanged(index);
                            plaiedIndex = -1;
                            if (null != loveWallEvent) {
                                loveWallEvent.stopVoice();
                            }
                        } else {
                            //播放
                            if (loveWallEvent != null && NetworkUtils.isConnected(MyApplication.AppContext)) {
                                int oldIndex = plaiedIndex;
                                plaiedIndex = index;
                                if (oldIndex != -1) {
                                    notifyItemChanged(oldIndex);
                                }
                                notifyItemChanged(plaiedIndex);
                                if(null == bastManList.get(position).roleMusicList){
                                    return;
                                }
                                int musicCount = bastManList.get(position).roleMusicList.size();
                                if (musicCount > 0) {
                                    Random random = new Random();
                                    // nextInt(musicCount) picks one clip uniformly from indices 0
                                    // to musicCount - 1.
                                    int ran = random.nextInt(musicCount);
                                    if (ran < musicCount) {
                                        loveWallEvent.playVoice(bastManList.get(position).roleMusicList.get(ran).getRoleMusic(), GameLoveWallAdapter.this);
                                    }
                                }
                            }

                        }
                    }
                });
            }
        } else if (holder instanceof ProgressHolder) {
            ProgressHolder progressHolder = (ProgressHolder) holder;
            // The footer collapses to 0 by 0 once the end is reached or when the list holds two or
            // fewer entries.
            if (isButtom || bastManList.size() <= 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(progressHolder.itemView.getContext(), 0), SizeUtils.dp2px(progressHolder.itemView.getContext(), 0));
                progressHolder.itemView.setLayoutParams(layoutParams);
                return;
            }
            // Otherwise the footer is a square whose side is 9/16 of a half-screen cell. For
            // example, a 1080 px screen with a 42 px dimension gives (1080 - 84) / 2 = 498, then
            // 498 / 16 = 31 and 31 * 9 = 279 px; dividing before multiplying truncates the result.
            float dimes = OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp) * 2;
            int cellWdith = (ScreenUtils.getScreenWidth(progressHolder.itemView.getContext()) - (int) dimes) / 2;
            int cellHeight = cellWdith / 16 * 9;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellHeight, cellHeight);
            progressHolder.itemView.setLayoutParams(layoutParams);
            progressHolder.itemView.setVisibility(View.VISIBLE);
            progressHolder.footerTv.setText(R.string.loading_text);
        }
    }

    public void startVoice(final ImageView imgVoice) {
        // The ImageView's drawable must be an AnimationDrawable, or this cast throws a
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) imgVoice.getDrawable();
        animationDrawable.start();
    }

    public void stopMusic() {
        // Clears the playing index and refreshes only that row, so its icon returns to the idle
        // image. It does nothing when no card is playing.
        if (plaiedIndex >= 0) {
            int i = plaiedIndex;
            plaiedIndex = -1;
            notifyItemChanged(i);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so even an empty list reports one item.
        return bastManList.size() + 1;
    }

    /**
     * Only stored here; it takes effect the next time the footer is bound.
     */
    public void setButtom(boolean buttom) {
        isButtom = buttom;
    }

    public void resetRoleList(ArrayList<BastManInfo> gameBastRoleInfoList) {
        // Replaces the contents in place and redraws all rows. The argument must be non-null,
        // because addAll is called on it directly.
        bastManList.clear();
        bastManList.addAll(gameBastRoleInfoList);
        notifyDataSetChanged();
    }

    public void setBastManList(ArrayList<BastManInfo> gameBastRoleInfoList) {
        // Appends without any notify call, so the caller must notify the adapter before the new
        // rows appear; a null argument is ignored.
        if (null != gameBastRoleInfoList) {
            bastManList.addAll(gameBastRoleInfoList);
        }
    }
}

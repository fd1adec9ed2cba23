/*
 * Adapts a list of game entries into a row of game cards followed by one extra footer cell.
 * Callers configure it through its setters (type, show type, channel, welfare, free-ad, sign and
 * push types) before binding, since binding and click handling read those fields. A null or empty
 * list in the first or third constructor, or in setButtom, switches to a placeholder mode of three
 * blank entries drawn with a space layout. Tapping a card cover opens a web page, an ad page or
 * the game, may queue a push report on the upload pool, and then sends an analytics click event.
 */
package main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.downgame.data.GameResourceStatistics;
import main.opalyer.homepager.first.newchannelhall.adapter.ChannelHallAdapter;
import main.opalyer.homepager.first.nicechioce.data.GameFData;
import main.opalyer.homepager.first.nicechioce.data.WelgareAd;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class EditorFavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * When true the footer cell is a narrow invisible spacer; when false it is a square cell
	 * showing the loading text.
	 */
	public boolean isButtom = true;
    /**
     * Placeholder mode: the list holds blank entries, every cell uses the space layout, and
     * binding only sizes cells.
     */
    private boolean isSpaceBlock = false;
    /**
     * Backing list; the cell count is its size plus one for the footer.
     */
    public List<GameFData> editorFav;
    private boolean isNeedTag = false;
    private boolean isChannel = false;
    private boolean isWelfare = false;
    private Context mContext;
    /**
     * Read by sensorsPageClick to label channel clicks: values 0 to 3 map to four labels, and any
     * other value gives an empty label.
     */
    private int signType = -1;
    /**
     * -1 means unset and selects the larger image-load size argument at bind. For channel rows, 2
     * selects the first click_value suffix and anything else the second.
     */
    private int pushOrALLType = -1;
    private boolean isFreeAd = false;
    private WelgareAd mWelgareAd;
    /**
     * Compared with ChannelHallAdapter.ITEM_TYPE ordinals to pick the push report kind, the
     * open-game source and the analytics profile name. -1 matches none of them.
     */
    private int type = -1;
    private int page = 1;
    public int sortType = 0;
	public boolean infoShow;
	/**
	 * 0 lays out two cards per screen width with name and author. 1 gives a wide card with
	 * timeline text instead, and 2 a wide card with no text. Other nonzero values get the wide
	 * width but keep name and author.
	 */
	private int showType;
	/**
	 * Written into click_value for channel rows only.
	 */
	public int channelPos;
	public String channelName="";

	public void setChannel(boolean channel) {
        isChannel = channel;
    }

    /**
     * A null or empty list is replaced by three blank entries, so the row keeps its shape while
     * data loads.
     */
    public EditorFavAdapter(List<GameFData> editorFav,int type) {
        if (editorFav == null || editorFav.size() == 0) {
            editorFav = new ArrayList<>();
            editorFav.add(new GameFData());
            editorFav.add(new GameFData());
            editorFav.add(new GameFData());
            isSpaceBlock = true;
        }
        this.editorFav = editorFav;
        infoShow = true;
        this.type = type;
    }

    /**
     * Unlike the other constructors, this one keeps the list as given: null gives zero cells and
     * an empty list gives only the footer.
     */
    public EditorFavAdapter(List<GameFData> editorFav, Context mContext,int type) {
        this.editorFav = editorFav;
        this.mContext = mContext;
        this.type =  type;
        infoShow = true;
    }

    /**
     * Leaves type at -1, so clicks from such an adapter skip push reporting and open games with
     * the plain home source label.
     */
    public EditorFavAdapter(List<GameFData> editorFav,boolean infoShow) {
        if (editorFav == null || editorFav.size() == 0) {
            editorFav = new ArrayList<>();
            editorFav.add(new GameFData());
            editorFav.add(new GameFData());
            editorFav.add(new GameFData());
            isSpaceBlock = true;
        }
        this.editorFav = editorFav;
        this.infoShow = infoShow;
    }

    public void setWelfare(boolean welfare) {
        isWelfare = welfare;
    }

    public void setNeedTag(boolean needTag) {
        isNeedTag = needTag;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setPushOrALLType(int pushOrALLType) {
        this.pushOrALLType = pushOrALLType;
    }

    public void setFreeAd(boolean freeAd) {
        isFreeAd = freeAd;
    }

    public void setOneShow(int i){
    	showType = i;
    }

    // Corner mark drawable for the current sign and push type, -1 when none applies
    private int getSignType(GameFData data) {
        if (signType != 0 && signType != 2) {
            if (signType == 1) {
                if (data.ifNew) {
                    return R.mipmap.mark_new;
                }
                if (data.ifUpdate) {
                    return R.mipmap.mark_update;
                }
            } else if (signType == 3) {
                if (pushOrALLType == 2) {
                    if (data.ifClassic) {
                        return R.mipmap.mark_classic;
                    }
                    if (data.ifNew) {
                        return R.mipmap.mark_new;
                    }
                } else if (pushOrALLType == 1) {
                    if (data.ifFine) {
                        return R.mipmap.mark_recommend;
                    }
                    if (data.ifClassic) {
                        return R.mipmap.mark_classic;
                    }
                    if (data.ifNew) {
                        return R.mipmap.mark_new;
                    }
                }
            }
        } else if (pushOrALLType == 2) {
            if (data.ifComplate) {
                return R.mipmap.mark_finish;
            }
            if (data.ifNew) {
                return R.mipmap.mark_new;
            }
            if (data.ifUpdate) {
                return R.mipmap.mark_update;
            }
        } else if (pushOrALLType == 1) {
            if (data.ifComplate) {
                return R.mipmap.mark_finish;
            }
            if (data.ifFine) {
                return R.mipmap.mark_recommend;
            }
            if (data.ifClassic) {
                return R.mipmap.mark_classic;
            }
            if (data.ifNew) {
                return R.mipmap.mark_new;
            }
            if (data.ifUpdate) {
                return R.mipmap.mark_update;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last entry: with 3 games getItemCount is 4, and position 3
        // is PROGRESS_TYPE.
        if (position == editorFav.size()) {
            return GAME_ITEM_TYPE.PROGRESS_TYPE.ordinal();
        } else {
            return GAME_ITEM_TYPE.NORMAL_TYPE.ordinal();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // In placeholder mode onCreateViewHolder returns a GameHolder for every view type,
        // including the footer position, so this cast holds. Only width and margin are set.
        if (isSpaceBlock) {
            final GameHolder gameHolder = (GameHolder) holder;
            gameHolder.setData(position);
            return;
        }
        if (holder instanceof GameHolder) {
            if (position >= 0 && position < getItemCount()) {
                ((GameHolder)holder).setData(position);
                final GameFData data = this.editorFav.get(position);
                // Passes 4dp in pixels as the image-load size argument when a push type is set,
                // and 8dp otherwise.
                if (pushOrALLType != -1) {
                    ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 1, data.realThumb, ((GameHolder) holder).gameIv, SizeUtils.dp2px(holder.itemView.getContext(), 4), true);
                } else {
                    ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 1, data.realThumb, ((GameHolder) holder).gameIv, SizeUtils.dp2px(holder.itemView.getContext(), 8), true);
                }

                // Either the boolean or a completeFlag of "1" marks the game finished and shows
                // the badge.
                if (data.ifComplate||TextUtils.equals(data.completeFlag,"1")) {
                    ((GameHolder) holder).mIvOverIcon.setVisibility(View.VISIBLE);
                } else {
                    ((GameHolder) holder).mIvOverIcon.setVisibility(View.GONE);
                }

                    // Each branch sets all three visibilities, so a reused holder never keeps the
                    // previous item's text state. Name and author text are set below even when
                    // hidden.
                    if(showType==1){
                        ((GameHolder) holder).mTvData.setVisibility(View.VISIBLE);
                        ((GameHolder) holder).mTvData.setText(data.timeLine);
                        ((GameHolder) holder).gameNameTv.setVisibility(View.GONE);
                        ((GameHolder) holder).gameAuthorNameTv.setVisibility(View.GONE);
                    }else if (showType==2) {
                        ((GameHolder) holder).mTvData.setVisibility(View.GONE);
                        ((GameHolder) holder).gameNameTv.setVisibility(View.GONE);
                        ((GameHolder) holder).gameAuthorNameTv.setVisibility(View.GONE);
                    }else {
                        ((GameHolder) holder).mTvData.setVisibility(View.GONE);
                        ((GameHolder) holder).gameNameTv.setVisibility(View.VISIBLE);
                        ((GameHolder) holder).gameAuthorNameTv.setVisibility(View.VISIBLE);
                    }
                    ((GameHolder) holder).gameNameTv.setText(data.gName);
                    ((GameHolder) holder).gameAuthorNameTv.setText(data.authorUname);


				((GameHolder) holder).gameIv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Dims the cover, name and author to 0.8 on press and restores them to 1.0
                        // on up or cancel.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (((GameHolder) holder).gameIv != null
                                    && ((GameHolder) holder).gameNameTv != null
                                    && ((GameHolder) holder).gameAuthorNameTv != null) {
                                ((GameHolder) holder).gameIv.setAlpha(0.8f);
                                ((GameHolder) holder).gameNameTv.setAlpha(0.8f);
                                ((GameHolder) holder).gameAuthorNameTv.setAlpha(0.8f);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (((GameHolder) holder).gameIv != null
                                    && ((GameHolder) holder).gameNameTv != null
                                    && ((GameHolder) holder).gameAuthorNameTv != null) {
                                ((GameHolder) holder).gameIv.setAlpha(1.0f);
                                ((GameHolder) holder).gameNameTv.setAlpha(1.0f);
                                ((GameHolder) holder).gameAuthorNameTv.setAlpha(1.0f);
                            }
                        }
                        // Returning false leaves the event unconsumed, so the click listener below
                        // still fires.
                        return false;
                    }
                });
                ((GameHolder) holder).gameIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The context comes from the item view, and the welfare branch casts it to
                        // Activity, so that path needs an Activity-hosted list.
                        Context mContext = holder.itemView.getContext();
                        // Branches are tried in order: the welfare page when the user's url is
                        // set, then the free-ad page when an ad was given, then opening the game
                        // when gindex is all digits. The first match wins.
                        if ((isWelfare && !TextUtils.isEmpty(MyApplication.userData.orangeUrl))) {
                            Intent intent = new Intent(mContext, BaseWebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_bundle", new TranBundleData(
                                    2, MyApplication.userData.orangeUrl, OrgUtils.getString(R.string.try_ticket_name)));
                            intent.putExtras(bundle);
                            ((Activity) mContext).startActivityForResult(intent, 39);
                        } else if (isFreeAd && mWelgareAd != null) {
                            // The game index follows a "#" after the ad URL, e.g. gindex 101 gives
                            // adUrl followed by "#101". The result code 39 matches the welfare
                            // branch.
                            ActivityControl.openUrlForReusult(mContext, mWelgareAd.title,
                                    "", mWelgareAd.adUrl + "#" + data.gindex, mWelgareAd.imgUrl, 39);
                        } else if (TextUtils.isDigitsOnly(data.gindex)) {
                            // Push reports are queued only for adapters built with a type; the
                            // game still opens below either way.
                            if(type != -1){
                                // Runs on the upload pool and reads a copy of the list taken at
                                // click time.
                                final List<GameFData> favList = new ArrayList<>(editorFav);
                                UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 2 for the editor row type and 1 for the recommended list
                                        // type. Any other type stays 0 and sends no report.
                                        int pushsType = 0;
                                        if(type == ChannelHallAdapter.ITEM_TYPE.TYPE_EDITOR_FAV.ordinal()){
                                            pushsType = 2;
                                        }else if(type == ChannelHallAdapter.ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()){
                                            pushsType = 1;
                                        }

                                        if(pushsType != 0){
                                            String gindexStr = "";
                                            // Commas go between entries only; the last one gets
                                            // none.
                                            for(int i=0 ; i < favList.size();i++){
                                                if(i == favList.size() -1){
                                                    gindexStr += favList.get(i).gindex;
                                                }else{
                                                    gindexStr += favList.get(i).gindex+",";
                                                }
                                            }
                                            // For entries 101, 102 and 103 in an editor row this
                                            // gives "2|0|101,102,103|1", which is reported with
                                            // the clicked game's gindex.
                                            String impt = pushsType+"|0|"+gindexStr+"|1";

                                            GameResourceStatistics.newInstance().reportPush(impt,"4",data.gindex);
                                        }
                                    }
                                });
                            }
                            int gFId;
                            try {
                                // A digit-only gindex can still overflow int, e.g. "12345678901".
                                // That case falls to 0, and no game opens.
                                gFId = Integer.valueOf(data.gindex);
                            } catch (NumberFormatException e) {
                                gFId = 0;
                            }
                            String gFName = data.gName;
                            // Opening needs both a non-zero id and a non-null name.
                            if (gFId != 0 && gFName != null) {
                                if (type == ChannelHallAdapter.ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {
                                    ActivityControl.openGame(mContext, gFName, String.valueOf(gFId), "首页-为你推荐");
                                    // Recommend-click analytics is wrapped so that a failure there
                                    // cannot undo or interrupt the game that is already opening.
                                    try {
                                        OrgSensors.appClickRecommend(gFName, String.valueOf(gFId));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ActivityControl.openGame(mContext, gFName, String.valueOf(gFId), "首页");
                                }
                            }
                        }
                        // Runs after whichever branch was taken, including when nothing was
                        // opened.
                        sensorsPageClick(view, data, position);
                    }
                });
            }
        } else if (holder instanceof ProgressHolder) {
            if (isButtom) {
                LinearLayout.LayoutParams layoutParams;
                if (isChannel) {
                    // Channel rows use a 28dp spacer and others 20dp. Height wraps content, and
                    // the view stays invisible but keeps its space.
                    layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(holder.itemView.getContext(), 28), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(holder.itemView.getContext(), 20), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                float w = OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp) * 2;
                // Integer math, e.g. a 1080px screen with a 42px cell dimen: (1080 - 84) / 2 =
                // 498, then / 16 = 31, then * 9 = 279, giving a 279px square.
                int width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - (int) w) / 2 / 16 * 9;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                holder.itemView.setLayoutParams(layoutParams);
                if (isChannel) {
                    // In channel rows the loading cell is hidden, though it keeps its space, when
                    // there are two or fewer games.
                    if (editorFav.size() <= 2) {
                        holder.itemView.setVisibility(View.INVISIBLE);
                    } else {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                } else{
                    holder.itemView.setVisibility(View.VISIBLE);
                }
                ((ProgressHolder) holder).footerTv.setText(R.string.loading_text);
            }
        }
    }

    /**
     * Builds the analytics properties for a card click and sends them with the clicked view.
     * profile_name comes from type, and channel rows combine channelName with the signType label.
     * MessageFormat formats channelPos as a grouped number, so 1234 becomes "1,234". Example:
     * channelPos 3 with pushOrALLType 2 gives click_value "3-编推".
     */
    private void sensorsPageClick(View view, GameFData gameF, int position) {
        String profileName = "";
        String linkLocation = "";
        if (type == ChannelHallAdapter.ITEM_TYPE.TYPE_EDITOR_FAV.ordinal()) {
            profileName = "编辑推荐";
        } else if (type == ChannelHallAdapter.ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {
            profileName = "为你推荐";
        } else if (type == ChannelHallAdapter.ITEM_TYPE.TYPE_CHANNEL.ordinal()) {
			String signType1 = "";
			if (signType == 0) {
				signType1 = "鲜花";
			} else if (signType == 1) {
				signType1 = "更新";
			} else if (signType == 2) {
				signType1 = "随机";
			} else if (signType == 3) {
				signType1 = "完结";
			}
            profileName = MessageFormat.format("频道-{0}-{1}", channelName, signType1);
        }
        HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
		// linkLocation stays empty in this method, so element_content is the game's gindex.
		hashMap.put("$element_content", linkLocation.isEmpty() ? gameF.gindex : linkLocation);
		hashMap.put("$element_position", String.valueOf(position));
        hashMap.put("profile_name", profileName);
        hashMap.put("click_key", "area");
		if (type == ChannelHallAdapter.ITEM_TYPE.TYPE_CHANNEL.ordinal()) {
            hashMap.put("click_value", pushOrALLType == 2 ? MessageFormat.format("{0}-编推", channelPos) : MessageFormat.format("{0}-全部", channelPos));
        }
        OrgSensors.elementActiveClick(view, hashMap);
    }

    private void setIconSize(TextView view) {
        Context context = view.getContext();
        Drawable[] drawables = view.getCompoundDrawables();
        if (drawables == null) {
            return;
        }
        int dim = 12;
        drawables[0].setBounds(0, 0,
                OrgUtils.dpToPx(dim, context),
                OrgUtils.dpToPx(dim, context));
        view.setCompoundDrawables(drawables[0], null, null, null);
    }

    /**
     * Card holder: its views are bound in the constructor, and setData sizes the card from the
     * screen width and adapter state.
     */
    class GameHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_over_icon)
        ImageView mIvOverIcon;

        @BindView(R.id.tv_data)
        TextView mTvData;

		@BindView(R.id.game_iv)
        ImageView gameIv;

        /**
         * Holds the same view as the inherited itemView, assigned after binding.
         */
        private View itemView;

        @BindView(R.id.iv_cover_gland)
        ImageView mIvCoverGland;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.game_author_name_tv)
        TextView gameAuthorNameTv;
        @BindView(R.id.iv_free_ad_gland)
        ImageView mIvFreeAdGland;
        @BindView(R.id.iv_free_icon)
        ImageView mIvFreeIcon;
        @BindView(R.id.iv_is_finish)
        ImageView mIvIsFinish;
        @BindView(R.id.iv_ticket_icon)
        ImageView mIvTicketIcon;

        public GameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.itemView = view;
        }

        /**
         * Width example with a 30px corner dimen on a 1080px screen and showType 0: w = 60, then
         * (1080 - 60 - 30) / 2 = 495px. With isNeedTag, the tag width is subtracted and one corner
         * dimen added first. Only position 0 gets a left margin, 20dp in channel rows and 10dp
         * elsewhere.
         */
        public void setData(int position) {
            // Resets the row's opacity to full on every bind.
            itemView.setAlpha(1f);
            float w = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 2;
            float w1 = OrgUtils.getDimens(R.dimen.channel_tag_width);
            int width = ScreenUtils.getScreenWidth(itemView.getContext());
            if (isNeedTag) {
                width = width - (int) (w1) + (int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp);
            }
            if (showType==0) {
                width = (width - (int) w - (int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp)) / 2;
            } else {
                width = width - (int) w - (int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isChannel) {
                if (position == 0) {
                    layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 20), 0, 0, 0);
                }
            } else {
                if (position == 0) {
                    layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
                }
            }
            this.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Ordinals are the view type ints returned by getItemViewType and checked in
     * onCreateViewHolder, so reordering changes which layout each position gets.
     */
    public enum GAME_ITEM_TYPE {
        NORMAL_TYPE,
        PROGRESS_TYPE
    }

    /**
     * Footer holder whose views are bound in the constructor; it is created for the position one
     * past the last entry.
     */
    static class ProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_tv)
        TextView footerTv;
        @BindView(R.id.footer_pb)
        Material1ProgressBar footerPb;

        public ProgressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder mode ignores viewType and inflates the space layout for every cell.
        if (isSpaceBlock) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_game_space, parent, false);
            return new GameHolder(view);
        }
        if (viewType == GAME_ITEM_TYPE.NORMAL_TYPE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannelhall_game_item, parent, false);
            return new GameHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_game_more_item, parent, false);
            return new ProgressHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells at all, not even the footer; otherwise there is one extra
        // cell for the footer.
        if (editorFav == null) {
            return 0;
        }
        return editorFav.size() + 1;
    }

    public boolean isButtom() {
        return isButtom;
    }

    public void setButtom(boolean buttom) {
        // A null or empty list switches to placeholder mode and forces isButtom true, so the
        // footer becomes a spacer. No change notification is sent here.
        if (editorFav == null || editorFav.size() == 0) {
            editorFav = new ArrayList<>();
            editorFav.add(new GameFData());
            editorFav.add(new GameFData());
            editorFav.add(new GameFData());
            isSpaceBlock = true;
            buttom = true;
        }
        isButtom = buttom;
    }

    public void setEditorFav(List<GameFData> editorFav) {
        // Only a non-empty list leaves placeholder mode. Null or empty keeps the previous mode,
        // and null then gives zero cells.
        if (editorFav != null && editorFav.size() > 0) {
            isSpaceBlock = false;
        }
        this.editorFav = editorFav;
        notifyDataSetChanged();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setAdUrl(WelgareAd welgareAd) {
        mWelgareAd = welgareAd;
    }

    public void setPage(int page) {
        this.page = page;
    }

	public void setChannelName(String channelName) {
		this.channelName = channelName;
    }

	public void setChannelPos(int channelPos) {
		this.channelPos = channelPos;
    }
}

/*
 * Drives the sticky title bar above a channel's game list. The constructor finds every title view
 * inside the given root view. changeTitle(position) attaches click handling and lays out one of
 * three rows: column 0 has speed, dynamics and hot tabs, column 1 has an update/over toggle with a
 * refresh button, and column 2 has a "more new" entry. The highlight comes from the stored
 * DChannelData. Taps go through onClick, which restyles the tabs, spins a refresh icon and
 * forwards the tap to the listener given to setListener. refreshTitle swaps in new data and
 * re-applies the last column.
 */
package main.opalyer.business.channeltype.fragments.channelfine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelData;

public class ChannelFineStickyHead implements View.OnClickListener{
    private View mainView;
    private OnChannelFineChangeListener changeListener;
    private Context mContext;
    private DChannelData data;
    /**
     * Column index last passed to changeTitle, so refreshTitle can rebuild the same layout; it is
     * 0 until changeTitle is first called.
     */
    private int position;
    /**
     * One animation instance is loaded once and reused by every refresh icon through startMove.
     */
    private Animation rotateAnimation;

    private TextView channelFineGamesTitleTv;
    private TextView channelFineGamesTitleOverTv;
    private ImageView channelFineGamesTitleTwoIv;
    private LinearLayout channelFineGamesTitleTwoLl;

    private ImageView channelFineGamesTitleSpeedIv;
    private LinearLayout channelFineGamesTitleSpeedLl;
    private ImageView channelFineGamesTitleDongtaiIv;
    private LinearLayout channelFineGamesTitleDongtaiLl;

    private LinearLayout channelFineGamesTitleHotLl;
    private LinearLayout channelFineGamesTitleFlowerLl;
    private LinearLayout channelFineGamesTitleNewLl;
    private RelativeLayout channelFineGamesTitleRl;

    private TextView channelFineGamesTitleSpeedTv;
    private TextView channelFineGamesTitleDongtaiTv;
    private TextView channelFineGamesTitleHotTv;

    /**
     * Only looks up views, and every id below must exist inside view. No click listeners are
     * attached here, so taps do nothing until changeTitle runs.
     */
    public ChannelFineStickyHead(Context context,View view,DChannelData data){
        this.mContext = context;
        this.mainView = view;
        this.data = data;
        rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_scale_big);
        channelFineGamesTitleTv = (TextView) mainView.findViewById(R.id.channel_fine_games_title_tv);
        channelFineGamesTitleOverTv = (TextView) mainView.findViewById(R.id.channel_fine_games_title_over_tv);
        channelFineGamesTitleTwoIv = (ImageView) mainView.findViewById(R.id.channel_fine_games_title_two_iv);
        channelFineGamesTitleTwoLl = (LinearLayout) mainView.findViewById(R.id.channel_fine_games_title_two_ll);
        channelFineGamesTitleSpeedIv = (ImageView) mainView.findViewById(R.id.channel_fine_games_title_speed_iv);
        channelFineGamesTitleSpeedLl = (LinearLayout) mainView.findViewById(R.id.channel_fine_games_title_speed_ll);
        channelFineGamesTitleDongtaiIv = (ImageView) mainView.findViewById(R.id.channel_fine_games_title_dongtai_iv);
        channelFineGamesTitleDongtaiLl = (LinearLayout) mainView.findViewById(R.id.channel_fine_games_title_dongtai_ll);
        channelFineGamesTitleHotLl = (LinearLayout) mainView.findViewById(R.id.channel_fine_games_title_hot_ll);
        channelFineGamesTitleFlowerLl = (LinearLayout) mainView.findViewById(R.id.channel_fine_games_title_flower_ll);
        channelFineGamesTitleNewLl = (LinearLayout) mainView.findViewById(R.id.channel_fine_games_title_new_ll);
        channelFineGamesTitleRl = (RelativeLayout) mainView.findViewById(R.id.channel_fine_games_title_rl);
        channelFineGamesTitleSpeedTv = (TextView) mainView.findViewById(R.id.channel_fine_games_title_speed_tv);
        channelFineGamesTitleDongtaiTv = (TextView) mainView.findViewById(R.id.channel_fine_games_title_dongtai_tv);
        channelFineGamesTitleHotTv = (TextView) mainView.findViewById(R.id.channel_fine_games_title_hot_tv);
    }

    /**
     * titlebar变化
     * @param position 当前栏目位置
     */
    public void changeTitle(int position){
        this.position = position;
        // Listeners are set again on each call, which is harmless because each set replaces the
        // last. Tabs only start responding after the first changeTitle.
        channelFineGamesTitleSpeedLl.setOnClickListener(this);
        channelFineGamesTitleDongtaiLl.setOnClickListener(this);
        channelFineGamesTitleHotLl.setOnClickListener(this);
        channelFineGamesTitleTwoLl.setOnClickListener(this);
        channelFineGamesTitleNewLl.setOnClickListener(this);
        // Reset the main title to grey and make it not clickable. Only column 1 turns its click
        // back on, so the title stays inert in columns 0 and 2.
        channelFineGamesTitleTv.setTextColor(OrgUtils.getColor(R.color.grey_font));
        channelFineGamesTitleTv.setOnClickListener(null);
        // Column 0 shows the tab row; the refresh button, "new" row and "over" text are hidden.
        if(position == 0){
            channelFineGamesTitleFlowerLl.setVisibility(View.VISIBLE);
            channelFineGamesTitleTwoLl.setVisibility(View.GONE);
            channelFineGamesTitleNewLl.setVisibility(View.GONE);
            channelFineGamesTitleOverTv.setVisibility(View.GONE);
            channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.flower_speed));
            // Clear all three tabs before highlighting the one that matches getTwoType. If
            // getTwoListBean is null, or the type matches none of the three constants, no tab
            // stays highlighted. A null getTwoListBean also leaves the dynamics tab's visibility
            // as it was.
            setUnselected();
            if (data.getTwoListBean() != null) {
                // The dynamics tab is shown only when the dynamic list exists and has at least one
                // entry. Otherwise it is hidden, even if getTwoType selects it.
                if(data.getTwoListBean().getDynamic()!=null && data.getTwoListBean().getDynamic().size()!=0){
                    channelFineGamesTitleDongtaiLl.setVisibility(View.VISIBLE);
                }else{
                    channelFineGamesTitleDongtaiLl.setVisibility(View.GONE);
                }
                if(data.getTwoType() == DChannelData.TWO_TYPE_FLOWER){
                    channelFineGamesTitleSpeedLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    channelFineGamesTitleSpeedTv.setTextColor(Color.WHITE);
                    channelFineGamesTitleSpeedIv.setImageResource(R.mipmap.module_refresh_selected);
                    channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.flower_speed));
                }else if(data.getTwoType() == DChannelData.TWO_TYPE_DONGTAI){
                    channelFineGamesTitleDongtaiLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    channelFineGamesTitleDongtaiTv.setTextColor(Color.WHITE);
                    channelFineGamesTitleDongtaiIv.setImageResource(R.mipmap.module_refresh_selected);
                    channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.channel_dynamics));
                }else if(data.getTwoType() == DChannelData.TWO_TYPE_HOT){
                    // The hot tab has no icon, so only its background and text colour mark the
                    // selection.
                    channelFineGamesTitleHotLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    channelFineGamesTitleHotTv.setTextColor(Color.WHITE);
                    channelFineGamesTitleTv.setText(OrgUtils.getString(mContext,R.string.hot_in_week));
                }
            }
        }else if(position == 1){
            channelFineGamesTitleOverTv.setVisibility(View.VISIBLE);
            channelFineGamesTitleFlowerLl.setVisibility(View.GONE);
            channelFineGamesTitleTwoLl.setVisibility(View.VISIBLE);
            channelFineGamesTitleNewLl.setVisibility(View.GONE);
            channelFineGamesTitleOverTv.setText(OrgUtils.getString(mContext, R.string.over));
            channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.update));
            // The listeners on these two texts are set only here; the title one is cleared above for other columns.
            channelFineGamesTitleOverTv.setOnClickListener(this);
            channelFineGamesTitleTv.setOnClickListener(this);
            if(data != null){
                // Any other three-type value leaves both texts with the colours set above: title
                // grey, "over" text unchanged. The refresh button stays visible.
                if(data.getThreeType() == DChannelData.THREE_TYPE_UPDATE){
                    channelFineGamesTitleTv.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
                    channelFineGamesTitleOverTv.setTextColor(OrgUtils.getColor(R.color.grey_font));
                    channelFineGamesTitleTwoLl.setVisibility(View.VISIBLE);
                }else if(data.getThreeType() == DChannelData.THREE_TYPE_OVER){
                    channelFineGamesTitleTwoLl.setVisibility(View.GONE);
                    channelFineGamesTitleOverTv.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
                    channelFineGamesTitleTv.setTextColor(OrgUtils.getColor(R.color.grey_font));
                        // Only the over branch clears the title's background.
                        channelFineGamesTitleTv.setBackgroundResource(0);
                }
            }
        }else if(position == 2){
            channelFineGamesTitleOverTv.setVisibility(View.GONE);
            channelFineGamesTitleFlowerLl.setVisibility(View.GONE);
            channelFineGamesTitleTwoLl.setVisibility(View.GONE);
            channelFineGamesTitleNewLl.setVisibility(View.VISIBLE);
            channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.recent_works));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. Each callback is guarded by a null check, so taps before
        // setListener still change the visuals but notify no one.
        switch (v.getId()){
            case R.id.channel_fine_games_title_tv:
                if(changeListener != null){
                    changeListener.updateOnClick();
                }
                break;
            case R.id.channel_fine_games_title_over_tv:
                if(changeListener != null){
                    changeListener.overClick();
                }
                break;
            case R.id.channel_fine_games_title_two_ll:
                // Spins the refresh icon and asks for a reload without changing which tab is
                // selected.
                startMove(channelFineGamesTitleTwoIv);
                if(changeListener != null){
                    changeListener.refreshItemTwo();
                }
                break;
            case R.id.channel_fine_games_title_speed_ll:
                // Clicking a tab gives it the same styling changeTitle applies for the matching
                // getTwoType. A later refreshTitle restyles from the data's type, not from this
                // click.
                setUnselected();
                channelFineGamesTitleSpeedLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                channelFineGamesTitleSpeedTv.setTextColor(Color.WHITE);
                channelFineGamesTitleSpeedIv.setImageResource(R.mipmap.module_refresh_selected);
                startMove(channelFineGamesTitleSpeedIv);
                if(changeListener != null){
                    changeListener.speedClick();
                }
                break;
            case R.id.channel_fine_games_title_dongtai_ll:
                setUnselected();
                channelFineGamesTitleDongtaiLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                channelFineGamesTitleDongtaiTv.setTextColor(Color.WHITE);
                channelFineGamesTitleDongtaiIv.setImageResource(R.mipmap.module_refresh_selected);
                startMove(channelFineGamesTitleDongtaiIv);
                if(changeListener != null){
                    changeListener.dongtaiClick();
                }
                break;
            // Hot has no icon, so there is no highlight swap and no spin here.
            case R.id.channel_fine_games_title_hot_ll:
                setUnselected();
                channelFineGamesTitleHotLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                channelFineGamesTitleHotTv.setTextColor(Color.WHITE);
                if(changeListener != null){
                    changeListener.hotClick();
                }
                break;
            case R.id.channel_fine_games_title_new_ll:
                if(changeListener != null){
                    changeListener.moreNew();
                }
                break;
        }
    }

    /**
     * Replaces the stored data and rebuilds the bar for the current column. It also re-attaches
     * all click listeners.
     */
    public void refreshTitle(DChannelData data){
        this.data = data;
        changeTitle(position);
    }

    public void setListener(OnChannelFineChangeListener listener){
        changeListener = listener;
    }

    /**
     * Returns all three tabs to the unselected look: no background, light grey text and the plain
     * refresh icon. Hot has no icon to reset.
     */
    public void setUnselected(){
        channelFineGamesTitleSpeedLl.setBackgroundResource(0);
        channelFineGamesTitleDongtaiLl.setBackgroundResource(0);
        channelFineGamesTitleHotLl.setBackgroundResource(0);
        channelFineGamesTitleSpeedTv.setTextColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5));
        channelFineGamesTitleDongtaiTv.setTextColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5));
        channelFineGamesTitleHotTv.setTextColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5));
        channelFineGamesTitleSpeedIv.setImageResource(R.mipmap.module_refresh);
        channelFineGamesTitleDongtaiIv.setImageResource(R.mipmap.module_refresh);
    }

    /**
     * clearAnimation first, so a repeated tap restarts the rotation from the beginning instead of
     * carrying on mid-spin.
     */
    public void startMove(View v){
        v.clearAnimation();
        v.startAnimation(rotateAnimation);
    }


}

/*
 * Drives a sticky header strip of five sort tabs: it binds the tab views inside a given root view,
 * records each tab tap as a sort choice in a shared HeadTitleData, and passes that data to an
 * IChannelTypeChange listener. The strip's resting horizontal scroll offset is stored in the same
 * object and reported through a separate callback. Tapping only changes the data and notifies the
 * listener. The tabs are repainted only when setHeadTitleData is called, which resets every tab,
 * restores the scroll offset and highlights the tab matching gameType.
 */
package main.opalyer.business.channeltype;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.ScrollListenerHorizontalScrollView;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.hall.data.HeadTitleData;

public class ChannelTypeNewStickHeader implements View.OnClickListener, ScrollListenerHorizontalScrollView.ScrollViewListener {
    private Context context;
    private View stickView;
    private TextView typeNewTitleNameTv;
    private TextView typeNewTitleSpeedTv;
    private ImageView typeNewTitleSpeedIv;
    private LinearLayout typeNewTitleSpeedLv;
    private TextView typeNewTitleNewTv;
    private TextView typeNewTitleLevelTv;
    private ImageView typeNewTitleLevelIv;
    private LinearLayout typeNewTitleLevelLv;
    private TextView typeNewTitleUpdateTv;
    private ImageView typeNewTitleUpdateIv;
    private LinearLayout typeNewTitleUpdateLv;
    private TextView typeNewTitleOverTv;
    private ScrollListenerHorizontalScrollView typeNewTitleScroll;
    private IChannelTypeChange change;
    /**
     * Starts as a fresh instance but is replaced by the reference given to setHeadTitleData, so
     * later taps and scrolls write into the caller's object.
     */
    private HeadTitleData headTitleData;
    /**
     * Loaded once and shared by the speed and update refresh icons.
     */
    private Animation rotateAnimation;

    public ChannelTypeNewStickHeader(Context context,View stickView,IChannelTypeChange change){
        this.context = context;
        this.stickView = stickView;
        this.change = change;
        headTitleData = new HeadTitleData();
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_scale_big);
        // Views must be bound before setListener runs, because every listener is attached to a
        // field that findView fills.
        findView();
        setListener();
    }

    private void findView() {
        typeNewTitleNameTv = (TextView) stickView.findViewById(R.id.type_new_title_name_tv);
        typeNewTitleSpeedTv = (TextView) stickView.findViewById(R.id.type_new_title_speed_tv);
        typeNewTitleSpeedIv = (ImageView) stickView.findViewById(R.id.type_new_title_speed_iv);
        typeNewTitleSpeedLv = (LinearLayout) stickView.findViewById(R.id.type_new_title_speed_lv);
        typeNewTitleNewTv = (TextView) stickView.findViewById(R.id.type_new_title_new_tv);
        typeNewTitleLevelTv = (TextView) stickView.findViewById(R.id.type_new_title_level_tv);
        typeNewTitleLevelIv = (ImageView) stickView.findViewById(R.id.type_new_title_level_iv);
        typeNewTitleLevelLv = (LinearLayout) stickView.findViewById(R.id.type_new_title_level_lv);
        typeNewTitleUpdateTv = (TextView) stickView.findViewById(R.id.type_new_title_update_tv);
        typeNewTitleUpdateIv = (ImageView) stickView.findViewById(R.id.type_new_title_update_iv);
        typeNewTitleUpdateLv = (LinearLayout) stickView.findViewById(R.id.type_new_title_update_lv);
        typeNewTitleOverTv = (TextView) stickView.findViewById(R.id.type_new_title_over_tv);
        typeNewTitleScroll = (ScrollListenerHorizontalScrollView) stickView.findViewById(R.id.type_new_title_scroll);
    }

    private void setListener(){
        typeNewTitleSpeedLv.setOnClickListener(this);
        typeNewTitleNewTv .setOnClickListener(this);;
        typeNewTitleLevelLv.setOnClickListener(this);
        typeNewTitleUpdateLv.setOnClickListener(this);
        typeNewTitleOverTv.setOnClickListener(this);
        // The scroll view is given a main-thread Handler before this class is registered as its
        // scroll listener.
        typeNewTitleScroll.setHandler(new Handler(Looper.getMainLooper()));
        typeNewTitleScroll.setOnScrollStateChangedListener(this);
    }

    /**
     * Clearing first stops any rotation still running on the icon, so a quick second tap restarts
     * the shared animation from the beginning.
     */
    private void startMove(View v){
        v.clearAnimation();
        v.startAnimation(rotateAnimation);
    }

    @Override
    public void onClick(View v) {
        // gameType: 0 speed, 1 new, 2 level, 3 update, 4 over
        switch (v.getId()){
            // Only the speed and update tabs spin their icon on tap; the other tabs just change
            // gameType.
            case R.id.type_new_title_speed_lv:
                headTitleData.gameType = 0;
                startMove(typeNewTitleSpeedIv);
                break;
            case R.id.type_new_title_new_tv:
                headTitleData.gameType = 1;
                break;
            // The level tab flips X on every tap, even when coming from another tab. For example,
            // X=0 sends 1, and a second tap sends 0; any nonzero value becomes 0.
            case R.id.type_new_title_level_lv:
                headTitleData.gameType = 2;
                if(headTitleData.X == 0){
                    headTitleData.X = 1;
                }else{
                    headTitleData.X = 0;
                }
                break;
            case R.id.type_new_title_update_lv:
                headTitleData.gameType = 3;
                startMove(typeNewTitleUpdateIv);
                break;
            case R.id.type_new_title_over_tv:
                headTitleData.gameType = 4;
                break;
        }

        // The listener is notified on every tap, even when the same tab is tapped again, and it
        // receives X both inside the data and as a separate argument.
        if(change!=null){
            change.channelTypeChange(headTitleData,headTitleData.X);
        }
    }

    @Override
    public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType, int scrollX) {
        // Only the IDLE state records the offset, so positions passed during a drag or fling
        // produce no callback.
        if (scrollType == ScrollListenerHorizontalScrollView.ScrollType.IDLE) {
            // Without held data there is nothing to store the offset in, so nothing is reported.
            if(headTitleData==null){
                return;
            }
            headTitleData.scrollX = scrollX;
            if(change!=null){
                change.scrollXChange(headTitleData);
            }
        }
    }

    /**
     * Repaints the whole strip from the given data. All five tabs are first set to a transparent
     * background, grey text and default icons, and then only the tab matching gameType is
     * highlighted, so no earlier highlight survives.
     */
    public void setHeadTitleData(HeadTitleData headTitleData){
        this.headTitleData = headTitleData;
        //背景样式
        typeNewTitleSpeedLv.setBackgroundResource(R.color.transparent);
        typeNewTitleNewTv.setBackgroundResource(R.color.transparent);
        typeNewTitleLevelLv.setBackgroundResource(R.color.transparent);
        typeNewTitleUpdateLv.setBackgroundResource(R.color.transparent);
        typeNewTitleOverTv.setBackgroundResource(R.color.transparent);
        //字体颜色
        typeNewTitleSpeedTv.setTextColor(OrgUtils.getColor(context,R.color.grey_font_light_9FA1A5));
        typeNewTitleNewTv.setTextColor(OrgUtils.getColor(context,R.color.grey_font_light_9FA1A5));
        typeNewTitleLevelTv.setTextColor(OrgUtils.getColor(context,R.color.grey_font_light_9FA1A5));
        typeNewTitleUpdateTv.setTextColor(OrgUtils.getColor(context,R.color.grey_font_light_9FA1A5));
        typeNewTitleOverTv.setTextColor(OrgUtils.getColor(context,R.color.grey_font_light_9FA1A5));

        typeNewTitleLevelIv.setImageResource(R.mipmap.aclassicalgame_score_normal);
        typeNewTitleSpeedIv.setImageResource(R.mipmap.module_refresh);
        typeNewTitleUpdateIv.setImageResource(R.mipmap.module_refresh);

        // Restores the offset saved by onScrollChanged, so a rebuilt header scrolls back to where
        // the strip last came to rest.
        typeNewTitleScroll.setScrollX(headTitleData.scrollX);

        // A gameType outside 0 to 4 matches no case and leaves every tab in the unselected look.
        switch (headTitleData.gameType){
            case 0:
                typeNewTitleSpeedTv.setTextColor(OrgUtils.getColor(context,R.color.white));
                typeNewTitleSpeedIv.setImageResource(R.mipmap.module_refresh_selected);
                typeNewTitleSpeedLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                break;

            case 1:
                typeNewTitleNewTv.setTextColor(OrgUtils.getColor(context,R.color.white));
                typeNewTitleNewTv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                break;
            case 2:

                // The arrow follows the X toggled in onClick: 0 shows the up icon and any other
                // value shows the down icon.
                if(headTitleData.X == 0){
                    typeNewTitleLevelIv.setImageResource(R.mipmap.channel_new_tid_up);
                }else{
                    typeNewTitleLevelIv.setImageResource(R.mipmap.channel_new_tid_down);
                }

                typeNewTitleLevelTv.setTextColor(OrgUtils.getColor(context,R.color.white));
                typeNewTitleLevelLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                break;
            case 3:
                typeNewTitleUpdateIv.setImageResource(R.mipmap.module_refresh_selected);
                typeNewTitleUpdateTv.setTextColor(OrgUtils.getColor(context,R.color.white));
                typeNewTitleUpdateLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                break;
            // Case 4 has no icon to change, like case 1, so only its text colour and background
            // are set.
            case 4:
                typeNewTitleOverTv.setTextColor(OrgUtils.getColor(context,R.color.white));
                typeNewTitleOverTv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                break;

        }
    }
}

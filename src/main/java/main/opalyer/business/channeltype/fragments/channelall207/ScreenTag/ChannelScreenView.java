/*
 * Drives a filter panel that slides down over the content, pairing a ChannelScreenAdapter that
 * edits choices with a ChannelScreenCondtion that holds the last saved ones. setDatas builds both
 * from the same tag lists and must run before the panel can show any choices. Opening copies the
 * saved state into the adapter, so edits dismissed without saving are dropped. The save button
 * copies the adapter state back, updates the count badge and hands the parameter map to the
 * SaveEvent listener. The outside filter label and icon are tinted while the panel is open and
 * greyed when it closes.
 */
package main.opalyer.business.channeltype.fragments.channelall207.ScreenTag;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.channeltype.fragments.channelall207.ScreenTag.adapter.ChannelScreenAdapter;
import main.opalyer.business.channeltype.fragments.channelall207.ScreenTag.data.ChannelScreenCondtion;
import main.opalyer.business.channeltype.fragments.channelall207.ScreenTag.mvp.IChannelScreenView;
import main.opalyer.business.channeltype.fragments.channelall207.data.ComTagData;

/**
 * 筛选框
 */

public class ChannelScreenView
        implements IChannelScreenView, View.OnClickListener {

    private View view;
    private TextView screenNumTv;
    private TextView shaixuanTv;
    private ImageView shaixuanIv;
    private Context context;

    private ChannelScreenAdapter channelScreenAdapter;

    /**
     * The panel starts hidden. The label, icon and count views sit outside the panel and may be
     * null; the code that touches them checks for null first.
     */
    public ChannelScreenView(View screenView, TextView screenNumTv, TextView shaixuanTv, ImageView shaixuanIv, Context context) {
        this.view = screenView;
        this.screenNumTv = screenNumTv;
        this.shaixuanTv = shaixuanTv;
        this.shaixuanIv = shaixuanIv;
        view.setVisibility(View.GONE);
        this.context = context;
        initView();
    }

    private RecyclerView recyclerView;
    private TextView resetBtn;
    private TextView saveBtn;
    private RelativeLayout screenLayout;

    /**
     * The root view also gets this listener, so a click on it reaches onClick and acts only if its
     * id matches one of the branches there.
     */
    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.screen_rv);
        resetBtn = (TextView) view.findViewById(R.id.reset_btn);
        saveBtn = (TextView) view.findViewById(R.id.save_btn);
        screenLayout = (RelativeLayout) view.findViewById(R.id.screen_layout);
        resetBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        view.setOnClickListener(this);

    }

    @Override
    public void showView() {
        screenLayout.clearAnimation();
        // Slides in from one panel height above to its resting place over 300 ms, slowing at the
        // end. A panel that has never been laid out has height 0, so no slide is seen.
        mShowAction =
                new TranslateAnimation(
                        /*fromXDelta*/ 0, /*toXDelta*/
                        0,
                        /*fromYDelta*/ -screenLayout.getHeight(), /*toYDelta*/ 0);
        mShowAction.setDuration(300);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        screenLayout.startAnimation(mShowAction);

        screenLayout.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);

        if (shaixuanTv != null) {
            shaixuanTv.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
        }
        if (shaixuanIv != null) {
            shaixuanIv.setColorFilter(OrgUtils.getColor(R.color.text_color_ff66f0c));
        }

        // Restores the last saved choices so edits from an earlier unsaved opening are discarded.
        // isX_0 true makes every row scroll back to its left edge when rebound.
        if (channelScreenAdapter != null) {
            if (channelScreenCondtion != null) {
                channelScreenAdapter.setSelect(channelScreenCondtion.selects,channelScreenCondtion.quarter);
                channelScreenAdapter.setX_0(true);
                channelScreenAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideView() {
        if (shaixuanTv != null) {
            shaixuanTv.setTextColor(OrgUtils.getColor(R.color.color_666666));
        }
        if (shaixuanIv != null) {
            shaixuanIv.setColorFilter(OrgUtils.getColor(R.color.color_666666));
        }
        screenLayout.clearAnimation();
        // Slides up by one panel height. The views become GONE only when the slide ends, so
        // isShowing and changeStatus still see the panel as open while it moves.
        mShowAction =
                new TranslateAnimation(
                        /*fromXDelta*/ 0, /*toXDelta*/
                        -0, /*fromYDelta*/
                        -0, /*toYDelta*/
                        -screenLayout.getHeight());
        mShowAction.setDuration(300);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        Animation.AnimationListener lis = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                screenLayout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        };
        mShowAction.setAnimationListener(lis);
        screenLayout.startAnimation(mShowAction);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces both the saved condition and the adapter, so earlier choices are lost. Change
     * animations are off so the per-row refresh after each tap redraws in place.
     */
    public void setDatas(List<List<ComTagData>> comTagDataLists) {
        channelScreenCondtion = new ChannelScreenCondtion(comTagDataLists);
        channelScreenAdapter = new ChannelScreenAdapter(context, comTagDataLists);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context);
         myLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(myLinearLayoutManager);
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setAdapter(channelScreenAdapter);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    private TranslateAnimation mShowAction;
    private SaveEvent saveEvent;
    private ChannelScreenCondtion channelScreenCondtion;

    @Override
    public void changeStatus() {
        // Toggles on the root's visibility. During a hide slide the root is still VISIBLE, so a
        // toggle then starts another hide rather than a show.
        if (view.getVisibility() == View.VISIBLE) {
            hideView();
        } else {
            showView();
        }
    }

    /**
     * Receives the saved condition's parameter map after save is pressed.
     */
    public interface SaveEvent {
        void onSaveEvent(HashMap hashMap);
    }

    public void setSaveEvent(SaveEvent saveEvent) {
        this.saveEvent = saveEvent;
    }

    @Override
    public void onClick(View v) {
        // Reset rewrites only the adapter's working choices. The saved condition and badge stay
        // unchanged until save, and reopening without saving brings the saved choices back.
        if (v.getId() == R.id.reset_btn) {
            if(channelScreenAdapter!=null) {
                if (channelScreenCondtion!=null) {
                    channelScreenAdapter.reset();
                    channelScreenAdapter.setX_0(true);
                    channelScreenAdapter.notifyDataSetChanged();
                }
            }
        } else if (v.getId() == R.id.save_btn) {
            // Save needs an adapter. Without a listener or condition the panel still closes, but
            // nothing is copied or reported. The condition is updated before the badge so the
            // count reflects the new choices.
            if(channelScreenAdapter!=null) {
                if (saveEvent != null) {
                    if(channelScreenCondtion!=null) {
                        channelScreenCondtion.setSelect(channelScreenAdapter.selectsIn,channelScreenAdapter.quarterIn);
                        setScreenNum();
                        saveEvent.onSaveEvent(channelScreenCondtion.getParam());
                    }
                }
                hideView();
            }
        } else if (v.getId() == R.id.chanel_all_head_sort_lv) {
            if (channelScreenAdapter != null) {
                hideView();
            }
        }
    }

    /**
     * The badge shows the saved condition's choice count. At zero or below it becomes INVISIBLE,
     * keeping its layout space. Any exception here is printed rather than thrown.
     */
    public void setScreenNum() {
        try {
            if (screenNumTv != null && channelScreenAdapter != null) {
                int i = channelScreenCondtion.getSelectCount();
                if (i <= 0) {
                    screenNumTv.setVisibility(View.INVISIBLE);
                } else {
                    screenNumTv.setVisibility(View.VISIBLE);
                    screenNumTv.setText(String.valueOf(i));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Calls editorDEfault on the saved condition and returns its parameter map; returns null
     * before setDatas.
     */
    public HashMap getDefaultParam(){
        if(channelScreenCondtion!=null){
            channelScreenCondtion.editorDEfault();
            return channelScreenCondtion.getParam();
        }
        return null;
    }
    /**
     * Returns the saved condition's current parameter map unchanged; returns null before setDatas.
     */
    public HashMap getScreenParam(){
        if(channelScreenCondtion!=null){
            return channelScreenCondtion.getParam();
        }
        return null;
    }
}

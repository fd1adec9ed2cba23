/*
 * Drives one draggable floating button on the home page, choosing its image, size and click action
 * from an AxeData and animating it between an upright state and a collapsed edge state.
 * changStatus stores the data and sets up one mode, checked in order: golden axe (isIsShow),
 * silver axe, seven-day device welfare, server float ad; if none applies it hides the button.
 * setScroolType, also reached from the button's status-change event, sends device and float modes
 * to changeDeviceShow or changeFloatShow, which share typeShow and isChangeingLL so only one
 * rotate-and-slide change runs at a time. Taps reach onMultiClick and then showPopView, which
 * reports an event through OrgSensors and opens the mode's link.
 */
package main.opalyer.homepager.first.nicechioce;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yzw.kk.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import main.opalyer.CustomControl.DragFloatActionButton;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.sevenwelfare.AnimatorListenerWelPop;
import main.opalyer.homepager.mygame.data.HomeConstant;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SPUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * 金斧子控制
 */

public class KingAxe extends OnMultiClickListener{
    /**
     * The last AxeData given to changStatus; setScroolType, showPopView and the animation end
     * callbacks all read it.
     */
    AxeData   data;
    Context context;
    DragFloatActionButton dragFloatActionButton;

    /**
     * Request code passed to openUrlForReusult in the golden/silver branch of showPopView, so the
     * caller's result handler can match the returned result.
     */
    public static final int RESCODE = 555;
    /**
     * TYPE_UP is the upright full-size state; TYPE_DOWN is the collapsed state, rotated -90
     * degrees and tucked against the right edge.
     */
    public static final int TYPE_UP = 1;
    public static final int TYPE_DOWN = 0;
    /**
     * The last state requested. The change methods set it as soon as they start an animation, not
     * when it ends.
     */
    private int typeShow = TYPE_UP;
    /**
     * True while a change animation runs; both change methods return at once while it is set, and
     * their end listeners clear it.
     */
    private boolean isChangeingLL = false;

    /**
     * Registers this object as the button's click listener and hooks its status-change event.
     * Exceptions are printed and swallowed, so a failure part-way leaves later fields unset.
     */
    public KingAxe(Context context,DragFloatActionButton dragFloatActionButton) {
        try{
            this.context = context;
            this.dragFloatActionButton = dragFloatActionButton;

            this.dragFloatActionButton.setOnClickListener(this);
            dragFloatActionButton.setOnChangeDownBtnStatusEvent(new DragFloatActionButton.OnChangeDownBtnStatusEvent() {
                @Override
                public void OnChangeDownBtnStatu() {
                    // Passing true forces the upright change even when typeShow already says
                    // TYPE_UP.
                    setScroolType(TYPE_UP,true);
                }
            });
            // Default data so setScroolType and showPopView have an object to test before the
            // first changStatus call.
            data = new AxeData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Null data is ignored and the previous data kept. The if/else order fixes priority: data with
     * both isIsShow and isFloat true gets the golden-axe setup, and the float branch never runs.
     */
    public void changStatus(AxeData data) {
        if (data == null){
            return;
        }
        try {
            this.data = data;
            if (this.dragFloatActionButton == null){
                return;
            }
            if (data.isIsShow()) {
                this.dragFloatActionButton.setVisibility(View.VISIBLE);
                //动画初始格式
                this.dragFloatActionButton.hide();
                // Golden axe uses a fixed 42 x 48 dp button, 8 dp from the edge.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 42), SizeUtils.dp2px(context, 48));
                this.dragFloatActionButton.setLayoutParams(layoutParams);
                // Undoes the -90 degree rotation left by a collapsed state, so the axe always
                // starts upright.
                if (typeShow != TYPE_UP){
                    this.dragFloatActionButton.setRotation(0);
                    typeShow = TYPE_UP;
                }
                this.dragFloatActionButton.setEdge(SizeUtils.dp2px(context, 8));
                this.dragFloatActionButton.setXloc(SizeUtils.dp2px(context, 50));

                // A set getFlag shows the claim image with alpha off; otherwise the plain image
                // with alpha on.
                if (data.isGetFlag()){
                    this.dragFloatActionButton.setImageResource(R.mipmap.float_welfare_ling);
                    this.dragFloatActionButton.setNeedAlpha(false);
                }else if (!data.isGetFlag()){
                    this.dragFloatActionButton.setImageResource(R.mipmap.float_welfare);
                    this.dragFloatActionButton.setNeedAlpha(true);
                }
            }else if (data.isSilverIsShow()){
                //银斧组合
                this.dragFloatActionButton.setVisibility(View.VISIBLE);
                //动画初始格式
                this.dragFloatActionButton.hide();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 42), SizeUtils.dp2px(context, 48));
                this.dragFloatActionButton.setLayoutParams(layoutParams);
                if (typeShow != TYPE_UP){
                    this.dragFloatActionButton.setRotation(0);
                    typeShow = TYPE_UP;
                }
                this.dragFloatActionButton.setEdge(SizeUtils.dp2px(context, 8));
                this.dragFloatActionButton.setXloc(SizeUtils.dp2px(context, 50));

                //神策数据
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("string_value_2", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                    OrgSensors.doSomething(6, 0, MyApplication.userData.login.uid,null, map);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The claim image appears when the server flag is set or when the local per-user
                // status file holds 1; otherwise the plain image with alpha.
                if (data.isSilverGetFlag()){
                    this.dragFloatActionButton.setImageResource(R.mipmap.silver_axe_ling);
                    this.dragFloatActionButton.setNeedAlpha(false);
                }else if (getAxesStatus() == 1){  //本地状态文件为1时显示领取图
                    this.dragFloatActionButton.setImageResource(R.mipmap.silver_axe_ling);
                    this.dragFloatActionButton.setNeedAlpha(false);
                }else {
                    this.dragFloatActionButton.setImageResource(R.mipmap.silver_axe);
                    this.dragFloatActionButton.setNeedAlpha(true);
                }
            }else if (data.isDevice()){
                // Setup runs only while the button is not yet visible and the day count is 7 or
                // less, so repeat calls while it is shown do not restart it. From day 8 the button
                // is hidden; a visible button within 7 days is left alone.
                if (this.dragFloatActionButton.getVisibility() != View.VISIBLE && data.getToday() <= 7){
                    SPUtils spUtils = new SPUtils(MyApplication.AppContext, HomeConstant.SAVEFIRSTWELFARE_TITLE);
                    // Size follows screen height: tablet 10% x 8.2%, phone 12% x 9.8%. A 2000 px
                    // tall phone gets 240 x 196 px.
                    if (ScreenUtils.isTabletDevice(context)) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenHeight(context) * 0.1f), (int) (ScreenUtils.getScreenHeight(context) * 0.082f));
                        this.dragFloatActionButton.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenHeight(context) * 0.12f), (int) (ScreenUtils.getScreenHeight(context) * 0.098f));
                        this.dragFloatActionButton.setLayoutParams(layoutParams);
                    }
                    this.dragFloatActionButton.setNeedAlpha(false);
                    this.dragFloatActionButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.dragFloatActionButton.setVisibility(View.VISIBLE);
                    this.dragFloatActionButton.setEdge(0);
                    if (ScreenUtils.isTabletDevice(context)) {
                        this.dragFloatActionButton.setXloc((int) (ScreenUtils.getScreenHeight(context) * 0.1f));
                    }else {
                        this.dragFloatActionButton.setXloc((int) (ScreenUtils.getScreenHeight(context) * 0.12f));
                    }
                    this.dragFloatActionButton.setYloc(initH());
                    // The frame drawable must be set before startPlaying, which starts whatever
                    // drawable the view currently holds.
                    this.dragFloatActionButton.setImageResource(R.drawable.welfare_pop_moving);
                    startPlaying(dragFloatActionButton);

                    //动画放在滑动方法中

                    boolean isWelfare = spUtils.getBoolean(HomeConstant.SAVEFIRSTWELFARE_VALUE, false);
                    if (data.isFirst() && !isWelfare) {
                        showPopView(dragFloatActionButton,true);
                        spUtils.putBoolean(HomeConstant.SAVEFIRSTWELFARE_VALUE, true);
                    }

                    //神策埋点
                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                        map.put("type_desc",  "新手7日礼包出现次数");
                        Map<String, Integer> intMap = new HashMap<>();
                        intMap.put("number_value_1", data.getToday());
                        OrgSensors.doSomething(11, 3, MyApplication.userData.login.uid,intMap, map);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (data.getToday() > 7) {
                    // Day 8 onward hides the button, which also makes setScroolType ignore it.
                    this.dragFloatActionButton.setVisibility(View.GONE);
                }
            }else if (data.isFloat()){
                // The float layout depends on the current state, so a data refresh keeps a
                // collapsed button collapsed instead of popping it upright.
                if (typeShow == TYPE_UP){
                    if (ScreenUtils.isTabletDevice(context)) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 52), SizeUtils.dp2px(context, 52));
                        this.dragFloatActionButton.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 52), SizeUtils.dp2px(context, 52));
                        this.dragFloatActionButton.setLayoutParams(layoutParams);
                    }
                    this.dragFloatActionButton.setNeedAlpha(false);
                    this.dragFloatActionButton.setEdge(SizeUtils.dp2px(context,6));
                    this.dragFloatActionButton.setXloc(SizeUtils.dp2px(context,58));
                    // Upright float shows the server image getFloatImg in a 52 x 52 dp button, 6
                    // dp from the edge.
                    ImageLoad.getInstance().loadImage(MyApplication.AppContext, 1, this.data.getFloatImg(), this.dragFloatActionButton, true);
                    this.dragFloatActionButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.dragFloatActionButton.setVisibility(View.VISIBLE);
                    this.dragFloatActionButton.setYloc(initH());
                }else {
                    // Collapsed float rebuilds the same end state as changeFloatShow's collapse: a
                    // 52 x 20 dp strip showing getEdge, placed at screen width minus 36 dp so 16
                    // dp of it lies past the right edge.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 52), SizeUtils.dp2px(context, 20));
                    this.dragFloatActionButton.setLayoutParams(layoutParams);
                    this.dragFloatActionButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.dragFloatActionButton.setXloc(OrgUtils.dpToPx(20));
                    this.dragFloatActionButton.setX(ScreenUtils.getScreenWidth(context) - OrgUtils.dpToPx(36));
                    ImageLoad.getInstance().loadImage(MyApplication.AppContext, 1, this.data.getEdge(), this.dragFloatActionButton, true);
                    this.dragFloatActionButton.setIsDown(true);
                    this.dragFloatActionButton.setChangeingLL(false);
                    // Shifts the strip 18 dp down; expanding shifts it back up by the same amount.
                    this.dragFloatActionButton.setYloc((int) (this.dragFloatActionButton.getY() + OrgUtils.dpToPx(18)));
                    // Clears the lock in case this rebuild replaced a collapse that was still
                    // running.
                    isChangeingLL = false;
                }
            }else {
                // No mode flag set: the button is hidden.
                this.dragFloatActionButton.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiClick(View v) {
        // Reacts only to taps on the managed button; the tap is not treated as the first automatic
        // popup.
        if (v.getId() == this.dragFloatActionButton.getId()) {
            showPopView(v,false);
        }
    }

    /**
     * The second argument is the force flag of the change methods. Calls are ignored unless the
     * data is in device or float mode and the button is not GONE; device mode is checked first.
     */
    public void setScroolType(int typeShow,boolean hasAlpha){
        if (data == null || dragFloatActionButton == null){
            return;
        }else if (!data.isDevice() && !data.isFloat()){
            return;
        }else if (dragFloatActionButton.getVisibility() == View.GONE){
            return;
        }
        if (data.isDevice()){
            changeDeviceShow(typeShow,hasAlpha);
        }else {
            changeFloatShow(typeShow,hasAlpha);
        }
    }

    /**
     * Moves the float ad between upright and collapsed. The lock and the same-state check must
     * come first, or overlapping animations would leave the size and position mixed.
     */
    private void changeFloatShow(int typeShow,boolean isForce){
        //动画进行中不处理
        if (isChangeingLL){
            return;
        }
        //如果相同不再执行同样
        if (this.typeShow == typeShow && !isForce){
            return;
        }
        //保证动画不乱
        isChangeingLL = true;
        // The button gets the lock too, so its own drag handling can see that a change is running.
        dragFloatActionButton.setChangeingLL(true);

        if (typeShow == TYPE_UP) {
            ImageLoad.getInstance().loadImage(MyApplication.AppContext,
                    1, this.data.getFloatImg(), this.dragFloatActionButton, true);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 52), SizeUtils.dp2px(context, 52));
            this.dragFloatActionButton.setLayoutParams(layoutParams);
            this.dragFloatActionButton.setIsDown(false);

            // Expanding rotates from -90 to 0 and slides translationX from width minus 52 dp to
            // width minus 58 dp. At 1080 px width and density 3 that is 924 px to 906 px.
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragFloatActionButton, "rotation", -90.0f, 0.0f);
            int tempHeight = SizeUtils.dp2px(context, 58);

            ObjectAnimator moveFloat = ObjectAnimator.ofFloat(dragFloatActionButton, "translationX", ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 52), ScreenUtils.getScreenWidth(context) - tempHeight);
            anim.start();
            moveFloat.start();
            // Moves the button up the 18 dp that the collapse moved it down.
            this.dragFloatActionButton.setYloc((int) (this.dragFloatActionButton.getY() - OrgUtils.dpToPx(18)));
            // The listener is added after start, but the end callback still fires because the
            // animation cannot finish first on this thread. It clears the lock, reloads the image
            // and restores the 58 dp X location used by changStatus.
            moveFloat.addListener(new AnimatorListenerWelPop(new AnimatorListenerWelPop.AnimatorListenerWelPopEvent() {
                @Override
                public void onAnimationEndWelPop() {
                    isChangeingLL = false;
                    if (dragFloatActionButton != null) {
                        dragFloatActionButton.setChangeingLL(false);
                    }

                    ImageLoad.getInstance().loadImage(MyApplication.AppContext,
                            1, data.getFloatImg(), dragFloatActionButton, true);

                    dragFloatActionButton.setScaleType(ImageView.ScaleType.FIT_XY);

                    dragFloatActionButton.setXloc(SizeUtils.dp2px(context,58));
                }
            }));
        }else {
            // Collapsing rotates 0 to -90; the strip size, edge image and final position are
            // applied only in the end callback.
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragFloatActionButton, "rotation", 0.0f, -90.0f);
            int tempHeight = SizeUtils.dp2px(context, 52);
            ObjectAnimator moveFloat = ObjectAnimator.ofFloat(dragFloatActionButton, "translationX", ScreenUtils.getScreenWidth(context) - tempHeight, ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 52));
            anim.start();
            moveFloat.start();
            moveFloat.addListener(new AnimatorListenerWelPop(new AnimatorListenerWelPop.AnimatorListenerWelPopEvent() {
                @Override
                public void onAnimationEndWelPop() {
                    // The end callback applies the 52 x 20 dp strip at width minus 36 dp with the
                    // getEdge image, moves it 18 dp down, marks it as down and then clears the
                    // lock.
                    if (dragFloatActionButton == null) {
                        return;
                    }

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 52), SizeUtils.dp2px(context, 20));
                    dragFloatActionButton.setLayoutParams(layoutParams);

                    dragFloatActionButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    dragFloatActionButton.setXloc(OrgUtils.dpToPx(20));
                    dragFloatActionButton.setX(ScreenUtils.getScreenWidth(context) - OrgUtils.dpToPx(36));

                    ImageLoad.getInstance().loadImage(MyApplication.AppContext,
                            1, data.getEdge(), dragFloatActionButton, true);
                    dragFloatActionButton.setIsDown(true);
                    dragFloatActionButton.setChangeingLL(false);
                    dragFloatActionButton.setYloc((int) (dragFloatActionButton.getY() + OrgUtils.dpToPx(18)));
                    isChangeingLL = false;
                }
            }));
        }
        this.typeShow = typeShow;
    }

    /**
     * Same gate and lock as changeFloatShow, for the seven-day welfare button.
     */
    private void changeDeviceShow(int typeShow,boolean isForce){
        //动画进行中不处理
        if (isChangeingLL){
            return;
        }
        //如果相同不再执行同样
        if (this.typeShow == typeShow && !isForce){
            return;
        }
        //保证动画不乱
        isChangeingLL = true;
        dragFloatActionButton.setChangeingLL(true);

        if (typeShow == TYPE_UP) {
            // Expanding restores the height-based size before rotating, so the animation runs at
            // full size.
            if (ScreenUtils.isTabletDevice(context)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenHeight(context) * 0.1f), (int) (ScreenUtils.getScreenHeight(context) * 0.082f));
                dragFloatActionButton.setLayoutParams(layoutParams);
                dragFloatActionButton.setXloc((int) (ScreenUtils.getScreenHeight(context) * 0.1f));
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenHeight(context) * 0.12f), (int) (ScreenUtils.getScreenHeight(context) * 0.098f));
                dragFloatActionButton.setLayoutParams(layoutParams);
                dragFloatActionButton.setXloc((int) (ScreenUtils.getScreenHeight(context) * 0.12f));
            }
            dragFloatActionButton.setScaleType(ImageView.ScaleType.FIT_XY);

            dragFloatActionButton.setIsDown(false);

            dragFloatActionButton.setImageResource(R.drawable.welfare_pop_moving);
            // Restarts the frame animation, since the collapsed state replaced the drawable with a
            // static close image.
            startPlaying(dragFloatActionButton);
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragFloatActionButton, "rotation", -90.0f, 0.0f);
            // Equals the button width set above; on a 1080 x 2000 phone that is 240 px, so the
            // slide ends at translationX 840 px.
            int tempHeight = ScreenUtils.isTabletDevice(context) ? (int) (ScreenUtils.getScreenHeight(context) * 0.1f) : (int) (ScreenUtils.getScreenHeight(context) * 0.12f);

            ObjectAnimator moveFloat = ObjectAnimator.ofFloat(dragFloatActionButton, "translationX", ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 50), ScreenUtils.getScreenWidth(context) - tempHeight);
            anim.start();
            moveFloat.start();
            //动画设置
            this.dragFloatActionButton.setVisibility(View.VISIBLE);
            moveFloat.addListener(new AnimatorListenerWelPop(new AnimatorListenerWelPop.AnimatorListenerWelPopEvent() {
                @Override
                public void onAnimationEndWelPop() {
                    // Expanding only clears the lock at the end; size and image were set before
                    // the animation started.
                    isChangeingLL = false;
                    if (dragFloatActionButton != null) {
                        dragFloatActionButton.setChangeingLL(false);
                    }
                }
            }));
        }else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragFloatActionButton, "rotation", 0.0f, -90.0f);
            int tempHeight = ScreenUtils.isTabletDevice(context) ? (int) (ScreenUtils.getScreenHeight(context) * 0.1f) : (int) (ScreenUtils.getScreenHeight(context) * 0.12f);
            // Collapsing slides from width minus the full button width to width minus 40 dp.
            ObjectAnimator moveFloat = ObjectAnimator.ofFloat(dragFloatActionButton, "translationX", ScreenUtils.getScreenWidth(context) - tempHeight, ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 40));
            anim.start();
            moveFloat.start();
            moveFloat.addListener(new AnimatorListenerWelPop(new AnimatorListenerWelPop.AnimatorListenerWelPopEvent() {
                @Override
                public void onAnimationEndWelPop() {
                    if (dragFloatActionButton == null) {
                        return;
                    }
                    // At the end the button becomes a 40 x 22 dp close tab at width minus 30 dp,
                    // so 10 dp of it is past the right edge.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 40), SizeUtils.dp2px(context, 22));
                    dragFloatActionButton.setLayoutParams(layoutParams);

                    dragFloatActionButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    dragFloatActionButton.setVisibility(View.VISIBLE);

                    dragFloatActionButton.setXloc(OrgUtils.dpToPx(22));
                    dragFloatActionButton.setX(ScreenUtils.getScreenWidth(context) - OrgUtils.dpToPx(30));

                    dragFloatActionButton.setImageResource(R.mipmap.sevenwelfare_close);
                    dragFloatActionButton.setIsDown(true);
                    dragFloatActionButton.setChangeingLL(false);
                    isChangeingLL = false;
                }
            }));
        }
        // Recorded right after the animation starts, so a repeat request for the same state is
        // dropped even before the animation ends.
        this.typeShow = typeShow;
    }

    /**
     * The cast needs the view's current drawable to be an AnimationDrawable, so both callers set
     * welfare_pop_moving just before calling.
     */
    private void startPlaying(ImageView ivPlaying) {
        if (ivPlaying == null){
            return;
        }

        AnimationDrawable drawable = (AnimationDrawable) ivPlaying.getDrawable();
        drawable.start();
    }

    /**
     * isFirst marks the automatic welcome popup as opposed to a user tap. An empty getJumpUrl
     * aborts in every mode, even though float and device actions use other links.
     */
    private void showPopView(View view,boolean isFirst){
        try {
            if (this.data == null || view == null) {
                return;
            }
            if (TextUtils.isEmpty(this.data.getJumpUrl())) {
                return;
            }
            // Stays empty unless a welfare ad is loaded; only the golden/silver page at the end
            // receives it.
            String imgUrl = "";
            try {
                if (MyApplication.welgareAd != null) {
                    imgUrl = MyApplication.welgareAd.imgUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Event reporting checks silver, golden, device, float in that order; its failures
                // are caught so the link below still opens.
                if (this.data.isSilverIsShow()){
                    //银斧神策数据
                    Map<String,String> map = new HashMap<>();
                    map.put("string_value_2", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                    OrgSensors.doSomething(6, 1, MyApplication.userData.login.uid,null, map);
                }else if (this.data.isIsShow()){
                    OrgSensors.appClick(context, String.valueOf(view.getId()), view.getClass().getName(), "金斧子活动点击按钮", context.getClass().getName(), KingAxe.class.getName());
                }else if (this.data.isDevice()){
                    //神策埋点
                    if (!isFirst) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                            map.put("type_desc", "点击新手7日礼包点");
                            Map<String, Integer> intMap = new HashMap<>();
                            intMap.put("number_value_1", this.data.getToday());
                            OrgSensors.doSomething(11, 4, MyApplication.userData.login.uid, intMap, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if (this.data.isFloat()){
                    OrgSensors.appClick(context, String.valueOf(view.getId()), view.getClass().getName(), "首页悬浮广告点击按钮", context.getClass().getName(), KingAxe.class.getName());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The action checks float first, then device, and otherwise opens the golden/silver
            // page. For float, linkType 1 opens an in-app page, 2 sends a system VIEW intent, and
            // any other value does nothing.
            if (this.data.isFloat()) {
                if(!TextUtils.isEmpty(this.data.getFloatLink())){
                    if (this.data.getLinkType() == 1) {
                        ActivityControl.openUrl(this.context, "首页悬浮", "", this.data.getFloatLink(), "");
                    } else if (this.data.getLinkType() == 2) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(this.data.getFloatLink()));
                        context.startActivity(intent);
                    }
                }
            }else if (this.data.isDevice()){
                // Device mode opens the configured reward page when the network is available; when
                // it is not, only a real tap shows the no-network toast.
                if (NetworkUtils.isAvailable(this.context)){
                    if (!TextUtils.isEmpty(MyApplication.webConfig.rewardUser)){
                        ActivityControl.openUrl(this.context,"七日签到","",MyApplication.webConfig.rewardUser,"");
                    }
                }else {
                    if (!isFirst){
                        OrgToast.show(context,OrgUtils.getString(R.string.no_net));
                    }
                }
            } else {
                // Opened for a result with RESCODE so the caller can react when the page closes.
                ActivityControl.openUrlForReusult(this.context, "", "金斧子", this.data.getJumpUrl(), imgUrl, RESCODE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Y position for the device and float buttons: (screen width - 40 dp) x 173 / 320 + 138 dp. At
     * 1080 px width and density 3: 960 x 173 / 320 = 519, plus 414, gives 933 px.
     */
    private int initH(){
        int  widthHight = 173;
        int screenWIdth = ScreenUtils.getScreenWidth(context);
        int welWidth = screenWIdth - SizeUtils.dp2px(context,40);
        double wid = welWidth;
        double scale = (wid * widthHight) / 320;
        return (int) scale + SizeUtils.dp2px(context,138);
    }

    /**
     * Reads a per-user status number: the first 32-bit int of downapksStatus/<uid>.ds, or 0 when
     * that file does not exist. changStatus treats 1 as claimable.
     */
    private int getAxesStatus(){
        // Makes sure the status folder exists before the per-user file path is built under it.
        File saveFile = new File(OrgConfigPath.PathBase+"/downapksStatus");
        if (!saveFile.exists()){
            saveFile.mkdir();
        }
        String statusFile = OrgConfigPath.PathBase+"/downapksStatus/"+MyApplication.userData.login.uid+".ds";
        if (FileUtils.isFileExists(statusFile)){
            OWRFile owrFile = new OWRFile(statusFile);
            return owrFile.read_int32();
        }
        return 0;
    }
}

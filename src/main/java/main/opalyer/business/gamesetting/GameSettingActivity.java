/*
 * Lets the player edit game options that live in static XGameValue fields: read speed, font zoom,
 * basic and senior antialiasing, system font and image-button double click. onCreate inflates the
 * layout and then runs findview, setListener and init in that order, because each step needs the
 * views or arrays set by the one before. Tapping the read-speed or font-size row opens a popup
 * just below that row. List picks, seek bar moves and checkbox toggles write straight into
 * XGameValue, refresh the labels and, for toggles and taps, send a TCAgentData event. onDestroy
 * calls DBox.Write before the base teardown.
 */
package main.opalyer.business.gamesetting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yzw.kk.R;

import engine.rbrs.XGameValue;

import main.opalyer.Data.DBox;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.gamesetting.adapter.ReadSpeedAdapter;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class GameSettingActivity extends BaseBusinessActivity implements AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Root of the settings content; findview looks up every row through it, so onCreate must
     * assign it before calling findview.
     */
    private LinearLayout                                view;
    private RelativeLayout                              gameSettingReadSpeed;
    private TextView                                    gameSettingReadSpeedTv;
    private RelativeLayout                              gameSettingFontSize;
    private TextView                                    gameSettingFontSizeTv;
    private CheckBox                                    gameSettingAntialiasCb;
    private CheckBox                                    gameSettingSeniorAntialiasCb;
    private CheckBox                                    gameSettingSystemFontCb;
    private CheckBox                                    gameSettingDoubleClickCb;

    private PopupWindow                                 popReadSpeed,popFontZoom;
    private View                                        readSpeedLayout,fontZoomLayout;
    private ReadSpeedAdapter                            adapter;

    /**阅读速度选择listViews*/
    private ListView                                    readSpeedLV;
    /**
     * Indexed by XGameValue.ReadSpeed, and list positions map one to one onto it, so ReadSpeed
     * must stay within this array's bounds.
     */
    private String                                      readSpeedTitles[];
    private TextView                                    fontSizeTv;
    private SeekBar                                     fontSizeSb;
    /**
     * Screen y of the last row a popup was anchored to, refreshed just before each popup is shown.
     */
    private int                                         pop_y;

    //进度条数值加70得到字体缩放百分比
    private int getPer(int progress){
        return progress + 70;
    }

    /**
     * Despite the name, it serves both popups, and the x value is ignored.
     */
    private void setReadSpeedPos(int x, int y){
        pop_y = y;
    }
    private void setReadSpeedTv(){
        gameSettingReadSpeedTv.setText(readSpeedTitles[XGameValue.ReadSpeed]);
    }
    private void showFontSizePop(){
        int location[] = new int[2];
        gameSettingFontSize.getLocationOnScreen(location);
        setReadSpeedPos(location[0], location[1]);
        // x is a 10dp left margin, which matches the popup width of screen width minus 20dp set in
        // init; y is the row's top plus its height, so the popup opens directly under the row.
        popFontZoom.showAtLocation(fontZoomLayout, Gravity.NO_GRAVITY, SizeUtils.dp2px(this, 10),
                pop_y + gameSettingFontSize.getHeight());
    }

    private void showReadSpeedMenu(){
        int location[] = new int[2];
        gameSettingReadSpeed.getLocationOnScreen(location);
        setReadSpeedPos(location[0], location[1]);
        // 300 is the popup's pixel width from init, so its right edge sits 10dp from the screen
        // edge; for example, on a 1080px screen where 10dp is 30px, x = 1080 - 30 - 300 = 750.
        popReadSpeed.showAtLocation(readSpeedLayout, Gravity.NO_GRAVITY,
                ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 10) - 300,
                pop_y + gameSettingReadSpeed.getHeight());
    }

    @Override
    protected void onDestroy() {
        DBox.Write();
        super.onDestroy();
    }

    @Override
    protected void findview() {
        super.findview();

        gameSettingReadSpeed = (RelativeLayout) view.findViewById(R.id.game_setting_read_speed);
        gameSettingReadSpeedTv = (TextView) view.findViewById(R.id.game_setting_read_speed_tv);
        gameSettingFontSize = (RelativeLayout) view.findViewById(R.id.game_setting_font_size);
        gameSettingFontSizeTv = (TextView) view.findViewById(R.id.game_setting_font_size_tv);
        gameSettingAntialiasCb = (CheckBox) view.findViewById(R.id.game_setting_antialias_cb);
        gameSettingSeniorAntialiasCb = (CheckBox) view.findViewById(R.id.game_setting_senior_antialias_cb);
        gameSettingSystemFontCb = (CheckBox) view.findViewById(R.id.game_setting_system_font_cb);
        gameSettingDoubleClickCb = (CheckBox) view.findViewById(R.id.game_setting_double_click_cb);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // The layout is inflated into the base class's fill container, and only the inner
        // game_setting_ll is kept.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_game_setting, fill).findViewById(R.id.game_setting_ll);
        setTitle(OrgUtils.getString(this, R.string.game_setting_title));
        readSpeedTitles = getResources().getStringArray(R.array.game_setting_read_speed);
        findview();
        setListener();
        init();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void setListener() {
        super.setListener();
        gameSettingReadSpeed.setOnClickListener(this);
        gameSettingFontSize.setOnClickListener(this);
        gameSettingAntialiasCb.setOnCheckedChangeListener(this);
        gameSettingSeniorAntialiasCb.setOnCheckedChangeListener(this);
        gameSettingSystemFontCb.setOnCheckedChangeListener(this);
        gameSettingDoubleClickCb.setOnCheckedChangeListener(this);

        // Listeners are already attached, so any setChecked that changes a box's state runs
        // onCheckedChanged, which stores the same value back and sends that box's event.
        gameSettingAntialiasCb.setChecked(XGameValue.IsAntiAlias);
        gameSettingSeniorAntialiasCb.setChecked(XGameValue.IsHeightAntiAnias);
        // The box is inverted: checked means the system font, that is, IsUserBitmapFont is false.
        gameSettingSystemFontCb.setChecked(!XGameValue.IsUserBitmapFont);
        gameSettingDoubleClickCb.setChecked(XGameValue.IsButtonTwice);
    }

    @Override
    protected void init() {
        super.init();
        setReadSpeedTv();
        //阅读速度列表
        readSpeedLayout = LayoutInflater.from(this).inflate(R.layout.game_setting_read_speed_layout, null);
        readSpeedLV = (ListView) readSpeedLayout.findViewById(R.id.read_speed_lv);
        // The adapter starts with the current read speed marked as selected.
        adapter = new ReadSpeedAdapter(this, readSpeedTitles, XGameValue.ReadSpeed);

        readSpeedLV.setAdapter(adapter);
        readSpeedLV.setOnItemClickListener(this);

        //字体大小
        fontZoomLayout = LayoutInflater.from(this).inflate(R.layout.game_setting_font_size_layout, null);
        fontSizeSb = (SeekBar)fontZoomLayout.findViewById(R.id.font_size_sb);
        fontSizeSb.setOnSeekBarChangeListener(this);
        fontSizeTv = (TextView) fontZoomLayout.findViewById(R.id.font_size_zoom_tv);

        // The 300px width must stay in step with the x offset in showReadSpeedMenu.
        popReadSpeed = new PopupWindow(readSpeedLayout, 300, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable plus outside-touchable and focusable let a touch outside the
        // popup, or the back key, dismiss it.
        popReadSpeed.setBackgroundDrawable(new ColorDrawable(0));
        popReadSpeed.setOutsideTouchable(true);
        popReadSpeed.setTouchable(true);
        popReadSpeed.setFocusable(true);

        popFontZoom = new PopupWindow(fontZoomLayout,
                ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 20), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popFontZoom.setBackgroundDrawable(new ColorDrawable(0));
        popFontZoom.setOutsideTouchable(true);
        popFontZoom.setFocusable(true);

        // For example, a FontZoom of 1.0 gives 100, so progress is 30.
        int zoomPercent = (int)(XGameValue.FontZoom * 100);
        // fontSizeTv is already set, so if this changes the progress, onProgressChanged refreshes
        // both labels and writes the same zoom back.
        fontSizeSb.setProgress(zoomPercent - 70);
        gameSettingFontSizeTv.setText( zoomPercent + "%" );
        fontSizeTv.setText( zoomPercent + "%");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position doubles as the index into readSpeedTitles. The popup is not dismissed here,
        // so it stays open after a pick.
        XGameValue.ReadSpeed = position;
        adapter.setSoloected(XGameValue.ReadSpeed);
        setReadSpeedTv();
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id){
        case R.id.game_setting_read_speed:
            //游戏设置-阅读速度
            TCAgentData.onEvent(this, "游戏设置-阅读速度");
            showReadSpeedMenu();
            break;

        case R.id.game_setting_font_size:
            //游戏设置-字体大小
            if (!XGameValue.IsUserBitmapFont)
            {
                TCAgentData.onEvent(this, "游戏设置-字体大小");
                showFontSizePop();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Guards against progress callbacks that arrive before init has looked up the popup's
        // label.
        if ( fontSizeTv != null) {
            fontSizeTv.setText( getPer(progress) + "%");
            gameSettingFontSizeTv.setText( getPer(progress) + "%" );
            // The zoom therefore starts at 0.70; for example, progress 45 gives 115% and a
            // FontZoom of 1.15.
            XGameValue.FontZoom = (float)getPer(progress) / 100;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
        case R.id.game_setting_antialias_cb:
            // Checking this box only sets the flag. Unchecking it while senior antialiasing is on
            // clears both.
            XGameValue.IsAntiAlias = isChecked;

            //如果低级抗锯齿没启用而高级抗锯齿启用,则把 抗锯齿/高级抗锯齿 全部初始化为false
            if (!XGameValue.IsAntiAlias && XGameValue.IsHeightAntiAnias){
                //关闭抗锯齿,高级抗锯齿也要关闭
                gameSettingAntialiasCb.setChecked(false);
                // The senior box's listener is removed around its setChecked so the senior case
                // does not run and send its own event. The event sent below reports the resulting
                // state.
                gameSettingSeniorAntialiasCb.setOnCheckedChangeListener(null);
                gameSettingSeniorAntialiasCb.setChecked(false);
                gameSettingSeniorAntialiasCb.setOnCheckedChangeListener(this);
                XGameValue.IsAntiAlias = false;
                XGameValue.IsHeightAntiAnias = false;
                //游戏设置-关闭高级抗锯齿
                TCAgentData.onEvent(this, "游戏设置-关闭高级抗锯齿");

            }

            // The enable or disable event is decided by the final flag, after the senior reset
            // above.
            if (XGameValue.IsAntiAlias)
            {
                //游戏设置-启用抗锯齿
                TCAgentData.onEvent(this, "游戏设置-启用抗锯齿");
            }
            else
            {
                //游戏设置-关闭抗锯齿
                TCAgentData.onEvent(this, "游戏设置-关闭抗锯齿");
            }
            break;

        case R.id.game_setting_senior_antialias_cb:
            XGameValue.IsHeightAntiAnias = isChecked;
            
            // Senior antialiasing needs basic antialiasing. If the basic box was unchecked, this
            // re-enters onCheckedChanged for it, which sets IsAntiAlias and sends the enable
            // event. Unchecking senior leaves basic as it is.
            if (isChecked){
                gameSettingAntialiasCb.setChecked(true);
            }
            
            if (XGameValue.IsHeightAntiAnias)
            {
                //游戏设置-启用高级抗锯齿
                TCAgentData.onEvent(this, "游戏设置-启用高级抗锯齿");
            }
            else
            {
                //游戏设置-关闭高级抗锯齿
                TCAgentData.onEvent(this, "游戏设置-关闭高级抗锯齿");
            }
            
            break;

        case R.id.game_setting_system_font_cb:
            // The flag is the inverse of the box, and clickEvent also reads it to decide whether
            // the font size popup may open.
            XGameValue.IsUserBitmapFont = !isChecked;
            if (XGameValue.IsUserBitmapFont)
            {
                TCAgentData.onEvent(this, "关闭系统字体");
               
            }
            else
            {
                TCAgentData.onEvent(this, "启用系统字体");
            }

            break;
        case R.id.game_setting_double_click_cb:
            // The event text chosen below follows the new flag value.
            XGameValue.IsButtonTwice = isChecked;
            if (XGameValue.IsButtonTwice)
            {
                TCAgentData.onEvent(this, "打开图片按钮双击");
            }
            else
            {
                TCAgentData.onEvent(this, "关闭图片按钮双击");
            }

            break;
        }
    }
}

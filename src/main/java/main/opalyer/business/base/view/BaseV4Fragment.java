/*
 * Base fragment that delays its first data load until its view exists and it is visible to the
 * user. Subclasses build mainView in createFragment and load data in getData. onCreateView binds
 * ButterKnife views, marks the fragment prepared and calls lazyLoad, and setUserVisibleHint calls
 * lazyLoad again whenever visibility changes. Whichever of the two comes last triggers getData, at
 * most once per instance. The fragment also supplies analytics page properties, refreshed from the
 * previous screen on each getTrackProperties call.
 */
package main.opalyer.business.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import main.opalyer.MyApplication;
import main.opalyer.Root.sensors.data.SensorsData;

import org.json.JSONObject;

public abstract class BaseV4Fragment extends Fragment implements ScreenAutoTracker{
    protected Activity mActivity;
    protected View mainView;
    public boolean isFirst=true;
    protected int index;             //返回数据为页面索引
    protected boolean isVisible;
    private Unbinder unbinder;
    protected String orgPageName;

    protected String TAG = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    protected abstract void createFragment(LayoutInflater inflater);

    protected abstract void getData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createFragment must assign mainView. Binding errors are only logged, and a null mainView
        // skips lazy loading and is returned as is.
        createFragment(inflater);
        try{
            unbinder=ButterKnife.bind(this,mainView);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(mainView!=null){
            // A mainView kept from an earlier onCreateView may still be attached. Clearing its old
            // parent's children lets it be added to the new container.
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
            isPrepared=true;
            lazyLoad();
        }

        fragmentProperties = new JSONObject();
        return mainView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * isPrepared turns true once mainView exists. mHasLoadedOnce is set before getData so that a
     * later visible event does not reload. Nothing in this class resets either flag.
     */
    public boolean isPrepared=false;
    public boolean mHasLoadedOnce=false;

    /**
     * Fragment数据的懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers can call this before onCreateView. Then lazyLoad returns early because isPrepared
        // is still false, and onCreateView performs the load later. Example: hint true with no
        // view sets isVisible and loads nothing; onCreateView then sets isPrepared and getData
        // runs.
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad( ) {
        // getData needs all three conditions: the view exists, the fragment is visible, and no
        // load has happened yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        //真正加载数据
        getData();
    }


    protected void onInvisible() {
    }

    /**
     * Also sets orgPageName to TAG, which getScreenUrl reports to analytics. setIndex(int) changes
     * only the index.
     */
    public BaseV4Fragment setIndex(int index,String TAG){
        this.index=index;
        this.TAG=TAG;
        this.setOrgPageName(TAG);
        return this;
    }

    public void setIndex(int index){
        this.index=index;
    }

    public void setOrgPageName(String orgPageName) {
        this.orgPageName = orgPageName;
    }

    public int getIndex(){
        return index;
    }


    /**
     * Sends a page view only while SensorsData.isStartAuto is set. fragmentProperties stays null
     * until onCreateView has run.
     */
    public void activeTrackViewScreen() {
        if(SensorsData.isStartAuto){
            SensorsDataAPI.sharedInstance().trackViewScreen("", fragmentProperties);
        }
    }

    public void setActiveTrackScreenView(){
    }

    @Override
    public String getScreenUrl() {
        return orgPageName;
    }

    public JSONObject fragmentProperties;

    /**
     * Works like the activity version: referrer keys that are empty on the previous screen are
     * removed, and uid and utm_name are refreshed on every call. Exceptions are logged and the
     * object is returned as far as it was filled.
     */
    @Override
    public JSONObject getTrackProperties() {
        try {
            if (fragmentProperties != null) {
                JSONObject properties = SensorsDataAPI.sharedInstance().getLastScreenTrackProperties();          //获取上个页面的浏览信息
                if (properties != null) {
                    String $title = properties.optString("$title");                           //获取上个页面信息
                    String viewKey = properties.optString("view_key");                    //获取上个页面信息
                    String viewValue = properties.optString("view_value");              //获取上一个页面信息
                    if (!TextUtils.isEmpty($title)) {
                        fragmentProperties.put("referer_$title", $title);                     //保存上个页面名称
                    }else{
                        fragmentProperties.remove("referer_$title");
                    }
                    if(!TextUtils.isEmpty(viewKey)){
                        fragmentProperties.put("referer_view_key",viewKey);                            //保存上个页面来源类型
                    }else{
                        fragmentProperties.remove("referer_view_key");
                    }
                    if(!TextUtils.isEmpty(viewValue)){
                        fragmentProperties.put("referer_view_value",viewValue);                        //保存上个页面类型
                    }else{
                        fragmentProperties.remove("referer_view_value");
                    }
                }
                fragmentProperties
                        .put("uid", MyApplication.userData.login.uid)
                        .put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentProperties;
    }
}

/*
 * Base class for support-library fragments that load their data lazily and report screen views to
 * Sensors analytics. Subclasses build mainView in createFragment and fetch content in getData.
 * getData runs once, at the point where the view exists and the fragment is visible, whichever of
 * onCreateView or setUserVisibleHint comes last. As a ScreenAutoTracker, the fragment returns
 * orgPageName as its screen URL and a property object filled with the referring screen, user id
 * and channel.
 */
package main.opalyer.business.mycard;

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

//我的基础fargment
public abstract class BaseV4FragmentCanDestroy extends Fragment implements ScreenAutoTracker {
    /**
     * Set through setIndex(int, String), which also copies it into orgPageName.
     */
    protected String TAG = "";
    protected boolean isVisible;
    public boolean isPrepared;
    protected View mainView;
    public boolean mHasLoadedOnce;
    protected int index;
    private Unbinder unbinder;
    protected Activity mActivity;
    protected String orgPageName;
    public JSONObject fragmentProperties;
    public boolean isFirst = true;

    public void setActiveTrackScreenView() {
    }

    /**
     * Sends a manual screen view only when automatic tracking is switched on, passing an empty URL
     * and the current properties.
     */
    public void activeTrackViewScreen() {
        if (SensorsData.isStartAuto) {
            SensorsDataAPI.sharedInstance().trackViewScreen("", fragmentProperties);
        }
    }

    @Override
    public String getScreenUrl() {
        return orgPageName;
    }

    /**
     * 需要添加的属性
     */
    @Override
    public JSONObject getTrackProperties() {
        try {
            // Before onCreateView has run the properties are null, and null is returned unchanged.
            if (fragmentProperties != null) {
                JSONObject activityProperties = SensorsDataAPI.sharedInstance().getLastScreenTrackProperties();
                if (activityProperties != null) {
                    String referViewTitle = activityProperties.optString("$title");
                    String referViewKey = activityProperties.optString("view_key");
                    String referViewValue = activityProperties.optString("view_value");
                    // Each referrer field is copied when present and removed when empty, so a
                    // value from an earlier screen does not stay on this object.
                    if (!TextUtils.isEmpty(referViewTitle)) {
                        fragmentProperties.put("referer_$title", referViewTitle);
                    } else {
                        fragmentProperties.remove("referer_$title");
                    }
                    if (!TextUtils.isEmpty(referViewKey)) {
                        fragmentProperties.put("referer_view_key", referViewKey);
                    } else {
                        fragmentProperties.remove("referer_view_key");
                    }
                    if (!TextUtils.isEmpty(referViewValue)) {
                        fragmentProperties.put("referer_view_value", referViewValue);
                    } else {
                        fragmentProperties.remove("referer_view_value");
                    }
                }
                fragmentProperties.put("uid", MyApplication.userData.login.uid);
                fragmentProperties.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentProperties;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is always attached to an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // createFragment must assign mainView. If it stays null, the fragment returns no view and
        // never becomes prepared.
        createFragment(inflater);
        try {
            unbinder = ButterKnife.bind(this, mainView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mainView != null) {
            // If a reused mainView still sits in an old container, that container's children are
            // removed so the view can be attached again.
            ViewGroup mContainer = (ViewGroup) mainView.getParent();
            if (mContainer != null) {
                mContainer.removeAllViewsInLayout();
            }
            this.isPrepared = true;
            // Covers the case where the fragment was already marked visible before its view
            // existed.
            lazyLoad();
        }
        // This object is created after lazyLoad, so a getData that runs synchronously above sees
        // the previous object, or null on first creation.
        fragmentProperties = new JSONObject();
        return mainView;
    }

    protected abstract void destroy();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if ButterKnife binding failed above.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from getUserVisibleHint rather than taken from the argument; a
        // visible fragment goes through onVisible and so reaches lazyLoad.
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

    protected void onInvisible() {
    }

    /**
     * 要实现延迟加载Fragment内容,需要在 onCreateView
     * isPrepared = true;
     */
    protected void lazyLoad() {
        // Example: the hint true arrives first, so isVisible is true while isPrepared is false,
        // and the call returns. Later onCreateView sets isPrepared and calls lazyLoad, so getData
        // runs. After that, mHasLoadedOnce blocks every further call unless a subclass resets it.
        if (!(isPrepared && isVisible) || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        getData();
    }


    protected abstract void createFragment(LayoutInflater inflater);

    protected abstract void getData();

    /**
     * Returns this so it can be chained after construction, as MyCardActivity does when building
     * its pages.
     */
    public BaseV4FragmentCanDestroy setIndex(int index, String mTag) {
        this.index = index;
        this.TAG = mTag;
        setOrgPageName(TAG);
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setOrgPageName(String orgPageName) {
        this.orgPageName = orgPageName;
    }
}

/*
 * Detail screen that lists a received InfoContent in a RecyclerView with a 1dp divider and reports
 * screen views with title and screen-name properties. onCreate reads the serializable userInfo
 * extra, inflates the layout into the base activity's fill container, then runs findview and
 * initAdapter in that order, since the first needs mView and the second needs both the
 * RecyclerView and userInfo. Slide animations are set on entry in onCreate and on exit in finish;
 * onResume tracks again only on later resumes.
 */
package main.opalyer.business.friendly.userinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.business.friendly.userinfo.adapter.UserInfoAdapter;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

//用户信息详情页
public class UserInfoActivity extends BaseBusinessActivity {
    private View mView;
    private RecyclerView mRecyclerView;

    private InfoContent userInfo;

    private void initAdapter() {
        MyItemDecoration decoration = new MyItemDecoration(1);
        decoration.setColor(Color.argb(255,245,245,245));
        // Converts the 1dp thickness to pixels for the device density.
        decoration.setSize(SizeUtils.dp2px(this,1));
        final MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(manager);

        // Needs userInfo already set, which onCreate does before calling this.
        UserInfoAdapter adapter = new UserInfoAdapter(this,userInfo);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void activeTrackViewScreen() {
        // Runs first so activityProperties exists and holds $title before $screen_name is added.
        getTrackProperties();
        try {
            // A failed put is only logged, and tracking still goes ahead in super.
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    protected void findview() {
        super.findview();
        // Searches inside mView, so mView must be inflated before this is called.
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.info_detail_recyclerview);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, pairing with the entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }


    @Override
    public JSONObject getTrackProperties() {
        // Created on demand so the put below never writes to a null object.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            String title = SensorsDataUtils.getActivityTitle(this);
            activityProperties.put("$title", title);
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Expects a serializable extra named userInfo holding an InfoContent.
        userInfo = (InfoContent) getIntent().getExtras().getSerializable("userInfo");
        setTitle(getString(R.string.firendly_self_info_detail));

        // Keeps the inner root found by id, which findview then searches.
        mView = LayoutInflater.from(this).inflate(R.layout.activity_user_info_detail, fill).findViewById(R.id.activity_user_info_detail);

        findview();

        initAdapter();
        activeTrackViewScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking is skipped while either flag is set; isFirstToPager is then cleared, so that
        // flag no longer blocks tracking on later resumes.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }
}

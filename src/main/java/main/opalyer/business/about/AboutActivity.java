/*
 * Builds the About screen's list in code and routes row taps by position. onCreate adds a
 * RecyclerView to the base activity's fill container. init then fills three DAbout rows, whose
 * order must match the ROW_ constants. aboutEvent starts feedback, runs the update check or opens
 * the customer-service web page.
 */
package main.opalyer.business.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.AppUpdate.UpdateMsgLoc;
import main.opalyer.business.about.adapter.AboutAdapter;
import main.opalyer.business.about.data.DAbout;
import main.opalyer.business.about.servicesystem.ServiceSystemActivity;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.feedback.FeedBackActivity;

/**
 * The About screen opened from the Me tab: the app version above a list of rows. Row 1 checks for
 * a new version (AboutAdapter shows its state there); the others open feedback and customer
 * service.
 */
public class AboutActivity extends BaseBusinessActivity implements AboutAdapter.AboutEvent {
    /**
     * Positions of the rows added in init; reordering those adds without changing these sends taps
     * to the wrong screen.
     */
    private static final int ROW_FEEDBACK = 0;
    private static final int ROW_UPDATE = 1;
    private static final int ROW_SERVICE = 2;

    private RecyclerView recyclerView;
    private List<DAbout> mList = new ArrayList<>();
    private AboutAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation: the screen slides in from the right while the previous one stays.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(OrgUtils.getString(this, com.cjj.R.string.app_name));
        // The list is created here rather than inflated, and it must exist before init, which sets
        // its layout manager and adapter.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fill.addView(recyclerView);
        init();
    }

    @Override
    protected void init() {
        super.init();
        mList.add(new DAbout(R.mipmap.self_row_msg, OrgUtils.getString(this, R.string.feed_back)));
        mList.add(new DAbout(R.mipmap.self_row_about, OrgUtils.getString(this, R.string.pop_updata_title)));
        mList.add(new DAbout(R.mipmap.self_row_profile, OrgUtils.getString(this, R.string.pay_service_title)));
        // The activity is both the context and the AboutEvent listener that receives row taps.
        adapter = new AboutAdapter(mList, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void aboutEvent(int position) {
        switch (position) {
            case ROW_FEEDBACK:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case ROW_UPDATE:
                UpdateMsgLoc updateMsgLoc = new UpdateMsgLoc();
                // When the check finds a new version, the adapter is redrawn so the update row can
                // show that state.
                updateMsgLoc.setCanUpdateListener(new UpdateMsgLoc.GetUpdataSucessEvent() {
                    @Override
                    public void canUpdata() {
                        adapter.notifyDataSetChanged();
                    }
                });
                updateMsgLoc.isShowUpdateMsg(this);
                break;
            case ROW_SERVICE:
                Intent intent = new Intent(this, ServiceSystemActivity.class);
                Bundle bundle = new Bundle();
                // Type 2 with the call-centre URL; the page title is the row's own title, read
                // from mList at the tapped position.
                bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.callCenterUrl, mList.get(position).getTitle()));
                bundle.putBoolean("is_need_share", false);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit uses a left-to-right slide instead of the default.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}

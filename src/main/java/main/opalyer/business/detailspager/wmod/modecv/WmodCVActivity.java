/*
 * Screen that lists the CvListBean entries passed in its launching Intent. onCreate inflates the
 * layout, then calls init to read the list from the extras, findview to set up the XRecyclerView
 * with a header and a footer row, and setListener to attach a CVAdapter over that list. That order
 * matters: the adapter must get the list read by init and a RecyclerView already found by
 * findview. Opening and closing use paired slide animations.
 */
package main.opalyer.business.detailspager.wmod.modecv;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.wmod.data.WmodManagementData;

public class WmodCVActivity extends BaseBusinessActivity implements View.OnClickListener
{
    public View mainView;
    public View headView;
    public View footView;
    CVAdapter cvAdapter;
    XRecyclerView recyclerViewWmodCV;
    /**
     * Starts empty so the adapter still gets a list when the Intent carries no extras.
     */
    List<WmodManagementData.CvListBean> cvListBeans = new ArrayList<>();

    @Override
    protected void clickEvent(int id)
    {
        super.clickEvent(id);
    }

    @Override
    protected void findview()
    {
        super.findview();

        recyclerViewWmodCV = (XRecyclerView) mainView.findViewById(R.id.recyclerView_wmodcv);
        recyclerViewWmodCV.setLayoutManager(new LinearLayoutManager(this));

        headView = LayoutInflater.from(this).inflate(R.layout.item_wmodcv_cast,null);
        footView = LayoutInflater.from(this).inflate(R.layout.item_wmodcv_foot,null);

        recyclerViewWmodCV.addHeaderView(headView);
        recyclerViewWmodCV.addFootView(footView);

        // Only the header, the entries and the footer are shown; pulling down triggers no refresh.
        recyclerViewWmodCV.setPullRefreshEnabled(false);

    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void init()
    {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // If the extras lack "cvBeanList", getSerializable returns null and the adapter then
            // shows zero rows.
            cvListBeans = (List<WmodManagementData.CvListBean>) bundle.getSerializable("cvBeanList");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        mainView = getLayoutInflater().inflate(R.layout.activity_wmod_cv, null);

        setTitle(OrgUtils.getString(this, R.string.wmod_cvactivity_name));
        setLayout(mainView);
        init();
        findview();
        setListener();
    }

    @Override
    protected void setListener()
    {
        super.setListener();

        cvAdapter = new CVAdapter(this,cvListBeans);
        recyclerViewWmodCV.setAdapter(cvAdapter);
    }


}

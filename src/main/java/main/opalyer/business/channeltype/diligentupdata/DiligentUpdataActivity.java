/*
 * Shows a two-column grid of game entries that arrive as a parcelable in the launching intent, and
 * opens a game's detail page when an entry is tapped. onCreate reads the intent extra and inflates
 * the layout, then calls init, which runs findview, initAdapter and initListener in that order.
 * The adapter calls back into openGame through the event interface, and slide animations are
 * applied on entry and on finish.
 */
package main.opalyer.business.channeltype.diligentupdata;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yzw.kk.R;

import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.diligentupdata.adapter.DiligentUpdataAdapter;
import main.opalyer.business.channeltype.diligentupdata.mvp.IDiligentUpdataView;
import main.opalyer.business.detailspager.DetailRevisionNewPager;

public class DiligentUpdataActivity extends BaseBusinessActivity implements IDiligentUpdataView, DiligentUpdataAdapter.DiligentUpdataEvent{
    private View mView;
    private DDiligentUpdatas updatas;
    private DiligentUpdataAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private void initAdapter(){
        // Relies on onCreate having already read the "diligentupdatas" extra; getParcelableExtra
        // returns null when that extra is absent, so launchers must supply it.
        mAdapter = new DiligentUpdataAdapter(this.updatas.getList(), this);
        // A span count of 2 puts two entries on each row, for example five entries fill three rows
        // with the last one alone.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener(){
        mAdapter.setEvent(this);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    protected void findview() {
        super.findview();
        // mView must already hold the inflated layout, which is why onCreate inflates before
        // calling init.
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.diligentupdata_reclclerview);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the exit animation replaces the default transition for this
        // close.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void init() {
        findview();
        initAdapter();
        initListener();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entering animation right after creation, pairing with the exit animation in
        // finish.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        setTitle(R.string.channel_type_updata_title);
        updatas = this.getIntent().getParcelableExtra("diligentupdatas");
        // With a non-null root, inflate attaches the layout to fill and returns that root, so
        // mView is the container the recycler view is searched in.
        mView = getLayoutInflater().inflate(R.layout.activity_diligentupdata, fill);

        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void openGame(String gname, String gindex) {
        // The detail page receives the game's index under "gindex" and its name under "gName".
        Intent i = new Intent(this, DetailRevisionNewPager.class);
        i.putExtra("gindex", gindex);
        i.putExtra("gName", gname);
        startActivity(i);
    }
}

/*
 * Shows a list of recommended games handed in through the launching Intent, one row per entry, and
 * opens a game's detail page when its row is tapped. onCreate inflates the layout into the base
 * activity's fill container, reads the "editorFavs" Parcelable extra, finds the RecyclerView and
 * only then builds the adapter in setListener. That order matters because setListener dereferences
 * both editorFavs and the recycler. The activity is also the adapter's click listener and forwards
 * the tapped game's gindex and gName to DetailRevisionNewPager.
 */
package main.opalyer.business.editorrecgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.editorrecgame.adapter.EditorRecGameAdapter;
import main.opalyer.homepager.first.hall.data.EditorFavList;
import main.opalyer.rbrs.utils.SizeUtils;

public class EditorRecGameActivity extends BaseBusinessActivity implements EditorRecGameAdapter.OnRecGameItemClickListener {
    private EditorFavList                  editorFavs;
    private RecyclerView                   editorRecGameRecycler;
    private EditorRecGameAdapter           mAdapter;
    private LinearLayout                  view;

    private void getData() {
        // getParcelableExtra returns null when the extra is absent, and setListener would then
        // throw on editorFavs.editorFavDatas.
        editorFavs = this.getIntent().getParcelableExtra("editorFavs");
    }

    protected void findview() {
        super.findview();
        // view is assigned in onCreate before findview runs; calling this earlier would
        // dereference null.
        editorRecGameRecycler= (RecyclerView) view.findViewById(R.id.editor_rec_game_recycler);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this exit animation replaces the default one and mirrors
        // the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // With a non-null root, inflate attaches the layout to fill and returns fill itself, so
        // findViewById is needed to reach the inner LinearLayout that findview searches.
        view = (LinearLayout) this.getLayoutInflater().inflate(R.layout.activity_editor_rec_game, this.fill).findViewById(R.id.editor_rec_game_layout);
        this.setTitle(getString(R.string.editer_push_game));
        this.getData();
        findview();
        setListener();
    }

    @Override
    public void onRecGameItemClick(String gindex,String gName) {
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gindex",gindex);
        intent.putExtra("gName",gName);
        startActivity(intent);

    }

    protected void setListener() {
        super.setListener();
        // The adapter keeps the list it is given rather than a copy.
        this.mAdapter = new EditorRecGameAdapter(this, this.editorFavs.editorFavDatas,this);
        MyItemDecoration itemDecoration = new MyItemDecoration(1);
        itemDecoration.setColor(OrgUtils.getColor(this,R.color.color_ebecee));
        // The divider between rows is 1dp thick, converted to pixels for this screen's density.
        itemDecoration.setSize(SizeUtils.dp2px(this,1.0F));
        this.editorRecGameRecycler.addItemDecoration(itemDecoration);
        this.editorRecGameRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        this.editorRecGameRecycler.setAdapter(this.mAdapter);
    }
}

/*
 * Wraps a footer view holding a five-column grid of recommended users and forwards the grid
 * adapter's follow and profile events to abstract methods the owner implements. The adapter is
 * bound to the internal mList, so setFooterView copies new data into that list rather than
 * replacing it, then refreshes the grid.
 */
package main.opalyer.business.myconcern.frienddynamic;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.myconcern.frienddynamic.adapter.MyFollowFootAdapter;
import main.opalyer.business.myconcern.frienddynamic.data.RecUser;

public abstract class MyFollowFooter implements MyFollowFootAdapter.MyFollowFootEvent {
    private RecyclerView recyclerView;
    private List<RecUser> mList;
    private MyFollowFootAdapter adapter;
    private Context context;
    private View footerView;

    public MyFollowFooter(Context context,View v) {
        this.context = context;
        footerView=v;
        mList = new ArrayList<>();
        // The adapter receives this list instance, which is why setFooterView edits it in place.
        adapter = new MyFollowFootAdapter(context, mList, this);
        recyclerView =(RecyclerView)footerView.findViewById(R.id.my_follow_footer_rv);
        // Five users per row.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    public void setFooterView(List<RecUser> recUser){
        // A null list is ignored and the current entries stay; an empty list clears the grid.
        if(recUser!=null){
            mList.clear();
            mList.addAll(recUser);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void follow(String uid, int isFollow, int pos) {
        onFollowClick(uid,isFollow,pos);
    }
    public abstract void onFollowClick(String uid,int isFollow,int p);
    public abstract void onOpenFriendly(String u_id,String u_name);
    @Override
    public void openFriendly(String u_id,String u_name){
        onOpenFriendly(u_id,u_name);
    }
}

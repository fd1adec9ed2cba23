/*
 * Shows recommended users in a RecyclerView, each row with avatar, name and a follow button whose
 * text, colour and background depend on whether the user's follow value is 0. The holder finds its
 * three views once in its constructor, and setData reads the RecUser for the bound position from
 * the adapter's list. Avatar clicks and follow-button clicks go to the MyFollowFootEvent given at
 * construction, guarded against it being null; the follow callback also receives the row position.
 */
package main.opalyer.business.myconcern.frienddynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.myconcern.frienddynamic.data.RecUser;

public class MyFollowFootAdapter extends RecyclerView.Adapter<MyFollowFootAdapter.MyFollowFootVH> {

    private Context context;
    private List<RecUser> mList;

    public MyFollowFootAdapter(Context context,List<RecUser> mList,MyFollowFootEvent event){
        this.context = context;
        this.mList = mList;
        this.event = event;
    }

    private MyFollowFootEvent event;

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyFollowFootVH holder, int position) {
        holder.setData(position);
    }

    @Override
    public MyFollowFootVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_follow_footer_item,parent,false);
        return new MyFollowFootVH(view);
    }

    class MyFollowFootVH extends RecyclerView.ViewHolder{

        public Button followBtn;
        public TextView nameTv;
        public CircleImageView faceIv ;

        public MyFollowFootVH(View itemView) {
            super(itemView);
            followBtn = (Button) itemView.findViewById(R.id.my_follow_footer_item_follow_btn);
            nameTv = (TextView) itemView.findViewById(R.id.my_follow_footer_item_name_tv);
            faceIv = (CircleImageView) itemView.findViewById(R.id.my_follow_footer_item_face_iv);
        }

        /**
         * Like the activity adapter, this reads the entry by position from the shared list rather
         * than receiving it from onBindViewHolder.
         */
        public void setData(final int pos) {

            // An out-of-range position or a null entry returns early, leaving the recycled row's
            // previous contents in place.
            if (pos < 0 || pos >= mList.size() || mList.get(pos) == null){
                return ;
            }

            final RecUser data = mList.get(pos);

            // Only a non-null avatar triggers a load; the face view is otherwise left as it is.
            if (data.avatar != null) {
                ImageLoad.getInstance().loadImage(context, 3, data.avatar, faceIv, false);
            }
            nameTv.setText(data.uname);

            // 0 shows the white-on-orange follow label; any other value shows the grey
            // already-followed style.
            if (data.follow == 0){
                followBtn.setTextColor(OrgUtils.getColor(context,R.color.white));
                followBtn.setText(OrgUtils.getString(context, R.string.my_follow_follow));
                followBtn.setBackgroundResource(R.drawable.tv_shape_corner_orange2);
            }else{
                followBtn.setTextColor(OrgUtils.getColor(context,R.color.grey_font_light_9FA1A5));
                followBtn.setText(OrgUtils.getString(context, R.string.my_follow_already_follow));
                followBtn.setBackgroundResource(R.drawable.tv_shape_corner_grey_side_grey_cover);
            }

            // Listeners are rebuilt on each bind so they capture this row's data and position.
            faceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (event!=null){
                        event.openFriendly(data.uid,data.uname);
                    }
                }
            });
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (event!=null){
                        // data.follow is the value captured at bind time, so after the callback
                        // changes it the row has to be rebound for the button and the next click
                        // to reflect the new state.
                        event.follow(data.uid,data.follow,pos);
                    }
                }
            });
        }
    }

    public interface MyFollowFootEvent{
        /**
         * The user id is passed as a String here, unlike the long id used by the activity
         * adapter's callback.
         */
        void openFriendly(String uid,String name);
        void follow(String uid,int follow,int pos);
    }
}

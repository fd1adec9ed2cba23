/*
 * Shows friend-activity entries in a RecyclerView, one row per FollowInfo, with avatar, cover
 * image, time, an action icon picked by entry type and a message whose user name and game name are
 * coloured. onCreateViewHolder inflates the row and binds its fields through ButterKnife;
 * onBindViewHolder passes only the position, and the holder reads the entry from the adapter's
 * list itself. Cover and avatar clicks are forwarded to the MyFollowEvent given at construction,
 * which may be null, so every call is guarded.
 */
package main.opalyer.business.myconcern.frienddynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.myconcern.frienddynamic.data.FollowInfo;

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.MyFollowVH> {

    private Context context;
    private List<FollowInfo> mList;

    public MyFollowAdapter(Context context,List<FollowInfo> mList,MyFollowEvent event) {
        this.context = context;
        this.mList = mList;
        this.event = event;

        // The icon for an entry is icon[type - 1], so type 1 maps to action_1 and type 17 to
        // action_17; slot 7 is only reached by type 8, which takes its own branch in setData.
        icon = new int[]{R.mipmap.action_1,R.mipmap.action_2,R.mipmap.action_3,
                R.mipmap.action_4,R.mipmap.action_5,R.mipmap.action_6,R.mipmap.action_7,
                R.mipmap.default_face,R.mipmap.action_9,R.mipmap.action_10,
                R.mipmap.action_11,R.mipmap.action_12,R.mipmap.action_13,R.mipmap.action_14,
                R.mipmap.action_15,R.mipmap.action_16,R.mipmap.action_17};

    }

    private MyFollowEvent event;
    private int [] icon;

    @Override
    public int getItemCount() {
        // Counts every list slot, including null ones, which setData then skips.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyFollowVH holder, int position) {
        holder.setData(position);
    }

    @Override
    public MyFollowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_follow_item,parent,false);
        return new MyFollowVH(view);
    }

    class MyFollowVH extends RecyclerView.ViewHolder{

        @BindView(R.id.my_follow_item_face_iv)
        CircleImageView myFollowItemFaceIv;
        @BindView(R.id.my_follow_item_ll)
        LinearLayout myFollowItemLl;
        @BindView(R.id.my_follow_item_message_tv)
        TextView myFollowItemMessageTv;
        @BindView(R.id.my_follow_item_cover_iv)
        ImageView myFollowItemCoverIv;
        @BindView(R.id.my_follow_item_action_iv)
        CircleImageView myFollowItemActionIv;
        @BindView(R.id.my_follow_item_time_tv)
        TextView myFollowItemTimeTv;

        public MyFollowVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position) {

            // An out-of-range position or a null entry returns without touching the views, so the
            // row keeps whatever it showed before.
            if (position < 0 || position >= mList.size() || mList.get(position) == null){
                return ;
            }

            final FollowInfo data = mList.get(position);

            // A null avatar falls back to default_face, so a recycled holder never keeps the
            // previous row's face.
            if (data.avatar != null) {
                ImageLoad.getInstance().loadImage(context, 3, data.avatar, myFollowItemFaceIv, false);
            } else {
                myFollowItemFaceIv.setImageResource(R.mipmap.default_face);
            }

            if (data.realThumb != null) {
                // The cover is loaded with a corner radius of 3dp converted to pixels; with no
                // thumbnail the drawable is cleared for the same recycling reason as the avatar.
                ImageLoad.getInstance().loadImage(context, 1, data.realThumb, myFollowItemCoverIv, OrgUtils.dpToPx(3f, context), false);
            } else {
                myFollowItemCoverIv.setImageDrawable(null);
            }

            // Listeners are replaced on every bind and capture this row's final data, so a click
            // always reports the entry currently shown.
            myFollowItemCoverIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (event != null) {
                        event.goToGameDatail(data.gname,data.gindex);
                    }
                }
            });

            myFollowItemFaceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (event != null) {
                        event.goToFriendly(data.uid, data.uname);
                    }
                }
            });

            myFollowItemTimeTv.setText(data.addDate);

            // Example: type 3 gives icon[2] (action_3), type 20 gives index 19, past the 17 slots,
            // so it falls back to icon[1] (action_2), and type 8 shows action_1.
            if (data.type != 8){
                if (data.type - 1 < icon.length) {
                    myFollowItemActionIv.setImageResource(icon[data.type - 1]);
                } else {
                    myFollowItemActionIv.setImageResource(icon[1]);
                }
            }else {
                myFollowItemActionIv.setImageResource(R.mipmap.action_1);
            }

            String str = getMessage(data);
            SpannableStringBuilder spb = new SpannableStringBuilder(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(86, 120, 160));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.rgb(67, 67, 67));
            // Colours the first uname.length() characters, which works because every branch of
            // getMessage starts the message with data.uname.
            spb.setSpan(span, 0, data.uname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the first occurrence of the game name is coloured; types 1, 2 and 15 leave it
            // out of the message, so the index is then usually -1 and no span is added.
            int index = str.indexOf(data.gname);
            if (index >= 0) {
                spb.setSpan(span2, index, index + data.gname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            myFollowItemMessageTv.setText(spb);
        }

        private String getMessage(final FollowInfo data) {
            // A non-zero count is padded with spaces, e.g. 5 becomes " 5 ", while 0 contributes
            // nothing, so no stray gap appears.
            String number = null ;
            if (data.number == 0){
                number = "";
            }else{
                number = " "+data.number+" ";
            }
            String str;
            // Types 1, 2 and 15 use the prebuilt feed text, types 9 and 10 join abj, obj and
            // action without spaces, and every other type places the game name between abj and
            // action.
            if (data.type == 1 || data.type == 2 || data.type == 15) {
                str = data.uname + data.feed;
            } else if (data.type == 9 || data.type == 10) {
                str = data.uname+" "+ data.abj + data.obj + data.action + " " + data.gname + " " + data.desc;
            }
            else if(data.type==17){
                // Type 17 additionally appends the role nickname, a full-width colon and the
                // content.
                str = data.uname + " "+data.abj+" " + data.gname +" "+ data.action + number+ data.desc +" "+data.roleNick+"\uff1a"+data.content;
            }
            else {
                str = data.uname + " " + data.abj + " " + data.gname + " " + data.action +number+ data.desc;
            }
            return str;
        }
    }

    /**
     * Callbacks for row clicks; the avatar reports the user's numeric id and name, the cover
     * reports the game name and index.
     */
    public interface MyFollowEvent {

        void goToFriendly(long uid, String uname);

        void goToGameDatail(String gameName,String gameIndex);
    }
}

/*
 * Fills a horizontal RecyclerView with role cards, one per BastManInfo entry. It reports card taps
 * and voice play and stop requests to a RoleListEvent listener. The field playingIndex is shared
 * by all holders: -1 means nothing plays, and any other value is the position whose voice icon
 * shows the animated drawable. A voice tap updates playingIndex and calls notifyItemChanged on the
 * old and new positions, so setData redraws both. It then asks the listener to play a random clip
 * or to stop. resetPlayStatus clears the playing state from outside the adapter.
 */
package main.opalyer.business.malevote.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;
import java.util.Random;

import main.opalyer.CustomControl.CustomImageView;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.malevote.topview.helper.CardAdapterHelper;

/**
 * 投票首页横滑角色adapter
 */
public class RoleListAdapter extends RecyclerView.Adapter{

    /**
     * Stored as passed; getItemCount reads its size directly, so the list must not be null.
     */
    private List<BastManInfo> list;
    private Context context;
    private RoleListEvent event;
    private CardAdapterHelper cardAdapterHelper;
    /**
     * -1 means no card is playing; otherwise it is an adapter position.
     */
    private int playingIndex;

    public RoleListAdapter(List<BastManInfo> list, Context context, RoleListEvent event) {
        this.list = list;
        this.context = context;
        this.event = event;
        cardAdapterHelper = new CardAdapterHelper();
        playingIndex = -1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The helper gets the position and total count before the holder fills in the row's data.
        cardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        ((RoleListVH)holder).setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.male_vote_vp_item, parent, false);
        // Each new card view goes through the helper before it is wrapped in a holder.
        cardAdapterHelper.onCreateViewHolder(parent, view);
        return new RoleListVH(view);
    }

    /**
     * A non-static inner class, so each holder reads and writes the adapter's list, playingIndex
     * and event directly.
     */
    class RoleListVH extends RecyclerView.ViewHolder {

        @BindView(R.id.male_vote_vp_item_cv)
        CardView maleVoteVpItemCv;
        @BindView(R.id.male_vote_vp_item_img)
        CustomImageView maleVoteVpItemImg;
        @BindView(R.id.male_vote_vp_item_name)
        TextView maleVoteVpItemName;
        @BindView(R.id.male_vote_vp_item_voice_ll)
        LinearLayout maleVoteVpItemVoiceLl;
        @BindView(R.id.male_vote_vp_item_top)
        ImageView maleVoteVpItemTop;
        @BindView(R.id.male_vote_vp_item_voice)
        ImageView maleVoteVpItemVoice;

        public RoleListVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int pos){
            try {
                // An out-of-range position leaves the holder showing whatever it was last bound
                // to.
                if(pos>=0&&pos<list.size()){
                    // Only the playing card gets card_voice_play. startVoice casts that drawable
                    // to AnimationDrawable, so the resource must be an animation, or the cast
                    // throws into the catch below.
                    if(playingIndex==pos){//当前播放的音乐
                        maleVoteVpItemVoice.setImageResource(R.drawable.card_voice_play);
                        startVoice(maleVoteVpItemVoice);
                    }else{
                        maleVoteVpItemVoice.setImageResource(R.mipmap.male_vote_play);
                    }

                    // The voice button is hidden when the role has no music list or an empty one,
                    // so no clip can be requested for it.
                    if(list.get(pos).roleMusicList==null){
                        maleVoteVpItemVoice.setVisibility(View.GONE);
                    }else if(list.get(pos).roleMusicList.size()==0){
                        maleVoteVpItemVoice.setVisibility(View.GONE);
                    }else {
                        maleVoteVpItemVoice.setVisibility(View.VISIBLE);
                    }
                    ViewGroup.LayoutParams params = maleVoteVpItemCv.getLayoutParams();
                    // The card width is reset to 138dp on every bind, whatever width the helper
                    // set earlier.
                    params.width = OrgUtils.dpToPx(138,context);
                    maleVoteVpItemCv.setLayoutParams(params);
                    maleVoteVpItemName.setText(list.get(pos).roleNick);
                    ImageLoad.getInstance().loadImage(context,4,list.get(pos).roleImgUrl,maleVoteVpItemImg,false);

                    // Any monthBestman value other than 0 shows the top marker.
                    if(list.get(pos).monthBestman==0){
                        maleVoteVpItemTop.setVisibility(View.GONE);
                    }else {
                        maleVoteVpItemTop.setVisibility(View.VISIBLE);
                    }

                    // The position is stored in the tag so the voice click handler can read which
                    // card was tapped.
                    maleVoteVpItemVoice.setTag(pos);
                    setListener(pos);
                }

            } catch (Exception e) {
                // Any failure while binding is printed and swallowed, which can leave the row
                // partly filled.
                e.printStackTrace();
            }

        }

        private void setListener(final int pos){
            // The listeners are replaced on every bind, so each one captures the holder's current
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//横滑轮播事件
                    event.changePage(pos);
                }
            });
            maleVoteVpItemVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Tapping the card that is already playing stops it: the index resets to -1,
                    // the card redraws with the static icon, and stopMusic is sent.
                    if(index == playingIndex){//当前正在播放的音乐
                        playingIndex = -1;
                        notifyItemChanged(index);//刷新数据
                        if(event!=null){
                            event.stopMusic();
                        }
                    }else {
                        // Example: if card 2 is playing and card 5 is tapped, playingIndex becomes
                        // 5, cards 2 and 5 are redrawn, and a clip from card 5's list is sent to
                        // playMusic.
                        int lastIndex = playingIndex;
                        playingIndex = index;
                        if(lastIndex != -1){
                            notifyItemChanged(lastIndex);
                        }
                        notifyItemChanged(playingIndex);
                        if(event!=null&&list.get(pos).roleMusicList!=null){
                            int size = list.get(pos).roleMusicList.size();
                            if(size > 0 ){
                                // nextInt(size) gives an index from 0 to size-1, so each clip of
                                // the role can be chosen.
                                Random random = new Random();
                                int number = random.nextInt(size);
                                if(number<size){
                                    event.playMusic(list.get(pos).roleMusicList.get(number).getRoleMusic());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no card is playing. Otherwise it clears the index first, so the redraw of
     * the old card shows the static icon.
     */
    public void resetPlayStatus(){
        if(playingIndex>=0){
            int index = playingIndex;
            playingIndex = -1;
            notifyItemChanged(index);
        }
    }

    /**
     * Expects the image's drawable to be an AnimationDrawable; setData only calls this after
     * setting card_voice_play.
     */
    public void startVoice(ImageView imageView){
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * Callbacks the adapter sends: changePage on a card tap, playMusic with a clip string, and
     * stopMusic when the playing card is tapped again.
     */
    public interface RoleListEvent{
        void changePage(int page);
        void playMusic(String mp3);
        void stopMusic();
    }

}

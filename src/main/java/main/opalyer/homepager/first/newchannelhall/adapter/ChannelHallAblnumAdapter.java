/*
 * Binds album cards from a shared list. Each card is sized to a third of the screen width less
 * spacing, shows the album image and name, dims while pressed, and opens the album's target when
 * the image is clicked. The click handler searches the jump URL for "/tid/". If it is found, the
 * trailing id opens ChannelTypeActivity; otherwise the URL goes to ActivityControl.openUrl. In
 * both cases an analytics click event is recorded. Item count and binding both read the public
 * list sAd.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.homepager.first.nicechioce.data.AlbumData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ChannelHallAblnumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = "SadAdapter";

    /**
     * Public, and read directly by AadHolder. A null list makes the item count zero.
     */
    public List<AlbumData> sAd;
    private boolean isSpaceBlock = false;


    public ChannelHallAblnumAdapter(List<AlbumData> sAd) {
        this.sAd = sAd;
    }

    public class AadHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private boolean isSpaceBlock = false;

        @BindView(R.id.aad_game_name_iv)
        ImageView aadGameNameIv;
        @BindView(R.id.aad_game_name_tv)
        TextView aadGameNameTv;

        /**
         * isSpaceBlock is copied from the adapter when the holder is created. ButterKnife fills
         * the annotated fields during construction.
         */
        public AadHolder(View itemView, boolean isSpaceBlock) {
            super(itemView);
            this.isSpaceBlock = isSpaceBlock;
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void setData(final int position) {
            float dimens = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp);
            // Width is screen width minus three times the dimension, divided by three. For
            // example, a 1080 px screen with a 30 px dimension gives (1080 - 90) / 3 = 330 px. A
            // height of -2 is WRAP_CONTENT.
            int i = ScreenUtils.getScreenWidth(itemView.getContext()) - (int) ((3 * dimens));
            i = i / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, -2);
            itemView.setLayoutParams(layoutParams);
            // The last card gets a 20dp right margin and the first card a 10dp left margin. In a
            // one-item list both checks match, and the later setMargins call resets the right
            // margin to 0.
            if (position == sAd.size() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(itemView.getContext(), 20), 0);
            }

            if (position == 0) {
                layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }


            // Placeholder mode shows a plain grey tile with a blank label.
            if (isSpaceBlock) {
                aadGameNameIv.setImageResource(R.color.color_ececec);
                aadGameNameTv.setText("");
                aadGameNameTv.setBackgroundColor(OrgUtils.getColor(R.color.color_ececec));
            }

            int size = 0;
            if (sAd != null) {
                size = sAd.size();
            }


            // Maps the position to an index with a modulo, so cur equals position whenever
            // position is below size.
            final int cur = position % size;
            if (cur >= 0 && cur < size) {
                ImageLoad.getInstance().loadImage(itemView.getContext(), 9,
                        sAd.get(cur).imgUrl, aadGameNameIv, SizeUtils.dp2px(itemView.getContext(),4),true);
                aadGameNameTv.setText(sAd.get(cur).albumName);

                // Returns false so the touch is not consumed and the click listener still fires.
                // Alpha drops to 0.8 on press and returns to 1 on release or cancel.
                aadGameNameIv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (aadGameNameIv != null && aadGameNameTv != null) {
                                aadGameNameIv.setAlpha(0.8f);
                                aadGameNameTv.setAlpha(0.8f);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (aadGameNameIv != null && aadGameNameTv != null) {
                                aadGameNameIv.setAlpha(1f);
                                aadGameNameTv.setAlpha(1f);
                            }
                        }


                        return false;
                    }
                });

                aadGameNameIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-checks the index at click time, because sAd may have shrunk since
                        // binding.
                        if (cur < 0 || cur >= sAd.size()) {
                            return;
                        }

                        int index = sAd.get(cur).jumpUrl.indexOf("/tid/");
                        if (index != -1) {
                            // Takes everything after "/tid/" (5 characters) as the id. For
                            // example, ".../tid/42" yields "42".
                            String tid = sAd.get(cur).jumpUrl.substring(index + 5, sAd.get(cur).jumpUrl.length());
                            openChannelAll(tid, sAd.get(cur).albumName, v.getContext());
                        } else {
                            ActivityControl.openUrl(v.getContext(), sAd.get(cur).albumName, "", sAd.get(cur).jumpUrl, sAd.get(cur).imgUrl);
                        }

                        // Records the album name, the list index, and the fixed profile name for
                        // this click.
                        HashMap<String, String> propertyData = OrgSensors.getPreMapPropertier();
                        propertyData.put("$element_content", sAd.get(cur).albumName);
                        propertyData.put("$element_position", String.valueOf(cur));
                        propertyData.put("profile_name", "专辑");
                        OrgSensors.elementActiveClick(v, propertyData);
                    }
                });
            }


        }
    }

    /**
     * Starts the channel page only for a non-null, non-empty tid, and passes tid and the name as
     * extras.
     */
    private void openChannelAll(String tid, String tName, Context mContext) {
        if (tid != null) {
            if (!"".equals(tid)) {
                Intent intent = new Intent(mContext, ChannelTypeActivity.class);
                intent.putExtra("tid", tid);
                intent.putExtra("tName", tName);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (sAd == null) {
            return 0;
        }

        return sAd.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In placeholder mode, rows are left exactly as inflated, without binding.
        if (isSpaceBlock) {
            return;
        }

        final ChannelHallAblnumAdapter.AadHolder aadHolder = (ChannelHallAblnumAdapter.AadHolder) holder;

        aadHolder.setData(position);

    }

    /**
     * Both branches inflate the same layout; the flag is only passed into the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (!isSpaceBlock) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_aad_item, parent, false);
            return new ChannelHallAblnumAdapter.AadHolder(view, isSpaceBlock);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_aad_item, parent, false);
            return new ChannelHallAblnumAdapter.AadHolder(view, isSpaceBlock);
        }
    }
}

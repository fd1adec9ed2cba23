/*
 * Drives the top of the home page in two modes chosen by type: when it equals the TYPE_S_AD
 * ordinal it shows large banner cells that repeat the list endlessly, otherwise one small ad cell
 * per list entry. Empty input turns on placeholder mode, where cells are painted grey and no ad
 * data is read. Binding maps each adapter position back to a list index, loads the image and
 * title, and wires taps to open a game or a web page; small cells also dim while pressed and send
 * an analytics event.
 */
package main.opalyer.homepager.first.nicechioce.adapter.asdadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter;
import main.opalyer.homepager.first.nicechioce.data.SAdData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/*
 * 功能描述：        显示首页顶部单图和三张小图Adapter
 */
public class SadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "SadAdapter";
    public List<SAdData> sAd;
    public int type;
    private boolean isSpaceBlock = false;

    /**
     * A null list is replaced with a new one, while a non-null empty list is filled in place, so
     * the caller's own list gains the three SAdData placeholders.
     */
    public SadAdapter(List<SAdData> sAd, int type) {
        if (sAd == null || sAd.size() == 0) {
            if (sAd == null) {
                sAd = new ArrayList<>();
            }
            //给空数据
            sAd.add(new SAdData());
            sAd.add(new SAdData());
            sAd.add(new SAdData());
            // Marks placeholder mode; it is only set here, so an adapter built with real data
            // never becomes a placeholder.
            isSpaceBlock = true;
        }
        this.sAd = sAd;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // In banner mode any non-empty list reports Integer.MAX_VALUE items so scrolling never
        // runs out, and onBindViewHolder wraps the position with modulo; the three placeholders
        // count as non-empty too.
        if (type == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_S_AD.ordinal()) {
            if (sAd == null) {
                return 0;
            }

            return sAd.size() >= 1 ? Integer.MAX_VALUE : 0;
        } else {
            if (sAd == null) {
                return 0;
            }
            return sAd.size();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // In placeholder mode only the small-ad cells are sized and painted grey; top-banner
        // holders keep the grey look they set at creation.
        if (isSpaceBlock) {
            if (holder instanceof AadHolder) {
                ((AadHolder) holder).setData(position);
            }
            return;
        }

        if (holder instanceof SadHolder) {
            int size = (sAd == null) ? 0 : sAd.size();
            // Turns the endless position into a list index: with three ads, position 7 gives index
            // 1.
            final int cur = position % size;

            if (cur < 0 || cur >= size) {
                return;
            }

            ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 8, sAd.get(cur).mobileImgUrl, ((SadHolder) holder).sadGameNameIv, true);
            ((SadHolder) holder).sadGameNameTv.setText(sAd.get(cur).advertname);
            ((SadHolder) holder).sadGameNameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a game when isGindex is set, with 首页 as the source; otherwise opens
                    // linkurl as a web page titled with the ad name.
                    if (sAd.get(cur).isGindex) {
                        ActivityControl.openGame(((SadHolder) holder).sadGameNameTv.getContext(), sAd.get(cur).advertname, sAd.get(cur).linkurl, "首页");
                    } else {
                        ActivityControl.openUrl(((SadHolder) holder).sadGameNameTv.getContext(), sAd.get(cur).advertname, sAd.get(cur).advertname, sAd.get(cur).linkurl, sAd.get(cur).mobileImgUrl);
                    }

                }
            });
        } else if (holder instanceof AadHolder) {
            ((AadHolder) holder).setData(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder kind depends only on the adapter's type, not on viewType; the placeholder and
        // real branches inflate the same layout and differ only in the flag passed to the holder.
        if (type == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_S_AD.ordinal()) //顶部大图
        {
            if (!isSpaceBlock) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_sad_item, parent, false);
                return new SadHolder(convertView, isSpaceBlock);
            } else {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_sad_item, parent, false);
                return new SadHolder(convertView, isSpaceBlock);
            }

        } else {
            if (!isSpaceBlock) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_aad_item, parent, false);
                return new AadHolder(convertView, isSpaceBlock);
            } else {
                //组装空数据
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_aad_item, parent, false);
                return new AadHolder(convertView, isSpaceBlock);
            }

        }

    }

    /**
     * Static, so it holds no adapter reference; all its layout work happens in the constructor.
     */
    public static class SadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sad_game_name_tv)
        TextView sadGameNameTv;
        @BindView(R.id.sad_game_name_iv)
        ImageView sadGameNameIv;
        private boolean isSpaceBlock = false;

        public SadHolder(View itemView, boolean isSpaceBlock) {
            super(itemView);
            this.isSpaceBlock = isSpaceBlock;
            ButterKnife.bind(this, itemView);

            //顶部图片宽度 ＝ 屏幕宽度－左右mgin(15dp*2)－左右padding(2*2dp)
            int width = ScreenUtils.getScreenWidth(itemView.getContext()) - (int) (OrgUtils.getDimens(R.dimen.nice_choice_cell_15dp) * 2 + OrgUtils.getDimens(R.dimen.nice_choice_aad_space_2dp) * 2);
            // Width comes from resource dimensions: if the two dimens resolve to 45 px and 6 px on
            // a 1080 px screen, the banner is 1080 - (90 + 12) = 978 px; the float sum is cast to
            // int before subtracting.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            if (this.isSpaceBlock) {
                // Uses a color resource as the image so the empty cell shows a grey block, and
                // blanks and greys the title.
                sadGameNameIv.setImageResource(R.color.color_ececec);
                sadGameNameTv.setText("");
                sadGameNameTv.setBackgroundColor(OrgUtils.getColor(R.color.color_ececec));
            }

        }

    }

    /**
     * Inner class so setData can read sAd for the edge margins and the bound ad.
     */
    public class AadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.aad_game_name_tv)
        TextView aadGameNameTv;
        @BindView(R.id.aad_game_name_iv)
        ImageView aadGameNameIv;
        private boolean isSpaceBlock = false;
        private View itemView;

        public AadHolder(final View itemView, boolean isSpaceBlock) {
            super(itemView);
            this.isSpaceBlock = isSpaceBlock;
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void setData(int position) {

            //屏宽减去三个间距后三等分
            float sum = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 3;
            // Three cells share the screen: if the dimen resolves to 30 px on a 1080 px screen,
            // each cell is (1080 - 90) / 3 = 330 px.
            int width = (ScreenUtils.getScreenWidth(itemView.getContext()) - (int) sum) / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins set below go into this same params object, so they still take effect at the
            // next layout.
            itemView.setLayoutParams(layoutParams);

            // Right margin for the last cell, then left margin for the first; with a single ad
            // both tests pass and the second setMargins call overwrites the first, leaving only
            // the 10dp left margin.
            if (position == sAd.size() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(itemView.getContext(), 20), 0);
            }

            if (position == 0) {
                layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }

            // Placeholder cells return here, before the list is read, so the default SAdData
            // entries are never read.
            if (isSpaceBlock) {
                aadGameNameIv.setImageResource(R.color.color_ececec);
                aadGameNameTv.setText("");
                aadGameNameTv.setBackgroundColor(OrgUtils.getColor(R.color.color_ececec));
                return;
            }
            int size = (sAd == null) ? 0 : sAd.size();
            // Outside banner mode the item count equals the list size, so cur normally equals
            // position.
            final int cur = position % size;
            if (cur < 0 || cur >= size) {
                return;
            }

            ImageLoad.getInstance().loadImage(itemView.getContext(), 9, sAd.get(cur).mobileImgUrl, aadGameNameIv, SizeUtils.dp2px(itemView.getContext(), 4), true);
            aadGameNameTv.setText(sAd.get(cur).advertname);
            // Dims image and title to 80% on press and restores them on release or cancel;
            // returning false lets the click listener below still receive the tap.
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
                    // Navigates first, then reports the click with the ad name, its list index,
                    // profile A级广告位, and whether the link is a game index or a URL along with
                    // linkurl.
                    if (sAd.get(cur).isGindex) {
                        ActivityControl.openGame(itemView.getContext(), sAd.get(cur).advertname, sAd.get(cur).linkurl, "首页");
                    } else {
                        ActivityControl.openUrl(itemView.getContext(), sAd.get(cur).advertname, sAd.get(cur).advertname, sAd.get(cur).linkurl, sAd.get(cur).mobileImgUrl);
                    }
                    HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                    map.put("$element_content", sAd.get(cur).advertname);
                    map.put("$element_position", String.valueOf(cur));
                    map.put("profile_name", "A级广告位");
                    map.put("click_key", sAd.get(cur).isGindex ? "gindex" : "url");
                    map.put("click_value", sAd.get(cur).linkurl);
                    OrgSensors.elementActiveClick(v, map);
                }
            });

        }
    }

}

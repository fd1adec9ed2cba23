/*
 * Feeds a row of album cells: the constructor settles the list, onCreateViewHolder inflates
 * home_nicechoice_tag_item into an inner ViewHolder, and onBindViewHolder calls its setData, which
 * sizes the cell, loads the album image and name, and wires a tap to the abstract setOnTagItem
 * plus an analytics event.
 */
package main.opalyer.homepager.first.nicechioce.adapter.albumadapter;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.homepager.first.nicechioce.data.AlbumData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/*
 * 功能描述：        显示专辑数据
 */
public abstract class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<AlbumData> albumDatas;
    private boolean isSpaceBlock = false;

    /**
     * A null or empty list becomes three default AlbumData entries so the row still shows three
     * cells; any other list is kept as passed.
     */
    public AlbumAdapter(List<AlbumData> albumDatass) {
        if (albumDatass == null || albumDatass.size() == 0) {
            albumDatass = new ArrayList<>();
            albumDatass.add(new AlbumData());
            albumDatass.add(new AlbumData());
            albumDatass.add(new AlbumData());
        }
        this.albumDatas = albumDatass;
    }

    @Override
    public int getItemCount() {
        return albumDatas != null ? albumDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSpaceBlock) {
            return;
        }

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_tag_item, parent, false);
        return new ViewHolder(convertView, isSpaceBlock);
    }

    /**
     * An inner, not static, class so setData can read albumDatas for the margin checks and the
     * bound item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;
        @BindView(R.id.tag_name_iv)
        ImageView tagNameIv;
        private boolean isSpaceBlock = false;
        View itemView;

        public ViewHolder(View itemView, boolean isSpaceBlock) {
            super(itemView);
            this.isSpaceBlock = isSpaceBlock;
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void setData(int position) {
            //屏幕宽度－pading 然后除以2
            int width = (ScreenUtils.getScreenWidth(itemView.getContext()) - OrgUtils.dpToPx(30, itemView.getContext())) / 2;
            // Two cells share the screen after 30dp of padding: on a 1080 px wide screen at
            // density 3 that is (1080 - 90) / 2 = 495 px each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last cell gets a 20dp right margin and the first a 10dp left margin; with a
            // one-item list position 0 matches the last-item test, so only the right margin is
            // set.
            if (position == albumDatas.size() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(itemView.getContext(), 20), 0);
            } else if (position == 0) {
                layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }
            itemView.setLayoutParams(layoutParams);

            if (isSpaceBlock) {
                tagNameIv.setBackgroundColor(OrgUtils.getColor(R.color.color_ececec));
                tagNameTv.setText("");
                tagNameTv.setBackgroundColor(OrgUtils.getColor(R.color.color_ececec));
            }

            // The range check keeps a position outside the current list from reaching get.
            if (position >= 0 && position < albumDatas.size()) {
                final AlbumData albumData = albumDatas.get(position);
                ImageLoad.getInstance().loadImage(itemView.getContext(), 11, albumData.imgUrl, tagNameIv, SizeUtils.dp2px(itemView.getContext(), 0), true);
                tagNameTv.setText(albumData.albumName);
                // The listener captures this bind's album and position, and each rebind replaces
                // it with a new one.
                tagNameIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands name, image URL and jump URL to the subclass first, then reports
                        // the tap with the album name, its position and profile name 专辑.
                        setOnTagItem(albumData.albumName, albumData.imgUrl, albumData.jumpUrl);
                        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                        map.put("$element_content", albumData.albumName);
                        map.put("$element_position", String.valueOf(position));
                        map.put("profile_name", "专辑");
                        OrgSensors.elementActiveClick(v, map);
                    }
                });

            }
        }

    }

    public abstract void setOnTagItem(String tag, String bgUrl, String jumpUrl);

}

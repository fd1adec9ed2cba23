/*
 * Lays out category tags in a RecyclerView, each tile half the screen width wide, and leaves what
 * a tag click does to a subclass through setOnTagItem. Given no tags, the adapter switches to
 * placeholder mode and shows three grey blank tiles without image loading, text or listeners. The
 * mode is fixed in the constructor and copied into each holder at creation. The holder reads the
 * adapter's tag list directly when binding.
 */
package main.opalyer.homepager.first.nicechioce.adapter.tagsadapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import main.opalyer.homepager.first.nicechioce.data.TagData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public abstract class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<TagData> tags;
    private boolean isSpaceBlock = false;

    /**
     * A null list is replaced by a new one. An empty list passed in is filled in place, so the
     * caller's own list also ends up holding the three blank TagData entries.
     */
    public TagsAdapter(List<TagData> tags) {
        if (tags == null || tags.size() == 0) {
            if (tags == null) {
                tags = new ArrayList<>();
            }
            tags.add(new TagData());
            tags.add(new TagData());
            tags.add(new TagData());
            isSpaceBlock = true;
        }
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        if (tags == null) return 0;
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In placeholder mode setData only applies the width and placeholder styling.
        if (isSpaceBlock) {
            ((ViewHolder) holder).setData(position);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_tag_item_new, parent, false);
        return new ViewHolder(view, isSpaceBlock);
    }

    /**
     * Called with the clicked tag's id, name and url; each subclass decides what to open.
     */
    public abstract void setOnTagItem(String tagId, String tagName, String tagUrl);

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_name_iv)
        ImageView tagNameIv;
        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;
        private View itemView;
        /**
         * Shadows the adapter flag and is set from it in onCreateViewHolder. The two always agree,
         * because the adapter's flag never changes after construction.
         */
        private boolean isSpaceBlock = false;

        public ViewHolder(View itemView, boolean isSpaceBlock) {
            super(itemView);
            this.isSpaceBlock = isSpaceBlock;
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void setData(final int position) {
            // Each tile is half of the screen width less 28 dp. For example, a 1080 px screen
            // where 28 dp is 84 px gives (1080 − 84) / 2 = 498 px.
            int wight = (ScreenUtils.getScreenWidth(itemView.getContext()) - OrgUtils.dpToPx(28, itemView.getContext())) / 2;
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(wight, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the last tile gets a 14 dp right margin, giving the row trailing space. Other
            // positions get fresh params without margins, which also drops a margin left over from
            // a recycled last tile.
            if (position == tags.size() - 1) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, SizeUtils.dp2px(itemView.getContext(), 14), 0);
            }
            itemView.setLayoutParams(layoutParams);

            if (isSpaceBlock) {
                // Placeholder tiles paint both the image and the text background with the grey
                // colour resource and clear the text.
                tagNameIv.setImageResource(R.color.color_ececec);
                tagNameTv.setText("");
                tagNameTv.setBackgroundColor(OrgUtils.getColor(R.color.color_ececec));
            }

            // Placeholders and positions outside the list get only width and styling, with no image,
            // text or click listener.
            if (!isSpaceBlock && position >= 0 && position < tags.size()) {
                final TagData tagData = tags.get(position);
                ImageLoad.getInstance().loadImage(itemView.getContext(), 11, tagData.colorUrl, tagNameIv, SizeUtils.dp2px(itemView.getContext(), 0), true);
                tagNameTv.setText(tagData.lname);
                tagNameIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOnTagItem(tagData.lTid, tagData.lname, tagData.tagUrl);


                        // The tag name is added only when non-empty. The tag url goes in as the
                        // click value under the "url" key.
                        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                        if (!TextUtils.isEmpty(tagData.lname)) {
                            map.put("$element_content", tagData.lname);
                        }
                        map.put("$element_position", String.valueOf(position));
                        map.put("profile_name", "\u5206\u7c7b\u7cbe\u9009");
                        map.put("click_key", "url");
                        map.put("click_value", tagData.tagUrl);
                        OrgSensors.elementActiveClick(v, map);


                    }
                });
            }
        }
    }


}

/*
 * Shows a game's tag labels in a RecyclerView row, and fills the row with six fixed-size
 * placeholder cells when the tag list is empty. Every cell is a TagItemHolder, and
 * onBindViewHolder decides by position whether it is a real tag (wrap-content size, dark text,
 * click handler) or a placeholder (fixed dp size, pale text). Clicking a tag passes it to the
 * detail callback and then records a click event with its name and position.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter.tag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.detailnewinfo.adapter.DetailsNewInfoAdapter;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.rbrs.utils.SizeUtils;

public class DetailsNewInfoTagAdapter extends RecyclerView.Adapter{
    /**
     * The size of this list alone sets the item count, so it must not be null, and an empty list
     * switches the whole row to placeholder mode.
     */
    private List<GameLabelBean> tags;
    private DetailsNewInfoAdapter.CallBackDetail callBack;
    public DetailsNewInfoTagAdapter(List<GameLabelBean> tags, DetailsNewInfoAdapter.CallBackDetail callBack) {
        this.tags = tags;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        //没有标签时返回6个占位项
        if(tags.size() == 0)return 6;
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_tags_item, parent, false);
        return new TagItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof TagItemHolder)
        {
            final TagItemHolder tagItemHolder = (TagItemHolder) holder;
            // Positions inside the list are real tags; with an empty list, every position from 0
            // to 5 goes to the placeholder branch, because 0 < 0 fails.
            if(position >=0 && position<tags.size()){
                // The layout params are reset on every bind because a recycled holder may still
                // carry a placeholder's fixed size.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                tagItemHolder.itemView.setLayoutParams(layoutParams);
                tagItemHolder.txtTag.setTextColor(OrgUtils.getColor(R.color.color_666666));

                //当position == 0 的时候，显示竖线
                if(position == 0)
                    tagItemHolder.viewLine.setVisibility(View.VISIBLE);
                else
                    tagItemHolder.viewLine.setVisibility(View.GONE);
                tagItemHolder.txtTag.setText(tags.get(position).tname);
                tagItemHolder.txtTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the position captured at bind time; without a callback
                        // nothing happens, and no event is recorded either.
                        if(callBack != null){
                            callBack.intentToTag(tags.get(position));
                            // The event map comes pre-filled from OrgSensors; the tag name, its
                            // position as a string and a fixed profile name are added before the
                            // click is reported.
                            HashMap<String, String> propertys = OrgSensors.getPreMapPropertier();
                            propertys.put("$element_content",tags.get(position).tname);
                            propertys.put("$element_position",String.valueOf(position));
                            propertys.put("profile_name","作品标签");
                            OrgSensors.elementActiveClick(v,propertys);
                        }
                    }
                });

            }else{
                //占位项，固定大小
                if(position == 0){
                    // The first placeholder is 66dp wide, 4dp wider than the others at 62dp, and
                    // it shows the divider as the first real tag does; every placeholder is 56dp
                    // tall.
                    tagItemHolder.viewLine.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(tagItemHolder.itemView.getContext(), 66), SizeUtils.dp2px(tagItemHolder.itemView.getContext(), 56));
                    tagItemHolder.itemView.setLayoutParams(layoutParams);
                }else{
                    tagItemHolder.viewLine.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(tagItemHolder.itemView.getContext(), 62), SizeUtils.dp2px(tagItemHolder.itemView.getContext(), 56));
                    tagItemHolder.itemView.setLayoutParams(layoutParams);
                }
                // Placeholders get a pale text color, so any text they hold barely shows.
                tagItemHolder.txtTag.setTextColor(OrgUtils.getColor(R.color.color_F3F7F8));

            }

        }
    }

    /**
     * Holds one tag cell; its constructor binds txtTag and viewLine by id, so both are set before
     * any bind call.
     */
    static class TagItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fragment_details_tags_item_txt)
            TextView txtTag;

            @BindView(R.id.fragment_details_tags_item_view)
            View viewLine;
            public TagItemHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
}

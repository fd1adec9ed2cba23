/*
 * Shows a list of TagBean titles as selectable rows, with exactly one bean marked selected after a
 * tap. Each holder fills the name text and check icon from the bean's isSelect flag. A tap clears
 * isSelect on every bean, sets it on the tapped one, redraws the whole list, passes the position
 * to the optional ClickEventBack, then reports the click to OrgSensors. The constructor keeps the
 * caller's list reference, so the selection flags are written into the caller's beans.
 */
package main.opalyer.business.channeltype.fragments.freechannel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.channeltype.data.TagBean;

public class FreeTagAdapter extends RecyclerView.Adapter{
    private List<TagBean> titles;
    ClickEventBack clickEventBack;
    public FreeTagAdapter(List<TagBean> titles)
    {
        this.titles = titles;
    }
    @Override
    public int getItemCount() {
        // titles must be non-null; the constructor stores it as given.
        return titles.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates TitleHolder, so this check always passes for rows
        // from this adapter.
        if(holder instanceof TitleHolder){
            ((TitleHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_freechannel_tag_item,parent,false);
        return new TitleHolder(v);
    }
    public void setClickEventBack(ClickEventBack clickEventBack){
        this.clickEventBack = clickEventBack;
    }
    /**
     * Called after the tapped bean has already been marked selected and the list redrawn.
     */
    public interface ClickEventBack{
        void onChooseTitleEvent(int pos);
    }
    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.freechannel_tag_item_ll)RelativeLayout llBack;
        @BindView(R.id.freechannel_tag_item_name_txt)TextView txtName;
        @BindView(R.id.freechannel_tag_item_choose_img)ImageView imgChoose;
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(final int pos) {
            // A position outside the list returns early and leaves the row's views as they were.
            if(pos < 0 || pos >=titles.size())return;
            txtName.setText(titles.get(pos).title);
            // A selected bean gets a visible check icon and one text color; any other bean gets a
            // GONE icon and a second color, so a recycled row never keeps a stale check.
            if(titles.get(pos).isSelect){
                imgChoose.setVisibility(View.VISIBLE);
                txtName.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
            }else{
                imgChoose.setVisibility(View.GONE);
                txtName.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
            }
            // A new listener is set on every bind and captures this bind's pos, so a recycled row
            // reports the position it currently shows.
            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(int i = 0;i<titles.size();i++){
                        titles.get(i).isSelect = false;
                    }
                    titles.get(pos).isSelect = true;
                    // Rebinds every row, which is how the previously selected row loses its check
                    // mark.
                    notifyDataSetChanged();
                    if(clickEventBack != null)clickEventBack.onChooseTitleEvent(pos);
                    // Analytics failures are caught and printed, so they cannot undo the selection
                    // change that already happened.
                    try {
                        OrgSensors.appClick(TitleHolder.this.itemView.getContext(),String.valueOf(view.getId()),view.getClass().getName(),titles.get(pos).title, OrgUtils.getString(R.string.firstpagetitle_rank), view.getClass().getName());
                        HashMap<String,String> params =  OrgSensors.getPreMapPropertier();
                        params.put("$element_content", titles.get(pos).title);
                        params.put("$element_position", String.valueOf(pos));
                        params.put("profile_name", "顶部导航");
                        params.put("$title", "免费频道页-排行");
                        OrgSensors.elementActiveClick(params);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}

/*
 * RecyclerView adapter that renders one row per update tip string, used by both update dialogs.
 * Rows are inflated from one item layout and bound to their views through ButterKnife. setData
 * then styles each row according to the tip text at its position.
 */
package main.opalyer.business.updatenotify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;

public class UpdateNotityAdapter extends RecyclerView.Adapter {


    /**
     * This is a non-static inner class, so each holder reads the adapter's current updateTips
     * list.
     */
    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.pop_update_item_point)
        ImageView imgPoint;
        @BindView(R.id.pop_update_item_txt)
        TextView txtTip;
        public Holder(View itemView) {
            super(itemView);
            // Fills imgPoint and txtTip from itemView; this must happen before setData touches
            // them.
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position){
            // Out-of-range positions are ignored, and the row keeps whatever it showed before.
            if(position>=0&&position< updateTips.size()){
                // The bracket may appear anywhere in the tip, not only at its start.
                if(updateTips.get(position).indexOf("「")!=-1){
                    // 含「的条目作为标题显示，不带圆点
                    imgPoint.setVisibility(View.GONE);
                    // Each branch sets visibility, size and colour, so a recycled row never keeps
                    // the other style.
                    txtTip.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    txtTip.setTextColor(OrgUtils.getColor(R.color.color_333333));
                }else{
                    imgPoint.setVisibility(View.VISIBLE);
                    txtTip.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txtTip.setTextColor(OrgUtils.getColor(R.color.color_666666));
                }

                txtTip.setText(updateTips.get(position));
            }
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private List<String> updateTips;
    public UpdateNotityAdapter(Context context,List<String> updateTips){
        this.context       =   context;
        this.updateTips    =   updateTips;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return updateTips.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof Holder) {
            ((Holder)holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot stays false, because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.pop_update_notify_item,parent,false);
        return new Holder(view);
    }
}

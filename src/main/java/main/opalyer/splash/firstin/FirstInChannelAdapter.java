/*
 * Shows a grid of tag entries, each with a name and a description, and reports taps through
 * CallBackEvent without changing the data itself. The list given to the constructor is kept by
 * reference, so its owner can flip an entry's choose flag and call notifyDataSetChanged to restyle
 * the rows. Each holder binds its views with ButterKnife and styles them by that flag.
 */
package main.opalyer.splash.firstin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.splash.firstin.data.GirlLableBean;

/**
 * 新手渠道适配器
 */

public class FirstInChannelAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<GirlLableBean.TagInfoBean> tagInfo;
    private CallBackEvent callBackEvent;

    public FirstInChannelAdapter(Context mContext, List<GirlLableBean.TagInfoBean> tagInfo) {
        this.mContext = mContext;
        this.tagInfo = tagInfo;
    }

    @Override
    public int getItemCount() {
        return tagInfo == null ? 0 : tagInfo.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MHolder, so this check just guards the cast.
        if (holder instanceof MHolder) {
            ((MHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.firstin_channel_item, parent, false);
        return new MHolder(view);
    }

    public class MHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.firstin_title)
        TextView txtTitle;
        @BindView(R.id.firstin_content)
        TextView txtContent;
        @BindView(R.id.firstin_channel_ll)
        LinearLayout llBack;

        public MHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            // Out-of-range positions or a null list leave the row's views as they were.
            if (position >= 0 && tagInfo != null && position < tagInfo.size()) {
                // Chosen entries get the warm text colors and background, all others the grey set;
                // both branches set all three properties so a recycled row never keeps its
                // previous styling.
                if (tagInfo.get(position).isChoose()) {
                    txtTitle.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
                    txtContent.setTextColor(OrgUtils.getColor(R.color.text_color_80ff66f0c));
                    llBack.setBackgroundResource(R.drawable.xml_circle_fff5ef_8dp);
                } else {
                    txtTitle.setTextColor(OrgUtils.getColor(R.color.color_434348));
                    txtContent.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
                    llBack.setBackgroundResource(R.drawable.xml_f4f5f7_circle_8dp);
                }
                txtTitle.setText(tagInfo.get(position).getTname());
                txtContent.setText(tagInfo.get(position).getTdesc());
                llBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBackEvent != null) {
                            // The position is captured when the row is bound; with no callback
                            // set, taps do nothing.
                            callBackEvent.chooseTid(position);
                        }
                    }
                });
            }
        }
    }

    public interface CallBackEvent {
        void chooseTid(int position);
    }

    public void setCallBackEvent(CallBackEvent callBackEvent) {
        this.callBackEvent = callBackEvent;
    }
}

/*
 * Shows up to ten category entries in a RecyclerView, each an icon with a name. onCreateViewHolder
 * inflates an item and binds its views, onBindViewHolder hands the position to the holder, and the
 * holder fills text and icon and sets click and touch listeners. A click is passed to the callback
 * installed through setCataLogCallBakc and, in the same step, reported as an analytics event; with
 * no callback set, clicks do nothing.
 */
package main.opalyer.homepager.first.nicechioce.adapter.catalogadapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.homepager.first.nicechioce.data.CataLogData;

public class CataLogAdapter extends RecyclerView.Adapter {
    private List<CataLogData> cataLogDataList;

    public CataLogAdapter(List<CataLogData> cataLogDataList) {
        this.cataLogDataList = cataLogDataList;
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten rows: 14 entries show 10, while 6 entries show 6.
        return cataLogDataList.size() < 10 ? cataLogDataList.size() : 10;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CataLogHolder) {
            CataLogHolder cataLogHolder = (CataLogHolder) holder;
            cataLogHolder.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_catalog, parent, false);
        return new CataLogHolder(view);
    }

    public class CataLogHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hall_tag_img)
        ImageView imgHead;
        @BindView(R.id.hall_tag_tv)
        TextView txtName;


        public CataLogHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void setData(final int pos) {
            // A null list or out-of-range position returns early, leaving the holder's views as
            // they were.
            if (cataLogDataList == null) return;
            if (pos < 0 || pos >= cataLogDataList.size()) return;
            txtName.setText(cataLogDataList.get(pos).getTname());
            ImageLoad.getInstance().loadImage(itemView.getContext(), 12, cataLogDataList.get(pos).getTicon(), imgHead, true, true);
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time, so it may be installed after binding.
                    // The analytics event is sent only when a callback exists.
                    if (cataLogCallBakc != null) {
                        cataLogCallBakc.onclickListenerCataLog(pos);

                        HashMap<String, String> map =OrgSensors.getPreMapPropertier();
                        map.put("$element_content",cataLogDataList.get(pos).getTname());
                        // The position sent is the zero-based adapter index.
                        map.put("$element_position",String.valueOf(pos));
                        map.put("profile_name","\u9876\u90e8\u5bfc\u822a");
                        OrgSensors.elementActiveClick(v,map);
                    }
                }
            });

            // Dims icon and name to 80% opacity while pressed and restores them on release or
            // cancel. Returning false lets the touch continue to the click listener.
            imgHead.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        imgHead.setAlpha(0.8f);
                        txtName.setAlpha(0.8f);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        imgHead.setAlpha(1f);
                        txtName.setAlpha(1f);
                    }
                    return false;
                }
            });
        }
    }

    public void setCataLogCallBakc(CataLogCallBakc cataLogCallBakc) {
        this.cataLogCallBakc = cataLogCallBakc;
    }

    /**
     * Null until setCataLogCallBakc is called.
     */
    private CataLogCallBakc cataLogCallBakc;

    public interface CataLogCallBakc {
        void onclickListenerCataLog(int pos);
    }
}

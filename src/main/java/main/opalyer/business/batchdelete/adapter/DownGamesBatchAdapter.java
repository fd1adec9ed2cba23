/*
 * A RecyclerView adapter lists finished downloads for batch selection. Each row position is used
 * both as an index into DownManager's completed-download list and into a parallel boolean array
 * that records which rows are checked. Rows toggle that array through their checkbox or row click
 * and report each change to an optional OtherGamesEnent listener. Callers then read counts and the
 * chosen entries' ids, pool keys, records or group ids to act on the selection.
 */
package main.opalyer.business.batchdelete.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.downgame.DownGameUtily;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.localgame.data.DGameDataRe;
import main.opalyer.rbrs.OWRFile;

public class DownGamesBatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Optional listener that is told the position each time a row's checkbox changes state; it may
     * be null.
     */
    private OtherGamesEnent event;
    private Context context;
    private boolean isBottom;
    /**
     * One flag per download, sized from DownManager's count when setChecks runs. setChecks must be
     * called again when that count changes, so that every position the adapter shows has a flag.
     */
    private boolean[] checks;

    public DownGamesBatchAdapter(Context context) {
        this.context = context;
        setChecks();
    }

    /**
     * Returns true only if no flag is false, so an empty list counts as all selected.
     */
    public boolean getIsAllSelect(){
        boolean is = true;
        for (boolean check : checks) {
            if(!check){
                is = false;
            }
        }
        return is;
    }

    /**
     * Collects gindex for each checked position by reading the entry at the same index in
     * DownManager's list. Any exception stops the loop and is only printed, so the list returned
     * may be partial.
     */
    public List<Integer> getGindexes(){
        List<Integer> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if(checks[i]){
                    list.add(DownManager.NewInstance().getDownOverDatas().get(i).gindex);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return list;
    }

    /**
     * Builds one pool key per checked entry from its gindex and idRecord, using the same
     * partial-on-exception rule as getGindexes.
     */
    public List<String> getGindexesPools(){
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if(checks[i]){
                    list.add(DownGameUtily.getModDownPoolKey(DownManager.NewInstance().getDownOverDatas().get(i).gindex,DownManager.NewInstance().getDownOverDatas().get(i).idRecord));
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return list;
    }

    public List<String> getGindexeRecords(){
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if(checks[i]){
                    list.add(DownManager.NewInstance().getDownOverDatas().get(i).idRecord);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return list;
    }

    public List<String> getGroupIds(){
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if(checks[i]){
                    list.add(DownManager.NewInstance().getDownOverDatas().get(i).groupId);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return list;
    }

    /**
     * Counts true flags, for example flags {true, false, true} give 2.
     */
    public int getSelectCount(){
        int i=0;
        for (boolean check : checks) {
            if(check){
                i++;
            }
        }
        return i;
    }

    public void setSelectAllFalse() {
        for (int i = 0; i < checks.length; i++) {
            checks[i] = false;
        }
    }

    public void setSelectAll() {
        for (int i = 0; i < checks.length; i++) {
            checks[i] = true;
        }
    }

    /**
     * Replaces the array with a fresh all-false one, which discards every selection.
     */
    public void setChecks() {
        checks = new boolean[DownManager.NewInstance().getDownGameCount()];
        for (boolean check : checks) {
        }
    }


    public boolean isBottom() {
        return isBottom;
    }

    @Override
    public int getItemCount() {
        // Read live from DownManager on every call, not from checks.length.
        return DownManager.NewInstance().getDownGameCount();
    }

    public void setLoadMoreEnent(OtherGamesEnent event){
        this.event = event;
    }

    public void setBottom(boolean isBottom) {
        this.isBottom = isBottom;
        notifyItemChanged(getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_downgame_batch_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).setData(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.item_context_2_tv)
        TextView itemContext2Tv;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;
        @BindView(R.id.select_cb)
        CheckBox selectCb;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Positions outside the item count, or beyond the completed-download list, leave the
         * holder untouched, and so does a null entry.
         */
        public void setData(final int pos) {
            if(pos<0||pos>=getItemCount()){return;}
            if(pos>=0&&pos<DownManager.NewInstance().getDownOverDatas().size()) {
                if(DownManager.NewInstance().getDownOverDatas().get(pos)==null){return;}
                itemNameTv.setText(DownManager.NewInstance().getDownOverDatas().get(pos).title);
                DGameDataRe gameData = DownManager.NewInstance().getDownOverDatas().get(pos).gameData;

                int iconSize = OrgUtils.dpToPx(12, context);

                String size = OWRFile.FileSize(DownManager.NewInstance().getDownOverDatas().get(pos).gameSize);
                String time = timeToS(DownManager.NewInstance().getDownOverDatas().get(pos).LGameTime);

                // Falls back to a loading placeholder name and a word count of 0 when the entry
                // carries no gameData.
                String authorName = OrgUtils.getString(context, R.string.loading_text);
                int count = 0;
                if(gameData!=null){
                    authorName = gameData.author_name;
                    count = gameData.word_num;
                    // With gameData present the image is taken from gameData.title, otherwise from
                    // the entry's IconPath.
                    ImageLoad.getInstance().loadImage(context,1,gameData.title,itemImg,false);
                }else {
                   ImageLoad.getInstance().loadImage(context,1,DownManager.NewInstance().getDownOverDatas().get(pos).IconPath,itemImg,false);

                }

                // Each label is its key, a space, then the value, and the same key is passed to
                // getIconText alongside 12dp icon bounds.
                String params1 = "word_num" + " " + (OrgUtils.numToString(count));
                String params2 = "size" + " " + size;
                String params3 = "action_time" + " " + time;


                itemContext1Tv.setText(OrgUtils.getIconText(params1, context, "word_num", iconSize, iconSize));
                itemContext2Tv.setText(OrgUtils.getIconText(params2, context, "size", iconSize, iconSize));
                itemContext3Tv.setText(OrgUtils.getIconText(params3, context, "action_time", iconSize, iconSize));

                // Replaces any listener from the holder's earlier position before setChecked runs
                // below. This stops a recycled holder from writing into another row's flag.
                selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checks[pos] = isChecked;
                        if(event!=null)
                            event.onClickItem(pos);
                    }
                });

                // On API 15 and above, flips the stored flag and mirrors it onto the checkbox.
                // That fires the checkbox listener, which notifies event, and then rebinds the
                // row.
                itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT>=15){
                            if(pos>=0&&pos<checks.length) {
                                checks[pos] = !checks[pos];
                                selectCb.setChecked(checks[pos]);
                                notifyItemChanged(pos);
                            }
                        }
                    }
                });

                // If the recycled box shows a different state, this fires the new listener, which
                // stores the same value and notifies event for pos.
                selectCb.setChecked(checks[pos]);

            }
        }

    }

    /**
     * Turns a "yyyy-MM-dd_HH:mm:ss" timestamp into a relative label by integer-dividing the
     * elapsed milliseconds. For example, 90 minutes is 5,400,000 ms, which is above one hour and
     * within one day, so the result is 1 followed by the hour-ago text.
     */
    public String timeToS(String time) {
        String timeStr = "" ;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        Date now = new Date();
        Date date = null;
        try {
            date = format.parse(time);
            long diff = now.getTime() - date.getTime();//时间差的毫秒数

            // Timestamps in the future give a negative diff and also land here.
            if (diff <= 60 * 1000) {
                timeStr = OrgUtils.getString(context, R.string.just_amoment);
            } else if (diff <= 60 * 60 * 1000) {
                timeStr =  (int) (diff / (60 * 1000))+ OrgUtils.getString(context, R.string.min_ago);
            } else if (diff <= 60 * 60 * 24 * 1000) {
                timeStr =  (int) (diff / (60 * 60 * 1000))+ OrgUtils.getString(context, R.string.hour_ago);
            } else {
                timeStr =  (int) (diff / (60 * 60 * 24 * 1000)) + OrgUtils.getString(context, R.string.day_ago);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            timeStr = OrgUtils.getString(context, R.string.just_amoment);
        }

        return timeStr;
    }


    /**
     * Callback for checkbox changes, receiving the adapter position whose flag was just written.
     */
    public interface OtherGamesEnent {
        void onClickItem(int pos);
    }



}

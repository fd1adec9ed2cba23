/*
 * Shows the download tasks held by the DownManager singleton in a RecyclerView. Every count, bind
 * and selection query reads getDownGameList directly, so rows always reflect the manager's current
 * list rather than a copy. changeSelect toggles an edit mode in which each row shows a checkbox
 * instead of its pause/resume button. Checked state lives in the selects array, indexed by list
 * position, and the getters collect ids or pool keys for the checked positions. resetSelect must
 * run whenever the list length changes, because selects is sized once from the list at that
 * moment.
 */
package main.opalyer.business.downningQueue.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.ISRemindUsedMobile;
import main.opalyer.business.downgame.DownGameUtily;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.localgame.data.DGameDataRe;

public class DownningQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private String TAG = DownningQueueAdapter.class.getSimpleName();
    /**
     * Holds one flag per list position and is read and written by position, so its length must
     * match the list size taken at the last resetSelect.
     */
    public   boolean [] selects;
    public boolean isEdit;
    /**
     * This listener is set through setLoadMoreEnent. The checkbox listener calls it on every
     * checked-state change.
     */
    private OtherGamesEnent event;
    public Context context;
    public DownningQueueAdapter(Context context){
        this.context = context;
        isEdit = false;
        resetSelect();
    }

    public void changeSelect(){
        // Rebinds every row so that each setData call re-applies the checkbox or button visibility
        // for the new mode.
        isEdit = !isEdit;
        notifyDataSetChanged();
    }

    /**
     * Counts the true flags; for example, [true, false, true] gives 2.
     */
    public int getSelectCount(){
        int count = 0;
        for(boolean isSelect:selects){
            if (isSelect){
                ++count;
            }
        }
        return count;
    }

    /**
     * Walks positions 0 to getItemCount()-1 together with selects. If the list has grown past
     * selects, the index error is caught and the records gathered so far are returned.
     */
    public List<String> getGindexeRecords(){
        List<String> idRecords = new ArrayList<>();
        try {
            for (int i = 0 ;i < getItemCount();++i){
                String idRecord = DownManager.NewInstance().getDownGameList().get(i).idRecord;
                if (selects[i]){
                    idRecords.add(idRecord);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return idRecords;
    }

    /**
     * Uses the same walk as getGindexeRecords, but collects each checked task's gindex.
     */
    public List<Integer> getGindexes(){
        List<Integer> gindexsAll = new ArrayList<>();
        try {
            for (int i = 0 ;i < getItemCount();++i){
                int gindex = DownManager.NewInstance().getDownGameList().get(i).gindex;
                if (selects[i]){
                    gindexsAll.add(gindex);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return gindexsAll;
    }

    /**
     * Builds each checked task's key from its gindex and idRecord with
     * DownGameUtily.getModDownPoolKey, in list order.
     */
    public List<String> getGindexesPools(){
        List<String> poolKeys = new ArrayList<>();
        try {
            for (int i = 0 ;i < getItemCount();++i){
                String poolKey = DownGameUtily.getModDownPoolKey(DownManager.NewInstance().getDownGameList().get(i).gindex,
                        DownManager.NewInstance().getDownGameList().get(i).idRecord);
                if (selects[i]){
                    poolKeys.add(poolKey);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return poolKeys;
    }

    /**
     * Returns false as soon as any flag is unset; an empty array yields true.
     */
    public boolean getIsAllSelect(){
        boolean isAllSelect = true;
        for(boolean isSelect:selects){
            if (!isSelect){
                isAllSelect = false;
            }
        }
        return isAllSelect;
    }

    public void resetSelect(){
        // A new Java boolean array starts with every flag false, so this both resizes selects to
        // the current list and clears it.
        selects = new boolean[DownManager.NewInstance().getDownGameList().size()];
        for (boolean d:selects){
            d = false;
        }
    }


    public void setSelectAll(){
        for (int i = 0; i < selects.length; i++){
            selects[i]=true;
        }
    }

    public void setSelectAllFalse(){
        for (int i = 0; i < selects.length; i++){
            selects[i]=false;
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from DownManager, so it can differ from selects.length until
        // resetSelect runs.
        return DownManager.NewInstance().getDownGameList().size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downning_queue_item, parent, false);
        return new DownQueueViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DownQueueViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((DownQueueViewHolder)holder).setData(position);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor. That goes through
     * the matching ViewBinder, which fails if any id is missing from downning_queue_item.
     */
    public class DownQueueViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_progress_layout)
        LinearLayout itemProgressLayout;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.re_down_bt_iv)
        ImageView reDownBtIv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.select_cb)
        CheckBox selectCb;
        @BindView(R.id.item_context_2_tv)
        TextView itemContext2Tv;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.down_progress_pb)
        ProgressBar downProgressPb;


        public DownQueueViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Fills the row from the String array that getDownGameName returns for pos. Index 0 is the
         * name, 1 is the progress digits, 2 is the text for itemContext4Tv and 3 is the status
         * text while downloading. Any exception is caught and printed, which can leave a recycled
         * row partly showing an earlier task.
         */
        public void setData(final int pos){

            try {
                if (DownManager.NewInstance().getDownGameList().size()<0) {
                    return;
                }
                String[] strings = DownManager.NewInstance().getDownGameName(pos);

                // Stops for positions past the end of the list.
                if (pos>=getItemCount()){
                    return;
                }
                if (strings == null){
                    return;
                }
                if(strings[0] != null ){
                    DDownFileList downFileList = DownManager.NewInstance().getDownGameList().get(pos);
                    String groupName = downFileList.groupName;
                    itemNameTv.setText(strings[0]);
                }
                // isDigitsOnly filters out values such as "45.5" before parsing. "45" sets the bar
                // to 45.
                if(strings[1] != null && TextUtils.isDigitsOnly(strings[1])){
                    int p = Integer.valueOf(strings[1]);
                    downProgressPb.setProgress(p);
                }
                if(strings[2] != null){
                    itemContext4Tv.setText(strings[2]);
                }
                // type: 1 downloading, 2 paused, 3 paused on mobile network
                if(DownManager.NewInstance().getDownGameList().get(pos).type == DownGameUtily.DOWN_TASK_STATUS_PAUSE_2 || DownManager.NewInstance().getDownGameList().get(pos).type == DownGameUtily.DOWN_TASK_STATUS_NO_WIFI_3){
                    itemContext3Tv.setText(OrgUtils.getString(context,R.string.pause_ing));
                    reDownBtIv.setImageResource(R.mipmap.game_down);
                    itemContext3Tv.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
                }else if (DownManager.NewInstance().getDownGameList().get(pos).type == DownGameUtily.DOWN_TASK_STATUS_DOWNING_1){
                    if(strings[3] != null){
                        itemContext3Tv.setText(strings[3]);
                    }
                    reDownBtIv.setImageResource(R.mipmap.game_pause);
                    itemContext3Tv.setTextColor(OrgUtils.getColor(R.color.orange_2));
                }
                // The listener captures this pos. It acts only outside edit mode, choosing
                // restart, pause or the mobile-network prompt by the task's current type. It then
                // always redraws the row.
                reDownBtIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isEdit) {
                            if (DownManager.NewInstance().getDownGameList().get(pos).type == DownGameUtily.DOWN_TASK_STATUS_PAUSE_2) {
                                DownManager.NewInstance().reStart(pos, false);
                            } else if (DownManager.NewInstance().getDownGameList().get(pos).type == DownGameUtily.DOWN_TASK_STATUS_DOWNING_1) {
                                DownManager.NewInstance().pause(pos);
                            } else if (DownManager.NewInstance().getDownGameList().get(pos).type == DownGameUtily.DOWN_TASK_STATUS_NO_WIFI_3){
                                downWmodInMobileNet(pos);
                            }
                        }
                        notifyItemChanged(pos);
                    }
                });

                // In edit mode the checkbox replaces the action button, so one row never shows
                // both.
                if (!isEdit){
                    selectCb.setVisibility(View.GONE);
                    reDownBtIv.setVisibility(View.VISIBLE);
                }else {
                    selectCb.setVisibility(View.VISIBLE);
                    reDownBtIv.setVisibility(View.GONE);
                }


                DGameDataRe gameDataRe = DownManager.NewInstance().getDownGameList().get(pos).gameData;
                // Without game data the row gets the default image and returns early. The author
                // lines, the checkbox and row listeners and the checked state below are then not
                // set for this bind.
                if(gameDataRe == null){
                    if (itemImg != null){
                        itemImg.setImageResource(R.mipmap.game_default);
                    }
                    return;
                }

                ImageLoad.getInstance().loadImage(context, 1,gameDataRe.title,itemImg ,false);
                // Each text starts with the same token that is passed as the key to
                // OrgUtils.getIconText for that line.
                String authorText =  "author_name " + gameDataRe.author_name;
                String author =  "word_num " + OrgUtils.numToString(gameDataRe.word_num);
                itemContext1Tv.setText(OrgUtils.getIconText(authorText,context,"author_name",0,0));
                itemContext2Tv.setText(OrgUtils.getIconText(author,context,"word_num",0,0));

                // This listener is attached before the checked state is applied at the end of
                // setData. A state change there therefore also writes selects[pos] and calls
                // event, so event must be set before rows are bound.
                selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (selects != null){
                            selects[pos] = b;
                        }
                        event.onClickItem(pos);
                    }
                });

                // Clicking anywhere on the row flips the flag in edit mode and then checks the
                // box, which fires the checkbox listener with the same value. Outside edit mode
                // the click is forwarded to the action button.
                searchLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isEdit){
                            // This guards against positions outside selects, for example after the
                            // list grew without a resetSelect.
                            if (pos>=0&&pos<selects.length){
                                selects[pos] = !selects[pos];
                                DownQueueViewHolder.this.selectCb.setChecked(selects[pos]);
                                notifyItemChanged(pos);
                            }
                        }else {
                            // View.callOnClick exists only from API 15, so on older devices a row
                            // click outside edit mode does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                reDownBtIv.callOnClick();
                            }
                        }
                    }
                });

                // The checkbox is restored from selects so that a recycled view shows this
                // position's state rather than the previous one's.
                selectCb.setChecked(selects[pos]);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Shows a prompt with cancel and download choices. Only the confirm callback acts: when the
     * user is not on Wi-Fi it records that through ISRemindUsedMobile, then restarts the task with
     * true. The pause-state restart in the row button passes false instead.
     */
    private void downWmodInMobileNet(final int pos) {
        PopLoginPrompt loginPrompt = new PopLoginPrompt(context, OrgUtils.getString(R.string.is_load_in_wifi), 3, OrgUtils.getString(R.string.cancel), OrgUtils.getString(R.string.download));
        loginPrompt.showPopLogin();
        loginPrompt.setCallBack(new PopLoginPrompt.CallBack() {
            @Override
            public void requestSomething() {
                try {
                    if (!MyApplication.userData.inWifi) ISRemindUsedMobile.writeIsDownMobel();
                    DownManager.NewInstance().reStart(pos, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the callback that the checkbox listener calls. It is never cleared here.
     */
    public void setLoadMoreEnent(OtherGamesEnent loadMoreEnent) {
        this.event = loadMoreEnent;
    }

    /**
     * Receives the row position each time a row's checkbox changes state, including changes made
     * from code.
     */
    public interface OtherGamesEnent{

        void onClickItem(int pos);
    }

}

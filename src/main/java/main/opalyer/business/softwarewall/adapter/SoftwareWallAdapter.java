/*
 * Shows a RecyclerView list of apps that can be downloaded for score, with a header tip row and a
 * footer load-more row, and drives each app's download, open, claim-score and cancel actions.
 * Clicks on a row's button start or stop tasks in the shared DownGameQualityWallManager and record
 * state in QualityWallCountRache. The manager reports progress back through mHandler, which
 * updates the matching AppInfoBean. The handler then either rebinds the whole list or posts
 * updateViewTask, which finds the visible row and redraws its progress, size and speed. Binding
 * calls initType to rebuild each bean's download state from the persisted cache and the
 * installed-app list, and setRecyclerView must be called before progress arrives.
 */
package main.opalyer.business.softwarewall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import main.opalyer.CustomControl.BCSendScoreProgressBar;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.softwarewall.data.AppInfoBean;
import main.opalyer.business.softwarewall.data.SoftwareInfo;
import main.opalyer.business.softwarewall.qualitywall.DownGameQualityWallManager;
import main.opalyer.business.softwarewall.qualitywall.DownQualityWallFile;
import main.opalyer.business.softwarewall.qualitywall.QualityWallCountRache;
import main.opalyer.rbrs.OColor;
import main.opalyer.rbrs.utils.NetworkUtils;

/**
 * Adapter positions are offset by one from mList indices because position 0 is the header, and the
 * last position is the footer.
 */
public class SoftwareWallAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private SoftwareWallEvent event;
    /**
     * Rows in display order; created empty in the constructor and filled by addList.
     */
    private List<AppInfoBean> mList;
    /**
     * Installed apps, matched against rows by app name in initType; the constructor stores the
     * passed reference.
     */
    private List<SoftwareInfo> softwareHaveList;
    private DownGameQualityWallManager dWallManager;
    /**
     * Row mode set by initType during binding and read straight after by setData: 0 not installed,
     * 1 installed, 2 waiting or downloading. It is one field shared by all rows, so it holds only
     * the last value set.
     */
    private int type;
    /**
     * Set when a progress message's id matches cancelId; while true, handler messages and pending
     * updateViewTask runs are dropped. Reset to false when a new in-app download starts.
     */
    private boolean isCanel=false;
    /**
     * Records which action last called upResult: 1 open, 2 browser link, 3 cancel.
     */
    private int upTypa;
    private RecyclerView recyclerView;

    /**
     * start and end are the downloaded byte counts at the current and previous redraw, and the two
     * timestamps are the matching times in milliseconds; updateViewTask derives the shown speed
     * from them, and they are shared across all rows.
     */
    private int start;
    private int end;
    private int length;
    private long nowTimeStamp;
    private long lastTimeStamp;
    /**
     * appId of the most recently cancelled download as text, or empty when none; cleared when a
     * new in-app download starts.
     */
    private String cancelId;

    /**
     * Field initializers run before this body, so mHandler already exists when it is handed to the
     * manager here.
     */
    public SoftwareWallAdapter(Context context, SoftwareWallEvent event, List<SoftwareInfo> softWareHaveList) {
        this.mContext = context;
        this.event = event;
        this.mList = new ArrayList<>();
        this.softwareHaveList = softWareHaveList;
        dWallManager = DownGameQualityWallManager.getInstance(context);
        dWallManager.setHandler(this.mHandler);
        start=0;
        end=0;
        length=0;
        nowTimeStamp=0;
        lastTimeStamp=0;
        cancelId="";


    }

    /**
     * Receives DownQualityWallFile progress reports from the manager. It first refreshes isCanel
     * from cancelId, and a cancelled id or an empty list ends handling. It then finds the row
     * whose appId equals downloadID and copies the download state into it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final DownQualityWallFile dFile = (DownQualityWallFile) msg.obj;
            getIsCancel(dFile.downloadID);



            if(isCanel||mList.size()==0){
                return;
            }
            int position = 0;
            AppInfoBean bean = new AppInfoBean();
            for (int i = 0; i< mList.size(); i++) {

                if ((mList.get(i).appId == dFile.downloadID)&&!isCanel) {
                    bean = mList.get(i);
                    mList.get(i).downloadState = dFile.downloadState;
                    position = i;
                    break;
                }
            }
            if (position>=mList.size()){
                return;
            }

            // A NORMAL state means the row is back to idle, so the whole list is rebound instead
            // of patching one row. Other states record the byte count and the time for the speed
            // figure.
            if (dFile.downloadState==DownGameQualityWallManager.DOWNLOAD_STATE_NORMAL) {

                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                notifyDataSetChanged();

                return;
            } else {
                bean.downloadSize = dFile.downloadSize;
                nowTimeStamp=System.currentTimeMillis();
            }
            bean.downloadState = dFile.downloadState;


           ((Activity)mContext).runOnUiThread(new  updateViewTask(position));

        }
    };

    /**
     * Does not call notifyDataSetChanged, so a caller that clears and then calls addList gets one
     * refresh from addList.
     */
    public void clearList() {
        mList.clear();
    }

    public void addList(List<AppInfoBean> list) {
        if (mList != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * One extra for the header at position 0 and one for the footer at position mList.size()+1, so
     * an empty list still shows both.
     */
    @Override
    public int getItemCount() {
        return mList.size() + 2;
    }

    /**
     * Layout resource ids double as view types, which lets onCreateViewHolder inflate the viewType
     * directly.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.software_wall_head;
        } else if (position == mList.size()+1) {
            return R.layout.home_first_rank_item_footer;
        } else {
            return R.layout.software_wall_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch by holder class; any holder that is neither a row nor a footer is treated as
        // the header.
        if (holder instanceof SoftwareWallVH) {
            ((SoftwareWallVH) holder).setData(position);
        } else if (holder instanceof FooterVH) {
            ((FooterVH) holder).setData();
        } else {
            ((HeadVH) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == R.layout.software_wall_head) {
            return new HeadVH(view);
        } else if (viewType == R.layout.software_wall_item) {
            return new SoftwareWallVH(view);
        } else {
            return new FooterVH(view);
        }
    }

    /**
     * Click handler for one row's action button. pos is the mList index, and the views are that
     * row's own widgets captured at bind time, so a new listener is built on every bind.
     */
    class DownOrOpenGame implements View.OnClickListener {

        private int pos;
        private BCSendScoreProgressBar progess;
        private TextView txtSize;
        private TextView txtDown;
        private TextView txtContent;
        private TextView txtIntegral;

        public DownOrOpenGame(int type, int pos, BCSendScoreProgressBar progess, TextView txtSize, TextView txtContent, TextView txtDown, TextView txtIntegral) {
            this.progess = progess;
            this.txtSize = txtSize;
            this.txtContent = txtContent;
            this.txtDown = txtDown;
            this.pos = pos;
            this.txtIntegral=txtIntegral;
        }

        @Override
        public void onClick(View v) {
            // The branch is chosen by the button's current text compared with string resources:
            // open, download, claim score, and any other text (waiting or downloading) means
            // cancel.
            if (v.getId() == R.id.software_wall_item_download_tv) {
                if (txtDown.getText().equals(OrgUtils.getString(mContext, R.string.open))) {
                    // The open counter is read under "openapk" plus the package name; an empty
                    // result counts as no earlier opens.
                    String  count = QualityWallCountRache.ReadGameInfo("openapk" + mList.get(pos).pname);
                    showMsg(OrgUtils.getString(mContext, R.string.opening));
                    if (NetworkUtils.isAvailable(mContext)) {
                        upTypa=1;
                        upResult(mList.get(pos).appId);
                    } else {
                        // Offline, the open is counted locally: an empty counter becomes 1 and "2"
                        // becomes 3. A non-numeric stored value would make Integer.valueOf throw
                        // NumberFormatException.
                        int countnumber = 1;
                        if (!"".equals(count))
                            countnumber = Integer.valueOf(count) + 1;
                        QualityWallCountRache.WriteGameInfo(String.valueOf(mList.get(pos).appId), String.valueOf(countnumber));
                    }
                    progess.setVisibility(View.GONE);
                    txtSize.setVisibility(View.VISIBLE);
                    txtIntegral.setVisibility(View.VISIBLE);
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, and then nothing is started.
                    PackageManager packageManager = mContext.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(mList.get(pos).pname);
                    if (intent != null) {
                        mContext.startActivity(intent);
                    }
                } else if (txtDown.getText().equals(OrgUtils.getString(mContext, R.string.download))) {
                    //更新界面 调用下载 写入数据到文件  记录下载状态
                    if (NetworkUtils.isAvailable(mContext)) {
                    // downloadType 为 1 时在应用内下载，否则用浏览器打开链接；无网络时只记录下载。
                        if (mList.get(pos).downloadType == 1) {
                            cancelId="";
                            // With the user's wifi-only setting on and no wifi connection, the
                            // download is refused with a message and no state changes.
                            if (MyApplication.userData.inWifi&&!NetworkUtils.isWifiConnected(mContext)) {
                                showMsg(OrgUtils.getString(mContext, R.string.download_only_in_wifi));
                            } else {
                                showMsg(OrgUtils.getString(mContext, R.string.prepare_to_download));
                                TCAgentData.onEvent(mContext,"下载应用免费获取积分:"+mList.get(pos).appName);
                                txtDown.setText(OrgUtils.getString(mContext, R.string.software_wall_waiting));
                                changeBtnStyle(txtDown, true);
                                progess.setVisibility(View.VISIBLE);
                                // The progress bar is reset to 0 of 100 in grey and orange before
                                // the first report arrives.
                                progess.SetColor(new OColor(212, 212, 212), new OColor(255, 172, 40)).setMaxvalue(100).setValue(0).direciton = true;
                                txtSize.setVisibility(View.GONE);
                                txtIntegral.setVisibility(View.GONE);
                                // The bean is marked DOWNLOADING while the task handed to the
                                // manager starts as WAITING.
                                mList.get(pos).downloadState = DownGameQualityWallManager.DOWNLOAD_STATE_DOWNLOADING;
                                DownQualityWallFile downfile = new DownQualityWallFile();
                                downfile.downloadID = mList.get(pos).appId;
                                downfile.totalSizefromWeb = mList.get(pos).appSizefromWeb;
                                downfile.downloadState = DownGameQualityWallManager.DOWNLOAD_STATE_WAITING;
                                // The expected byte size comes from the listed size text: text
                                // containing M is taken as megabytes, anything else as kilobytes.
                                // If getAppSize gives 12.5 with M, the total is 12.5*1024*1024 =
                                // 13107200 bytes; 300 without M gives 307200.
                                float msize = mList.get(pos).getAppSize();

                                if (mList.get(pos).appSize.toUpperCase().indexOf("M") != -1){
                                    downfile.totalSize = msize*1024*1024;
                                }else{
                                    downfile.totalSize = msize*1024;
                                }

                                // The persisted waiting state makes initType show the row as type
                                // 2 on later binds.
                                QualityWallCountRache.WritestateGameInfo(String.valueOf(mList.get(pos).appId), "waite");
                                downfile.downloadpath = mList.get(pos).downloadUrl;
                                dWallManager.startDownload(downfile);
                                // Clears any earlier cancel so that progress for the new task is
                                // shown.
                                isCanel=false;
                            }
                        } else {
                            // Any failure, such as no activity able to view the link, is caught
                            // and only printed, and upResult is then skipped.
                            try {
                               showMsg(OrgUtils.getString(mContext, R.string.open_link));
                                TCAgentData.onEvent(mContext,"下载应用免费获取积分:"+mList.get(pos).appName);
                                String url = mList.get(pos).downloadUrl;
                                if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1) {
                                    url = "http://" + url;
                                    url = url.replace(".test.", ".");
                                }
                                Uri uri = Uri.parse(url);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(it);
                                upTypa=2;
                                upResult(mList.get(pos).appId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else{
                        // Offline, the download request is only recorded in the cache under the
                        // app id.
                        showMsg(OrgUtils.getString(mContext, R.string.network_unused));
                        QualityWallCountRache.WriteDownGameInfo(String.valueOf(mList.get(pos).appId), "1");
                    }
                } else if(txtDown.getText().equals(OrgUtils.getString(mContext, R.string.software_wall_get_score_receive_score))){
                    // Time of the last score claim for this app, stored as epoch milliseconds in
                    // text; null or empty means never claimed.
                    String downScoreTime = QualityWallCountRache.ReadDownGetScoreTime(mList.get(pos).appId);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long nowDate= 0;
                    try {
                        // Formatting and reparsing drops the milliseconds; if parsing fails,
                        // nowDate stays 0.
                        nowDate =format.parse(format.format(new Date())).getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A first claim stores the time and reports state 1.
                    if (downScoreTime==null||"".equals(downScoreTime)){
                        QualityWallCountRache.WriteDownGetScoreTime(mList.get(pos).appId,String.valueOf(nowDate));
                        if (event != null) {
                            event.onGetScore(pos,1);
                        }
                    }else{
                        // count is split into days, hours and minutes, and only the minute
                        // remainder within the hour is tested. 90 seconds gives min 1 and state 2,
                        // while exactly one hour gives hours 1, min 0 and state 1.
                        long count=nowDate-Long.valueOf(downScoreTime);
                        long days=count/(1000 * 60 * 60 * 24);
                        long hours=(count/(1000*60 * 60))-(days * 24);
                        long min=((count/(60*1000))-days*24*60-60*hours);
                        if (min>=1){
                            if (event != null) {
                                event.onGetScore(pos,2);
                            }
                        }else{
                            if (event != null) {
                                event.onGetScore(pos,1);
                            }
                        }

                    }



                }
                else {
                    // Cancel path: stops the task, resets the row to NORMAL and keeps the id in
                    // cancelId so that later reports for it are dropped by the handler.
                    dWallManager.stopDownloadTask(mList.get(pos).appId);
                    mList.get(pos).downloadState = DownGameQualityWallManager.DOWNLOAD_STATE_NORMAL;
                    cancelId=String.valueOf(mList.get(pos).appId);
                    txtDown.setText(OrgUtils.getString(mContext, R.string.download));
                    progess.setVisibility(View.GONE);
                    txtSize.setVisibility(View.VISIBLE);
                    txtIntegral.setVisibility(View.VISIBLE);
                    txtContent.setText(mList.get(pos).summary);
                    upTypa=3;
                    // Clearing the persisted state keeps initType from showing the row as waiting
                    // on the next bind.
                    QualityWallCountRache.ClearstateCache(String.valueOf(mList.get(pos).appId));
                    showMsg(OrgUtils.getString(mContext, R.string.cancel_download));
                    upResult(mList.get(pos).appId);
                }
            }

        }
    }

    private void showMsg(String msg) {
        OrgToast.show(mContext, msg);
    }

    private void upResult(int appid) {
    }

    /**
     * Row holder; setData fills it from mList using the adapter position minus one for the header.
     */
    public class SoftwareWallVH extends RecyclerView.ViewHolder {
        public ImageView softwareWallItemIv;
        public TextView softwareWallItemNameTv;
        public TextView softwareWallItemDetailTv;
        public TextView softwareWallItemSizeTv;
        public TextView softwareWallItemScoreTv;
        public BCSendScoreProgressBar softwareWallItemPb;
        public TextView softwareWallItemDownloadTv;

        public SoftwareWallVH(View itemView) {
            super(itemView);
            softwareWallItemIv = (ImageView) itemView.findViewById(R.id.software_wall_item_iv);
            softwareWallItemNameTv = (TextView) itemView.findViewById(R.id.software_wall_item_name_tv);
            softwareWallItemDetailTv = (TextView) itemView.findViewById(R.id.software_wall_item_detail_tv);
            softwareWallItemSizeTv = (TextView) itemView.findViewById(R.id.software_wall_item_size_tv);
            softwareWallItemScoreTv = (TextView) itemView.findViewById(R.id.software_wall_item_score_tv);
            softwareWallItemPb = (BCSendScoreProgressBar) itemView.findViewById(R.id.software_wall_item_pb);
            softwareWallItemDownloadTv = (TextView) itemView.findViewById(R.id.software_wall_item_download_tv);
        }

        public void setData(int position) {
            // Shifts past the header; positions outside the list and null entries leave the views
            // as they are.
            int pos = position - 1;
            if (pos >= 0 && pos < mList.size() && mList.get(pos) != null) {
                final AppInfoBean bean = mList.get(pos);
                if (null != bean.iconUrl) {
                    ImageLoad.getInstance().loadImage(mContext, 1, bean.iconUrl, softwareWallItemIv, true);
                }
                // Must run before the branch below because it sets the shared type field and
                // normalises downloadState.
                initType(pos);
                softwareWallItemNameTv.setText(bean.appName);
                softwareWallItemDetailTv.setText(bean.summary);
                softwareWallItemSizeTv.setText(bean.appSize + " | ");
                softwareWallItemScoreTv.setText(bean.appIntegral + OrgUtils.getString(mContext, R.string.score));
                // Type 2 shows the progress bar instead of size and score, and blanks the detail
                // text until progress arrives.
                if (type == 2) {
                    softwareWallItemPb.setVisibility(View.VISIBLE);
                    softwareWallItemSizeTv.setVisibility(View.GONE);
                    softwareWallItemScoreTv.setVisibility(View.GONE);
                    softwareWallItemDetailTv.setText("");
                } else {
                    softwareWallItemPb.setVisibility(View.GONE);
                    softwareWallItemSizeTv.setVisibility(View.VISIBLE);
                    softwareWallItemScoreTv.setVisibility(View.VISIBLE);
                    softwareWallItemDetailTv.setText(mList.get(pos).summary);
                }
                softwareWallItemDownloadTv.setOnClickListener(new DownOrOpenGame(type, pos, softwareWallItemPb, softwareWallItemSizeTv, softwareWallItemDetailTv, softwareWallItemDownloadTv,softwareWallItemScoreTv));
                // Button text and style follow the state set by initType. A finished app offers
                // the score claim only when it is not yet claimed and its score is neither "0" nor
                // empty; otherwise it offers Open in grey.
                switch (mList.get(pos).downloadState) {
                    case DownGameQualityWallManager.DOWNLOAD_STATE_NORMAL:
                        softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext, R.string.download));
                        changeBtnStyle(softwareWallItemDownloadTv,true);
                        break;
                    case DownGameQualityWallManager.DOWNLOAD_STATE_DOWNLOADING:
                        softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext, R.string.downloading));
                        changeBtnStyle(softwareWallItemDownloadTv,true);
                        break;
                    case DownGameQualityWallManager.DOWNLOAD_STATE_FINISH:
                        if (!mList.get(pos).isGetScore && !mList.get(pos).appIntegral.equals("0") && !mList.get(pos).appIntegral.equals("")){
                            softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext,R.string.software_wall_get_score_receive_score));
                            changeBtnStyle(softwareWallItemDownloadTv,true);
                        }else{
                            softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext,R.string.open));
                            changeBtnStyle(softwareWallItemDownloadTv,false);
                        }

                        break;
                    case DownGameQualityWallManager.DOWNLOAD_STATE_WAITING:
                        softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext,R.string.software_wall_waiting));
                        changeBtnStyle(softwareWallItemDownloadTv,true);
                        break;
                }
            }
        }
    }

    /**
     * Only changes isCanel once a cancel has been recorded; with an empty cancelId the previous
     * value stays. With cancelId "7", id 7 gives true and id 8 gives false.
     */
    private void getIsCancel(int id){
        String downid=String.valueOf(id);
        if (!cancelId.equals("")) {
            isCanel=cancelId.equals(downid);
        }
    }

    /**
     * A non-empty persisted state means waiting (type 2). Otherwise the installed list is scanned
     * by app name, and a match copies the package name and gives type 1 (FINISH). The state checks
     * sit inside the loop, so a row already downloading or waiting gets type 2 at the first
     * installed entry whose name differs. An empty installed list leaves type 0 (NORMAL).
     */
    private void initType(int pos) {
        type = 0;
        String downloading = QualityWallCountRache.ReadstateGameInfo(String.valueOf(mList.get(pos).appId));
        if (downloading.equals("")) {
            for (int i = 0; i < softwareHaveList.size(); i++) {
                if (softwareHaveList.get(i).appname.equals(mList.get(pos).appName)) {
                    mList.get(pos).pname = softwareHaveList.get(i).pname;
                    type = 1;
                    break;
                } else if (mList.get(pos).downloadState == DownGameQualityWallManager.DOWNLOAD_STATE_DOWNLOADING) {
                    type = 2;
                    break;
                } else if (mList.get(pos).downloadState == DownGameQualityWallManager.DOWNLOAD_STATE_WAITING) {
                    type = 2;
                    break;
                }
            }
        } else {
            type = 2;
            mList.get(pos).downloadState = DownGameQualityWallManager.DOWNLOAD_STATE_WAITING;
        }
        if (type == 0) {
            mList.get(pos).downloadState = DownGameQualityWallManager.DOWNLOAD_STATE_NORMAL;
        } else if (type == 1) {
            mList.get(pos).downloadState = DownGameQualityWallManager.DOWNLOAD_STATE_FINISH;
        }
    }

    /**
     * Redraws one row's progress on the UI thread; index is the mList index.
     */
    class updateViewTask implements Runnable  {
        private int index;
        public updateViewTask(int position) {
            this.index = position;
        }
        @Override
        public void run() {
            if(isCanel)
                return;
            int mfristItem;
            SoftwareWallVH mviewHolder = null;
            // Requires setRecyclerView to have been called and a LinearLayoutManager on the view.
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mfristItem = mLayoutManager.findFirstVisibleItemPosition();

            // The row's adapter position is index+1 because of the header, so its child offset
            // from the first visible position is index-first+1. When no holder is found, nothing
            // is drawn, and end and lastTimeStamp keep their values.
            if ((index-mfristItem)>=0){
                View item = recyclerView.getChildAt(index-mfristItem+1);
                if (item != null && recyclerView.getChildViewHolder(item) != null) {
                    mviewHolder = (SoftwareWallVH) recyclerView.getChildViewHolder(item);
                }
            }
            AppInfoBean bean = mList.get(index);
            float size = 0;
            float appSize;
            long totalSize=0;
            String Type = "B";
            // The server byte size takes priority; when it is 0, the unit comes from the listed
            // size text.
            if (mList.get(index).appSizefromWeb!=0){
                totalSize=mList.get(index).appSizefromWeb;
            }
            if (totalSize == 0) {
                if (bean.appSize.toUpperCase().indexOf("M") == -1) {
                    Type = "kb";
                    size = bean.downloadSize / 1024;
                } else {

                    Type = "M";
                    size = getMsize(bean.downloadSize);
                }
                appSize = bean.getAppSize();
            } else {
                int msize = bean.downloadSize;
                // The unit is picked from the byte total. For example, 5,000,000 bytes exceeds
                // 1024*1024, so appSize becomes 4.77 and the downloaded bytes are shown through
                // getMsize in M. Totals of 1024 bytes or less keep size 0 in B.
                if (totalSize > 1024 * 1024 * 1024) {
                    appSize = Float.valueOf(String.format(Locale.US, "%.2f", (float)totalSize  / 1024 / 1024 / 1024));
                    size = getMsize(msize / 1024);
                    Type = "GB";
                } else if (totalSize > 1024 * 1024) {
                    appSize = Float.valueOf(String.format(Locale.US, "%.2f", (float)totalSize / 1024 / 1024));
                    Type = "M";
                    size = getMsize(msize);
                } else if (totalSize > 1024) {
                    appSize = Float.valueOf(String.format(Locale.US, "%.2f", (float)totalSize  / 1024));
                    size = msize / 1024;
                    Type = "kb";
                } else {
                    appSize = totalSize;
                }
            }
            // The percent is computed with two extra digits and then truncated: size 3.5 of
            // appSize 10 gives i 3500 and v 35. scale also uses integer division, so it shows
            // 35.0.
            int i = (int) (100 * size / appSize * 100);
            int v = i / 100;
            float scale = i / 100;
            start=bean.downloadSize;






            // Speed is bytes per millisecond, roughly the K/s shown: 512000 more bytes in 500 ms
            // gives 1024. When neither the time nor the byte count has changed, the previous speed
            // is kept.
            if (nowTimeStamp!=lastTimeStamp&&start!=end){
                length=(int)(Math.abs(start-end)/(nowTimeStamp-lastTimeStamp));
            }
            int speed=length;


            if (!isCanel&&mviewHolder != null) {


                mviewHolder.softwareWallItemNameTv.setText(bean.appName);
                mviewHolder.softwareWallItemPb.SetColor(new OColor(212, 212, 212), new OColor(255, 172, 40)).setMaxvalue(100).setValue(v).direciton = true;
                mviewHolder.softwareWallItemDetailTv.setText(size + Type + "/" + appSize + Type + "\t\t" + scale + "%   " + OrgUtils.getString(mContext, R.string.software_wall_speed)+ speed+"K/s");
                // end and lastTimeStamp are updated only after a draw, so the next speed spans the
                // time since the last visible update.
                end=bean.downloadSize;
                lastTimeStamp=nowTimeStamp;
                // Repeats the bind-time button logic for the new state and updates the shared
                // type; a WAITING state leaves the button unchanged.
                switch (bean.downloadState) {
                    case DownGameQualityWallManager.DOWNLOAD_STATE_NORMAL:
                        mviewHolder.softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext, R.string.download));
                        type = 0;
                        mviewHolder.softwareWallItemSizeTv.setVisibility(View.VISIBLE);
                        mviewHolder.softwareWallItemScoreTv.setVisibility(View.VISIBLE);
                        mviewHolder.softwareWallItemPb.setVisibility(View.GONE);
                        mviewHolder.softwareWallItemDetailTv.setText(bean.pname);
                        changeBtnStyle(mviewHolder.softwareWallItemDownloadTv,true);
                        break;
                    case DownGameQualityWallManager.DOWNLOAD_STATE_DOWNLOADING:
                        mviewHolder.softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext, R.string.downloading));
                        type = 0;
                        mviewHolder.softwareWallItemPb.setVisibility(View.VISIBLE);
                        mviewHolder.softwareWallItemSizeTv.setVisibility(View.GONE);
                        mviewHolder.softwareWallItemScoreTv.setVisibility(View.GONE);
                        changeBtnStyle(mviewHolder.softwareWallItemDownloadTv,true);

                        break;
                    case DownGameQualityWallManager.DOWNLOAD_STATE_FINISH:
                        type = 1;
                        mviewHolder.softwareWallItemSizeTv.setVisibility(View.VISIBLE);
                        mviewHolder.softwareWallItemScoreTv.setVisibility(View.VISIBLE);
                        mviewHolder.softwareWallItemPb.setVisibility(View.GONE);
                        mviewHolder.softwareWallItemDetailTv.setText(bean.pname);
                        if (!bean.isGetScore && !bean.appIntegral.equals("0") && !bean.appIntegral.equals("")){
                            mviewHolder.softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext,R.string.software_wall_get_score_receive_score));
                            changeBtnStyle(mviewHolder.softwareWallItemDownloadTv,true);
                        }else{
                            mviewHolder.softwareWallItemDownloadTv.setText(OrgUtils.getString(mContext,R.string.open));
                            changeBtnStyle(mviewHolder.softwareWallItemDownloadTv,false);
                        }
                        break;
                }
            }
        }

    }



    /**
     * The footer is bound when the end of the list comes into view, so binding asks the listener
     * to load more and passes the footer's spinner and text.
     */
    class FooterVH extends RecyclerView.ViewHolder {
        private ProgressBar pb;
        private TextView tv;

        public FooterVH(View itemView) {
            super(itemView);
            pb = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            tv = (TextView) itemView.findViewById(R.id.footer_tv);
        }

        public void setData() {
            if (event != null) {
                event.loadMore(pb, tv);
            }
        }
    }

    class HeadVH extends RecyclerView.ViewHolder {
        private TextView softwareHeadTip;

        public HeadVH(View itemView) {
            super(itemView);
            softwareHeadTip = (TextView) itemView.findViewById(R.id.software_head_tip);
        }

        public void setData() {
            String closing = OrgUtils.getString(mContext, R.string.software_wall_tip2);
            SpannableString styledText = new SpannableString(closing);
            // Colours three ranges of the tip string orange: characters 0-2, 7-12 and 18-22, end
            // exclusive. The string must be at least 22 characters long, or setSpan throws
            // IndexOutOfBoundsException.
            styledText.setSpan(new ForegroundColorSpan(OrgUtils.getColor(mContext, R.color.orange_1)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(OrgUtils.getColor(mContext, R.color.orange_1)), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(OrgUtils.getColor(mContext, R.color.orange_1)), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            softwareHeadTip.setText(styledText);
        }
    }

    /**
     * Converts bytes to megabytes truncated to two decimals using integer steps: 5,000,000 gives
     * 4882 KB, then 476, then 4.76.
     */
    private float getMsize(int msize) {
        return msize / 1024 * 100 / 1024 / 100f;
    }

    /**
     * true gives white text on orange for actions still to take; false gives dark grey on grey,
     * used for Open.
     */
    private void changeBtnStyle(TextView textView, boolean canDownload) {
        if (canDownload) {
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundResource(R.drawable.xml_orange_2_btn);
        } else {
            textView.setTextColor(Color.parseColor("#434343"));
            textView.setBackgroundResource(R.drawable.tv_shape_corner_grey_side_grey_cover);
        }
    }

    /**
     * updateViewTask needs this to find visible rows.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Implemented by the hosting screen. onGetScore gets the mList index, with state 1 for a first
     * claim or a minute remainder under one since the last claim, and 2 otherwise.
     */
    public interface SoftwareWallEvent {
        void loadMore(ProgressBar pb, TextView tv);
        void onGetScore(int pos, int state);
    }
}

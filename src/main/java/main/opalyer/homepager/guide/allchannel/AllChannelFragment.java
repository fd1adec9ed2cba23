/*
 * Turns the channel data from the presenter into one flat list of typed rows and shows it in a
 * three-column grid, with a recent-channels block at the top. On success, getNearChannel first
 * fills the recent title and list rows. Then each outer category adds a title row and its
 * second-level rows. Its special entries become either one merged row or separate one-column
 * cells, and a bottom row ends the list. When the adapter calls changeNearChannelList, the clicked
 * tag moves to the front of the recent list, is stored through NearChannelData, and the channel
 * page opens. The adapter is built over transformDataList, which is changed in place and then
 * followed by notifyDataSetChanged.
 */
package main.opalyer.homepager.guide.allchannel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.homepager.guide.allchannel.adapter.AllChannelNewAdapter;
import main.opalyer.homepager.guide.allchannel.data.AllChannelData;
import main.opalyer.homepager.guide.allchannel.data.AllChannelTransformData;
import main.opalyer.homepager.guide.allchannel.mvp.AllChannelPresenter;
import main.opalyer.homepager.guide.allchannel.mvp.IAllChannelView;
import main.opalyer.homepager.guide.nearchannel.NearChannelData;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class AllChannelFragment extends BaseV4Fragment implements IAllChannelView ,AllChannelNewAdapter.onNearChannelChangeListener{
    private RecyclerView recyclerViewAllChannel;
    private AllChannelNewAdapter allChannelNewAdapter ;
    private GridLayoutManager gridLayoutManager;
    /**
     * These constants are the row types stored in each AllChannelTransformData. The span lookup
     * gives TYPE_SPECIAL one column and every other type the full three.
     */
    private int TYPE_TITLE = 0 ; // 标题，例如 热门分类
    private int TYPE_SECOND = 1 ;// 二级内容，例如 推荐分类
    private int TYPE_SPECIAL = 2 ;// 特殊三级内容，例如 新品，hot等，
    private int TYPE_SPECIALTOSECOND = 3;// 特殊三级内容，如果有需要横行展示的，则所有的内容标记为该特殊类型
    private int TYPE_NEAR = 4; // 近期分类
    private int TYPE_BOTTOM = 5 ; //底部
    private View homeAllChannelLoading;//加载进度条
    /**
     * Becomes true once the recent title and list rows are at positions 0 and 1. From then on,
     * updates only replace position 1.
     */
    private boolean isCreate = false;
    /**
     * Request code for the channel page; onActivityResult refreshes the grid when it comes back.
     */
    private final static int KEY_CHANNELBACK = 200;
    private ImageView homeAllChannelNoWebIv;//加载错误的icon
    /**
     * Recent channels, newest first; notifyNearLayout trims this list to nine entries.
     */
    private List<SimpleChannelBean.ListBean.RightBean> nearChannelList = new ArrayList<>();
    private SimpleChannelBean.ListBean.RightBean nearBeanTag ;//点击的那个 对象，id 和 name 都有
    //用来封装2，3级转一级
    private  List<AllChannelTransformData> transformDataList =  new ArrayList<>();
    private AllChannelPresenter mPresenter = new AllChannelPresenter();

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetChannelInfoSuccess(AllChannelData data) {
        // The recent rows are handled first so that they occupy positions 0 and 1 ahead of the
        // categories.
        getNearChannel();
        // With no recent channels, the rows are emptied before the categories are appended.
        if (nearChannelList==null || nearChannelList.size()==0)
            transformDataList.clear();
        homeAllChannelLoading.setVisibility(View.GONE);
        homeAllChannelNoWebIv.setVisibility(View.GONE);
        for (int i = 0;i < data.getList().size();i++){
            String outMostTitle = data.getList().get(i).getTagName();
            transformDataList.add(new AllChannelTransformData(outMostTitle, TYPE_TITLE));
            List<AllChannelData.ListBean.SecondListBean> dataSecond = data.getList().get(i).getSecondList();
            if (dataSecond!=null && dataSecond.size()!=0){
                for (int j = 0;j < dataSecond.size();j++){
                    // Each second-level entry becomes a full-width row tagged with its outer
                    // title.
                    transformDataList.add(new AllChannelTransformData(dataSecond.get(j), TYPE_SECOND).setOutmostTitleName(outMostTitle));
                }
            }
            List<AllChannelData.ListBean.SpecialListBean> dataSpecial = data.getList().get(i).getSpecialList();

            // If the category has second-level entries, all its special entries are merged into a
            // single TYPE_SPECIALTOSECOND row. Otherwise each special entry becomes its own
            // one-column cell, so getSpecialList must not be null on that path.
            if (dataSecond!=null && dataSecond.size()!=0){
                transformDataList.add(new AllChannelTransformData(specialListToSecondListBean(dataSpecial), TYPE_SPECIALTOSECOND).setOutmostTitleName(outMostTitle));
            }else{
                int titlePosition = 0 ;
                // The last constructor argument is the cell's column, from 1 to 3, counted from
                // the category's title row. Example: with the title at index 10, the first cell
                // gets column 1 at index 11. The next sees 11-10=1 and gets column 2, then 2 gives
                // column 3, and then 3%3=0 gives column 1 again.
                for (int j = 0;j < dataSpecial.size();j++){
                    // Special entries with tag id "12318" or "12319" are left out while the user's
                    // tatolmoney is below 50. Skipped entries do not advance the column count.
                    if ((dataSpecial.get(j).getTagId().equals("12318") || dataSpecial.get(j).getTagId().equals("12319")) && MyApplication.userData.login.tatolmoney < 50){
                        continue;
                    }
                    if (transformDataList.get(transformDataList.size()-1).getType() == TYPE_TITLE){
                        titlePosition = transformDataList.size()-1;
                        transformDataList.add(new AllChannelTransformData(dataSpecial.get(j), TYPE_SPECIAL,1).setOutmostTitleName(outMostTitle));
                    }else if ((transformDataList.size()-1-titlePosition)%3 == 1){
                        transformDataList.add(new AllChannelTransformData(dataSpecial.get(j), TYPE_SPECIAL,2).setOutmostTitleName(outMostTitle));
                    }else if ((transformDataList.size()-1-titlePosition)%3 == 2){
                        transformDataList.add(new AllChannelTransformData(dataSpecial.get(j), TYPE_SPECIAL,3).setOutmostTitleName(outMostTitle));

                    }else if ((transformDataList.size()-1-titlePosition)%3 == 0){
                        transformDataList.add(new AllChannelTransformData(dataSpecial.get(j), TYPE_SPECIAL,1).setOutmostTitleName(outMostTitle));

                    }
                }
            }
        }
        // A single bottom row closes the list after all categories.
        transformDataList.add(new AllChannelTransformData(TYPE_BOTTOM));
        allChannelNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetChannelInfoFail() {
        // The retry icon appears only after a failed load, and its click listener reloads the
        // data.
        homeAllChannelNoWebIv.setVisibility(View.VISIBLE);
        homeAllChannelLoading.setVisibility(View.GONE);
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_all_channel,null);
        initView();
    }

    @Override
    protected void getData() {
        // The result arrives later in onGetChannelInfoSuccess or onGetChannelInfoFail.
        mPresenter.getAllChannel();
    }
    //获取近期分类
    public void getNearChannel(){
        // With nothing stored, this returns early and leaves the current rows and nearChannelList
        // untouched.
        if (NearChannelData.getNearChannel() == null) {
            return;
        }
        nearChannelList.clear();
        if (NearChannelData.getNearChannel()!=null){
            nearChannelList.addAll(NearChannelData.getNearChannel());
        }

        // The first call inserts the title at index 0 and the recent list at index 1. Later calls
        // only replace index 1, which relies on that row already being present.
        if (!isCreate){
            if (transformDataList == null){
                transformDataList = new ArrayList<>();
            }else if (transformDataList.size() == 0){
                transformDataList.clear();
            }
            transformDataList.add(0,new AllChannelTransformData(OrgUtils.getString(R.string.near_category), TYPE_TITLE));
            transformDataList.add(1,new AllChannelTransformData(nearChannelList, TYPE_NEAR));
            allChannelNewAdapter.notifyDataSetChanged();
            isCreate = true;
        }else{
            transformDataList.set(1,new AllChannelTransformData(nearChannelList, TYPE_NEAR));
            allChannelNewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with detachView in onDestroy.
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }
    private void initView(){
        recyclerViewAllChannel = (RecyclerView) mainView.findViewById(R.id.recyclerView_allChannel);
        homeAllChannelLoading = mainView.findViewById(R.id.home_allchannel_loading);
        homeAllChannelNoWebIv = (ImageView)mainView.findViewById(R.id.home_allchannel_no_web_iv);
        homeAllChannelNoWebIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter!=null&&homeAllChannelNoWebIv!=null){
                    // Hides the error icon before retrying so it only comes back if the new
                    // request fails too.
                    homeAllChannelNoWebIv.setVisibility(View.GONE);
                    mPresenter.getAllChannel();
                }
            }
        });
        initLoadingPd();
        initAdapter();
        // The error icon stays hidden until a load fails.
        homeAllChannelNoWebIv.setVisibility(View.GONE);
        allChannelNewAdapter.setOnNearChannelChangeListener(this);
    }


    private void initAdapter(){
        gridLayoutManager = new GridLayoutManager(getContext(),3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Special cells take one of the three columns, so three sit side by side; every
                // other row spans the full width.
                if (allChannelNewAdapter.getItemViewType(position) == TYPE_SPECIAL){
                    return 1;
                }else {
                    return 3;
                }
            }
        });
        recyclerViewAllChannel.setLayoutManager(gridLayoutManager);
        // The span lookup reads this field when layout runs, so the adapter is assigned right
        // after the layout manager is set.
        allChannelNewAdapter = new AllChannelNewAdapter(transformDataList,getContext());
        recyclerViewAllChannel.setAdapter(allChannelNewAdapter);
    }

    private void initLoadingPd(){
        ProgressBar progressBar = (ProgressBar)homeAllChannelLoading.findViewById(R.id.org_girl_loading__progressbar);
        Drawable drawable = getResources().getDrawable(R.drawable.org_girl_loading);
        progressBar.setIndeterminateDrawable(drawable);
    }

    @Override
    public void changeNearChannelList(SimpleChannelBean.ListBean.RightBean nearBeanTag) {
        // The recent list is updated before the channel page opens; the grid refresh happens in
        // onActivityResult.
        this.nearBeanTag = nearBeanTag;
        notifyNearLayout();
        Intent intent = new Intent(getContext(), ChannelTypeActivity.class);
        // The channel page receives the tag id as "tid" and its name as "tName".
        intent.putExtra("tid",nearBeanTag.getTagId());
        intent.putExtra("tName",nearBeanTag.getTname());
        startActivityForResult(intent,KEY_CHANNELBACK);
    }
    public void notifyNearLayout(){
        try {
            isCreate  = true;
            // When there are no recent channels, two rows are put at positions 0 and 1, so the set
            // at the end of this method has a row to replace.
            if (nearChannelList.size()==0 || nearChannelList==null){
                transformDataList.add(0,new AllChannelTransformData(OrgUtils.getString(R.string.near_category), TYPE_TITLE));
                transformDataList.add(1,new AllChannelTransformData(this.nearChannelList,TYPE_TITLE));
            }
            boolean isIn = false;
            //判断是否已经在近期浏览中存在，有的话移除到首位。
            for (int i = 0 ;i < this.nearChannelList.size();i++){
                if (nearBeanTag!=null&&nearBeanTag.getTname().equals(this.nearChannelList.get(i).getTname())){
                    this.nearChannelList.remove(i);
                    this.nearChannelList.add(0,nearBeanTag);
                    NearChannelData.setNearChannel(this.nearChannelList);
                    isIn = true;
                }
            }
            // A new tag goes to the front only when its name and id are both non-blank. If the
            // list then exceeds nine entries, only the first nine are kept, so adding to nine
            // entries drops the oldest.
            if (!isIn && nearBeanTag!=null && !"".equals(nearBeanTag.getTname())){
                if (!StringUtils.isSpace(nearBeanTag.getTname())&&!StringUtils.isSpace(nearBeanTag.getTagId())){
                    this.nearChannelList.add(0,nearBeanTag);
                }
                if (nearChannelList.size()>9){
                    List<SimpleChannelBean.ListBean.RightBean> temList = new ArrayList<>();
                    temList.clear();
                    temList.addAll(nearChannelList.subList(0,9));
                    nearChannelList.clear();
                    nearChannelList.addAll(temList);
                }
                NearChannelData.setNearChannel(nearChannelList);
            }
            // Row 1 is rebuilt from the updated list whether the tag was moved or newly added.
            transformDataList.set(1,new AllChannelTransformData(nearChannelList, TYPE_NEAR));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case KEY_CHANNELBACK:
                // The grid is refreshed whenever the channel page returns, whatever its
                // resultCode, so the reordered recent row shows up.
                allChannelNewAdapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Copies colours, ids, name and the hot/new flags from each special entry into a
     * ThirdListBean. This lets a whole special list show as one second-level row; empty input
     * gives an empty third list.
     */
    public AllChannelData.ListBean.SecondListBean specialListToSecondListBean(List<AllChannelData.ListBean.SpecialListBean> dataSpecial) {
        AllChannelData.ListBean.SecondListBean secondListBean = new AllChannelData.ListBean.SecondListBean();
        List<AllChannelData.ListBean.SecondListBean.ThirdListBean> thirdListBeanList = new ArrayList<>();
        for (int i = 0; i < dataSpecial.size(); i++) {
            AllChannelData.ListBean.SpecialListBean specialListBean = dataSpecial.get(i);
            AllChannelData.ListBean.SecondListBean.ThirdListBean thirdListBean = new AllChannelData.ListBean.SecondListBean.ThirdListBean();
            thirdListBean.setBgColor(specialListBean.getBgColor());
            thirdListBean.setFontColor(specialListBean.getFontColor());
            thirdListBean.setId(specialListBean.getId());
            thirdListBean.setPid(specialListBean.getPid());
            thirdListBean.setTagId(specialListBean.getTagId());
            thirdListBean.setTagName(specialListBean.getTagName());
            thirdListBean.setHot(specialListBean.isHot());
            thirdListBean.setNew(specialListBean.isNew());
            thirdListBeanList.add(thirdListBean);
        }
        secondListBean.setThirdList(thirdListBeanList);
        return secondListBean;
    }

    // 埋点相关
    @Override
    public void activeTrackViewScreen() {
        try {
            // The screen name is the class's canonical name and is set before the base class
            // tracks the view.
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the properties object if needed, then sets the title to "分类-" followed by
        // orgPageName.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", String.format("分类-%s", orgPageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

}

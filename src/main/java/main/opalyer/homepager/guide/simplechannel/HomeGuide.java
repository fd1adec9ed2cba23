/*
 * Navigation fragment with three tag grids: a left grid and a hot grid filled by
 * HomeGuidePresenter, and a recent grid backed by NearChannelData. Clicking a tag stores it as
 * nearBeanTag, moves or inserts it at the front of the recent list, saves that list at once and
 * opens ChannelTypeActivity for the tag. The recent grid is only redrawn when that activity
 * returns through onActivityResult. The three adapters are built once over the list fields, which
 * are then cleared and refilled in place, each time followed by notifyDataSetChanged. A failed
 * load shows an image that retries on tap.
 */
package main.opalyer.homepager.guide.simplechannel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyGridView;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.search.SearchActivity;
import main.opalyer.homepager.guide.nearchannel.NearChannelData;
import main.opalyer.homepager.guide.simplechannel.adapter.LeftChannelAdapter;
import main.opalyer.homepager.guide.simplechannel.adapter.RightChannelAdapter;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;
import main.opalyer.homepager.guide.simplechannel.mvp.HomeGuidePresenter;
import main.opalyer.homepager.guide.simplechannel.mvp.IHomeGuideView;
import main.opalyer.rbrs.utils.StringUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

import org.json.JSONObject;

/**
 * @描述 一级导航
 */

public class HomeGuide extends BaseV4Fragment implements IHomeGuideView, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * These three lists are never reassigned; the adapters are constructed with these instances,
     * so updates must clear and refill them rather than replace them.
     */
    private List<SimpleChannelBean.ListBean.LeftBean> leftBeenList = new ArrayList<>();
    private List<SimpleChannelBean.ListBean.RightBean> rightBeanList = new ArrayList<>();
    private List<SimpleChannelBean.ListBean.RightBean> nearChannelList = new ArrayList<>();
    private LeftChannelAdapter leftChannelAdapter;
    private RightChannelAdapter rightChannelAdapter;
    private RightChannelAdapter nearChannelAdapter;
    private RelativeLayout homeGuideTabsLayout;
    private MyGridView homeGuideGv1;
    private MyGridView homeGuideGv2;
    private MyGridView homeGuideNear;
    private LinearLayout layoutNear;
    private HomeGuidePresenter mPresenter = new HomeGuidePresenter();
    private ScrollView scrollViewHomeGuide;
    private LinearLayout layoutRight;
    private ImageView homeGuideNoWebIv;
    private LinearLayout homeGuideContainLl;
    private View homeGuideLoading;
    /**
     * Request code for ChannelTypeActivity; onActivityResult redraws the recent grid only for this
     * code.
     */
    private static final int KEY_CHANNELBACK = 200;

    /**
     * Tag from the latest click, in RightBean form; notifyNearLayout reads it to update the recent
     * list.
     */
    private SimpleChannelBean.ListBean.RightBean nearBeanTag;

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // initView looks up every child view in mainView, so inflation must come first.
        mainView = inflater.inflate(R.layout.home_guide, null);
        initView();
    }
    private void initLoadingPd(){
        // Replaces the indeterminate drawable of the progress bar inside the included loading
        // view.
        ProgressBar progressBar = (ProgressBar) homeGuideLoading.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }
    private void initView() {
        homeGuideTabsLayout = ((RelativeLayout) mainView.findViewById(R.id.home_guide_tabs_layout));
        homeGuideGv1 = ((MyGridView) mainView.findViewById(R.id.home_guide_gv1));
        homeGuideGv2 = ((MyGridView) mainView.findViewById(R.id.home_guide_gv2));
        homeGuideNear = ((MyGridView) mainView.findViewById(R.id.home_guide_near));
        layoutNear = ((LinearLayout) mainView.findViewById(R.id.layout_near));
        scrollViewHomeGuide = ((ScrollView) mainView.findViewById(R.id.scrollView_homeGuide));
        layoutRight = (LinearLayout) mainView.findViewById(R.id.layout_right);
        homeGuideNoWebIv = (ImageView) mainView.findViewById(R.id.home_guide_no_web_iv);
        homeGuideContainLl = (LinearLayout) mainView.findViewById(R.id.home_guide_contain_ll);
        homeGuideLoading = mainView.findViewById(R.id.home_guide_loading);
        initLoadingPd();


        leftChannelAdapter = new LeftChannelAdapter(leftBeenList, getContext());
        rightChannelAdapter = new RightChannelAdapter(rightBeanList, getContext());
        nearChannelAdapter = new RightChannelAdapter(nearChannelList, getContext());


        homeGuideGv1.setAdapter(leftChannelAdapter);
        homeGuideGv2.setAdapter(rightChannelAdapter);

        homeGuideNear.setAdapter(nearChannelAdapter);
        // All three grids share this fragment as listener; onItemClick tells them apart by the
        // parent's view id.
        homeGuideGv1.setOnItemClickListener(this);
        homeGuideGv2.setOnItemClickListener(this);
        homeGuideNear.setOnItemClickListener(this);
        // The retry image starts hidden and is only shown by onGetSimpleChannelFail.
        homeGuideNoWebIv.setVisibility(View.GONE);
        homeGuideNoWebIv.setOnClickListener(this);
        mainView.findViewById(R.id.guide_search_layout).setOnClickListener(this);
    }

    @Override
    protected void getData() {

        // Logs an analytics event on each load, then requests the two server grids and reloads the
        // recent list from file.
        TCAgentData.onEvent(getContext(),"切换导航");
        mPresenter.getSimpleChannel();
        getNearChannel();
    }

    public void getNearChannel(){
        // Each NearChannelData.getNearChannel call reads and parses the file again, so the check
        // and the copy are two reads. When the file is missing or unreadable the in-memory list
        // stays as it was, but the section visibility is still updated.
        if (NearChannelData.getNearChannel() != null) {
            nearChannelList.clear();
            nearChannelList.addAll(NearChannelData.getNearChannel());
        }
        nearChannelDataChange();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching here lets presenter callbacks reach this fragment.
        mPresenter.attachView(this);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.home_guide_gv1:
                // Cells with an empty or null tag id do nothing; the filler beans appended in
                // onGetSimpleChannelSuccess are created without setting one.
                if (TextUtils.isEmpty(leftBeenList.get(position).getTagId())){

                }else {
                    // The recent list holds RightBean objects, so the left entry is copied into a
                    // new one with both flags false.
                    SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                    rightBean.setIsHot(false);
                    rightBean.setIsNew(false);
                    rightBean.setTagId(leftBeenList.get(position).getTagId());
                    rightBean.setTname(leftBeenList.get(position).getTname());
                    nearBeanTag = rightBean;
                    // Updates and saves the recent list before leaving; the grid itself is redrawn
                    // on return in onActivityResult.
                    notifyNearLayout();
                    TCAgentData.onEvent(getContext(),"导航-标签："+leftBeenList.get(position).getTname());
                    Intent intent = new Intent(getContext(), ChannelTypeActivity.class);
                    intent.putExtra("tid", leftBeenList.get(position).getTagId());
                    intent.putExtra("tName", leftBeenList.get(position).getTname());
                    startActivityForResult(intent,KEY_CHANNELBACK);

                    HashMap<String,String> map = OrgSensors.getPreMapPropertier();
                    map.put("$element_content",leftBeenList.get(position).getTname());
                    map.put("$element_position",String.valueOf(position));
                    map.put("profile_name","顶部导航栏");
                    OrgSensors.elementActiveClick(view,map);
                }

                break;
            // In this case and the recent one, the analytics event is logged before the tag check,
            // so entries without a tag id are counted too; the left case logs only after the
            // check.
            case R.id.home_guide_gv2:
                //热门分类
                TCAgentData.onEvent(getContext(),"导航-标签："+rightBeanList.get(position).getTname());
                if (TextUtils.isEmpty(rightBeanList.get(position).getTagId())){

                }else {
                    SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                    rightBean.setIsHot(false);
                    rightBean.setIsNew(false);
                    rightBean.setTagId(rightBeanList.get(position).getTagId());
                    rightBean.setTname(rightBeanList.get(position).getTname());
                    nearBeanTag = rightBean;
                    notifyNearLayout();
                    Intent intent = new Intent(getContext(), ChannelTypeActivity.class);
                    intent.putExtra("tid", rightBeanList.get(position).getTagId());
                    intent.putExtra("tName", rightBeanList.get(position).getTname());
                    startActivityForResult(intent,KEY_CHANNELBACK);
                    HashMap<String,String> map = OrgSensors.getPreMapPropertier();
                    map.put("$element_content",rightBeanList.get(position).getTname());
                    map.put("$element_position",String.valueOf(position));
                    map.put("profile_name","热门分类");
                    OrgSensors.elementActiveClick(view,map);
                }
                break;
            case R.id.home_guide_near:
                TCAgentData.onEvent(getContext(),"导航-标签："+nearChannelList.get(position).getTname());
                if (TextUtils.isEmpty(nearChannelList.get(position).getTagId())){

                }else {
                    // The existing list element is reused, so notifyNearLayout finds it by name
                    // and moves it to the front rather than adding a copy.
                    SimpleChannelBean.ListBean.RightBean rightBean = nearChannelList.get(position);
                    nearBeanTag = rightBean;
                    Intent intent = new Intent(getContext(), ChannelTypeActivity.class);
                    intent.putExtra("tid", nearChannelList.get(position).getTagId());
                    intent.putExtra("tName", nearChannelList.get(position).getTname());
                    startActivityForResult(intent,KEY_CHANNELBACK);
                    notifyNearLayout();
                    HashMap<String,String> map = OrgSensors.getPreMapPropertier();
                    map.put("$element_content",rightBean.getTname());
                    map.put("$element_position",String.valueOf(position));
                    map.put("profile_name","最近防问的分类");
                    OrgSensors.elementActiveClick(view,map);
                }

                break;
        }
    }

    /**
     * Keeps a move-to-front list of at most nine entries keyed by tag name. On a name match that
     * entry is removed, nearBeanTag is inserted at index 0 and the list is saved, so clicking C in
     * [A,B,C] gives [C,A,B]. Otherwise a non-blank tag is inserted at 0 and the list is cut to its
     * first nine, so a tenth tag drops the oldest. Any exception, such as a null name on
     * nearBeanTag, is printed and the list keeps the changes made before it.
     */
    public void notifyNearLayout() {
        try {
            boolean isSame = false;

            for (int i = 0;i<nearChannelList.size();i++){


                if (nearBeanTag != null && nearBeanTag.getTname().equals(nearChannelList.get(i).getTname())){
                    isSame = true;
                    nearChannelList.remove(i);
                    nearChannelList.add(0, nearBeanTag);
                    NearChannelData.setNearChannel(nearChannelList);
                }
            }
            if (!isSame){
                // With no match, the trim and save below still run whenever the name is non-empty,
                // even if the blank checks skip the insert.
                if (nearBeanTag != null && !"".equals(nearBeanTag.getTname())) {
                    if (!StringUtils.isSpace(nearBeanTag.getTname())&&!StringUtils.isSpace(nearBeanTag.getTagId())){
                        nearChannelList.add(0, nearBeanTag);
                    }
                    if (nearChannelList.size() > 9) {
                        List<SimpleChannelBean.ListBean.RightBean> list = new ArrayList<>();
                        list.clear();
                        // The first nine are copied out before clearing, because subList is a view
                        // of nearChannelList and becomes invalid once the backing list changes.
                        list.addAll(nearChannelList.subList(0, 9));
                        nearChannelList.clear();
                        nearChannelList.addAll(list);
                    }
                    NearChannelData.setNearChannel(nearChannelList);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void nearChannelDataChange() {
        // Hides the recent section when the list is empty and redraws the grid in either case.
        if (nearChannelList == null || nearChannelList.size() == 0) {
            layoutNear.setVisibility(View.GONE);
        } else {
            layoutNear.setVisibility(View.VISIBLE);
        }
        nearChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.isViewDestroy = true;
        mPresenter.detachView();
    }

    @Override
    public void onGetSimpleChannelSuccess(SimpleChannelBean simpleChannelBean) {
        rightBeanList.clear();
        leftBeenList.clear();
        homeGuideLoading.setVisibility(View.GONE);
        homeGuideNoWebIv.setVisibility(View.GONE);
        leftBeenList.addAll(simpleChannelBean.getList().getLeft());
        int number = leftBeenList.size();
        // An odd count is padded to even with empty LeftBeans: 7 entries gives 2 - 7 % 2 = 1
        // filler, so 8 cells. Even counts are left as they are.
        if (number % 2 != 0) {
            for (int i = 0; i < 2 - number % 2; i++) {
                SimpleChannelBean.ListBean.LeftBean leftBean = new SimpleChannelBean.ListBean.LeftBean();
                leftBeenList.add(leftBean);
            }
        }
        rightBeanList.addAll(simpleChannelBean.getList().getRight());
        // The hot section is hidden when the server returns no right entries.
        if (rightBeanList == null || rightBeanList.size() == 0) {
            layoutRight.setVisibility(View.GONE);
        } else {
            layoutRight.setVisibility(View.VISIBLE);
        }
        leftChannelAdapter.notifyDataSetChanged();
        rightChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSimpleChannelFail() {
        // The retry image replaces the loading view; the grids keep whatever they showed before.
        homeGuideNoWebIv.setVisibility(View.VISIBLE);
        homeGuideLoading.setVisibility(View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case KEY_CHANNELBACK:
                // Whatever the result code, returning from the channel page redraws the recent
                // grid from the list already updated at click time.
                nearChannelDataChange();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_guide_no_web_iv:
                homeGuideLoading.setVisibility(View.VISIBLE);
                // If refreshDeviceData() returns true, a retry message is shown and nothing is
                // reloaded; otherwise getData() repeats the full load. The loading view stays
                // visible in both cases until a success or failure callback hides it.
                if (ComUOfflineManager.NewInstance().refreshDeviceData()){
                    showMsg(OrgUtils.getString(R.string.re_try));
                }else {
                    getData();
                }
                break;
            case R.id.guide_search_layout:
                toSearchActivity();
                break;
        }
    }

    private void toSearchActivity() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    public void activeTrackViewScreen() {
        try {
            // The screen name is added first, then getTrackProperties adds the title before the
            // superclass reports the screen.
            fragmentProperties.put("$screen_name",this.getClass().getCanonicalName());
        }catch (Exception e){
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
         // Creates the properties object on first use so the title can be stored.
         if (fragmentProperties == null){
             fragmentProperties = new JSONObject();
         }
        try {
            // The title is the fixed prefix joined to orgPageName through String.format.
            fragmentProperties.put("$title",String.format("分类-%s",orgPageName));
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }




}

/*
 * Drives the header of a channel page in three parts: a looping game banner with page dots, a
 * short-story membership card whose texts and colours follow the logged-in user's membership
 * state, and a four-entry navigation strip for monthly lists. A subclass supplies the actions
 * behind them (openGame, openLogin, buyMemberOfShortStory, openMonthly), and this class decides
 * when they fire. The constructor looks up the views and binds the navigation layouts. setTopView,
 * setMembersOfShortStoryLayout and setMothlyData then fill each part with data, and reFresh swaps
 * banner data only after setTopView has created an adapter. One onClick serves the membership card
 * and all four navigation layouts.
 */
package main.opalyer.business.channeltype.fragments.channelfine.topview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import main.opalyer.CustomControl.BCRectView;
import main.opalyer.Data.DWebConfig;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.channeltype.ChannelTypeNewTopView;
import main.opalyer.business.channeltype.data.ChannelDescInfo;
import main.opalyer.business.channeltype.fragments.channelfine.constant.QingMemberConstant;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.TimeUtils;

public abstract class ChannelFineTopView implements ViewPager.OnPageChangeListener ,View.OnClickListener{
    private Context mContext;
    /**
     * 最上面一行的滑动控件
     */
    private LinearLayout channelFineVpContain;
    private ViewPager mViewPage;
    private List<DChannelMonthlyOne.ListBean.RecBean> mList;
    private CFTopViewVpAdapter vpAdapter;
    private BCRectView pointView;
    /**
     * 中间版月榜的布局
     */
    private RelativeLayout channelFineMonthlyLayout;
    private LinearLayout channelFineMonthlyLayoutLl;
    private LinearLayout channelFineHeaderVersionLl;
    /**
     * 短篇会员的布局
     */
    private LinearLayout membersOfShortStory;
    private TextView textViewTitleDesc;
    private CircleImageView titleUserImg;
    private TextView textViewTitleUserName;
    private TextView textViewOpenmember;
    private TextView titleMemberDesc;
    private ImageView imageViewMemberState;

    /**
     * 版月榜的布局
     */
    private LinearLayout mAutoMonthlyLayout;
    /**
     * 版月榜实体
     */
    private List<NavigationItems> mNavigationItmes;
    /**
     * Loaded from a string array in setMothlyData; NavigationItems.setData and onClick index into
     * it, so it stays null until monthly data arrives.
     */
    private String[] mNavigationTitles;
    /**
     * Filled by ButterKnife.bind in the constructor through the binder, which assigns the field
     * directly, so it cannot be private; it holds the four layouts in id order.
     */
    @BindViews({R.id.auto_monthly_layout1,R.id.auto_monthly_layout2,R.id.auto_monthly_layout3,R.id.auto_monthly_layout4})
    public List<LinearLayout>  mNavigationLayout;
    /**
     * The monthly data last passed to setMothlyData; onClick reads its URLs and ignores clicks
     * while it, or any of its lists, is null.
     */
    private DAutoMonthlyIndex.ListBean data;


    public ChannelFineTopView(View topView ,Context context){
        this.mContext =context;
        mViewPage = (ViewPager) topView.findViewById(R.id.channel_fine_vp);
        pointView = (BCRectView) topView.findViewById(R.id.channel_fine_point_layout);
        channelFineMonthlyLayout = (RelativeLayout) topView.findViewById(R.id.channel_fine_monthly_layout);
        channelFineMonthlyLayoutLl = (LinearLayout) topView.findViewById(R.id.channel_fine_monthly_layout_ll);
        membersOfShortStory = (LinearLayout) topView.findViewById(R.id.members_shortstory);
        channelFineVpContain = (LinearLayout) topView.findViewById(R.id.channel_fine_vp_contain);
        // The monthly row stays hidden until setMothlyData receives non-null data.
        channelFineMonthlyLayoutLl.setVisibility(View.GONE);
        // Inflated without a parent; only its layout params are set later, in setMothlyData.
        channelFineHeaderVersionLl = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.channel_fine_header_monthly_version,null);
        // Uses membersOfShortStory, so it must run after the lookups above.
        setListener();

        mAutoMonthlyLayout= (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.atuo_monthly_layout,null);
        // Binding must come before the loop below, which reads mNavigationLayout as filled by this
        // call.
        ButterKnife.bind(this,mAutoMonthlyLayout);
        mNavigationItmes = new ArrayList<>();
        if (mNavigationLayout != null && !mNavigationLayout.isEmpty()){
            // Each layout gets this class as its click listener and its own NavigationItems, so
            // item i in mNavigationItmes belongs to layout i.
            for (int i =0;i <mNavigationLayout.size();i++){
                LinearLayout child =mNavigationLayout.get(i);
                child.setOnClickListener(this);
                mNavigationItmes.add(new NavigationItems(child));
            }
        }
    }




    /**
     * 加载下面的小点
     */
    private void pointLoad(int count) {
        if (pointView !=null){
            try {
                // The count set here later becomes the divisor in setCurrentPos, and selection
                // restarts at the first dot.
                pointView.count = count;
                pointView.setSelection(0);
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }
    }

    /**
     * 页签选中监听
     * @param arg0
     */
    @Override
    public void onPageSelected(int arg0) {
        setCurrentPos(arg0);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Builds a new adapter only when one already exists, that is after a non-empty setTopView;
     * otherwise the call does nothing. The page-change listener registered in setTopView stays on
     * the ViewPager.
     */
    public void reFresh(List<DChannelMonthlyOne.ListBean.RecBean> data) {
        if (vpAdapter  !=null){
            vpAdapter = null;
            vpAdapter = new CFTopViewVpAdapter(mContext, data);
            vpAdapter.setOpenGameEvent(new CFTopViewVpAdapter.OnOpenGame() {
                @Override
                public void openGame(int gindex, String gname) {
                    ChannelFineTopView.this.openGame(gindex,gname);
                }
            });
            mViewPage.setAdapter(vpAdapter);
            pointLoad(data.size());
        }
    }

    /**
     * Folds the banner's virtual position onto the dots; for example, with 4 dots position 10
     * selects dot 2. A count of 0 returns early because the modulo would divide by zero.
     */
    public void setCurrentPos(int currentPos){
        if (pointView !=null){
            if (pointView.count == 0){
                return;
            }
            pointView.setSelection(currentPos % pointView.count);
        }
    }

    public abstract void openGame(int gIndex ,String gname);

    /**
     * An empty list hides the whole banner container and leaves any existing adapter as it was.
     * Otherwise a new adapter forwards banner clicks to openGame, and this class starts tracking
     * page changes to move the dots.
     */
    public void setTopView(List<DChannelMonthlyOne.ListBean.RecBean> Data){
        if (Data.size() !=0){
            channelFineVpContain.setVisibility(View.VISIBLE);
            vpAdapter = new CFTopViewVpAdapter(mContext, Data);
            vpAdapter.setOpenGameEvent(new CFTopViewVpAdapter.OnOpenGame() {
                @Override
                public void openGame(int gindex, String gname) {
                    ChannelFineTopView.this.openGame(gindex ,gname);
                }
            });
            mViewPage.setAdapter(vpAdapter);
            pointLoad(Data.size());
            mViewPage.setOnPageChangeListener(this);
        }else{
            channelFineVpContain.setVisibility(View.GONE);
        }

    }


    private void setListener() {
        membersOfShortStory.setOnClickListener(this);
    }


    public abstract void buyMemberOfShortStory();
    public abstract void openMonthly(String url ,boolean isShare);
    public abstract void openMonthly(String url ,boolean isShare,String title);


    public void setMembersOfShortStoryLayout(ChannelDescInfo describeInfo){
        // The login state read once here decides which branch fills the card, while the two click
        // listeners read it again at click time, so they follow logins made after the card was
        // drawn.
        boolean isLogin = MyApplication.userData.login.isLogin;
        textViewTitleDesc = (TextView) membersOfShortStory.findViewById(R.id.title_desc);
        titleUserImg = (CircleImageView) membersOfShortStory.findViewById(R.id.title_userImg);
        textViewTitleUserName = (TextView) membersOfShortStory.findViewById(R.id.title_userName);
        textViewOpenmember = (TextView) membersOfShortStory.findViewById(R.id.textView_openmember);
        titleMemberDesc = (TextView) membersOfShortStory.findViewById(R.id.title_member_desc);
        imageViewMemberState = (ImageView) membersOfShortStory.findViewById(R.id.imageView_memberState);
        // The button buys when the user is logged in with a uid, shows an error toast when logged
        // in without one, and opens login otherwise.
        textViewOpenmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incomplete user info blocks buying.
                if (MyApplication.userData.login.isLogin && !checkUserInfo()) {
                    OrgToast.show(mContext, OrgUtils.getString(R.string.user_info_error));
                    return;
                }
                if(MyApplication.userData.login.isLogin){
                    buyMemberOfShortStory();
                }else{
                    openLogin();
                }
            }
        });
        // Tapping the name opens login only for logged-out users; for logged-in users with
        // complete info it does nothing.
        textViewTitleUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.userData.login.isLogin && !checkUserInfo()) {
                    OrgToast.show(mContext, OrgUtils.getString(R.string.user_info_error));
                    return;
                }
                if (!MyApplication.userData.login.isLogin) {
                    openLogin();
                }
            }
        });
        textViewTitleDesc.setText(describeInfo.getMsg());
        //登录
        if(isLogin){
            // A logged-in user without a uid gets a toast and the method stops here, so the card
            // is not made visible and keeps its previous texts.
            if (!checkUserInfo()) {
                OrgToast.show(mContext, OrgUtils.getString(R.string.user_info_error));
                return;
            }
            if (MyApplication.userData.login.facePath!=null){
                ImageLoad.getInstance().loadImage(mContext, 3, MyApplication.userData.login.facePath, titleUserImg, true);
            }

            textViewTitleUserName.setText(MyApplication.userData.login.nickName);
            // A timeline of 0 means no membership: the button offers to open one, and the user
            // type is recorded as NOTMEMBER in the shared QingMemberConstant fields.
            if (MyApplication.userData.login.qinVipTimeline == 0){
                textViewOpenmember.setText(OrgUtils.getString(R.string.qing_openMember));
                titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                titleMemberDesc.setText(OrgUtils.getString(R.string.qing_memberDesc));
                QingMemberConstant.KEY_USERTYPE = "NOTMEMBER";
            }else{
                imageViewMemberState.setVisibility(View.VISIBLE);
                // Multiplying by 1000L converts the seconds value to the milliseconds that
                // milliseconds2String takes, in long arithmetic so large values do not overflow;
                // for example, 1,000,000 becomes 1,000,000,000.
                long timelineMillis =MyApplication.userData.login.qinVipTimeline *1000L;
                int qinVipDay = MyApplication.userData.login.qinVipDay;
                String expirationDate = TimeUtils.milliseconds2String(timelineMillis,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                QingMemberConstant.KEY_EXPIRATIONDATE = expirationDate;
                QingMemberConstant.KEY_EXPIRATIONDAYS =qinVipDay+"";
                textViewOpenmember.setText(OrgUtils.getString(R.string.qing_renew));
                // Days left choose the look. More than 7 shows the expiry date in grey; 1 to 7
                // shows the days left in orange (for example, 3 replaces ${day} with "3"); 0 or
                // less shows the expired date in red with the out-of-time icon. Each branch also
                // stores the matching user type.
                if (qinVipDay > 7){
                    titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
                    titleMemberDesc.setText(OrgUtils.getString(R.string.qing_expirationDate).replace("${date}",expirationDate));
                    QingMemberConstant.KEY_USERTYPE = "GREATERTHANSEVEN";
                    imageViewMemberState.setImageDrawable(OrgUtils.getDrawable(R.mipmap.ic_qingmember_intime));
                }else if(qinVipDay > 0 && qinVipDay <=7){
                    titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    titleMemberDesc.setText(OrgUtils.getString(R.string.qing_in_sevenDays).replace("${day}",qinVipDay+""));
                    QingMemberConstant.KEY_USERTYPE = "LESSTHANSEVE";
                    imageViewMemberState.setImageDrawable(OrgUtils.getDrawable(R.mipmap.ic_qingmember_intime));
                }else{
                    titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.color_red_e2374c));
                    titleMemberDesc.setText(OrgUtils.getString(R.string.qing_outOfDate).replace("${date}",expirationDate));
                    QingMemberConstant.KEY_USERTYPE = "OUTOFDATE";
                    imageViewMemberState.setImageDrawable(OrgUtils.getDrawable(R.mipmap.ic_qingmember_outtime));
                }
            }
        }else{ //未登录
            // Logged-out users see the default face, the open-member text and no state icon.
            textViewTitleUserName.setText(OrgUtils.getString(R.string.qing_noLogin));
            titleMemberDesc.setTextColor(OrgUtils.getColor(R.color.text_color_8C8C8C));
            titleMemberDesc.setText(OrgUtils.getString(R.string.qing_memberDesc));
            textViewOpenmember.setText(OrgUtils.getString(R.string.qing_openMember));
            titleUserImg.setImageResource(R.mipmap.default_face);
            imageViewMemberState.setVisibility(View.GONE);
        }
        membersOfShortStory.setVisibility(View.VISIBLE);
    }

    /**
     * 用户信息完整（有uid）时返回true
     * @return
     */
    public boolean checkUserInfo(){
        // Returns false when userData or its login is null, or when the uid is null or empty;
        // callers use it to block actions for logged-in users who have no uid.
        return MyApplication.userData != null
                && MyApplication.userData.login != null
                && !TextUtils.isEmpty(MyApplication.userData.login.uid);
    }


    /**
     * 获取商品信息
     * @param goodsId
     * @return
     */
    public DWebConfig.GoodsBean getGoodsInfo(String goodsId){
        // A missing web config is reported with a network toast; a missing or empty goods list
        // returns null without a message.
        if (MyApplication.webConfig == null){
            OrgToast.show(MyApplication.AppContext, OrgUtils.getString(R.string.network_abnormal));
            return null;
        }else if(MyApplication.webConfig.goods == null || MyApplication.webConfig.goods.isEmpty()){
            return null;
        }
        List<DWebConfig.GoodsBean> goods = MyApplication.webConfig.goods;
        // Linear search that returns the first bean whose goodsId equals the argument, or null
        // when none does.
        for (DWebConfig.GoodsBean bean : goods){
            if (bean.goodsId.equals(goodsId)){
                return bean;
            }
        }
        return null;
    }
    /**
     * 打开登录
     */
    public abstract void openLogin();

    /**
     * 设置版月榜数据并显示版月榜导航
     * @param data  版月榜数据
     */
    public void setMothlyData(DAutoMonthlyIndex.ListBean data ,String title){
        this.data =data;
        // The header block is sized at 0.65 of the screen width, so a width of 1080 px gives a
        // height of 702 px; this happens even when data is null.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(screenWidth ,(int) (screenWidth *0.65));
        channelFineHeaderVersionLl.setLayoutParams(layoutParams);
        if (data !=null){
            ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            mAutoMonthlyLayout.setLayoutParams(params);
            mNavigationTitles = mContext.getResources().getStringArray(R.array.monthly_navigation);

            // Titles must be loaded before this loop, because setData reads mNavigationTitles by
            // index and skips any index beyond the array.
            for (int i = 0;i < mNavigationItmes.size();i++){
                NavigationItems navigationItems =mNavigationItmes.get(i);
                navigationItems.setData(i);
            }
            // Clearing first keeps repeated calls from adding the navigation layout twice.
            channelFineMonthlyLayout.removeAllViews();
            channelFineMonthlyLayout.addView(mAutoMonthlyLayout);
            channelFineMonthlyLayoutLl.setVisibility(View.VISIBLE);

        }
    }
    @Override
    public void onClick(View v) {
        // Serves both the membership card and the four navigation layouts. With no data yet, or
        // with any monthly list missing, every click is ignored; the card's id matches no case, so
        // its clicks do nothing either way.
        try {
            if (data == null || data.getMonthly() == null || data.getMonthly().getPassedList() ==null
                    ||data.getMonthly().getRankList() ==null || data.getMonthly().getCompleteList() ==null
                    ||data.getMonthly().getFineList() ==null){
                return;
            }
            switch (v.getId()){
                // Each case logs an analytics event, then opens that list's URL with sharing on
                // and the title at the layout's index; a null URL only logs the event.
                case R.id.auto_monthly_layout1 :
                    TCAgentData.onEvent(mContext,"专区精品");
                    if (data.getMonthly().getFineList().getUrl() !=null){
                        openMonthly(data.getMonthly().getFineList().getUrl(),true,mNavigationTitles[0]);
                    }
                    break;
                case R.id.auto_monthly_layout2 :
                    TCAgentData.onEvent(mContext,"新晋完结");
                    if (data.getMonthly().getCompleteList().getUrl() !=null){
                        openMonthly(data.getMonthly().getCompleteList().getUrl(),true,mNavigationTitles[1]);
                    }
                    break;
                case R.id.auto_monthly_layout3 :
                    TCAgentData.onEvent(mContext,"区域新作");
                    if (data.getMonthly().getPassedList().getUrl() !=null){
                        openMonthly(data.getMonthly().getPassedList().getUrl(),true, mNavigationTitles[2]);
                    }

                    break;
                case R.id.auto_monthly_layout4 :
                    TCAgentData.onEvent(mContext,"排行榜");
                    if (data.getMonthly().getRankList().getUrl() !=null){
                        openMonthly(data.getMonthly().getRankList().getUrl(),true, mNavigationTitles[3]);
                    }

                    break;

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps one navigation layout: binding fills the icon and text fields from that layout, and
     * setData shows the icon and title for its index.
     */
    public class NavigationItems {
        private LinearLayout mItemLayout;
        @BindView(R.id.iv_auto_monthly)
        ImageView mIvAutoMonthly;
        @BindView(R.id.tv_auto_monthly)
        TextView mTvAutoMonthly;

        public NavigationItems(LinearLayout itemLayout) {
            mItemLayout = itemLayout;
            ButterKnife.bind(this,mItemLayout);
        }

        public void setData(int positon){
            // Positions past the end of the title array, or calls made before the titles are
            // loaded, leave the item unchanged.
            if (mNavigationTitles == null ||positon >= mNavigationTitles.length ){
                return;
            }
            mIvAutoMonthly.setImageDrawable(ChannelTypeNewTopView.getMonthlyDraDrawable(positon));
            mTvAutoMonthly.setText(mNavigationTitles[positon]);
        }

    }


}

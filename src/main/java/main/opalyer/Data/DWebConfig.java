/*
 * Holds the client's server configuration, mostly endpoint URLs keyed by the JSON names in the
 * SerializedName annotations, plus nested beans for a script package, an app package, a goods list
 * and a recharge banner. One object moves through three formats. Gson fills it from JSON,
 * writeToParcel and the Parcel constructor pass it between Android components, and setData and
 * getData store it in a binary file through OWRFile. Each writer and its reader walk the fields in
 * one fixed order with no per-field tags, so both sides of a pair must list the same fields in the
 * same sequence. The parcel and file sequences differ from each other and cover different subsets
 * of the fields.
 */
package main.opalyer.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.rbrs.OWRFile;

/**
 * Top-level config bean. Each nested static class repeats the same pattern: Gson-annotated fields,
 * a Parcel constructor with a CREATOR, and a read/write pair for the OWRFile format.
 */
public class DWebConfig extends DataBase implements Parcelable {

    /**
     * Script package descriptor. It is the first value in both the parcel and the file layout, so
     * any reader must consume it before enableLogout.
     */
    @SerializedName("scripts")
    public ScriptsBean scripts;
    /**
     * Stored as a single byte (1 or 0) in the parcel and through OWRFile's bool writer in the
     * file.
     */
    @SerializedName("enable_logout")
    public boolean enableLogout;
    @SerializedName("roll_back")
    public String rollBack;
    @SerializedName("api_base")
    public String apiBase;
    @SerializedName("api_base_new")
    public String apiBaseNew;
    @SerializedName("api_apart")
    public String apiApart;
    @SerializedName("runtime_key")
    public String runtimeKey;
    @SerializedName("wap_alipay")
    public String wapAlipay;
    @SerializedName("android_alipay")
    public String androidAlipay;
    @SerializedName("android_sdk_alipay")
    public String androidSdkAlipay;
    @SerializedName("android_nowpay_trade")
    public String androidNowpayTrade;
    @SerializedName("android_nowpay_notify")
    public String androidNowpayNotify;
    @SerializedName("android_nowpay_query")
    public String androidNowpayQuery;
    @SerializedName("android_nowpay_single_trade")
    public String androidNowpaySingleTrade;
    @SerializedName("android_nowpay_single_notify")
    public String androidNowpaySingleNotify;
    @SerializedName("android_nowpay_single_query")
    public String androidNowpaySingleQuery;
    /**
     * The Xiaomi, Zhangyue and Huawei endpoint fields that follow are written and read only by the
     * parcel methods. getData and setData go from androidNowpaySingleQuery straight to
     * androidWeixinGenerate, so these values are not restored from the file.
     */
    @SerializedName("android_xiaomi_login")
    public String androidXiaomiLogin;
    @SerializedName("android_xiaomi_generate")
    public String androidXiaomiGenerate;
    @SerializedName("android_xiaomi_query_order")
    public String androidXiaomiQueryOrder;
    @SerializedName("android_xiaomi_query_good")
    public String androidXiaomiQueryGood;
    @SerializedName("android_xiaomi_notify")
    public String androidXiaomiNotify;
    @SerializedName("android_zhangyue_login")
    public String androidZhangyueLogin;
    @SerializedName("android_zhangyue_generate")
    public String androidZhangyueGenerate;
    @SerializedName("android_zhangyue_notify")
    public String androidZhangyueNotify;
    @SerializedName("android_zhangyue_check")
    public String androidZhangyueCheck;
    @SerializedName("android_zhangyue_backup")
    public String androidZhangyueBackup;
    @SerializedName("android_zhangyue_pay_success")
    public String androidZhangyuePaySuccess;
    @SerializedName("android_zhangyue_yuebing_notify")
    public String androidZhangyueYuebingNotify;
    @SerializedName("android_huawei_login")
    public String androidHuaweiLogin;
    @SerializedName("android_huawei_generate")
    public String androidHuaweiGenerate;
    @SerializedName("android_huawei_query_order")
    public String androidHuaweiQueryOrder;
    @SerializedName("android_huawei_query_good")
    public String androidHuaweiQueryGood;
    @SerializedName("android_huawei_login_v1")
    public String androidHuaweiLoginV1;
    @SerializedName("android_huawei_generate_v1")
    public String androidHuaweiGenerateV1;
    /**
     * From here through androidYeeCfgV2 the fields appear in all three formats, in the same
     * relative order in the parcel and the file.
     */
    @SerializedName("android_weixin_generate")
    public String androidWeixinGenerate;
    @SerializedName("android_weixin_query")
    public String androidWeixinQuery;
    @SerializedName("android_reader_weixin_generate")
    public String androidReaderWeixinGenerate;
    @SerializedName("android_reader_weixin_query")
    public String androidReaderWeixinQuery;
    @SerializedName("android_yee_generate")
    public String androidYeeGenerate;
    @SerializedName("android_yee_query")
    public String androidYeeQuery;
    @SerializedName("android_yee_notify")
    public String androidYeeNotify;
    @SerializedName("android_yee_notify_v2")
    public String androidYeeNotifyV2;
    @SerializedName("android_yee_cfg")
    public String androidYeeCfg;
    @SerializedName("android_yee_cfg_v2")
    public String androidYeeCfgV2;
    @SerializedName("bug_daily")
    public String bugDaily;
    @SerializedName("url_weblog")
    public String urlWeblog;
    @SerializedName("url_baseres")
    public String urlBaseres;
    @SerializedName("url_h5")
    public String urlH5;
    @SerializedName("url_monthly1")
    public String urlMonthly1;
    @SerializedName("url_monthly2")
    public String urlMonthly2;
    /**
     * The initializer matters only when no reader overwrites the field. Because the class has a
     * no-arg constructor, Gson keeps this value when the JSON lacks the key, while getData and the
     * Parcel constructor assign whatever they read.
     */
    @SerializedName("html_intro")
    public String htmlIntro = "";
    @SerializedName("season")
    public String season;
    @SerializedName("guide")
    public String guide;
    @SerializedName("cloud_url")
    public String cloudUrl;
    /**
     * Filled only by Gson; neither binary format includes it.
     */
    @SerializedName("c_domain_name")
    public String cDomainName;
    /**
     * Sits right after cloudUrl in the parcel but after the goods list in the file, so moving it
     * means changing both file methods together.
     */
    @SerializedName("call_center_url")
    public String callCenterUrl = "";
    /**
     * The default is a fixed page that survives only when the JSON omits right_url; both binary
     * readers overwrite it.
     */
    @SerializedName("right_url")
    public String rightUrl = "http://m.games.example/redirect/complaints_guide";
    /**
     * Written as a string list in the parcel and as an int count followed by that many strings in
     * the file.
     */
    @SerializedName("tips")
    public List<String> tips;
    /**
     * Carried by the parcel but skipped by the file methods.
     */
    @SerializedName("statistics_game")
    public String statisticsGame;
    @SerializedName("search_api_url")
    public String SearchApiUrl;
    @SerializedName("client_report")
    public String reportUrl;

    /**
     * Second nested block. In the file it sits between reportUrl and the tips count.
     */
    @SerializedName("app_infos")
    public AppInfosBean appInfos;
    /**
     * Each GoodsBean carries six values in the parcel and seven in the file, because only the file
     * includes type.
     */
    @SerializedName("goods")
    public List<GoodsBean> goods;

    /**
     * wmodGame and wmodUser are in both binary formats. wmodDown below is filled only by Gson and
     * is neither parcelled nor stored in the file.
     */
    @SerializedName("wmod_game_v2")
    public String wmodGame;
    @SerializedName("wmod_user_v2")
    public String wmodUser;
    @SerializedName("wmod_down_v2")
    public String wmodDown;
    @SerializedName("open_token")
    public String openToken;    //游戏开放平台-登陆请求
    @SerializedName("open_create")
    public String openCreate;   //游戏开放平台-生成订单
    @SerializedName("android_alipay_client_notify")
    public String androidAlipayClientNotify;
    @SerializedName("android_yeepay_cfg")
    public String androidYeepayCfg;
    @SerializedName("android_yeepay_notify")
    public String androidYeepayNotify;
    @SerializedName("order_query")
    public String orderQuery;
    @SerializedName("alipay_m_page")
    public String alipayMPage;

    /********************创建订单*******************************/
    @SerializedName("create_buy_orderv2")
    public String urlCreateOrder;

    /********************活跃系统*******************************/
    @SerializedName("active_system_get_today_task_lists")
    public String activeTaskList;
    @SerializedName("active_system_get_active_values")
    public String activeValues;
    @SerializedName("active_system_claim_reward")
    public String activeReward;
    @SerializedName("active_system_get_config")
    public String activeConfig;
    /********************橙币首冲系统*******************************/
    @SerializedName("orangeshop_get_user_orange_count")
    public String orangeshopGetUserOrangeCount;
    @SerializedName("orangeshop_get_first_charge_entry")
    public String orangeshopGetFirstChargeEntry;

    /**
     * Starts as an empty string, so a Gson result lacking the key still holds a non-null value.
     */
    @SerializedName("user_get_works_invest_entry")
    public String userGetWorksInvestEntry = "";
    @SerializedName("fx_get_url")
    public String sensorsServerUrl;
    @SerializedName("fx_push_url")
    public String sensorsConfigUrl;
    /**
     * Filled from the JSON key isNameForLove, with 0 when the key is absent. Both binary formats
     * store it as an int between charactersTodayVote and leavingNoteAdd.
     */
    @SerializedName("isNameForLove")
    public int isShowSendFriend = 0;

    /**
     * This field and the two that follow are filled only by Gson; neither the parcel nor the file
     * carries them.
     */
    @SerializedName("get_user_have_all_prop_num")
    public String urlAllPropNum; //全部道具
    @SerializedName("get_user_have_prop_num")
    public String urlPropNum; //橙币道具
    @SerializedName("get_my_account_money")
    public String urlAccountMoney; //橙币余额
    @SerializedName("cdk_url")
    public String cdkUrl; //cdk

    /**
     * allbumurl through userGetWorksActivityEntry sit in both binary formats, in the same order.
     */
    @SerializedName("allbumurl")
    public String allbumurl;           //返回相册的url
    @SerializedName("short_story")
    public String shortStory;
    @SerializedName("www_url")
    public String wwwUrl;

    @SerializedName("user_get_works_activity_entry")
    public String userGetWorksActivityEntry;

    /*****************HP*******************/
    @SerializedName("hpsys_un_lock")
    public String urlUnlockHP;
    /**
     * The three HP endpoint fields are filled only by Gson and are skipped by both the parcel and
     * the file methods.
     */
    @SerializedName("hpsys_init_user_hp")
    public String urlInitUserHP;
    @SerializedName("hpsys_get_user_hp_v2")
    public String urlGetUserHP;

    @SerializedName("user_guide")
    public String userGuide;           //返回用户指南url
    /**
     * This field and urlCurrentStoryStatus below are Gson-only; neither binary format stores them.
     */
    @SerializedName("cloud_thumb_oss_auth")
    public String cloudPicUploadUrl;           //获取阿里图片上传url
    @SerializedName("light_text_get_status")
    public String urlCurrentStoryStatus;           //获取是否支持轻文状态url
    @SerializedName("static1")
    public String static1;           //返回static1 url
    @SerializedName("static-bj")
    public String static_bj;           //返回static-bj url
    /**
     * Gson-only, like homeAmbitus further down.
     */
    @SerializedName("score_url")
    public String scoreUrl;
    @SerializedName("api_base_https")
    public String apiBaseHttps;           //返回apibase_https url
    @SerializedName("api_base_new_https")
    public String apiBaseNewHttps;           //返回apibase_new_https url
    @SerializedName("agreement")
    public String agreeMent;           //返回用户协议url
    @SerializedName("user_private")
    public String userPrivate;           //返回用户隐私权url
    @SerializedName("home_ambitus")
    public String homeAmbitus;
    @SerializedName("reward_user")
    public String rewardUser;           //获取赏了我们的人的接口
    @SerializedName("send_flower")
    public String newPaySendFlowerUrl;           //赠花、道具的接口
    @SerializedName("send_flower_lock")
    public String newPayGameShopUrl;           //橙币商店的接口
    @SerializedName("pendant_url")
    public String pendantUrl;           //获取挂件列表的接口

    /**
     * The fields from charactersEntrance through charactersTodayVote appear in both binary
     * formats, in declaration order.
     */
    @SerializedName("characters_entrance")
    public String charactersEntrance;
    @SerializedName("share_package")
    public String sharePackage;
    @SerializedName("cgv2")
    public String cgv2;
    @SerializedName("japi")
    public String japi;
    @SerializedName("characters_week_ranking_list_by_gindex")
    public String charactersWeekRankingListByGindex;           //获取周榜数据的的接口
    @SerializedName("characters_total_ranking_list_by_gindex")
    public String charactersTotalRankingListByGindex;           //获取总榜数据的接口
    @SerializedName("characters_user_vote")
    public String charactersUserVote;           //获取用户投票的记录的接口
    @SerializedName("characters_gindex_infos")
    public String charactersGindexInfos;           //获取详细游戏信息列表的接口
    @SerializedName("characters_info")
    public String charactersInfo;           //获取详细角色信息列表的接口
    @SerializedName("characters_user_ticket")
    public String charactersUserTicket;           //获取角色门票数量的接口
    @SerializedName("characters_today_vote")
    public String charactersTodayVote;
    @SerializedName("leaving_note_add")
    public String leavingNoteAdd;           //留言接口
    @SerializedName("credit_history")
    public String creditHistory;           //橙点流水记录接口
    /**
     * Last value in both binary layouts: the Parcel constructor and getData each read it after
     * creditHistory.
     */
    @SerializedName("rechargeAdvert")
    public FlowerInfoBean rechargeAdvert;

    /**
     * Used by Gson and by callers that then fill the object through getData. It leaves the field
     * initializers in place.
     */
    public DWebConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel has no field names, so
     * one skipped or reordered line shifts every later value into the wrong field.
     */
    public DWebConfig(Parcel in) {
        // The nested class loader lets the parcel rebuild the ScriptsBean. appInfos and
        // rechargeAdvert use the same pattern with their own classes.
        scripts = in.readParcelable(ScriptsBean.class.getClassLoader());
        enableLogout = in.readByte() != 0;
        rollBack = in.readString();
        apiBase = in.readString();
        apiBaseNew = in.readString();
        apiApart = in.readString();
        runtimeKey = in.readString();
        wapAlipay = in.readString();
        androidAlipay = in.readString();
        androidSdkAlipay = in.readString();
        androidNowpayTrade = in.readString();
        androidNowpayNotify = in.readString();
        androidNowpayQuery = in.readString();
        androidNowpaySingleTrade = in.readString();
        androidNowpaySingleNotify = in.readString();
        androidNowpaySingleQuery = in.readString();
        androidXiaomiLogin = in.readString();
        androidXiaomiGenerate = in.readString();
        androidXiaomiQueryOrder = in.readString();
        androidXiaomiQueryGood = in.readString();
        androidXiaomiNotify = in.readString();
        androidZhangyueLogin = in.readString();
        androidZhangyueGenerate = in.readString();
        androidZhangyueNotify = in.readString();
        androidZhangyueCheck = in.readString();
        androidZhangyueBackup = in.readString();
        androidZhangyuePaySuccess = in.readString();
        androidZhangyueYuebingNotify = in.readString();
        androidHuaweiLogin = in.readString();
        androidHuaweiGenerate = in.readString();
        androidHuaweiQueryOrder = in.readString();
        androidHuaweiQueryGood = in.readString();
        androidHuaweiLoginV1 = in.readString();
        androidHuaweiGenerateV1 = in.readString();
        androidWeixinGenerate = in.readString();
        androidWeixinQuery = in.readString();
        androidReaderWeixinGenerate = in.readString();
        androidReaderWeixinQuery = in.readString();
        androidYeeGenerate = in.readString();
        androidYeeQuery = in.readString();
        androidYeeNotify = in.readString();
        androidYeeNotifyV2 = in.readString();
        androidYeeCfg = in.readString();
        androidYeeCfgV2 = in.readString();
        bugDaily = in.readString();
        urlWeblog = in.readString();
        urlBaseres = in.readString();
        urlH5 = in.readString();
        urlMonthly1 = in.readString();
        urlMonthly2 = in.readString();
        htmlIntro = in.readString();
        season = in.readString();
        guide = in.readString();
        cloudUrl = in.readString();
        callCenterUrl = in.readString();
        rightUrl = in.readString();
        // Pairs with writeStringList in writeToParcel.
        tips = in.createStringArrayList();
        statisticsGame = in.readString();
        SearchApiUrl = in.readString();
        reportUrl = in.readString();
        appInfos = in.readParcelable(AppInfosBean.class.getClassLoader());
        // Rebuilds each item with GoodsBean.CREATOR, so items come back with only the six values
        // GoodsBean parcels.
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
        wmodGame = in.readString();
        wmodUser = in.readString();
        openToken = in.readString();
        openCreate = in.readString();
        androidAlipayClientNotify = in.readString();
        androidYeepayCfg = in.readString();
        androidYeepayNotify = in.readString();
        orderQuery = in.readString();
        alipayMPage = in.readString();
        activeTaskList = in.readString();
        activeValues = in.readString();
        activeReward = in.readString();
        activeConfig = in.readString();
        orangeshopGetUserOrangeCount = in.readString();
        orangeshopGetFirstChargeEntry = in.readString();
        userGetWorksInvestEntry = in.readString();
        sensorsServerUrl = in.readString();
        sensorsConfigUrl = in.readString();
        cdkUrl = in.readString();
        allbumurl = in.readString();
        shortStory = in.readString();
        wwwUrl = in.readString();
        userGetWorksActivityEntry = in.readString();
        userGuide = in.readString();
        static1 = in.readString();
        static_bj = in.readString();
        apiBaseHttps = in.readString();
        apiBaseNewHttps = in.readString();
        agreeMent = in.readString();
        userPrivate = in.readString();
        rewardUser = in.readString();
        newPaySendFlowerUrl = in.readString();
        newPayGameShopUrl = in.readString();
        pendantUrl = in.readString();
        charactersEntrance = in.readString();
        sharePackage = in.readString();
        cgv2 = in.readString();
        japi = in.readString();
        charactersWeekRankingListByGindex = in.readString();
        charactersTotalRankingListByGindex = in.readString();
        charactersUserVote = in.readString();
        charactersGindexInfos = in.readString();
        charactersInfo = in.readString();
        charactersUserTicket = in.readString();
        charactersTodayVote = in.readString();
        // This int read sits between two strings, matching writeInt in writeToParcel.
        isShowSendFriend = in.readInt();
        leavingNoteAdd = in.readString();
        creditHistory = in.readString();
        rechargeAdvert = in.readParcelable(FlowerInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild the object from a parcel; newArray only
     * allocates the array.
     */
    public static final Creator<DWebConfig> CREATOR = new Creator<DWebConfig>() {
        @Override
        public DWebConfig createFromParcel(Parcel in) {
            return new DWebConfig(in);
        }

        @Override
        public DWebConfig[] newArray(int size) {
            return new DWebConfig[size];
        }
    };

    /**
     * Fills this object from an OWRFile cursor in exactly the order setData writes. Nested beans
     * are created fresh and read in place, and both lists are read as a count followed by items.
     * Any Throwable is printed and swallowed. On a short or corrupt file, fields read before the
     * failure hold new values while later ones keep what they had.
     */
    public void getData(OWRFile data) {
        try {
            // A new ScriptsBean is built even when one already exists, so its four strings always
            // come from this read.
            scripts = new ScriptsBean();
            scripts.getData(data);
            enableLogout = data.read_bool();
            rollBack = data.read_string();
            apiBase = data.read_string();
            apiBaseNew = data.read_string();
            apiApart = data.read_string();
            runtimeKey = data.read_string();
            wapAlipay = data.read_string();
            androidAlipay = data.read_string();
            androidSdkAlipay = data.read_string();
            androidNowpayTrade = data.read_string();
            androidNowpayNotify = data.read_string();
            androidNowpayQuery = data.read_string();
            androidNowpaySingleTrade = data.read_string();
            androidNowpaySingleNotify = data.read_string();
            androidNowpaySingleQuery = data.read_string();
            androidWeixinGenerate = data.read_string();
            androidWeixinQuery = data.read_string();
            androidReaderWeixinGenerate = data.read_string();
            androidReaderWeixinQuery = data.read_string();
            androidYeeGenerate = data.read_string();
            androidYeeQuery = data.read_string();
            androidYeeNotify = data.read_string();
            androidYeeNotifyV2 = data.read_string();
            androidYeeCfg = data.read_string();
            androidYeeCfgV2 = data.read_string();
            bugDaily = data.read_string();
            urlWeblog = data.read_string();
            urlBaseres = data.read_string();
            urlH5 = data.read_string();
            urlMonthly1 = data.read_string();
            urlMonthly2 = data.read_string();
            htmlIntro = data.read_string();
            season = data.read_string();
            guide = data.read_string();
            cloudUrl = data.read_string();
            rightUrl = data.read_string();
            SearchApiUrl = data.read_string();
            reportUrl = data.read_string();
            appInfos = new AppInfosBean();
            appInfos.getData(data);
            // The count is followed by that many strings. For a count of 2 the loop reads two
            // strings; 0 or a negative count leaves tips as an empty list rather than null.
            int tipsSize = data.read_int32();
            tips = new ArrayList<>();
            for (int i = 0; i < tipsSize; i++) {
                tips.add(data.read_string());
            }

            // Each GoodsBean reads its own seven values in turn, so a count of 3 consumes three
            // such blocks before callCenterUrl.
            int goodSize = data.read_int32();
            goods = new ArrayList<>();
            for (int i = 0; i < goodSize; i++) {
                GoodsBean bean = new GoodsBean();
                bean.getData(data);
                goods.add(bean);
            }
            // callCenterUrl follows the goods list here, mirroring setData; the parcel places it
            // next to cloudUrl instead.
            callCenterUrl = data.read_string();
            wmodGame = data.read_string();
            wmodUser = data.read_string();
            openToken = data.read_string();
            openCreate = data.read_string();
            androidAlipayClientNotify = data.read_string();
            androidYeepayCfg = data.read_string();
            androidYeepayNotify = data.read_string();
            orderQuery = data.read_string();
            alipayMPage = data.read_string();
            activeTaskList = data.read_string();
            activeValues = data.read_string();
            activeReward = data.read_string();
            activeConfig = data.read_string();
            orangeshopGetUserOrangeCount = data.read_string();
            orangeshopGetFirstChargeEntry = data.read_string();
            userGetWorksInvestEntry = data.read_string();
            sensorsServerUrl = data.read_string();
            sensorsConfigUrl = data.read_string();
            cdkUrl = data.read_string();
            allbumurl = data.read_string();
            shortStory = data.read_string();
            wwwUrl = data.read_string();
            userGetWorksActivityEntry = data.read_string();
            userGuide = data.read_string();
            static1 = data.read_string();
            static_bj = data.read_string();
            apiBaseHttps = data.read_string();
            apiBaseNewHttps = data.read_string();
            agreeMent = data.read_string();
            userPrivate = data.read_string();
            rewardUser = data.read_string();
            newPaySendFlowerUrl = data.read_string();
            newPayGameShopUrl = data.read_string();
            pendantUrl = data.read_string();
            charactersEntrance = data.read_string();
            sharePackage = data.read_string();
            cgv2 = data.read_string();
            japi = data.read_string();
            charactersWeekRankingListByGindex = data.read_string();
            charactersTotalRankingListByGindex = data.read_string();
            charactersUserVote = data.read_string();
            charactersGindexInfos = data.read_string();
            charactersInfo = data.read_string();
            charactersUserTicket = data.read_string();
            charactersTodayVote = data.read_string();
            // The only int among the trailing strings, paired with writeInt in setData.
            isShowSendFriend = data.read_int32();
            leavingNoteAdd = data.read_string();
            creditHistory = data.read_string();
            // Replaced on every read, like scripts and appInfos.
            rechargeAdvert = new FlowerInfoBean();
            rechargeAdvert.getData(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends every stored field to byteArray in getData's order, then passes the list to
     * OWRFile.writeFile with saveFilePath. Any Throwable is printed and swallowed; if it happens
     * before the final call, nothing is written.
     */
    public void setData(String saveFilePath, List<Byte> byteArray) {
        try {
            // A null nested bean is replaced by one holding empty strings because getData always
            // expects this block, and omitting it would shift every later value. appInfos and
            // rechargeAdvert follow the same rule, and the replacement stays assigned to the
            // field.
            if (scripts == null) scripts = new ScriptsBean();
            scripts.saveData(byteArray);
            OWRFile.writeBool(enableLogout, byteArray);
            OWRFile.writeString(rollBack, byteArray);
            OWRFile.writeString(apiBase, byteArray);
            OWRFile.writeString(apiBaseNew, byteArray);
            OWRFile.writeString(apiApart, byteArray);
            OWRFile.writeString(runtimeKey, byteArray);
            OWRFile.writeString(wapAlipay, byteArray);
            OWRFile.writeString(androidAlipay, byteArray);
            OWRFile.writeString(androidSdkAlipay, byteArray);
            OWRFile.writeString(androidNowpayTrade, byteArray);
            OWRFile.writeString(androidNowpayNotify, byteArray);
            OWRFile.writeString(androidNowpayQuery, byteArray);
            OWRFile.writeString(androidNowpaySingleTrade, byteArray);
            OWRFile.writeString(androidNowpaySingleNotify, byteArray);
            OWRFile.writeString(androidNowpaySingleQuery, byteArray);
            OWRFile.writeString(androidWeixinGenerate, byteArray);
            OWRFile.writeString(androidWeixinQuery, byteArray);
            OWRFile.writeString(androidReaderWeixinGenerate, byteArray);
            OWRFile.writeString(androidReaderWeixinQuery, byteArray);
            OWRFile.writeString(androidYeeGenerate, byteArray);
            OWRFile.writeString(androidYeeQuery, byteArray);
            OWRFile.writeString(androidYeeNotify, byteArray);
            OWRFile.writeString(androidYeeNotifyV2, byteArray);
            OWRFile.writeString(androidYeeCfg, byteArray);
            OWRFile.writeString(androidYeeCfgV2, byteArray);
            OWRFile.writeString(bugDaily, byteArray);
            OWRFile.writeString(urlWeblog, byteArray);
            OWRFile.writeString(urlBaseres, byteArray);
            OWRFile.writeString(urlH5, byteArray);
            OWRFile.writeString(urlMonthly1, byteArray);
            OWRFile.writeString(urlMonthly2, byteArray);
            OWRFile.writeString(htmlIntro, byteArray);
            OWRFile.writeString(season, byteArray);
            OWRFile.writeString(guide, byteArray);
            OWRFile.writeString(cloudUrl, byteArray);
            OWRFile.writeString(rightUrl, byteArray);
            OWRFile.writeString(SearchApiUrl, byteArray);
            OWRFile.writeString(reportUrl, byteArray);
            if (appInfos == null) appInfos = new AppInfosBean();
            appInfos.setData(byteArray);
            // A null tips or goods list is written as a count of zero, which getData reads back
            // as an empty list.
            int tipsSize = tips == null ? 0 : tips.size();
            OWRFile.writeInt(tipsSize, byteArray);
            for (int i = 0; i < tipsSize; i++) {
                OWRFile.writeString(tips.get(i), byteArray);
            }

            int goodSize = goods == null ? 0 : goods.size();
            OWRFile.writeInt(goodSize, byteArray);
            // Each item writes its seven values through saveData, matching GoodsBean.getData.
            for (int i = 0; i < goodSize; i++) {
                goods.get(i).saveData(byteArray);
            }
            // Written after the goods block, where getData expects it.
            OWRFile.writeString(callCenterUrl, byteArray);
            OWRFile.writeString(wmodGame, byteArray);
            OWRFile.writeString(wmodUser, byteArray);
            OWRFile.writeString(openToken, byteArray);
            OWRFile.writeString(openCreate, byteArray);
            OWRFile.writeString(androidAlipayClientNotify, byteArray);
            OWRFile.writeString(androidYeepayCfg, byteArray);
            OWRFile.writeString(androidYeepayNotify, byteArray);
            OWRFile.writeString(orderQuery, byteArray);
            OWRFile.writeString(alipayMPage, byteArray);
            OWRFile.writeString(activeTaskList, byteArray);
            OWRFile.writeString(activeValues, byteArray);
            OWRFile.writeString(activeReward, byteArray);
            OWRFile.writeString(activeConfig, byteArray);
            OWRFile.writeString(orangeshopGetUserOrangeCount, byteArray);
            OWRFile.writeString(orangeshopGetFirstChargeEntry, byteArray);
            OWRFile.writeString(userGetWorksInvestEntry, byteArray);
            OWRFile.writeString(sensorsServerUrl, byteArray);
            OWRFile.writeString(sensorsConfigUrl, byteArray);
            OWRFile.writeString(cdkUrl, byteArray);
            OWRFile.writeString(allbumurl, byteArray);
            OWRFile.writeString(shortStory, byteArray);
            OWRFile.writeString(wwwUrl, byteArray);
            OWRFile.writeString(userGetWorksActivityEntry, byteArray);
            OWRFile.writeString(userGuide, byteArray);
            OWRFile.writeString(static1, byteArray);
            OWRFile.writeString(static_bj, byteArray);
            OWRFile.writeString(apiBaseHttps, byteArray);
            OWRFile.writeString(apiBaseNewHttps, byteArray);
            OWRFile.writeString(agreeMent, byteArray);
            OWRFile.writeString(userPrivate, byteArray);
            OWRFile.writeString(rewardUser, byteArray);
            OWRFile.writeString(newPaySendFlowerUrl, byteArray);
            OWRFile.writeString(newPayGameShopUrl, byteArray);
            OWRFile.writeString(pendantUrl, byteArray);
            OWRFile.writeString(charactersEntrance, byteArray);
            OWRFile.writeString(sharePackage, byteArray);
            OWRFile.writeString(cgv2, byteArray);
            OWRFile.writeString(japi, byteArray);
            OWRFile.writeString(charactersWeekRankingListByGindex, byteArray);
            OWRFile.writeString(charactersTotalRankingListByGindex, byteArray);
            OWRFile.writeString(charactersUserVote, byteArray);
            OWRFile.writeString(charactersGindexInfos, byteArray);
            OWRFile.writeString(charactersInfo, byteArray);
            OWRFile.writeString(charactersUserTicket, byteArray);
            OWRFile.writeString(charactersTodayVote, byteArray);
            // Written as an int between two strings, matching read_int32 in getData.
            OWRFile.writeInt(isShowSendFriend, byteArray);
            OWRFile.writeString(leavingNoteAdd, byteArray);
            OWRFile.writeString(creditHistory, byteArray);
            if (rechargeAdvert == null)rechargeAdvert = new FlowerInfoBean();
            rechargeAdvert.setData(byteArray);

            // Runs only after every value has been appended; an exception before this line skips
            // the write.
            OWRFile.writeFile(saveFilePath, byteArray);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * No file descriptors are flattened, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. This order differs from the
     * file layout: it includes the Xiaomi, Zhangyue and Huawei endpoints and statisticsGame, and
     * places callCenterUrl right after cloudUrl.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.scripts, flags);
        // The boolean is encoded as one byte and read back with readByte() != 0.
        dest.writeByte((byte) (this.enableLogout ? 1 : 0));
        dest.writeString(this.rollBack);
        dest.writeString(this.apiBase);
        dest.writeString(this.apiBaseNew);
        dest.writeString(this.apiApart);
        dest.writeString(this.runtimeKey);
        dest.writeString(this.wapAlipay);
        dest.writeString(this.androidAlipay);
        dest.writeString(this.androidSdkAlipay);
        dest.writeString(this.androidNowpayTrade);
        dest.writeString(this.androidNowpayNotify);
        dest.writeString(this.androidNowpayQuery);
        dest.writeString(this.androidNowpaySingleTrade);
        dest.writeString(this.androidNowpaySingleNotify);
        dest.writeString(this.androidNowpaySingleQuery);
        dest.writeString(this.androidXiaomiLogin);
        dest.writeString(this.androidXiaomiGenerate);
        dest.writeString(this.androidXiaomiQueryOrder);
        dest.writeString(this.androidXiaomiQueryGood);
        dest.writeString(this.androidXiaomiNotify);
        dest.writeString(this.androidZhangyueLogin);
        dest.writeString(this.androidZhangyueGenerate);
        dest.writeString(this.androidZhangyueNotify);
        dest.writeString(this.androidZhangyueCheck);
        dest.writeString(this.androidZhangyueBackup);
        dest.writeString(this.androidZhangyuePaySuccess);
        dest.writeString(this.androidZhangyueYuebingNotify);
        dest.writeString(this.androidHuaweiLogin);
        dest.writeString(this.androidHuaweiGenerate);
        dest.writeString(this.androidHuaweiQueryOrder);
        dest.writeString(this.androidHuaweiQueryGood);
        dest.writeString(this.androidHuaweiLoginV1);
        dest.writeString(this.androidHuaweiGenerateV1);
        dest.writeString(this.androidWeixinGenerate);
        dest.writeString(this.androidWeixinQuery);
        dest.writeString(this.androidReaderWeixinGenerate);
        dest.writeString(this.androidReaderWeixinQuery);
        dest.writeString(this.androidYeeGenerate);
        dest.writeString(this.androidYeeQuery);
        dest.writeString(this.androidYeeNotify);
        dest.writeString(this.androidYeeNotifyV2);
        dest.writeString(this.androidYeeCfg);
        dest.writeString(this.androidYeeCfgV2);
        dest.writeString(this.bugDaily);
        dest.writeString(this.urlWeblog);
        dest.writeString(this.urlBaseres);
        dest.writeString(this.urlH5);
        dest.writeString(this.urlMonthly1);
        dest.writeString(this.urlMonthly2);
        dest.writeString(this.htmlIntro);
        dest.writeString(this.season);
        dest.writeString(this.guide);
        dest.writeString(this.cloudUrl);
        dest.writeString(this.callCenterUrl);
        dest.writeString(this.rightUrl);
        // Read back by createStringArrayList in the constructor.
        dest.writeStringList(this.tips);
        dest.writeString(this.statisticsGame);
        dest.writeString(this.SearchApiUrl);
        dest.writeString(this.reportUrl);
        dest.writeParcelable(this.appInfos, flags);
        // Each item is flattened by GoodsBean.writeToParcel, so type and the gift fields do not
        // travel.
        dest.writeTypedList(this.goods);
        dest.writeString(this.wmodGame);
        dest.writeString(this.wmodUser);
        dest.writeString(this.openToken);
        dest.writeString(this.openCreate);
        dest.writeString(this.androidAlipayClientNotify);
        dest.writeString(this.androidYeepayCfg);
        dest.writeString(this.androidYeepayNotify);
        dest.writeString(this.orderQuery);
        dest.writeString(this.alipayMPage);
        dest.writeString(this.activeTaskList);
        dest.writeString(this.activeValues);
        dest.writeString(this.activeReward);
        dest.writeString(this.activeConfig);
        dest.writeString(this.orangeshopGetUserOrangeCount);
        dest.writeString(this.orangeshopGetFirstChargeEntry);
        dest.writeString(this.userGetWorksInvestEntry);
        dest.writeString(this.sensorsServerUrl);
        dest.writeString(this.sensorsConfigUrl);
        dest.writeString(this.cdkUrl);
        dest.writeString(this.allbumurl);
        dest.writeString(this.shortStory);
        dest.writeString(this.wwwUrl);
        dest.writeString(this.userGetWorksActivityEntry);
        dest.writeString(this.userGuide);
        dest.writeString(this.static1);
        dest.writeString(this.static_bj);
        dest.writeString(this.apiBaseHttps);
        dest.writeString(this.apiBaseNewHttps);
        dest.writeString(this.agreeMent);
        dest.writeString(this.userPrivate);
        dest.writeString(this.rewardUser);
        dest.writeString(this.newPaySendFlowerUrl);
        dest.writeString(this.newPayGameShopUrl);
        dest.writeString(this.pendantUrl);
        dest.writeString(this.charactersEntrance);
        dest.writeString(this.sharePackage);
        dest.writeString(this.cgv2);
        dest.writeString(this.japi);
        dest.writeString(this.charactersWeekRankingListByGindex);
        dest.writeString(this.charactersTotalRankingListByGindex);
        dest.writeString(this.charactersUserVote);
        dest.writeString(this.charactersGindexInfos);
        dest.writeString(this.charactersInfo);
        dest.writeString(this.charactersUserTicket);
        dest.writeString(this.charactersTodayVote);
        dest.writeInt(this.isShowSendFriend);
        dest.writeString(this.leavingNoteAdd);
        dest.writeString(this.creditHistory);
        // Nested parcelable, read last by the constructor with FlowerInfoBean's class loader.
        dest.writeParcelable(this.rechargeAdvert,flags);
    }

    /**
     * Script descriptor with fields ver, url, md5 and limitVer. Both binary formats store these
     * four strings in that order.
     */
    public static class ScriptsBean extends DataBase implements Parcelable {

        @SerializedName("ver")
        public String ver;
        @SerializedName("url")
        public String url;
        @SerializedName("md5")
        public String md5;
        @SerializedName("limit_ver")
        public String limitVer;

        /**
         * Empty-string defaults give the file writer a non-null value for each field when
         * DWebConfig.setData creates this bean as a placeholder.
         */
        public ScriptsBean() {
            ver = "";
            url = "";
            md5 = "";
            limitVer = "";
        }

        /**
         * Unlike the no-arg constructor, this path sets fields only from the parcel.
         */
        protected ScriptsBean(Parcel in) {
            ver = in.readString();
            url = in.readString();
            md5 = in.readString();
            limitVer = in.readString();
        }

        public static final Creator<ScriptsBean> CREATOR = new Creator<ScriptsBean>() {
            @Override
            public ScriptsBean createFromParcel(Parcel in) {
                return new ScriptsBean(in);
            }

            @Override
            public ScriptsBean[] newArray(int size) {
                return new ScriptsBean[size];
            }
        };

        /**
         * Reads four strings and must stay in step with saveData.
         */
        public void getData(OWRFile data) {
            ver = data.read_string();
            url = data.read_string();
            md5 = data.read_string();
            limitVer = data.read_string();
        }

        /**
         * Called by DWebConfig.setData, after it creates the bean when missing.
         */
        public void saveData(List<Byte> byteArray) {
            OWRFile.writeString(ver, byteArray);
            OWRFile.writeString(url, byteArray);
            OWRFile.writeString(md5, byteArray);
            OWRFile.writeString(limitVer, byteArray);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ver);
            dest.writeString(url);
            dest.writeString(md5);
            dest.writeString(limitVer);
        }
    }

    /**
     * Three-string app descriptor that sits between reportUrl and the tips count in the file. Its
     * write method is named setData, unlike ScriptsBean's saveData.
     */
    public static class AppInfosBean extends DataBase implements Parcelable {
        @SerializedName("ver")
        public String ver;
        @SerializedName("url")
        public String url;
        @SerializedName("url2")
        public String url2;

        /**
         * Same reason as in ScriptsBean: a placeholder created by DWebConfig.setData writes empty
         * strings.
         */
        public AppInfosBean() {
            ver = "";
            url = "";
            url2 = "";
        }

        protected AppInfosBean(Parcel in) {
            ver = in.readString();
            url = in.readString();
            url2 = in.readString();
        }

        public static final Creator<AppInfosBean> CREATOR = new Creator<AppInfosBean>() {
            @Override
            public AppInfosBean createFromParcel(Parcel in) {
                return new AppInfosBean(in);
            }

            @Override
            public AppInfosBean[] newArray(int size) {
                return new AppInfosBean[size];
            }
        };

        /**
         * Reads ver, url and url2 in the order setData writes them.
         */
        public void getData(OWRFile data) {
            ver = data.read_string();
            url = data.read_string();
            url2 = data.read_string();
        }

        public void setData(List<Byte> byteArray) {
            OWRFile.writeString(ver, byteArray);
            OWRFile.writeString(url, byteArray);
            OWRFile.writeString(url2, byteArray);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ver);
            dest.writeString(url);
            dest.writeString(url2);
        }
    }

    /**
     * One purchasable item. The file stores seven values (name, price, desc, shortDesc, goodsId,
     * sort, type) and the parcel stores the first six. giftList, giftMsg and votePackage are set
     * only by Gson or the full constructor.
     */
    public static class GoodsBean extends DataBase implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public int price;
        @SerializedName("desc")
        public String desc;
        @SerializedName("short_desc")
        public String shortDesc;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("sort")
        public String sort;
        @SerializedName("type")
        public int type;

        @SerializedName("gift_list")
        public List<BasketGiftBean> giftList;
        @SerializedName("gift_msg")
        public String giftMsg;
        @SerializedName("vote_package")
        public String votePackage;

        /**
         * Placeholder values: the Chinese text says the item failed to load, with price 99999,
         * goodsId "-1" and sort "100". They stay visible wherever nothing overwrites them, such as
         * JSON lacking those keys.
         */
        public GoodsBean() {
            name = "商品读取失败";
            price = 99999;
            desc = "商品信息读取失败";
            shortDesc = "商品信息读取失败";
            sort = "100";//order for sort
            goodsId = "-1";
            type = 1;
        }

        /**
         * Reads only the six parcelled values. This constructor does not run the placeholder
         * defaults, so type keeps Java's default of 0 and giftList, giftMsg and votePackage stay
         * null.
         */
        protected GoodsBean(Parcel in) {
            name = in.readString();
            price = in.readInt();
            desc = in.readString();
            shortDesc = in.readString();
            goodsId = in.readString();
            sort = in.readString();
        }

        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };

        /**
         * Sets every field; giftMsg and votePackage start empty.
         */
        public GoodsBean(String name, int price, String desc, String shortDesc, String goodsId, String sort, int type, List<BasketGiftBean> giftList) {
            this.name = name;
            this.price = price;
            this.desc = desc;
            this.shortDesc = shortDesc;
            this.goodsId = goodsId;
            this.sort = sort;
            this.type = type;
            this.giftList = giftList;
            this.giftMsg = "";
            this.votePackage = "";
        }

        /**
         * Reads seven values in the order saveData writes them. The gift fields are untouched, so
         * they keep whatever the constructor set.
         */
        public void getData(OWRFile data) {
            name = data.read_string();
            price = data.read_int32();
            desc = data.read_string();
            shortDesc = data.read_string();
            goodsId = data.read_string();
            sort = data.read_string();
            type = data.read_int32();
        }

        public void saveData(List<Byte> byteArray) {
            OWRFile.writeString(name, byteArray);
            OWRFile.writeInt(price, byteArray);
            OWRFile.writeString(desc, byteArray);
            OWRFile.writeString(shortDesc, byteArray);
            OWRFile.writeString(goodsId, byteArray);
            OWRFile.writeString(sort, byteArray);
            OWRFile.writeInt(type, byteArray);
        }

        /**
         * Includes giftList but leaves out giftMsg and votePackage.
         */
        @Override
        public String toString() {
            return "GoodsBean{" +
                    "name='" + name + '\'' +
                    ", price=" + price +
                    ", desc='" + desc + '\'' +
                    ", shortDesc='" + shortDesc + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", sort='" + sort + '\'' +
                    ", type=" + type +
                    ", giftList=" + giftList +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six values, mirroring the Parcel constructor; type is not included.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(price);
            dest.writeString(desc);
            dest.writeString(shortDesc);
            dest.writeString(goodsId);
            dest.writeString(sort);
        }

        /**
         * Gift entry attached to a GoodsBean. Only giftUrl and giftDesc are parcelled, and it has
         * no file read or write methods.
         */
        public static class BasketGiftBean extends DataBase implements Parcelable {
            @SerializedName("gift_url")
            public String giftUrl;
            @SerializedName("gift_desc")
            public String giftDesc;
            /**
             * Not parcelled. Field initializers run in every constructor, so a parcel copy still
             * gets an empty string here.
             */
            public String giftName = "";

            public BasketGiftBean() {
                giftUrl = "";
                giftDesc = "";
            }

            protected BasketGiftBean(Parcel in) {
                giftUrl = in.readString();
                giftDesc = in.readString();
            }

            public static final Creator<BasketGiftBean> CREATOR = new Creator<BasketGiftBean>() {
                @Override
                public BasketGiftBean createFromParcel(Parcel in) {
                    return new BasketGiftBean(in);
                }

                @Override
                public BasketGiftBean[] newArray(int size) {
                    return new BasketGiftBean[size];
                }
            };

            @Override
            public String toString() {
                return "BasketGiftBean{" +
                        "giftUrl='" + giftUrl + '\'' +
                        ", giftDesc='" + giftDesc + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(giftUrl);
                dest.writeString(giftDesc);
            }
        }
    }
    /**
     * Recharge advertisement entry with three strings: img_url, jump_url and type. It is the last
     * block of DWebConfig in both binary formats and stores its strings in the same order in each.
     */
    public static class FlowerInfoBean extends DataBase implements Parcelable {

        @SerializedName("img_url")
        public String img_url;
        @SerializedName("jump_url")
        public String jump_url;
        /**
         * Unlike GoodsBean.type, this type is a string.
         */
        @SerializedName("type")
        public String type;

        /**
         * Empty defaults let DWebConfig.setData write a placeholder block when rechargeAdvert is
         * null.
         */
        public FlowerInfoBean() {
            img_url = "";
            jump_url = "";
            type = "";
        }

        protected FlowerInfoBean(Parcel in) {
            img_url = in.readString();
            jump_url = in.readString();
            type = in.readString();
        }

        public static final Creator<FlowerInfoBean> CREATOR = new Creator<FlowerInfoBean>() {
            @Override
            public FlowerInfoBean createFromParcel(Parcel in) {
                return new FlowerInfoBean(in);
            }

            @Override
            public FlowerInfoBean[] newArray(int size) {
                return new FlowerInfoBean[size];
            }
        };

        /**
         * Reads three strings in the order setData below writes them.
         */
        public void getData(OWRFile data) {
            img_url = data.read_string();
            jump_url = data.read_string();
            type = data.read_string();
        }

        public void setData(List<Byte> byteArray) {
            OWRFile.writeString(img_url, byteArray);
            OWRFile.writeString(jump_url, byteArray);
            OWRFile.writeString(type, byteArray);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same three-string order as the Parcel constructor and the file methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img_url);
            dest.writeString(jump_url);
            dest.writeString(type);
        }
    }

}

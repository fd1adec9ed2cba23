/*
 * Loads the sections of a channel's featured page and runs one paid purchase, all as blocking HTTP
 * calls that ChannelFinePresenter runs on an IO thread. Each of the five section getters sends a
 * GET to apiBaseNew with an action name, the logged-in token and the tag id. It then maps the
 * result's data onto the section type through Gson and calls check() on it. A null result, an
 * unsuccessful result or a caught exception all come back as null. getChannelDescInfo uses its own
 * path under apiApart instead of an action name, and UseRainbowBuyGoods sends an encrypted POST
 * and reports only success as a boolean.
 */
package main.opalyer.business.channeltype.fragments.channelfine.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.channeltype.data.ChannelDescInfo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;
import main.opalyer.rbrs.utils.TimeUtils;

/**
 * 作用:频道精华页面的数据处理层
 */


public class ChannelFineModel implements IChannelFineModel {


    /**
     * Blocking call: run it off the main thread. Returns the monthly section for the tag, or null
     * when nothing usable came back.
     */
    @Override
    public DChannelMonthlyOne getChannelMonthlyOne(String tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_channel_monthly_one");
        // The token is read before the try block, so an exception while reading it reaches the
        // caller instead of being turned into null.
        map.put("token", MyApplication.userData.login.token);
        map.put("tid", tid);
        DChannelMonthlyOne dChannelMonthlyOne = null;
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if (dResult != null) {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    // getData() is written back to JSON text and parsed again, so Gson maps
                    // whatever object it holds onto DChannelMonthlyOne's fields.
                    dChannelMonthlyOne = gson.fromJson(gson.toJson(dResult.getData()), DChannelMonthlyOne.class);
                    if (dChannelMonthlyOne != null) {
                        // check() runs only on a non-null parse; Gson gives null when the data
                        // serialises to JSON null.
                        dChannelMonthlyOne.check();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null on every failure path: null result, isSuccess() false, or an exception caught
        // above.
        return dChannelMonthlyOne;
    }

    /**
     * Same flow as getChannelMonthlyOne, with the action get_auto_monthly_index and
     * DAutoMonthlyIndex as the target type.
     */
    @Override
    public DAutoMonthlyIndex getAutoMonthlyIndex(String tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_auto_monthly_index");
        map.put("token", MyApplication.userData.login.token);
        map.put("tid", tid);
        DAutoMonthlyIndex dAutoMonthlyIndex = null;
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if (dResult != null) {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    dAutoMonthlyIndex = gson.fromJson(gson.toJson(dResult.getData()), DAutoMonthlyIndex.class);
                    if (dAutoMonthlyIndex != null) {
                        dAutoMonthlyIndex.check();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dAutoMonthlyIndex;
    }

    /**
     * Same flow as getChannelMonthlyOne, with the action get_channel_newly_three.
     */
    @Override
    public DChannelNewlyThree getChannelNewlyThree(String tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_channel_newly_three");
        map.put("token", MyApplication.userData.login.token);
        map.put("tid", tid);
        DChannelNewlyThree dChannelNewlyThree = null;
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if (dResult != null) {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    dChannelNewlyThree = gson.fromJson(gson.toJson(dResult.getData()), DChannelNewlyThree.class);
                    if (dChannelNewlyThree != null) {
                        dChannelNewlyThree.check();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dChannelNewlyThree;
    }

    /**
     * Same flow as getChannelMonthlyOne, with the action get_channel_fancy_two.
     */
    @Override
    public DChannelFancyTwo getChannelFancyTwo(String tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_channel_fancy_two");
        map.put("token", MyApplication.userData.login.token);
        map.put("tid", tid);
        DChannelFancyTwo dChannelFancyTwo = null;
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if (dResult != null) {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    dChannelFancyTwo = gson.fromJson(gson.toJson(dResult.getData()), DChannelFancyTwo.class);
                    if (dChannelFancyTwo != null) {
                        dChannelFancyTwo.check();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dChannelFancyTwo;
    }

    /**
     * Same flow as getChannelMonthlyOne, with the action get_channel_article_four.
     */
    @Override
    public DChannelArticleFour getChannelArticleFour(String tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_channel_article_four");
        map.put("token", MyApplication.userData.login.token);
        map.put("tid", tid);
        DChannelArticleFour dChannelArticleFour = null;
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if (dResult != null) {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    dChannelArticleFour = gson.fromJson(gson.toJson(dResult.getData()), DChannelArticleFour.class);
                    if (dChannelArticleFour != null) {
                        dChannelArticleFour.check();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dChannelArticleFour;
    }

    /**
     * Loads the tag's description block. Unlike the section getters, its URL path names the
     * endpoint, so no action parameter is sent.
     */
    @Override
    public ChannelDescInfo getChannelDescInfo(String tid) {
        ChannelDescInfo result = null;


        try {
            // The path is appended to apiApart, not apiBaseNew, so this request goes to a
            // different base address than the other calls in this class.
            String tidUrl = MyApplication.webConfig.apiApart + "tag/v2/tag/tag_desc_info";

            OrgHasnMap params = new OrgHasnMap()
                    .put("tid", tid)
                    .put("token", MyApplication.userData.login.token);

            DResult dResult = new DefaultHttp()
                    .createGet()
                    .url(tidUrl)
                    .setParam(params.getHashMap())
                    .getResultSyn();


            // A missing result returns null at once; an unsuccessful one falls through and also
            // ends as null.
            if (dResult == null) {
                return result;
            }

            if (dResult.isSuccess()) {
                Gson gson = new Gson();

                result = gson.fromJson(gson.toJson(dResult.getData()), ChannelDescInfo.class);
                if (result != null) {
                    result.check();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Blocking purchase call. Returns true only when the server reports success; any other
     * outcome, including an exception, gives false.
     */
    @Override
    public boolean UseRainbowBuyGoods(String goods_id, int voucher_type, int voucher_count) {
        boolean cancel = false;
        long t = TimeUtils.getCurTimeMills();
        // The timestamp passed on is in whole seconds, e.g. 1234567 ms becomes 1234 s after
        // integer division.
        long tempTime = t / 1000;
        try {
            HashMap<String, String> params = new HashMap<>();
            String url = MyApplication.webConfig.apiBaseNew;
            params.put("goods_id", goods_id);
            params.put("voucher_type", voucher_type + "");
            params.put("voucher_count", voucher_count + "");
            // The token, an empty second argument, the action name and the timestamp go into the
            // base info. getHashValues turns that info into the value handed to setExpress, while
            // the goods fields travel as ordinary parameters.
            List<DParamValue> baseInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "rainbow_buy_goods", tempTime);
            DResult dResult = new DefaultHttp().createPostEncrypt()
                    .url(url).setExpress(UrlParam.getHashValues(baseInfo)).setParam(params).getResultSyn();
            if (dResult == null) {
                return false;
            }
            // cancel starts false and becomes true only here, so it holds the success flag.
            if (dResult.isSuccess()) {
                cancel = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cancel;
    }
}

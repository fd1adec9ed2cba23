/*
 * Drives the channel hall screen: each public method wraps one model call in a one-item RxJava
 * Observable, runs it on a background scheduler and hands the result to the view on the Android
 * main thread. Results are dropped when the presenter is destroyed, and exceptions are caught and
 * printed rather than rethrown. Several loads chain into the next from their main-thread
 * callbacks: a non-cache loadFirst leads to getKingAxe(true), then getTenChannel, loadHotGameData,
 * loadBestGameData and loadInsertAdvData("B"), which starts loadImportantGameData and the "C" ad,
 * which in turn starts loadInsertMXData. startLoadChannel fills mChanneAllData and the global
 * kinds lists from the model, then startLoadChannelData fetches each custom channel and sends it
 * to the view. isLoading is the shared busy flag these steps raise and clear.
 */
package main.opalyer.homepager.first.newchannelhall.mvp;

import com.yzw.kk.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.hall.data.CustomChannel;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.newchannelhall.data.ForLoveData;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;
import main.opalyer.homepager.first.nicechioce.channel.ChannelConstant;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChanneAllData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChannelHallPresenter extends BasePresenter<IChannelHallView> {
    /**
     * Set to true inside some background map steps and set back to false in main-thread
     * subscribers; startLoadChannelData clears it only when the bottom channel arrives or when
     * there are no channels.
     */
    public boolean isLoading=false;
    /**
     * Assigned once here, so every background step in this class calls this same model instance.
     */
    private IChannelHallModel mModel=new ChannelHallModel();
    /**
     * 专区总数据类
     */
    private ChanneAllData mChanneAllData=new ChanneAllData();
    /**
     * Finds the user channel with this tid by linear search and returns the stored object itself,
     * not a copy. It sets isFirst when the match is at index 0 and isBottom when the match is at
     * the last index; with one channel both flags are set. The flags are only ever set to true
     * here. If userCustom is null or no tid matches, the result is a new CustomData, so callers
     * get a non-null value with no flags set.
     */
    private CustomData getCustomChannel(String tid) {
        CustomData customData=new CustomData();
        List<CustomData> userCustom = mChanneAllData.customChannel.userCustom;
        if (userCustom==null){
            return customData;
        }
        for (int i = 0; i <userCustom.size() ; i++) {
            if(userCustom.get(i).tid.equals(tid)){
                customData=userCustom.get(i);
                if (i==0){
                    customData.isFirst=true;
                }
                if (i==userCustom.size()-1){
                    customData.isBottom=true;
                }
                return customData;
            }
        }
        return customData;
    }

    /**
     * 获取当前橘子币
     */
    public void getCurrentOrange() {
        // The empty string only triggers the chain and the map ignores it; subscribeOn puts the
        // model call on the io scheduler and observeOn brings the result back to the main thread.
        Observable.just("").map(new Func1<String, OrangeBean>() {
            @Override
            public OrangeBean call(String s) {
                if (mModel!=null) {
                    return mModel.getOrangeNum();
                }else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrangeBean>() {
            @Override
            public void call(OrangeBean hallNoticeData) {
                // A null result (no model) is skipped silently, so the view is only called with
                // real data.
                if (!isOnDestroy&&getMvpView()!=null&&hallNoticeData!=null){
                    getMvpView().onGetCurrentOrange(hallNoticeData);
                }
            }
        });
    }

    /**
     * 获取通知信息数据
     */
    public void getHallNoticeData() {
        // The delay holds the request back by three seconds. In RxJava 1 this delay overload emits
        // on the computation scheduler, so the map after it runs on that scheduler, not on io.
        Observable.just("").delay(3, TimeUnit.SECONDS).map(new Func1<String, HallNoticeData>() {
            @Override
            public HallNoticeData call(String s) {
                if (mModel!=null) {
                    return mModel.getHallNoticeData();
                }else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HallNoticeData>() {
            @Override
            public void call(HallNoticeData hallNoticeData) {
                try {
                    // Unlike getCurrentOrange, a null result is passed to the view here, so
                    // onGetHallNoticeData must accept null.
                    if (!isOnDestroy&&getMvpView()!=null){
                        getMvpView().onGetHallNoticeData(hallNoticeData);
                    }
                }catch ( Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 皇冠
     */
    public void getKingAxe( final boolean isNeedGetTenChannel) {
        // Fetches the crown data; isNeedGetTenChannel decides whether a successful result
        // continues the load chain into getTenChannel.
        Observable.just("").map(new Func1<String, AxeData>() {
            @Override
            public AxeData call(String s) {
                if (mModel!=null) {
                    return mModel.getKingAxe();
                }else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AxeData>() {
            @Override
            public void call(AxeData kingData) {
                try {
                    // A null kingData ends the chain here, so getTenChannel and the loads after it
                    // are not started.
                    if (!isOnDestroy&&getMvpView()!=null&&kingData!=null){
                        getMvpView().kingAxe(kingData);
                        if (isNeedGetTenChannel){
                            getTenChannel();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds a per-user cache name when logged in: ("hall", "42") gives "hall_42"; logged out, the
     * name is returned as is. If reading the login state throws, the exception is printed and the
     * method falls through to an empty string.
     */
    public String getPreferneceName(String prefernceName,String userName) {
         //用户登录后，获取登录id加缓存名称区分缓存
        try {
            if (MyApplication.userData.login.isLogin){
                String name;
                name = prefernceName+"_"+userName;
                return name;
            }else {
                return prefernceName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 注册天数等
     */
    public void getRegisterGifInfo() {
        // The string returned by the model is not used by the empty subscriber below; only the
        // model call itself runs.
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                if (mModel!=null) {
                    return mModel.getRegisterGifInfo();
                }else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        });
    }
    /**
     * 获取分类标签列表
     */
    public void getTenChannel() {
        // Loads the category tag list; the subscriber continues the chain into loadHotGameData.
        Observable.just("").map(new Func1<String, ChannelTenList>() {
            @Override
            public ChannelTenList call(String s) {
                if (mModel!=null) {
                    return mModel.getTenChannel();
                }else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChannelTenList>() {
            @Override
            public void call(ChannelTenList channelTenList) {
                try {
                    if (!isOnDestroy&&getMvpView()!=null){
                        // The tag bar is refreshed only when both the list and its catalog are
                        // present, but loadHotGameData runs either way, so a failed tag load does
                        // not stop the chain.
                        if (channelTenList!=null&&channelTenList.getCatLog()!=null){
                            getMvpView().refreshTenTop(channelTenList);
                        }
                        //加载热门游戏
                        loadHotGameData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * On the io thread it fetches the config; only when that succeeds does it initialise the login
     * token and load user info, in that order. An exception anywhere in that block makes the
     * result false.
     */
    public void getTokeData(){
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                boolean isSuccess=false;
                try {
                    if (mModel!=null) {
                        isSuccess = mModel.getConfigFromNet();
                    }
                    if (isSuccess){
                        //初始化登录信息
                        MyApplication.userData.login.tokeninit();

                        //处理用户信息(若已经登录，请求游戏信息) 保证本地修改直接存储
                        MyApplication.userData.login.getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isSuccess=false;
                }
                return isSuccess;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean isSuccess) {
                try {
                    if (!isOnDestroy&&getMvpView()!=null){
                        if (isSuccess){
                            // The favourite-game indexes and the cache write run on a plain new
                            // thread that runs alongside getTokeDataStatus below, so the view is
                            // told the status without waiting for them.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.userData.login.getFavGameGindexs();
                                    MyApplication.userData.login.writeCache();
                                }
                            }).start();

                        }
                        // The view gets the status on both success and failure, as long as the
                        // presenter is alive and the view is present.
                        getMvpView().getTokeDataStatus(isSuccess);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 热门游戏数据
     */
    public void loadHotGameData() {
        // Exceptions from the model are printed and turned into null, so the subscriber always
        // runs and the chain goes on.
        Observable.just("").map(new Func1<String, HotGameData>() {
            @Override
            public HotGameData call(String s) {
                try {
                    if (mModel!=null) {
                        return mModel.loadHotGameData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HotGameData>() {
            @Override
            public void call(HotGameData hotGameData) {
                // isLoading is cleared here even though this method never sets it.
                isLoading=false;
                try {
                    // Only isOnDestroy is checked; the view call sits inside the try, so an
                    // exception from it is printed and loadBestGameData is then not started.
                    if (!isOnDestroy){
                        if (hotGameData!=null){
                            getMvpView().refreshHotGameData(hotGameData);
                        }
                        // Runs whether or not hot games arrived, continuing the chain.
                        loadBestGameData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the featured game block, then continues the chain into the "B" insert ad.
     */
    public void loadBestGameData() {
        Observable.just("").map(new Func1<String, NewL7Data>() {
            @Override
            public NewL7Data call(String s) {
                try {
                    if (mModel!=null) {
                        return mModel.loadBestGameData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewL7Data>() {
            @Override
            public void call(NewL7Data newL7Data) {
                isLoading=false;
                try {
                    if (!isOnDestroy){
                        if (newL7Data!=null){
                            getMvpView().refreshBestGameData(newL7Data);
                        }
                        loadInsertAdvData("B");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载编辑第一页数据
     */
    public void loadFirst(final int type, final boolean isCache) {
        // type 2 asks the model for type 0 data but keeps 2 for the view and for the retry below.
        // A null result for type 2 retries once as loadFirst(0, false); a null for type 0 without
        // cache reports failure; any other null just stops. Example: loadFirst(2, true) with no
        // data calls loadFirst(0, false), and if that is also null the view gets refreshFirstFail.
        Observable.just("").map(new Func1<String, TempFirstData>() {
            @Override
            public TempFirstData call(String s) {
                // Raised on the background thread before the model call; the subscriber lowers it.
                isLoading=true;
                try {
                    if (mModel!=null) {
                        if (type==2){
                            return mModel.loadFirst(0,isCache);
                        }else {
                            return mModel.loadFirst(type, isCache);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TempFirstData>() {
            @Override
            public void call(TempFirstData tempFirstData) {
                isLoading=false;
                try {
                    if (!isOnDestroy){
                        if (tempFirstData!=null){
                            // Only types 0 and 2 are shown; data for another type is not passed to
                            // the view but still starts the follow-up loads below when not cached.
                            if (type==0||type==2) {
                                getMvpView().refreshFirst(tempFirstData, isCache,type);
                            }
                        }else {
                            if (type==2){
                                loadFirst(0,false);
                            }else if (type==0&&!isCache){
                                getMvpView().refreshFirstFail();
                            }
                            return;
                        }if (!isCache){
                            // Cached data starts no network chain; a fresh load starts the crown
                            // load, which goes on to the tag list, and the for-you ad.
                            getKingAxe(true);
                            loadForLoveAdvData();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 为你钟情广告
     */
    public void loadForLoveAdvData() {
        Observable.just("").map(new Func1<String, ForLoveData>() {
            @Override
            public ForLoveData call(String s) {
                try {
                    if (mModel != null) {
                        return mModel.loadForLoveAdvData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ForLoveData>() {
            @Override
            public void call(ForLoveData forLoveData) {
                isLoading = false;
                try {
                    if (!isOnDestroy) {
                        // The view is told on both outcomes, so it can show or drop the ad slot.
                        if (forLoveData != null) {
                            getMvpView().refreshForLoveAdv(forLoveData);
                        }else {
                            getMvpView().refreshForLoveAdvFail();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载精品游戏（第四页）
     */
    public void loadFouth() {
        // Loads the fourth page on its own; nothing chains after it.
        Observable.just("").map(new Func1<String, TempFouthData>() {
            @Override
            public TempFouthData call(String s) {
                isLoading=true;
                try {
                    if (mModel!=null){
                        return mModel.loadFourth();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TempFouthData>() {
            @Override
            public void call(TempFouthData fouthData) {
                isLoading=false;
                try {
                    if (!isOnDestroy){
                        if (fouthData!=null){
                            getMvpView().refreshFouth(fouthData);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载精品广告
     */
    public void loadInsertAdvData(final String showType) {
        // showType names the ad slot and also decides the next step: "B" starts the important
        // games and the "C" ad, "C" starts the insert MX request, and any other value, such as "A"
        // from loadSecond, ends there. So one "B" call leads to B, then C, then MX.
        Observable.just("").map(new Func1<String, AdvInsertData>() {
            @Override
            public AdvInsertData call(String s) {
                try {
                    if (mModel!=null){
                        return mModel.loadInsertAdvData(showType);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AdvInsertData>() {
            @Override
            public void call(AdvInsertData advInsertData) {
                isLoading=false;
                try {
                    if (!isOnDestroy){
                        if (advInsertData!=null){
                            getMvpView().refreshInsertAdv(advInsertData,showType);
                        }
                        // Checked even when the ad is null, so a missing ad does not break the
                        // chain; a null showType throws here and is caught and printed.
                        if(showType.equals("B")){
                            loadImportantGameData();
                            loadInsertAdvData("C");
                        }
                        if (showType.equals("C")){
                            loadInsertMXData();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载萌煮瓜子（第二页）
     */
    public void loadSecond(final boolean isCache) {
        // Loads the second page; only a non-cache load goes on to the "A" insert ad.
        Observable.just("").map(new Func1<String, TempSecondData>() {
            @Override
            public TempSecondData call(String s) {
                isLoading=true;
                try {
                    if (mModel!=null){
                        return mModel.loadSecond(isCache);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TempSecondData>() {
            @Override
            public void call(TempSecondData secondData) {
                isLoading=false;
                try {
                    if (!isOnDestroy){
                        if (secondData!=null){
                            getMvpView().refreshSecond(secondData);
                        }
                        if (!isCache){
                            String type="A";
                            loadInsertAdvData(type);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取重要游戏数据
     */
    public void loadImportantGameData() {
        // Loads the important games block; this is an end point of the chain started by the "B"
        // ad.
        Observable.just("").map(new Func1<String, ImportantData>() {
            @Override
            public ImportantData call(String s) {
                try {
                    if (mModel!=null){
                        return mModel.loadImportantData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ImportantData>() {
            @Override
            public void call(ImportantData importantData) {
                isLoading=false;
                try {
                    // Null data is skipped silently, so the view keeps what it had.
                    if (!isOnDestroy&&importantData!=null){
                        getMvpView().refreshImportantGameData(importantData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求萌煮接口
     */
    public void loadInsertMXData() {
        // Last step of the ad chain, started only after the "C" ad load returns.
        Observable.just("").map(new Func1<String, MXGameBean>() {
            @Override
            public MXGameBean call(String s) {
                try {
                    if (mModel!=null){
                        return mModel.loadInsertMXData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MXGameBean>() {
            @Override
            public void call(MXGameBean mxGameBean) {
                isLoading=false;
                try {
                    if (!isOnDestroy&&mxGameBean!=null){
                        getMvpView().refreshInsertMX(mxGameBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新专区界面
     */
    public void refreshChannelData(final String tid,final String type,final int position) {
        // Refetches one channel by tid and type; position is passed back unchanged so the view can
        // update the row that asked.
        Observable.just("").map(new Func1<String, ChannelDataBean>() {
            @Override
            public ChannelDataBean call(String s) {
                try {
                    if (mModel != null) {
                        return mModel.getChannelData(tid, type);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChannelDataBean>() {
            @Override
            public void call(ChannelDataBean channelDataBean) {
                // Null means the model threw or there was no model; the view is told about it
                // below unless the presenter is destroyed.
                if (channelDataBean==null&&isOnDestroy){
                    return;
                }try {
                    if (!isOnDestroy&&getMvpView()!=null){
                        if (channelDataBean!=null){
                            getMvpView().onGetRefreshData(channelDataBean,position);
                        }else {
                            getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始加载专区首页
     */
    public void startLoadChannel() {
        // The string is ignored by the map. The result is true after the kinds lists are refilled,
        // false when the model returned no custom channel, or null when anything threw. mModel is
        // used here without a null check.
        Observable.just("get_user_custom_tag_list").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                isLoading=true;
                try {
                    mChanneAllData.customChannel = mModel.getCustomChannel();
                    if (mChanneAllData.customChannel==null){
                        // An empty CustomChannel replaces null so later reads of
                        // mChanneAllData.customChannel do not start from null.
                        mChanneAllData.customChannel=new CustomChannel();
                        return false;
                    }
                    // The global lists are cleared before refilling, so if either addAll throws,
                    // they stay empty or partly filled and the result is null.
                    MyApplication.userData.login.myKindsList.clear();
                    MyApplication.userData.login.kindsListAll.clear();
                    MyApplication.userData.login.myKindsList.addAll(mChanneAllData.customChannel.userCustom);
                    MyApplication.userData.login.kindsListAll.addAll(mChanneAllData.customChannel.notCustom);
                    return true;

                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                try {
                    // b is null when the map above threw. On false or null loading stops,
                    // isLoading is cleared and the view is told.
                    if (b==null||!b){
                        isLoading=false;
                        if (!isOnDestroy&&getMvpView()!=null){
                            getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                        }
                        return;
                    }
                    if (b&&!isOnDestroy&&getMvpView()!=null){
                        // On true, startLoadChannelData runs on the main thread and only builds
                        // the tid list there before handing the fetches to io.
                        startLoadChannelData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Needs customChannel and its userCustom to be non-null, since both are read outside any try.
     * The tids are copied first, so the fetch loop is not affected if userCustom changes later.
     * channelDataList is reset to an empty list and this method does not fill it.
     */
    public void startLoadChannelData() {
        mChanneAllData.channelDataList=new ArrayList<>();
        final String[] tids = new String[mChanneAllData.customChannel.userCustom.size()];
        for (int i = 0; i <tids.length ; i++) {
            tids[i]=mChanneAllData.customChannel.userCustom.get(i).tid;
        }
        // With no custom channels nothing is emitted, so the flag has to be cleared here.
        if (tids.length==0){
            isLoading=false;
            return;
        }
        // Observable.from emits the tids one at a time and in list order, so the subscriber sees
        // the channels top to bottom. Each tid is emitted together with its own data, so the
        // subscriber never reads another channel's result.
        Observable.from(tids).map(new Func1<String, Map.Entry<String, ChannelDataBean>>() {
            @Override
            public Map.Entry<String, ChannelDataBean> call(String tid) {
                isLoading=true;
                try {
                    // The fetches run one after another on the single io worker, in tid order.
                    ChannelDataBean channelData = mModel.getChannelData(tid, "");
                    if (channelData == null) {
                        // A null from the model becomes an empty bean, so the view gets null data
                        // only when an exception was thrown.
                        channelData=new ChannelDataBean();
                    }
                    // Overwritten for each channel, so once the loop finishes it holds the last
                    // fetched channel's data.
                    mChanneAllData.channelData = channelData;
                    return new AbstractMap.SimpleEntry<String, ChannelDataBean>(tid, channelData);

                }catch (Exception e){
                    e.printStackTrace();
                }
                // A failed channel still reaches the subscriber, so the last one clears isLoading;
                // the view skips its null data.
                return new AbstractMap.SimpleEntry<String, ChannelDataBean>(tid, null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map.Entry<String, ChannelDataBean>>() {
            @Override
            public void call(final Map.Entry<String, ChannelDataBean> entry) {
                // The map above always returns an entry, so this guard does not change the normal
                // flow.
                if (entry==null){
                    return;
                }try {
                    if (!isOnDestroy&&getMvpView()!=null){
                        // Sets isFirst or isBottom on the stored channel entry, which the view
                        // receives together with the data.
                        CustomData customChannel=getCustomChannel(entry.getKey());
                        // isLoading goes back to false only when the last custom channel
                        // (isBottom) arrives. An empty userCustom clears it before any emission.
                        if (customChannel.isBottom){
                            isLoading=false;
                        }
                        getMvpView().setChannelData(entry.getValue(),customChannel);

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载更多（热门游戏，全部游戏，静态页）
     */
    public void startLoadMoreData(final String tid, final int type, final int page_type, final int page, final int poisition) {
        // page_type and page choose what the model loads; poisition is only passed back so the
        // view knows which row to extend. A null from the model becomes an empty bean, while an
        // exception gives null, which the subscriber drops with no message.
        Observable.just("").map(new Func1<String, ChannelDataBean>() {
            @Override
            public ChannelDataBean call(String s) {
                try {
                    ChannelDataBean channelDataBean=null;
                    if (mModel!=null){
                        channelDataBean = mModel.loadChannelMoreData(tid, type, page_type, page);
                    }

                    if(channelDataBean==null){
                        return new ChannelDataBean();
                    }else {
                        return channelDataBean;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChannelDataBean>() {
            @Override
            public void call(ChannelDataBean channelDataBean) {
                if (channelDataBean==null){
                    return;
                }try {
                    if (!isOnDestroy&&getMvpView()!=null){
                        // Both branches call onGetLoadMoreData with the same arguments, so
                        // page_type reaches the view unchanged either way.
                        if (page_type==ChannelConstant.PAGE_TYPE_EDITOR){
                            getMvpView().onGetLoadMoreData(channelDataBean.childData,poisition,page_type);
                        }else {
                            getMvpView().onGetLoadMoreData(channelDataBean.childData,poisition,page_type);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}

/*
 * Loads each section of the home page screen and hands the results to a FirstNiceChoice view. Each
 * public method wraps one blocking FNCModel call in an RxJava map step that runs off the main
 * thread, then delivers the result on the Android main thread only while the presenter is not
 * destroyed, mostly dropping null results. Some loads chain: a network loadFirst triggers
 * getKingAxe(true), which then calls getTenChannel, and a successful startLoadChannel calls
 * startLoadChannelData. The worker and main-thread halves share the public isLoading flag and
 * mChanneAllData, whose customChannel must be filled by startLoadChannel before
 * startLoadChannelData or getCustomChannel read it.
 */
package main.opalyer.homepager.first.nicechioce.mvp;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.hall.data.CustomChannel;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.homepager.first.nicechioce.FirstNiceChoice;
import main.opalyer.homepager.first.nicechioce.channel.ChannelConstant;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChanneAllData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.ClassicData;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FNCPresenter extends BasePresenter<FirstNiceChoice>
{
    /**
     * Raised at the start of the worker step of loadFirst, loadSecond, loadFouth, startLoadChannel
     * and the per-channel loads, and lowered when their main-thread step runs. In the
     * custom-channel flow it stays raised until a failure, an empty channel list, or the data of
     * the last listed channel arrives.
     */
    public boolean isLoading = false;
    /**
     * The single model instance that every fetch goes through; most worker steps still test it for
     * null and return null instead of calling it.
     */
    private FNCModel fncModel = new FNCModel();
    /**
     * Holds the custom channel lists written by startLoadChannel, the list reset by
     * startLoadChannelData, and the last fetched channel bean; it is written on the io thread and
     * read on the main thread.
     */
    private ChanneAllData mChanneAllData = new ChanneAllData();

    @Override
    public void attachView(FirstNiceChoice mvpView)
    {
        super.attachView(mvpView);
    }

    @Override
    public void detachView()
    {
        super.detachView();
    }

    @Override
    public FirstNiceChoice getMvpView()
    {
        return super.getMvpView();
    }

    /**
     * The subscribers below read the inherited isOnDestroy field directly, not this method, before
     * touching the view.
     */
    @Override
    public boolean isOnDestroy()
    {
        return super.isOnDestroy();
    }


    /**
     * Fetches the notice data three seconds after the call. Because delay without a scheduler
     * emits on RxJava's computation scheduler, the model call runs on that thread rather than on
     * the io scheduler named by subscribeOn. Unlike the other loads, a null result is still passed
     * to onGetHallNoticeData.
     */
    public void getHallNoticeData()
    {
        Observable.just("")
                .delay(3, TimeUnit.SECONDS)
                .map(new Func1<String, HallNoticeData>()
                {
                    @Override
                    public HallNoticeData call(String s)
                    {
                        if (fncModel != null)
                        {
                            return fncModel.getHallNoticeData();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HallNoticeData>()
                {
                    @Override
                    public void call(HallNoticeData hnd)
                    {
                        try
                        {
                            if (!isOnDestroy && getMvpView() != null)
                            {
                                getMvpView().onGetHallNoticeData(hnd);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the ten-channel list and refreshes the view only when both the list and its catalog
     * are non-null; otherwise the result is dropped without any message. It is also called from
     * getKingAxe when that method's flag is true.
     */
    public void getTenChannel()
    {
        Observable.just("")
                .map(new Func1<String, ChannelTenList>()
                {
                    @Override
                    public ChannelTenList call(String s)
                    {
                        if (fncModel != null)
                        {
                            return fncModel.getTenChannel();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelTenList>()
                {
                    @Override
                    public void call(ChannelTenList cl)
                    {
                        try
                        {
                            if (!isOnDestroy && getMvpView() != null && cl != null && cl.getCatLog() != null)
                            {
                                getMvpView().refreshTenTop(cl);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Delivers the axe data and then, when isNeedGetTenChannel is true, starts getTenChannel from
     * the main thread, so the ten-channel fetch begins only after kingAxe has run. A null axe
     * result or a destroyed presenter skips both the view call and the chained fetch. loadFirst
     * passes true after each network load.
     */
    public void getKingAxe(final boolean isNeedGetTenChannel)
    {
        Observable.just("")
                .map(new Func1<String, AxeData>()
                {
                    @Override
                    public AxeData call(String s)
                    {
                        if (fncModel != null)
                        {
                            return fncModel.getKingAxe();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AxeData>()
                {
                    @Override
                    public void call(AxeData ad)
                    {
                        try
                        {
                            if (!isOnDestroy && getMvpView() != null && ad != null)
                            {
                                getMvpView().kingAxe(ad);
                                if (isNeedGetTenChannel)
                                {
                                    getTenChannel();
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the user's orange count and passes it to onGetCurrentOrange; null results are
     * dropped.
     */
    public void getCurrentOrange()
    {
        Observable.just("")
                .map(new Func1<String, OrangeBean>()
                {
                    @Override
                    public OrangeBean call(String s)
                    {
                        if (fncModel != null)
                        {
                            return fncModel.getOrangeNum();
                        }
                        return null;
                    }
                })
               .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrangeBean>()
                {
                    @Override
                    public void call(OrangeBean orangeBean)
                    {
                        if (!isOnDestroy && getMvpView() != null && orangeBean != null)
                        {
                            getMvpView().onGetCurrentOrange(orangeBean);
                        }
                    }
                });
    }

    /**
     * Loads the top banner and ad data: types 0 and 2 feed refreshFirst, and type 1 feeds
     * refreshWelgareAd. Type 2 fetches page type 0 from the model but reports type 2 to the view,
     * and on a null result it retries as a network load. For example, loadFirst(2, true) returning
     * null calls loadFirst(0, false), and if that is also null, refreshFirstFail fires. Each
     * successful non-cache load then chains getKingAxe(true).
     */
    public void loadFirst(final int type, final boolean isCache)
    {
        Observable.just("")
                .map(new Func1<String, TempFirstData>()
                {
                    @Override
                    public TempFirstData call(String s)
                    {
                        isLoading = true;
                        try
                        {
                            if (fncModel != null)
                            {
                                // Type 2 asks the model for page type 0; the original type is kept
                                // for the callback and for the retry below.
                                if (type == 2)
                                {
                                    return fncModel.loadFirst(0, isCache);
                                }else
                                {
                                    return fncModel.loadFirst(type, isCache);
                                }
                            }
                        } catch (Exception e)
                        {
                            // An exception is turned into null, so the main-thread step handles it
                            // exactly like an empty response.
                            e.printStackTrace();
                            return null;
                        }

                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TempFirstData>()
                {
                    @Override
                    public void call(TempFirstData fd)
                    {
                        isLoading = false;
                        try
                        {
                            if (!isOnDestroy)
                            {
                                if (fd == null)
                                {
                                    // Example: a cached type 2 miss falls back to loadFirst(0,
                                    // false). A type 0 cache miss and any type 1 failure are
                                    // dropped silently, and only a type 0 network failure reaches
                                    // refreshFirstFail.
                                    if (type == 2)
                                    {
                                        loadFirst(0, false);
                                    } else if (type == 0 && !isCache)
                                    {
                                        getMvpView().refreshFirstFail();
                                    }
                                    // Returning here means a failed load never chains getKingAxe.
                                    return;
                                }
                                else
                                {
                                    // Type values other than 0, 1 and 2 refresh nothing but still
                                    // reach the getKingAxe chain below.
                                    if (type == 0 || type == 2)
                                    {
                                        getMvpView().refreshFirst(fd, isCache, type);

                                    }else if (type == 1)
                                    {
                                        getMvpView().refreshWelgareAd(fd);
                                    }
                                }
                                // Only network results chain getKingAxe(true), which also fetches
                                // the ten-channel list, so cached results trigger no further
                                // requests.
                                if (!isCache)
                                {
                                    getKingAxe(true);
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Loads the second section, forwarding isCatch to the model as its isCache argument. isLoading
     * is cleared before the null check, so a failed load also ends the loading state, and a null
     * result produces no view call and no message.
     */
    public void loadSecond(final boolean isCatch)
    {
        Observable.just("")
                .map(new Func1<String, TempSecondData>()
                {
                    @Override
                    public TempSecondData call(String s)
                    {
                        isLoading = true;
                        try
                        {
                            if (fncModel != null)
                            {
                                return fncModel.loadSecond(isCatch);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            return null;
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TempSecondData>()
                {
                    @Override
                    public void call(TempSecondData sd)
                    {
                        isLoading = false;
                        if (sd == null)
                        {
                            return;
                        }

                        try
                        {
                            if (!isOnDestroy)
                            {
                                getMvpView().refreshSecond(sd);
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads the fourth section through the model's loadFourth; null results and exceptions clear
     * isLoading and are otherwise ignored.
     */
    public void loadFouth()
    {
        Observable.just("").map(new Func1<String, TempFouthData>()
        {
            @Override
            public TempFouthData call(String s)
            {
                isLoading = true;
                try
                {
                    if (fncModel != null)
                    {
                        return fncModel.loadFourth();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }

                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TempFouthData>()
                {
                    @Override
                    public void call(TempFouthData fd)
                    {
                        isLoading = false;
                        try
                        {
                            if (!isOnDestroy && fd != null)
                            {
                                getMvpView().refreshFouth(fd);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Finds the entry in userCustom whose tid equals the argument and flags it isFirst when it
     * sits at index 0 and isBottom when it sits at the last index. The flags are set on the list's
     * own object and are never reset here. Example: for channels [A, B, C], looking up C returns C
     * with isBottom true, and with a one-entry list both flags end up true. A null list or no
     * match yields a fresh CustomData.
     */
    private CustomData getCustomChannel(String tid)
    {
        CustomData cd = new CustomData();
        List<CustomData> ccList = mChanneAllData.customChannel.userCustom;
        if (ccList == null)
        {
            return cd;
        }
        for (int i = 0; i < ccList.size(); i++)
        {
            if (ccList.get(i).tid.equals(tid))
            {
                cd = ccList.get(i);
                if (i == 0)
                {
                    cd.isFirst = true;
                }
                if (i == ccList.size() - 1)
                {
                    cd.isBottom = true;
                }
                break;
            }
        }
        return cd;
    }

    /**
     * Re-fetches one custom channel with the given sub argument and passes it to onGetRefreshData
     * along with the caller's position. A null result or an exception is dropped before any view
     * check.
     */
    public void refreshChannelData(final String tid, final String sub, final int position)
    {
        Observable.just("").map(new Func1<String, ChannelDataBean>()
        {
            @Override
            public ChannelDataBean call(String s)
            {
                try
                {
                    if (fncModel != null)
                    {
                        return fncModel.getChannelData(tid, sub);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }

                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelDataBean>()
                {
                    @Override
                    public void call(ChannelDataBean data)
                    {
                        if (data == null)
                        {
                            return;
                        }
                        try
                        {
                            if (!isOnDestroy && getMvpView() != null)
                            {
                                if (data != null)
                                {
                                    getMvpView().onGetRefreshData(data, position);
                                } else
                                {
                                    getMvpView().showMsg(OrgUtils.getString(com.yzw.kk.R.string.network_abnormal));
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Re-fetches one game block after a filter change. tidType "2" selects the classicData part of
     * the model result, and any other value selects completeData. A missing result or part is
     * replaced by an empty ClassicData, so the view gets a non-null object unless the fetch threw.
     * For example, tidType "2" with a null model result delivers a new empty ClassicData at
     * poisition through refreshRVItemReStart.
     */
    public void selectCondition(final String tidType, final int type, final int page_type,final int limit, final int poisition)
    {
        Observable.just("")
                .map(new Func1<String, ClassicData>()
                {
                    @Override
                    public ClassicData call(String s)
                    {

                        try
                        {
                            TempSecondData secondData = null;
                            if (fncModel != null)
                            {
                                secondData = fncModel.loadGameDatas(tidType, type, page_type, limit);
                            }

                            if (secondData == null)
                            {
                                secondData = new TempSecondData();
                            }

                            // TextUtils.equals accepts null, so a null tidType takes the
                            // completeData branch.
                            if (TextUtils.equals(tidType, "2"))
                            {
                                if (secondData.classicData == null)
                                {
                                    secondData.classicData = new ClassicData();
                                }
                                return secondData.classicData;
                            } else
                            {
                                if (secondData.completeData == null)
                                {
                                    secondData.completeData = new ClassicData();
                                }
                                return secondData.completeData;
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassicData>()
                {
                    @Override
                    public void call(ClassicData cd)
                    {
                        try
                        {
                            if (!isOnDestroy && cd != null)
                            {
                                getMvpView().refreshRVItemReStart(poisition, cd, page_type,type);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs the same fetch and part selection as selectCondition; the only difference is that the
     * result goes to refreshRVItem instead of refreshRVItemReStart.
     */
    public void loadMore(final String tidType, final int type, final int page_type,final int limit, final int poisition)
    {
        Observable.just("")
                .map(new Func1<String, ClassicData>()
                {
                    @Override
                    public ClassicData call(String s)
                    {
                        try
                        {
                            TempSecondData secondData = null;
                            if (fncModel != null)
                            {
                                secondData = fncModel.loadGameDatas(tidType, type, page_type, limit);
                            }

                            if (secondData == null)
                            {
                                secondData = new TempSecondData();
                            }

                            if (TextUtils.equals(tidType, "2"))
                            {
                                if (secondData.classicData == null)
                                {
                                    secondData.classicData = new ClassicData();
                                }
                                return secondData.classicData;
                            } else
                            {
                                if (secondData.completeData == null)
                                {
                                    secondData.completeData = new ClassicData();
                                }
                                return secondData.completeData;
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassicData>()
                {
                    @Override
                    public void call(ClassicData cd)
                    {
                        try
                        {



                            if (!isOnDestroy && cd!= null)
                            {
                                getMvpView().refreshRVItem(poisition, cd, page_type,type);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the user's custom and non-custom channel lists and copies them into myKindsList and
     * kindsListAll of MyApplication.userData.login. On success it asks the view for
     * loadChennelType and then loads every channel's data. A null response becomes false and an
     * exception becomes null; both show the network error message and clear isLoading. On success
     * isLoading stays raised for startLoadChannelData.
     */
    public void startLoadChannel()
    {
        Observable.just("get_user_custom_tag_list").map(new Func1<String, Boolean>()
        {
            @Override
            public Boolean call(String s)
            {
                isLoading = true;
                try
                {
                    // customChannel is assigned before the null test, so the object later read by
                    // startLoadChannelData and getCustomChannel comes from this call.
                    mChanneAllData.customChannel = fncModel.getCustomChannel();
                    if (mChanneAllData.customChannel != null)
                    {
                        // Clearing first makes both lists mirror this response instead of
                        // accumulating entries from earlier loads.
                        MyApplication.userData.login.myKindsList.clear();
                        MyApplication.userData.login.kindsListAll.clear();
                        MyApplication.userData.login.myKindsList.addAll(mChanneAllData.customChannel.userCustom);
                        MyApplication.userData.login.kindsListAll.addAll(mChanneAllData.customChannel.notCustom);
                    } else
                    {
                        // Leaves a non-null default CustomChannel in place of the missing
                        // response.
                        mChanneAllData.customChannel = new CustomChannel();
                        return false;
                    }
                    return true;
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Reached only after an exception; customChannel may already hold the response if
                // the failure happened while the lists were being copied.
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>()
                {
                    @Override
                    public void call(Boolean b)
                    {
                        try
                        {
                            // A null Boolean (exception) and false (no data) take the same failure
                            // path.
                            if (b == null || !b)
                            {
                                isLoading = false;
                                if (!isOnDestroy && getMvpView() != null)
                                {
                                    getMvpView().showMsg(OrgUtils.getString(com.yzw.kk.R.string.network_abnormal));
                                }
                                return;
                            }
                            if (b && !isOnDestroy && getMvpView() != null)
                            {
                                // loadChennelType runs before any per-channel data is delivered
                                // through setChannelData.
                                getMvpView().loadChennelType();
                                startLoadChannelData();
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Loads each user custom channel in list order, one after another on one worker. Each result
     * is emitted together with its tid; the subscriber pairs that data with the channel's
     * CustomData.
     */
    public void startLoadChannelData()
    {
        mChanneAllData.channelDataList = new ArrayList<>();
        // The tids are copied up front, so the stream walks a fixed snapshot of userCustom in list
        // order.
        String[] tids = new String[mChanneAllData.customChannel.userCustom.size()];
        for (int i = 0; i < tids.length; i++)
        {
            String tid = mChanneAllData.customChannel.userCustom.get(i).tid;
            tids[i] = tid;
        }
        // With no channels, nothing would arrive to clear isLoading, so it is cleared here.
        if (tids.length == 0)
        {
            isLoading = false;
            return;
        }
        Observable.from(tids)
                .map(new Func1<String, Pair<String, ChannelDataBean>>()
                {
                    @Override
                    public Pair<String, ChannelDataBean> call(String s)
                    {
                        isLoading = true;
                        try
                        {
                            // An empty sub argument is passed here, whereas refreshChannelData
                            // forwards its caller's sub.
                            ChannelDataBean data = fncModel.getChannelData(s, "");
                            // A null response is replaced by an empty bean so the view still
                            // receives an entry for this channel; only an exception yields a null
                            // bean.
                            if (data == null)
                            {
                                data = new ChannelDataBean();
                            }
                            // Only the most recently fetched bean is kept; each channel overwrites
                            // the previous one.
                            mChanneAllData.channelData = data;
                            return new Pair<String, ChannelDataBean>(s, data);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            // A null bean tells the subscriber to skip this channel's data.
                            return new Pair<String, ChannelDataBean>(s, null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<String, ChannelDataBean>>()
                {
                    @Override
                    public void call(Pair<String, ChannelDataBean> p)
                    {
                        String s = p.first;
                        // p.first is the tid taken from userCustom; a null tid is skipped.
                        if (s == null)
                        {
                            return;
                        }

                        try
                        {
                            if (!isOnDestroy && getMvpView() != null)
                            {

                                // The lookup also marks the first and last channels, and the
                                // isBottom flag is what ends loading below.
                                CustomData cd = getCustomChannel(s);
                                // Example: with three channels, isLoading is cleared when the
                                // third pair arrives. This holds even if that channel's fetch
                                // threw and its data is skipped, because this check comes before
                                // the null test on p.second.
                                if (cd.isBottom)
                                {
                                    isLoading = false;
                                }
                                if (p.second != null)
                                {
                                    getMvpView().setChannelData(p.second,cd);
                                }

                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Fetches more items for a channel. tid, type, page_type and poisition go to the model, while
     * position is only passed back to onGetLoadMoreData together with page_type. A null response
     * is replaced by an empty bean, so only an exception results in no callback.
     */
    public void startLoadMoreData(final String tid, final int type ,final int page_type,final int poisition, final int position)
    {
        Observable.just("").map(new Func1<String, ChannelDataBean>()
        {
            @Override
            public ChannelDataBean call(String s)
            {
                try
                {
                    ChannelDataBean data = null;
                    if (fncModel != null)
                    {
                        data = fncModel.loadChannelMoreData(tid, type ,page_type, poisition);
                    }
                    if (data == null)
                    {
                        data = new ChannelDataBean();
                    }
                    return data;
                } catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelDataBean>()
                {
                    @Override
                    public void call(final ChannelDataBean channelDataBean)
                    {
                        if (channelDataBean == null)
                        {
                            return;
                        }
                        try
                        {
                            if (!isOnDestroy && getMvpView() != null)
                            {
                                if (page_type == ChannelConstant.PAGE_TYPE_EDITOR)
                                {
                                    getMvpView().onGetLoadMoreData(channelDataBean.childData, position,page_type);
                                } else
                                {
                                    getMvpView().onGetLoadMoreData(channelDataBean.childData, position,page_type);
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Fetches configuration from the network and, on success, initializes the token and loads user
     * info while still on the worker thread. On the main thread, a true result starts a plain
     * thread that fetches favourite game indexes and then writes the cache. getTokeDataStatus is
     * called right away, without waiting for that thread.
     */
    public void getTokeData()
    {
        Observable.just("")
                .map(new Func1<String, Boolean>()
                {
                    @Override
                    public Boolean call(String s)
                    {
                        boolean success = false;

                        try
                        {
                            // A missing model counts as failure. The step always returns a boxed
                            // boolean, so b below is never null and unboxing it cannot throw.
                            success = fncModel != null ? fncModel.getConfigFromNet() : false;
                            if (success)
                            {
                                MyApplication.userData.login.tokeninit();
                                MyApplication.userData.login.getUserInfo();
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            success = false;
                        }
                        return success;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>()
                {
                    @Override
                    public void call(final Boolean b)
                    {
                        try
                        {
                            if (!isOnDestroy && getMvpView() != null)
                            {
                                if (b)
                                {
                                    new Thread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // writeCache runs after getFavGameGindexs on the same
                                            // thread, so the cache is written once the favourites
                                            // fetch has returned.
                                            MyApplication.userData.login.getFavGameGindexs();
                                            MyApplication.userData.login.writeCache();
                                        }
                                    }).start();
                                }
                                getMvpView().getTokeDataStatus(b);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Builds the rows of a CMS channel page from a layout XML file and hands them to the attached
 * view. loadingXmlFiles fetches the file, or copies a bundled one when islocal is set, on an IO
 * thread and reads its layout names. returnViewHolder then turns each name, on a new thread, into
 * views through fromXmlToView and into holders through fromViewToHolder, delivering one list per
 * name on the main thread. Every CmsXmlAnalysis created is kept in cmsXmlAnalyses so detachView
 * can release their control nodes through onDestroyRes.
 */
package main.opalyer.business.channeltype.fragments.cmschannel.mvp;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.channeltype.fragments.cmschannel.CmsChannel;
import main.opalyer.business.channeltype.fragments.cmschannel.adapter.CmsChannelMainAdapter.CmsViewHolder;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.cmscontrol.data.CmsXmlAnalysis;
import main.opalyer.cmscontrol.data.ControlNode;
import main.opalyer.rbrs.utils.FileUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CmsChannelPersenter extends BasePresenter<ICmsChannel> {
    public boolean islocal = false;
    public CmsModel cmsModel = new CmsModel();
    /**
     * Added to from a worker thread in fromXmlToView and read on detach; the copy-on-write list
     * lets onDestroyRes iterate while another thread may still add.
     */
    private List<CmsXmlAnalysis> cmsXmlAnalyses = new CopyOnWriteArrayList<>();
    public boolean isLoading = false;

    @Override
    public boolean isOnDestroy() {
        return super.isOnDestroy();
    }

    @Override
    public void attachView(ICmsChannel ICmsChannel) {
        super.attachView(ICmsChannel);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Releases the control nodes built so far once the view is gone.
        onDestroyRes();
    }

    @Override
    public ICmsChannel getMvpView() {
        return super.getMvpView();
    }

    public void loadingXmlFiles(final String tid, final String tName, String fileUrl) {
        // Returns at once while a load is running. The flag is set before the load starts and
        // cleared on the main thread.
        if (isLoading == true) {
            return;
        }
        isLoading = true;
        // One-element arrays let the anonymous map function store paths that the later subscriber
        // reads, since captured locals must be effectively final.
        final String[] localDesPath = new String[1];
        final String[] desPath = new String[1];
        final String[] fileName = new String[1];
        //下载自界面布局解析
        Observable.just(fileUrl).map(new Func1<String, List<String>>() {
            @Override
            public List<String> call(String fileUrl) {
                isLoading = true;
                if (cmsModel == null) {
                    return null;
                }
                if (islocal) {
                    // Local mode removes any earlier copy of the bundled file and copies it again
                    // before reading its layout names.
                    String cmsFileSrc = OrgConfigPath.PathBase + "cmsFiles/12223.xml";
                    localDesPath[0] = FileUtils.getDesAbsolutePath("/cmsFiles/12223.xml");
                    if (FileUtils.isFileExists(localDesPath[0])) {
                        FileUtils.deleteFile(localDesPath[0]);
                    }
                    FileUtils.copyFile(cmsFileSrc, localDesPath[0]);
                    return new CmsXmlAnalysis().getLayoutNames(localDesPath[0]);
                }
                desPath[0] = FileUtils.getDesAbsolutePath("%s");
                desPath[0] = String.format(desPath[0], "/cmsFiles/");
                // The target name joins the cmsFiles directory and the channel id, so tid "7"
                // gives a path ending in "cmsFiles/channel_7.xml".
                fileName[0] = String.format("%schannel_%s.xml", desPath[0], tid);
                // The download is tried up to five times; a failed download or a file that does
                // not parse as XML yields null, which returnViewHolder reports to the view as
                // onGetViewHolder(null).
                if (cmsModel.downTiems(fileName[0], fileUrl) == true) {
                    boolean isXmlGood = CmsXmlAnalysis.isXML(fileName[0]);
                    if (isXmlGood == false) {
                        return null;
                    }
                    return new CmsXmlAnalysis().getLayoutNames(fileName[0]);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> list) {
                // Runs on the main thread; after this another load may start.
                isLoading = false;
                if (islocal) {
                    returnViewHolder(localDesPath[0], list, tid, tName);
                } else {
                    returnViewHolder(fileName[0], list, tid, tName);
                }
            }
        });
    }

    public void onDestroyRes() {
        try {

            // Calls onDestory on each node that has a view controller, across every analysis
            // created; any exception is printed and ends the loop.
            for (CmsXmlAnalysis cmsXmlAnalysis : cmsXmlAnalyses) {
                for (ControlNode controlNode : cmsXmlAnalysis.tree) {
                    if (controlNode.viewCons != null) {
                        controlNode.viewCons.onDestory();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private List<CmsViewHolder> fromViewToHolder(List<View> viewList) {
        // Indexes restart at 0 for each layout, since this is called once per layout name; a null
        // or empty list yields null.
        if (viewList == null || viewList.isEmpty()) {
            return null;
        }
        List<CmsViewHolder> tmpList = new ArrayList<>();
        for (int i = 0; i < viewList.size(); i++) {
            tmpList.add(new CmsViewHolder(viewList.get(i)).setIndex(i));
        }
        return tmpList;
    }


    public void returnViewHolder(final String fileName, final List<String> layoutNames, final String tid, final String tName) {
        // No layout names means the download or parse failed, so the view gets a single null
        // result and onLoadFinish is not called.
        if (layoutNames == null || layoutNames.isEmpty()) {
            if (isOnDestroy == false && getMvpView() != null) {
                getMvpView().onGetViewHolder(null);
            }
        } else {
            // Layout names are emitted in file order and converted off the main thread; an
            // exception during conversion becomes a null list instead of an error, so later names
            // still load.
            Observable.from(layoutNames).map(new Func1<String, List<CmsViewHolder>>() {
                @Override
                public List<CmsViewHolder> call(String s) {
                    try {
                        return fromViewToHolder(fromXmlToView(fileName, s, tid, tName));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CmsViewHolder>>() {
                @Override
                public void onCompleted() {
                    // Called once after every layout name has been emitted, so the view can end
                    // its loading state.
                    if (isOnDestroy == false && getMvpView() != null) {
                        getMvpView().onLoadFinish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<CmsViewHolder> cmsViewHolders) {
                    // The list may be null when conversion failed or the presenter was already
                    // destroyed, so the view must accept null.
                    if (isOnDestroy == false && getMvpView() != null) {
                        getMvpView().onGetViewHolder(cmsViewHolders);
                    }
                }
            });
        }
    }

    private List<View> fromXmlToView(String fileName, String layoutName, String tid, String tName) {
        // Skips inflation once the presenter is destroyed or detached; the view is cast to
        // CmsChannel only to get a Context.
        if (isOnDestroy == true || getMvpView() == null) {
            return null;
        }
        List<View> viewList = new ArrayList<>();
        // The landing view is passed to createView as its base and is also the fallback row when
        // the layout cannot be built or the name is empty.
        View landingView = LayoutInflater.from(((CmsChannel) getMvpView()).getContext()).inflate(com.yzw.kk.R.layout.test1_item, null);
        if (!TextUtils.isEmpty(layoutName)) {
            CmsXmlAnalysis cmsXmlAnalysis = new CmsXmlAnalysis();
            // Registered before createView so that onDestroyRes also reaches this analysis's
            // nodes.
            cmsXmlAnalyses.add(cmsXmlAnalysis);
            View view = cmsXmlAnalysis.createView(landingView, fileName, layoutName, tid, tName);
            if (view == null) {
                viewList.add(landingView);
                return viewList;
            }
            String divideItemName = cmsXmlAnalysis.divideLayoutItem;
            // A comma list in divideLayoutItem splits the built layout into separate rows: for
            // "a,b" the children with those ids are detached from the root and returned as two
            // views, in that order. Detaching is needed because a view that still has a parent
            // cannot be added to the RecyclerView, and the root must be a ViewGroup for the cast.
            if (!TextUtils.isEmpty(divideItemName)) {
                String[] tmpName = divideItemName.split(",");
                for (String s : tmpName) {
                    View divideView = view.findViewById(CMSControlConstant.getLayoutId(s));
                    ((ViewGroup) view).removeView(divideView);
                    viewList.add(divideView);
                }
                return viewList;
            }
            viewList.add(view);
            return viewList;
        }
        viewList.add(landingView);
        return viewList;
    }
}

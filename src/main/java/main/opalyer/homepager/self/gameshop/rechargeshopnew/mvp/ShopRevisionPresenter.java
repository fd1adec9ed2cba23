/*
 * Presenter for the recharge shop screen. Most public methods run one blocking ShopRevisionModel
 * call through Observable.just("").map(...) on the io scheduler and switch to the Android main
 * thread to pass the result to the attached IShopRevisonView; most callbacks first check that
 * isOnDestroy is false and the view is non-null. Some calls start others: getIsShowTickets feeds
 * getIsBasket, a successful rainbow purchase starts getRefreshResult and getVoucher, getVoucher
 * can start getFuliData, and getIsHaveAPPleBF can start getBasketRealData. The synchronous helpers
 * build fixed payment and amount lists, or pick goods out of MyApplication.webConfig or ticket
 * data.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.mvp;

import android.text.TextUtils;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DWebConfig;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.BasketStatusData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.CountData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.DVoucher;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.FirstChargeEntry;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.IsHaveAppleBasketFlower;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentFriendlyMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopPic;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopTipsBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketMessageData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShopRevisionPresenter extends BasePresenter<IShopRevisonView> {

    /**
     * One model instance serves every async call in this presenter, and its methods are always
     * invoked inside map, so they run on io threads and never on the main thread.
     */
    private ShopRevisionModel mRevisionModel= new ShopRevisionModel();

    /**
     * These three overrides only delegate to BasePresenter; attachView must have run before any
     * callback below can reach a view.
     */
    @Override
    public void attachView(IShopRevisonView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public IShopRevisonView getMvpView() {
        return super.getMvpView();
    }
    /**
     *查询余额
     */
    public void getBasketRealData(final  int refreshType){

        // The emitted empty string is only a trigger; the real work is the model call in map,
        // which runs on the io thread because of subscribeOn.
        Observable.just("")
        .map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
               // -1 is the failure marker: any value of 0 or more, including 0, is delivered as
               // success, and a negative value produces the network_abnormal message instead.
               return mRevisionModel != null ? mRevisionModel.getBasketRealData() : -1;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if(!isOnDestroy && getMvpView()!= null){
                    if(integer>=0){
                        // refreshType is passed back untouched so the view can tell which caller
                        // asked; getIsHaveAPPleBF passes 1.
                        getMvpView().onGteBasktRealData(integer,refreshType);
                    }else{
                        getMvpView().onGteBasktRealDataFail(OrgUtils.getString(R.string.network_abnormal));
                    }
                }
            }
        });

    }

    /**
     * 支付方式列表
     */
    public List<ChargeData> getChargeData(int type) {
        // Each ChargeData holds a numeric pay code, an icon and a label, and list order is
        // insertion order. Types 2 and 4 give the same three codes (2, 1, 10), type 3 gives only 2
        // and 1, and any other value, 0 included, adds code 4 with the rainbow label as a fourth
        // entry.
        List<ChargeData> datas = new ArrayList<>();
        if(type==4){
            datas.add( new ChargeData(2, R.mipmap.pay_way_weichar, OrgUtils.getString(R.string.weixin_pay)));
            datas.add( new ChargeData(1, R.mipmap.pay_way_aripay, OrgUtils.getString(R.string.paytype_aripay)));
            datas.add( new ChargeData(10, R.mipmap.pay_way_qq, OrgUtils.getString(R.string.paytype_qq)));

        }else if(type==3){
            datas.add( new ChargeData(2, R.mipmap.pay_way_weichar, OrgUtils.getString(R.string.weixin_pay)));
            datas.add( new ChargeData(1, R.mipmap.pay_way_aripay, OrgUtils.getString(R.string.paytype_aripay)));

        }else if (type == 2) {
            datas.add( new ChargeData(2, R.mipmap.pay_way_weichar, OrgUtils.getString(R.string.weixin_pay)));
            datas.add( new ChargeData(1, R.mipmap.pay_way_aripay, OrgUtils.getString(R.string.paytype_aripay)));
            datas.add( new ChargeData(10, R.mipmap.pay_way_qq, OrgUtils.getString(R.string.paytype_qq)));
        } else {
            datas.add( new ChargeData(2, R.mipmap.pay_way_weichar, OrgUtils.getString(R.string.weixin_pay)));
            datas.add( new ChargeData(1, R.mipmap.pay_way_aripay, OrgUtils.getString(R.string.paytype_aripay)));
            datas.add( new ChargeData(10, R.mipmap.pay_way_qq, OrgUtils.getString(R.string.paytype_qq)));
            datas.add( new ChargeData(4, R.mipmap.pay_way_rainbow, OrgUtils.getString(R.string.rainbow)));
        }

        return datas;
    }

    /**
     * 获取数量列表
     *
     */
    public List<CountData> getCountData(int type) {
        // Both branches return 12 entries: 11 preset amounts with kind 1, then one kind-2 entry
        // with amount 0 and the self_custom_tip label. Type 0 starts at 6 and labels with
        // share_duo, e.g. "6 " plus that string; every other type starts at 5 and labels with
        // rainbow.
        List<CountData> list = new ArrayList<>();

        if(type ==0) {
            list.add(new CountData(1,6,"6 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,10,"10 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,20,"20 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,50,"50 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,100,"100 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,300,"300 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,500,"500 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,1000,"1000 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,2000,"2000 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,3000,"3000 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(1,4000,"4000 "+OrgUtils.getString(R.string.share_duo)));
            list.add(new CountData(2,0,OrgUtils.getString(R.string.self_custom_tip)));
        }else {
            list.add(new CountData(1,5,"5 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,10,"10 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,20,"20 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,50,"50 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,100,"100 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,300,"300 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,500,"500 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,1000,"1000 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,2000,"2000 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,3000,"3000 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(1,4000,"4000 "+OrgUtils.getString(R.string.rainbow)));
            list.add(new CountData(2,0,OrgUtils.getString(R.string.self_custom_tip)));
        }

        return list;
    }

    /**
     * 查询首充信息
     */

    public void  getFirstChargEEntry(){
        Observable.just("")
        .map(new Func1<String, FirstChargeEntry>() {
            @Override
            public FirstChargeEntry call(String s) {
                // The model's FirstChargeEntry is passed on as is; a null result becomes the fail
                // callback below rather than an error in the stream.
                return mRevisionModel.getFirstChargEEntry();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<FirstChargeEntry>() {
            @Override
            public void call(FirstChargeEntry entry) {
                if(!isOnDestroy && getMvpView()!= null){
                   if(entry!=null){
                       getMvpView().onGetFirstChargSucess(entry);
                   }else{
                       getMvpView().onGetFirstChargFail();
                   }
                }
            }

        });
    }

    /**
     * 获取通知
     */
    public void getFriendlyMessage(final String scret){
        // scret is handed unchanged to the model. Unlike most callbacks here, this one does not
        // look at isOnDestroy and only checks that the view is non-null.
        Observable.just("")
        .map(new Func1<String, PaymentFriendlyMessage>() {
            @Override
            public PaymentFriendlyMessage call(String s) {
                // A null model is mapped to a null result, which reaches getFriendlyMessageFail.
                return mRevisionModel!=null ? mRevisionModel.getFriendlyMessage(scret) : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<PaymentFriendlyMessage>() {
            @Override
            public void call(PaymentFriendlyMessage data) {
                if(data!=null){
                  if(getMvpView()!= null){
                      getMvpView().getFriendlyMessageSuccess(data);
                  }

                }else{
                    if(getMvpView()!= null){
                        getMvpView().getFriendlyMessageFail();
                    }

                }
            }
        });

    }
    /**
     * 获取福利
     */
    public void getFuliData(final String msgByu, final boolean isBuySuccess){

        // msgByu and isBuySuccess are not used for the request; they are only carried through to
        // getFuliSucess. A null result produces no view callback at all, so the view hears nothing
        // on failure.
        Observable.just("")
        .map(new Func1<String, FirstChargeData>() {
            @Override
            public FirstChargeData call(String s) {
                return mRevisionModel != null ? mRevisionModel.getFuliData() : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<FirstChargeData>() {
            @Override
            public void call(FirstChargeData data) {
                if(data!=null && getMvpView()!= null){
                    getMvpView().getFuliSucess(data,msgByu,isBuySuccess);
                }
            }
        });

    }
    /**
     * 判断是否有电子花、水晶花
     */
    public void getIsHaveAPPleBF(){
        // Status decides the path: 0 hands the data to the view, 1 starts getBasketRealData, and a
        // null result or any other status falls through to the error handling at the end.
        Observable.just("")
        .map(new Func1<String, IsHaveAppleBasketFlower>() {
            @Override
            public IsHaveAppleBasketFlower call(String s) {
                return mRevisionModel != null ? mRevisionModel.getIsHaveAppleBF() : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<IsHaveAppleBasketFlower>() {
            @Override
            public void call(IsHaveAppleBasketFlower data) {
                if(!isOnDestroy && getMvpView()!= null){
                   if(data!=null){
                       // Status 1 does not notify the view here. It starts the basket's real-name
                       // check (type 1), and that check reports back through onGteBasktRealData.
                       if(data.status == 1){
                           int homeFlag = 1;
                           getBasketRealData(homeFlag);
                           return;
                       }else if(data.status ==0){
                           // The return here keeps the status-0 case from also reaching the
                           // cancelLoadingDialog and error message below.
                           getMvpView().onGetHaveAPPleBF(data);
                           return;
                       }
                   }
                   // 数据为空或状态未知时按网络异常处理
                   getMvpView().cancelLoadingDialog();
                   getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal ));
                }
            }
        });
    }
    /**
     * 获取是否需要显示小票
     */
    public void getIsShowTickets(){
        // First step of a two-step chain: ticket data is fetched here, and then getIsBasket
        // fetches basket status so the view gets both in one callback.
        Observable.just("")
        .map(new Func1<String, TicketMessageData>() {
            @Override
            public TicketMessageData call(String s) {
                return mRevisionModel.getIsShowTickets();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<TicketMessageData>() {
            @Override
            public void call(TicketMessageData data) {

                // data may be null and is forwarded as is. No lifecycle check happens at this
                // stage; it happens in getIsBasket's callback.
                getIsBasket(data);

            }
        });
    }
    /**
     * 获取是否展示首购电子花、水晶花
     */
    public void getIsBasket(final TicketMessageData data){
        // The ticket data is captured as a final parameter so the second io call can pair it with
        // the basket status. Either value may be null when it reaches the view.
        Observable.just("")
        .map(new Func1<String, BasketStatusData>() {
            @Override
            public BasketStatusData call(String s) {
                return mRevisionModel.getIsBasketFlower();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<BasketStatusData>() {
            @Override
            public void call(BasketStatusData basketStatus) {
                if (!isOnDestroy && getMvpView() != null) {
                    getMvpView().getIsShowTickets(data, basketStatus);
                }
            }
        });

    }
    /**
     * 使用彩虹币购买商品
     */
    public void getRainbowBuyResult(final int type, final int goodsNumber, final String goodsId, final int payType,
                                    final int flg_for_ALIPAY, final int typeStat){

        // All six arguments go straight to UseRainbowBuyGoods, and type is also echoed back in
        // both the success and fail callbacks.
        Observable.just("")
            .map(new Func1<String, QueryOrderBean>() {
                @Override
                public QueryOrderBean call(String s) {
                    return mRevisionModel.UseRainbowBuyGoods(type, goodsNumber, goodsId, payType,flg_for_ALIPAY,typeStat);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<QueryOrderBean>() {
                @Override
                public void call(QueryOrderBean bean) {

                    if (!isOnDestroy && getMvpView() != null) {

                        if (bean != null) {

                            // Status 1 means the purchase went through. The view is told first,
                            // then the prompt is set to 0 and the loading dialog is shown. After
                            // that, user data is refreshed through getRefreshResult and vouchers
                            // are reloaded with an empty message and without the follow-up fuli
                            // fetch.
                            if (bean.getStatus() == 1) {
                                getMvpView().onGetRainbowBuyResult(type);
                                getMvpView().setOperatePrommpt(0);
                                getMvpView().showLoadingDialog();
                                getRefreshResult(bean);
                                getVoucher("",false);
                            }else{
                                // Any status other than 1 shows the server's own message; only a
                                // null bean falls back to network_abnormal.
                                getMvpView().onGetRainbowBuyResultFail(bean.getMsg(),type);
                            }

                        }else{
                            getMvpView().onGetRainbowBuyResultFail(OrgUtils.getString(R.string.network_abnormal),type);
                        }

                    }
                }
            });
    }

    /**
     * Refreshes the login user's data after a purchase, then builds the success text from the
     * purchase response.
     */
    public void getRefreshResult(final QueryOrderBean queryOrderBean){
        Observable.just("")
            .map(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String s) {

                    // getBuybasket runs before getUserInfo on the same io thread, and its return
                    // value is ignored. Only getUserInfo's Boolean decides the outcome.
                    MyApplication.userData.login.getBuybasket();
                    return mRevisionModel != null ? MyApplication.userData.login.getUserInfo() : false;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccess) {
                        //更新数据成功清理界面

                        if (!isOnDestroy && getMvpView() != null) {
                            // When the refresh returns false, no callback is made, so anything
                            // shown before this call, such as the loading dialog from a purchase,
                            // is left for the view to handle.
                            if(isSuccess){
                                if(queryOrderBean!=null && queryOrderBean.getData()!=null) {
                                    // shareId falls back to "" when the info bean is missing or
                                    // its share id is empty.
                                    String shareId = queryOrderBean.getData().getInfoBean() != null && !TextUtils.isEmpty(queryOrderBean.getData()
                                            .getInfoBean().getShareId()) ? queryOrderBean.getData().getInfoBean().getShareId() : "";

                                    String successInfo = queryOrderBean.getData().getSuccessInfo();

                                    if (TextUtils.isEmpty(successInfo)) {  //没有成功提示时使用返回的消息
                                        successInfo = queryOrderBean.getMsg();
                                    }

                                    getMvpView().onGetRefreshResultSuccess(successInfo, shareId);
                                }else{
                                    // A successful refresh with no response data still notifies
                                    // the view, using empty strings for both the message and the
                                    // share id.
                                    getMvpView().onGetRefreshResultSuccess("", "");
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 获取商店广告图
     */
    public void getShopAdPic(){

        // A null list from the model sends nothing to the view; an empty list is still delivered
        // to onGetShopCover.
        Observable.just("")
        .map(new Func1<String, List<ShopPic>>() {
            @Override
            public List<ShopPic> call(String s) {
                return mRevisionModel!=null?mRevisionModel.getShopCover():null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<ShopPic>>() {
            @Override
            public void call(List<ShopPic> pics) {
                if(!isOnDestroy && getMvpView()!= null){
                    if(pics!=null){
                        getMvpView().onGetShopCover(pics);
                    }
                }
            }
        });



    }

    /**
     * 获取商店商品提示
     */
    public void getShopTips(){
        // Same pattern as the cover images: a non-null ShopTipsBean goes to onGetShopGoodsTip, and
        // a null one is silently dropped.
        Observable.just("")
        .map(new Func1<String, ShopTipsBean>() {
            @Override
            public ShopTipsBean call(String s) {
                return mRevisionModel.getShopTipsData();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ShopTipsBean>() {
            @Override
            public void call(ShopTipsBean bean) {
                if(!isOnDestroy && getMvpView()!= null){
                    if(bean!=null){
                        getMvpView().onGetShopGoodsTip(bean);
                    }
                }
            }
        });

    }

    /**
     * 查询底部网络返回的商品列表
     *
     */
    public List<DWebConfig.GoodsBean> getShopBasketGoodList(){

        // Keeps only the web config goods whose goodsId is one of five fixed ids, in config order,
        // and skips null beans. For config ids [13009, another id, 13006], the result is [13009,
        // 13006].
        List<DWebConfig.GoodsBean> datas = new ArrayList<>();

        // A missing config or an empty goods list gives an empty list, never null.
        if (MyApplication.webConfig == null) {
            return datas;
        }

        if(MyApplication.webConfig.goods==null ||MyApplication.webConfig.goods.isEmpty()){
            return datas;
        }
        for(DWebConfig.GoodsBean bean:MyApplication.webConfig.goods) {
            if(bean!=null){

                String goodId = bean.goodsId;

                if("13006".equals(goodId) || "13007".equals(goodId) || "13008".equals(goodId) || "13009".equals(goodId)  || "13013".equals(goodId) ){
                    datas.add(bean);
                }
            }
        }
        return datas;
    }

    /**
     * 查询底部网络返回的商品列表
     *
     */
    public List<DWebConfig.GoodsBean> getShopBasketFriendGoodList(){

        // Always returns exactly three entries, so callers can index slots 0 to 2 without size
        // checks. Each slot starts as an empty GoodsBean and is replaced when its id is found.
        List<DWebConfig.GoodsBean> datas = new ArrayList<>();

        datas.add(new DWebConfig.GoodsBean());
        datas.add(new DWebConfig.GoodsBean());
        datas.add(new DWebConfig.GoodsBean());

        if (MyApplication.webConfig == null) {
            return datas;
        }

        if(MyApplication.webConfig.goods==null ||MyApplication.webConfig.goods.isEmpty()){
            return datas;
        }

        for(DWebConfig.GoodsBean bean:MyApplication.webConfig.goods) {
            if(bean!=null){

                String goodId = bean.goodsId;

                // Slot 0 takes 13013, slot 1 takes 13006 and slot 2 takes 13009. If an id appears
                // twice in the config, the later bean overwrites the earlier one, and an id that
                // is absent leaves its placeholder in place.
                if("13013".equals(goodId) ){
                    datas.set(0, bean);
                }

                if("13006".equals(goodId) ){
                    datas.set(1, bean);
                }

                if("13009".equals(goodId) ){
                    datas.set(2, bean);
                }
            }
        }
        return datas;
    }

    /**
     * 组装网络返回的小票的商品列表
     */
    public List<DWebConfig.GoodsBean> getShopTicketsGoodList(TicketMessageData ticketMessageData){

        List<DWebConfig.GoodsBean> basketGoodsList = new ArrayList<>();
        List<DWebConfig.GoodsBean.BasketGiftBean> basketGiftBean ;
        // A null ticket or isShow of 0 yields an empty list, so the shop shows no ticket goods.
        if (ticketMessageData==null || ticketMessageData.getIsShow()==0) {
            return basketGoodsList;
        }

        for (int i = 0; i < ticketMessageData.getGoods().size(); i++) {

             // A fresh gift list is created for every good so gifts from one good never build up
             // on the next.
             basketGiftBean = new ArrayList<>();
            for(int j = 0; j < ticketMessageData.getGoods().get(i).getConfig().size(); j++){
                DWebConfig.GoodsBean.BasketGiftBean bean1 = new DWebConfig.GoodsBean.BasketGiftBean();
                // Each config entry's desc, pic and name are copied into giftDesc, giftUrl and
                // giftName of a new BasketGiftBean.
                bean1.giftDesc = ticketMessageData.getGoods().get(i).getConfig().get(j).getDesc();
                bean1.giftUrl = ticketMessageData.getGoods().get(i).getConfig().get(j).getPic();
                bean1.giftName = ticketMessageData.getGoods().get(i).getConfig().get(j).getName();
                basketGiftBean.add(bean1);
            }

            // The good's name is passed in three argument positions, alongside its price, its
            // goods id, an empty string, the value 1 and the gift list built above.
            basketGoodsList.add(new DWebConfig.GoodsBean(ticketMessageData.getGoods().get(i).getName(), ticketMessageData.getGoods().get(i).getPrice(),
                    ticketMessageData.getGoods().get(i).getName(), ticketMessageData.getGoods().get(i).getName(), ticketMessageData.getGoods().get(i).getGoodsId()
                    , "", 1, basketGiftBean));

        }
        return basketGoodsList;
    }
    /**
     * 获取优惠券
     */
    public void getVoucher(final String msgBuy, final boolean isNeedGetFuliData){

        // msgBuy and isNeedGetFuliData are only passed through to the view and to the follow-up
        // call. getRainbowBuyResult calls this with ("", false), so no fuli fetch follows a
        // purchase from there.
        Observable.just("")
        .map(new Func1<String, DVoucher>() {
            @Override
            public DVoucher call(String s) {
                return mRevisionModel.getVoucher();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DVoucher>() {
            @Override
            public void call(DVoucher dVoucher) {
                if(!isOnDestroy && getMvpView()!= null){
                    if(dVoucher!=null) {
                        getMvpView().onGetVoucherSucess(dVoucher, msgBuy, isNeedGetFuliData);
                    }else {
                        getMvpView().onGetVoucherFail(msgBuy, isNeedGetFuliData);
                    }

                    // The fuli fetch starts after the success or fail callback, whatever the
                    // voucher result, and it passes false as the purchase-success flag.
                    if(isNeedGetFuliData){
                        getFuliData(msgBuy, false);
                    }

                }
            }
        });

    }
}

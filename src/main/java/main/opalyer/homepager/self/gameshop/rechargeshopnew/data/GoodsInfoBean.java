/*
 * Copies a DWebConfig.GoodsBean into a list item for a multi-type adapter, adding count, money and
 * a fixed type. getItemType maps the copied sort string onto view types.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import main.opalyer.Data.DWebConfig;

public class GoodsInfoBean implements MultiItemEntity {
    /**
     * desc_min : （不可叠加，不可转赠好友，过期作废）
     * goods_id : 2
     * desc : 多开一倍游戏空间
     * name : 游戏空间
     * sort : 1
     * price : 100
     * type:1 充值购买 2 福利购买 0 id区分福利
     */

    public String descMin;
    public String goodsId;
    public String desc;
    public String name;
    public String sort;
    public int price;
    public int count;
    public String money;
    public int type;

    /**
     * Goods id "13000" gets a count of 10 and every other id gets 1. type is always 1 and money
     * always starts empty.
     */
    public GoodsInfoBean(DWebConfig.GoodsBean goodsBean){
        name = goodsBean.name;
        price = goodsBean.price;
        desc = goodsBean.desc;
        descMin = goodsBean.shortDesc;
        goodsId = goodsBean.goodsId;
        sort = goodsBean.sort;
        type = 1;
        if(goodsId.equals("13000")){
            count = 10;
        }else {
            count =1;
        }
        money = "";
    }
    /**
     * For example, sort "1" or "2" gives 1, "3" gives 2, and any other value such as "4" gives 3.
     */
    @Override
    public int getItemType() {
        if(sort.equals("1")||sort.equals("2")){
            return 1;
        }else if(sort.equals("3")){
            return 2;
        }else {
            return 3;
        }
    }
}

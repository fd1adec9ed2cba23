/*
 * Caches per-game lists of index/value pairs in a lazily created singleton and writes them into
 * int arrays that callers supply. Callers get the instance through newInstance, call
 * getData(gameIndex) to load the list once from HardModeModel, then call setGameData to apply it.
 * Because getData returns this, the two calls can be chained.
 */
package engine.gameShop;

import engine.GameFlowers.HardModeModel;

import java.util.HashMap;
import java.util.List;

public class ShopConfig {

    private static volatile ShopConfig shopFonfig;

    private HashMap<Integer,List<HardModelData>> gameShopConfig = new HashMap<Integer, List<HardModelData>>();

    public static ShopConfig newInstance(){

        // Double-checked locking: the volatile field lets the unlocked first check skip the lock
        // once the instance exists.
        if (shopFonfig == null){
            synchronized (ShopConfig.class){
                if (shopFonfig == null){
                    shopFonfig = new ShopConfig();
                }
            }
        }

        return shopFonfig;
    }

    public ShopConfig getData(int gameIndex){

        // A null lookup triggers a load, so a game whose model returns null is asked again on
        // every call.
        if (gameShopConfig.get(gameIndex) == null){
            HardModeModel hardModeModel = new HardModeModel();
            List<HardModelData> dataList =   hardModeModel.getGameHardInt(gameIndex);
            if (dataList != null){
                gameShopConfig.put(gameIndex,dataList);
            }
        }

        return this;
    }

    public void setGameData(int gameIndex,int[]data){
        if (gameShopConfig != null){
            List<HardModelData> tempData = gameShopConfig.get(gameIndex);
            if (tempData != null){
                for (int i= 0; i < tempData.size(); i++){
                    // Indexes are one-based: index 1 writes data[0], and an entry with index 0 or
                    // past data.length is skipped.
                    int position = tempData.get(i).index  - 1;
                    if (position >= 0 && position < data.length){
                        data[position] = tempData.get(i).value;
                    }
                }
            }
        }
    }

}

/*
 * Sends a request to add or remove a game from the logged-in user's favorites and keeps that
 * user's local favorite lists in step. LoadDataThread issues an asynchronous GET and passes the
 * raw response, or an empty string on failure, to the inherited finish callback, so setOnFinish
 * must be called before the request starts. The static helpers read and edit the FavGame id list
 * and the Favorites record list on the shared login object, and assume a user is logged in.
 */
package engine.game.menu.logic;

import engine.rbrs.DGameDataAll;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;

public class LCollectGame extends LoadDataBase{
    public static final int CODE_FAV = 1;
    public static final int CODE_CANCEL_FAV = 0;

    /**
     * The inherited three-int signature carries the game index and the value sent as fav_type; the
     * third argument is ignored. Without a login nothing is sent and the callback never fires.
     */
    @Override
    public void LoadDataThread(int gindex, int fav_type, int isGames) {
        if(MyApplication.userData.login != null) {
            OrgHasnMap param = new OrgHasnMap()
                    .put("action","fav_game")
                    .put("fav_type",String.valueOf(fav_type))
                    .put("gindex",String.valueOf(gindex))
                    .put("platform","2")
                    .put("token",MyApplication.userData.login.token);
            try {
                // The call returns at once and the result arrives later through the listener. An
                // empty string means failure, whether it comes from the listener or from an
                // exception thrown while building the request.
                new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(param.getHashMap())
                        .setTimeout(Utils.TIME_OUT).executeGetS(new OrgWebOnListener<String>(){
                    @Override
                    public void onFailed(String msg) {
                        if (finish!=null) finish.OnFinish("");
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (finish!=null) finish.OnFinish(data);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                if (finish!=null) finish.OnFinish("");
            }
        }
    }

    @Override
    public void setOnFinish(FinishEvent finish) {
        this.finish = finish;
    }

    /**
     * Linear scan that compares against the boxed ids in FavGame and returns true on the first
     * match.
     */
    public static boolean IsFavList(int gindex) {
        for (int i = 0; i < MyApplication.userData.login.FavGame.size(); i++) {
            if (gindex == MyApplication.userData.login.FavGame.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every copy of the id, not only the first. Because i is an int, remove(i--) removes
     * by index, and the decrement re-checks the element that shifted into the freed slot. Example
     * with FavGame [5,7,7] and id 7: index 1 is removed, leaving [5,7]; i goes back to 1 and the
     * second 7 is removed too.
     */
    public static void RemoveFavGame(int game_id) {
        for (int i = 0;i<MyApplication.userData.login.FavGame.size(); i++) {
            if (game_id ==  MyApplication.userData.login.FavGame.get(i)) {
                MyApplication.userData.login.FavGame.remove(i--);
            }
        }
        for (int i = 0;i<MyApplication.userData.login.Favorites.size(); i++) {
            if (game_id ==  MyApplication.userData.login.Favorites.get(i).gindex) {
                MyApplication.userData.login.Favorites.remove(i--);
            }
        }
    }
    /**
     * Does the same two-list removal, keyed by the gindex of the given game record.
     */
    public static void RemoveFavGame(DGameDataAll dGameDataAll) {
        for (int i = 0;i<MyApplication.userData.login.FavGame.size(); i++) {
            if (dGameDataAll.gindex ==  MyApplication.userData.login.FavGame.get(i)) {
                MyApplication.userData.login.FavGame.remove(i--);
            }
        }
        for (int i = 0;i<MyApplication.userData.login.Favorites.size(); i++) {
            if (dGameDataAll.gindex ==  MyApplication.userData.login.Favorites.get(i).gindex) {
                MyApplication.userData.login.Favorites.remove(i--);
            }
        }
    }

    /**
     * Appends without checking for duplicates, so repeated calls can store an id more than once.
     * RemoveFavGame clears all copies.
     */
    public static void addFavGame(int gindex){
        if(MyApplication.userData.login != null){
            MyApplication.userData.login.FavGame.add(gindex);
        }
    }
}

/*
 * Holds the signed-in user's session and profile state, such as credentials, currency and flower
 * counters, VIP expiry, game lists and recommendation categories, and moves it between three
 * places. It is written to and read from an Android Bundle with the *_KEY constants, written as a
 * flat byte list and read back through OWRFile, and passed to the ImpLogin model, which every
 * delegating method calls with this instance. The constructor runs the local load at once, so a
 * new instance is already populated. The byte format carries no field tags, so
 * saveData(List<Byte>) and getData(OWRFile) must write and read fields in exactly the same order.
 * Clone builds a fresh instance and copies only a subset of fields onto it.
 */
package main.opalyer.Data.Login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.business.localgame.data.DGameDataRe;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.homepager.self.userhp.data.LoginRewardBean;
import main.opalyer.rbrs.OWRFile;

public class DLogin {

    private String TAG = "DLogin";
    /**
     * Created in the constructor and again in getData(Bundle); every delegating method goes
     * through it, so it must be set before getLocalInfo runs.
     */
    private ImpLogin impLogin;
    public DAdornBadge adornBadge;
    public int addFlowers;         //增加了的鲜花  用于显示
    /**
     * Each *_KEY constant is the Bundle key for the field it follows; the byte format uses
     * position instead of keys.
     */
    public final String addFlowers_KEY = "addFlowers";


    public int flowersBasketRest = 0; // 鲜花筐剩余时间
    public final String flowersBasketRest_KEY = "flowersBasketRest";
    //    快捷登陆数据
    public String token = "";
    public final String token_KEY = "token";
    public String skey = "";
    public final String skey_KEY = "skey";
    public String device;
    public final String device_KEY = "device";
    public String oneId = "";
    public final String oneId_KEY = "oneId";
    public String uid;
    public final String uid_KEY = "uid";
    public int combo;
    public final String combo_KEY = "combo";
    //    普通登陆
    public String userName;
    public final String userName_KEY = "userName";
    /**
     * Has no key, and neither save method writes it; loginExit blanks it.
     */
    public String passWord;
    public int money = 0;
    public final String money_KEY = "money";
    public int tatolmoney;
    public final String tatolmoney_KEY = "tatolmoney";
    public String author;
    public final String author_KEY = "author";
    /**
     * The Bundle key is "phone_vip", not the field name.
     */
    public int phoneVip;
    public final String phone_vip_KEY = "phone_vip";
    public int qinVipDay;
    public int qinVipTimeline;

    /**
     * Starts as "0", but getData(Bundle) falls back to "" when the key is absent.
     */
    public String angel = "0";
    public final String angel_KEY = "angel";

    public String facePath = "";
    public final String facePath_KEY = "facePath";

    public String pendantImage = "";
    /**
     * Spelled pendantImageh_KEY; pendantImage is the last value written in both save formats.
     */
    public final String pendantImageh_KEY = "pendantImage";
    public Bitmap faceBitmap;
    /**
     * Neither save method writes the bitmap, so it does not survive a Bundle or byte round trip.
     */
    public final String faceBitmap_KEY = "faceBitmap";
    /**
     * Read by isVip as an expiry in epoch seconds held as a decimal string; loginExit sets "0" and
     * getData(Bundle) defaults to "0", both of which make isVip false.
     */
    public String VipTime;
    public final String VipTime_KEY = "VipTime";
    /**
     * Not created by the constructor; only the byte format persists it, as with Favorites and
     * MyGame, and saveData(List<Byte>) replaces null with an empty list before writing.
     */
    public List<DGameDataRe> gameBuyedList;
    public final String gameBuyedList_KEY = "gameBuyedList";
    public List<DGameDataRe> Favorites;
    public final String Favorites_KEY = "Favorites";
    public List<DGameDataRe> MyGame;
    public final String MyGame_KEY = "MyGame";
    /**
     * Integer game ids checked by isFavListCotains; the Bundle format stores them as an int array
     * under buyedList_KEY.
     */
    public List<Integer> FavGame;
    public final String FavGame_KEY = "FavGame";
    /**
     * Holds the FavGame ids in the Bundle, not gameBuyedList.
     */
    public final String buyedList_KEY = "buyedList";
    public int countBuyedGames;
    public final String countBuyedGames_KEY = "countBuyedGames";
    public int countFavGames;
    public final String countFavGames_KEY = "countFavGames";
    public int countMyGame;
    public final String countMyGame_KEY = "countMyGame";

    public String restFlowers = "0";
    public final String restFlowers_KEY = "restFlowers";
    /**
     * The byte format stores this long as a decimal string and parses it back with Long.valueOf.
     */
    public long flowerBasketTimeline = 0L;
    public final String flowerBasketTimeline_KEY = "flowerBasketTimeline";
    public int restRainbow = 0;
    public final String restRainbow_KEY = "restRainbow";

    public boolean isAssistant = false;
    public final String isAssistant_KEY = "isAssistant";
    public String nickName = "";
    public final String nickName_KEY = "nickName";
    public int myHuiZhangCount = 0;
    public final String myHuiZhangCount_KEY = "myHuiZhangCount";
    public String editorFlag = "0";
    public final String editorFlag_KEY = "editorFlag";

    public boolean isLogin;
    public final String isLogin_KEY = "isLogin";
    public boolean isRealName;
    public final String isRealName_KEY = "isRealName";
    /**
     * tips, hpAdd, userHp, userMaxHp, loginType, authorScore and the fields after them have no
     * keys and are written by neither save method.
     */
    public String tips = "";
    public int hpAdd = 0;
    public int userHp = 0;
    public int userMaxHp = 0;
    public int loginType = -1;// 0,1,2,3 : 普通登录,app微信快捷登录,自定义渠道登录,安卓微信快捷登录 默认为-1
    public int authorScore = 0;//作者分
    public String authorWarning = "";//作者分警告文字
    public int warningline = 0;//黑名单线
    public int userGroup = 0;//用户高低分组

    /**
     * Clone hands the same list instance to the copy, so changes through either object are seen by
     * both until loginExit replaces it.
     */
    public List<InfoContent.DataBean> authorScoreLog;//作者分扣分日志记录

    /**
     * Both category lists are emptied by getData(Bundle) and loginExit and are not persisted by
     * either save method.
     */
    public List<CustomData> kindsListAll;//推荐馆其他分类列表
    public final String kindsListAll_KEY = "kindsListAll";

    public List<CustomData> myKindsList;//推荐馆我的分类列表
    public final String myKindsList_KEY = "myKindsList";

    /**
     * Not assigned anywhere in this class.
     */
    public LoginRewardBean loginRewardData;

    /**
     * The lists and impLogin are created before getLocalInfo so the model is called on an instance
     * with a non-null delegate and lists; gameBuyedList and MyGame stay null here.
     */
    public DLogin() {
        authorScoreLog = new ArrayList<>();
        Favorites = new ArrayList<>();
        FavGame = new ArrayList<>();
        impLogin = new LoginModel();
        kindsListAll=new ArrayList<>();
        myKindsList=new ArrayList<>();
        adornBadge = new DAdornBadge();
        getLocalInfo(this);
        this.displayLog();
    }

    /**
     * Fields not copied, such as addFlowers, combo, isLogin, the three counts, isAssistant, the
     * DGameDataRe lists and adornBadge, keep whatever the new instance's own constructor loaded. A
     * null source string is skipped and leaves the copy's own value.
     */
    public DLogin Clone() {
        DLogin nDLogin = new DLogin();
        if (token != null) {
            nDLogin.token = token;
        }
        // skey is copied only when non-empty, whereas the other strings here only need to be
        // non-null.
        if (!TextUtils.isEmpty(skey)) {
            nDLogin.skey = skey;
        }
        if (device != null) {
            nDLogin.device = device;
        }
        if (oneId != null) {
            nDLogin.oneId = oneId;
        }
        if (uid != null) {
            nDLogin.uid = uid;
        }
        if (userName != null) {
            nDLogin.userName = userName;
        }
        nDLogin.money = money;
        nDLogin.tatolmoney = tatolmoney;
        if (author != null) {
            nDLogin.author = author;
        }
        nDLogin.phoneVip = phoneVip;
        if (angel != null) {
            nDLogin.angel = angel;
        }
        if (facePath != null) {
            nDLogin.facePath = facePath;
        }
        if (pendantImage != null) {
            nDLogin.pendantImage = pendantImage;
        }
        nDLogin.VipTime = VipTime;
        // Ids are appended one by one to the list the new instance's constructor created, so the
        // copy gets its own list; anything that constructor already put there stays in front.
        if (FavGame != null) {
            for (int i = 0; i < FavGame.size(); i++) {
                nDLogin.FavGame.add(FavGame.get(i));
            }
        }
        if (restFlowers != null) {
            nDLogin.restFlowers = restFlowers;
        }
        nDLogin.restRainbow = restRainbow;
        nDLogin.flowerBasketTimeline = flowerBasketTimeline;
        nDLogin.flowersBasketRest = flowersBasketRest;
        // An empty nickName is not copied, leaving the copy's constructor-loaded value.
        if (!nickName.equals("")) {
            nDLogin.nickName = nickName;
        }
        nDLogin.editorFlag = editorFlag;
        nDLogin.isRealName = isRealName;
        nDLogin.authorScore = authorScore;
        nDLogin.authorWarning = authorWarning;
        nDLogin.authorScoreLog = authorScoreLog;
        nDLogin.userGroup = userGroup;

        return nDLogin;
    }

    /**
     * Builds a multi-line summary of the identity fields and the login flag and writes it at debug
     * level through OLog; it runs after the constructor's load and after getData(Bundle).
     */
    public void displayLog() {
        // the token itself is not logged, only whether one is present
        String data = "token:" + (TextUtils.isEmpty(token) ? "" : "***")
                + "\n"
                + "device "
                + device
                + "\n"
                + "oneId "
                + oneId
                + "\n"
                + "uid "
                + uid
                + "\n"
                + "userName "
                + userName
                + "\n"
                + "isLogin "
                + isLogin
                + "\n";

        OLog.d(TAG, data);
    }

    /**
     * Each delegating method passes this instance to impLogin and returns its result unchanged.
     */
    public boolean getAppUserInfo() {
        return impLogin.getAppUserInfo(this);
    }

    public boolean getBuybasket() {
        return impLogin.getBuybasket(this);
    }

    public boolean getBuybasket(boolean noShowLoadingDialog) {
        return impLogin.getBuybasket(this,noShowLoadingDialog);
    }

    /**
     * Always reports false in this class.
     */
    public boolean getCustomChannel() {
        return false;
    }

    /**
     * Restores what saveData(Bundle) wrote under the same keys; an absent key falls back to the
     * defaults given here, 0, "" or "0" for VipTime and restFlowers. The three DGameDataRe lists
     * and passWord are not restored.
     */
    public void getData(Bundle saveState) {
        this.addFlowers = saveState.getInt(this.addFlowers_KEY, 0);
        this.flowersBasketRest = saveState.getInt(this.flowersBasketRest_KEY, 0);
        this.token = saveState.getString(this.token_KEY, "");
        this.device = saveState.getString(this.device_KEY, "");
        this.oneId = saveState.getString(this.oneId_KEY, "");
        this.uid = saveState.getString(this.uid_KEY, "");
        this.combo = saveState.getInt(this.combo_KEY, 0);
        this.userName = saveState.getString(this.userName_KEY, "");
        this.money = saveState.getInt(this.money_KEY, 0);
        this.tatolmoney = saveState.getInt(this.tatolmoney_KEY, 0);
        this.author = saveState.getString(this.author_KEY, "");
        this.phoneVip = saveState.getInt(this.phone_vip_KEY, 0);
        this.angel = saveState.getString(this.angel_KEY, "");
        this.facePath = saveState.getString(this.facePath_KEY, "");
        this.pendantImage = saveState.getString(this.pendantImageh_KEY, "");
        this.VipTime = saveState.getString(this.VipTime_KEY, "0");

        // The loop expects this key to be present, as saveData(Bundle) always writes it, even as
        // an empty array.
        int[] buyedList = saveState.getIntArray(this.buyedList_KEY);
        this.FavGame = new ArrayList<>();
        for (int gindex : buyedList) {
            this.FavGame.add(gindex);
        }
        this.countBuyedGames = saveState.getInt(this.countBuyedGames_KEY, 0);

        this.countFavGames = saveState.getInt(this.countFavGames_KEY, 0);

        this.countMyGame = saveState.getInt(this.countMyGame_KEY, 0);
        this.restFlowers = saveState.getString(this.restFlowers_KEY, "0");
        this.flowerBasketTimeline = saveState.getLong(this.flowerBasketTimeline_KEY, 0);
        this.restRainbow = saveState.getInt(this.restRainbow_KEY, 0);
        this.isAssistant = saveState.getBoolean(this.isAssistant_KEY, false);
        this.nickName = saveState.getString(this.nickName_KEY, "");
        // No default is passed, so Bundle.getInt yields 0 when the key is absent.
        this.myHuiZhangCount = saveState.getInt(this.myHuiZhangCount_KEY);
        this.editorFlag = saveState.getString(this.editorFlag_KEY, "");

        this.isLogin = saveState.getBoolean(this.isLogin_KEY, false);
        this.isRealName = saveState.getBoolean(this.isRealName_KEY, false);
        this.skey = saveState.getString(this.skey_KEY, "");
        // The delegate and category lists are recreated because the Bundle carries none of them.
        this.impLogin = new LoginModel();
        this.kindsListAll=new ArrayList<>();
        this.myKindsList=new ArrayList<>();

        this.displayLog();

    }

    /**
     * Reads fields in exactly the order saveData(List<Byte>) writes them, so a change to one must
     * be mirrored in the other. Each game list is a count followed by that many records, each
     * consumed by DGameDataRe.getData.
     */
    public void getData(OWRFile file) {
        this.addFlowers = file.read_int32();
        this.flowersBasketRest = file.read_int32();
        this.token = file.read_string();
        this.device = file.read_string();
        this.oneId = file.read_string();
        this.uid = file.read_string();
        this.combo = file.read_int32();
        this.userName = file.read_string();
        this.money = file.read_int32();
        this.tatolmoney = file.read_int32();
        this.author = file.read_string();
        this.phoneVip = file.read_int32();
        this.angel = file.read_string();
        this.facePath = file.read_string();
        this.VipTime = file.read_string();
        // For example, a count of 2 consumes two whole DGameDataRe records before the Favorites
        // count is read.
        int gameBuyedCount = file.read_int32();
        this.gameBuyedList = new ArrayList<>();

        for (int i = 0; i < gameBuyedCount; i++) {
            DGameDataRe dGameDataRe = new DGameDataRe();
            dGameDataRe.getData(file);
            this.gameBuyedList.add(dGameDataRe);
        }

        int FavoritesCount = file.read_int32();
        this.Favorites = new ArrayList<>();

        for (int i = 0; i < FavoritesCount; i++) {
            DGameDataRe dGameDataRe = new DGameDataRe();
            dGameDataRe.getData(file);
            this.Favorites.add(dGameDataRe);
        }

        int MyGameCount = file.read_int32();
        this.MyGame = new ArrayList<>();

        for (int i = 0; i < MyGameCount; i++) {
            DGameDataRe dGameDataRe = new DGameDataRe();
            dGameDataRe.getData(file);
            this.MyGame.add(dGameDataRe);
        }

        // FavGame is a count followed by that many raw ints, with no per-record reader.
        int FavGameCount = file.read_int32();
        this.FavGame = new ArrayList<>();

        for (int i = 0; i < FavGameCount; i++) {
            this.FavGame.add(file.read_int32());
        }

        this.countBuyedGames = file.read_int32();
        this.countFavGames = file.read_int32();
        this.countMyGame = file.read_int32();
        this.restFlowers = file.read_string();
        // Matches the string form the writer uses for this long.
        this.flowerBasketTimeline = Long.valueOf(file.read_string());
        this.restRainbow = file.read_int32();
        this.isAssistant = file.read_bool();
        this.nickName = file.read_string();
        this.myHuiZhangCount = file.read_int32();
        this.editorFlag = file.read_string();

        this.isLogin = file.read_bool();
        this.isRealName = file.read_bool();

        // skey and pendantImage are the last two values in the stream, matching the end of
        // saveData(List<Byte>).
        this.skey = file.read_string();
        this.pendantImage = file.read_string();

    }

    public void getFavGameGindexs() {
        impLogin.getFavGameGindexs(this);
    }

    public void getLocalInfo(DLogin login) {
        impLogin.getLocalInfo(this);
    }

    public void getLoginReward() {
        impLogin.getLoginReward(this);
    }

    public boolean getUserInfo() {
        return impLogin.getUserInfo(this);
    }

    public boolean getUserInfo(boolean noLoadingDialog) {
        return impLogin.getUserInfo(this,noLoadingDialog);
    }

    /**
     * Parses hashString again on each comparison and stops at the first equal id. For example,
     * "42" against [7, 42] returns true on the second entry. A non-numeric string throws
     * NumberFormatException, which is caught and gives false. An empty list returns false without
     * parsing.
     */
    public boolean isFavListCotains(String hashString) {
        boolean isFaved = false;
        try {
            List list = FavGame;
            for (int num : FavGame) {
                if (num == Integer.valueOf(hashString)) {
                    isFaved = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isFaved;
    }

    /**
     * Takes the first ten digits of the current epoch milliseconds as seconds and returns true
     * only if VipTime is later. For example, 1700000000123 ms gives 1700000000, so a VipTime of
     * "1700003600" is VIP. A null VipTime becomes "null", fails parsing, and returns false through
     * the catch.
     */
    public boolean isVip() {
        try {
            Date date = new Date();
            String date2006 = date.getTime() + "";
            long nowTime=Long.valueOf(this.VipTime+"");
            long dataTime=Long.valueOf(date2006.substring(0,10));
            return nowTime>dataTime ;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void login() {
    }

    /**
     * Resets account-specific fields to signed-out defaults; token, device, oneId, uid, money and
     * nickName are left as they are.
     */
    public void loginExit() {
        this.userName = "";
        this.passWord = "";
        this.skey = "";
        this.VipTime = "0";
        this.countBuyedGames = 0;
        this.countFavGames = 0;
        this.countMyGame = 0;
        this.addFlowers = 0;
        this.Favorites = new ArrayList<DGameDataRe>();
        this.FavGame = new ArrayList<Integer>();
        this.kindsListAll = new ArrayList<CustomData>();
        this.myKindsList = new ArrayList<CustomData>();
        this.adornBadge=new DAdornBadge();
        this.isLogin = false;
        authorScore = 0;
        authorWarning = "";
        authorScoreLog = new ArrayList<>();
        userGroup = 0;
    }

    /**
     * Passes the given login object, not this instance, to the model.
     */
    public boolean loginRealName(DLogin login, String realName, String authidCardNumber, DResult result, String phoneNumber, String messageCode) {
        return impLogin.loginRealName(login, realName, authidCardNumber, result, phoneNumber, messageCode);
    }

    /**
     * Returns the model's int result as is, with the outcome also available through result.
     */
    public int loginThird(DLogin login, DThirdUserInfo dThirdUserInfo, DResult<Object> result) {
        return impLogin.loginThird(login, dThirdUserInfo, result);
    }

    public boolean logout() {
        return impLogin.logout(this);
    }

    public boolean readCache() {
        return impLogin.readCache(this);
    }

    public boolean resetLoginData() {
        return impLogin.resetLoginData();
    }

    /**
     * Writes each field under its key and converts FavGame to an int array under buyedList_KEY.
     * The DGameDataRe lists are not written. FavGame must be non-null here, since this method does
     * not replace a null list.
     */
    public void saveData(Bundle saveState) {
        saveState.putInt(this.addFlowers_KEY, this.addFlowers);
        saveState.putInt(this.flowersBasketRest_KEY, this.flowersBasketRest);
        saveState.putString(this.token_KEY, this.token);
        saveState.putString(this.device_KEY, this.device);
        saveState.putString(this.oneId_KEY, this.oneId);
        saveState.putString(this.uid_KEY, this.uid);
        saveState.putInt(this.combo_KEY, this.combo);
        saveState.putString(this.userName_KEY, this.userName);
        saveState.putInt(this.money_KEY, this.money);
        saveState.putInt(this.tatolmoney_KEY, this.tatolmoney);
        saveState.putString(this.author_KEY, this.author);
        saveState.putInt(this.phone_vip_KEY, this.phoneVip);
        saveState.putString(this.angel_KEY, this.angel);
        saveState.putString(this.facePath_KEY, this.facePath);
        saveState.putString(this.VipTime_KEY, this.VipTime);

        int[] buyedList = new int[this.FavGame.size()];
        for (int i = 0; i < this.FavGame.size(); i++) {
            buyedList[i] = this.FavGame.get(i);
        }
        saveState.putIntArray(this.buyedList_KEY, buyedList);
        saveState.putInt(this.countBuyedGames_KEY, this.countBuyedGames);
        saveState.putInt(this.countFavGames_KEY, this.countFavGames);
        saveState.putInt(this.countMyGame_KEY, this.countMyGame);
        saveState.putString(this.restFlowers_KEY, this.restFlowers);
        saveState.putLong(this.flowerBasketTimeline_KEY, this.flowerBasketTimeline);
        saveState.putInt(this.restRainbow_KEY, restRainbow);
        saveState.putBoolean(this.isAssistant_KEY, isAssistant);
        saveState.putString(nickName_KEY, nickName);
        saveState.putInt(this.myHuiZhangCount_KEY, myHuiZhangCount);
        saveState.putString(editorFlag_KEY, editorFlag);

        saveState.putBoolean(this.isLogin_KEY, this.isLogin);
        saveState.putBoolean(this.isRealName_KEY, this.isRealName);
        saveState.putString(this.skey_KEY, skey);
        saveState.putString(this.pendantImageh_KEY, this.pendantImage);

    }

    /**
     * Appends every field to dataList in the fixed order getData(OWRFile) reads. A null game list
     * is replaced by an empty one on this instance first, so a count of 0 is written instead of
     * failing.
     */
    public void saveData(List<Byte> dataList) {
        OWRFile.writeInt(this.addFlowers, dataList);
        OWRFile.writeInt(this.flowersBasketRest, dataList);
        OWRFile.writeString(this.token, dataList);
        OWRFile.writeString(this.device, dataList);
        OWRFile.writeString(this.oneId, dataList);
        OWRFile.writeString(this.uid, dataList);
        OWRFile.writeInt(this.combo, dataList);
        OWRFile.writeString(this.userName, dataList);
        OWRFile.writeInt(this.money, dataList);
        OWRFile.writeInt(this.tatolmoney, dataList);
        OWRFile.writeString(this.author, dataList);
        OWRFile.writeInt(this.phoneVip, dataList);
        OWRFile.writeString(this.angel, dataList);
        OWRFile.writeString(this.facePath, dataList);
        OWRFile.writeString(this.VipTime, dataList);

        if (this.gameBuyedList == null) {
            this.gameBuyedList = new ArrayList<DGameDataRe>();
        }

        int i = 0;
        int ListCount = this.gameBuyedList.size();
        // The count comes before the records so the reader knows how many records to consume.
        OWRFile.writeInt(ListCount, dataList);

        for (i = 0; i < ListCount; i++) {
            DGameDataRe dGameDataRe = this.gameBuyedList.get(i);
            dGameDataRe.saveData(dataList);
        }

        if (this.Favorites == null) {
            this.Favorites = new ArrayList<DGameDataRe>();
        }

        ListCount = this.Favorites.size();
        OWRFile.writeInt(ListCount, dataList);

        for (i = 0; i < ListCount; i++) {
            DGameDataRe dGameDataRe = this.Favorites.get(i);
            dGameDataRe.saveData(dataList);
        }

        if (this.MyGame == null) {
            this.MyGame = new ArrayList<DGameDataRe>();
        }

        ListCount = this.MyGame.size();
        OWRFile.writeInt(ListCount, dataList);

        for (i = 0; i < ListCount; i++) {
            DGameDataRe dGameDataRe = this.MyGame.get(i);
            dGameDataRe.saveData(dataList);
        }

        if (this.FavGame == null) {
            this.FavGame = new ArrayList<Integer>();
        }

        // As with the record lists, the count is written first, then one int per id.
        int FavGameCount = this.FavGame.size();
        OWRFile.writeInt(FavGameCount, dataList);

        for (i = 0; i < this.FavGame.size(); i++) {
            int gindex = this.FavGame.get(i);
            OWRFile.writeInt(gindex, dataList);
        }

        OWRFile.writeInt(this.countBuyedGames, dataList);
        OWRFile.writeInt(this.countFavGames, dataList);
        OWRFile.writeInt(this.countMyGame, dataList);
        OWRFile.writeString(this.restFlowers, dataList);
        // Written as a string because the reader parses it with Long.valueOf.
        OWRFile.writeString(this.flowerBasketTimeline + "", dataList);
        OWRFile.writeInt(this.restRainbow, dataList);
        OWRFile.writeBool(this.isAssistant, dataList);
        OWRFile.writeString(this.nickName, dataList);
        OWRFile.writeInt(this.myHuiZhangCount, dataList);
        OWRFile.writeString(this.editorFlag, dataList);

        OWRFile.writeBool(this.isLogin, dataList);
        OWRFile.writeBool(this.isRealName, dataList);

        OWRFile.writeString(this.skey, dataList);
        OWRFile.writeString(this.pendantImage, dataList);
    }

    @Override
    public String toString() {
        // Shows only nickName.
        return "nickName=" + nickName;
    }

    public int tokeninit() {
        // Returns the model's int result unchanged.
        return impLogin.tokeninit(this);
    }

    public void writeCache() {
        impLogin.writeCache(this);
    }
}

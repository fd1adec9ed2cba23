/*
 * Loads the game's static data at startup and keeps the player's shop item counts. The constructor
 * first picks the shop format, using DShopAdvance when data/mallnew.bin is available and DMall
 * otherwise, and gathers attribute ids from active type-2 items. It then reads Game.bin0 strictly
 * in file order (header, system, chat characters, project name, stories and floating buttons),
 * adding to GameLoadDialog.Loadproess as it goes. Three JSON maps keyed by item id hold server
 * purchase counts, local counts and use counts, and the use counts are saved to and loaded from
 * files and cloud frames.
 */
package engine.game.data;

import engine.game.Cloud.OperationCloud;
import engine.game.Cloud.data.FrameInfo;
import engine.game.scene.XSModFile;
import engine.oplayer.GameLoadDialog;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DMain
{
    public String ProjectName;
    public DHeader Headr;
    public DStory[] Stories;
    public DSystem System;
    public DFloatButtonData[] flaotButtonData;
    public DCollection collection;
    
    public JSONObject chatMsgInfo = new JSONObject();
    public JSONObject chatNewMsgInfo = new JSONObject();
    public DChatCharacter[] chatCharacters;
    public int availableMoney;
    /**
     * Maps each item id, as a string key, to its use count. addLocalItemUse caps each value at the
     * purchased number, while convertData and loadMallCloud replace the whole map.
     */
    public JSONObject userItemsInfo = new JSONObject();
    /** 服务器上得到的商城购买信息 key=id value=buyNum */
    public JSONObject serverItemsInfo = new JSONObject();
    /*本地临时物品数据*/
    public JSONObject localItemsInfo = new JSONObject();
    public boolean skipHPLock = false; //商城 新管理器 是否跳过cg解锁
    public DShopAdvance shopAdvance; //商城控制器
    public List<Integer> varIndexListInShop= new ArrayList<>(); //商城新活动管理器中 动态属性id列表
    public DMall mall; //商城老版本数据
    public DMain()
    {
    	if(checkShopVer3())
    	{
            shopAdvance = new DShopAdvance();
            if (shopAdvance.items!=null)   //----------获取属性id列表--------------
            {
                for (int i=0; i<shopAdvance.items.length;i++)
                {
                    // Only items with status 1 and type 2 add their attribute pIDs. The list is
                    // not deduplicated, so a pID shared by two such items appears twice.
                    if (shopAdvance.items[i].status==1 && shopAdvance.items[i].type==2)
                    {
                        for(int j=0;j<shopAdvance.items[i].attributeList.length;j++)
                        {
                            varIndexListInShop.add(shopAdvance.items[i].attributeList[j].pID);
                        }
                    }
                }
            }
        }
    	else
    	{
            mall = new DMall();
            if (mall.items!=null)   //----------获取属性id列表--------------
            {
                for (int i=0; i<mall.items.length;i++)
                {
                    if (mall.items[i].status==1 && mall.items[i].type==2)
                    {
                        for(int j=0;j<mall.items[i].attributeList.length;j++)
                        {
                            varIndexListInShop.add(mall.items[i].attributeList[j].pID);
                        }
                    }
                }
            }
        }
        collection = new DCollection();
        // Every read below advances the same file position, so the order of reads must match the
        // layout of Game.bin0 exactly.
        OWRFile file = new OWRFile(XGameValue.GamePath + "Data/Game.bin0");
        Headr = new DHeader(file);
        GameLoadDialog.Loadproess += 0.3f;
        System = new DSystem(file);
        GameLoadDialog.Loadproess += 0.8f;
        if (XGameValue.DataVersion >= 105)
        {
            int variousNpcCount = file.read_int32();
            chatCharacters = new DChatCharacter[variousNpcCount];
            for (int i = 0; i < variousNpcCount; i++)
            {
            	chatCharacters[i] = new DChatCharacter(file);
            }
            // These records are read only to move past them; each holds one string and two ints.
            int variousNum = file.read_int32();
            for (int i = 0; i < variousNum; i++)
            {
                file.read_string();
                file.read_int32();
                file.read_int32();
                java.lang.System.out.println();
            }
        }
        // Skips four bytes without reading them.
        file.m_rpos += 4;
        ProjectName = file.read_string();
        int storyCount = file.read_int32();
        Stories = new DStory[storyCount];
        // Spreads the progress over the stories. For example, with 4 stories each step adds 95.8/4
        // = 23.95. With storyCount 0 the division gives Infinity, but the loop adds nothing.
        float progressStep = 95.8f / storyCount;

        // Logged-in players with an available network get a total of 83.8 spread over the stories
        // instead, for example 20.95 per story with four stories.
        if(MyApplication.userData.login.isLogin && NetworkUtils.isAvailable(XVal.context))
         progressStep = 83.8f/ storyCount;

        for (int i = 0; i < storyCount; i++)
        {
            // An int precedes each story record and is discarded.
            file.read_int32();
            Stories[i] = new DStory(file);
            GameLoadDialog.Loadproess +=progressStep;
        }
        if (XGameValue.DataVersion >= 104)
        {
            int fbCount = file.read_int32();
            flaotButtonData = new DFloatButtonData[fbCount];
            for (int i = 0; i < fbCount; i++)
            {
            	flaotButtonData[i] = new DFloatButtonData(file);
            }
        }
        file.close_read();
    }
    
    /**
     *检测游戏的数据文件中是否存在商城控制器的数据文件
     */
    private boolean checkShopVer3(){
    	
    	String patch="data/mallnew.bin";
    	return XGameValue.stos.checkDataAvailable(patch);
    }
    
    /**
     * Clears argument strings, events and stories so they can be collected. An exception while
     * clearing one event's arguments is swallowed, so the loop still nulls that event and
     * continues. Stories whose Events array is null stay in place until the whole array is
     * dropped.
     */
    public void Dispose()
    {
        if (chatMsgInfo != null) {
            chatMsgInfo = null;
        }
        if (chatNewMsgInfo != null) {
            chatNewMsgInfo = null;
        }

        /**释放所有故事*/
        if (Stories!=null) {
            for (int i = 0; i < Stories.length; i++) {
                if (Stories[i] != null && Stories[i].Events != null) {
                    for (int j = 0; j < Stories[i].Events.length; j++) {
                        try {
                            if (Stories[i].Events != null
                                    && Stories[i].Events[j].Argv != null) {
                                for (int k = 0; k < Stories[i].Events[j].Argv.length; k++) {
                                    Stories[i].Events[j].Argv[k] = null;
                                }
                            }
                        } catch (Exception e) {

                        }
                        Stories[i].Events[j] = null;
                    }
                    Stories[i] = null;
                }

            }
            Stories = null;
        }
    }
    /**
     * Searches linearly and returns the first story whose Id matches, or null when none does.
     */
    public DStory GetStory(int ID)
    {
        for (DStory i : Stories)
            if (i.Id == ID)
                return i;
        return null;
    }

    /** 获得道具已购买数量(服务器端) */
    public int getItemPurchasedNumByServer(String id) {
        if(serverItemsInfo != null && serverItemsInfo.length()> 0)
            return serverItemsInfo.optInt(id, 0);
        else
            return localItemsInfo.optInt(id, 0);
    }

    /**
     * Adds value to the item's use count and caps the result at the purchased count. For example,
     * with 2 used, value 3 and 4 purchased, the sum of 5 is clamped to 4. There is no lower bound,
     * so a negative value can take the count below zero.
     */
    public void addLocalItemUse(String id, int value){
        int nCount = userItemsInfo.optInt(id, 0);
        nCount += value;
        int numSer = getItemPurchasedNumByServer(id);
        if(nCount > numSer) {
            nCount = numSer;
        }
        try {
            userItemsInfo.put(id, nCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one string holding JSON and makes it the use-count map. If there is no file data or
     * the text cannot be parsed, the previous map is kept.
     */
    public void convertData(OWRFile file){

        if(file.readData == null){
            return;
        }

        String data = file.read_string();

        try {
            userItemsInfo = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DChatCharacter getCharacterByID(int id){

        for(int i = 0; i < chatCharacters.length; i++){
            if(chatCharacters[i].ID == id){
                return chatCharacters[i];
            }
        }

        return null;
    }

    /**
     * Returns how many flowers the player lacks for the game's lock price, loading flower info on
     * first use. For example, a lock price of 100 with 30 fresh and 50 wild flowers gives 20; a
     * negative result means a surplus.
     */
    public int getDiffGamePriceAndFlower(){

        if(XGameValue.gameFlowerInfo == null){
            XGameValue.getGameFlowerInfo();
        }
        int lockFlower = OperationCloud.getIntenface().gameLockFlower;
        int currentFlower = XGameValue.gameFlowerInfo.freshFlowerNum +  XGameValue.gameFlowerInfo.wildFlowerNum;

        return lockFlower - currentFlower;
    }

    public void loadData(String path) {

        OWRFile file = new OWRFile(path, true);

        convertData(file);

        file.close_read();
    }

    /**
     * The saved layout is a single string holding the JSON text of the use-count map, which is
     * what convertData reads back.
     */
    public void parseData(List<Byte> dataArr) {

        OWRFile.writeString(userItemsInfo.toString(), dataArr);
    }

    public void saveData(String path) {

        if(userItemsInfo == null){
            return;
        }

        List<Byte> dataArr = new ArrayList<Byte>();

        parseData(dataArr);

        OWRFile.writeFile(path, dataArr);
    }


    /**
     * Local counts go to mallLocalItems.bin under the mod path, inside a per-uid folder when the
     * player is logged in. An empty map is not written, so any earlier file stays as it was.
     */
    public void saveMallLocalItems(){
        if(localItemsInfo == null || localItemsInfo.length() <= 0){
            return;
        }
        String path = null;
        if(MyApplication.userData.login.isLogin){
            path = XSModFile.isModGameAndModFile()
                    + MyApplication.userData.login.uid + "/mallLocalItems.bin";
        }else{
            path = XSModFile.isModGameAndModFile() +  "/mallLocalItems.bin";
        }
        List<Byte> dataArr = new ArrayList<Byte>();
        OWRFile.writeString(localItemsInfo.toString(), dataArr);
        OWRFile.writeFile(path, dataArr);
    }

    /**
     * Uses the same path rule as saveMallLocalItems. A missing or empty file leaves localItemsInfo
     * unchanged.
     */
    public void loadMallLocalItems(){
        String path = null;
        if(MyApplication.userData.login.isLogin){
            path = XSModFile.isModGameAndModFile()
                    +  MyApplication.userData.login.uid
                    + "/mallLocalItems.bin";
        }else{
            path = XSModFile.isModGameAndModFile() + "/mallLocalItems.bin";
        }

        OWRFile file = new OWRFile(path, true);
        if(file.readData == null || file.readData.length <= 0){
            return;
        }
        String data = file.read_string();
        file.close_read();
        try {
            localItemsInfo = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the use-count map from the frame's items array, where each element is an object
     * with id and usecount. For example, {"id":7,"usecount":2} becomes "7" mapped to 2. Once
     * mallItems is non-empty the map is reset, even if the items array is missing.
     */
    public void loadMallCloud(FrameInfo frame){

        if(frame.mallItems == null || frame.mallItems.length() <= 0){
            return;
        }

        // 重置商城数据
        userItemsInfo = new JSONObject();

        try {
            JSONArray items = frame.mallItems.optJSONArray("items");
            if(items != null){
                for(int i = 0; i < items.length(); i++){
                    JSONObject temp = new JSONObject(items.optString(i));
                    if(temp != null){
                        String key = "" + temp.optInt("id");
                        int value = temp.optInt("usecount");
                        userItemsInfo.put(key, value);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the inverse of loadMallCloud: each key is written as the id string along with its
     * count. optInt in loadMallCloud turns a numeric id string back into an int.
     */
    public void saveMallCloud(FrameInfo frame){

        if(userItemsInfo == null){
            return;
        }

        frame.mallItems = new JSONObject();

        try {
            JSONArray items = new JSONArray();

            Iterator<String> it = userItemsInfo.keys();

            while(it.hasNext()){

                String key = it.next();
                JSONObject temp = new JSONObject();
                temp.put("id", key);

                temp.put("usecount", userItemsInfo.optInt(key, 0));

                items.put(temp);
            }

            frame.mallItems.put("items", items);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reads one shop item record field by field, so the sequence of reads is the record layout. The
 * record starts with an int that is discarded and ends with a counted list of attribute entries.
 * DMall calls this constructor once per item while walking Mall.bin0.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

import meltera.rt.XColor;

public class DMallItem
{
    //---------商城物品数据-----------
    public boolean unlockHPLock=false; //商城轉換控制解鎖 是否把故事cg全部解所
    public int ID;
    public int x;
    public int y;
    public int width;
    public int height;

    public String name;
    public int nameX;
    public int nameY;
    public int nameFontSize;
    public String nameFont;
    public XColor nameColor;
    //---道具类型----
    /** 3: 游戏全集*/
    public int type;
    public DFileName image;
    public int imageWidth;
    public int imageHeight;
    public DFileName bgImg;
    public int bgImgX;
    public int bgImgY;
    public int bgImgWidth;
    public int bgImgHeight;

    public int price;
    public int flowerImgX;
    public int flowerImgY;

    public int priceX;
    public int priceY;
    public int priceFontSize;
    public String description;
    public boolean canBuyRepeat;
    /**
     * DMain and DMall treat status 1 as an active item.
     */
    public int status;

    /**是否 限时限免*/
    public boolean isLimitFree;

    public DFileName bottomImg;
    public DFileName offSaleImg;
    public DButtonIndex btnPurchase;

    public DFileName purchasedImg;

    public String attribute;

    //--------------
    public DShopItemAttributeInfo[] attributeList;

    public DMallItem(OWRFile file)
    {
        // The leading int is read only to advance past it.
        file.read_int32();
        ID = file.read_int32();
        x = file.read_int32();
        y = file.read_int32();
        width = file.read_int32();
        height = file.read_int32();
        //--------------
        name = file.read_string();
        nameX = file.read_int32();
        nameY = file.read_int32();
        nameFontSize = file.read_int32();
        nameFont = file.read_string();
        // The colour is stored as a string and parsed by XColor.
        nameColor = new XColor(file.read_string());
        type = file.read_int32();

        image = new DFileName(file);
        imageWidth = file.read_int32();
        imageHeight = file.read_int32();

        bgImg = new DFileName(file);
        bgImgX = file.read_int32();
        bgImgY = file.read_int32();
        bgImgWidth = file.read_int32();
        bgImgHeight = file.read_int32();

        price = file.read_int32();
        flowerImgX = file.read_int32();
        flowerImgY = file.read_int32();
        priceX = file.read_int32();
        priceY = file.read_int32();
        priceFontSize = file.read_int32();
        description = file.read_string();
        canBuyRepeat = file.read_bool();
        status = file.read_int32();

        isLimitFree = file.read_bool();

        bottomImg = new DFileName(file);
        offSaleImg = new DFileName(file);
        btnPurchase = new DButtonIndex(file);

        purchasedImg = new DFileName(file);

        attribute = file.read_string();

        // The number of attribute entries that follow; zero gives an empty array.
        int aLen = file.read_int32();

        attributeList = new DShopItemAttributeInfo[aLen];

        for(int i = 0; i < attributeList.length; i++){
            attributeList[i] = new DShopItemAttributeInfo(file);
        }
    }
}

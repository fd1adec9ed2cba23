/*
 * Holds one row of important-game data. Notify.insertOrReplaceImportantGames writes these rows,
 * and Notify.deleteRecommendGame clears recommended ones in bulk, both through OrgGreenDaoUtil.
 * The three flags isLock, isBrowse and isRecommend are longs rather than booleans, and nothing
 * here limits their values. gameTime is also a long, unlike the string times in Event.
 */
package main.opalyer.localnotify.db.Bean;

/**
 * @aboutCode
 * 用来存储重点游戏信息
 */
public class ImportantGames{

    /*
    * id
    * 是否锁定
    * 是否是浏览
    * 是否是推荐推来的
    * 游戏ID
    * 游戏名称
    * 关键词
    * 上次事件的事件
    * */

    /**
     * @aboutCode 游戏ID
     */
    private  long id;

    /**
     * @aboutCode 游戏Index
     */
    private  long gindex;


    /**
     * @aboutCode 游戏名称
     */
    private  String gameName;

    /**
     * @aboutCode 关键词
     */
    private  String word;

    /**
     * @aboutCode 是否锁定
     */
    private  long isLock;

    /**
     * @aboutCode 是否浏览事件
     */
    private  long isBrowse;

    /**
     * @aboutCode 是否推荐推来的
     */
    private  long isRecommend;

    /**
     * @aboutCode 游戏上次时间的时间
     */
    private long gameTime;

    /**
     * Gives zero for every long field and null for gameName and word until the setters fill them.
     */
    public ImportantGames() {
    }

    /**
     * Seven of the eight parameters are longs, including the three flags that sit side by side.
     * Swapping any two of them compiles without warning, so the order id, gindex, gameName, word,
     * isLock, isBrowse, isRecommend, gameTime must be kept exactly.
     */
    public ImportantGames(long id, long gindex, String gameName, String word, long isLock, long isBrowse, long isRecommend, long gameTime) {
        this.id = id;
        this.gindex = gindex;
        this.gameName = gameName;
        this.word = word;
        this.isLock = isLock;
        this.isBrowse = isBrowse;
        this.isRecommend = isRecommend;
        this.gameTime = gameTime;
    }

    public String getGameName() {
        return this.gameName;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    public long getGindex() {
        return this.gindex;
    }

    /**
     * id and gindex are separate longs. Code that needs the game index must read getGindex, not
     * this.
     */
    public long getId() {
        return this.id;
    }

    public long getIsBrowse() {
        return this.isBrowse;
    }

    public long getIsLock() {
        return this.isLock;
    }

    public long getIsRecommend() {
        return this.isRecommend;
    }

    public String getWord() {
        return this.word;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setGindex(long gindex) {
        this.gindex = gindex;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsBrowse(long isBrowse) {
        this.isBrowse = isBrowse;
    }

    public void setIsLock(long isLock) {
        this.isLock = isLock;
    }

    public void setIsRecommend(long isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

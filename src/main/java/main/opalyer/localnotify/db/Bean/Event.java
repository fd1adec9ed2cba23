/*
 * Holds one user event record of the kind given to OrgGreenDaoUtil.insertEvent. Notify.playGame
 * fills it with the PLAY_GAME id and name pair from OgEventConstant. Both the date and the time
 * are kept as strings: the date as yyyy-MM-dd text and the time as epoch milliseconds written in
 * decimal.
 */
package main.opalyer.localnotify.db.Bean;

public class Event {

    //事件的ID
    private String eventId;
    //事件的名称
    private String eventName;
    //用户的ID
    private int    uid;
    //事件发生的日期
    private String eventDate;
    //事件发生的时间
    private String eventTime;
    //游戏ID（玩游戏的时候才有）
    private int    gindex;
    //游戏名称
    private String gameName;

    /**
     * Leaves every String null and both ints 0, so the setters must fill in any field a reader
     * needs.
     */
    public Event() {
    }

    /**
     * eventId, eventName, eventDate and eventTime are all Strings, so passing them in the wrong
     * order still compiles. Callers must keep this exact order.
     */
    public Event(String eventId, String eventName, int uid, String eventDate, String eventTime, int gindex, String gameName) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.uid = uid;
        this.eventDate = eventDate;
        this.eventTime = eventTime;
        this.gindex = gindex;
        this.gameName = gameName;
    }

    public String getEventDate() {
        return this.eventDate;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public String getGameName() {
        return this.gameName;
    }

    /**
     * Stays 0 when the no-arg constructor is used and no setter is called.
     */
    public int getGindex() {
        return this.gindex;
    }

    public int getUid() {
        return this.uid;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGindex(int gindex) {
        this.gindex = gindex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

/*
 * Holds one user record, which Notify.insertOrReplaceUser passes to OrgGreenDaoUtil on the worker
 * pool. The record carries two identifiers: a numeric id and uid, which is a String. Event.uid and
 * the uid argument of Notify.playGame are ints, so linking a user to events needs a conversion.
 * The registration date and time are separate strings, while isRegist and usrType are longs.
 */
package main.opalyer.localnotify.db.Bean;

/**
 * @aboutCode
 *  用来存储用户数据
 */
public class User {

    /**
     * @aboutCode 用户的ID
     */
    private  long  id;

    /**
     * @aboutCode 用户的序列号
     */
    private String uid;
    /**
     * @aboutCode 用户名
     */
    private String userName;



    /**
     * @aboutCode 是否是注册
     */
    private  long isRegist;

    /**
     * @aboutCode 用户首次注册的日期
     */
    private String registerDate;


    /**
     * @aboutCode 注册的时间
     */
    private String registerTime;


    /**
     * @aboutCode 用户的类型
     */
    private  long usrType;

    /**
     * registerDate and registerTime are adjacent Strings, as are uid and userName, so swapped
     * arguments still compile. The parameter order must match the field order.
     */
    public User(long id, String uid, String userName, long isRegist, String registerDate, String registerTime, long usrType) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.isRegist = isRegist;
        this.registerDate = registerDate;
        this.registerTime = registerTime;
        this.usrType = usrType;
    }

    /**
     * Leaves the Strings null and the longs 0 until the setters fill them.
     */
    public User() {
    }

    public long getId() {
        return this.id;
    }

    public long getIsRegist() {
        return this.isRegist;
    }

    public String getRegisterDate() {
        return this.registerDate;
    }

    public String getRegisterTime() {
        return this.registerTime;
    }

    /**
     * Returns a String, while the event code takes uid as an int.
     */
    public String getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public long getUsrType() {
        return this.usrType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRegist(long isRegist) {
        this.isRegist = isRegist;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsrType(long usrType) {
        this.usrType = usrType;
    }
}

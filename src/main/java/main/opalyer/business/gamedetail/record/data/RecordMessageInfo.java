/*
 * Plain holder for a record's id and its group id, name and version, all kept as strings.
 */
package main.opalyer.business.gamedetail.record.data;

import main.opalyer.Data.DataBase;

public class RecordMessageInfo extends DataBase {
    /**
     * Fields start as empty strings, so an object built with the no-argument constructor returns
     * "" rather than null from every getter.
     */
    public String id = "";
    public String groupId = "";
    public String groupName = "";
    public String groupVer = "";

    /**
     * Stores the four arguments as given, so a null argument replaces the empty default.
     */
    public RecordMessageInfo(String id, String groupId, String groupName, String groupVer) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupVer = groupVer;
    }

    public RecordMessageInfo() {

    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupVer() {
        return groupVer;
    }

    public String getId() {
        return id;
    }

    public void setGroupId(String id) {
        this.groupId = id;
    }

    public void setGroupName(String name) {
        this.groupName = name;
    }

    public void setGroupVer(String ver) {
        this.groupVer = ver;
    }

    public void setId(String id) {
        this.id = id;
    }
}

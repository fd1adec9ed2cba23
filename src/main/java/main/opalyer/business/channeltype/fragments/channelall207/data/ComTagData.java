package main.opalyer.business.channeltype.fragments.channelall207.data;

import main.opalyer.Data.DataBase;

/**
 * One choice of a channel screen: id is the value sent to the server, name the text shown, and
 * key the screen group it belongs to (works_sort, works_status, works_pub_quarter...).
 */
public class ComTagData extends DataBase {
    public String id;
    public String name;
    public String key;

    public ComTagData(String id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }
}

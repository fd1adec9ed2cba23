/*
 * Holds the per-game flower counts the server returns for the current user, filled by Gson from
 * the snake_case keys named in each SerializedName annotation. MenuCommModel.getMyFlower turns the
 * response data back into JSON and parses it into this class. It then calls check on the result
 * before the presenter passes it to the view.
 */
package engine.game.popLayout.comment.fragment.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class DMyFlower extends DataBase {
    /**
     * Keys missing from the response leave the int fields at 0 and uid at null, because Gson only
     * assigns the fields it finds.
     */
    @SerializedName("fresh_flower_num")
    private int freshFlowerNum;
    @SerializedName("gindex")
    private int gindex;
    @SerializedName("num")
    private int num;
    @SerializedName("sum")
    private int sum;
    @SerializedName("tanhua_flower_num")
    private int tanhuaFlowerNum;
    @SerializedName("uid")
    private String uid;
    @SerializedName("wild_flower_num")
    private int wildFlowerNum;

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * Only delegates to DataBase.check; MenuCommModel calls it on every instance it parses.
     */
    @Override
    public void check() {
        super.check();
    }

    public int getFreshFlowerNum() {
        return freshFlowerNum;
    }

    public int getGindex() {
        return gindex;
    }

    public int getNum() {
        return num;
    }

    public int getSum() {
        return sum;
    }

    public int getTanhuaFlowerNum() {
        return tanhuaFlowerNum;
    }

    public String getUid() {
        return uid;
    }

    public int getWildFlowerNum() {
        return wildFlowerNum;
    }

    public void setFreshFlowerNum(int freshFlowerNum) {
        this.freshFlowerNum = freshFlowerNum;
    }

    public void setGindex(int gindex) {
        this.gindex = gindex;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTanhuaFlowerNum(int tanhuaFlowerNum) {
        this.tanhuaFlowerNum = tanhuaFlowerNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWildFlowerNum(int wildFlowerNum) {
        this.wildFlowerNum = wildFlowerNum;
    }
}

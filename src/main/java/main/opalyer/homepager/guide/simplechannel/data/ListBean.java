/*
 * Gson model for the "list" object, holding three arrays of this package's entry types: left,
 * right and other. The getters return the stored lists themselves, and each one is null when its
 * key is missing from the JSON.
 */
package main.opalyer.homepager.guide.simplechannel.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class ListBean extends DataBase{
    @SerializedName("left")
    private List<LeftBean> left;
    @SerializedName("right")
    private List<RightBean> right;
    @SerializedName("other")
    private List<OtherBean> other;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public List<LeftBean> getLeft() {
        return left;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    public List<RightBean> getRight() {
        return right;
    }

    public void setLeft(List<LeftBean> left) {
        this.left = left;
    }

    public void setOther(List<OtherBean> other) {
        this.other = other;
    }

    public void setRight(List<RightBean> right) {
        this.right = right;
    }
}

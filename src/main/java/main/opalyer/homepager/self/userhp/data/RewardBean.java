/*
 * Gson target grouping the flower, integral and hp rewards; each entry is created up front, so a
 * missing key leaves a hidden default entry rather than null.
 */
package main.opalyer.homepager.self.userhp.data;

import com.google.gson.annotations.SerializedName;

public class RewardBean {
    @SerializedName("flower")
    public FlowerBean flower=new FlowerBean();
    @SerializedName("integral")
    public IntegralBean integral =new IntegralBean();
    @SerializedName("hp")
    public HpBean hp=new HpBean();

}

/*
 * Holds a Gson-parsed size response: two int sizes, the seg_path string and two int quality
 * values, with check() deferring to DataBase.
 */
package main.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RecordChooseGroupSize extends DataBase {

    /**
     * Values are stored exactly as received. Nothing here relates the high and low sizes or the
     * two quality values to each other.
     */
    @SerializedName("high_size")
    private int highSize;
    @SerializedName("low_size")
    private int lowSize;
    @SerializedName("seg_path")
    private String segPath;
    @SerializedName("quality_opl")
    private int qualityOpl;
    @SerializedName("quality_oph")
    private int qualityOph;

    @Override
    public void check() {
        super.check();
    }

    public int getHighSize() {
        return highSize;
    }

    public int getLowSize() {
        return lowSize;
    }

    public String getSegPath() {
        return segPath;
    }

    public int getQualityOpl() {
        return qualityOpl;
    }

    public int getQualityOph() {
        return qualityOph;
    }

    public void setHighSize(int highSize) {
        this.highSize = highSize;
    }

    public void setLowSize(int lowSize) {
        this.lowSize = lowSize;
    }

    public void setSegPath(String segPath) {
        this.segPath = segPath;
    }

    public void setQualityOpl(int qualityOpl) {
        this.qualityOpl = qualityOpl;
    }

    public void setQualityOph(int qualityOph) {
        this.qualityOph = qualityOph;
    }
}

package main.opalyer.rbrs;

import android.graphics.Color;

/**
 * An opaque RGB colour.
 */
public class OColor {

    public int red;
    public int green;
    public int blue;

    public OColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * The colour as an ARGB int for Paint.setColor.
     */
    public int GetColor() {
        return Color.rgb(red, green, blue);
    }
}

package meltera.rt;

/**
 * An RGBA colour with 0..255 channels. Games give colours as "r,g,b" or "r,g,b,a" strings (the
 * \c[r,g,b] text escape and the colour strings of Game.bin).
 */
public class XColor {
    private int red;
    private int green;
    private int blue;
    private int alpha;

    public XColor(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public XColor(int red, int green, int blue, int alpha) {
        this.red = clamp(red);
        this.green = clamp(green);
        this.blue = clamp(blue);
        this.alpha = clamp(alpha);
    }

    /**
     * Parses "r,g,b" or "r,g,b,a"; a full-width comma counts as a comma and spaces are ignored.
     * A missing alpha is 255. Text that is not such a list gives opaque white.
     */
    public XColor(String text) {
        this(255, 255, 255, 255);
        if (text == null) {
            return;
        }
        String[] parts = text.replace('，', ',').replace(" ", "").split(",");
        if (parts.length < 3) {
            return;
        }
        try {
            int r = Integer.parseInt(parts[0]);
            int g = Integer.parseInt(parts[1]);
            int b = Integer.parseInt(parts[2]);
            int a = parts.length > 3 ? Integer.parseInt(parts[3]) : 255;
            red = clamp(r);
            green = clamp(g);
            blue = clamp(b);
            alpha = clamp(a);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /**
     * The colour as an Android ARGB int, e.g. 255,0,0 gives 0xFFFF0000.
     */
    public int CColor() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}

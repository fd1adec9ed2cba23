package main.opalyer.rbrs.utils;

/**
 * Lenient number parsing for layout and server values.
 */
public class NumUtils {

    /**
     * The int in str ("12", " 12 ", "12.7" gives 12); 0 when str is null or not a number.
     */
    public static int getIntValue(String str) {
        if (str == null) return 0;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * The float in str; 0 when str is null or not a number.
     */
    public static float getFloatValue(String str) {
        if (str == null) return 0;
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

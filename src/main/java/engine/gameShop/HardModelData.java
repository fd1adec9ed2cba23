/*
 * Parses one "index:value" string into two ints; a non-numeric part prints a stack trace and
 * leaves that field, and any after it, at zero.
 */
package engine.gameShop;

public class HardModelData {

    public int index;
    public int value;

    public HardModelData(String tempData) {
        try {

            String[] data = tempData.split("\\:");
            index = Integer.valueOf(data[0]);
            value = Integer.valueOf(data[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
}

package main.opalyer.rbrs.utils;

/**
 * Shared constants.
 */
public class ConstUtils {

    /**
     * Units for ConvertUtils.byte2Size.
     */
    public enum MemoryUnit {
        BYTE, KB, MB, GB
    }

    public static final int BYTE = 1;
    public static final int KB = 1024;
    public static final int MB = 1048576;
    public static final int GB = 1073741824;
}

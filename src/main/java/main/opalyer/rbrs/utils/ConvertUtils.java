package main.opalyer.rbrs.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * Unit and byte conversions.
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }

    /**
     * byteNum expressed in unit, e.g. 1048576 bytes in MB gives 1.0. Negative gives -1.
     */
    public static double byte2Size(long byteNum, ConstUtils.MemoryUnit unit) {
        if (byteNum < 0) return -1;
        switch (unit) {
            case KB:
                return (double) byteNum / ConstUtils.KB;
            case MB:
                return (double) byteNum / ConstUtils.MB;
            case GB:
                return (double) byteNum / ConstUtils.GB;
            default:
                return byteNum;
        }
    }

    /**
     * Byte count in the largest fitting unit with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String byteToStringSize(long byteNum) {
        if (byteNum < 0) {
            return "0B";
        } else if (byteNum < ConstUtils.KB) {
            return String.format(Locale.getDefault(), "%dB", byteNum);
        } else if (byteNum < ConstUtils.MB) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / ConstUtils.KB);
        } else if (byteNum < ConstUtils.GB) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / ConstUtils.MB);
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / ConstUtils.GB);
        }
    }

    public static String byteToStringSize(int byteNum) {
        return byteToStringSize((long) byteNum);
    }

    /**
     * Byte count in the largest fitting unit, whole numbers only, e.g. 1536 gives "1KB".
     */
    public static String byte2FitSizeInt(int byteNum) {
        if (byteNum < 0) {
            return "0B";
        } else if (byteNum < ConstUtils.KB) {
            return byteNum + "B";
        } else if (byteNum < ConstUtils.MB) {
            return byteNum / ConstUtils.KB + "KB";
        } else if (byteNum < ConstUtils.GB) {
            return byteNum / ConstUtils.MB + "MB";
        } else {
            return byteNum / ConstUtils.GB + "GB";
        }
    }

    /**
     * Little-endian 32-bit int from the first four bytes (01 02 00 00 gives 513), as the game
     * files store it. Null or short input gives 0.
     */
    public static int byteToint(byte[] bytes) {
        if (bytes == null || bytes.length < 4) return 0;
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result |= (bytes[i] & 0xFF) << (i * 8);
        }
        return result;
    }

    /**
     * Four little-endian bytes of value: 513 gives 01 02 00 00.
     */
    public static byte[] intTobyte(int value) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (value >> (i * 8));
        }
        return b;
    }

    public static InputStream bytes2InputStream(byte[] bytes) {
        if (bytes == null) return null;
        return new ByteArrayInputStream(bytes);
    }
}

package main.opalyer.rbrs.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Per-channel settings read from properties files in assets. A missing file gives an empty
 * Properties, so every lookup answers null.
 */
public class ProperTies {

    /**
     * Install attribution per channel: keys "<channel>_UTM_CAMPAIGN", "_UTM_CONTENT", "_UTM_TERM",
     * "_UTM_MEDIUM".
     */
    public static Properties getInformationstream(Context context) {
        return load(context, "informationstream.properties");
    }

    /**
     * Operator partner id per channel (key: the channel).
     */
    public static Properties getHuanliangId(Context context) {
        return load(context, "huanliang.properties");
    }

    private static Properties load(Context context, String name) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }
}

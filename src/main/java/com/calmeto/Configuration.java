package com.calmeto;

import java.io.InputStream;
import java.util.Properties;

/**
 * The merchant settings of the prepaid-card (Yeepay) service: merchantNo, keyValue and the request
 * URLs, read once from the class-path resource "merchantInfo.properties". A missing file or key
 * gives "" (no merchant configured).
 */
public class Configuration {
    private static final String CONFIG_FILE = "merchantInfo.properties";
    private static Configuration instance;
    private Properties properties = new Properties();

    private Configuration() {
        InputStream in = null;
        try {
            in = Configuration.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
            if (in != null) {
                properties.load(in);
            }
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
    }

    public static synchronized Configuration getInstance() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }

    public String getValue(String key) {
        return properties.getProperty(key, "");
    }
}

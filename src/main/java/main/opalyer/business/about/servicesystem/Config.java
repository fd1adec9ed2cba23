/*
 * Builds fixed paths under external storage, an app folder and an image cache inside it.
 */
package main.opalyer.business.about.servicesystem;

import android.os.Environment;

public class Config {
    public static final String SD_PATH=Environment.getExternalStorageDirectory()+"/ydbbg/";
    public static final String IMAGE_CACHE_DIR=Config.SD_PATH+"cache/image/";
}

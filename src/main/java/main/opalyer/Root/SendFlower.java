/*
 * Holds the flower cache folder path under OrgConfigPath.PathBase; MakerDir recomputes it and
 * creates any missing directories.
 */
package main.opalyer.Root;

import java.io.File;

import main.opalyer.Data.OrgConfigPath;

public class SendFlower {
    public static String CachePath = OrgConfigPath.PathBase+"flower/";

    public static void MakerDir(){
        CachePath = OrgConfigPath.PathBase+"flower/";
        File file = new File(CachePath);
        if(!file.exists()){
            file.mkdirs();
        }
    }

}

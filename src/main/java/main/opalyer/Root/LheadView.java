package main.opalyer.Root;

import java.io.File;

import main.opalyer.Data.OrgConfigPath;

/**
 * Folder of the avatar pictures (taken, cropped and scaled copies) under the resource root.
 */
public class LheadView {

    public static String FilePath = OrgConfigPath.PathBase + "head/";

    public static void MakeDirs() {
        // Recomputed so a PathBase changed after this class loaded is used.
        FilePath = OrgConfigPath.PathBase + "head/";
        File file = new File(FilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}

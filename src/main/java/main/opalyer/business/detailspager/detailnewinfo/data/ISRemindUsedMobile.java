/*
 * Keeps two yes/no flags on disk as files under OrgConfigPath.PathBase, one file per constant
 * name. A flag counts as set only when its file exists and reads back true. Writers only ever
 * store true, so clearing a flag means deleting its file. Reads run on the caller's thread, while
 * writes go to UpLoadThreadPool and deleteFile starts its own Thread, so a read made right after a
 * write or delete may still see the earlier state.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import java.io.File;
import java.util.ArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;

public class ISRemindUsedMobile {
    public static final String IS_REMIND_USED_MOBEL = "isremendplay.cg";
    public static final String IS_REMIND_USED_DOWN = "isremenddown.cg";

    public static void deleteFile(){
        // Runs off the calling thread and returns at once; each file is removed only if present,
        // so calling this with no flags set does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pathMd5 = OrgConfigPath.PathBase + IS_REMIND_USED_MOBEL;
                File file = new File(pathMd5);
                if (file.exists()){
                    file.delete();
                }
                String pathMd5Dawn = OrgConfigPath.PathBase + IS_REMIND_USED_DOWN;
                File fileDown = new File(pathMd5Dawn);
                if (fileDown.exists()){
                    fileDown.delete();
                }
            }
        }).start();
    }

    public static boolean readIsDownMobel(){
        String pathMd5Dawn = OrgConfigPath.PathBase + IS_REMIND_USED_DOWN;
        // A missing file gives false without opening anything, so the flag reads as unset before
        // any write.
        if (FileUtils.isFileExists(pathMd5Dawn)){
            return new OWRFile(pathMd5Dawn).read_bool();
        }else {
            return false;
        }
    }

    public static boolean readIsHaveRecord(){
        String pathMd5 = OrgConfigPath.PathBase + IS_REMIND_USED_MOBEL;
        if (FileUtils.isFileExists(pathMd5)){
            return new OWRFile(pathMd5).read_bool();
        }else {
            return false;
        }
    }

    public static void writeIsDownMobel(){
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String md5Path = OrgConfigPath.PathBase + IS_REMIND_USED_DOWN;
                File file = new File(md5Path);
                if (file.exists()){
                    file.delete();
                }

                ArrayList<Byte> bytes = new ArrayList<>();
                OWRFile.writeBool(true,bytes);
                OWRFile.writeFile(md5Path,bytes);
            }
        });
    }

    public static void writeIsHaveRecord(){
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // Same steps as writeIsDownMobel, applied to the other flag file.
                String md5Path = OrgConfigPath.PathBase + IS_REMIND_USED_MOBEL;
                File file = new File(md5Path);
                if (file.exists()){
                    file.delete();
                }

                ArrayList<Byte> bytes = new ArrayList<>();
                OWRFile.writeBool(true,bytes);
                OWRFile.writeFile(md5Path,bytes);
            }
        });
    }

}

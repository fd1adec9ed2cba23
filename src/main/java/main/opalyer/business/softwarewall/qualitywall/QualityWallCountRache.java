/*
 * Keeps small per-game strings as files under OrgConfigPath.PathBase, split across three
 * directories. Each file holds the CacheVer int followed by one string, both written through
 * OWRFile. A reader returns the string only when the stored version equals CacheVer, and deletes
 * the file when the version differs. A writer replaces any earlier file. The clear methods delete
 * on new threads and do not wait, and MakerDir recomputes the three paths and creates the
 * directories.
 */
package main.opalyer.business.softwarewall.qualitywall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.rbrs.OWRFile;

public class QualityWallCountRache {
    /**
     * These paths are computed at class load. MakerDir and MakerstateDir recompute them from
     * PathBase.
     */
    public static String QualityWallCountRacheDir = OrgConfigPath.PathBase + "QualityWallCountRache/";
    public static String QualityWallstateRache = OrgConfigPath.PathBase + "QualityWallstate/";
    public static String QualityWallGetScoreTime = OrgConfigPath.PathBase + "QualityWallGetScore/";

    /**
     * A file written with a different value is deleted the next time it is read.
     */
    public static int CacheVer = 12;

    /**
     * Returns before the deletion happens, because the work runs on a new thread.
     */
    public static void ClearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File filedir = new File(QualityWallCountRacheDir);
                if (filedir.exists()) {
                    OWRFile.deleteDir(filedir);
                }
            }
        }).start();
    }

    /**
     * Removes every game's state entry at once.
     */
    public static void ClearstateCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File filedir = new File(QualityWallstateRache);
                if (filedir.exists()) {
                    OWRFile.deleteDir(filedir);
                }
            }
        }).start();
    }

    /**
     * Uses the same _sta suffix as ReadstateGameInfo and WritestateGameInfo, so it removes exactly
     * that entry.
     */
    public static void ClearstateCache(final String gameId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File filedir = new File(QualityWallstateRache + gameId + "_sta");
                if (filedir.exists()) {
                    OWRFile.deleteDir(filedir);
                }
            }
        }).start();
    }

    /**
     * The key joins gameId and the logged-in uid with no separator. For example, game "12" and uid
     * "345" give "12345_time".
     */
    public static void ClearGetScoreTime(final String gameId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File filedir = new File(QualityWallGetScoreTime + gameId + MyApplication.userData.login.uid + "_time");
                if (filedir.exists()) {
                    OWRFile.deleteDir(filedir);
                }
            }
        }).start();
    }

    /**
     * Returns "" when the file is missing, when its version differs (the file is then deleted), or
     * when reading fails.
     */
    public static String ReadGameInfo(String gameId) {
        String savepath = QualityWallCountRacheDir + gameId + "_open";
        try {
            File cache_file = new File(savepath);
            if (!cache_file.exists()) {
            } else {
                OWRFile file = new OWRFile(savepath);
                int cachever = file.read_int32();
                if (cachever != CacheVer) {
                    cache_file.delete();
                } else {
                    return file.read_string();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike the other readers, this returns null rather than "" on a miss, so callers must check
     * for null.
     */
    public static String ReadDownGetScoreTime(int gameId) {
        String savepath = QualityWallGetScoreTime + gameId + MyApplication.userData.login.uid + "_time";
        try {
            File cache_file = new File(savepath);
            if (!cache_file.exists()) {
            } else {
                OWRFile file = new OWRFile(savepath);
                int cachever = file.read_int32();
                if (cachever != CacheVer) {
                    cache_file.delete();
                } else {
                    return file.read_string();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same rules as ReadGameInfo, but for the _down entry.
     */
    public static String ReadDownGameInfo(String gameId) {
        String savepath = QualityWallCountRacheDir + gameId + "_down";
        try {
            File cache_file = new File(savepath);
            if (!cache_file.exists()) {
            } else {
                OWRFile file = new OWRFile(savepath);
                int cachever = file.read_int32();
                if (cachever != CacheVer) {
                    cache_file.delete();
                } else {
                    return file.read_string();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String ReadstateGameInfo(String gameId) {
        String savepath = QualityWallstateRache + gameId + "_sta";
        try {
            // The state directory is created before reading, so a missing directory is not an
            // error.
            MakerstateDir();
            File cache_file = new File(savepath);

            if (!cache_file.exists()) {
                return "";
            } else {
                OWRFile file = new OWRFile(savepath);

                int cachever = file.read_int32();

                if (cachever != CacheVer) {
                    cache_file.delete();
                    return "";
                } else {
                    return file.read_string();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes the CacheVer int first and then the string, which is the layout the readers expect.
     * It does not create the directory itself; MakerDir does that.
     */
    public static void WriteGameInfo(String gameId, String info) {
        String savepath = QualityWallCountRacheDir + gameId + "_open";
        try {
            File cache_file = new File(savepath);
            if (cache_file.exists()) {
                cache_file.delete();
            }
            ArrayList<Byte> data = new ArrayList<Byte>();
            OWRFile.writeInt(CacheVer, data);
            OWRFile.writeString(info, data);
            OWRFile.writeFile(savepath, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds the same gameId-plus-uid key as ReadDownGetScoreTime, so it needs the logged-in user
     * data.
     */
    public static void WriteDownGetScoreTime(int gameId, String info) {
        String savepath = QualityWallGetScoreTime + gameId + MyApplication.userData.login.uid + "_time";
        try {
            File cache_file = new File(savepath);
            if (cache_file.exists()) {
                cache_file.delete();
            }
            ArrayList<Byte> data = new ArrayList<Byte>();
            OWRFile.writeInt(CacheVer, data);
            OWRFile.writeString(info, data);
            OWRFile.writeFile(savepath, data);
            File file = new File(savepath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void WriteDownGameInfo(String gameId, String info) {
        String savepath = QualityWallCountRacheDir + gameId + "_down";
        try {
            File cache_file = new File(savepath);
            if (cache_file.exists()) {
                cache_file.delete();
            }
            ArrayList<Byte> data = new ArrayList<Byte>();
            OWRFile.writeInt(CacheVer, data);
            OWRFile.writeString(info, data);
            OWRFile.writeFile(savepath, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void WritestateGameInfo(String gameId, String info) {
        String savepath = QualityWallstateRache + gameId + "_sta";
        try {
            // The state directory is created here, so a state write works even if MakerDir has not
            // run.
            MakerstateDir();
            File cache_file = new File(savepath);
            if (cache_file.exists()) {
                cache_file.delete();
            }

            ArrayList<Byte> data = new ArrayList<Byte>();
            OWRFile.writeInt(CacheVer, data);
            OWRFile.writeString(info, data);
            OWRFile.writeFile(savepath, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Recomputes all three paths from the current PathBase and creates any directory that is
     * missing, including parent directories.
     */
    public static void MakerDir() {
        QualityWallCountRacheDir = OrgConfigPath.PathBase + "QualityWallCountRache/";
        File filedir = new File(QualityWallCountRacheDir);
        if (!filedir.exists()) {
            filedir.mkdirs();
        }

        QualityWallstateRache = OrgConfigPath.PathBase + "QualityWallstate/";
        File filedirstate = new File(QualityWallstateRache);
        if (!filedirstate.exists()) {
            filedirstate.mkdirs();
        }

        QualityWallGetScoreTime = OrgConfigPath.PathBase + "QualityWallGetScore/";
        File filedirgetscoretiome = new File(QualityWallGetScoreTime);
        if (!filedirgetscoretiome.exists()) {
            filedirgetscoretiome.mkdirs();
        }
    }

    public static void MakerstateDir() {
        QualityWallstateRache = OrgConfigPath.PathBase + "QualityWallstate/";
        File filedirstate = new File(QualityWallstateRache);
        if (!filedirstate.exists()) {
            filedirstate.mkdirs();
        }
    }

    /**
     * Returns the names of the entries in the count cache directory. It gives an empty list when
     * the directory is missing or cannot be listed.
     */
    public static List<String> getAllapk() {
        File file = new File(QualityWallCountRacheDir);
        List<String> reslut = new ArrayList<String>();
        File[] tempList = file.listFiles();
        if (tempList == null) {
            return reslut;
        }
        for (int i = 0; i < tempList.length; i++) {
            reslut.add(tempList[i].getName());
        }
        return reslut;
    }

    /**
     * True when the directory is missing, is not a directory, or has no entries.
     */
    public static boolean isEmpty() {
        File apkDir = new File(QualityWallCountRacheDir);
        if (apkDir.exists() && apkDir.isDirectory()) {
            return (apkDir.list().length > 0) ? false : true;
        }
        return true;
    }


}

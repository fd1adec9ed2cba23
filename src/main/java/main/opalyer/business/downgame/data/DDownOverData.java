/*
 * Holds the record of one downloaded game and stores it in the game folder named by path. The file
 * constructor reads game.in: a marker, the fixed fields, then four group strings only when the
 * marker is MODNEW. It then counts .jpg0 files, loads the file table from map.oge into files and
 * into resFiles, which is keyed by lowercase name, and restores the last open time from
 * preferences or ot.in. WriteDownOverFile writes the same layout back, so reader and writer must
 * change together. The object can also be passed in a Parcel, which uses its own fixed field
 * order.
 */
package main.opalyer.business.downgame.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import meltera.rt.XBitmap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.localgame.data.DGameDataRe;
import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.SPUtils;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DDownOverData implements Parcelable
{
    private String TAG = "DDownOverData";
    public String title;
    public String msg;
    public String path;
    public String guid;
    public int ver;
    public boolean isResInit = false;
    public String IconPath;
    public Bitmap iconBitmap;
    public boolean isNeedUpdate = false;
    /**
     * Filled by GetAllFiles from map.oge, and null after the field-by-field constructor until
     * GetAllFiles runs.
     */
    public List<DFileData> files;
    /**
     * Holds the same entries as files, keyed by lowercase file name so lookups ignore case; of two
     * names that differ only in case, the later entry wins.
     */
    public HashMap<String, DFileData> resFiles;
    /**
     * Number of .jpg0 files one folder level below path, counted asynchronously by
     * GetLoadingCount.
     */
    public int lcount = 0;
    public boolean isNew;
    /**
     * The string 1000000000 marks an open time that was never recorded; readOpenTime compares
     * against it.
     */
    public String LGameTime = "1000000000";
    public String finishDownTime = "";
    public int gameSize;
    public DGameDataRe gameData;

    /**
     * Also forms the suffix of the preference key game_open_time plus gindex, so each game index
     * keeps its own stored open time.
     */
    public int gindex = -1;
    public int gameFlowerCon = 0;
    public int typeUp = -1;


    /**
     * A non-empty idRecord makes setNeedUpdate set isNeedUpdate to false without looking at
     * gameData.
     */
    public String idRecord = "";
    public String groupId = "";
    public String groupVer = "";
    public String groupName = "";
    public boolean isDOwnOneTime = false;

    /**
     * The path field is replaced by the path stored inside the file, and the later steps
     * (counting, map.oge, ot.in) use that stored path, not the argument.
     */
    public DDownOverData(String path)
    {
        OWRFile file = new OWRFile(path);

        // The marker decides whether the four trailing group strings exist; a file written by
        // WriteDownOverFile always carries MODNEW.
        String fileFlag = file.readMs();

            this.title = file.read_string();
            this.msg = file.read_string();
            this.path = file.read_string();
            this.guid = file.read_string();
            this.ver = file.read_int32();
            this.gindex = file.read_int32();
        this.LGameTime = file.read_string();
        gameSize = file.read_int32();
        finishDownTime = file.read_string();
        IconPath = file.read_string();

        // With any other marker, reading stops after IconPath and the group fields keep their
        // empty defaults.
        if(fileFlag.equals("MODNEW"))
        {
                idRecord = file.read_string();
                groupId = file.read_string();
                groupVer = file.read_string();
                groupName = file.read_string();
        }

        file.close_read();

        // These three steps all depend on this.path as read above, so they must come after the
        // read.
        GetLoadingCount();

        GetAllFiles();


        readOpenTime();

        isNew = true;
    }

    /**
     * Looks for the open time first in the game_info preferences, then in path plus ot.in. It
     * falls back to the sentinel 1000000000 when neither holds a value or anything throws.
     */
    public void readOpenTime()
    {
        try
        {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, "game_info");
            LGameTime = spUtils.getString("game_open_time" + gindex, "1000000000");

            OLog.d(TAG, title + "：" + LGameTime);

            // A stored value other than the sentinel is final; ot.in is consulted only when the
            // preferences hold nothing.
            if(!TextUtils.equals(LGameTime, "1000000000"))
            {
                return;
            }

            if(!FileUtils.isFileExists(path + "ot.in"))
            {
                LGameTime = "1000000000";
                return;
            }
            OWRFile file = new OWRFile(path + "ot.in");
            LGameTime = file.read_string();
            file.close_read();
            // This call replaces LGameTime with the current time and saves it to the preferences
            // and ot.in, so later calls return from the preference branch.
            writeOpenTime();
        }catch (Exception e)
        {
            e.printStackTrace();
            LGameTime = "1000000000";
        }
    }

    public void  writeFlowersCon()
    {

    }

    public int readFlowersCon()
    {
        return 0;
    }


    public DDownOverData()
    {
        // reads from the current path field, which has not been set yet
        OWRFile file = new OWRFile(path);

        String fileFlag = file.readMs();

        this.title = file.read_string();
        this.msg = file.read_string();
        this.path = file.read_string();
        this.guid = file.read_string();
        this.ver = file.read_int32();
        this.gindex = file.read_int32();
        this.LGameTime = file.read_string();
        gameSize = file.read_int32();
        finishDownTime = file.read_string();
        IconPath = file.read_string();

        if(fileFlag.equals("MODNEW"))
        {
            idRecord = file.read_string();
            groupId = file.read_string();
            groupVer = file.read_string();
            groupName = file.read_string();
        }

        file.close_read();

        GetLoadingCount();

        GetAllFiles();

        readOpenTime();

        isNew = true;
    }

    /**
     * Builds a record from known values without touching disk. files, resFiles and lcount stay at
     * their defaults until GetAllFiles or GetLoadingCount runs, and the same time string fills
     * both the open time and the finish time.
     */
    public DDownOverData(String title, String msg, String path, String guid, int ver, String time, int gindex, int perSize, String iconPath,
                         String idRecord,
                         String groupId, String groupVer, String groupName)
    {
        this.title = title;
        this.msg = msg;
        this.path = path;
        this.guid = guid;
        this.ver = ver;
        this.gindex = gindex;
        gameSize = perSize;
        isNew = true;
        LGameTime = time;
        finishDownTime = time;

        this.IconPath = iconPath;
        this.idRecord = idRecord;
        this.groupId = groupId;
        this.groupVer = groupVer;
        this.groupName = groupName;
    }

    /**
     * Rebuilds files from path plus map.oge: marker, version, entry count, then one entry per
     * count; ver is overwritten with the map's version.
     */
    public void GetAllFiles()
    {
        files = new ArrayList<>();
        OWRFile file = new OWRFile(path + "map.oge");
        file.readMs();
        ver = file.read_int32();
        int count = file.read_int32();
        for(int i = 0; i < count; i++)
        {
            // Java evaluates arguments left to right, so each entry is read as name, md5, size,
            // then start position, and every loaded entry gets type 1.
            DFileData fd = new DFileData(file.read_string(), file.read_string(), file.read_int32(), 1, file
                    .read_int32());
            files.add(fd);
        }

        GetHashRes();
    }

    /**
     * Starts from a fresh map on each call, so stale entries do not linger; a null files gives an
     * empty map.
     */
    public void GetHashRes()
    {
        resFiles = new HashMap<>();
        if(files == null)
        {
            return;
        }
        for(int i = 0; i < files.size(); i++)
        {
            resFiles.put(files.get(i).fileName.toLowerCase(), files.get(i));
            OLog.d(TAG, files.get(i).fileName);
        }
    }

    /**
     * Resets lcount, then lists the entries of each direct child of path and counts the ones whose
     * names end in .jpg0. An empty path skips the walk and leaves lcount at zero.
     */
    public void GetLoadingCount()
    {
        lcount = 0;
        if(!path.equals(""))
        {
            File file = new File(path);
            if(file.exists())
            {
                // The chain is subscribed on Schedulers.io(), so the increments happen on another
                // thread and lcount keeps rising after this method returns.
                Observable.from(file.listFiles()).flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        File[] children = file.listFiles();
                        // listFiles gives null for a plain file, and that becomes an empty stream
                        // instead of an error.
                        return children == null ? Observable.<File>empty() : Observable.from(children);
                    }
                }).filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        return file.getName().endsWith(".jpg0");
                    }
                }).map(new Func1<File, Object>() {
                    @Override
                    public Object call(File file) {
                        lcount++;
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }
        }



    }

    /**
     * Serializes the fields in the exact order the path constructor reads them, with MODNEW first
     * so the group strings are read back, and writes the result to path plus game.in.
     */
    public void WriteDownOverFile()
    {
        List<Byte> list = new ArrayList<>();
        OWRFile.writeMs("MODNEW", list);
        OWRFile.writeString(title, list);
        OWRFile.writeString(msg, list);
        OWRFile.writeString(path, list);
        OWRFile.writeString(guid, list);
        OWRFile.writeInt(ver, list);
        OWRFile.writeInt(gindex, list);
        OWRFile.writeString(LGameTime, list);
        OWRFile.writeInt(gameSize, list);
        OWRFile.writeString(finishDownTime, list);
        OWRFile.writeString(IconPath, list);

        // Only starts loading the icon and adds nothing to list, so the byte layout is unchanged.
        loadBitmapIcon();

        OWRFile.writeString(idRecord, list);
        OWRFile.writeString(groupId, list);
        OWRFile.writeString(groupVer, list);
        OWRFile.writeString(groupName, list);

        OWRFile.writeFile(path + "game.in", list);

        // Runs after game.in is built, so game.in keeps the earlier LGameTime while the field, the
        // preferences and ot.in get the current time.
        writeOpenTime();
    }

    /**
     * Sets isNeedUpdate only to true, or to false for records with an idRecord. When gameData is
     * null or its version is not newer, the flag keeps its old value. Example: ver 4 with
     * gameData.version 5 gives true; version 4 leaves the flag unchanged.
     */
    public void setNeedUpdate()
    {
        if(!idRecord.equals(""))
        {
            isNeedUpdate = false;
            return;
        }

        if(gameData == null)
        {
            return;
        }
        if(gameData.version > ver)
        {
            isNeedUpdate = true;
        }
    }


    /**
     * Formats the current time as yyyy-MM-dd_HH:mm:ss and commits it to game_info under
     * game_open_time plus gindex. It then writes the same value to path plus ot.in on a new
     * thread.
     */
    public void writeOpenTime()
    {
        Date data = new Date();
        LGameTime = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(data);


        SPUtils spUtils = new SPUtils(MyApplication.AppContext, "game_info");
        spUtils.putString("game_open_time" + gindex, LGameTime);
        // commit writes synchronously, so the preference holds the value before the file thread
        // starts.
        spUtils.commit();

        try
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Byte> list = new ArrayList<>();
                    OWRFile.writeString(LGameTime, list);
                    OWRFile.writeFile(path + "ot.in", list);
                }
            }).start();
        }catch (OutOfMemoryError error)
        {
            error.printStackTrace();
        }

    }

    /**
     * Does nothing when an icon is already in memory. Otherwise it tries the cached path plus
     * gameIcon.png0; if that gives null, a new thread downloads IconPath, decodes it and saves it
     * to that cache file, so iconBitmap is set only after this method returns.
     */
    public void loadBitmapIcon()
    {
        if(iconBitmap == null)
        {
            iconBitmap = OBitmap.LoadBitampAllPath(path + "gameIcon.png0");
            if(iconBitmap != null)
            {
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A failure in the download, decode or save is only printed, and
                        // iconBitmap may stay null.
                        iconBitmap = XBitmap.BBitmap(OrgWeb.downFile(IconPath));
                        OBitmap.saveBmp(path + "gameIcon.png0", iconBitmap, Bitmap.CompressFormat.PNG);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        }
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change in one must be
     * made in the other, or every later field is misread.
     */
    protected DDownOverData(Parcel in)
    {
        TAG = in.readString();
        isResInit = in.readByte() != 0;
        isNeedUpdate = in.readByte() != 0;
        lcount = in.readInt();
        LGameTime = in.readString();
        gameSize = in.readInt();
        isNew = in.readByte() != 0;
        title = in.readString();
        msg = in.readString();
        path = in.readString();
        guid = in.readString();
        ver = in.readInt();
        finishDownTime = in.readString();
        gindex = in.readInt();
        IconPath = in.readString();
        // Uses Bitmap's class loader to rebuild the icon written by writeParcelable; a null icon
        // comes back as null.
        iconBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        gameFlowerCon = in.readInt();
        typeUp = in.readInt();

        // The group strings are the last values written, after every other field.
                idRecord = in.readString();
                groupId = in.readString();
                groupVer = in.readString();
                groupName = in.readString();

    }

    /**
     * Also writes the runtime-only state (isResInit, lcount, gameFlowerCon, typeUp), but not
     * files, resFiles or gameData, which are null after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(TAG);
        dest.writeByte((byte) (isResInit ? 1 : 0));
        dest.writeByte((byte) (isNeedUpdate ? 1 : 0));
        dest.writeInt(lcount);
        dest.writeString(LGameTime);
        dest.writeInt(gameSize);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeString(path);
        dest.writeString(guid);
        dest.writeInt(ver);
        dest.writeString(finishDownTime);
        dest.writeInt(gindex);
        dest.writeString(IconPath);
        dest.writeParcelable(iconBitmap, flags);
        dest.writeInt(gameFlowerCon);
        dest.writeInt(typeUp);

            dest.writeString(idRecord);
            dest.writeString(groupId);
            dest.writeString(groupVer);
            dest.writeString(groupName);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel hands the parcel to the Parcel constructor.
     */
    public static final Creator<DDownOverData> CREATOR = new Creator<DDownOverData>()
    {
        @Override
        public DDownOverData createFromParcel(Parcel in)
        {
            return new DDownOverData(in);
        }

        @Override
        public DDownOverData[] newArray(int size)
        {
            return new DDownOverData[size];
        }
    };
}

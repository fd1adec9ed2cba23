/*
 * Holds one queued download task's details and stores them as a binary record under the
 * download-queue folder, tagged with the marker string MS. The constructor stamps the current
 * time, sets status to 1 and builds the record path from guid. write saves the fields in a fixed
 * order, and read checks the marker and then loads the same fields back in that order into this
 * object. The bitmap, isDelete and the two quality fields are not part of the record, so after
 * read they keep whatever values the object already had.
 */
package main.opalyer.business.downningQueue.data;

import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.TimeUtils;

public class DWaitDownFileList {
    public final String MS = "dotask";
    public final String childFile = "downtaskqueue/";
    public final String timeFormat = "yy-MM-dd HH:mm:ss";
    public final String EX_OGE = ".oge";
    public int status = -1;
    public boolean isDelete = false;
    public String qualityOph = "0";
    public String qualityOpl = "0";
    public String guid;
    public String ver;
    public String title;
    public String msg;
    public Bitmap bitmap;
    public String picPath;
    public int gindex;
    public String addTime;
    public String path;

    public DWaitDownFileList(String guid, String ver, String title, String msg
            , Bitmap bitmap, String picPath, int gindex, String qualityOph, String qualityOpl) {
        this.guid = guid;
        this.ver = ver;
        this.title = title;
        this.msg = msg;
        this.bitmap = bitmap;
        this.picPath = picPath;
        this.gindex = gindex;
        this.addTime = TimeUtils.getCurTimeString(new SimpleDateFormat(timeFormat, Locale.CHINA));
        status = 1;
        // The record path is PathBase + "downtaskqueue/" + guid + ".oge", so guid "abc" gives
        // PathBase + "downtaskqueue/abc.oge", and delete and write use that same file.
        path = OrgConfigPath.PathBase + childFile + guid + EX_OGE;
        this.qualityOph = qualityOph;
        this.qualityOpl = qualityOpl;
    }

    public void delete() {
        FileUtils.deleteFile(path);
    }

    public boolean read(String path) {
        try {
            OWRFile file = new OWRFile(path);
            String ms = file.readMs();
            // On a marker mismatch this returns before any field changes, but after a match the
            // fields are overwritten one by one, so an exception partway through leaves the
            // earlier ones already replaced.
            if (!ms.equals(MS))
                return false;
            this.path = path;
            guid = file.read_string();
            ver = file.read_string();
            title = file.read_string();
            msg = file.read_string();
            picPath = file.read_string();
            gindex = file.read_int32();
            addTime = file.read_string();
            status = file.read_int32();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The field order here must stay identical to the order in read, because the record has no
     * field names and read depends only on position.
     */
    public void write() {
        ArrayList<Byte> list = new ArrayList<>();
        OWRFile.writeMs(MS, list);
        OWRFile.writeString(guid, list);
        OWRFile.writeString(ver, list);
        OWRFile.writeString(title, list);
        OWRFile.writeString(msg, list);
        OWRFile.writeString(picPath, list);
        OWRFile.writeInt(gindex, list);
        OWRFile.writeString(addTime, list);
        OWRFile.writeInt(status, list);
        OWRFile.writeFile(path, list);
    }
}

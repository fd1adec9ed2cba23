/*
 * Persists a per-game mod setting in a .wf file named after the gindex, inside the WmodConfig
 * folder under the config base path. The file holds a JSON string read and written through
 * OWRFile. An instance keeps the fields in memory, but only after getWmodConfig loads them,
 * because the constructor just fixes the path and creates the folder. The static helpers return
 * the group or mod id only when the saved setting says to play with the mod, and return an empty
 * string otherwise or on error.
 */
package main.opalyer.business.detailspager.wmod.data;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WmodConfig {
    private String WmodFile;
    public boolean isPlayWithWmod = false;
    public String groupId = "";
    public String wmodVer = "";
    public String wmodId = "";

    public static String getGroupId(String gindex) {
        try {
            WmodConfig wmodConfig = new WmodConfig(gindex);
            wmodConfig.getWmodConfig();
            if (wmodConfig.isPlayWithWmod) {
                return wmodConfig.groupId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String getModId(String gindex) {
        try {
            WmodConfig wmodConfig = new WmodConfig(gindex);
            wmodConfig.getWmodConfig();
            if (wmodConfig.isPlayWithWmod) {
                return wmodConfig.wmodId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates the folder if it is absent, so a later write to WmodFile has a parent directory.
     */
    public WmodConfig(String gindex) {
        try {
            WmodFile = OrgConfigPath.PathBase + "WmodConfig/" + gindex + ".wf";
            File dir = new File(OrgConfigPath.PathBase + "WmodConfig/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every field to its default, so a missing or unreadable file never leaves values from
     * an earlier load.
     */
    private void initData() {
        isPlayWithWmod = false;
        groupId = "";
        wmodVer = "";
        wmodId = "";
    }

    public void deleteFile() {
        try {
            if (!TextUtils.isEmpty(WmodFile)) {
                File file = new File(WmodFile);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the file exists and parses. A present file with absent keys still
     * returns true, with optBoolean and optString supplying false and empty strings.
     */
    public boolean getWmodConfig() {
        try {
            if (FileUtils.isFileExists(WmodFile)) {
                String jsonStr = new OWRFile(WmodFile).read_string();
                JSONObject json = new JSONObject(jsonStr);
                isPlayWithWmod = json.optBoolean("isPlayWithWmod");
                // The JSON key wmodId holds groupId, and wmodId_new holds wmodId. setWmodConfig
                // writes the same mapping, so both must change together.
                groupId = json.optString("wmodId");
                wmodVer = json.optString("wmodVer");
                wmodId = json.optString("wmodId_new");
                return true;
            } else {
                initData();
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            initData();
            return false;
        }
    }

    /**
     * The in-memory fields are set before the write, so they change even if writing fails. Only
     * JSONException is caught here.
     */
    public void setWmodConfig(boolean isPlayWithWmod, String groupId, String wmodVer, String wmodId) {
        try {

            this.isPlayWithWmod = isPlayWithWmod;
            this.groupId = groupId;
            this.wmodId = wmodId;
            this.wmodVer = wmodVer;

            JSONObject json = new JSONObject();
            json.put("isPlayWithWmod", isPlayWithWmod);
            json.put("wmodId", groupId);
            json.put("wmodVer", wmodVer);
            json.put("wmodId_new", wmodId);

            ArrayList<Byte> arrayList = new ArrayList<>();
            OWRFile.writeString(json.toString(), arrayList);
            OWRFile.writeFile(WmodFile, arrayList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

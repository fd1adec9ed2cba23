/*
 * Describes a role that is voiced by a mod. Fields come either from a JSON object, where keys such
 * as "wmodId" and "audioUserName" map to beModId and audioName, or from a binary record. readData
 * and writeData use the same seven-string order, so they must change together. readData sets
 * isExist, marking a role loaded from storage. deleteModOge removes the linked mod's ".oge" file
 * under a given game index.
 */
package main.opalyer.business.downwmod.data.ModData;

import java.io.File;
import java.io.IOException;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;

import org.json.JSONObject;

public class RoleData {
    public String roleName;
    public String roleId;
    public String modName;
    public String audioName;
    public String beModId;
    public String modDownUrl;
    public String beModVer;
    public boolean isExist = false;

    public RoleData() {
    }

    /**
     * optString gives an empty string for a missing key. A null modinfo throws inside the try, the
     * exception is caught and all fields stay null.
     */
    public RoleData(JSONObject modinfo) {
        try {
            roleName = modinfo.optString("roleName");
            roleId = modinfo.optString("roleId");
            modName = modinfo.optString("wmodName");
            audioName = modinfo.optString("audioUserName");
            beModId = modinfo.optString("wmodId");
            modDownUrl = modinfo.optString("modUrl");
            beModVer = modinfo.optString("modVer");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readData(OWRFile ofs) {
        roleName = ofs.read_string();
        roleId = ofs.read_string();
        modName = ofs.read_string();
        audioName = ofs.read_string();
        beModId = ofs.read_string();
        beModVer = ofs.read_string();
        modDownUrl = ofs.read_string();
        // Only a role restored from storage is marked as existing. The JSON constructor and the
        // empty constructor leave this false.
        isExist = true;
    }

    public void writeData(List<Byte> bytes) {
        OWRFile.writeString(roleName, bytes);
        OWRFile.writeString(roleId, bytes);
        OWRFile.writeString(modName, bytes);
        OWRFile.writeString(audioName, bytes);
        OWRFile.writeString(beModId, bytes);
        OWRFile.writeString(beModVer, bytes);
        OWRFile.writeString(modDownUrl, bytes);
    }

    /**
     * Same containment check as in ModData. Canonical paths stop ".." in gindex or beModId from
     * leaving PathBase, and the added separator rejects sibling directories that share the prefix.
     */
    private static boolean isInsideBase(String path) {
        try {
            String base = new File(OrgConfigPath.PathBase).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * gindex is supplied by the caller because a role does not store its game index. The path is
     * built from it and beModId and checked before deletion, so a path outside the base returns
     * false.
     */
    public boolean deleteModOge(String gindex) {
        boolean isOk = false;
        try {
            String modPath = OrgConfigPath.PathBase + gindex + "/wmodnew/mod/" + beModId + ".oge";
            if (!isInsideBase(modPath)) {
                return false;
            }
            isOk = FileUtils.deleteFile(modPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }
}

package main.opalyer.splash;

import android.Manifest;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import main.opalyer.splash.gameResPath.PermissionApplySingle;

/**
 * The runtime permissions the start-up screen asks for, one at a time and in this order: storage
 * (required, the resource root is on it) and phone state (optional).
 */
public class PermissionApply {

    public static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    public static final int[] permissionsCode = {100, 101};

    /**
     * Permissions already put to the user; a second denial of one of them goes through its dialog.
     */
    private static final Set<PermissionApplySingle> asked =
            Collections.newSetFromMap(new WeakHashMap<PermissionApplySingle, Boolean>());

    /**
     * Asks for the first permission not yet granted. Returns false when all are granted, so the
     * caller can go on at once; true means an answer will come to onRequestPermissionsResult.
     */
    public static boolean startNextPermission(List<PermissionApplySingle> permissionApplys) {
        for (PermissionApplySingle single : permissionApplys) {
            if (single.startApply()) {
                asked.add(single);
                return true;
            }
        }
        return false;
    }

    /**
     * After an answer: the first permission still missing is asked again through its dialog if it
     * was asked before, else asked for the first time. Returns false when all are granted.
     */
    public static boolean startNextPermissionDialog(List<PermissionApplySingle> permissionApplys) {
        for (PermissionApplySingle single : permissionApplys) {
            if (!single.checkPermission()) {
                if (asked.contains(single)) {
                    single.startDialogAllpy();
                } else {
                    asked.add(single);
                    single.startApply();
                }
                return true;
            }
        }
        return false;
    }
}

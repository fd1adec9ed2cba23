/*
 * Asks the user for one runtime permission and, when the system will not show its own prompt,
 * explains the need in a dialog that leads to the app's settings page. checkPermission tests the
 * permission, startApply requests it, and startDialogAllpy handles a denial. The request outcome
 * arrives in the activity's permission callback under resCode. Cancelling the dialog ends the
 * process for any permission except READ_PHONE_STATE; for that one, the OnFinishEvent listener is
 * called instead.
 */
package main.opalyer.splash.gameResPath;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.ActivityCompat;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class PermissionApplySingle {

    private String permissionName;
    private AlertDialog dialog;
    /**
     * The constructor sets this to false only for READ_PHONE_STATE. It decides whether cancelling
     * the dialog kills the app or just reports through onFinishEvent.
     */
    private boolean isNeed = true;
    private int resCode;
    private Activity context;
    private String askTip;
    private String deniedTip;

    public PermissionApplySingle(Activity context, String permissionName
            , int resCode, String askTip, String deniedTip) {
        this.context = context;
        this.permissionName = permissionName;
        this.isNeed = !permissionName.equals(Manifest.permission.READ_PHONE_STATE);
        this.resCode = resCode;
        this.askTip = askTip;
        this.deniedTip = deniedTip;
    }

    /**
     * 打开 app 的详情设置
     */
    private void getAppDetailSettingIntent(Activity activity) {
        // API 9 and later use the standard app details settings action with a package: URI, while
        // older versions target the settings app's InstalledAppDetails screen directly. The
        // NEW_TASK flag is added, and request code 0 is used for the result.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivityForResult(localIntent, 0);
    }

    /**
     * Both branches compare against PERMISSION_GRANTED; API 23 and later ask the activity
     * directly, while older versions go through ActivityCompat.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasPermission = context.checkSelfPermission(permissionName);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            int hasPermission = ActivityCompat.checkSelfPermission(context, permissionName);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void setOnFinishEvent(OnFinishEvent onFinishEvent) {
        this.onFinishEvent = onFinishEvent;
    }

    OnFinishEvent onFinishEvent;

    /**
     * Returns true when a request was sent, so the answer comes later through the activity's
     * result callback with resCode. Returns false when the permission is already granted and
     * nothing is shown.
     */
    public boolean startApply() {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasPermission = context.checkSelfPermission(permissionName);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(new String[]{permissionName}, resCode);
                return true;
            } else {
                return false;
            }
        } else {
            int hasPermission = ActivityCompat.checkSelfPermission(context, permissionName);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{permissionName}, resCode);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * shouldShowRequestPermissionRationale is true after a plain earlier denial, so the method
     * simply asks again. When it is false, as after a denial with "don't ask again", a
     * non-cancelable dialog showing deniedTip points the user to settings.
     */
    public void startDialogAllpy(){
        boolean isShow = false;
        if (Build.VERSION.SDK_INT >= 23) {
            isShow = context.shouldShowRequestPermissionRationale(permissionName);
        } else {
            isShow = ActivityCompat.shouldShowRequestPermissionRationale(context, permissionName);
        }

        if (isShow) {
            startApply();
        } else {
            String title = OrgUtils.getString(R.string.permission_apply);
            String message = deniedTip;
            dialog = new AlertDialog.Builder(context, R.style.App_Permission)
                    .setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getAppDetailSettingIntent(context);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel ends the process unless the permission is READ_PHONE_STATE,
                            // in which case the optional listener is notified.
                            dialog.dismiss();
                            if (isNeed) {
                                Process.killProcess(Process.myPid());
                                System.exit(0);
                            } else {
                                if (onFinishEvent != null) {
                                    onFinishEvent.onFinish();
                                }
                            }
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The buttons are recoloured only after show(), once the dialog's views exist.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(OrgUtils.getColor(R.color.orange_2));
        }
    }

    /**
     * Called when the user cancels the settings dialog for READ_PHONE_STATE.
     */
    public interface OnFinishEvent {
        void onFinish();
    }
}

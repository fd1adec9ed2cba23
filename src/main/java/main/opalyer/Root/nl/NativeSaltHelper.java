package main.opalyer.Root.nl;

/**
 * Stand-in for the app's native salt library, which is not part of this checkout: the salts and
 * keys it keeps hidden are answered as placeholders.
 */
public class NativeSaltHelper {

    /**
     * Salt appended before the MD5 of a request sign (UrlParam.getAndroidSalt).
     */
    public static String getAndroidSalt() {
        return "YOUR_ANDROID_SALT";
    }

    /**
     * Key of the play-time statistics file (.gts).
     */
    public static String getGtsKey() {
        return "YOUR_GTS_KEY";
    }

    /**
     * Password of the play-time statistics file (.gts).
     */
    public static String getGtsPassward() {
        return "YOUR_GTS_PASSWARD";
    }

    /**
     * The string the native library makes from an MD5 (cloud-save auth, UrlParam.getMiS).
     */
    public static String getStringFromNative(String md5) {
        return "YOUR_NATIVE_STRING";
    }
}

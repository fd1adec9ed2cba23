package main.opalyer.NetWork.OrgOkhttp;

import okhttp3.MediaType;

/**
 * Shared request constants.
 */
public class OrgWebUtility {

    /**
     * Content type of the POST bodies, which are sent as "k=v&..." pairs (OrgWeb.hashMap2UrlPs).
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
}

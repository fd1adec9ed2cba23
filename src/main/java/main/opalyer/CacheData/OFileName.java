/*
 * Holds a single file-name string constant for other code to reference.
 */
package main.opalyer.CacheData;

public class OFileName {

    public static final String INFO_OGE = "info.oge";
}

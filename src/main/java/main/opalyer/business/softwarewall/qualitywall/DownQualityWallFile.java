/*
 * Mutable record for one download: source URL, id, sizes and DOWNLOAD_STATE_* value.
 */
package main.opalyer.business.softwarewall.qualitywall;

public class DownQualityWallFile {
    public String downloadpath;
    public int downloadID;
    public float totalSize;
    public long totalSizefromWeb;
    public int downloadSize;
    public int downloadState;
}

/*
 * Holds the file_name, download_url, file_md5 and main_file attributes of one module element
 * parsed by CmsModel.downLoadXml; an absent attribute leaves its field null.
 */
package main.opalyer.business.channeltype.fragments.cmschannel.data;

public class ModuleData {
    public String fileName, downloadUrl,fileMd5, mainFile;

    public ModuleData() {
    }

    public ModuleData(String fileName, String downloadUrl, String fileMd5, String mainFile) {
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        this.fileMd5 = fileMd5;
        this.mainFile = mainFile;
    }
}

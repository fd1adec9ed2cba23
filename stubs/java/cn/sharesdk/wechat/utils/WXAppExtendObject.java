// Stand-in for the ShareSDK WeChat message: the app-extension content, carrying the app's own info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}

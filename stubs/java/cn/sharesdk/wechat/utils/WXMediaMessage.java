// Stand-in for the ShareSDK WeChat message: what WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    /**
     * The kind of content a message carries.
     */
    public interface IMediaObject {
    }
}

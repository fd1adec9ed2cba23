/*
 * Holds a channel title set by the constructor and a display type that defaults to 0.
 */
package main.opalyer.homepager.first.nicechioce.data;

public class ChannelTitleData {
    public int diaplayType = 0;
    public String channelTitle;

    public ChannelTitleData(String filterTitle) {
        channelTitle = filterTitle;
    }
}

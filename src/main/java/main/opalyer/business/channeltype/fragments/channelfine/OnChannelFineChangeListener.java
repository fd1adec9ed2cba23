/*
 * Callbacks that ChannelFineStickyHead fires, one for each clickable title element.
 */
package main.opalyer.business.channeltype.fragments.channelfine;

public interface OnChannelFineChangeListener {

    void updateOnClick();
    void overClick();
    void refreshItemTwo();
    void speedClick();
    void dongtaiClick();
    void hotClick();
    void moreNew();

}

/*
 * Empty model type with no fields or methods, created by ChannelRankPresenter's constructor.
 */
package main.opalyer.business.channeltype.fragments.channelrank.mvp;

public class ChannelModel {

}

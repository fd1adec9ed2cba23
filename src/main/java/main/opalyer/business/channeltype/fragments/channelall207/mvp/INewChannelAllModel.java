/*
 * Model contract for two blocking fetches: one page of games for given query parameters, and the
 * filter and sort option lists.
 */
package main.opalyer.business.channeltype.fragments.channelall207.mvp;

import java.util.HashMap;

import main.opalyer.business.channeltype.fragments.channelall207.data.GameDataS;
import main.opalyer.business.channeltype.fragments.channelall207.data.TagScreenData;

public interface INewChannelAllModel {


  GameDataS loadMoreGame(HashMap<String, String> params);

  TagScreenData loadTagScreenList();
}

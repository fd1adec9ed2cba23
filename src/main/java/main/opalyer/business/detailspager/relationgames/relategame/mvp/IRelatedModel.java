/*
 * Blocking fetches of a page of games related to a game index, and of a page of an author's other
 * games filtered by studio and author uid.
 */
package main.opalyer.business.detailspager.relationgames.relategame.mvp;

import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedAuthorList;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedGameList;

public interface IRelatedModel {
    RelatedGameList getRelatedGameData(String gindex,int page);
    RelatedAuthorList getRelatedAuthorGameData(String gindex, int page, int studio, int aUid);
}

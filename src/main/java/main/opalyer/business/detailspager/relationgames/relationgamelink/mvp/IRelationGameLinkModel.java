/*
 * Declares the contract for fetching a game's related-link data by its gindex.
 */
package main.opalyer.business.detailspager.relationgames.relationgamelink.mvp;

import main.opalyer.business.detailspager.relationgames.relationgamelink.RelationLinkData;

public interface IRelationGameLinkModel {
    RelationLinkData getRelatedLinkData(String gindex);
}

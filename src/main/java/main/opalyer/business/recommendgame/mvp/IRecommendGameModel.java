/*
 * Contract for fetching one page of a catalog's games by tid.
 */
package main.opalyer.business.recommendgame.mvp;

import main.opalyer.business.recommendgame.data.DCatalogGames;

public interface IRecommendGameModel {

    DCatalogGames getCatalogGames(String tid, int page);
}

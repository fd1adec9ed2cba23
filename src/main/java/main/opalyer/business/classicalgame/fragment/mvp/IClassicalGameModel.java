/*
 * Loads one page of a level's classic games; null signals failure.
 */
package main.opalyer.business.classicalgame.fragment.mvp;

import main.opalyer.business.classicalgame.fragment.data.DClassicalGame;

public interface IClassicalGameModel {
    DClassicalGame getClassicGamelist(int page, int level_id);
}

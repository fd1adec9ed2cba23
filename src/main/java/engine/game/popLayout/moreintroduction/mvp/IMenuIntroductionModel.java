/*
 * Declares the model call that fetches one game's detail by its index.
 */
package engine.game.popLayout.moreintroduction.mvp;

import engine.rbrs.DGameDataAll;

public interface IMenuIntroductionModel {
    DGameDataAll getGameDetail(String gameIndex);
}

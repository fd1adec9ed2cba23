/*
 * Blocking calls for the comment menu: the user's flower counts for a game, and posting a comment
 * or reply.
 */
package engine.game.popLayout.comment.mvp;

import engine.game.popLayout.comment.fragment.data.DMyFlower;

import main.opalyer.NetWork.Data.DResult;

public interface IMenuCommModel {
    DMyFlower getMyFlower(int gindex);

    DResult sendComment(int gindex, String parentCid,
                        String content, String deviceType);
}

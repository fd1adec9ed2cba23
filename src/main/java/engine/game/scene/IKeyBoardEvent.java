/*
 * Declares one keyboard-update callback that returns a boolean.
 */
package engine.game.scene;

public interface IKeyBoardEvent {
    boolean onUpDateKeyBoard();
}

/*
 * Receives the score PushPrise computes after a successful game praise.
 */
package main.opalyer.business.operate.pushprise;

public interface OnPushPriseFinishEvent {
    void pushPrise(int score);
}

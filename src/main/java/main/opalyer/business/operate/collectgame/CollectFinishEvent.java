/*
 * Callback that gets a favourite request's status and whether it was an add.
 */
package main.opalyer.business.operate.collectgame;

public interface CollectFinishEvent {
    void onGetCollcetKode(int status,boolean isFav);
}

/*
 * Declares nine void callbacks for countdown, card introduction, voice playback, gifts, rank
 * navigation, header scroll state and paging, so implementers receive events but return nothing.
 */
package main.opalyer.business.malevote.topview;

public interface MaleVoteHeadEvent {

    void changeCountdown();

    void getCardIntroduction();

    void playVoice(String url);

    void stopVoice();

    void sendGift(String batchId, String senderId, int giftNum, String receiveId, String userName, String cover);

    void toBestRank(String key);

    void headScrollStateChanged(int state);

    void changeRankData(int type, int position);

    void loadMore();
}

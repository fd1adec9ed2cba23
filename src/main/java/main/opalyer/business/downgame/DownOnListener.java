/*
 * Callbacks for one watched game's download: finish, status code and progress.
 */
package main.opalyer.business.downgame;

public interface DownOnListener {
    void onFinish();

    void onStatus(int code);

    void onUpdateProgress(int progress, String idRecord, String netSpeed);
}

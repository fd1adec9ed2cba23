package main.opalyer.NetWork.OrgOkhttp.impcallback;

/**
 * Callback of an asynchronous request. Both methods run on an OkHttp worker thread, or on the
 * caller's thread when the answer comes from the cache.
 *
 * @param <T> DResult for execute, the raw body text for executeGetS
 */
public interface OrgWebOnListener<T> {

    /**
     * The server answered; data is the parsed or raw answer (null if it did not parse).
     */
    void onSuccess(T data);

    /**
     * The request failed; msg may be null.
     */
    void onFailed(String msg);
}

/*
 * Lazily creates one shared executor with two fixed threads for detail-page background work.
 * Callers submit tasks through addTask. dispose shuts the pool down and clears the singleton, so
 * the next getInstance builds a fresh pool.
 */
package main.opalyer.business.detailspager.detailnewinfo.mvp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpDetailsThreadPool
{

    public ExecutorService downPool;
    /**
     * Marked volatile so the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile UpDetailsThreadPool upDetailsThreadPool;

    private UpDetailsThreadPool() {
        downPool = Executors.newFixedThreadPool(2);

    }

    public static UpDetailsThreadPool getInstance() {
        if (upDetailsThreadPool == null) {
            synchronized (UpDetailsThreadPool.class) {
                if (upDetailsThreadPool == null) {
                    upDetailsThreadPool = new UpDetailsThreadPool();
                }
            }
        }
        return upDetailsThreadPool;
    }

    public synchronized void addTask(Runnable task) {
        if (downPool != null) {
            downPool.execute(task);
        }
    }


    public synchronized void dispose()
    {
        if (downPool != null) {
            downPool.shutdownNow();
            // Once this is null, addTask on an instance that was already obtained silently drops
            // its tasks.
            downPool = null;
            upDetailsThreadPool = null;
        }
    }
}

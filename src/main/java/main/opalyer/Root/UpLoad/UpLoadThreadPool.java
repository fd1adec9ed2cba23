/*
 * Lazily creates one shared executor backed by a single worker thread, so tasks passed to addTask
 * run one at a time in submission order.
 */
package main.opalyer.Root.UpLoad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpLoadThreadPool {

    public ExecutorService downRunPools;
    private static volatile UpLoadThreadPool upLoadThreadPool = null;

    private UpLoadThreadPool(){
        downRunPools = Executors.newFixedThreadPool(1);
    }

    /**
     * Uses double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static UpLoadThreadPool NewInstance(){
        if (upLoadThreadPool == null) {
            synchronized (UpLoadThreadPool.class) {
                if (upLoadThreadPool == null) {
                    upLoadThreadPool = new UpLoadThreadPool();
                }
            }
        }
        return upLoadThreadPool;
    }


    public synchronized void addTask(Runnable runnable){
        downRunPools.execute(runnable);
    }
}

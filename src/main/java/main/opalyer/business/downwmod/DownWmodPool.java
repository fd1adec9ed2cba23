/*
 * Each download task gets an executor sized to the processor count, and the group download runs on
 * its own new thread. After disposeDownPool the executor is null, so later starts do nothing.
 */
package main.opalyer.business.downwmod;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownWmodPool {

    /**
     * The default of 4 is always replaced in the constructor by the processor count.
     */
    public int maxTsak = 4;

    public boolean fileLock = false;

    public byte[] lock = new byte[1];

    public ExecutorService downRunPools;

    public DownWmodPool() {
        lock[0] = 0;
        maxTsak = Runtime.getRuntime().availableProcessors();
        downRunPools = Executors.newFixedThreadPool(maxTsak);
    }

    public void disposeDownPool(){
        if(downRunPools!=null){
            // shutdownNow interrupts running executor tasks; setting the field to null makes
            // repeated calls do nothing and blocks startWmodTask.
            downRunPools.shutdownNow();
            downRunPools = null;
        }
    }

    private Thread downThread;
    /**
     * The DownGroupService runs on a plain Thread, not on the executor; the executor being
     * non-null only decides whether it starts.
     */
    public void startWmodTask(String gindex,String groupId,String guid){
        if(downRunPools!=null){
            downThread = new Thread(new DownGroupService(gindex,groupId,guid));
            downThread.start();
        }
    }

}

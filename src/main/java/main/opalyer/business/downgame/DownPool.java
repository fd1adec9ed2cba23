/*
 * Holds the resources for one queued download: a fixed thread pool sized to the processor count
 * and a thread running DownGameService for a single game. DownManager creates one per task in
 * addTaskList and calls startTask right away. A static MD5 hex helper is also provided.
 */
package main.opalyer.business.downgame;

import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载/解压/等运行池
 */
public class DownPool {

    /**
     * The value 4 is overwritten by availableProcessors in the constructor.
     */
    public int maxTsak =4;

    public  byte[] lock = new byte[1];
    /**下载的线程池  该容器能够容纳Runtime.getRuntime().availableProcessors()个线程*/
    public ExecutorService downRunPools;
    public  boolean fileLock ;
    private Thread downThread;


    public void disposeDownPool() {

        // shutdownNow interrupts the running pool threads; afterwards the field is null and the
        // pool cannot be used again.
        downRunPools.shutdownNow();
        downRunPools = null;

    }


    public DownPool() {

        this.lock[0] = 0;
        this.fileLock = false;
        this.maxTsak = Runtime.getRuntime().availableProcessors();

        //创建一个可重用固定线程数的线程池
        downRunPools = Executors.newFixedThreadPool(maxTsak);
    }


    public void startTask(int gameIndex,String idRecord){

        // A negative gameIndex starts no thread.
        if (gameIndex >= 0)
        {
            downThread = new Thread(new DownGameService(gameIndex,idRecord));
            downThread.start();

        }

    }



    /**
     * Returns the lowercase 32-character hex MD5 of data, or null when data is null or hashing
     * fails.
     */
    public  static  String getFileMD5(byte[] data) {

        if(  data  ==  null){
            return  null ;
        }

        StringBuffer md5Strbuf = new StringBuffer( "" );

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5" );

            mdTemp.update(data,  0, data.length);

            byte [] md5 = mdTemp.digest();

            int  value;

            for (int offset  =  0; offset < md5.length; offset++) {

                // value += 256 maps a signed byte into 0..255, for example -1 becomes 255, which
                // prints as "ff". Padding below 16 keeps two hex digits per byte, giving 32
                // characters.
                value  = md5[offset];

                if (value  <  0) {

                    value  +=  256;

                }

                if (value  <  16)

                    md5Strbuf.append("0");

                md5Strbuf.append(Integer. toHexString(value));

            }

        }
        catch (Exception e) {
            e.printStackTrace();

            return  null ;

        }

        return   md5Strbuf.toString();

    }


}

/*
 * Builds usage, crash and error report strings for the game engine and for the app. Each string
 * goes to OrgLogCollector, which writes and uploads it in the background, and an analytics event
 * carrying the report type follows. NewInstance hands out one shared instance, created lazily
 * under a class lock. Both report methods read the current uid from MyApplication.userData and a
 * time value (GameTimeStatistics.timeTotal or DownManager.runtime) at the moment they are called.
 */
package main.opalyer.Root.CostomUpload;

import engine.oplayer.GameTimeStatistics;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OrgLogCollector;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.data.ReportData;
import main.opalyer.business.downgame.DownManager;

public class RportL {
    private static RportL report;
    private String TAG="RportL";
    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static  RportL NewInstance(){
        if(report==null){
            synchronized (RportL.class){
                if(report==null){
                    report=new RportL();
                }
            }
        }
        return report;
    }

    //引擎日志上报
    public void reporEngineGame(int type,String deviceVer,int gindex){
        // Type 0 is a plain project report, 1 a crash and 2 an error, and the last beString
        // argument is "", "crash" or "error" to tell them apart. Any other type builds no report
        // but still reaches the event call below.
        try {
            switch (type){
                case 0:
                    String reportData= new ReportData().beString("project","10",
                            String.valueOf(GameTimeStatistics.NewInstance().timeTotal + "")
                            , MyApplication.userData.login.uid,String.valueOf(gindex),deviceVer,"","");
                    OrgLogCollector.NewInstance().dealLog(reportData);
                    break;
                case 1: //引擎崩溃
                    String crashReport= new ReportData().beString("client_error","10", GameTimeStatistics.NewInstance().timeTotal + ""
                            , MyApplication.userData.login.uid,String.valueOf(gindex),  deviceVer,"","crash");
                    OrgLogCollector.NewInstance().dealLog(crashReport);
                    break;
                case  2: //引擎报错
                    String errorReport= new ReportData().beString("client_error","10", GameTimeStatistics.NewInstance().timeTotal + ""
                            , MyApplication.userData.login.uid,String.valueOf(gindex),deviceVer,"","error");
                    OrgLogCollector.NewInstance().dealLog(errorReport);
                    break;
            }
            // Runs after the switch for every type, but an exception while building or queuing a
            // report jumps to the catch and skips the event.
            TCAgentData.onEvent(MyApplication.AppContext,"game_start",String.valueOf(type));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //app
    public void reportAPP(int type,String log){
        try {
            switch (type){
                case 0:
                    // App reports leave the game-index slot empty and put the caller's log text
                    // where engine reports put the device version.
                    String reportData= new ReportData().beString("project","2", DownManager.NewInstance().runtime + ""
                            , MyApplication.userData.login.uid,"",  log,"","");
                    OrgLogCollector.NewInstance().dealLog(reportData);
                    break;
                case 1: //app崩溃
                    String crashReport= new ReportData().beString("client_error","2", DownManager.NewInstance().runtime + ""
                            , MyApplication.userData.login.uid,"",  log,"","crash");
                    // The app crash is the only report that also closes the app: the collector
                    // writes the log first and exits afterwards on its worker thread.
                    OrgLogCollector.NewInstance().dealLogAndFinidhApp(crashReport);
                    break;
                case  2: //app报错
                    String errorReport= new ReportData().beString("client_error","2", DownManager.NewInstance().runtime + ""
                            , MyApplication.userData.login.uid,"",  log,"","error");
                    OrgLogCollector.NewInstance().dealLog(errorReport);
                    break;
            }
            TCAgentData.onEvent(MyApplication.AppContext,"app_start",String.valueOf(type));
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}

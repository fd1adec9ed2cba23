/*
 * Static entry points that pick cloud or local saving. The cloud path is used whenever limit-free
 * is active; otherwise local XSFile is used, except that saveOrLoad also picks the cloud screen
 * for a logged-in user with cloud saving on and a network connection.
 */
package engine.game.scene;

import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;

import meltera.rt.XVal;

import main.opalyer.MyApplication;
import main.opalyer.rbrs.utils.NetworkUtils;

public class XSFileSave {
    public static void load(final int index, final boolean b){
        if(LimitFree.getInstance().checkCurInLimitFree()) {
            XSFileCloud.Load(index, b);
        }else {
            XSFile.Load(index, b);
        }
    };
    public static void save(final int index){
        if(LimitFree.getInstance().checkCurInLimitFree()) {
            XSFileCloud.Save(index);
        }else {
            XSFile.Save(index);
        }

    }
    public static XSFile saveOrLoad(final boolean b1, final boolean isSave){
        if(LimitFree.getInstance().checkCurInLimitFree()){
            return new XSFileCloud(b1, isSave);
        }
        // Reached only when limit-free is off. All three conditions are needed; otherwise the
        // local screen is returned.
        if(MyApplication.userData.login.isLogin && DSaveFile.isCloud &&
                NetworkUtils.isConnected(XVal.context)) {
           return new XSFileCloud(b1, isSave);
        }else {
            return new XSFile(b1, isSave);
        }

    }
}

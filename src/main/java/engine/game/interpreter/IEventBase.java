/*
 * Base for interpreter commands: Init runs once, Update per frame, IsFinish delegates to Finish,
 * default true.
 */
package engine.game.interpreter;

public abstract class IEventBase{
        
    //每次在Update中循环的方法
    public void Update() {
    }
    
    //结束时判断是否完成的方法
    public boolean IsFinish() {
        return Finish();
    }
    
    //第一次运行本指令的方法
    public abstract boolean Init();

    //是否结束，默认为true
    public boolean Finish() {return true;}
}

/*
 * Turns event data records into runnable command objects. MakeEvent dispatches on the event code
 * to an inner class of one reused maker, first handing that maker the event and game through
 * SetEM. Code 107 comments are rewritten by GenerateCommentArgs into another event and dispatched
 * again. Unknown codes and comments that cannot be translated yield null.
 */
package engine.game.interpreter;

import android.util.Log;

import engine.game.data.DEvent;
import engine.game.scene.XSCUI;

import meltera.rt.XVal;

public class IEventList {
    /**
     * One maker instance serves every call; MakeEvent calls SetEM on it before each construction.
     */
    private IEventMaker im = new IEventMaker();
    
    //从注释内容生成事件指令
    public DEvent GenerateCommentArgs(DEvent event, IMain game) {
        // Only the first argument is read; a null or empty Argv throws here, outside the try
        // below.
        String arg = event.Argv[0];
        
        // call_pay becomes a synthetic event with code -2 only when the current scene is an XSCUI;
        // in any other scene it falls through to null.
        if(arg.equals("call_pay")) {
            if(XVal.scene instanceof XSCUI) {
                return new DEvent(-2, 0, 0, null);
            } else {
                //不做处理
            }
        } else if(arg.equals("call_award")) {
            //不做处理
        } else if(arg.indexOf("计算购买信息") == 0) {
            //不做处理
        } else if(arg.indexOf("@i~") == 0){
            //生成引擎内部拓展注释
            try {
                arg = arg.substring(3);
                Log.d("注释转译-详细内容", "" + arg);
                // The pipe is escaped because split takes a regex; for example "100|2|a|b" gives
                // ["100","2","a","b"].
                String[] s = arg.split("\\|");
                Log.d("注释转译-详细内容", "" + s.length);
                
                if(s.length < 2) return null;
                
                // In the example count 2 equals 4 - 2, so it passes; a non-numeric field throws
                // and is caught as null.
                int correct = Integer.valueOf(s[1]);
                if(correct != s.length - 2) return null;
                
                int code = Integer.valueOf(s[0]);
                Log.d("注释转译-事件编号", "" + code);
                
                // A nested 107 is refused, so the recursion in MakeEvent never goes deeper than
                // one level.
                if(code == 107) {
                    //注释指令不再转译
                    return null;
                }
                
                String[] args = new String[s.length - 2];
                Log.d("注释转译-时间内容", "" + args);
                
                // Copies the fields after code and count; a count of 0 gives an empty array.
                System.arraycopy(s, 2, args, 0, args.length);
                
                // The new event keeps the comment's indentation and stores the count as its third
                // value.
                return new DEvent(code, event.Indent, correct, args);
            } catch(Exception e) {
                // Any parse failure yields null, which MakeEvent turns into no command.
                return null;
            }
        }
        
        return null;
    }
    
    //生成事件
    public IEventBase MakeEvent(DEvent event, IMain game) {
        // Null arrives here when the recursive 107 case gets nothing back from
        // GenerateCommentArgs.
        if(event == null) return null;
        
        //初始化控制器
        im.SetEM(event, game);
        
        //开始构造
        switch(event.Code) {
            case 107:
                // Recurses once with the translated event, reinitialising the maker with it.
                return MakeEvent(GenerateCommentArgs(event, game), game);
                
            case 100 :
                // Each case returns a new inner-class instance bound to the shared maker.
                return im.new IText();
            case 101:
                return im.new ITextDif();
            case 102:
                return im.new ITextEnd();
            case 103:
                return im.new IAutoPlay();
            case 104:
                return im.new IQuickPlay();
            case 108:
                return im.new ITextChoice();
            case 109:
                return im.new IDieposeText();
            case 112:
                return im.new IFloatControl();
            case 1010:
                return im.new ITextDifEX();
            case 1011:
                return im.new ITextDifEX2();

                
            case 200 :
                return im.new IIF();
            case 211 :
                return im.new IIfChoice();
            case 201 :
                return im.new IIfEnd();
            case 213 :
                return im.new IVarsEx();
            case 217 :
                return im.new IIFAdvanced();
            case 202:
                return im.new ILoop();
            case 203:
                return im.new ILoopAboveStart();
            case 209:
                return im.new ILoopBreaK();
            case 204 :
                return im.new IButtonDif();
            case 212:
                return im.new IButtonDifChoose();
            case 205:
                return im.new IButtonDifEnd();
            case 210:
                return im.new IWait();
            case 206:
                return im.new IJumStory();
            case 219:
                return im.new LifeLineMode();
            case 207 :
                return im.new IVar();
            case 216:
                return im.new IVarAdvancedControl();
            case 215:
                return im.new IString();
            case 3001:
                return im.new IStringEX();
            case 208 :
                return im.new IBackTitle();
            case 150:
                return im.new IUpdateUI();
            case 151:
                return im.new IBackGame();
            case 218:
                return im.new IAutoSaveLoad();
            case 214:
                return im.new ICallMenu();
            case 251:
                return im.new ICallSubStory();
                
            case 303 :
                return im.new IFlash();
            case 301 :
                return im.new IWeather();
            case 302 :
                return im.new IShake();

            case 501 :
                return im.new IStartBGM();
            case 504 :
                return im.new IStartBGS();
            case 505 :
                return im.new IFadeBGM();
            case 508 :
                return im.new IFadeBGS();
            case 502 :
                return im.new IStartSE();
            case 506 :
                return im.new IStopSE();
            case 503 :
                return im.new IStartVoice();
            case 507 :
                return im.new IStopVoice();

            case 400 :
                return im.new IShowPic();
            case 406 :
                return im.new IShowMovePic();
            case 401 :
                return im.new IDisposePic();
            case 402 :
                return im.new IMovePic();
            case 404 :
                return im.new IRotatePic();
                
            case 600 :
            	return im.new IStartVideo();
            case 601 :
            	return im.new IVideoDif();
        
            case 220 :
                return im.new IBubbleMode();
            case 221 :
                return im.new ISendBubble();
            
            case 309:
                return im.new ICollectionAdd();
            case 4062:
                return im.new IShowAnim();
            case 307:
                return im.new IBGMAdd();
            case 308:
                return im.new ICGAdd();
                
            case 252 :
                return im.new IHealthLock();
            case 253 :
                return im.new IStoryLock();
                
            case -2:
                // -2 is the synthetic code produced for call_pay in an XSCUI scene.
                return im.new ISendFlower();
        }
        // Codes without a case produce no command.
        return null;
    }
}

package engine.game.interpreter;
import android.text.TextUtils;
import engine.game.canvas.CLifeLine;
import engine.game.canvas.CMessage;
import engine.game.data.DEvent;
import engine.rbrs.XGameValue;
import meltera.rt.XVal;

/**
 * 事件创建器
 */
public class IEventMaker{
    DEvent event;

    //=====================================================================
    // 生命线事件
    public class LifeLineMode extends IEventBase{
        @Override
        public boolean Init() {
            dataToVer();
            return false;
        }
        /**
         * Codes other than "0" and "1" change no state, yet later arguments still update an
         * existing lifeline.
         */
        public void dataToVer(){
            // event and its Argv must be set before this runs.
            String[] args = IEventMaker.this.event.Argv;
            int len = args.length;
            if (len >= 1) {
                // Only an exact "1" selects the standing line.
                boolean isStandLine = len >= 2 && "1".equals(args[1]);

                if (args[0].equals("0")) { // 始终关闭
                    for (CMessage cmsg : XGameValue.canvas.message) {
                        cmsg.MessageType = 0;
                    }
                    if (XGameValue.canvas.cLifeLine != null){
                        XGameValue.canvas.cLifeLine.dispose();
                        XGameValue.canvas.cLifeLine = null;
                    }
                } else if (args[0].equals("1")) { // 始终打开
                    // The old lifeline is disposed before being replaced.
                    if (XGameValue.canvas.cLifeLine != null){
                        XGameValue.canvas.cLifeLine.dispose();
                        XGameValue.canvas.cLifeLine = null;
                    }
                    XGameValue.canvas.cLifeLine = new CLifeLine(isStandLine);
                    for (CMessage cmsg : XGameValue.canvas.message) {
                        cmsg.MessageType = 2;
                        cmsg.isNewLifeline = isStandLine;
                    }
                }
            }

            // A non-digit third argument keeps the current frame count, while an absent one resets
            // it to 10.
            if (len >= 3) {
                if (TextUtils.isDigitsOnly(args[2])
                        && XGameValue.canvas.cLifeLine != null) {
                    int duration = Integer.valueOf(args[2]);
                    XGameValue.canvas.cLifeLine.frames = duration;
                }
            } else {
                if (XGameValue.canvas.cLifeLine != null) {
                    XGameValue.canvas.cLifeLine.frames = 10;
                }
            }
            if (len >= 4) {
                String[] location = args[3].split(","); // 获取偏移位置和尺寸
                if (XGameValue.canvas.cLifeLine != null) {
                    if (location.length >= 2) {// 偏移位置
                        XGameValue.canvas.cLifeLine.x = getStringToI(location[0]);
                        XGameValue.canvas.cLifeLine.y = getStringToI(location[1]);
                        // Two values reset the size to the full game screen, so "20,30" gives
                        // x=20, y=30 at GWidth by GHeight; "20,30,100,200" then overrides the
                        // size.
                        XGameValue.canvas.cLifeLine.width = XVal.GWidth;
                        XGameValue.canvas.cLifeLine.height = XVal.GHeight;
                    }
                    if (location.length >= 4) {// 顯示窗口的寬度和高度
                        XGameValue.canvas.cLifeLine.width = getStringToI(location[2]);
                        XGameValue.canvas.cLifeLine.height = getStringToI(location[3]);
                    }
                    XGameValue.canvas.cLifeLine.setViewportPos();
                }
            }
            if (len >= 5) {
                if (XGameValue.canvas.cLifeLine != null) {
                    XGameValue.canvas.cLifeLine.talkWinPath = args[4];
                }
            }
            if (len >= 6) {
                // Order is top, bottom, left, right; with fewer than four parts all four paddings
                // fall back to 10.
                String[] padding = args[5].split(",");
                if (padding.length >= 4) {
                    if (XGameValue.canvas.cLifeLine != null) {
                        XGameValue.canvas.cLifeLine.paddingTop = getStringToI(padding[0]);
                        XGameValue.canvas.cLifeLine.paddingBottom = getStringToI(padding[1]);
                        XGameValue.canvas.cLifeLine.paddingLeft = getStringToI(padding[2]);
                        XGameValue.canvas.cLifeLine.paddingRight = getStringToI(padding[3]);
                    }
                } else {
                    if (XGameValue.canvas.cLifeLine != null) {
                        XGameValue.canvas.cLifeLine.paddingTop = 10;
                        XGameValue.canvas.cLifeLine.paddingBottom = 10;
                        XGameValue.canvas.cLifeLine.paddingLeft = 10;
                        XGameValue.canvas.cLifeLine.paddingRight = 10;
                    }
                }

            }
        }
        /**
         * Null or any text with a non-digit, such as "-5" or "1.5", gives 10, so offsets, sizes
         * and paddings cannot be negative.
         */
        private int getStringToI(String s) {
            if (s == null) return 10;
            if (TextUtils.isDigitsOnly(s)) return Integer.valueOf(s);
            return 10;
        }
    }
}

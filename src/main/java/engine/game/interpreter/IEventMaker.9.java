package engine.game.interpreter;
import android.text.TextUtils;

import engine.GameFlowers.DGameTask;
import engine.GameFlowers.SendFlower;
import engine.game.canvas.CMessage;
import engine.game.data.DEvent;
import engine.game.data.DSaveFile;
import engine.rbrs.XGameValue;
import engine.rbrs.XServerTime;

import meltera.root.shape.VideoUtil;
import meltera.rt.XInput;
import meltera.rt.XTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import main.opalyer.MyApplication;

/**
 * 事件的主要处理类
 */
public class IEventMaker {

    /**
     * The command currently being run; each inner handler reads its parameters from event.Argv.
     */
    DEvent event;

    public class IVarAdvancedControl extends IEventBase{

        public class VarData {
            public int value;
            public int valueIndex;
            public String type;

            /**
             * Each entry is "type|index". n is a literal, v reads vars, x reads varsEx, s is an
             * indirect vars read, and any other type gives 0. The value is resolved once, at
             * construction.
             */
            public VarData(String args) {
                String[] Argv = args.split("\\|");
                type = Argv[0];
                valueIndex = Integer.valueOf(Argv[1]);
                if (type.equals("n")) {

                    value = valueIndex;

                } else if (type.equals("v")) {

                    value = XGameValue.system.vars.GetVar(valueIndex);

                } else if (type.equals("x")) {

                    value = XGameValue.system.varsEx.GetVar(valueIndex);

                } else if (type.equals("s")) {

                    // This is an indirect read. vars[valueIndex] holds a one-based index into
                    // vars, so if vars[3] holds 10, the value comes from vars[9].
                    value = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(valueIndex) - 1);
                } else {

                    value = 0;
                }
            }
        }

        private int valueIndexA;
        private int valueA;
        private int valueB;
        private int valueResult;
        private int OperatorTypeA;
        private int OperatorA;
        private int OperatorTypeB;
        private int OperatorB;
        private boolean isIndex=false;
        private boolean isEx=false;

        @Override
        public boolean Init() {
            valueA = 0;
            valueB = 0;
            OperatorA = 0;
			OperatorB = 0;
            DataToVer();
            return false;
        }

        private void DataToVer() {
            String valueAstr = event.Argv[0];
            // A left side of "EX|n" targets varsEx entry n; a plain number targets vars.
            if (valueAstr.contains("EX|")) {
                isEx = true;
                String[] leftSide = valueAstr.split("\\|");
                valueIndexA = Integer.valueOf(leftSide[1]);
            }else {
                valueIndexA = Integer.valueOf(valueAstr);
            }
            OperatorA = Integer.valueOf(event.Argv[1]);
            OperatorTypeA = Integer.valueOf(event.Argv[2]);
            // Operand types: 0 literal, 1 vars, 2 random "min|max", 3 varsEx, 4 indirect vars, 5
            // server time, 6 flower count, 7 largest of a list, 8 smallest of a list, 9 task
            // points, 10 local timer.
            if (OperatorTypeA == 0) {
                valueA = Integer.valueOf(event.Argv[3]);
            } else if (OperatorTypeA == 1) {
                valueA = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3]));
            } else if (OperatorTypeA == 2) {
                String[] args = event.Argv[3].split("\\|");
                int min = Integer.valueOf(args[0]);
                // The +1 makes the upper bound inclusive in the ordinary case. For example, "2|5"
                // gives min 2 and max 6, and nextInt(4) + 2 yields 2..5.
                int max = Integer.valueOf(args[1]) + 1;
                Random rand = new Random();
                if (min > max) {
                    valueA = max + rand.nextInt(min - max);
                } else if (min < max) {
                    valueA = rand.nextInt(max - min) + min;
                } else {
                    valueA = max;
                }
            } else if (OperatorTypeA == 3) {
                valueA = XGameValue.system.varsEx.GetVar(Integer.valueOf(event.Argv[3]));
            } else if (OperatorTypeA == 4) {
                valueA = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3])) - 1);
            } else if (OperatorTypeA == 5) {
                int timeIndex = Integer.valueOf(event.Argv[3]);
                // Argv[4] is split on the literal "|&;". Only a second piece equal to "ON",
                // ignoring case, turns on the second argument of GetSystemTime; without that piece
                // it stays off.
                String[] clock = event.Argv[4].split("\\|&;");
                String isClock = "";
                if (clock != null) {
                    if (clock.length > 1) {

                        isClock = clock[1].toUpperCase();
                    }
                }
                // Time indices outside 0..7 give 1 without asking the time source.
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueA = 1;
                } else {
                    valueA = XServerTime.getInstance().GetSystemTime(timeIndex, isClock.equals("ON"));
                }
            } else if (OperatorTypeA == 6) {
                valueA = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex, MyApplication.userData.login.token, true));
            }else if (OperatorTypeA == 7) {
                String[] args = event.Argv[3].split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueA = GetValue(0, varDatas);
            } else if (OperatorTypeA == 8) {
                String[] args = event.Argv[3].split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueA = GetValue(1, varDatas);
            } else if (OperatorTypeA == 9){
                String rightSideIndex = event.Argv[3];
                if (!TextUtils.isEmpty(rightSideIndex)) {
                    String[] rightSide = rightSideIndex.split("\\|");
                    if (rightSide.length >= 2 ) {
                        // Argv[3] is "task|0" for pointOver or "task|1" for pointMax. A non-digit
                        // value, a selector other than 0 or 1, or fewer than two parts leaves
                        // valueA at 0.
                        DGameTask gameTask = SendFlower.GetGameTask(XGameValue.GameGindex+"", rightSide[0]);
                        if (rightSide[1].equals("0")) {
                            if (TextUtils.isDigitsOnly(gameTask.pointOver)) {
                                valueA = Integer.valueOf(gameTask.pointOver);
                            }
                        } else if (rightSide[1].equals("1")) {
                            if (TextUtils.isDigitsOnly(gameTask.pointMax)) {
                                valueA = Integer.valueOf(gameTask.pointMax);
                            }
                        }
                    }
                }
            } else if (OperatorTypeA == 10) {
                int timeIndex = Integer.valueOf(event.Argv[3]);
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueA = 1;
                } else {
                    valueA = XTimer.GetSystemTime(timeIndex);
                    // A zero reading from XTimer is replaced by 1, so this source never yields 0.
                    if (valueA == 0) {
                        valueA = 1;
                    }
                }
            }
            else {
                // An unrecognised operand type resets OperatorA to assignment with valueA 0. The
                // step then stores 0, or (0 OperatorB valueB) when a second operand follows.
                OperatorA = 0;
                valueA = 0;
            }
            // Argv[5] "1" switches the target to indirect addressing through vars[valueIndexA] -
            // 1.
            isIndex = event.Argv[5].equals("1");
            OperatorB = Integer.valueOf(event.Argv[6]);

            if (isIndex) {
                if (!isEx) {
                    // In indirect mode the pointer is always read from vars, even when the target
                    // itself lives in varsEx. The pointer is read again at write time.
                    valueResult = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1);
                } else {
                    valueResult = XGameValue.system.varsEx.GetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1);
                }
            } else {
                if (!isEx) {
                    valueResult = XGameValue.system.vars.GetVar(valueIndexA);
                } else{
                    valueResult = XGameValue.system.varsEx.GetVar(valueIndexA);
                }
            }
            // OperatorB -1 means there is no second operand. OperatorA is applied with valueA
            // alone, and the method returns before Argv[7] and Argv[8] are read, so those entries
            // may be absent.
            if (OperatorB == -1) {
                switch (OperatorA) {
                    case 0:
                        valueResult = valueA;
                        break;
                    case 1:
                        valueResult = valueResult + valueA;
                        break;
                    case 2:
                        valueResult = valueResult - valueA;
                        break;
                    case 3:
                        valueResult = valueResult * valueA;
                        break;
                    case 4:
                        // Dividing by zero stores Integer.MAX_VALUE rather than throwing.
                        if (valueA == 0) {
                            valueResult =  Integer.MAX_VALUE;
                        } else {
                            valueResult = valueResult / valueA;
                        }
                        break;
                    case 5:
                        valueResult = valueResult % valueA;
                        break;
                }
                // 变量ex
                if(isIndex) {
                    if(!isEx) {
                        XGameValue.system.vars.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                    } else {
                        XGameValue.system.varsEx.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                        // The save flag is raised only for varsEx writes; writes to vars leave it
                        // untouched.
                        DSaveFile.needSaveVarEx=true;
                    }

                } else {
                    if(!isEx) {
                        XGameValue.system.vars.SetVar(valueIndexA, valueResult);
                    } else {
                        XGameValue.system.varsEx.SetVar(valueIndexA, valueResult);
                        DSaveFile.needSaveVarEx=true;

                    }
                }
                return;
            }
            OperatorTypeB = Integer.valueOf(event.Argv[7]);
            String Ev_8 = event.Argv[8];
            if (OperatorTypeB == 0) {
                valueB =Integer.valueOf(Ev_8);
            } else if (OperatorTypeB == 1) {
                valueB = XGameValue.system.vars.GetVar(Integer.valueOf(
                        Ev_8));
            } else if (OperatorTypeB == 2) {
                String[] args = Ev_8.split("\\|");
                int min = Integer.valueOf(args[0]);
                int max = Integer.valueOf(args[1]) + 1;
                Random rand = new Random();
                if (min > max) {
                    valueB = max + rand.nextInt(min - max);
                } else if (min < max) {
                    valueB = rand.nextInt(max - min) + min;
                } else {
                    valueB = max;
                }
            } else if (OperatorTypeB == 3) {
                valueB = XGameValue.system.varsEx.GetVar(Integer.valueOf(Ev_8));
            } else if (OperatorTypeB == 4) {
                valueB = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(Integer.valueOf(Ev_8)) - 1);
            } else if (OperatorTypeB == 5) {
                int timeIndex = Integer.valueOf(Ev_8);
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueB = 1;
                } else {
                    // Unlike the first operand, the second operand's server time always passes
                    // false for the clock flag.
                    valueB = XServerTime.getInstance()
                            .GetSystemTime(timeIndex, false);
                }
            } else if (OperatorTypeB == 6) {
                valueB = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex
                        , MyApplication.userData.login.token, true));

            } else if (OperatorTypeB == 7) {
                String[] args = Ev_8.split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueB = GetValue(0, varDatas);
            } else if (OperatorTypeB == 8) {
                String[] args = Ev_8.split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueB = GetValue(1, varDatas);
            } else if (OperatorTypeB == 9) {
                if (!TextUtils.isEmpty(Ev_8)) {
                    String[] args = Ev_8.split("\\|");
                    if (args.length >= 2) {
                        DGameTask task = SendFlower.GetGameTask(XGameValue.GameGindex+"", args[0]);
                        if (args[1].equals("0")) {
                            if (TextUtils.isDigitsOnly(task.pointOver)) {
                                valueB = Integer.valueOf(task.pointOver);
                            }
                        } else if (args[1].equals("1")) {
                            if (TextUtils.isDigitsOnly(task.pointMax)) {
                                valueB = Integer.valueOf(task.pointMax);
                            }
                        }
                    }
                }
            } else if (OperatorTypeB == 10) {
                int timeIndex = Integer.valueOf(Ev_8);
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueB = 1;
                } else {
                    valueB = XTimer.GetSystemTime(timeIndex);
                    if (valueB == 0) {
                        valueB = 1;
                    }
                }
            }else {
                // An unrecognised second operand type forces OperatorB to + with valueB 0, so
                // tempResult equals valueA.
                OperatorB = 0;
                valueB = 0;
            }

            int tempResult = 0;
            switch (OperatorB) {
                case 0:
                    tempResult = valueA + valueB;
                    break;
                case 1:
                    tempResult = valueA - valueB;
                    break;
                case 2:
                    tempResult = valueA * valueB;
                    break;
                case 3:
                    if (valueB == 0) {
                        tempResult = Integer.MAX_VALUE;
                    } else {
                        tempResult = valueA / valueB;
                    }
                    break;
                case 4:
                    tempResult = valueA % valueB;
                    break;
            }

            // OperatorA folds the target into the result of (valueA OperatorB valueB), with the
            // target kept on the left for -, / and %. For example, target 10, OperatorA 2, valueA
            // 8, OperatorB 1 and valueB 3 gives 10 - (8 - 3) = 5. The codes differ by one between
            // the two switches: OperatorB 0..4 is + - * / %, while OperatorA 0 assigns and 1..5 is
            // + - * / %.
            switch (OperatorA) {
                case 0:
                    valueResult = tempResult;
                    break;
                case 1:
                    valueResult = tempResult + valueResult;
                    break;
                case 2:
                    valueResult = valueResult - tempResult;
                    break;
                case 3:
                    valueResult = tempResult * valueResult;
                    break;
                case 4:
                    // As above, a zero divisor yields Integer.MAX_VALUE.
                    if (tempResult == 0) {
                        valueResult = Integer.MAX_VALUE;
                    } else {
                        valueResult = valueResult / tempResult;
                    }
                    break;
                case 5:
                    valueResult = valueResult % tempResult;
            }
            // 变量ex
            if(isIndex) {
                if(!isEx) {
                    XGameValue.system.vars.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                } else {
                    XGameValue.system.varsEx.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                    DSaveFile.needSaveVarEx=true;
                }
            } else {
                if(!isEx) {
                    XGameValue.system.vars.SetVar(valueIndexA, valueResult);
                } else {
                    XGameValue.system.varsEx.SetVar(valueIndexA, valueResult);
                    DSaveFile.needSaveVarEx=true;
                }
            }
        }

        /**
         * Type 0 returns the largest value and any other type the smallest; despite its name, max
         * holds the minimum in the latter case. An empty list gives 0.
         */
        private int GetValue(int type, List<VarData> varDatas) {
            if (varDatas.size() == 0) {
                return 0;
            }
            int max = varDatas.get(0).value;
            for (VarData data : varDatas) {
                if (type == 0) {
                    if (data.value > max) {
                        max = data.value;
                    }
                } else {
                    if (data.value < max) {
                        max = data.value;
                    }
                }
            }
            return max;
        }

    }

    /**
     * Applies op to varsEx entry id, either directly or through the one-based pointer in vars[id],
     * using a right operand chosen by type. Operand types match IVarAdvancedControl, with 6, 7 and
     * 8 not handled.
     */
    public class IVarsEx extends IEventBase{
        int id;
        int type;
        int op;
        int idOrValue;
        int randA;
        int randB;
        // system time clock
        String taskInfo;
        boolean UserIndex;

        private void DataToVar() {
            id = Integer.valueOf(event.Argv[0]);
            op = Integer.valueOf(event.Argv[1]);
            type = Integer.valueOf(event.Argv[2]);
            // 随机
            if (type == 2) {
                // A missing or non-numeric lower bound falls back to 0.
                try {
                    randA = Integer.valueOf(event.Argv[3].split("\\|")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    randA = 0;
                }
                try {
                    randB = Integer.valueOf(event.Argv[3].split("\\|")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 系统任务信息
            } else if (type == 9) {
                taskInfo = event.Argv[3];
            } else if (type == 5) {
                idOrValue = Integer.valueOf(event.Argv[3]);

                // taskInfo is reused here to hold the uppercased clock flag, which is then
                // compared with "ON" below.
                String[] clock = event.Argv[4].split("\\|&;");
                if (clock != null) {
                    if (clock.length > 1) {
                        taskInfo = clock[1].toUpperCase();
                    }else {
                        taskInfo = "";
                    }
                }
            } else {
                try {
                    idOrValue = Integer.valueOf(event.Argv[3]);
                } catch (Exception e) {
                    e.printStackTrace();
                    idOrValue = 0;
                }
            }
            UserIndex = false;
            // Argv[5] is optional; with fewer than six entries the target is addressed directly.
            if (event.Argv.length >= 6) {
                UserIndex = event.Argv[5].equals("1");
            }

        }


        @Override
        public boolean Init() {
            DataToVar();
            int valueLeft=0;
            // UserIndex selects indirect addressing, using the pointer stored in vars[id] minus
            // one.
            if (UserIndex) {
                try {
                    // If the read throws, valueLeft stays 0 and the step still runs.
                    valueLeft = XGameValue.system.varsEx.GetVar(XGameValue.system.vars.GetVar(id) - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    valueLeft = XGameValue.system.varsEx.GetVar(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int valueRight = 0;
            if (type == 0) {
                valueRight = idOrValue;
            } else if (type == 1) {
                valueRight = XGameValue.system.vars.GetVar(idOrValue);
            } else if (type == 2) {
                int min = randA;
                int max = randB;
                Random rand = new Random();
                // Unlike the operand parsing in IVarAdvancedControl, the upper bound here is
                // exclusive: "0|10" yields 0..9.
                if (randA > randB) {
                    valueRight = rand.nextInt(randA - randB) + randB;
                } else if (randA < randB) {
                    valueRight = rand.nextInt(randB - randA) + randA;
                } else {
                    valueRight = randB;
                }
            } else if (type == 3) {
                valueRight = XGameValue.system.varsEx.GetVar(idOrValue);
            } else if (type == 4) {
                try {
                    valueRight = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(idOrValue) - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 5) {
                if ((idOrValue < 0) || (idOrValue > 7)) {
                    valueRight = 1;
                } else {
                    valueRight = XServerTime.getInstance()
                            .GetSystemTime(idOrValue, taskInfo.equals("ON"));
                }
            } else if (type == 9) {
                // 任务信息
                if (!TextUtils.isEmpty(taskInfo)) {
                    String[] args = taskInfo.split("\\|");
                    if (args.length >= 2) {
                        DGameTask task = SendFlower.GetGameTask(XGameValue.GameGindex
                                + "", args[0]);
                        if (args[1].equals("0")) {
                            if (TextUtils.isDigitsOnly(task.pointOver)) {
                                valueRight = Integer.valueOf(task.pointOver);
                            }
                        } else if (args[1].equals("1")) {
                            if (TextUtils.isDigitsOnly(task.pointMax)) {
                                valueRight = Integer.valueOf(task.pointMax);
                            }
                        }
                    }
                }
            } else if (type == 10) {
                {
                    if ((idOrValue < 0) || (idOrValue > 7)) {
                        valueRight = 1;
                    } else {
                        valueRight = XTimer.GetSystemTime(idOrValue);
                        if (valueRight == 0) {
                            valueRight = 1;
                        }
                    }
                }
            }


            // Op 0 stores the right operand as is. Any unknown op writes valueLeft back, so the
            // entry is kept. For - / % the existing value stays on the left.
            switch (op) {
                case 0:
                    break;
                case 1:
                    valueRight += valueLeft;
                    break;
                case 2:
                    valueRight = valueLeft - valueRight;
                    break;
                case 3:
                    valueRight *= valueLeft;
                    break;
                case 4:
                    valueRight = valueLeft / valueRight;
                    break;
                case 5:
                    valueRight = valueLeft % valueRight;
                    break;
                default:
                    valueRight = valueLeft;
                    break;
            }




            if (UserIndex) {
                try {
                    int ix = XGameValue.system.vars.GetVar(id) - 1;
                    XGameValue.system.varsEx.SetVar(ix, valueRight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                XGameValue.system.varsEx.SetVar(id, valueRight);
            }
            // The flag is raised even when op left the stored value unchanged.
            DSaveFile.needSaveVarEx=true;
            return false;
        }
    }

    public class IVideoDif extends IEventBase {

        private int targetX;
        private int targetY;
        private int targetW;
        private int targetH;

        private Integer frame;


        @Override
        public boolean Init() {

            int type = Integer.valueOf(event.Argv[0]);

            if (type == 0) {

                VideoUtil.getInstance().stopVideo();


            } else if (type == 1) {

                int index = Integer.valueOf(event.Argv[1]);
                // 1 pauses and 0 resumes; any other value does nothing.
                if (index == 1) {

                    VideoUtil.getInstance().pauseVideo();


                } else if (index == 0) {

                    VideoUtil.getInstance().resumeVideo();
                }

            } else if (type == 2) {

                int index = Integer.valueOf(event.Argv[1]);


                // Only 1 shows the video; any other value hides it.
                VideoUtil.getInstance().setVisible(index == 1);



            } else if (type == 3) {

                String arg = event.Argv[1];
                String[] args = arg.split("\\,");
                // With fewer than seven comma fields the move is skipped.
                if (args.length < 7) {
                    return false;
                }

                int indexA = Integer.valueOf(args[0]);
                targetX = Integer.valueOf(args[1]);
                targetY = Integer.valueOf(args[2]);

                int indexB = Integer.valueOf(args[3]);
                targetW = Integer.valueOf(args[4]);
                targetH = Integer.valueOf(args[5]);

                // 帧数不能为0
                frame = Integer.valueOf(args[6]);

                // With indexA 1, targetX and targetY are indices into vars rather than
                // coordinates; indexB does the same for the width and height.
                if (indexA == 1) {

                    targetX = XGameValue.system.vars.GetVar(targetX);
                    targetY = XGameValue.system.vars.GetVar(targetY);

                }

                if (indexB == 1) {

                    targetW = XGameValue.system.vars.GetVar(targetW);
                    targetH = XGameValue.system.vars.GetVar(targetH);
                }




                // Negative frame counts are clamped to 1 as well.
                if (frame <= 0) {

                    frame = 1;
                }

                VideoUtil.getInstance().moveTo(targetX, targetY, targetW, targetH, frame);


            } else if (type == 4) {

                int second = Integer.valueOf(event.Argv[1]);

                // Argv[1] is in seconds; for example, 3 seeks to 3000.
                VideoUtil.getInstance().seekTo(second * 1000);

            } else if (type == 5) {

                String arg = event.Argv[1];
                // The -1 limit keeps trailing empty fields, so the length counts every comma.
                String[] args = arg.split("\\,", -1);
                if (args.length < 2) {
                    return false;

                }

                int a = Integer.valueOf(args[0]);
                int b = Integer.valueOf(args[1]);

                int current = VideoUtil.getInstance().getCurrentPosition();
                // A negative position is stored as 0. With a == 1 the position is divided by 1000,
                // the inverse of the seek scaling; for example, 2500 becomes 2.
                if (current < 0) {

                    current = 0;
                } else {

                    if (a == 1) {

                        current = current / 1000;
                    }
                }

                XGameValue.system.vars.SetVar(b, current);
            }
            return false;
        }
    }

    public class IWeather extends IEventBase {
        @Override
        public boolean Init() {

            int type = Integer.valueOf(event.Argv[0]);
            XGameValue.canvas.weather.setWeatherType(type);

            return false;
        }

    }

    public class IWait extends IEventBase{

        int time = 0;

        @Override
        public boolean Init() {
            try{
                // The wait count is scaled by fpsZoom; for example, 60 with fpsZoom 2 gives 30.
                // Unparsable input waits 2.
                time = (int)(Integer.valueOf(event.Argv[0])/XGameValue.fpsZoom);
            }catch (Exception e){
                e.printStackTrace();
                time = 2;
            }
            // Waits of 30 or more, measured after scaling, clear every message window first.
            if(time>=30){
                for (CMessage message1 : XGameValue.canvas.message) {
                    message1.clearMessage();
                }
            }

            // A zero wait becomes 1 so that at least one Update runs before Finish can pass.
            if (time == 0) {
                time = 1;
            }

            return false;
        }

        @Override
        public void Update() {

            time--;
        }

        @Override
        public boolean Finish() {
            // A long touch cuts any longer remaining wait to 1, so it ends after the next Update.
            if(XInput.OnTouchLong){
                    if(time>1)
                        time = 1;
            }
            // Finishes once the counter has reached 0 or gone below it.
            return time > 0 ? false : true;
        }

    }


}

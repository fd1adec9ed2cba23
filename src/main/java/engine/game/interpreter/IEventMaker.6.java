package engine.game.interpreter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import engine.game.Cloud.OperationCloud;
import engine.game.canvas.CMessage;
import engine.game.data.DEvent;
import engine.game.data.DMallItem;
import engine.game.data.DShopAdvanceItem;
import engine.game.gamemodel.LimitFree;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LoadDataBase;
import engine.game.scene.XSBlock;
import engine.game.scene.XSMallPurchaseFail;
import engine.game.scene.XSStoryLockBlock;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OAudio;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.root.shape.VideoUtil;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import java.util.Hashtable;

import main.opalyer.MyApplication;
import main.opalyer.db.OrgGreenDaoUtil;
import org.json.JSONObject;

public class IEventMaker {
    /**
     * The inner event classes are not static, so they all read this field.
     */
    DEvent event;

//--------------------------------显示图片--------------------------------
    public class IShowPic extends IEventBase {
        @Override
        public boolean Init() {
            long TempTime = System.currentTimeMillis();
            XSprite Pic = XGameValue.canvas.GamePictrue[Integer.valueOf(event.Argv[0])];

            // Earlier state in this picture slot is cleared first: any move, the old bitmap, and
            // any animation or chat entry keyed by the same slot string. This keeps it from
            // carrying over to the new picture.
            try {
                XGameValue.canvas.movePic.disposeOne(Integer.valueOf(event.Argv[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Pic.getBitmap() != null && !Pic.getBitmap().isRecycled()) {//不为空
                Pic.disposeBitmap();
            }
            if (XGameValue.canvas.animation.containsKey(event.Argv[0])) {
                XGameValue.canvas.animation.get(event.Argv[0]).dispose();
                XGameValue.canvas.animation.remove(event.Argv[0]);
            }
            if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
                XGameValue.canvas.chatNew.get(event.Argv[0]).dispose();
                XGameValue.canvas.chatNew.remove(event.Argv[0]);
            }
            String PicName;

            // Argv may have fewer than 12 entries. In that case the picture path comes from
            // Argv[1] rather than from the dynamic text in string slot Argv[12].
            if (event.Argv.length > 11 ? event.Argv[11].equals("1") : false)//动态文本
            {
                PicName = "Graphics/Other/" +
                        CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(event.Argv[12])), 0, 215);

                Pic.setBitmap(OBitmap.LoadBitamp(PicName));
                Pic.tag = new Hashtable<>();
                ((Hashtable) Pic.tag).put("path", PicName);
            } else {
                PicName = "Graphics/" + event.Argv[1];
                Pic.setBitmap(OBitmap.LoadBitamp(PicName));
                Pic.tag = new Hashtable<>();
                ((Hashtable) Pic.tag).put("path", PicName);
            }

            // A flag of "1" means Argv[3] and Argv[4] are variable indices, not pixel coordinates.
            if (event.Argv[2].equals("1")) {
                Pic.x = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3]));
                Pic.y = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[4]));
            } else {
                Pic.x = Integer.valueOf(event.Argv[3]);
                Pic.y = Integer.valueOf(event.Argv[4]);
            }


            Pic.stopTrans();
            Pic.stopRotate();
            // Zoom is given in percent, so 150 gives 1.5.
            Pic.zoomX = Float.valueOf(event.Argv[5]) / 100;
            Pic.zoomY = Float.valueOf(event.Argv[6]) / 100;
            // Opacity is given on a 0–255 scale, so 128 gives about 0.502. Values above 255 are
            // clamped to 1.
            Pic.opacity = (float) Float.valueOf(event.Argv[7]) / 255;
            if (Pic.opacity > 1.0f) Pic.opacity = 1.0f;
            // "1" selects mirror type 2, and the saved state records exactly that type as
            // mirrored.
            Pic.setMirror(event.Argv[8].equals("1") ? 2 : 0);
            Pic.visible = true;

            // 此处保存图片信息
            XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(event.Argv[0]), Pic.x, Pic.y, Pic.opacity, Pic.zoomX, Pic.zoomY, Pic.visible, Pic.getMirrorType() == 2);

            System.out.println("show pic: name: " + PicName + "; time: " + (System.currentTimeMillis() - TempTime) + " ms");
            return false;
        }
    }

//--------------------------------显示图片--------------------------------


    //--------------------------------播放背景音--------------------------------
    public class IStartBGM extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.StartBGM("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            // Only the BGM path is recorded, not its volume, whereas IStartBGS records both.
            XGameValue.system.BgmP = "Audio/" + event.Argv[0];
            return false;
        }
    }

    //--------------------------------播放背景音--------------------------------


    //--------------------------------播放背景音效(持续)--------------------------------
    public class IStartBGS extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.StartBGS("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            XGameValue.system.BgsP = "Audio/" + event.Argv[0];
            XGameValue.system.BgsV = Integer.valueOf(event.Argv[1]);
            return false;
        }
    }

    //--------------------------------播放背景音效(持续)--------------------------------


    //--------------------------------播放音效(一次)--------------------------------
    public class IStartSE extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.PalyerSE("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            return false;
        }
    }

    //--------------------------------播放视频--------------------------------
    public class IStartVideo extends IEventBase {



        private String path;// 视频路径
        private int videoX;// 视频x坐标
        private int videoY;// 视频y坐标
        private int videoWidth;// 视频宽度
        private int videoHeight;// 视频高度
        private int startTime;// 视频开始播放时间
        private int clickType;// 点击屏幕时候停止视频点
        private boolean autoFinish;// 播放停止时，是否自动返回
        private boolean loop;// 是否循环播放


        /**
         * 该Event 中的数据转变为可以使用的变量
         */
        private void DataToVar() {
            // Argv[9] and Argv[11] are not read. Each "Type" flag equal to 1 turns the following
            // pair or value into variable indices.
            path = "graphics/" + event.Argv[0];
            int StartXType = Integer.valueOf(event.Argv[1]);
            videoX = Integer.valueOf(event.Argv[2]);
            videoY = Integer.valueOf(event.Argv[3]);
            if (StartXType == 1) {
                videoX = XGameValue.system.vars.GetVar(videoX);
                videoY = XGameValue.system.vars.GetVar(videoY);
            }
            int ScaleType = Integer.valueOf(event.Argv[4]);
            videoWidth = Integer.valueOf(event.Argv[5]);
            videoHeight = Integer.valueOf(event.Argv[6]);
            if (ScaleType == 1) {
                videoWidth = XGameValue.system.vars.GetVar(videoWidth);
                videoHeight = XGameValue.system.vars.GetVar(videoHeight);
            }
            int TimeType = Integer.valueOf(event.Argv[7]);
            startTime = Integer.valueOf(event.Argv[8]);
            if (TimeType == 1) {
                startTime = XGameValue.system.vars.GetVar(startTime);
            }
            autoFinish = Integer.valueOf(event.Argv[10]) == 1;
            loop = Integer.valueOf(event.Argv[12]) == 1;
            clickType = Integer.valueOf(event.Argv[13]);
        }

        @Override
        public boolean Finish() {
            return  VideoUtil.getInstance().isFinish();
        }

        @Override
        public boolean Init() {
            DataToVar();
            // Without a positive width and height nothing is set up or played. Finish still asks
            // VideoUtil whether it is done.
            if (videoWidth>0&&videoHeight>0){
                VideoUtil.getInstance().setVideoInfo(path,videoX,videoY,
                        videoWidth,videoHeight,startTime,
                        clickType, loop, autoFinish);
                VideoUtil.getInstance().playVideo(XGameValue.stos.getfd(path));
            }



            return false;
        }


    }

    //--------------------------------播放声音(一次)--------------------------------
    public class IStartVoice extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.PalyerVoice("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            return false;
        }
    }

    //--------------------------------设置文本--------------------------------
    public class IString extends IEventBase {
        @Override
        public boolean Init() {
            // The output of the first MadeString pass is passed through MadeString a second time.
            XGameValue.system.string.SetString(Integer.valueOf(event.Argv[0]), CMessage.MadeString(
                    CMessage.MadeString(event.Argv[1], 0, event.Code), 0, event.Code));
            return false;
        }
    }

    //--------------------------------设置文本--------------------------------


    //--------------------------------停止音效--------------------------------
    public class IStopSE extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.StopSE();
            return false;
        }
    }

    //--------------------------------停止音效--------------------------------


    //--------------------------------停止声音--------------------------------
    public class IStopVoice extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.StopVoice();
            return false;
        }
    }

    //---------------剧情锁----------
    public class IStoryLock extends IEventBase {
        private String failMessage;
        private int itemStatus = 0;//0--游戏默认状态，1--可阅读，2--未付费，3--联网检测，8--打开登录，9--打开购买
        private boolean flowerAvailable;

        private void checkLockInfo() {
            ((Activity) XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LGameMall gameMall = new LGameMall(event.Argv[0]);
                    gameMall.LoadDataThread(XGameValue.GameGindex, 2, 0);
                    gameMall.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String result) {
                            if (result != null && result.length() > 0) {// 请求成功
                                // Only the exact result "1" unlocks the item and records a local
                                // use of it. Any other non-empty reply counts as unpaid.
                                if (result.equals("1")) {
                                    itemStatus = 1;
                                    XGameValue.data.addLocalItemUse(event.Argv[0], 1);
                                } else {
                                    itemStatus = 2;
                                }
                            } else {
                                // An empty or null result counts as a network failure. Status 3
                                // makes Update retry the check after it has shown failMessage.
                                itemStatus = 3;
                                failMessage = "网络异常，正在努力重新连接服务器";
                            }
                        }
                    });
                }
            });
        }

        /**
         * Returns "" when the image cannot be loaded or is no larger than 1 pixel in either
         * direction. Whichever bitmap loadTempBmp holds at the end is recycled.
         */
        private String convertTargetIconInfo(String tempIconPath, int iconWidth, int iconHeight) {
            String iconInfo = "";
            Bitmap loadTempBmp = OBitmap.LoadBitamp(tempIconPath);
            if (loadTempBmp != null) {
                if (loadTempBmp.getWidth() > 1 && loadTempBmp.getHeight() > 1) {
                    loadTempBmp = OBitmap.zoomAndClearMemory(loadTempBmp, iconWidth, iconHeight, false);
                    iconInfo = OBitmap.convertBitmapToBase64(loadTempBmp);
                }
                loadTempBmp.recycle();
            }
            return iconInfo;
        }

        private void gotoPurchase() {
            JSONObject jsonObject = new JSONObject();
            try {
                String superImageUrl = "";
                int superActionID = -1;
                String superTitle = "";
                int superPrice = 0;
                String superMsgText = "";
                int originalPrice = 0;

                String mainLineImageUrl = "";
                int mainLineActionID = -1;
                String mainLineTitle = "";
                int mainLineinePrice = 0;

                // When shopAdvance data exists it is used; otherwise the older mall data is used.
                // Both branches fill the same fields.
                if (XGameValue.data.shopAdvance != null) {
                    DShopAdvanceItem totalItem = XGameValue.data.shopAdvance.getTotalPackageItem();
                    if (totalItem != null) {
                        if (totalItem.attribute.contains(event.Argv[0])) {
                            superActionID = totalItem.ID;
                            superTitle = totalItem.name;
                            superMsgText = totalItem.description;
                            superPrice = totalItem.price;
                            if (totalItem.iconInfo != null) {
                                superImageUrl = convertTargetIconInfo("Graphics/UI/" + totalItem.iconInfo.name, totalItem.iconWidth, totalItem.iconHeight);
                            }
                            // The original price is the sum of the prices of the package's listed
                            // items that can be found. For example, attribute "3,5" with prices 6
                            // and 10 gives 16, and unknown ids add nothing.
                            String[] attributeIDs = totalItem.attribute.split(",");
                            for (int i = 0; i < attributeIDs.length; i++) {
                                DShopAdvanceItem positive = XGameValue.data.shopAdvance.getItemByID(attributeIDs[i]);
                                if (positive != null) {
                                    originalPrice += positive.price;
                                }
                            }
                        }
                    }
                    DShopAdvanceItem mainItem = XGameValue.data.shopAdvance.getItemByID(event.Argv[0]);
                    if (mainItem != null) {
                        mainLineActionID = mainItem.ID;
                        mainLineTitle = mainItem.name;
                        mainLineinePrice = mainItem.price;
                        if (mainItem.iconInfo != null) {
                            mainLineImageUrl = convertTargetIconInfo("Graphics/UI/" + mainItem.iconInfo.name, mainItem.iconWidth, mainItem.iconHeight);
                        }
                    }
                } else {
                    DMallItem totalItem = XGameValue.data.mall.getTotalPackageItem();
                    if (totalItem != null) {
                        if (totalItem.attribute.contains(event.Argv[0])) {
                            superActionID = totalItem.ID;
                            superTitle = totalItem.name;
                            superMsgText = totalItem.description;
                            superPrice = totalItem.price;
                            if (totalItem.image != null) {
                                superImageUrl = convertTargetIconInfo("Graphics/UI/" + totalItem.image.name, totalItem.imageWidth, totalItem.imageHeight);
                            }
                            String[] attributeIDs = totalItem.attribute.split(",");
                            for (int i = 0; i < attributeIDs.length; i++) {
                                DMallItem positive = XGameValue.data.mall.getItem(attributeIDs[i]);
                                if (positive != null) {
                                    originalPrice += positive.price;
                                }
                            }
                        }
                    }
                    DMallItem mainItem = XGameValue.data.mall.getItem(event.Argv[0]);
                    if (mainItem != null) {
                        mainLineActionID = mainItem.ID;
                        mainLineTitle = mainItem.name;
                        mainLineinePrice = mainItem.price;
                        if (mainItem.image != null) {
                            mainLineImageUrl = convertTargetIconInfo("Graphics/UI/" + mainItem.image.name, mainItem.imageWidth, mainItem.imageHeight);
                        }
                    }
                }
                // Without a matching main item the recharge page is not opened from this point.
                if (mainLineActionID == -1) return;

                if (superActionID != -1) {
                    // Newlines are removed from the base64 icon text before it is put into the
                    // JSON.
                    jsonObject.put("superImgUrl", superImageUrl.replaceAll("\n", ""));
                    jsonObject.put("superActionID", superActionID);
                    jsonObject.put("superTitle", superTitle);
                    jsonObject.put("superPrice", superPrice);
                    jsonObject.put("originalPrice", originalPrice);
                    jsonObject.put("superMsgText", superMsgText);
                }
                jsonObject.put("mainLineImgUrl", mainLineImageUrl.replaceAll("\n", ""));
                jsonObject.put("mainLineActionID", mainLineActionID);
                jsonObject.put("mainLineTitle", mainLineTitle);
                jsonObject.put("mainLineinePrice", mainLineinePrice);
                jsonObject.put("gaveFlowers", XGameValue.data.availableMoney);

            } catch (Exception e) {
                e.printStackTrace();
            }
            //接口
            ((OrgPlayerActivity) XVal.context).openRechargePage("story", 1, jsonObject);
            ((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
                @Override
                public void callBack(int loginStatus) {
                    // A purchase result of 1 makes the chapter readable. Any other result returns
                    // to status 2, which shows the lock prompt again.
                    if (loginStatus == 1) {
                        itemStatus = 1;
                    } else {
                        itemStatus = 2;
                    }
                }
            });

        }

        private void openLogin() {
            ((OrgPlayerActivity) XVal.context).openLogin();
            ((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
                @Override
                public void callBack(int loginStatus) {
                    // Whatever the login outcome, the status goes back to 3 so the lock is checked
                    // again. After a successful login the flower flag is cleared so the balance is
                    // fetched anew.
                    itemStatus = 3;
                    if (MyApplication.userData.login.isLogin) {
                        flowerAvailable = false;
                        OperationCloud.getIntenface().InitForGmeLogin(null);
                    }
                }
            });
        }

        private void refreshAvailableFlower() {
            ((Activity) XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LGameMall gameMall = new LGameMall("");
                    gameMall.LoadDataThread(XGameValue.GameGindex, 1, 0);
                    gameMall.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String result) {
                            // flowerAvailable is only ever set to true here. If the request does
                            // not return "1", the lock prompt stays hidden until the next check
                            // refreshes the balance.
                            if (result != null && result.equals("1")) {// 请求成功
                                flowerAvailable = true;
                            }
                        }
                    });
                }
            });
        }

        @Override
        public boolean Init() {
            // Status 3 makes the first Update start the server check. A story that is currently
            // free skips the check, and Finish returns true at once.
            itemStatus = 3;//默认为扫描状态
            flowerAvailable = false;
            if (LimitFree.getInstance().isCurFree()) {//作者免费
                itemStatus = 1;
            }
            // This is the only event in this class whose Init returns true; the others here all
            // return false.
            return true;
        }

        @Override
        public boolean Finish() {
            // Only status 1 ends the event. Per the existing note, 0 marks the game unlocked for
            // the floating ball and 1 marks it locked.
            boolean isFinish = itemStatus == 1;
            if (isFinish) {
                //悬浮球监听使用 (0：已解锁；1：已锁定)
                OrgGreenDaoUtil.updateGameLocked(0L, "" + XGameValue.GameGindex);
                if (XGameValue.canvas.blockScreen != null)
                    XGameValue.canvas.blockScreen.dispose();
            }
            return isFinish;
        }

        @Override
        public void Update() {
            super.Update();
            // The failure scene takes precedence for this frame. Because the check failure also
            // left the status at 3, the lock check runs again on the next Update.
            if (failMessage != null && failMessage.length() > 0) {
                XVal.scene = new XSMallPurchaseFail(failMessage, true);
                failMessage = null;
                return;
            }
            // The status is reset to 0 before each asynchronous step. Update therefore starts each
            // step once and then waits until a callback writes a new status.
            if (itemStatus == 3) {
                itemStatus = 0;//扫描过后状态清空
                checkLockInfo();
                if (!flowerAvailable) refreshAvailableFlower();
            } else if (itemStatus == 8) {
                itemStatus = 0;//状态清空
                openLogin();
            } else if (itemStatus == 9) {
                itemStatus = 0;//状态清空
                gotoPurchase();
            }
            // The lock prompt appears only once the server has said the item is unpaid (2), the
            // flower balance refresh has reported success, and no block screen is showing or the
            // previous one has been released. The screen's callback then writes the next status,
            // such as 8 for login or 9 for purchase.
            if (itemStatus == 2 && (XGameValue.canvas.blockScreen == null || XGameValue.canvas.blockScreen.checkReleased()) && flowerAvailable) {
                OrgGreenDaoUtil.updateGameLocked(1L, "" + XGameValue.GameGindex);
                String contentStr;
                if (LimitFree.getInstance().isCurFree()) {
                    contentStr = "此剧情锁作者未开放限免，需要购买";
                } else {
                    contentStr = "遇到剧情锁需要购买";
                }
                if (XGameValue.data != null) {
                    if (XGameValue.data.shopAdvance != null) {
                        DShopAdvanceItem blockItem = XGameValue.data.shopAdvance.getItemByID(event.Argv[0]);
                        if (blockItem != null) {
                            contentStr += "|n" + blockItem.name;
                        }
                    } else if (XGameValue.data.mall != null) {
                        DMallItem blockItem = XGameValue.data.mall.getItem(event.Argv[0]);
                        if (blockItem != null) {
                            contentStr += "|n" + blockItem.name;
                        }
                    }
                }

                XGameValue.canvas.blockScreen = new XSStoryLockBlock(event.Argv[0], 2, contentStr, 0);
                XGameValue.canvas.blockScreen.setStatusCallBack(new XSBlock.StatusCallBack() {
                    @Override
                    public void setStatus(int status) {
                        itemStatus = status;
                    }
                });
            }
        }
    }

    //--------------------------------改变一个文本--------------------------------
    public class IStringEX extends IEventBase {
        @Override
        public boolean Init() {
            // Both numbers are 1-based. Argv[0] = "4" reads variable 3, and if it holds 7, string
            // slot 6 is set.
            int Index = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[0]) - 1) - 1;
            String str = CMessage.MadeString(event.Argv[1], 0, event.Code);
            Log.d("字符串索引",Index+"");
            Log.d("字符串索引",str);
            XGameValue.system.string.SetString(Index, str);
            return false;
        }
    }
}

/*
 * Manages a fixed bank of 25 animated picture sprites addressed by slot index, with per-slot
 * setters for position, zoom, opacity, mirror and timed slide/scale/fade. It also saves and
 * restores the whole bank in two formats: a binary record stream (parseMovePic and saveMovePic
 * write it, convertMovePic and loadMovePic read it) and a JSON object keyed by slot number for
 * FrameInfo. Restoring looks up animation metadata in XGameValue.oafs and raw bytes in
 * XGameValue.stos by the saved path. It then rebuilds each sprite's background and per-action
 * frame lists. The binary reader and writer must keep the same field order.
 */
package engine.game.canvas;

import android.graphics.Bitmap;

import engine.game.Cloud.data.FrameInfo;
import engine.game.data.DMAction;
import engine.game.data.DMovePic;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XMovePicSprite;
import meltera.rt.XViewport;

import weldavan.game.data.DCell;
import weldavan.game.data.Dparts;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CNewMovePic {
    /**
     * 动画图片位置 x
     */
    private final  String MOVE_PIC_POS_X		="move_pic_pos_x";
    /**
     * 动画片位置 y
     */
    private final  String MOVE_PIC_POS_Y        ="move_pic_pos_y";
    /**
     * 透明度
     */
    private final String MOVE_PIC_OPACITY      ="move_pic_opacity";
    /**
     * 可视性
     */
    private final String MOVE_PIC_VISIBLE      ="move_pic_visible";
    /**
     * 放大倍数x
     */
    private final String MOVE_PIC_ZOOM_X       ="move_pic_zoom_x";
    /**
     * 放大倍数y
     */
    private final String MOVE_PIC_ZOOM_Y      = "move_pic_zoom_y";
    /**
     * 动画模式
     */
    private final String  MOVE_PIC_MODE        = "move_pic_mode";
    /**
     * 动画路径
     */
    private final String MOVE_PIC_PATH        = "move_pic_path";
    /**
     * 动画开始
     */
    private final String MOVE_PIC_START       = "move_pic_start";
    /**
     * 动画结束
     */
    private final String MOVE_PIC_END        = "move_pic_end";
    /**
     * 每个动画详情
     */
    private final String  MOVE_PIC_ACTION_DATA = "move_pic_action_data";
    /**
     * 详情序号
     */
    private final String  MOVE_PIC_ACTION_INDEX   = "move_pic_action_index";
    /**
     * 详情类型
     */
    private final String  MOVE_PIC_ACTION_TYPE    = "move_pic_action_type";
    /**
     * 动画名称
     */
    private final String MOVE_PIC_NAME        ="move_pic_name";
    /**
     * Slot array. Its length is the count written by parseMovePic and the bound for every index
     * check. Entries are created once in the constructor and never replaced.
     */
    private XMovePicSprite[] movePicSprites;

    /**
     * Each slot starts as a hidden, fully transparent sprite on a 1x1 placeholder bitmap. Its Z
     * value equals its slot index, so every slot has a distinct order value.
     */
    public CNewMovePic(XViewport viewport) {
        movePicSprites = new XMovePicSprite[25];
        for (int i = 0; i < movePicSprites.length; i++) {
            movePicSprites[i] = new XMovePicSprite(XBitmap.CBitmap(1, 1), viewport);
            movePicSprites[i].opacity = 0;
            movePicSprites[i].setZ(i);
            movePicSprites[i].visible = false;
        }
    }

    public void dispose() {
        for (int i = 0; i < movePicSprites.length; i++) {
            movePicSprites[i].dispose();
        }
    }

    /**
     * Returns null for an index outside 0..24 instead of throwing.
     */
    public XMovePicSprite getMovePicSprite(int id) {
        if (id < 0 || id >= movePicSprites.length) {
            return null;
        }
        return movePicSprites[id];
    }

    /**
     * Scans for the matching slot. An index outside 0..24 matches nothing, so the call does
     * nothing. Exceptions from the sprite are printed and swallowed. slideTo, scaleTo, fadeTo,
     * setPos, setZoom and setOpacity follow the same pattern.
     */
    public void setMirror(int mirror, int index) {
        try {
            for (int i = 0; i < movePicSprites.length; i++) {
                if (index != i) {
                    continue;
                }
                movePicSprites[i].setMirror(mirror);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes text to startPlay on every slot that is both visible and not released. Hidden or
     * released slots are skipped.
     */
    public void openWithMoveText(String text) {
        for (int i = 0; i < movePicSprites.length; i++) {
            if (movePicSprites[i].isReleased())
                continue;
            if (!movePicSprites[i].visible) {
                continue;
            }
            movePicSprites[i].startPlay(text);
        }
    }

    /**
     * Mirror of openWithMoveText: calls stopPlay with text on every visible, unreleased slot.
     */
    public void closeWithMoveText(String text) {
        for (int i = 0; i < movePicSprites.length; i++) {
            if (movePicSprites[i].isReleased())
                continue;
            if (!movePicSprites[i].visible) {
                continue;
            }
            movePicSprites[i].stopPlay(text);
        }
    }

    /**
     * Animated move to x, y over time, handled by the sprite. setPos instead jumps immediately.
     */
    public void slideTo(int x, int y, int time, int index) {
        try {
            for (int i = 0; i < movePicSprites.length; i++) {
                if (index != i) {
                    continue;
                }
                movePicSprites[i].slideTo(x, y, time);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scaleTo(float zx, float zy, int time, int index) {
        try {
            for (int i = 0; i < movePicSprites.length; i++) {
                if (index != i) {
                    continue;
                }
                movePicSprites[i].scaleTo(zx, zy, time);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fadeTo(float op, int time, int index) {
        try {
            for (int i = 0; i < movePicSprites.length; i++) {
                if (index != i) {
                    continue;
                }
                movePicSprites[i].fadeTo(op, time);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Immediate placement with no animation.
     */
    public void setPos(int x, int y, int index) {
        try {
            for (int i = 0; i < movePicSprites.length; i++) {
                if (index != i) {
                    continue;
                }
                movePicSprites[i].x = x;
                movePicSprites[i].y = y;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setZoom(float zx, float zy, int index) {
        try {
            for (int i = 0; i < movePicSprites.length; i++) {
                if (index != i) {
                    continue;
                }
                movePicSprites[i].zoomX = zx;
                movePicSprites[i].zoomY = zy;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOpacity(float op, int index) {
        try {
            for (int i = 0; i < movePicSprites.length; i++) {
                if (index != i) {
                    continue;
                }
                movePicSprites[i].opacity = op;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file returns early and leaves every slot as it is. The reader is closed only after
     * convertMovePic has consumed the stream.
     */
    public void loadMovePic(String fileName) {
        if (!new File(fileName).exists()) {
            return;
        }
        OWRFile f = new OWRFile(fileName, true);
        convertMovePic(f);
        f.close_read();
    }

    /**
     * Clears the sprite's source and hides it. Unlike dispose, the sprite stays in the bank and
     * can be reused.
     */
    public void disposeOne(int index) {
        for (int i = 0; i < movePicSprites.length; i++) {
            if (index != i) {
                continue;
            }
            movePicSprites[i].clearSRC();
            movePicSprites[i].visible = false;
            return;
        }
    }

    /**
     * Any existing file is deleted first, and the whole serialized bank is then written in one
     * call.
     */
    public void saveMovePic(String fileName) {
        File f = new File(fileName);
        if (f.exists()) {
            f.delete();
        }
        ArrayList<Byte> data = new ArrayList<Byte>();
        parseMovePic(data);
        OWRFile.writeFile(fileName, data);
    }

    public void convertMovePic(OWRFile f) {
        // The record count is used directly as a slot index bound, so it must not exceed the 25
        // slots.
        int len = f.read_int32();
        for (int i = 0; i < len; i++) {
            XMovePicSprite sprite = movePicSprites[i];
            // Each record begins with its slot number, then a flag that parseMovePic writes as
            // false for released slots. Such a record ends after the flag.
            if (i != f.read_int32()) {
                continue;
            }
            if (!f.read_bool()) {
                continue;
            }
            int px = f.read_int32();
            int py = f.read_int32();
            // Opacity is stored as 0..255: a stored 127 becomes about 0.498.
            sprite.opacity = f.read_int32()*1.0f / 255;
            sprite.visible = f.read_int32() != 0;
            // Position and zoom are reset, and the sprite then animates to the saved values: a
            // slide of duration 1 and a scale of duration 3.
            sprite.x = -999;
            sprite.y = -999;
            sprite.zoomX = 1;
            sprite.zoomY = 1;
            // Zoom is stored as a percentage: 150 becomes 1.5.
            float zx = f.read_int32()*1.0f / 100;
            float zy = f.read_int32()*1.0f / 100;
            sprite.slideTo(px, py, 1);
            sprite.scaleTo(zx, zy, 3);
            // The mode flag is read only to stay aligned with the stream; parseMovePic always
            // writes false here.
            f.read_bool();// 动画模式
            String path = f.read_string();
            DMovePic move = XGameValue.oafs.get(path);
            byte[] buf = XGameValue.stos.getBin(path);
            // Two data layouts. For isAnimation1_5 data, the background and each frame are
            // separate binaries fetched from stos by stored keys. Otherwise they are cut out of
            // the single buffer for path by start/end offsets.
            if (move.isAnimation1_5) {
                byte[] bgIamge = XGameValue.stos.getBin(move.backgroundMD5);
                sprite.setBackground(XBitmap.BBitmap(bgIamge));
            } else {
                // Reads bgEndPos - bgStartPos bytes starting at bgStartPos: offsets 100 and 350
                // give 250 bytes from offset 100.
                sprite.setBackground((XBitmap.BBitmap(OWRFile.ReadRes2(buf, move.bgStartPos,
                        (move.bgEndPos - move.bgStartPos)))));
            }
            // 动画开始、结束
            f.read_int32();
            // The start and end fields are read and discarded; parseMovePic writes 0 for both.
            f.read_int32();
            List<DMAction> actions = new ArrayList<DMAction>();
            int size = f.read_int32();
            for (int ii = 0; ii < size; ii++) {
                // Each action is an (index, type) pair. The index selects an entry in move.parts,
                // and the type is kept on the rebuilt Dparts.
                actions.add(new DMAction(f.read_int32(), f.read_int32()));
            }
            int loop = actions.size();
            sprite.dataPath = path;
            // Builds one Dparts per action and fills it with one DCell per gif entry, pairing the
            // decoded frame bitmap with its frameTimes.
            for (int ii = 0; ii < loop; ii++) {
                Dparts parts = new Dparts(actions.get(ii).type);
                sprite.actions.add(parts);
                int index = actions.get(ii).index;

                int count = move.parts.get(index).gif.size();
                for (int j = 0; j < count; j++) {
                    int idx = move.parts.get(index).gif.get(j).index;
                    int t = move.parts.get(index).gif.get(j).frameTimes;
                    Bitmap bmp = null;
                    if (move.isAnimation1_5) {
                        byte[] fram = XGameValue.stos.getBin(move.frameNameMD5.get(idx));
                        bmp = XBitmap.BBitmap(fram);
                    } else {
                        bmp = XBitmap.BBitmap(OWRFile.ReadRes2(buf, move.partPos.get(idx).start,
                                (move.partPos.get(idx).end - move.partPos
                                        .get(idx).start)));
                    }
                    DCell cell = new DCell(bmp, t);
                    parts.frames.add(cell);
                }
            }
            // The talk name is the last field of a record, matching the final write in
            // parseMovePic.
            sprite.talkName = f.read_string();
        }
    }

    /**
     * Writes the slot count, then for each slot: the slot number and a present flag. For present
     * slots it continues with position, opacity, visibility, zoom, a false mode flag, data path,
     * two zeros, the action count with (index, type) pairs, and the talk name.
     */
    public void parseMovePic(List<Byte> data) {
        int len = movePicSprites.length;
        OWRFile.writeInt(len, data);
        for (int i = 0; i < len; i++) {
            XMovePicSprite picSprite = movePicSprites[i];
            OWRFile.writeInt(i, data);
            if (picSprite.isReleased()) {
                OWRFile.writeBool(false, data);
                continue;
            }
            OWRFile.writeBool(true, data);
            // While a slide, fade or scale is running, the target value is saved instead of the
            // current one. A save taken mid-animation therefore restores the end state.
            if (picSprite.isSliding()) {
                OWRFile.writeInt(picSprite.getEndX(), data);
                OWRFile.writeInt(picSprite.getEndY(), data);
            } else {
                OWRFile.writeInt(picSprite.x, data);
                OWRFile.writeInt(picSprite.y, data);
            }
            if (picSprite.isFading()) {
                // The cast truncates: opacity 0.5 is written as 127, not 128.
                OWRFile.writeInt((int) (picSprite.getEndOpacity()*255), data);
            } else {
                OWRFile.writeInt((int) (picSprite.opacity * 255), data);
            }
            OWRFile.writeInt(picSprite.visible ? 1 : 0, data);
            if (picSprite.isScaling()) {
                OWRFile.writeInt((int) (picSprite.getEndZoomX()*100), data);
                OWRFile.writeInt((int) (picSprite.getEndZoomY()*100), data);
            } else {
                OWRFile.writeInt((int) (picSprite.zoomX * 100), data);
                OWRFile.writeInt((int) (picSprite.zoomY * 100), data);
            }
            OWRFile.writeBool(false, data);
            OWRFile.writeString(picSprite.dataPath, data);
            OWRFile.writeInt(0, data);
            OWRFile.writeInt(0, data);
            List<Dparts> actions = picSprite.actions;
            if (actions == null) {
                OWRFile.writeInt(0, data);
            } else {
                int size = actions.size();
                OWRFile.writeInt(size, data);
                for (int index = 0; index < size; index++) {
                    // The written index is the action's position in the list. On reload,
                    // convertMovePic uses it as the index into move.parts.
                    OWRFile.writeInt(index, data);
                    OWRFile.writeInt(actions.get(index).type, data);
                }
            }
            OWRFile.writeString(picSprite.talkName, data);
        }

    }

    public void loadMovePicCloud(FrameInfo info) {
        if (info.movePic == null) {
            return;
        }
        // Keys are slot numbers as strings. A non-numeric key or one outside 0..24 throws, and the
        // catch below handles it.
        Iterator<String> iterator = info.movePic.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                JSONArray actionsDate;
                XMovePicSprite sprite = movePicSprites[Integer.valueOf(key)];
                // A key whose value is not a string config is skipped without touching its slot.
                String conifg = info.movePic.optString(key, null);
                if (conifg == null) {
                    continue;
                }
                JSONObject mc = new JSONObject(conifg);
                sprite.opacity = mc.optInt(MOVE_PIC_OPACITY, 0)*1.0f / 255;
                sprite.visible = mc.optBoolean(MOVE_PIC_VISIBLE, false);
                sprite.x = -999;
                sprite.y = -999;
                sprite.zoomX = 1;
                sprite.zoomY = 1;
                float zx = mc.optInt(MOVE_PIC_ZOOM_X, 0)*1.0f / 100;
                float zy = mc.optInt(MOVE_PIC_ZOOM_Y, 0)*1.0f / 100;
                // Same restore sequence as convertMovePic: set opacity and visibility, reset
                // position and zoom, then slide over 1 and scale over 3 to the saved values.
                sprite.slideTo(mc.optInt(MOVE_PIC_POS_X, 0), mc.optInt(MOVE_PIC_POS_Y, 0), 1);
                sprite.scaleTo(zx, zy, 3);
                // saveMovePicCloud URL-encodes the path and name, so they are decoded here with
                // the same charset.
                String path = URLDecoder.decode(mc.optString(MOVE_PIC_PATH, null), "UTF-8");
                DMovePic move = XGameValue.oafs.get(path);
                byte[] buf = XGameValue.stos.getBin(path);
                if (move.isAnimation1_5) {
                    byte[] bgIamge = XGameValue.stos.getBin(move.backgroundMD5);
                    sprite.setBackground(XBitmap.BBitmap(bgIamge));
                } else {
                    sprite.setBackground((XBitmap.BBitmap(OWRFile.ReadRes2(buf, move.bgStartPos,
                            (move.bgEndPos - move.bgStartPos)))));
                }
                // saveMovePicCloud omits the action list when a sprite had no actions, so the
                // default "[]" yields zero actions.
                actionsDate = new JSONArray(mc.optString(MOVE_PIC_ACTION_DATA, "[]"));
                int size = actionsDate.length();
                List<DMAction> actions = new ArrayList<DMAction>();
                for (int i = 0; i < size; i++) {
                    actions.add(new DMAction(actionsDate.
                            getJSONObject(i).
                            optInt(MOVE_PIC_ACTION_INDEX), actionsDate.getJSONObject(i).optInt(MOVE_PIC_ACTION_TYPE)));
                }


                int loop = actions.size();
                sprite.dataPath = path;
                // Rebuilds actions and frames exactly as the binary loader does, using the decoded
                // path's data.
                for (int ii = 0; ii < loop; ii++) {
                    Dparts parts = new Dparts(actions.get(ii).type);
                    sprite.actions.add(parts);
                    int index = actions.get(ii).index;

                    int count = move.parts.get(index).gif.size();
                    for (int j = 0; j < count; j++) {
                        int idx = move.parts.get(index).gif.get(j).index;
                        int t = move.parts.get(index).gif.get(j).frameTimes;
                        Bitmap bmp = null;
                        if (move.isAnimation1_5) {
                            byte[] fram = XGameValue.stos.getBin(move.frameNameMD5.get(idx));
                            bmp = XBitmap.BBitmap(fram);
                        } else {
                            bmp = XBitmap.BBitmap(OWRFile.ReadRes2(buf, move.partPos.get(idx).start, (move.partPos.get(idx).end - move.partPos
                                    .get(idx).start)));
                        }
                        DCell cell = new DCell(bmp, t);
                        parts.frames.add(cell);
                    }
                }
                sprite.talkName = URLDecoder.decode(mc.optString(MOVE_PIC_NAME, null), "UTF-8");

            } catch (Exception e) {
                // A failure in one slot is logged with its key, and loading continues with the
                // next key. Fields already assigned before the failure stay on that sprite.
                System.out.println("movePicSprites load error index : " + key);
            }


        }
    }

    public void saveMovePicCloud(FrameInfo info) {//每一个动画信息存入一个key中
        int len = movePicSprites.length;
        // Replaces any previous movePic object, so the result holds only the current bank.
        info.movePic = new JSONObject();//字典中存入每一个动画的基本信息
        JSONObject[] movePicSpriteObj = new JSONObject[len];
        for (int i = 0; i < len; i++) {
            XMovePicSprite picSprite = movePicSprites[i];
            try {
                // Released slots still get an entry, stored as an empty object "{}".
                boolean b = !picSprite.isReleased();
                movePicSpriteObj[i] = new JSONObject();
                if (b) {
                    // As in parseMovePic, a running slide, fade or scale saves its target value,
                    // not the current one.
                    if (picSprite.isSliding()) {
                        movePicSpriteObj[i].put(MOVE_PIC_POS_X, picSprite.getEndX());
                        movePicSpriteObj[i].put(MOVE_PIC_POS_Y, picSprite.getEndY());
                    } else {
                        movePicSpriteObj[i].put(MOVE_PIC_POS_X, picSprite.x);
                        movePicSpriteObj[i].put(MOVE_PIC_POS_Y, picSprite.y);
                    }
                    if (picSprite.isFading()) {
                        movePicSpriteObj[i].put(MOVE_PIC_OPACITY, (int) (picSprite.getEndOpacity() * 255));
                    } else {
                        movePicSpriteObj[i].put(MOVE_PIC_OPACITY, (int) (picSprite.opacity * 255));
                    }
                    movePicSpriteObj[i].put(MOVE_PIC_VISIBLE, picSprite.visible);
                    if (picSprite.isScaling()) {
                        movePicSpriteObj[i].put(MOVE_PIC_ZOOM_X, (int) (picSprite.getEndZoomX() * 100));
                        movePicSpriteObj[i].put(MOVE_PIC_ZOOM_Y, (int) (picSprite.getEndZoomY() * 100));
                    } else {
                        movePicSpriteObj[i].put(MOVE_PIC_ZOOM_X, (int) (picSprite.zoomX * 100));
                        movePicSpriteObj[i].put(MOVE_PIC_ZOOM_Y, (int) (picSprite.zoomY * 100));
                    }
                    movePicSpriteObj[i].put(MOVE_PIC_MODE, false);
                    // The path is URL-encoded as UTF-8; loadMovePicCloud decodes it back.
                    movePicSpriteObj[i].put(MOVE_PIC_PATH, URLEncoder.encode(picSprite.dataPath, "UTF-8"));
                    movePicSpriteObj[i].put(MOVE_PIC_START, 0);
                    movePicSpriteObj[i].put(MOVE_PIC_END, 0);
                    List<Dparts> actions = picSprite.actions;
                    int size = 0;
                    if (actions == null) {
                        size = 0;
                    } else {
                        size = actions.size();
                    }
                    JSONArray actionsArr = new JSONArray();
                    for (int index = 0; index < size; index++) {
                        JSONObject obj = new JSONObject();
                        // The index written is the list position, which loadMovePicCloud uses to
                        // index move.parts.
                        obj.put(MOVE_PIC_ACTION_INDEX, index);
                        obj.put(MOVE_PIC_ACTION_TYPE, actions.get(index).type);
                        actionsArr.put(obj);
                    }
                    // The action list is written only when non-empty; the loader defaults to an
                    // empty array.
                    if (size > 0) {
                        movePicSpriteObj[i].put(MOVE_PIC_ACTION_DATA, actionsArr.toString());
                    }
                    movePicSpriteObj[i].put(MOVE_PIC_NAME, URLEncoder.encode(picSprite.talkName, "UTF-8"));
                }
                // Each slot is stored under its number as a JSON string rather than a nested
                // object; loadMovePicCloud parses it back with new JSONObject.
                info.movePic.put(i + "", movePicSpriteObj[i].toString());
            } catch (Exception e) {
                // An error in one slot is printed and the loop moves on, so the other slots are
                // still saved.
                System.out.println("error on save move pic, index: " + i);
                e.printStackTrace();
            }

        }

    }

}

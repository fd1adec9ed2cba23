/*
 * Keeps a saved base state (position, scale, opacity, visibility, mirroring) for each picture
 * slot. It animates the canvas picture slots 3 to 22 back to or away from that state over 20
 * steps. seveOnePos fills a slot's record, and regainOrginPos slides, scales and fades every
 * present picture back to it. stressTalking enlarges and fully shows the talking slot and returns
 * the others to their saved state at reduced opacity. Records start at -999, -999 with zero scale
 * and opacity, so a slot restored before it is saved moves off-screen and fades out.
 */
package engine.game.canvas;

import engine.game.data.DTextAdvance;
import engine.rbrs.XGameValue;

import meltera.rt.XSprite;

/**
 * Describe:立绘位置控制
 */
public class CLihuiControl {
    /**
     * Fifty records are created, but seveOnePos writes only indexes 3 to 23.
     */
    public OrginPos[] oPos = new OrginPos[50];

    public CLihuiControl() {
        for (int i = 0; i < oPos.length; i++)
            oPos[i] = new OrginPos(-999, -999);
    }

    public void regainOrginPos() {

        for (int ii = 3; ii <= 22; ii++) {
            if (XGameValue.canvas.GamePictrue[ii] == null)
                continue;

            if (XGameValue.canvas.GamePictrue[ii] != null) {
                XGameValue.canvas.GamePictrue[ii].slideTo(
                        oPos[ii].x,
                        oPos[ii].y, 20);
                XGameValue.canvas.GamePictrue[ii].scaleTo(oPos[ii].xZoom, oPos[ii].yZoom, 20);
                XGameValue.canvas.GamePictrue[ii].fadeTo(oPos[ii].alpha, 20);
                XGameValue.canvas.GamePictrue[ii].visible = oPos[ii].visible;

                // Mirroring is passed as 2 when set and 0 otherwise.
                if (oPos[ii].ismirror)
                    XGameValue.canvas.GamePictrue[ii].setMirror(2);
                else
                    XGameValue.canvas.GamePictrue[ii].setMirror(0);
            }

        }
    }

    public void seveOnePos(Integer index, int x, int y, float opacity, float xZoom, float yZoom, boolean visible, boolean mirror) {

        // Indexes outside 3 to 23 are ignored without any error.
        if (index >= 3 && index <= 23) {
            oPos[index].x = x;
            oPos[index].y = y;
            oPos[index].alpha = opacity;
            oPos[index].xZoom = xZoom;
            oPos[index].yZoom = yZoom;
            oPos[index].visible = visible;
            oPos[index].ismirror = mirror;
        }
    }

    /*
     * 高亮正在说话的位置
     */
    public void stressTalking(DTextAdvance dtext) {
        for (int ii = 3; ii <= 22; ii++) {
            if (XGameValue.canvas.GamePictrue[ii] == null) {
                continue;
            }
            if (ii == dtext.talkIndex) {
                // The picture grows by 15%, so it is shifted left and up by 7.5% of its current
                // width and height, half the growth; a 400 px wide picture moves 30 px left of its
                // saved x.
                XGameValue.canvas.GamePictrue[ii].scaleTo(1.15f, 1.15f, 20);
                int w = XGameValue.canvas.GamePictrue[ii].width;
                int h = XGameValue.canvas.GamePictrue[ii].height;

                XGameValue.canvas.GamePictrue[ii].slideTo(
                        (int) (0 - (float) (w * 0.075) + oPos[ii].x),
                        (int) (0 - (float) (h * 0.075) + oPos[ii].y)
                        , 20);

                XGameValue.canvas.GamePictrue[ii].fadeTo(1.0f, 20);
            } else {
                XGameValue.canvas.GamePictrue[ii].slideTo(oPos[ii].x, oPos[ii].y, 20);
                XGameValue.canvas.GamePictrue[ii].scaleTo(oPos[ii].xZoom, oPos[ii].yZoom, 20);

                // Non-speakers fade to 80% of their saved opacity, so a saved 1.0 becomes 0.8.
                XGameValue.canvas.GamePictrue[ii].fadeTo(oPos[ii].alpha * 0.8f, 20);
                XGameValue.canvas.GamePictrue[ii].visible = oPos[ii].visible;
                if (oPos[ii].ismirror)
                    XGameValue.canvas.GamePictrue[ii].setMirror(2);
                else
                    XGameValue.canvas.GamePictrue[ii].setMirror(0);
            }
        }
    }

    public class OrginPos {
        public int x, y;
        public float alpha;
        public boolean visible;
        public boolean ismirror;
        public float xZoom;
        public float yZoom;
        public boolean isStree;

        public OrginPos(int x, int y) {
            this.x = x;
            this.y = y;
            isStree = false;
        }
    }
}

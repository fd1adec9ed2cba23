/*
 * Shows a frames-per-second counter as a small texture. A Timer thread runs once a second: it
 * copies the frame count into text, resets the count and raises refreshFPS. update runs once per
 * frame and counts it; when refreshFPS is set, it redraws the text into the bitmap and uploads it
 * again. Both sides lock the instance, so the count, the text and the flag are read and changed
 * together.
 */
package meltera.root.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import java.nio.FloatBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class DebugFPS {

    private int textureID;

    // fps calculate
    private int curFPS = 0;
    private Timer timer;
    private boolean refreshFPS;

    // setup
    private FloatBuffer vertexBuffer;
    private FloatBuffer coordinateBuffer;

    private String text = "0";
    /**
     * Bitmap size in pixels; the quad built in the constructor uses the same size, so the text is
     * drawn without scaling.
     */
    private int width = 80;
    private int height = 30;
    private Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    private Canvas canvas = new Canvas(bg);
    private Paint paint = new Paint();

    // constructor
    public DebugFPS() {
        // paint
        paint.setAntiAlias(true);
        paint.setTextSize(20f);
        paint.setColor(0xFF808080);

        rebuildFPS();

        // Corner positions from 0 to width and height are passed through ToolsUtil's conversion to
        // become the quad's vertex coordinates.
        float x1 = ToolsUtil.getInstance().convertCoordinateX(0);
        float x2 = ToolsUtil.getInstance().convertCoordinateX(width);
        float y1 = ToolsUtil.getInstance().convertCoordinateY(0);
        float y2 = ToolsUtil.getInstance().convertCoordinateY(height);

        // the vertices
        float[] vertices = {
                x1, y1,
                x2, y1,
                x2, y2,
                x1, y2
        };
        vertexBuffer = ToolsUtil.getInstance().formatFloatData(vertices, false);

        // the texture cord
        float[] coord = {
                0.0f, 0.0f,
                1.0f, 0.0f,
                1.0f, 1.0f,
                0.0f, 1.0f
        };
        coordinateBuffer = ToolsUtil.getInstance().formatFloatData(coord, false);

        // fps count
        timer = new Timer();
        // With a zero delay the first run happens at once, so the counter restarts as soon as the
        // object is built.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (DebugFPS.this) {
                    refreshFPS = true;
                    text = new StringBuilder().append(curFPS).toString();
                    curFPS = 0;
                }
            }
        }, 0, 1000);
    }

    /**
     * The bitmap is cleared to transparent before drawing, so old digits do not show through. The
     * text baseline is set at the font spacing, so the glyphs stay inside the 30 pixel height. The
     * old texture is deleted first, so the name "_system_fps" always refers to the newest texture.
     */
    private void rebuildFPS() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawText(text, 0, paint.getFontSpacing(), paint);

        if (TextureUtil.getInstance().checkTextureExist("_system_fps")) {
            TextureUtil.getInstance().deleteTexture("_system_fps");
        }

        textureID = TextureUtil.getInstance().loadTexture(bg);
        TextureUtil.getInstance().addTextureMap("_system_fps", new TextureInfo(textureID, width, height));
    }

    public void drawFPS() {
        TextureUtil.getInstance().drawTexture(textureID, vertexBuffer, coordinateBuffer, 1.0f);
    }

    public synchronized void update() {
        curFPS++;
        if (refreshFPS) {
            rebuildFPS();
            refreshFPS = false;
        }
    }
}

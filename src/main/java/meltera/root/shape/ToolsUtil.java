package meltera.root.shape;

import android.opengl.GLES20;

import meltera.rt.XVal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Coordinate and buffer helpers of the renderer: game pixels to GL clip space, rotated points,
 * float buffers for vertex arrays, and shader programs.
 */
public class ToolsUtil {
    private static ToolsUtil instance;

    private ToolsUtil() {
    }

    public static ToolsUtil getInstance() {
        if (instance == null) {
            instance = new ToolsUtil();
        }
        return instance;
    }

    /**
     * Game x to clip space: scaled by SZoom and shifted by SceneDX inside a viewport of SWidth.
     * With SWidth 1000, SceneDX 100 and SZoom 1, x 0 gives -0.8.
     */
    public float convertCoordinateX(float x) {
        return (XVal.SceneDX + x * XVal.SZoom) * 2f / XVal.SWidth - 1f;
    }

    /**
     * Game y (down) to clip space (up).
     */
    public float convertCoordinateY(float y) {
        return 1f - (XVal.SceneDY + y * XVal.SZoom) * 2f / XVal.SHeight;
    }

    /**
     * Copies the values into a direct buffer in native order, as GL vertex arrays need. Data
     * rebuilt every frame (dynamic) and fixed data are stored the same way.
     */
    public FloatBuffer formatFloatData(float[] data, boolean dynamic) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    /**
     * X of point (x, y) turned clockwise on screen (y down) by angle degrees about (centerX,
     * centerY), truncated.
     */
    public int getClockwisePointX(float x, float y, float centerX, float centerY, float angle) {
        double rad = Math.toRadians(angle);
        return (int) (centerX + (x - centerX) * Math.cos(rad) - (y - centerY) * Math.sin(rad));
    }

    /**
     * Y of the same turn as getClockwisePointX.
     */
    public int getClockwisePointY(float x, float y, float centerX, float centerY, float angle) {
        double rad = Math.toRadians(angle);
        return (int) (centerY + (x - centerX) * Math.sin(rad) + (y - centerY) * Math.cos(rad));
    }

    /**
     * Compiles both shaders and links them into program.
     */
    public void buildProgram(int program, int vertexShader, String vertexSource,
                             int fragmentShader, String fragmentSource) {
        GLES20.glShaderSource(vertexShader, vertexSource);
        GLES20.glCompileShader(vertexShader);
        GLES20.glShaderSource(fragmentShader, fragmentSource);
        GLES20.glCompileShader(fragmentShader);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
    }
}

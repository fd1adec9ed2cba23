package meltera.root.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import meltera.rt.XVal;

import java.nio.FloatBuffer;
import java.util.HashMap;

/**
 * Owns the GL textures and the two shader programs that draw them (plain textures with an
 * opacity, and glyphs tinted with a colour). Named textures are kept in a map.
 */
public class TextureUtil {
    private static TextureUtil instance;

    private static final String VERTEX_SHADER = "attribute vec4 vPosition;attribute vec2 a_texCoord;varying vec2 v_texCoord;void main() { gl_Position = vPosition; v_texCoord = a_texCoord;}";
    // textures are premultiplied, so the opacity scales all four channels
    private static final String TEXTURE_SHADER = "precision mediump float;varying vec2 v_texCoord;uniform sampler2D s_texture;uniform float u_opacity;void main() { gl_FragColor = texture2D(s_texture, v_texCoord) * u_opacity;}";
    private static final String FONT_SHADER = "precision mediump float;varying vec2 v_texCoord;uniform sampler2D s_texture;uniform vec4 u_color;void main() { gl_FragColor = u_color * texture2D(s_texture, v_texCoord).a;}";

    private HashMap<String, TextureInfo> textureMap = new HashMap<String, TextureInfo>();

    private int program = -1;
    private int positionHandle, texCoordHandle, samplerHandle, opacityHandle;
    private int fontProgram = -1;
    private int fontPositionHandle, fontTexCoordHandle, fontSamplerHandle, fontColorHandle;

    // planes with z below this go into a screen capture
    private int captureLimit = Integer.MAX_VALUE;

    private TextureUtil() {
    }

    public static TextureUtil getInstance() {
        if (instance == null) {
            instance = new TextureUtil();
        }
        return instance;
    }

    /**
     * Builds the programs for a new GL context. Textures of an earlier context are gone, so the
     * name map starts empty.
     */
    public void init() {
        textureMap.clear();
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        program = GLES20.glCreateProgram();
        ToolsUtil.getInstance().buildProgram(program, GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER), VERTEX_SHADER,
                GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER), TEXTURE_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        samplerHandle = GLES20.glGetUniformLocation(program, "s_texture");
        opacityHandle = GLES20.glGetUniformLocation(program, "u_opacity");

        fontProgram = GLES20.glCreateProgram();
        ToolsUtil.getInstance().buildProgram(fontProgram, GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER), VERTEX_SHADER,
                GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER), FONT_SHADER);
        fontPositionHandle = GLES20.glGetAttribLocation(fontProgram, "vPosition");
        fontTexCoordHandle = GLES20.glGetAttribLocation(fontProgram, "a_texCoord");
        fontSamplerHandle = GLES20.glGetUniformLocation(fontProgram, "s_texture");
        fontColorHandle = GLES20.glGetUniformLocation(fontProgram, "u_color");
    }

    /**
     * A new texture name with no image (VideoUtil binds it as an external texture).
     */
    public int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        return ids[0];
    }

    /**
     * Uploads the bitmap into a new texture.
     * @return the texture id, -1 for a missing or recycled bitmap
     */
    public int loadTexture(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return -1;
        }
        int id = createTexture();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return id;
    }

    /**
     * @return -1, the "no texture" id, for the caller to keep
     */
    public int deleteTexture(int id) {
        if (id >= 0) {
            GLES20.glDeleteTextures(1, new int[] { id }, 0);
        }
        return -1;
    }

    public void deleteTexture(String name) {
        TextureInfo info = textureMap.remove(name);
        if (info != null) {
            deleteTexture(info.ID);
        }
    }

    public void addTextureMap(String name, TextureInfo info) {
        textureMap.put(name, info);
    }

    public boolean checkTextureExist(String name) {
        return textureMap.containsKey(name);
    }

    /**
     * Draws a quad of 4 corners (x, y pairs in clip space, in fan order) with the texture.
     */
    public void drawTexture(int id, FloatBuffer vertexBuffer, FloatBuffer coordinateBuffer, float opacity) {
        if (program < 0 || id < 0 || vertexBuffer == null || coordinateBuffer == null) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        GLES20.glUniform1i(samplerHandle, 0);
        GLES20.glUniform1f(opacityHandle, opacity);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, coordinateBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    /**
     * Draws a glyph quad: the texture's alpha tinted with color (ARGB).
     */
    public void drawFont(int id, FloatBuffer vertexBuffer, FloatBuffer coordinateBuffer, int color) {
        if (fontProgram < 0 || id < 0 || vertexBuffer == null || coordinateBuffer == null) {
            return;
        }
        float a = Color.alpha(color) / 255f;
        GLES20.glUseProgram(fontProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        GLES20.glUniform1i(fontSamplerHandle, 0);
        GLES20.glUniform4f(fontColorHandle, Color.red(color) / 255f * a, Color.green(color) / 255f * a,
                Color.blue(color) / 255f * a, a);
        GLES20.glEnableVertexAttribArray(fontPositionHandle);
        GLES20.glVertexAttribPointer(fontPositionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(fontTexCoordHandle);
        GLES20.glVertexAttribPointer(fontTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, coordinateBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    /**
     * Frees the named textures and the programs.
     */
    public void release() {
        for (TextureInfo info : textureMap.values()) {
            deleteTexture(info.ID);
        }
        textureMap.clear();
        if (program >= 0) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
        if (fontProgram >= 0) {
            GLES20.glDeleteProgram(fontProgram);
            fontProgram = -1;
        }
    }

    /**
     * Screen captures take the planes whose z is below limit.
     */
    public void setCaptureLimit(int limit) {
        captureLimit = limit;
    }

    /**
     * Composes the game area from the sprites' bitmaps (planes with z below the capture limit)
     * at zoom view pixels per view pixel, i.e. GWidth*SZoom*zoom wide. Rows run bottom-up, as a
     * GL read-back gives them, so the caller flips the result.
     * @return null before the game has a size
     */
    public Bitmap getScreenCapture(float zoom) {
        if (XVal.xgMain == null || XVal.GWidth <= 0 || XVal.GHeight <= 0) {
            return null;
        }
        float scale = XVal.SZoom * zoom;
        int width = Math.max(1, (int) (XVal.GWidth * scale));
        int height = Math.max(1, (int) (XVal.GHeight * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        canvas.scale(1, -1, width / 2f, height / 2f);
        canvas.scale(scale, scale);
        XVal.xgMain.drawCapture(canvas, captureLimit);
        return bitmap;
    }
}

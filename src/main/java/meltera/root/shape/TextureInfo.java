/*
 * Holds a texture ID with its width and height, as DebugFPS registers under a name.
 */
package meltera.root.shape;

public class TextureInfo {
    // id
    public int ID;
    public int width;
    public int height;

    // constructor
    public TextureInfo(int ID, int width, int height) {
        // texture
        this.ID = ID;

        // size
        this.width = width;
        this.height = height;
    }
}

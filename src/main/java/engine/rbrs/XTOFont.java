/*
 * Loads the game's glyph table and builds the page bitmaps used to draw text. The constructor
 * reads a font name and size from Font/font.list and opens the matching .xfi0 file. From it, it
 * reads a header plus one entry per glyph, mapping each string to a page and a cell in a rows×cols
 * grid. If that data checks out, the pages are either loaded as PNGs from game resources or, when
 * bitmap fonts are off, drawn with a system Paint and saved. createXFont passes the map, pages and
 * cell size to XFont, and Dispose recycles the pages.
 */
package engine.rbrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import meltera.root.shape.XFont;

import weldavan.game.data.FontData;

import java.util.Hashtable;
import java.util.Iterator;

public class XTOFont {
    private Hashtable<String, FontData> hash;
    private Bitmap[] FontBitmap;
    private int max_w;
    private int max_h;
    private int text_size;
    private Paint paint = new Paint();
    private int rows, cols;
    public boolean DataIs = false;

    public XTOFont() {
        this.hash = new Hashtable<String, FontData>();

        OWRFile info_file = new OWRFile(XGameValue.stos.getBin("Font/font.list"));
        int info_header = info_file.read_int32();
        String font_name = info_file.read_string();
        int font_size = info_file.read_int32();
        info_file.close_read();

        // For example, name "A" at size 18 opens GamePath + "Font/A$18.xfi0".
        String font_path = XGameValue.GamePath + "Font/" + font_name + "$" + font_size + ".xfi0";
        OWRFile data = new OWRFile(font_path);
        // When the data is rejected, no pages are built and DataIs stays false; the file is closed
        // either way.
        DataIs = ReadData(data);
        if (DataIs) {
            buildFontBitmap(font_name, font_size);
        }
        data.close_read();
    }

    private boolean ReadData(OWRFile data) {
        // A null buffer means no font data was loaded, so nothing further is read.
        if (data.readData == null) {
            return false;
        }
        rows = data.read_int32();
        cols = data.read_int32();
        max_w = data.read_int32();
        max_h = data.read_int32();
        text_size = data.read_int32();

        // Grid dimensions must be positive, and the sizes and count must not be negative.
        if (rows <= 0 || cols <= 0 || max_w < 0 || max_h < 0 || text_size < 0) {
            return false;
        }
        long cell = (long) rows * cols;
        // The page count is text_size / cell + 1 and is capped at 128, because a page number is
        // stored in a byte. For example, a 10×10 grid with 250 glyphs gives 3 pages.
        if (cell > Integer.MAX_VALUE || text_size / cell + 1 > Byte.MAX_VALUE + 1) {
            return false;
        }

        // The division rounds down and then adds one, so an exact multiple still gets an extra
        // page.
        this.FontBitmap = new Bitmap[(int) (text_size / cell) + 1];
        int i = 0;
        // Reads exactly text_size entries, one per glyph.
        while (i < text_size) {
            ReadFontHash(data);
            i = i + 1;
        }
        return true;
    }

    private void ReadFontHash(OWRFile data) {
        int key = data.read_int32();
        // Only the low 8 bits of width and height are kept, so values above 127 come out negative
        // in the signed byte.
        byte width = (byte) (data.read_int32() & 0xFF);
        byte height = (byte) (data.read_int32() & 0xFF);

        // The string is read before the range check, so a skipped entry still consumes its bytes
        // and the stream stays aligned.
        String str = data.read_ustring();
        // Entries whose key is negative or lands on a page past the array are dropped.
        if (key < 0 || key / (rows * cols) >= FontBitmap.length) {
            return;
        }

        // With a 10×10 grid, key 257 becomes page 2 and cell index 57.
        byte page = (byte) ((key / (rows * cols)) & 0xFF);

        short index = (short) (key % (rows * cols));

        FontData value = new FontData(index, page, width, height);

        // If two entries share a string, the later one replaces the earlier.
        this.hash.put(str, value);
    }

    private void buildFontBitmap(String name, int size) {
        // When true, the pages come from PNGs numbered from 1, e.g. "Font/A$18$1.png" for page 0.
        if (XGameValue.IsUserBitmapFont) {
            for (int i = 0; i < FontBitmap.length; i++) {
                FontBitmap[i] = OBitmap.LoadBitamp("Font/" + name + "$" + size + "$" + (i + 1) + ".png");
            }
        } else {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(size * XGameValue.FontZoom);

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();

            max_w = size;
            // Ascent is negative, so descent minus ascent is the full line height and becomes the
            // cell height.
            max_h = fm.descent - fm.ascent;
            for (String key : hash.keySet()) {
                FontData fontData = hash.get(key);
                if (fontData != null) {
                    float font_width = paint.measureText(key);
                    fontData.width = (byte) (((int) font_width) & 0xFF);
                    fontData.height = (byte) (max_h & 0xFF);

                    // max_w widens to the largest measured glyph width so every glyph fits in a
                    // cell.
                    if (max_w < fontData.width) {
                        max_w = fontData.width;
                    }
                }
            }

            //最后一页的行数
            int rest = text_size % (rows * cols);
            // Rounds up: 25 glyphs left over with 10 columns need 3 rows. When rest is 0, Math.max
            // below still gives the last page one row.
            int rows_num = rest / cols;
            if ((rest%cols) != 0) {
                rows_num++;
            }

            int w = max_w * cols;
            int h = max_h * Math.max(rows_num, 1);
            this.FontBitmap[FontBitmap.length - 1] = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            // Every page but the last holds a full grid of rows.
            int h2 = max_h * rows;
            for (int i = 0; i < FontBitmap.length - 1; i++) {
                this.FontBitmap[i] = Bitmap.createBitmap(w, h2, Bitmap.Config.ARGB_8888);
            }

            Iterator<String> it = hash.keySet().iterator();
            // index tracks the page the current Canvas draws on. A new Canvas is made whenever a
            // glyph belongs to another page, since the map is not ordered by page.
            byte index = 0;
            Canvas canvas = new Canvas(FontBitmap[0]);
            while (it.hasNext()) {
                String key = it.next();
                FontData fontData = hash.get(key);
                if (fontData != null) {
                    if (fontData.page != index) {
                        canvas = new Canvas(FontBitmap[fontData.page]);
                        index = fontData.page;
                    }
                    // Cell 57 with 10 columns and 20×24 cells sits at x=140, y=120.
                    int x = (fontData.index % cols) * max_w;
                    int y = (fontData.index / cols) * max_h;

                    // Subtracting the negative ascent moves the baseline down, so each glyph
                    // starts at the top of its cell.
                    canvas.drawText(key, x, y - fm.ascent, paint);
                }
            }
            for (int i = 0; i < FontBitmap.length; i++) {
                // Each generated page is saved as PNG under the name system_font_ plus its page
                // number.
                OBitmap.saveBmp("system_font_" + i, FontBitmap[i], Bitmap.CompressFormat.PNG, false);
            }

        }
    }

    public void Dispose() {
        // Pages already released or never built leave nothing to do, so repeated calls return at
        // once.
        if (this.FontBitmap == null) {
            return;
        }
        for (Bitmap bmp : FontBitmap) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        this.FontBitmap = null;
    }

    public int GetStringWidth(String str, int size) {
        // Measures with the shared Paint's default typeface, not the glyph pages, and leaves that
        // Paint at the given size.
        paint.setTextSize(size);
        return (int) paint.measureText(str);
    }

    public XFont createXFont() {
        XFont xFont = new XFont(hash);
        xFont.init(FontBitmap, max_w, max_h);
        return xFont;
    }

    public int getFontHeight(int size) {
        paint.setTextSize(size);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Line height for the given size, found the same way as the generated cell height.
        return fm.descent - fm.ascent;
    }
}

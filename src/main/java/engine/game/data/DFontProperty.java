/*
 * Reads a font setting from an OWRFile: a skipped int32, then the size, font name and color, with
 * the color kept as raw text.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DFontProperty {

	public int fontSize;
	public String fontName;
	public String fontColor;

	public DFontProperty(OWRFile p) {
		p.read_int32();
		fontSize = p.read_int32();
		fontName = p.read_string();
		fontColor = p.read_string();
	}
}

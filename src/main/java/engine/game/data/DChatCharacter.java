/*
 * Reads a chat character's layout profile from an OWRFile: its ID, name, face and background
 * paths, sizes, and the margins of the bubble and message area. It also reads spacing, fonts and
 * the voice height. Every field is read in fixed stream order after a skipped leading int32.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DChatCharacter {
	public int ID;
	public String name;
	public String facePath;
	public int layoutType;
	public int faceWidth;
	public int faceHeight;
	public String bgPath;
	public int sendActionType;
	public String sePath;
	public int uiIndex;
	public int bgTopH;
	public int bgBottomH;
	public int bgLeftW;
	public int bgRightW;
	public int msgAreaTopH;
	public int msgAreaBottomH;
	public int msgAreaLeftW;
	public int msgAreaRightW;
	public int bubbleOffY;
	public int spaceFaceAndName;
	public int spaceFaceAndMsg;
	public String msgFontPath;
	public int msgFontSize;
	public int spaceNameAndMsg;
	public int lineSpace;
	public int nameFontSize;
	public int voiceHeight;

	public DChatCharacter(OWRFile p) {
		p.read_int32();//夹名
		ID = p.read_int32();
		name = p.read_string();
		facePath = p.read_string();
		layoutType = p.read_int32();
		faceWidth = p.read_int32();
		faceHeight = p.read_int32();
		bgPath = p.read_string();
		sendActionType = p.read_int32();
		sePath = p.read_string();
		// The UI index is stored as text. Integer.parseInt turns "3" into 3, and empty or
		// non-numeric text such as "abc" makes it fall back to -1 instead of failing the whole
		// read.
		String buff = p.read_string();
		try {
			uiIndex = Integer.parseInt(buff);

		} catch (Exception e) {
			uiIndex = -1;
		}

		bgTopH = p.read_int32();
		bgBottomH = p.read_int32();
		bgLeftW = p.read_int32();
		bgRightW = p.read_int32();
		msgAreaTopH = p.read_int32();
		msgAreaBottomH = p.read_int32();
		msgAreaLeftW = p.read_int32();
		msgAreaRightW = p.read_int32();

		bubbleOffY = p.read_int32();
		spaceFaceAndName = p.read_int32();
		spaceFaceAndMsg = p.read_int32();
		msgFontPath=p.read_string();
		msgFontSize=p.read_int32();
		spaceNameAndMsg=p.read_int32();
		lineSpace=p.read_int32();
		nameFontSize=p.read_int32();
		voiceHeight=p.read_int32();
		// These two strings are read only to move past them, so the stream stays aligned. Their
		// values are thrown away.
		p.read_string();//nameColor
		p.read_string();//msgColor
		System.out.println();
	}
}

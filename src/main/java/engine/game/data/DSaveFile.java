/*
 * Saves and restores the running game state held in XGameValue in three forms. Numbered local
 * slots are a binary OWRFile stream plus side files. Cloud-format slots are a FrameInfo serialized
 * to .oges files and kept in OperationCloud's GameClouds list. There is also one automatic backup.
 * Each saver and loader walks the same subsystem sequence (logic, variables, strings, canvas,
 * replay, CUI index, then life line and float button state), so every write order must match its
 * read order. Paths start from XSModFile.isModGameAndModFile(); for logged-in users the static
 * cloudUrl adds a per-user folder, which signIVarsEx and signSave fill from anonymous files, while
 * varsEx, unlock lists, collections and replay history are handled by the remaining methods and
 * nested classes.
 */
package engine.game.data;

import android.text.TextUtils;
import android.util.Log;

import engine.game.Cloud.OperationCloud;
import engine.game.Cloud.OperationFrame;
import engine.game.Cloud.data.DCanvas;
import engine.game.Cloud.data.DGameHeader;
import engine.game.Cloud.data.DGameReplay;
import engine.game.Cloud.data.DLogic;
import engine.game.Cloud.data.DMusic;
import engine.game.Cloud.data.DSystemDefine;
import engine.game.Cloud.data.DThumbnail;
import engine.game.Cloud.data.FrameInfo;
import engine.game.canvas.CLifeLine;
import engine.game.canvas.CMessage;
import engine.game.gamemodel.LimitFree;
import engine.game.scene.XFloatButton;
import engine.game.scene.XSModFile;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.box.logical.LSign;
import main.opalyer.MyApplication;

import org.json.JSONArray;

public class DSaveFile {
	/// <summary>
	/// 单存档
	/// </summary>

	static final String SYSTEM_BACKUP_NAME_CLOUD = "save_auto.oges";
	/**
	 * Backup file names: the .oge name holds the length-prefixed binary layout of
	 * saveByLocalFormat, the .oges name the FrameInfo layout; both are looked up under cloudUrl.
	 */
	static final String SYSTEM_BACKUP_NAME_LOCAL = "save_auto.oge";

	public static boolean isCloud = false;
	/**
	 * Per-user folder prefix (uid + "/" once signIVarsEx fills it) inserted into logged-in paths;
	 * while empty those paths land in the game root.
	 */
	public static String cloudUrl = "";
	/**
	 * Guards isSystemBackupExist, loadSystemBackup and saveSystemBackup; nothing in this class
	 * reassigns it.
	 */
	private static boolean enableAutoSave = true;
	public static boolean needSaveVarEx = false;
	public static long lastSaveVarExStartTime = 0L;

	/**
	 * Returns 1 on success, 2 when no save is found and -1 when the logic layer rejects the frame
	 * or restoring state throws. Example: with readCloud false, a missing local file makes
	 * LoadData(int) return false, which maps to 2.
	 */
	public static int LoadData(int saveIndex, boolean readCloud) {
		if (!readCloud) {
			return (LoadData(saveIndex) ? 1 : 2);

		}

		FrameInfo info = null;

		// Prefers the frame cached in GameClouds; any exception while probing the list is
		// swallowed so the file fallback below still runs.
		try {
			if (OperationCloud.getIntenface().GameClouds != null
					&& OperationCloud.getIntenface().GameClouds.size() > saveIndex
					&& OperationCloud.getIntenface().GameClouds.get(saveIndex) != null)
				info = OperationCloud.getIntenface().GameClouds.get(saveIndex);
		} catch (Exception e) {
		}

		if (info == null) {
			// Falls back to parsing the slot's .oges file in the per-user folder.
			String name = XSModFile.isModGameAndModFile() + cloudUrl
					+ "save" + saveIndex + ".oges";
			info = new OperationFrame().ParseFrameInfo(saveIndex, name, false);
		}

		if (info == null) {
			return 2;
		}

		try {
			// A false from LoadLogic aborts with -1 before any other subsystem is touched; an
			// exception here is only printed and loading continues.
			if (!XGameValue.logic.LoadLogic(info.logic, info.Header.Platform)) {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Restore order mirrors SaveData(int, boolean); a failure partway leaves earlier
			// subsystems already overwritten while the method reports -1.
			XGameValue.system.vars.LoadData(info.SystemDefine.Vars);
			XGameValue.system.string.LoadData(info.SystemDefine);
			XGameValue.canvas.LoadData(info);
			XGameValue.system.replay.LoadData(info.RePlay);
			XGameValue.CUIFromIndex = info.canvas.CuiIndex;
		} catch (Exception e) {
			Log.e("HESHANG", e.toString());
			e.printStackTrace();
			return -1;
		}
		try {
			// A fresh XFloatButton replaces the old one; per-button entries, where 1 means
			// visible, take precedence, otherwise the single FloatStatus flag (positive means
			// visible) is applied through index -1.
			XGameValue.canvas.xFloatButton = new XFloatButton();
			if (info.canvas.FloatButtonStatus != null) {
				for (int i = 0; i < info.canvas.FloatButtonStatus.length(); i++) {
					XGameValue.canvas.xFloatButton.setVisible(i,
							info.canvas.FloatButtonStatus.optInt(i) == 1);
				}
			} else {
				XGameValue.canvas.xFloatButton.setVisible(-1,
						info.canvas.FloatStatus > 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Mall data is restored outside the try blocks, so an exception there reaches the caller.
		XGameValue.data.loadMallCloud(info);
		return 1;
	}

	/**
	 * Reads local slot saveIndex in the order SaveData(int) wrote it; returns false when the file
	 * is missing or belongs to another account.
	 */
	public static boolean LoadData(int saveIndex) {
		boolean signed = MyApplication.userData.login.isLogin;
		// Logged-in users read from the cloudUrl subfolder and anonymous users from the game root;
		// SaveData(int), ReadHead(int) and isSaveFileExist(int) build the same path.
		String path = "";
		if (signed)
			path = XSModFile.isModGameAndModFile() + cloudUrl + "save"
					+ saveIndex + ".oge";
		else
			path = XSModFile.isModGameAndModFile() + "save" + saveIndex
					+ ".oge";

		if (!new File(path).exists()) {
			return false;
		}
		OWRFile read = new OWRFile(path, false);
		// Skips the save-time string; the second string is the memo "storyName|limitFreeFlag",
		// plus "|uid" for logged-in saves.
		read.read_string();
		String memo = read.read_string();
		if (signed) {
			// A third memo field is the owner's uid; a two-field memo from an anonymous save is
			// accepted. Example: "Chapter|0|42" loaded by uid 43 returns false.
			String[] strings = memo.split("\\|");
			if (strings.length > 2 && !strings[2].equals(MyApplication.userData.login.uid)) {
				return false;
			}
		}

		// These readers consume the stream sequentially, so their order must match SaveData(int)
		// exactly.
		XGameValue.logic.LoadLogic(read);
		XGameValue.system.vars.LoadData(read);
		XGameValue.system.string.LoadData(read);
		XGameValue.canvas.LoadData(read);
		XGameValue.system.replay.LoadData(read);
		XGameValue.CUIFromIndex = read.read_int32();

		try {
			// Flag word: bit 0x01 says a life line follows in the stream, bits 0x10 and 0x100
			// become CLifeLine's two boolean arguments. Any existing life line is disposed first
			// so it does not survive loading a save without one.
			int value = read.read_int32();
			if (XGameValue.canvas.cLifeLine != null) {
				XGameValue.canvas.cLifeLine.dispose();
				XGameValue.canvas.cLifeLine = null;
			}
			if ((value & 0x01) != 0) {
				XGameValue.canvas.cLifeLine = new CLifeLine(
						read, (value & 0x10) != 0, (value & 0x100) != 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The float flag is read outside the try, so the stream advances even if creating the
		// button fails.
		boolean bFloat = read.read_bool();
		try {
			XGameValue.canvas.xFloatButton = new XFloatButton();
			XGameValue.canvas.xFloatButton.setVisible(-1, bFloat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The main stream is closed before the side files, each a separate file named path plus a
		// suffix.
		read.close_read();
		try {
			XGameValue.canvas.movePic.loadMovePic(path + "m");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			XGameValue.canvas.loadVideoData(path + "v");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The mall, chat, animation and rotate/mirror loaders are not wrapped, so their exceptions
		// reach the caller.
		XGameValue.data.loadData(path + "mall");

		XGameValue.canvas.loadChat(path + "chat", false);
		XGameValue.canvas.loadChat(path + "chatNew", true);
		XGameValue.canvas.loadAnim(path + "anim");
		XGameValue.canvas.loadRotateAndMirror(path + "r");
		return true;
	}

	/**
	 * Writes local slot saveIndex: time stamp, memo, subsystem stream and flags go into one buffer
	 * written once, then each side file is written separately.
	 */
	public static void SaveData(int saveIndex) {
		boolean signed = MyApplication.userData.login.isLogin;
		String path = "";
		if (signed)
			path = XSModFile.isModGameAndModFile() + cloudUrl + "save"
					+ saveIndex + ".oge";
		else
			path = XSModFile.isModGameAndModFile() + "save" + saveIndex
					+ ".oge";

		List<Byte> lstSave = new ArrayList<Byte>();
		Date dt = new java.util.Date();

		// Save time as yy/MM/dd HH:mm, which ReadHead returns as the slot's first header string.
		OWRFile.writeString(new SimpleDateFormat("yy/MM/dd HH:mm").format(dt),
				lstSave);

		// Memo is the URL-decoded story name and the limit-free flag "1" or "0", plus the uid for
		// logged-in users that LoadData(int) and ReadHead check. Example: story "A%20B" in
		// limit-free mode by uid 7 gives "A B|1|7".
		try{
			if (!signed)
				OWRFile.writeString(java.net.URLDecoder.decode(XGameValue.logic.StoryName,"utf-8") + "|" + (LimitFree.getInstance().checkCurInLimitFree() ? "1" : "0"), lstSave);
			else
				OWRFile.writeString(java.net.URLDecoder.decode(XGameValue.logic.StoryName,"utf-8") + "|" + (LimitFree.getInstance().checkCurInLimitFree() ? "1" : "0") + "|" + MyApplication.userData.login.uid, lstSave);    // 判断自由模式存档
		}catch(UnsupportedEncodingException e) {
			e.printStackTrace();
			// If the decoder rejects the charset, the raw story name is written alone, without
			// flag or uid fields.
			OWRFile.writeString(XGameValue.logic.StoryName, lstSave);    // 判断自由模式存档
		}

		// Subsystem order here is the read order of LoadData(int); changing one requires changing
		// the other.
		XGameValue.logic.SaveLogic(lstSave);
		XGameValue.system.vars.SaveData(lstSave);
		XGameValue.system.string.SaveData(lstSave);

		XGameValue.canvas.SaveData(lstSave);
		XGameValue.system.replay.SaveData(lstSave);
		OWRFile.writeInt(XGameValue.CUIFromIndex, lstSave);

		if (XGameValue.canvas.cLifeLine != null) {
			XGameValue.canvas.cLifeLine.SaveData(lstSave);
		} else {
			OWRFile.writeBool(false, lstSave);
		}

		if (XGameValue.canvas.xFloatButton == null) {
			OWRFile.writeBool(false, lstSave);
		} else
			OWRFile.writeBool(XGameValue.canvas.xFloatButton.isVisible(),
					lstSave);
		OWRFile.writeFile(path, lstSave);
		lstSave.clear();
		// 保存图片旋转与镜像
		XGameValue.canvas.saveRotateAndMirror(path + "r");
		// 保存移动对齐图片
		XGameValue.canvas.movePic.saveMovePic(path + "m");
		// 此处进行签名
		XSModFile.saveFile(1, saveIndex);

		// 保存多媒体数据

		XGameValue.canvas.saveVideoData(path + "v");
		XGameValue.data.saveData(path + "mall");
		// Chat is saved twice, once per flag value, into "chat" and "chatNew", matching the two
		// loadChat calls.
		XGameValue.canvas.saveChat(path + "chat", false);
		XGameValue.canvas.saveChat(path + "chatNew", true);
		XGameValue.canvas.saveAnim(path + "anim");

	}

	/**
	 * Builds a FrameInfo from every subsystem, serializes it with DeParaseFrameInfo and writes it
	 * as one string to save<N>.oges under cloudUrl. It also stores the object in GameClouds, so a
	 * later LoadData(saveIndex, true) uses it without parsing the file.
	 */
	public static void SaveData(int saveIndex, boolean saveCloud) {
		if (!saveCloud) {
			SaveData(saveIndex);
			return;
		}
		String path = XSModFile.isModGameAndModFile() + cloudUrl + "save"
				+ saveIndex + ".oges";
		FrameInfo fi = new FrameInfo();
		// The FrameInfo index is one-based: slot 0 is stored with index 1.
		fi.index = saveIndex + 1;
		fi.Header = new DGameHeader();
		fi.Header.Platform = "Android";
		fi.Header.Version = "1.0.0.0913";
		fi.Header.Name = XGameValue.GameName;
		// Epoch milliseconds; ReadHead(place, true) formats it with the same pattern the local
		// header uses.
		fi.Header.SaveTime = System.currentTimeMillis();
		fi.Header.StoryName = XGameValue.logic.StoryName;
		fi.Header.IsFreeLimit = LimitFree.getInstance().checkCurInLimitFree() ? 1 : 0;

		fi.logic = new DLogic();
		XGameValue.logic.SaveLogic(fi.logic);

		fi.SystemDefine = new DSystemDefine();
		XGameValue.system.vars.SaveData(fi.SystemDefine);
		XGameValue.system.string.SaveData(fi.SystemDefine);

		fi.canvas = new DCanvas();
		fi.music = new DMusic();
		XGameValue.canvas.SaveData(fi.canvas, fi.music);
		fi.animData = XGameValue.canvas.parseAnimData();

		fi.RePlay = new DGameReplay();
		XGameValue.system.replay.SaveData(fi.RePlay);

		fi.canvas.CuiIndex = XGameValue.CUIFromIndex;
		fi.thumbnail = new DThumbnail();

		// FloatStatus is 1 or -1, and the loader treats only positive values as visible; without a
		// button object FloatButtonStatus is not assigned here, so the loader falls back to
		// FloatStatus.
		if (XGameValue.canvas.xFloatButton == null) {
			fi.canvas.FloatStatus = -1;

		} else {
			fi.canvas.FloatStatus = XGameValue.canvas.xFloatButton.isVisible() ? 1
					: -1;
			// One entry per control father, 1 visible and 0 hidden, read back by index in
			// LoadData(int, boolean).
			fi.canvas.FloatButtonStatus = new JSONArray();
			if (XGameValue.canvas.xFloatButton.controlFathers != null)
				for (int i = 0; i < XGameValue.canvas.xFloatButton.controlFathers.length; i++) {
					fi.canvas.FloatButtonStatus
							.put(XGameValue.canvas.xFloatButton.controlFathers[i].visible ? 1
									: 0);
				}
		}

		XGameValue.canvas.movePic.saveMovePicCloud(fi);

		XGameValue.data.saveMallCloud(fi);

		String st = new OperationFrame().DeParaseFrameInfo(fi, true);

		ArrayList<Byte> lstSave = new ArrayList<Byte>();
		OWRFile.writeString(st, lstSave);
		OWRFile.writeFile(path, lstSave);
		XSModFile.saveFile(2, saveIndex);
		// List.set requires GameClouds to already hold at least saveIndex + 1 entries.
		OperationCloud.getIntenface().GameClouds.set(saveIndex, fi);
	}

	/**
	 * Returns the integer stored in the user's cloudhis.oge, or 0 when the file is absent.
	 */
	public static int LoadSaveHis() {
		String fileName = XSModFile.isModGameAndModFile()
				+ MyApplication.userData.login.uid + "/cloudhis.oge";
		if (!new File(fileName).exists()) {
			return 0;
		}
		OWRFile owr = new OWRFile(fileName, true);
		int i = owr.read_int32();
		owr.close_read();
		return i != 0 ? i : 0;

	}

	/**
	 * Stores v clamped to at least 0 in the user's cloudhis.oge. Example: -3 is written as 0.
	 */
	public static void SaveSaveHis(int v) {
		v = v < 0 ? 0 : v;
		String fileName = XSModFile.isModGameAndModFile()
				+ MyApplication.userData.login.uid + "/cloudhis.oge";
		ArrayList<Byte> lstSave = new ArrayList<Byte>();
		OWRFile.writeInt(v, lstSave);
		OWRFile.writeFile(fileName, lstSave);
		XSModFile.saveFile(8, -1);

	}

	/**
	 * Same as SaveSaveHis(int) but rooted at saveModPath instead of the current mod path.
	 */
	public static void SaveSaveHis(int v, String saveModPath) {
		v = v < 0 ? 0 : v;
		String fileName = saveModPath + MyApplication.userData.login.uid + "/cloudhis.oge";
		ArrayList<Byte> lstSave = new ArrayList<Byte>();
		OWRFile.writeInt(v, lstSave);
		OWRFile.writeFile(fileName, lstSave);
		XSModFile.saveFile(8, -1);
	}

	/**
	 * Returns the slot's two header strings, save time and memo, reading nothing past them.
	 * Returns null when the file is missing or, for logged-in users, the memo carries another uid.
	 */
	public static String[] ReadHead(int item) {
		String[] res = new String[2];
		String path = "";
		boolean signed = MyApplication.userData.login.isLogin;
		if (signed)
			path = XSModFile.isModGameAndModFile() + cloudUrl + "save" + item
					+ ".oge";
		else
			path = XSModFile.isModGameAndModFile() + "save" + item + ".oge";

		if (!new File(path).exists()) {
			return null;
		}

		OWRFile file = new OWRFile(path, true);
		res[0] = file.read_string();
		res[1] = file.read_string();
		file.close_read();

		if (signed) {
			String[] strings = res[1].split("\\|");
			if (strings.length > 2 && !strings[2].equals(MyApplication.userData.login.uid)) {
				return null;
			}
		}
		return res;
	}

	/**
	 * The cloud variant builds the same pair from the cached FrameInfo header: the formatted
	 * SaveTime and the raw story name, without flag or uid.
	 */
	public static String[] ReadHead(int place, boolean readCloud) {
		if (!readCloud) {
			return ReadHead(place);
		}
		String[] res = new String[2];

		// A null list or empty slot yields null, as a missing local file does.
		if (OperationCloud.getIntenface().GameClouds == null
				|| OperationCloud.getIntenface().GameClouds.get(place) == null)
			return null;

		res[0] = new SimpleDateFormat("yy/MM/dd HH:mm")
				.format(OperationCloud.getIntenface().GameClouds.get(place).Header.SaveTime);
		res[1] = OperationCloud.getIntenface().GameClouds.get(place).Header.StoryName;
		return res;
	}

	/**
	 * Checks the same path LoadData(int) would read.
	 */
	public static boolean isSaveFileExist(int item) {
		String path = "";
		boolean signed = MyApplication.userData.login.isLogin;
		if (signed)
			path = XSModFile.isModGameAndModFile() + cloudUrl + "save" + item
					+ ".oge";
		else
			path = XSModFile.isModGameAndModFile() + "save" + item + ".oge";

		if (path.length() <= 0) {
			return false;
		}
		return new File(path).exists();
	}

	/**
	 * An empty path returns false without touching the file system.
	 */
	public static boolean isSaveFileExist(String path) {
		if (path.length() <= 0) {
			return false;
		}
		return new File(path).exists();
	}

	/**
	 * Deletes save slot item (the file isSaveFileExist(item) looks for) and the side files
	 * SaveData writes beside it.
	 */
	public static void deleteSaveFile(int item) {
		String path = XSModFile.isModGameAndModFile()
				+ (MyApplication.userData.login.isLogin ? cloudUrl : "") + "save" + item + ".oge";
		for (String end : new String[] { "", "r", "m", "v", "mall", "chat", "chatNew", "anim" }) {
			new File(path + end).delete();
		}
	}

	/**
	 * Reports a backup in either format, checking the binary .oge file first, the same preference
	 * loadSystemBackup uses.
	 */
	public static boolean isSystemBackupExist() {
		if(!enableAutoSave)
			return false;
		if (isSaveFileExist(XSModFile.isModGameAndModFile() + cloudUrl
				+ SYSTEM_BACKUP_NAME_LOCAL))
			return true;
		else
			return isSaveFileExist(XSModFile.isModGameAndModFile() + cloudUrl
					+ SYSTEM_BACKUP_NAME_CLOUD);
	}

	/**
	 * Restores from the .oges backup, parsed with index 0. A missing or unparsable file or a logic
	 * rejection returns without changing state; an exception after restoring has begun stops at
	 * that point.
	 */
	private static void loadByCloudFormat() {
		String path = "";
		path = XSModFile.isModGameAndModFile() + cloudUrl + SYSTEM_BACKUP_NAME_CLOUD;
		FrameInfo info = null;
		info = new OperationFrame().ParseFrameInfo(0, path, false);
		if (info == null) {
			return;
		}
		try {
			if (!XGameValue.logic.LoadLogic(info.logic, info.Header.Platform)) {
				return;
			}
			XGameValue.system.vars.LoadData(info.SystemDefine.Vars);
			XGameValue.system.string.LoadData(info.SystemDefine);
			XGameValue.canvas.LoadData(info);
			XGameValue.system.replay.LoadData(info.RePlay);
			XGameValue.CUIFromIndex = info.canvas.CuiIndex;
			XGameValue.canvas.xFloatButton = new XFloatButton();
			if (info.canvas.FloatButtonStatus != null) {
				for (int i = 0; i < info.canvas.FloatButtonStatus.length(); i++) {
					XGameValue.canvas.xFloatButton.setVisible(i,
							info.canvas.FloatButtonStatus.optInt(i) == 1);
				}
			} else {
				XGameValue.canvas.xFloatButton.setVisible(-1,
						info.canvas.FloatStatus > 0);
			}
			XGameValue.data.loadMallCloud(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the layout saveByLocalFormat writes: a 4-byte body length, the body, then seven
	 * sections each prefixed with its own length.
	 */
	private static void loadByLocalFormat() {
		String path = "";
		path = XSModFile.isModGameAndModFile() + cloudUrl
				+ SYSTEM_BACKUP_NAME_LOCAL;
		if (!new File(path).exists()) {
			return;
		}
		OWRFile read = new OWRFile(path,false);
		// Body length, used below to jump past the body however many bytes the subsystem readers
		// consumed.
		int logicLength = read.read_int32();

		XGameValue.logic.LoadLogic(read);
		XGameValue.system.vars.LoadData(read);
		XGameValue.system.string.LoadData(read);

		XGameValue.canvas.LoadData(read);
		XGameValue.system.replay.LoadData(read);
		XGameValue.CUIFromIndex = read.read_int32();

		try {
			int value = read.read_int32();
			if (XGameValue.canvas.cLifeLine != null) {
				XGameValue.canvas.cLifeLine.dispose();
				XGameValue.canvas.cLifeLine = null;
			}
			if ((value & 0x01) != 0) {
				XGameValue.canvas.cLifeLine = new CLifeLine(
						read, (value & 0x10) != 0, (value & 0x100) != 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean bFloat = read.read_bool();
		try {
			XGameValue.canvas.xFloatButton = new XFloatButton();
			XGameValue.canvas.xFloatButton.setVisible(-1, bFloat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Jumps to the first section header: 4 for the length prefix plus the body. Example: a
		// body of 1000 bytes puts the movePic length at offset 1004.
		read.m_rpos = logicLength + 4;
		int mLength = read.read_int32();
		try {
			// Each section is copied from m_rpos, just after its length word, into its own
			// OWRFile, so the converter sees only that section's bytes.
			byte[] readDta = new byte[mLength];
			System.arraycopy(read.readData, read.m_rpos, readDta, 0, mLength);
			OWRFile fileData = new OWRFile(readDta);
			XGameValue.canvas.movePic.convertMovePic(fileData);
			fileData.close_read();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Adding the section size moves to the next section's length word.
		read.m_rpos = read.m_rpos + mLength;
		int vLength = read.read_int32();
		try {
			byte[] readDta = new byte[vLength];
			System.arraycopy(read.readData, read.m_rpos, readDta, 0, vLength);
			OWRFile fileData = new OWRFile(readDta);

			XGameValue.canvas.convertVideoData(fileData);
			fileData.close_read();
		} catch (Exception e) {
			e.printStackTrace();
		}

		read.m_rpos = read.m_rpos + vLength;
		int mallLength = read.read_int32();

		// From the mall section on, sections are not wrapped in try blocks, so a bad length there
		// throws out of loadSystemBackup.
		byte[] readDta = new byte[mallLength];
		System.arraycopy(read.readData, read.m_rpos, readDta, 0, mallLength);
		OWRFile fileData = new OWRFile(readDta);
		XGameValue.data.convertData(fileData);
		fileData.close_read();

		read.m_rpos = read.m_rpos + mallLength;
		int cLength = read.read_int32();
		byte[] readDtac = new byte[cLength];
		System.arraycopy(read.readData, read.m_rpos, readDtac, 0, cLength);
		OWRFile fileDatac = new OWRFile(readDtac);

		// Both chat sections use the same converter, told apart by the flag, in the order
		// saveByLocalFormat wrote them.
		XGameValue.canvas.convertLocalChat(fileDatac, false);
		fileDatac.close_read();

		read.m_rpos = read.m_rpos + cLength;
		int cLengthn = read.read_int32();
		byte[] readDtacn = new byte[cLengthn];
		System.arraycopy(read.readData, read.m_rpos, readDtacn, 0, cLengthn);
		OWRFile fileDatacn = new OWRFile(readDtacn);
		XGameValue.canvas.convertLocalChat(fileDatacn, true);
		fileDatacn.close_read();

		read.m_rpos = read.m_rpos + cLengthn;
		int anim = read.read_int32();
		byte[] readDtaAnim = new byte[anim];
		System.arraycopy(read.readData, read.m_rpos, readDtaAnim, 0, anim);
		OWRFile fileDataAnim = new OWRFile(readDtaAnim);
		XGameValue.canvas.convertLocalAnimData(fileDataAnim);
		fileDataAnim.close_read();

		read.m_rpos = read.m_rpos + anim;
		int rotateMirror = read.read_int32();
		byte[] readRotate = new byte[rotateMirror];
		System.arraycopy(read.readData, read.m_rpos, readRotate, 0, rotateMirror);
		OWRFile rotateDataAnim = new OWRFile(readRotate);
		XGameValue.canvas.convertRotateAndMirror(rotateDataAnim);
		rotateDataAnim.close_read();

		read.close_read();
	}

	/**
	 * Uses loadByLocalFormat when the .oge backup exists, else loadByCloudFormat, which returns
	 * quietly if no .oges file parses.
	 */
	public static void loadSystemBackup() {
		if(!enableAutoSave)
			return;
		if (isSaveFileExist(XSModFile.isModGameAndModFile() + cloudUrl
				+ SYSTEM_BACKUP_NAME_LOCAL))
			loadByLocalFormat();
		else
			loadByCloudFormat();
	}

	/**
	 * Builds the backup in memory and writes the file once: the body in LoadData(int) order, a
	 * length prefix, then each extra section as length plus bytes.
	 */
	private static void saveByLocalFormat() {
		String path = "";
		path = XSModFile.isModGameAndModFile() + cloudUrl
				+ SYSTEM_BACKUP_NAME_LOCAL;
		List<Byte> lstSave = new ArrayList<Byte>();
		XGameValue.logic.SaveLogic(lstSave);
		XGameValue.system.vars.SaveData(lstSave);
		XGameValue.system.string.SaveData(lstSave);

		XGameValue.canvas.SaveData(lstSave);
		XGameValue.system.replay.SaveData(lstSave);
		OWRFile.writeInt(XGameValue.CUIFromIndex, lstSave);

		if (XGameValue.canvas.cLifeLine != null) {
			XGameValue.canvas.cLifeLine.SaveData(lstSave);
		} else {
			OWRFile.writeBool(false, lstSave);
		}

		if (XGameValue.canvas.xFloatButton == null) {
			OWRFile.writeBool(false, lstSave);
		} else
			OWRFile.writeBool(XGameValue.canvas.xFloatButton.isVisible(),
					lstSave);

		// 在头部写入主体数据长度（小端）
		int sign = lstSave.size();
		// Splits the body size into bytes with shifts, b[0] being the lowest. Inserting b[3],
		// b[2], b[1], b[0] each at index 0 leaves them lowest first. Example: 1000 (0x3E8) puts E8
		// 03 00 00 at the front, which read_int32 reads back in loadByLocalFormat.
		byte b[] = new byte[4];
		b[3] = (byte) (sign >> 24);
		b[2] = (byte) ((sign << 8) >> 24);
		b[1] = (byte) ((sign << 16) >> 24);
		b[0] = (byte) ((sign << 24) >> 24);

		lstSave.add(0, b[3]);
		lstSave.add(0, b[2]);
		lstSave.add(0, b[1]);
		lstSave.add(0, b[0]);

		// lst is reused for each section and cleared after its bytes are appended; writeInt puts
		// the section length just before its bytes, as loadByLocalFormat expects.
		List<Byte> lst = new ArrayList<Byte>();
		XGameValue.canvas.movePic.parseMovePic(lst);
		OWRFile.writeInt(lst.size(), lstSave);
		lstSave.addAll(lst);
		lst.clear();

		XGameValue.canvas.parseVideoData(lst);
		OWRFile.writeInt(lst.size(), lstSave);
		lstSave.addAll(lst);
		lst.clear();

		XGameValue.data.parseData(lst);
		OWRFile.writeInt(lst.size(), lstSave);
		lstSave.addAll(lst);
		lst.clear();

		XGameValue.canvas.parseLocalChat(lst, false);
		OWRFile.writeInt(lst.size(), lstSave);
		lstSave.addAll(lst);
		lst.clear();

		XGameValue.canvas.parseLocalChat(lst, true);
		OWRFile.writeInt(lst.size(), lstSave);
		lstSave.addAll(lst);
		lst.clear();

		XGameValue.canvas.parseLocalAnimData(lst);
		OWRFile.writeInt(lst.size(), lstSave);
		lstSave.addAll(lst);
		lst.clear();

		XGameValue.canvas.parseRotateAndMirror(lst);
		OWRFile.writeInt(lst.size(), lstSave);
		lstSave.addAll(lst);
		lst.clear();

		OWRFile.writeFile(path, lstSave);
		lstSave.clear();
	}

	/**
	 * Only the .oge layout is written; a .oges backup is read only when no .oge file exists.
	 */
	public static void saveSystemBackup() {
		if(!enableAutoSave)
			return;
		saveByLocalFormat();
	}

	/**
	 * Moves the anonymous varsEx.oge into the logged-in user's folder under a name prefixed by
	 * LSign.getFileMD5(uid), then loads it. Returns true only when that move happens, and false if
	 * the user file already exists or there is no anonymous file.
	 */
	public static boolean signIVarsEx() {
		if (MyApplication.userData.login.isLogin) {
			// Fills cloudUrl with uid + "/" the first time a logged-in user reaches here; every
			// per-user path depends on it.
			if (TextUtils.isEmpty(cloudUrl)) {
				cloudUrl = MyApplication.userData.login.uid + "/";
			}
		}
		String cloudSemiportPath = XSModFile.isModGameAndModFile() + cloudUrl
				+ LSign.getFileMD5(MyApplication.userData.login.uid) + "varsEx.oge";
		if (new File(cloudSemiportPath).exists()) {
			Log.d("WEB", "存在账号二周目，无需签名匿名二周目");
			return false;
		}

		String oldSemiportPath = XSModFile.isModGameAndModFile() + "varsEx.oge";
		File oldSemiportFile = new File(oldSemiportPath);
		if (!oldSemiportFile.exists()) {
			Log.d("WEB", "不存在账号二周目，不存在匿名二周目");

			return false;
		}

		// Copies, then deletes the anonymous file, then loads the copy with type 1, the
		// non-limit-free user file; signVEx records that the move ran.
		OWRFile.oneCopySd(oldSemiportPath, cloudSemiportPath);

		OWRFile.deleteDir(oldSemiportFile);

		DSaveFile.LoadVarsEx(1);
		OperationCloud.getIntenface().signVEx = true;
		return true;
	}

	/**
	 * Moves anonymous save slots 0 to saveNum-1 and both backups into the user's cloudUrl folder.
	 * If any user slot already exists the method returns at once, leaving the backups unmoved too.
	 */
	public static void signSave(int saveNum) {
		for (int i = 0; i < saveNum; i++) {
			String cloudSavePath = XSModFile.isModGameAndModFile() + cloudUrl + "save" + i + ".oge";
			if (new File(cloudSavePath).exists()) {
				Log.d("WEB", "存在签名档" + i);
				return;
			}
		}
		for (int i = 0; i < saveNum; i++) {
			String ordinarySavePath = XSModFile.isModGameAndModFile() + "save" + i + ".oge";
			File ordinaryFile = new File(ordinarySavePath);
			if (ordinaryFile.exists()) {
				String cloudPath = XSModFile.isModGameAndModFile() + cloudUrl + "save" + i + ".oge";
				if (!new File(cloudPath).exists()) {
					// Rebuilds the header for the new owner: the time is kept and the memo becomes
					// its first field plus the current limit-free flag and this uid; the rest of
					// the file is copied byte for byte.
					OWRFile read = new OWRFile(ordinarySavePath, false);
					String time = read.read_string();
					String memo = read.read_string();

					// A limit of -1 keeps empty fields, and an empty memo still yields one
					// element, so memos[0] is valid.
					String memos[] = memo.split("\\|", -1);// 防止memo为空的时候
					if (TextUtils.isEmpty(memos[0])) {
						memos[0] = "";
					}

					List<Byte> lstSave = new ArrayList<Byte>();
					Date dt = new java.util.Date();
					OWRFile.writeString(time, lstSave);
					try {
						OWRFile.writeString(memos[0] + "|" + (LimitFree.getInstance().checkCurInLimitFree() ? "1" : "0") + "|" + MyApplication.userData.login.uid, lstSave);
					} catch (Exception e) {
						e.printStackTrace();
						OWRFile.writeString(memos[0], lstSave);
					}

					// Returns every unread byte after the two header strings.
					byte[] remain = read.read(read.readData.length - read.m_rpos);
					for (int j = 0; j < remain.length; j++) {
						lstSave.add(remain[j]);
					}
					OWRFile.writeFile(cloudPath, lstSave);
					OWRFile.oneCopySd(ordinarySavePath, cloudPath);
					OWRFile.oneCopySd(ordinarySavePath + "r", cloudPath + "r");
					OWRFile.oneCopySd(ordinarySavePath + "m", cloudPath + "m");
					OWRFile.oneCopySd(XSModFile.isModGameAndModFile() + "save_pic" + i + ".jpg0",
							XSModFile.isModGameAndModFile() + cloudUrl + "/save_pic" + i + ".jpg0");

					// 删除其他不必要的文件
					OWRFile.deleteDir(ordinaryFile);
					OWRFile.deleteDir(new File(ordinarySavePath + "r"));
					OWRFile.deleteDir(new File(ordinarySavePath + "m"));
					OWRFile.deleteDir(new File(new File(ordinarySavePath).getParent() + "/save_pic" + i + ".jpg0"));

					// Both saveFile calls run only for slots that were moved.
					XSModFile.saveFile(1, i);
					XSModFile.saveFile(6, i);
				}
			}
		}

		// Each backup moves only when the user folder lacks one, but the anonymous file is deleted
		// either way.
		String autoPath = XSModFile.isModGameAndModFile() + SYSTEM_BACKUP_NAME_CLOUD;	// 快存档
		String cloudAutoPath = XSModFile.isModGameAndModFile() + cloudUrl + SYSTEM_BACKUP_NAME_CLOUD;// 签名快存档
		File fileAutoPath = new File(autoPath);
		if (fileAutoPath.exists()) {
			if (!new File(cloudAutoPath).exists()) {
				OWRFile.oneCopySd(autoPath, cloudAutoPath);
			}
			OWRFile.deleteDir(fileAutoPath);
		}

		String localAutoPath = XSModFile.isModGameAndModFile() + SYSTEM_BACKUP_NAME_LOCAL;	// 快存档
		String cloudLocalAutoPath = XSModFile.isModGameAndModFile() + cloudUrl + SYSTEM_BACKUP_NAME_LOCAL;// 签名快存档
		File fileLocalAutoPath = new File(localAutoPath);
		if (fileLocalAutoPath.exists()) {
			if (!new File(cloudLocalAutoPath).exists()) {
				OWRFile.oneCopySd(localAutoPath, cloudLocalAutoPath);
			}
			OWRFile.deleteDir(fileLocalAutoPath);
		}
	}
	/**
	 * Loads varsEx from the path chosen by login and limit-free mode, the same choice SaveIVarsEx
	 * makes. That is the uid-hash "varsExXM.oge" in limit-free mode, "varsEx.oge" otherwise, or
	 * the root varsEx.oge when anonymous; a missing file or read error returns false.
	 */
	public static boolean LoadVarsEx() {
		String path = "";
		boolean signed = MyApplication.userData.login.isLogin;
		if (signed) {
			if (LimitFree.getInstance().checkCurInLimitFree()) {
				path = XSModFile.isModGameAndModFile() + cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) + "varsExXM.oge";
			} else {
				path = XSModFile.isModGameAndModFile() + cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) + "varsEx.oge";
			}
		} else {
			path = XSModFile.isModGameAndModFile() + "varsEx.oge";
		}
		try{
			if (!new File(path).exists()) {
				return false;
			}
			OWRFile read = new OWRFile(path, false);
			XGameValue.system.varsEx.LoadData(read);
			read.close_read();
		}
		catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Logged in, 0 picks the limit-free file and 1 the normal one; anonymous, only 3 picks the
	 * root file. Any other pairing leaves path null and returns false, e.g. type 3 while logged
	 * in.
	 */
	public static boolean LoadVarsEx(int type) {
		String path = null;
		boolean signed = MyApplication.userData.login.isLogin;
		if (signed) {
			if (type == 0) {
				path = XSModFile.isModGameAndModFile() + cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) + "varsExXM.oge";
			} else if (type == 1) {
				path = XSModFile.isModGameAndModFile() + cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) + "varsEx.oge";
			}
		} else {
			if (type == 3) {
				path = XSModFile.isModGameAndModFile() + "varsEx.oge";
			}
		}
		if (path == null) {
			return false;
		}

		try{
			if (!new File(path).exists()) {
				return false;
			}
			OWRFile read = new OWRFile(path, false);
			XGameValue.system.varsEx.LoadData(read);
			read.close_read();
		}
		catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Overwrites the varsEx file chosen as in LoadVarsEx(), deleting the old file first; with
	 * saveTime true it then calls updateExTime.
	 */
	public static void SaveIVarsEx(boolean saveTime) {
		String path = "";
		boolean signed = MyApplication.userData.login.isLogin;
		if (signed) {
			if (LimitFree.getInstance().checkCurInLimitFree()) {
				path = XSModFile.isModGameAndModFile() + cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) + "varsExXM.oge";
			} else {
				path = XSModFile.isModGameAndModFile() + cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) + "varsEx.oge";
			}
		} else {
			path = XSModFile.isModGameAndModFile() + "varsEx.oge";
		}
		File semiportFile = new File(path);
		if(semiportFile.exists())
			semiportFile.delete();
		ArrayList<Byte> lstSave = new ArrayList<Byte>();
		XGameValue.system.varsEx.SaveData(lstSave);
		OWRFile.writeFile(path, lstSave);
		XSModFile.saveFile(3, 0);
		if (saveTime) {
			OperationCloud.getIntenface().updateExTime();
		}
	}

	// 记录播放到的bgm和cg的类
	public static class SaveOther {
		/**
		 * Construction reads both files, so a new instance reflects stored progress at once.
		 */
		public SaveOther() {
			LoadData();
			loadCollectionData();
		}

		/**
		 * AddBGM and AddCG keep each index list free of duplicates.
		 */
		public List<Integer> cg_index = new ArrayList<Integer>();
		public List<Integer> bgm_index = new ArrayList<Integer>();
		/**
		 * The outer index is a collection id; each inner list holds its distinct op values.
		 */
		public List<List<Integer>> collectionData = new ArrayList<List<Integer>>();

		public void AddBGM(int bgmindex) {
			if (bgm_index.indexOf(bgmindex) <= -1) {
				bgm_index.add(bgmindex);
			}
		}

		public void AddCG(int cgindex) {
			if (cg_index.indexOf(cgindex) <= -1) {
				cg_index.add(cgindex);
			}
		}

		@SuppressWarnings("resource")
		public void LoadData() {
			// huge.oge holds a count and that many BGM ints, then a count and the CG ints; the
			// varsEx data SaveData appends after them is not read here.
			String path = XSModFile.isModGameAndModFile() + "huge.oge";
			if (!new File(path).exists())
				return;
			OWRFile file = new OWRFile(path, true);
			bgm_index.clear();
			cg_index.clear();
			int icount = file.read_int32();
			for (int i = 0; i < icount; i++) {
				bgm_index.add(file.read_int32());
			}
			int icount2 = file.read_int32();
			for (int i = 0; i < icount2; i++) {
				cg_index.add(file.read_int32());
			}
		}

		public void SaveData() {
			String path = XSModFile.isModGameAndModFile() + "huge.oge";
			ArrayList<Byte> lstSave = new ArrayList<Byte>();
			OWRFile.writeInt(bgm_index.size(), lstSave);
			for (int j = 0; j < bgm_index.size(); j++) {
				OWRFile.writeInt(bgm_index.get(j), lstSave);
			}
			OWRFile.writeInt(cg_index.size(), lstSave);
			for (int j = 0; j < cg_index.size(); j++) {
				OWRFile.writeInt(cg_index.get(j), lstSave);
			}
			XGameValue.system.varsEx.SaveData(lstSave);
			OWRFile.writeFile(path, lstSave);
			XSModFile.saveFile(4, -1);
		}

		/**
		 * Pads collectionData with empty lists through index id, then adds op if absent. Example:
		 * id 3 on an empty list creates four lists and adds op to the last.
		 */
		public void addCollection(int id, int op) {
			while (collectionData.size() <= id) {
				List<Integer> newCollection = new ArrayList<Integer>();
				collectionData.add(newCollection);
			}
			List<Integer> list = collectionData.get(id);
			if (list.indexOf(op) < 0)
				list.add(op);
		}

		@SuppressWarnings("resource")
		public void loadCollectionData() {
			String path = "";
			// Per-user file when logged in, else the root file; saveCollectionData makes the same
			// choice.
			if (MyApplication.userData.login.isLogin)
				path = XSModFile.isModGameAndModFile()
						+ MyApplication.userData.login.uid + "/collection.oge";
			else
				path = XSModFile.isModGameAndModFile() + "collection.oge";

			if (!new File(path).exists())
				return;
			OWRFile file = new OWRFile(path, true);

			// Cleared only after the file is found, so a missing file keeps the in-memory
			// collections.
			for (int i = 0; i < collectionData.size(); i++) {
				collectionData.get(i).clear();
			}
			collectionData.clear();

			int icount = file.read_int32();
			for (int i = 0; i < icount; i++) {
				int icount2 = file.read_int32();
				List<Integer> nowList = new ArrayList<Integer>();
				for (int j = 0; j < icount2; j++) {
					nowList.add(file.read_int32());
				}
				collectionData.add(nowList);
			}
			file.close_read();
		}

		public void saveCollectionData() {
			String path = MyApplication.userData.login.isLogin ? XSModFile
					.isModGameAndModFile() + MyApplication.userData.login.uid
					+ "/collection.oge"
					: XSModFile.isModGameAndModFile() + "collection.oge";
			ArrayList<Byte> lstSave = new ArrayList<Byte>();
			// Writes the outer count, then each list's count and values, the layout
			// loadCollectionData reads.
			OWRFile.writeInt(collectionData.size(), lstSave);
			for (int j = 0; j < collectionData.size(); j++) {
				int conut = collectionData.get(j).size();
				OWRFile.writeInt(conut, lstSave);
				for (int k = 0; k < conut; k++) {
					OWRFile.writeInt(collectionData.get(j).get(k), lstSave);
				}
			}
			OWRFile.writeFile(path, lstSave);
		}
	}

	/// <summary>
	/// 存档记录
	/// </summary>
	public static class SaveReplay {
		/// <summary>
		/// Replay列表
		/// </summary>
		public List<String> replay = new ArrayList<String>();

		/**
		 * Drops the oldest entry before adding once more than 50 are held, so the list tops out at
		 * 51. Messages pass through CMessage.TextAnalysisNull first.
		 */
		public void Add(String message) {
			if (replay.size() > 50) {
				replay.remove(0);
			}
			replay.add(CMessage.TextAnalysisNull(message));
		}

		/**
		 * Replaces the history with the frame's messages; a null ReplayMessage array throws.
		 */
		public void LoadData(DGameReplay dr) {
			replay.clear();
			int icount = dr.ReplayMessage.length;
			for (int i = 0; i < icount; i++) {
				replay.add(dr.ReplayMessage[i]);
			}
		}
		@SuppressWarnings("resource")
		public void LoadData(OWRFile file) {
			replay.clear();
			// Count then strings, the layout SaveData(List) writes.
			int icount = file.read_int32();
			for (int i = 0; i < icount; i++) {
				replay.add(file.read_string());
			}
		}

		/**
		 * Trims the history in place to its newest 50 entries and copies them into a fresh array.
		 * Example: 53 entries give startCount 3; the loop removes index 0 three times, each i--
		 * rechecking the new first entry, then copies the remaining 50.
		 */
		public void SaveData(DGameReplay dr) {
			int startCount = 0;
			if (replay.size() > 50) {
				startCount = replay.size() - 50;
				dr.ReplayMessage = new String[50];
			} else {
				dr.ReplayMessage = new String[replay.size()];
			}
			int surplus = startCount;
			try {
				// 先移除超出50条的旧记录，再写入剩余记录
				for (int i = 0; i < replay.size(); i++) {
					if (i < surplus) {
						replay.remove(i);
						i--;
						surplus--;
					} else {
						dr.ReplayMessage[i] = replay.get(i);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		/**
		 * Writes the whole list without trimming, so up to 51 entries can reach a local save.
		 */
		public void SaveData(List<Byte> list) {
			OWRFile.writeInt(replay.size(), list);
			for (int i = 0; i < replay.size(); i++) {
				OWRFile.writeString(replay.get(i), list);
			}
		}
	}
}

/*
 * Reads and writes a little-endian binary format. A reader wraps a whole byte array and advances
 * the public cursor m_rpos through int32, bool, fixed-length and length-prefixed string reads.
 * Static writers append the same encodings to a List<Byte>, which writeFile then writes to disk.
 * Static helpers also read byte ranges out of archive files such as game.oge, copy directory trees
 * and delete them recursively.
 */
package engine.rbrs;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;

public class OWRFile {
	/**
	 * Read cursor into readData; each successful read advances it by the number of bytes consumed.
	 */
	public int m_rpos = 0;
	FileInputStream fis = null;
	public byte[] readData;

	public OWRFile(byte[] data) {
		readData = data;
		m_rpos = 0;
	}


	/**
	 * Reads the whole file into readData at once; if opening or reading fails, readData stays
	 * null.
	 */
	public OWRFile(String filename, boolean which) {

		try {
			fis = new FileInputStream(filename);
			readData = new byte[fis.available()];
			fis.read(readData);
			m_rpos = 0;
		} catch (IOException e) {
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				// 关闭流出现异常
				e.printStackTrace();
			}
		}

	}

	public OWRFile(String filename) {
		OLog.d("GameLoadDialog","OWRFile"+ filename);
		// Expects a loose-file path ending in the one-character suffix, which getBinByKey strips
		// to form the archive key.
		readData = XGameValue.stos.getBinByKey(filename);
		m_rpos = 0;
	}
	public static String GetFileEnd(String fileName){
		if(fileName==null)
			return "";
		if(fileName.lastIndexOf(".")<0)
			return "";
		// Returns the extension with its dot, so "a/b.png" gives ".png"; a name without a dot
		// gives "".
		return fileName.substring(fileName.lastIndexOf("."), fileName.length());
	}
	public static byte[] ReadRes2(byte [] m,int start,int len){
		byte []buf = new byte[len];
		try{
			// On a bad range the exception is printed and a zero-filled buffer of length len is
			// returned.
			System.arraycopy(m, start, buf, 0, buf.length);
		}catch(Exception e){
			e.printStackTrace();
		}
		return buf;

	}

	public void close_read() {
		readData = null;
	}

	public static byte[] ReadResAllPath(String path,int start,int len){
		byte buf []= null;
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(path);
			// A negative len means read from start to the end of the file; if the file cannot be
			// opened the result is null.
			if(len<0){
				len = fis.available()-start;
			}
			buf = new byte[len];
			fis.skip((long) start);
			fis.read(buf);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(fis!=null){
				try{
					fis.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		return buf;
	}

	private int bytesToInt(byte[] bytes) {
		int result = 0;
		for (int i = 0; i < 4; i++) {
			// Little-endian: bytes {0x01, 0x02, 0x00, 0x00} give 0x0201, which is 513.
			result += (bytes[i] & 0xFF) << (i * 8);
		}
		return result;
	}

	public byte[] read(int mlen) {
		byte[] b = null;
		try {
			// Lengths above 0x1400000 or below zero give a one-byte zero array without moving the
			// cursor.
			if (mlen > 0x1400000 ) {
				return new byte[] { 0 };
			}
			if (mlen < 0 ){
				return new byte[] { 0 };
			}
			b = new byte[mlen];
			// A read past the end returns zeros of the requested length and leaves the cursor in
			// place, so later reads see the same bytes. After close_read the null buffer throws
			// inside the try, and the zero-filled array is returned.
			if (m_rpos + mlen > readData.length) {
				for (int i = 0; i < b.length; i++) {
					b[i] = 0;
				}
			} else {
				System.arraycopy(readData, m_rpos, b, 0, mlen);
				m_rpos += mlen;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return b;
	}

	public boolean read_bool() {
		// Any non-zero int32 reads as true, which pairs with writeBool writing 1 or 0.
		return (read_int32() != 0);
	}

	public int read_int32() {
		return bytesToInt(read(4));
	}

	public String readMs() {
		return new String(read(6));
	}

	public String read_string() {
		// An int32 byte count followed by that many bytes, decoded with the platform default
		// charset (UTF-8 on Android), matching writeString.
		int len = read_int32();
		return new String(read(len));
	}


	public String read_ustring() {
		try {
			// Reads two bytes as one UTF-16 little-endian code unit without a byte-order mark.
			return new String(read(2), "UnicodeLittleUnmarked");
		} catch (UnsupportedEncodingException e) {
		}
		return "";
	}

	public static boolean deleteDir(File dir) {
	if (dir.isDirectory()) {
		String[] children = dir.list();
		// Deletes depth-first and returns false at the first child that cannot be deleted, leaving
		// the remaining entries in place.
		for (int i = 0; i < children.length; i++) {
			boolean success = deleteDir(new File(dir, children[i]));
			if (!success) {
				return false;
			}
		}
	}
	return dir.delete();
	}
	
	public static void oneCopySd(String oldpath, String newpath) { 
		try {
			File parent = new File(newpath.split("/")[newpath.split("/").length-1]);
			// Creates the destination's parent directories, taken as everything up to the last
			// '/'. Directories are copied entry by entry recursively, and files are streamed in 1
			// KB chunks; any failure is printed and that copy stops.
			parent = new File(newpath.substring(0, newpath.lastIndexOf("/") + 1));
			if(!parent.exists()){
				parent.mkdirs();
			}
			File oldFile = new File(oldpath);
			if(oldFile.isDirectory()){
				if(!oldFile.exists()){
					oldFile.mkdirs();
				}
				String [] list = oldFile.list();
				for(String file : list){
					oneCopySd(oldpath+"/"+file, newpath+"/"+file);
				}
			}else{
				OutputStream out = null;
				InputStream in = null;
				try {
					out = new FileOutputStream(newpath);
					in = new FileInputStream(new File(oldpath));
					byte[] buffer = new byte[1024];
					int read = in.read(buffer);
					while(read > 0){
						out.write(buffer, 0, read);
						read = in.read(buffer);
					}
					out.flush();
				} finally {
					try {
						if(in != null){
							in.close();
						}
					} finally {
						if(out != null){
							out.close();
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static byte[] readGameRes(int start, int len) {
		return ReadResAllPath(XGameValue.GamePath + "game.oge", start, len);
	}

	public static void writeBool(boolean mBool, List<Byte> writeData) {
		writeInt(mBool?1:0,writeData);
	}

	public static void writeFile(String path,List<Byte> wData) {
		byte[] buf = null;
		File file = new File(path);
		try {
			// A missing file gets its parent directories created, and an existing one is deleted
			// and recreated so the write starts empty. Errors during the write itself are ignored.
			if(!file.exists()) {
				File parent = file.getParentFile();
				parent.mkdirs();
				file.createNewFile();
			}else {
				file.delete();
				file.createNewFile();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
            Log.e("WEB","ERROR:"+e1.toString());
		}
		try {
			FileOutputStream fs = new FileOutputStream(file);
			DataOutputStream ds = new DataOutputStream(fs);
			buf = new byte[wData.size()];
			for (int i = 0; i < wData.size(); i++) {
				int data = wData.get(i);
				buf[i] = (byte) data;
			}
			try {
				ds.write(buf);
			} catch (IOException e) {
			} finally {
				try {
					fs.close();
					ds.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
            Log.e("WEB","ERROR:"+e.toString());
		}
	}

	public static void writeInt(int mInt,List<Byte> writeData) {
		byte[] b = new byte[4];
		// Stores the low byte first so bytesToInt reads the value back: 513 is written as 0x01,
		// 0x02, 0x00, 0x00.
		b[3] = (byte) (mInt >> 24);
		b[2] = (byte) (mInt << 8 >> 24);
		b[1] = (byte) (mInt << 16 >> 24);
		b[0] = (byte) (mInt << 24 >> 24);
		writeData.add(b[0]);
		writeData.add(b[1]);
		writeData.add(b[2]);
		writeData.add(b[3]);
	}

	public static void writeString(String str,List<Byte> writeData) {
		byte[] stringBytes;
		try {
			if(str==null){
				str = "";
			}
			// The prefix counts UTF-8 bytes, not characters, so "é" is written as length 2
			// followed by two bytes; null is written as an empty string of length 0.
			stringBytes = str.getBytes("UTF-8");
			writeInt(stringBytes.length,writeData);
			for (int j = 0; j < stringBytes.length; j++) {
				writeData.add(stringBytes[j]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Serves game resources out of the packed game.oge archive by looking each name up in
 * XGameValue.resMap for its byte offset and size, then reading that span through OWRFile. Most
 * methods normalise names to forward slashes and lower case before the lookup. Audio and video are
 * copied into temporary files in the app cache so players can open them by descriptor or URI.
 * Animation data is parsed once and cached in XGameValue.oaf2 and oafs.
 */
package engine.rbrs;

import android.graphics.Bitmap;
import android.net.Uri;

import engine.game.canvas.CMessage;
import engine.game.data.DMovePic;
import engine.game.data.DMovePic2;

import meltera.rt.XBitmap;
import meltera.rt.XVal;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class OStreamToRes {
	/**
	 * Turns a loose-file path back into an archive key by removing the game folder and the
	 * one-character suffix, so GamePath + "graphics/a.png0" gives "graphics/a.png". The path must
	 * end with that suffix, or the last real character is lost.
	 */
	private String getKey(String path ){
		String key = path.replace(XGameValue.GamePath, "");
		key = key.substring(0, key.length()-1);
		return key;
	}
	public boolean checkDataAvailable(String filename) {
		filename = filename.replace('\\','/');
		// Keys are stored lower case, so "Graphics\A.png" matches "graphics/a.png".
		return XGameValue.resMap.containsKey(filename.toLowerCase()) ;
	}
	public byte[] getBin(String filename) {
		filename = filename.replace("\\","/");
		byte [] buf = null;
		try{
			// A name absent from resMap makes get return null; the resulting exception is printed
			// and null is returned.
			buf = OWRFile.readGameRes(XGameValue.resMap.get(filename.toLowerCase()).startPos,
					 XGameValue.resMap.get(filename.toLowerCase()).fileSize);
		}catch(Exception e){
			e.printStackTrace();
		}
		return buf;
	}
	public byte[] getBinByKey(String filename) {
		String path = getKey(filename);
		byte [] buf = null;
		try{
			buf = OWRFile.readGameRes(XGameValue.resMap.get(path.toLowerCase()).startPos,
										XGameValue.resMap.get(path.toLowerCase()).fileSize);
		}catch(Exception e){
			e.printStackTrace();
		}
		return buf;
	}

	public Bitmap getBitmap(String filename) {
		Bitmap bitmap ;
		// The name is only lower-cased here; an absent name throws, and LoadBitamp turns that into
		// a 1x1 placeholder.
		bitmap = XBitmap.BBitmap(OWRFile.readGameRes(XGameValue.resMap.get(filename.toLowerCase()).startPos,
				 XGameValue.resMap.get(filename.toLowerCase()).fileSize));
		return bitmap;
	}
	public Uri getVideoUri(String file_name, boolean b){
		Uri mVideoDemoUri = null;
		try {
			//将资源数据写入临时文件
			File temp = File.createTempFile("videoDemo","mp4", XVal.context.getCacheDir());
			temp.deleteOnExit();
			FileOutputStream out = new FileOutputStream(temp);
			try {
				out.write(getBin(file_name.toLowerCase()));
			} finally {
				out.close();
			}

			mVideoDemoUri = Uri.fromFile(temp);

		} catch (Exception e) {
			 e.printStackTrace();
		}
		return mVideoDemoUri;
	}
	public byte[] getWmodBin(String filename,String modname) {
		byte [] buf = null;
		try{
			filename = modname + "_" + filename;
			// Mod entries share resMap under modname + "_" + filename but are read from
			// wmodnew/mod/<modname>.oge, so their offsets refer to that mod archive.
			buf = OWRFile.ReadResAllPath(XGameValue.GamePath+"wmodnew" + "/" +"mod"+ "/" + modname + ".oge",
					XGameValue.resMap.get(filename.toLowerCase()).startPos,
					XGameValue.resMap.get(filename.toLowerCase()).fileSize);
		}catch(Exception e){
			e.printStackTrace();
		}
		return buf;
	}

	public FileDescriptor getfd(String filename) {
		try {
			 File temp = File.createTempFile("temp","mp3", XVal.context.getCacheDir());
			 temp.deleteOnExit();
			 FileOutputStream out = new FileOutputStream(temp);
			 try {
				 // A missing resource makes getBin return null, so the write throws
				 // NullPointerException and the method returns null.
				 out.write(getBin(filename.toLowerCase()));
			 } finally {
				 out.close();
			 }
			  return new FileInputStream(temp).getFD();
		 } catch (IOException e) {
			 e.printStackTrace();
		 } catch (NullPointerException e) {
			 e.printStackTrace();
		 }
		return null;
	}

	public FileDescriptor getfdWmod(String filename,String modname) {
		try {
			File temp = File.createTempFile("temp","mp3", XVal.context.getCacheDir());
			temp.deleteOnExit();
			FileOutputStream out = new FileOutputStream(temp);
			try {
				out.write(getWmodBin(filename.toLowerCase(),modname));
			} finally {
				out.close();
			}
			return new FileInputStream(temp).getFD();
		} catch (IOException e) {
			e.printStackTrace();

		} catch (NullPointerException e) {
			e.printStackTrace();

		}
		return null;
	}

	public void readOaf2(String []cmd){
		boolean first =false;
		// cmd[11] equal to "1" takes the file name from the system string table entry at index
		// cmd[12]; otherwise cmd[1] is the name, and both get the "Graphics/" prefix.
		if (cmd.length>11 ){
			first = cmd[11].equals("1");
		}
		String filename = "Graphics/"+(first?CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(cmd[12])),0,406)
				:cmd[1]);
		// Each file is parsed once per lower-cased name and then reused from XGameValue.oaf2.
		if(!XGameValue.oaf2.containsKey(filename.toLowerCase())){
			OWRFile file = new OWRFile(XGameValue.stos.getBin(filename));
			DMovePic2 oaf = new DMovePic2(file);
			file.close_read();
			XGameValue.oaf2.put(filename.toLowerCase(),oaf);
		}


	}

	public void readOafs(String []cmd){
		boolean first =false;
		if (cmd.length>11 ){
			first = cmd[11].equals("1");
		}
		String filename = "Graphics/"+(first?CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(cmd[12])),0,406)
				:cmd[1]);
		// Unlike readOaf2, this cache is keyed by the name's exact case.
		if(!XGameValue.oafs.containsKey(filename)){
			OWRFile file  = new OWRFile(filename,true);
			// readData is replaced with the archive bytes before DMovePic parses them, and
			// close_read then drops the buffer.
			file.readData = XGameValue.stos.getBin(filename);
			DMovePic oaf  = new DMovePic(file,false);
			file.close_read();
			XGameValue.oafs.put(filename,oaf);
		}
	}
}

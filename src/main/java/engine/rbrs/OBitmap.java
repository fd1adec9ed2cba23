/*
 * Loads game images from loose files under the game folder, from the packed resource archive
 * through XGameValue.stos, from byte arrays and from app assets. It also reshapes them by scaling,
 * mirroring, corner rounding, border-based splitting and layering, and exports PNG as a Base64
 * data URI or a file. Loaders catch their own failures and return null, except LoadBitamp, which
 * substitutes a 1x1 bitmap when an exception escapes. getRoundCorner, getZoomBitmap and
 * zoomAndClearMemory recycle the bitmap passed in, so callers must use only the returned one
 * afterwards.
 */
package engine.rbrs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Base64;
import android.util.Log;

import engine.game.scene.XSModFile;

import meltera.rt.XBitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OBitmap {

	/**
	 * Suffix appended to loose-file paths by LoadBitamp and the two-argument LoadBitampAllPath, so
	 * a request for "a.png" opens "a.png" + endIndex on disk.
	 */
	static String endIndex = "0";

	public static Bitmap LoadBitamp(String fileName) {
		Bitmap bitmap = null;
		try {
			Log.d("WEB","fileName:"+fileName);
			// Loose files are read only in the old layout or for hotPath.png; every other name is
			// looked up in the packed archive. A missing loose file leaves the result null rather
			// than the placeholder.
			if (!XGameValue.isNew||fileName.equals("hotPath.png")){
				if (new File(XGameValue.GamePath + fileName + endIndex)
						.exists()) {
					bitmap = BitmapFactory.decodeFile(
							XGameValue.GamePath + fileName + endIndex,autoOptions(OWRFile.GetFileEnd(fileName)));
				}
			}else{
				// Backslashes become slashes before doubled slashes collapse, so a name with two
				// backslashes in a row still ends with a single slash; in the reverse order a
				// double slash would remain.
				fileName= fileName.replace('\\','/');
				fileName= fileName.replace("//","/");
				bitmap = XGameValue.stos.getBitmap(fileName);
			}
		} catch (Exception e) {
			// Only exceptions land here, for example a name absent from the archive; an
			// OutOfMemoryError is an Error and still propagates to the caller.
			bitmap = XBitmap.CBitmap(1, 1);
			Log.e("WEB","fileName:"+fileName);
		}
		return bitmap;
	}

	/**
	 * 绝对路径图片加载
	 */
	public static Bitmap LoadBitampAllPath(String path){
		// Uses the path exactly as given, with no suffix, and returns null when the file is
		// absent, undecodable or too large for memory.
		try{
			if (new File(path).exists()) {
				return BitmapFactory.decodeFile(path);
			}
		}catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 绝对路径图片加载
	 */
	public static Bitmap LoadBitampAllPath(String path,BitmapFactory.Options mType){
		Bitmap bitmap = null;
		try{
			// Unlike the one-argument overload, this appends endIndex; a null mType decodes with
			// default options.
			File f = new File(path+endIndex);
			if (f.exists()) {
				if(mType == null){
					bitmap =  BitmapFactory.decodeFile(f.getPath());
				}else{
					bitmap =BitmapFactory.decodeFile(f.getPath(),mType);
				}

			}
		}catch (Exception e) {
		}catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	public static Bitmap LoadBitmap(byte[] bytes){
		Bitmap bitmap = null;
		try{
			// decodeByteArray returns null for bytes it cannot decode; a null array throws, which
			// is logged and gives null.
			bitmap =  BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}catch (OutOfMemoryError e) {
		}catch (Exception e) {
			Log.e("WEB","资源文件已近损坏");
		}
		return bitmap;
	}

	public static Bitmap LoadBitmapAssets(Resources res,String filename){
		Bitmap bitmap = null;
		try{
			// Any failure, including a missing asset, gives null; the stream is closed only when
			// decoding returns normally.
			InputStream is = res.getAssets().open(filename);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	static BitmapFactory.Options autoOptions (String end){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The extension comes from OWRFile.GetFileEnd with its leading dot, so ".png" finds "png"
		// at index 1 and passes the > 0 test. PNGs keep alpha in ARGB_8888, JPEGs use RGB_565 at 2
		// bytes per pixel instead of 4, and anything else, including an empty extension, keeps the
		// decoder default.
		if (end.indexOf("png")>0||end.indexOf("PNG")>0){
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}else if (end.indexOf("jpg")>0||end.indexOf("JPG")>0||end.indexOf("JPGE")>0){
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		}
		options.inPurgeable = true;
		options.inInputShareable = true;
		return options;
	}

    public static String convertBitmapToBase64(Bitmap bitmap) {
        String dataBase64 = "";
        ByteArrayOutputStream bao = new ByteArrayOutputStream();  
        // Quality 100 is ignored for lossless PNG. Base64.DEFAULT wraps its output into lines, so
        // the resulting data URI contains line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);  
        byte[] byteAarray = bao.toByteArray();  
        if (byteAarray != null) {  
        	dataBase64 = "data:image/png;base64," + Base64.encodeToString(byteAarray, Base64.DEFAULT);
        	} 
        return dataBase64;  
    }

	/**
	 * 创建一个纯色的图片
	 */
	public static Bitmap createColorBitmap(int width,int height,int color){
		Bitmap bitmap = XBitmap.CBitmap(width,height);
		// 获取画布
		Canvas canvas = new Canvas(bitmap);
		// 创建画笔
		Paint paint = new Paint();
		// Paint's default fill style covers the whole width by height rectangle with the given
		// color.
		paint.setColor(color);
		// 绘制背景颜色
		Rect rect = new Rect(0,0,width,height);
		canvas.drawRect(rect,paint);
		return bitmap;
	}

	/**
	 * 把图片变成圆角
	 * 
	 * @param bitmap
	 *            需要修改的图片
	 * @param pixels
	 *            圆角的弧度
	 * @return 圆角图片
	 */
	public static Bitmap getRoundCorner(Bitmap bitmap, int pixels) {  
        // Drawing a rounded rectangle with this shader paints the image only inside the curve,
        // leaving the corners transparent in the ARGB_8888 result; pixels is the corner radius on
        // both axes.
        BitmapShader shader = new BitmapShader(bitmap,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        RectF rect = new RectF(0, 0, roundCornerBitmap.getWidth(), roundCornerBitmap.getHeight());
        canvas.drawRoundRect(rect, pixels, pixels, paint);
        // The source is recycled here, so callers must drop their reference to it.
        bitmap.recycle();
        return roundCornerBitmap;
    }

	public static Bitmap getZoomBitmap(Bitmap bitmap, float scaler ,boolean isFilter) {
		// Without isFilter only shrinking happens: scaler 0.5 halves each side, while scaler 2
		// returns the input untouched.
		if (scaler < 1 || isFilter) {
			Matrix matrix = new Matrix();  
			matrix.postScale(scaler, scaler);

			Bitmap newbmp = null;
			newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// createBitmap can hand back the source itself when nothing changes, and recycling it
			// then would destroy the result.
			if (newbmp != bitmap) {
				bitmap.recycle();
			}
			bitmap = newbmp;
		}

		return bitmap;
	}
	
	public static Bitmap mergeBitmap(Bitmap target,Bitmap [] bitmaps){
		try{
		    long cuTime = System.currentTimeMillis();
		    Canvas canvas = new Canvas(target);
		    // Layers are drawn at the origin in array order, so later entries cover earlier ones
		    // and null entries are skipped. target must be mutable for the Canvas; otherwise the
		    // exception is printed and target comes back unchanged.
		    for(Bitmap bitmap :bitmaps){
		    	if(bitmap!=null){
		    		canvas.drawBitmap(bitmap, 0, 0, null);
			    }
		    }
		    cuTime = System.currentTimeMillis();
		}catch(Exception e){
			e.printStackTrace();
		}
	    return target;
	}

	public static void saveBmp(String mPath, Bitmap bitmap, Bitmap.CompressFormat format, boolean writeToMemory)  {
		try  {
			// The prefix from XSModFile.isModGameAndModFile() is joined to mPath, then every ':'
			// and '?' is removed from the whole path. The file is created if absent and
			// overwritten otherwise; IOExceptions are only logged.
			String rpath = (XSModFile.isModGameAndModFile()+mPath).replaceAll(":","").replaceAll("\\?","");
			File imageFile = new File(rpath);
			if (imageFile.exists() == false)  {
				imageFile.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(imageFile);  
			bitmap.compress(format, 100, fos);  
			fos.close();  
		} catch (IOException e) {  
			Log.d("DSDS",e.getLocalizedMessage());
			Log.d("DSDS",e.getMessage());
		}  
	}
	
	/**
	 * Cuts the bitmap into up to three columns and rows set by the border sizes, adding pieces row
	 * by row. For a 100x60 bitmap with left 10, right 20, top 5, bottom 15 and 3x3 pieces, columns
	 * are 10, 70 and 20 wide at x 0, 10 and 80, and rows are 5, 40 and 15 high at y 0, 5 and 45.
	 */
	public static List<Bitmap> split(Bitmap bmp,int xPieces,int yPieces,int left,int top,int right,int bottom) {
		List<Bitmap> pieces = new ArrayList<Bitmap>(xPieces * yPieces);
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int yPieceHeight=0;
		int y=0;
		for (int j = 0; j < yPieces; j++) {
			if(j==0){
				y=0;
				yPieceHeight = top;
			}else if(j==1){
				yPieceHeight = height-(top+bottom);
				y=top;
			}else if(j==2){
				yPieceHeight = bottom;
				y=height-bottom;
			}else{
				yPieceHeight = 0;
				y=0;
			}
			int xPieceWidth=0;
			int x=0;
			for (int i = 0; i < xPieces; ++i) {
				if(i==0){
					x=0;
					xPieceWidth = left;
				}else if(i==1){
					xPieceWidth = width-(left+right);
					x=left;
				}else  if(i==2){
					xPieceWidth = right;
					x=width-right;
				}else{
					xPieceWidth = 0;
					x=0;
				}
				// A zero or negative size, as with a border of 0, becomes 1 because createBitmap
				// rejects empty regions.
				if(xPieceWidth<=0)
					xPieceWidth=1;
				if(yPieceHeight<=0)
					yPieceHeight=1;
				pieces.add(Bitmap.createBitmap(bmp, x, y, xPieceWidth, yPieceHeight));
			}
		}
		return pieces;
	}
	
	public static Bitmap zomm(Bitmap RawimageBitmap, 
			int XpixelW, int XpixelH,boolean isFilter) {
		if(RawimageBitmap==null){
			return null;
		}
		Bitmap bitMap = null;
		try{
			Matrix matrix = new Matrix();
			// Scale factors map the source to exactly XpixelW by XpixelH: a 100x50 source with
			// target 50x50 gives scaleX 0.5 and scaleY 1.0.
			float scaleX = (XpixelW *1.0f) / (RawimageBitmap.getWidth()*1.0f);
			float scaleY = (XpixelH *1.0f) / (RawimageBitmap.getHeight()*1.0f);
			matrix.postScale(scaleX, scaleY);
			// isFilter mirrors the image horizontally after scaling; the createBitmap call below
			// filters regardless.
			if(isFilter){
				// 水平翻转
				matrix.postScale(-1.0f, 1.0f);
			}
			return	bitMap = Bitmap.createBitmap(RawimageBitmap, 0, 0, RawimageBitmap.getWidth(), RawimageBitmap.getHeight(), matrix,
					true);
		}catch (Exception e) {
			e.printStackTrace();
			// If scaling failed, this crops the top-left XpixelW by XpixelH region without
			// scaling; if that fails too, null is returned. The source is not recycled in this
			// method.
			try {
				bitMap = Bitmap.createBitmap(RawimageBitmap, 0, 0, XpixelW, XpixelH,
						null, true);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return bitMap;
	}
	

	public static Bitmap zoomAndClearMemory(Bitmap RawimageBitmap,
			int XpixelW, int XpixelH,boolean isFilter) {
		// Targets are clamped to at least 1 pixel so the scale factors stay positive and
		// createBitmap accepts them.
		if(XpixelW<=0){
			XpixelW=1;
		}
		if(XpixelH<=0){
			XpixelH=1;
		}
		
		Bitmap bitMap = null;
		try{
			if (RawimageBitmap != null) {
				Matrix matrix = new Matrix();
				float scaleX = (XpixelW *1.0f) / (RawimageBitmap.getWidth()*1.0f);
				float scaleY = (XpixelH *1.0f) / (RawimageBitmap.getHeight()*1.0f);
				matrix.postScale(scaleX, scaleY);
				if(isFilter){
					// 水平翻转
					matrix.postScale(-1.0f, 1.0f);
				}
				bitMap = Bitmap.createBitmap(RawimageBitmap, 0, 0, RawimageBitmap.getWidth(), RawimageBitmap.getHeight(), matrix,
						true);
				// Recycles the source only when a new bitmap was made, since createBitmap may
				// return the source itself.
				if (bitMap != RawimageBitmap) {
					RawimageBitmap.recycle();
				}
			} else {
				// A null source yields a blank, fully transparent bitmap of the requested size
				// instead of null.
				bitMap = Bitmap.createBitmap(XpixelW, XpixelH, Bitmap.Config.ARGB_8888);

			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		return bitMap;
	}

}

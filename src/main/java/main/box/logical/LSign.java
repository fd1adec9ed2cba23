/*
 * Builds a request signature: sorted "name=value" entries with an empty side dropped are joined
 * with "&", the caller's key and value are appended as the last pair, and the MD5 of that text is
 * returned as uppercase hex. GetSign drives the steps, isCheckSign filters the entries and
 * getFileMD5 produces the digest.
 */
package main.box.logical;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

//签名计算
public class LSign
{
	public static String GetSign(List<String> vars,String key,String value)
	{
  		try{
			//排序     
			Collections.sort(vars);
			
			Iterator<String> ie = vars.iterator();
						
			String sign = "";
			while (ie.hasNext()) {
		
				String temp=ie.next();
				//排除空键或空值
				if(isCheckSign(temp))
				{
					sign+=temp+"&";
				}
			}
			sign+=key+"="+value;
			return getFileMD5(sign).toUpperCase();
		}
		catch(Exception ex){ex.printStackTrace();}
  		// Reached only after an exception was caught, so the caller gets an empty string instead
  		// of a digest.
  		return "";
	}
	
	 public static String getFileMD5(String mdpass)
	 {
		 try
		 {
		  // getBytes() uses the platform default charset, so non-ASCII input can hash differently
		  // from one device to another.
		  byte[] uniqueKey = mdpass.getBytes();
		  byte[] digest = null;
		  StringBuffer hexString = new StringBuffer("");
		  int i;
		  if (uniqueKey != null){
		   try {
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    md.update(uniqueKey, 0, uniqueKey.length);
		    digest = md.digest();
		    for (i = 0; i < digest.length; i++) {
		     int halfbyte = digest[i];
		     // Maps the signed byte to 0..255; values below 16 get a leading "0", so the 16-byte
		     // digest always becomes 32 hex characters.
		     if (halfbyte < 0) halfbyte = 256 + halfbyte;
		     if (halfbyte < 0x10) {
		      hexString.append("0");
		     }
		     hexString.append(Integer.toHexString(halfbyte));
		    }
		   } catch (Exception e) {
		    e.printStackTrace();
		    return null;
		   }
		   return hexString.toString();
		  } else {
		   return null;
		  }
		 }
		 catch(Exception ex)
		 {
			 ex.printStackTrace();
		 }
		return "";
	 }
	
	 
	 public static boolean isCheckSign(String temp)
	 {
		 try
		 {
			 String[] tempVs=temp.split("=");
			 // split drops trailing empty strings, so both "a=" and "a" yield one element and are
			 // rejected here.
			 if(tempVs.length==1)
			 {
			    return false;
			 }
			 // "=a" is rejected here, while "a=b=c" passes because only the first two parts are
			 // checked; a null entry throws and ends in the false below.
			 if(tempVs[0].equals("")||tempVs[1].equals(""))
			 {
				return false; 
			 }
			 return true;
		 }
		 catch(Exception ex)
		 {
			ex.printStackTrace();
		 }
		 return false;
	 }
}

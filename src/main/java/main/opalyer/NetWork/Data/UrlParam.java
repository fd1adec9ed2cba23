/*
 * Builds and parses the query parameters used by network requests. It gathers device, network,
 * session and app details from MyApplication and utility classes into DParamValue lists or a map.
 * sorthash orders the list by name, getHashValues joins it with '&', and ValuseToHash splits such
 * a string back. Other helpers split URLs at '?' and '&', encode text as Base64 then URL form, and
 * pass values to NativeSaltHelper. Several builders read MyApplication.userData.login.skey
 * directly, so they need user data to be present before they are called.
 */
package main.opalyer.NetWork.Data;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.Root.Base64Encode;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.nl.NativeSaltHelper;
import main.opalyer.rbrs.utils.DeviceUtils;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.PhoneUtils;

public class UrlParam {

	public static final String PACK_NAME = "pack_name";
	public static final String UTF_8_KEY = "UTF-8";
	public static final String SKEY_KEY = "skey";
	public static final String VM = "vm";
	public static final String TOKEN_KEY = "token";
	public static final String AUTH_KEY = "auth";
	public static final String X_SIGN = "x-sign";
	public static final String X_ENV = "x-env";
	public static final String X_ENV_VALUE = "android";
	public static final String X_SKEY = "x-skey";
	public static final String X_TS = "x-ts";
	public static final String TS_KEY = "ts";
	public static final String GET_PAYSEND_GOOD_LIST = "get_paysend_good_list";
	public static final String SYSTEM_VERSION_KEY = "sv";
	public static final String DECIEC_ID_KEY = "device_id";
	public static final String DEVICE_UNIQUE_ID = "device_unique_id";
	public static final String DECIEC_UNIQUE_KEY = "device_unique";
	public static final String DECIEC_SHUZILM_KEY = "device_shuzilm";
	public static final String CHANNEL_KEY = "channel";
	public static final String NT_KEY = "nt";
	public static final String DEVICE = "device";
	public static final String DEVICE_CODE_KEY = "device_code";
	public static final String ANDROID_CUR_VER = "android_cur_ver";
	public static final String ACTION_KEY = "action";
	public static final String APPShopID = "11";

	public static final String MARKET = "market";
	public static final String LIMIT = "limit";
	public static final String PAGE = "page";
	public static final String SORT = "sort";
	public static final String OS = "os";

	/**
	 * Delegates to the native helper with no caching or handling here.
	 */
	public static String getAndroidSalt() {
		return NativeSaltHelper.getAndroidSalt();
	}




	/**
	 * Encodes the string's bytes in the platform default charset as Base64, then URL-encodes that
	 * with UTF-8. Any exception returns the empty initial result.
	 */
	public static String EncrySign(String oldString) {
		String result = "";
		try {
			byte[] b = oldString.getBytes();
			oldString    = Base64Encode.encode(b);
			result    = URLEncoder.encode(oldString, UTF_8_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取当前url地址 ？之前的url地址
	 *
	 * @param sURL
	 * @return String
	 */
	public static String UrlPage(String sURL) {
		String strPage = null;
		String[] arrSplit = null;
		sURL = sURL.trim().toLowerCase();
		arrSplit = sURL.split("[?]");
		if (sURL.length() > 0) {
			if (arrSplit.length > 1) {
				if (arrSplit[0] != null) {
					strPage = arrSplit[0];
				}
			}
		}
		return strPage;
	}

	/**
	 * 获取当前的url最后的页面参数
	 *
	 * @param sURL
	 * @return String
	 */
	private static String TruncateUrlPage(String sURL) {
		// Mirrors UrlPage but returns the text after the first '?' up to any second '?'. The
		// result is lowercased, so parameter values lose their case too.
		String strAllParam = null;
		String[] arrSplit = null;

		sURL = sURL.trim().toLowerCase();

		arrSplit = sURL.split("[?]");

		if (sURL.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}
		return strAllParam;
	}

	/**
	 * 数组将url字符串 key-Value
	 *
	 * @param strURL
	 * @return Map
	 */
	public static Map<String, String> URLRequest(String strURL) {
		// Splits the query on '&' and then on '='. "a=1&b&&c=2=3" gives {a=1, b="", c=2}: the
		// empty segment is skipped and anything after a second '=' is dropped. A repeated key
		// keeps its last value, and no URL decoding is done.
		Map<String, String> mapRequest = new HashMap<String, String>();

		String[] arrSplit = null;

		String strUrlParam = TruncateUrlPage(strURL);
		if (strUrlParam == null) {
			return mapRequest;
		}

		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			arrSplitEqual = strSplit.split("[=]");
			if (arrSplitEqual.length > 1) {
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

			} else {
				if (!arrSplitEqual[0].isEmpty()) {
					mapRequest.put(arrSplitEqual[0], "");
				}
			}

		}
		return mapRequest;
	}

	public static List<DParamValue> ValuseToHash(String url) {
		List<DParamValue> list = new ArrayList<>();
		try {
			// "&" alone splits into an empty array and returns null. An empty string gives one
			// element, so the result is a single DParamValue with an empty param. A null url is
			// caught and also returns null.
			String[] ary = url.split("&");
			if (ary.length <= 0) {
				return null;
			}
			for (int i = 0; i < ary.length; i++) {
				list.add(new DParamValue(ary[i]));
			}


		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return list;
	}

	public static String getHashValues(List<DParamValue> list) {
		// Joins with '&' in list order, giving "" for an empty list. Callers wanting a canonical
		// string must call sorthash first.
		int size = list.size();
		String hash = "";
		for (int i = 0; i < size; i++) {
			if (i != 0) {
				hash = hash + "&" + list.get(i).getValues();
			} else {
				hash = hash + list.get(i).getValues();
			}
		}

		return hash;
	}

	/**
	 * Fills seven entries in a fixed order: device_code, sv, nt, token (which holds osName), skey,
	 * action (which holds markt) and ts. A null userData or login throws here.
	 */
	public static List<DParamValue> getBaseUrlInfo(String osName, String ver, String markt, Long ts) {
		List<DParamValue> list = new ArrayList<>();

		list.add(new DParamValue(DEVICE_CODE_KEY, DeviceUtils.getModel()));
		list.add(new DParamValue(SYSTEM_VERSION_KEY, PhoneUtils.getSystemVer()));
		list.add(new DParamValue(NT_KEY, NetworkUtils.getNetWorkTypeName(MyApplication.AppContext)));
		list.add(new DParamValue(TOKEN_KEY, osName));
		list.add(new DParamValue(SKEY_KEY, MyApplication.userData.login.skey));
		list.add(new DParamValue(ACTION_KEY, markt));
		list.add(new DParamValue(TS_KEY, String.valueOf(ts)));
		return list;
	}

	/**
	 * Puts entries into the given map, overwriting existing keys. skey is added only when userData
	 * is non-null, and the version, channel and package name only when appInfo is non-null. A
	 * failure reading the device unique id is caught so the other entries remain.
	 */
	public static void getBaseUrlInfo(String ver, HashMap<String, String> map) {
		if (map == null) {
			map = new HashMap<>();
		}
		map.put(DEVICE_CODE_KEY, DeviceUtils.getModel());
		map.put(SYSTEM_VERSION_KEY, PhoneUtils.getSystemVer());
		map.put(NT_KEY, NetworkUtils.getNetWorkTypeName(MyApplication.AppContext));
		if (MyApplication.userData != null) {
			map.put(SKEY_KEY, MyApplication.userData.login.skey);
		}

		if (MyApplication.appInfo != null) {
			map.put(ANDROID_CUR_VER, MyApplication.appInfo.getVersionName());
			map.put(CHANNEL_KEY, MyApplication.appInfo.getChanel(MyApplication.AppContext));
			map.put(PACK_NAME, MyApplication.appInfo.getPackageName());
		}
		try {
			map.put(DEVICE_UNIQUE_ID, TCAgentData.getDevicesId(MyApplication.AppContext));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same entries and order as getBaseUrlInfo, with device_id inserted just before ts.
	 */
	public static List<DParamValue> getBaseUrlInfoLogin(String osName, String ver, String markt, Long ts, String deviceid) {
		List<DParamValue> list = new ArrayList<>();

		list.add(new DParamValue(DEVICE_CODE_KEY, DeviceUtils.getModel()));
		list.add(new DParamValue(SYSTEM_VERSION_KEY, PhoneUtils.getSystemVer()));
		list.add(new DParamValue(NT_KEY, NetworkUtils.getNetWorkTypeName(MyApplication.AppContext)));
		list.add(new DParamValue(TOKEN_KEY, osName));
		list.add(new DParamValue(SKEY_KEY, MyApplication.userData.login.skey));
		list.add(new DParamValue(ACTION_KEY, markt));
		list.add(new DParamValue(DECIEC_ID_KEY, deviceid));
		list.add(new DParamValue(TS_KEY, String.valueOf(ts)));

		return list;
	}

	/**
	 * Takes the MD5 digest string of the decimal timestamp text and passes it to the native
	 * helper.
	 */
	public static String getMiS(Long ts) {
		return NativeSaltHelper.getStringFromNative(EncryptUtils.encryptMD5ToString(String.valueOf(ts).getBytes()));
	}

	public static <T> void sorthash(List<DParamValue> list) {
		// Collections.sort is stable, so entries sharing a param keep their relative order.
		// Comparison is case-sensitive String order, placing "Z" before "a". A null param throws.
		Collections.sort(list, new Comparator<DParamValue>() {
			@Override
			public int compare(DParamValue d1, DParamValue d2) {
				return d1.param.compareTo(d2.param);
			}
		});
	}

}

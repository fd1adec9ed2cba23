/*
 * Builds the protobuf request for the anonymous login command and decodes its reply. The
 * constructor gathers the app id, a device number, SIM and device identifiers, the user agent and
 * channel values into an AnonymousLoginV2Req, and stores it in the inherited request field.
 * parseResponse turns the returned bytes into an AnonymousLoginV2Rsp and copies its return code
 * into retCode.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.wali.gamecenter.report.utils.ZSIMInfo;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.utils.ChannelPreference;
import com.xiaomi.gamecenter.sdk.utils.ClientInfo;
import com.xiaomi.gamecenter.sdk.utils.UserAgentUtils;

import org.xiaomi.gamecenter.milink.msg.LoginProto;

public class MilinkAppLoginReq extends MilinkBaseRequest {

	public MilinkAppLoginReq(Context context, String channelId,
			MiAppEntry mMiAppEntry) {
		super(context, "gamesdk.account.anonymouslogin.v2", mMiAppEntry);
		LoginProto.AnonymousLoginV2Req.Builder builder = LoginProto.AnonymousLoginV2Req.newBuilder();
		// Long.parseLong throws NumberFormatException for a non-numeric app id, so construction
		// fails for such entries.
		builder.setDevAppId(Long.parseLong(mMiAppEntry.getAppId()));
		// Device number is the app id followed by the channel id; e.g. "123" and "ch" give
		// "123ch".
		builder.setDeviceNo(mMiAppEntry.getAppId() + channelId);
		String imsi = GeneralStatInfo.getImsi();
		try {
			// The IMSI from GeneralStatInfo is tried first, then ZSIMInfo. Exceptions are printed
			// and swallowed, so the request is still built, only without an IMSI.
			if (TextUtils.isEmpty(imsi)) {
				imsi = ZSIMInfo.getIMSI(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(imsi)) {
			builder.setImsi(imsi);
		}
		
		builder.setSdkVersion("SDK_APP_1.0.0");
		String imei = ClientInfo.imei;
		// An empty string replaces a missing IMEI because generated protobuf setters throw on
		// null.
		if(TextUtils.isEmpty(imei)){
			imei = "";
		}
		builder.setImei(imei);
		builder.setUa(UserAgentUtils.getUserAgent(context));
		builder.setChannel(ClientInfo.getChannel(context));
		builder.setCurrentChannel(ClientInfo.getChannel(context));
		builder.setImeiMd5(ClientInfo.imeiMd5);
		builder.setFirstChannel(ChannelPreference.getFirstChannel(context,
				mMiAppEntry.getAppId()));
		request = builder.build();
	}

	/**
	 * 返回正常的响应
	 */
	@Override
	public final GeneratedMessage parseResponse(byte[] data)
			throws InvalidProtocolBufferException {
		LoginProto.AnonymousLoginV2Rsp rsp = LoginProto.AnonymousLoginV2Rsp.parseFrom(data);
		if (rsp != null) {
			retCode = rsp.getRetCode();
		}
		return rsp;
	}

}

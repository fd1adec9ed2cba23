// Stand-in for the Xiaomi game-centre SDK's Milink request: requests are built, never sent (no Milink channel here).
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

/**
 * A subclass builds request in its constructor and reads the answer's bytes in parseResponse,
 * setting retCode from it.
 */
public abstract class MilinkBaseRequest {
    protected final Context context;
    protected final String command;
    protected final MiAppEntry appEntry;
    protected GeneratedMessage request;
    /**
     * -1 until an answer is parsed.
     */
    protected int retCode = -1;

    public MilinkBaseRequest(Context context, String command, MiAppEntry appEntry) {
        this.context = context;
        this.command = command;
        this.appEntry = appEntry;
    }

    public abstract GeneratedMessage parseResponse(byte[] data) throws InvalidProtocolBufferException;
}

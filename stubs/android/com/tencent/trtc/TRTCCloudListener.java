// Stand-in for Tencent TRTC SDK com.tencent.trtc.TRTCCloudListener (room events, on the main thread).
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** Milliseconds it took (> 0), or a negative error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onError(int errCode, String errMsg, Bundle extra) {
    }
}

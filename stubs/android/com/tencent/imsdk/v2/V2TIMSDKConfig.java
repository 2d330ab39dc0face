// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMSDKConfig (only the log level is set by the app).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        // The level is kept but never read, though the SDK applies it to its own logs.
        this.logLevel = logLevel;
    }
}

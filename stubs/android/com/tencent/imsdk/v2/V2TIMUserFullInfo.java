// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMUserFullInfo (the fields set by setSelfInfo; unset ones stay).
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    String nickName;
    String faceUrl;
    Integer role;
    HashMap<String, byte[]> customInfo;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }
}

// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMGroupMemberInfo (a member with the profile from stubs/server).
package com.tencent.imsdk.v2;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberInfo {
    String userID;
    String nickName;
    String faceUrl;
    int role;
    Map<String, String> customInfo;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getRole() {
        return role;
    }

    /** The profile's custom fields, kept as UTF-8 text by the server. */
    public Map<String, byte[]> getCustomInfo() {
        Map<String, byte[]> m = new HashMap<>();
        if (customInfo != null)
            for (Map.Entry<String, String> e : customInfo.entrySet()) m.put(e.getKey(), e.getValue().getBytes(Charset.forName("UTF-8")));
        return m;
    }
}

// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMMessage (a group message as stubs/server stores it).
package com.tencent.imsdk.v2;

import android.util.Base64;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String msgID;
    String groupID;
    String sender;
    String nickName;
    String faceUrl;
    long timestamp;
    int elemType;
    String text;
    String data;            // base64 of a custom message's bytes

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(text) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(Base64.decode(data == null ? "" : data, Base64.NO_WRAP)) : null;
    }
}

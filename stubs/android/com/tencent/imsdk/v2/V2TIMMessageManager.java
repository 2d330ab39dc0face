// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMMessageManager (group history from stubs/server).
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    /** Up to count messages newest first, older than lastMsg (null = from the newest). */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.get("im/history", callback, new V2TIMManager.Conv<List<V2TIMMessage>>() {
            @Override
            public List<V2TIMMessage> of(JsonElement data) {
                List<V2TIMMessage> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray()) list.add(StubHttp.GSON.fromJson(e, V2TIMMessage.class));
                return list;
            }
        }, "groupId", groupID, "count", count, "beforeMsgId", lastMsg == null ? null : lastMsg.getMsgID());
    }
}

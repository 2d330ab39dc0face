// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMGroupManager (a group's member list from stubs/server).
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;

public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    V2TIMGroupManager() {
    }

    /** Pages of up to 100 members with their profiles; nextSeq 0 starts, a result's nextSeq 0 ends. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        // filter is ignored here, though the SDK filters members by role.
        V2TIMManager.get("im/groupMembers", callback, new V2TIMManager.Conv<V2TIMGroupMemberInfoResult>() {
            @Override
            public V2TIMGroupMemberInfoResult of(JsonElement data) {
                return StubHttp.GSON.fromJson(data, V2TIMGroupMemberInfoResult.class);
            }
        }, "groupId", groupID, "nextSeq", nextSeq);
    }
}

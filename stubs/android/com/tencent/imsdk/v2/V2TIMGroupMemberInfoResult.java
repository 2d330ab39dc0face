// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult (one page of a group's members).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupMemberInfoResult {
    List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
    long nextSeq;

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return members;
    }

    /** 0 when this is the last page. */
    public long getNextSeq() {
        return nextSeq;
    }
}

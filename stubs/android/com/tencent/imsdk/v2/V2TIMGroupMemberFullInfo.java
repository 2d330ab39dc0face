// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo (an entry of the member list).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
}

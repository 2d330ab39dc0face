// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMSignalingManager (one-to-one call invitations via stubs/server,
// which also runs the timeout).
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMSignalingManager() {
    }

    /** Returns the invitation id at once (null when not logged in); timeout in seconds, 0 = none. */
    public String invite(String invitee, String data, int timeout, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.reply(callback, 6014, "not logged in");
            return null;
        }
        String id = "inv-" + V2TIMManager.getInstance().newMsgId();
        V2TIMManager.run("im/invite", callback, "inviteId", id, "invitee", invitee, "data", data, "timeout", timeout);
        return id;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        V2TIMManager.run("im/accept", callback, "inviteId", inviteID, "data", data);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        V2TIMManager.run("im/reject", callback, "inviteId", inviteID, "data", data);
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        V2TIMManager.run("im/cancel", callback, "inviteId", inviteID, "data", data);
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }
}

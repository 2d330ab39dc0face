// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMManager: login/logout, groups (AVChatRoom), group messages,
// profile and listeners, all against the IM cloud of stubs/server (app.server + "im/..."). Callbacks and listener
// events come on the main thread; events arrive through StubHttp's polling thread while logged in.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMSignalingManager SIGNALING_MANAGER = new V2TIMSignalingManager();

    private V2TIMSDKListener sdkListener;
    private boolean initialized;
    private volatile String loginUser;
    private String session;
    private String pendingUser;
    private List<V2TIMCallback> pendingCallbacks;
    private long msgCount;
    private V2TIMGroupListener groupListener;
    private final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();

    interface Conv<T> {
        T of(JsonElement data);
    }

    private V2TIMManager() {
        StubHttp.imSink = new StubHttp.Sink() {
            @Override
            public void onEvent(JsonObject e) {
                dispatch(e);
            }
        };
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING_MANAGER;
    }

    /**
     * The context and config are not used in this stub, unlike the SDK, which initialises with the
     * application context and applies the config's log level.
     */
    public boolean initSDK(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppId <= 0) return false;                     // no such application
        sdkListener = listener;
        initialized = true;
        if (listener != null) StubHttp.post(new Runnable() {
            @Override
            public void run() {
                sdkListener.onConnecting();
            }
        });
        StubHttp.async("im/ping", StubHttp.body(), new StubHttp.Reply() {
            @Override
            public void onReply(int code, String desc, JsonElement data) {
                if (sdkListener == null) return;
                if (code == 0) sdkListener.onConnectSuccess();
                else sdkListener.onConnectFailed(code, desc);
            }
        });
        return true;
    }

    public void login(final String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {                                      // 6013: the SDK was never initialised
            reply(callback, 6013, "sdk not init");
            return;
        }
        if (userID != null && userID.equals(loginUser)) {
            reply(callback, 0, null);
            return;
        }
        if (userID != null && userID.equals(pendingUser)) {      // the same login is on its way: share its answer
            pendingCallbacks.add(callback);
            return;
        }
        if (loginUser != null) logout(null);
        final List<V2TIMCallback> waiting = new ArrayList<>();
        waiting.add(callback);
        pendingUser = userID;
        pendingCallbacks = waiting;
        StubHttp.async("im/login", StubHttp.body("userId", userID, "userSig", userSig), new StubHttp.Reply() {
            @Override
            public void onReply(int code, String desc, JsonElement data) {
                if (pendingCallbacks == waiting) {
                    pendingUser = null;
                    pendingCallbacks = null;
                }
                if (code == 0) {
                    loginUser = userID;
                    session = data.getAsString();
                    StubHttp.watchIm(userID, session);
                }
                for (V2TIMCallback cb : waiting) reply(cb, code, desc);
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        String user = loginUser;
        if (user == null) {
            reply(callback, 0, null);
            return;
        }
        loginUser = null;
        session = null;
        StubHttp.watchIm(null, null);
        StubHttp.async("im/logout", StubHttp.body("userId", user), new StubHttp.Reply() {
            @Override
            public void onReply(int code, String desc, JsonElement data) {
                reply(callback, code == 6014 ? 0 : code, desc);
            }
        });
    }

    /** The logged-in user id, null when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        get("im/createGroup", callback, new Conv<String>() {
            @Override
            public String of(JsonElement data) {
                return data.getAsString();
            }
        }, "type", groupType, "groupId", groupID, "name", groupName);
    }

    /**
     * The message argument is not sent in this stub, unlike the SDK, which passes it along as the
     * join request's note.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        run("im/joinGroup", callback, "groupId", groupID);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        run("im/quitGroup", callback, "groupId", groupID);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        run("im/dismissGroup", callback, "groupId", groupID);
    }

    /** Returns the new message's id at once; the callback gets the stored message. */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // The priority argument is ignored in this stub, unlike the SDK, which uses it to decide
        // which group messages are kept first when the message rate is limited.
        String id = newMsgId();
        get("im/sendGroupText", callback, message(), "groupId", groupID, "text", text, "msgId", id);
        return id;
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // Priority is ignored here as well, unlike the SDK.
        String id = newMsgId();
        get("im/sendGroupCustom", callback, message(), "groupId", groupID, "msgId", id,
                "data", Base64.encodeToString(customData == null ? new byte[0] : customData, Base64.NO_WRAP));
        return id;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !msgListeners.contains(listener)) msgListeners.add(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        JsonObject custom = null;
        if (info.customInfo != null) {
            custom = new JsonObject();
            for (Map.Entry<String, byte[]> e : info.customInfo.entrySet())
                custom.addProperty(e.getKey(), new String(e.getValue(), Charset.forName("UTF-8")));
        }
        run("im/setSelfInfo", callback, "nickName", info.nickName, "faceUrl", info.faceUrl, "role", info.role, "customInfo", custom);
    }

    // ---- shared by the managers ----
    String newMsgId() {
        return loginUser + "-" + System.currentTimeMillis() + "-" + (++msgCount);
    }

    static void reply(final V2TIMCallback cb, final int code, final String desc) {
        if (cb == null) return;
        StubHttp.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) cb.onSuccess();
                else cb.onError(code, desc);
            }
        });
    }

    private static JsonObject withUser(String user, Object[] kv) {
        JsonObject b = StubHttp.body(kv);
        b.addProperty("userId", user);
        return b;
    }

    static void run(String path, final V2TIMCallback cb, Object... kv) {
        String user = INSTANCE.loginUser;
        if (user == null) {
            reply(cb, 6014, "not logged in");
            return;
        }
        StubHttp.async(path, withUser(user, kv), new StubHttp.Reply() {
            @Override
            public void onReply(int code, String desc, JsonElement data) {
                if (cb == null) return;
                if (code == 0) cb.onSuccess();
                else cb.onError(code, desc);
            }
        });
    }

    static <T> void get(String path, final V2TIMValueCallback<T> cb, final Conv<T> conv, Object... kv) {
        String user = INSTANCE.loginUser;
        if (user == null) {
            if (cb != null) StubHttp.post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(6014, "not logged in");
                }
            });
            return;
        }
        StubHttp.async(path, withUser(user, kv), new StubHttp.Reply() {
            @Override
            public void onReply(int code, String desc, JsonElement data) {
                if (cb == null) return;
                if (code == 0) cb.onSuccess(conv.of(data));
                else cb.onError(code, desc);
            }
        });
    }

    static Conv<V2TIMMessage> message() {
        return new Conv<V2TIMMessage>() {
            @Override
            public V2TIMMessage of(JsonElement data) {
                return StubHttp.GSON.fromJson(data, V2TIMMessage.class);
            }
        };
    }

    private static V2TIMGroupMemberInfo member(JsonElement e) {
        return StubHttp.GSON.fromJson(e, V2TIMGroupMemberInfo.class);
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    private static String s(JsonObject e, String k) {
        return e.has(k) && !e.get(k).isJsonNull() ? e.get(k).getAsString() : "";
    }

    /** An event from im/poll, on the main thread. */
    private void dispatch(JsonObject e) {
        String kind = e.get("kind").getAsString();
        if (kind.equals("kicked")) {
            if (session == null || !session.equals(s(e, "session"))) return;
            loginUser = null;
            session = null;
            StubHttp.watchIm(null, null);
            if (sdkListener != null) sdkListener.onKickedOffline();
            return;
        }
        if (loginUser == null) return;
        String groupID = s(e, "groupID"), inviteID = s(e, "inviteID");
        switch (kind) {
            case "groupMsg": {
                V2TIMMessage m = StubHttp.GSON.fromJson(e.get("msg"), V2TIMMessage.class);
                V2TIMGroupMemberInfo sender = member(e.get("senderInfo"));
                for (V2TIMSimpleMsgListener l : msgListeners) {
                    if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) l.onRecvGroupTextMessage(m.getMsgID(), m.getGroupID(), sender, m.getTextElem().getText());
                    else l.onRecvGroupCustomMessage(m.getMsgID(), m.getGroupID(), sender, m.getCustomElem().getData());
                }
                break;
            }
            case "memberEnter": {
                List<V2TIMGroupMemberInfo> list = new ArrayList<>();
                for (JsonElement m : e.getAsJsonArray("members")) list.add(member(m));
                if (groupListener != null) groupListener.onMemberEnter(groupID, list);
                break;
            }
            case "memberLeave":
                if (groupListener != null) groupListener.onMemberLeave(groupID, member(e.get("member")));
                break;
            case "groupDismissed":
                if (groupListener != null) groupListener.onGroupDismissed(groupID, member(e.get("opUser")));
                break;
            default:
                for (V2TIMSignalingListener l : SIGNALING_MANAGER.listeners) {
                    if (kind.equals("invite")) l.onReceiveNewInvitation(inviteID, s(e, "inviter"), groupID, strings(e.getAsJsonArray("inviteeList")), s(e, "data"));
                    else if (kind.equals("inviteAccepted")) l.onInviteeAccepted(inviteID, s(e, "invitee"), s(e, "data"));
                    else if (kind.equals("inviteRejected")) l.onInviteeRejected(inviteID, s(e, "invitee"), s(e, "data"));
                    else if (kind.equals("inviteCancelled")) l.onInvitationCancelled(inviteID, s(e, "inviter"), s(e, "data"));
                    else if (kind.equals("inviteTimeout")) l.onInvitationTimeout(inviteID, strings(e.getAsJsonArray("inviteeList")));
                }
        }
    }
}

/*
 * Singleton that runs a live room as an IM group, optionally paired with a TRTC video room, both
 * keyed by one room id. Entry is a chain. checkEnter leaves any current room and records the
 * target in mEnteringRoomId; the group is then created or joined. onRoomJoined stores the room
 * and, for a nonzero role, enters TRTC. onEnterRoom or a failure then calls enterDone to answer
 * every queued callback. Exit, dismissal and remote dismissal reset state through clearRoom, plus
 * leaveTrtc when video is involved. Messages and group events reach the delegate only for the
 * current room.
 */
package com.welretra.company.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播房间：一个房间 = IM 群（AVChatRoom：聊天、成员、指令）+ TRTC 房间（视频）。
 * A recorded room (the host plays a recording) and a chat-only room (the audience video page) use
 * the IM part only. Result codes: 0 success; IM codes as IM reports them (6014 not logged in, 10010
 * no such room, ...); -1 not in a (video) room; negative TRTC codes when the video room cannot be
 * entered. Creating or entering a room that is still being entered waits for that entry's result.
 */
public class TRTCLiveRoom {
    private static final String TAG = "TRTCLiveRoom";
    private static final int ERR_NOT_LOGIN = 6014;
    private static final int ERR_INVALID_PARAM = 6017;
    private static final int ERR_NO_PERMISSION = 10007;
    private static final int ERR_GROUP_ID_USED = 10021;
    private static final int ERR_NOT_IN_ROOM = -1;
    private static final String KEY_SPECIALTY = "specialty";

    /**
     * Created lazily by sharedInstance under the class lock; later calls ignore their context.
     */
    private static TRTCLiveRoom sInstance;

    /**
     * Taken once from the TRTC singleton; every video call goes through it.
     */
    private final TRTCCloud mTRTCCloud;
    private TRTCLiveRoomDelegate mDelegate;

    private int mSdkAppId;
    /**
     * Set by login; checkEnter treats null as not logged in for any entry that needs video.
     */
    private String mUserId;
    private String mUserSig;

    private String mRoomId;            //当前房间（IM 群 id），未进房为 null
    private String mEnteringRoomId;    //正在进入的房间
    private boolean mOwner;            //房间由自己创建
    private boolean mInTrtc;           //已进入 TRTC 视频房间
    /**
     * Set by startPublish and cleared by leaveTrtc or by an exit the app did not request; it
     * decides whether leaving also stops publishing and local audio.
     */
    private boolean mPublishing;
    /**
     * Lecture hall id from the last create, used by startPublish when it is given none; it is
     * never null.
     */
    private String mLectureRoomId = "";
    /**
     * Callbacks waiting for the running entry: the first create or enter call, plus any repeat for
     * the same room.
     */
    private List<TRTCLiveRoomCallback.ActionCallback> mEnterCallbacks = new ArrayList<>();
    /**
     * Remote users seen in the TRTC room, added when they enter or turn video on and removed when
     * they leave or turn it off; they are kept out of audience lists and events.
     */
    private final Set<String> mAnchors = new HashSet<>();

    /**
     * The application context is preferred so the long-lived singleton does not hold an activity;
     * if it is null, the given context is used.
     */
    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new TRTCLiveRoom(app != null ? app : context);
        }
        return sInstance;
    }

    private TRTCLiveRoom(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        // Both IM listeners are registered here once per process, and each filters by the current
        // room itself.
        V2TIMManager.getInstance().addSimpleMsgListener(mMsgListener);
        V2TIMManager.getInstance().setGroupListener(mGroupListener);
    }

    public void setDelegate(TRTCLiveRoomDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Logs in to IM (skipped when IM is already logged in as userId) and keeps the TRTC credentials
     * for the rooms entered later. The config's CDN playback has no part here: video goes through
     * the TRTC room.
     */
    public void login(int sdkAppId, final String userId, final String userSig, TRTCLiveRoomDef.TRTCLiveRoomConfig config,
                      final TRTCLiveRoomCallback.ActionCallback callback) {
        // Both credentials are required before any IM call; a missing one is reported as 6017.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback(callback, ERR_INVALID_PARAM, "userId 或 userSig 为空");
            return;
        }
        mSdkAppId = sdkAppId;
        // An IM session already open for the same user is reused without logging in again; a
        // different user goes through a full IM login.
        if (userId.equals(V2TIMManager.getInstance().getLoginUser())) {
            onLogin(userId, userSig, callback);
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onLogin(userId, userSig, callback);
            }

            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }
        });
    }

    private void onLogin(String userId, String userSig, TRTCLiveRoomCallback.ActionCallback callback) {
        // Credentials are kept only once IM login has succeeded or was already in place; until
        // then, video entries fail with 6014.
        mUserId = userId;
        mUserSig = userSig;
        log("login " + userId);
        callback(callback, 0, "登录成功");
    }

    /**
     * 设置个人资料：昵称、头像、角色，专业存入资料自定义字段 "specialty"（在线学生按专业统计）
     */
    public void setSelfProfile(String userName, String avatarUrl, int role, String specialty, TRTCLiveRoomCallback.ActionCallback callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userName == null ? "" : userName);
        info.setFaceUrl(avatarUrl == null ? "" : avatarUrl);
        info.setRole(role);
        HashMap<String, byte[]> custom = new HashMap<>();
        // Stored as UTF-8 bytes; toUserInfo decodes with the same key and charset, so both must
        // change together.
        custom.put(KEY_SPECIALTY, (specialty == null ? "" : specialty).getBytes(StandardCharsets.UTF_8));
        info.setCustomInfo(custom);
        V2TIMManager.getInstance().setSelfInfo(info, imCallback(callback));
    }

    /**
     * Creates the room's IM group and, unless recorded, enters its video room as anchor. A group id
     * that is already used (the host coming back to a running room) is joined and taken over.
     * lectureRoomId (may be empty) is the lecture hall the published stream belongs to.
     */
    public void createRoom(final String roomId, TRTCLiveRoomDef.TRTCCreateRoomParam param, final TRTCLiveRoomCallback.ActionCallback callback,
                           final String lectureRoomId, final boolean recorded) {
        // A recorded room skips the login check because it never enters TRTC.
        if (!checkEnter(roomId, !recorded, callback)) {
            return;
        }
        // Role 0 marks an IM-only room; onRoomJoined stops after the group step for it.
        final int role = recorded ? 0 : TRTCCloudDef.TRTCRoleAnchor;
        // The group name falls back to the room id when no name is given.
        String name = (param == null || TextUtils.isEmpty(param.roomName)) ? roomId : param.roomName;
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, roomId, name, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                onRoomJoined(roomId, true, role, lectureRoomId);
            }

            @Override
            public void onError(int code, String desc) {
                // 10021 means the group id is taken; joining still sets owner to true, so the host
                // can later try to dismiss it.
                if (code == ERR_GROUP_ID_USED) {
                    joinGroup(roomId, true, role, lectureRoomId);
                } else {
                    enterFailed(roomId, code, desc);
                }
            }
        });
    }

    /**
     * Joins the room's IM group and, unless chatOnly, its video room as audience.
     */
    public void enterRoom(String roomId, TRTCLiveRoomCallback.ActionCallback callback, boolean chatOnly) {
        // An audience entry never creates a group; a chat-only entry uses role 0 and skips TRTC.
        if (checkEnter(roomId, !chatOnly, callback)) {
            joinGroup(roomId, false, chatOnly ? 0 : TRTCCloudDef.TRTCRoleAudience, "");
        }
    }

    /**
     * Decides whether a create or enter call starts a new entry. It returns true only after it
     * sets mEnteringRoomId and queues the callback; on every false return the callback has already
     * been answered or queued. For example, a second enterRoom for room "9" while "9" is still
     * being entered returns false and gets the same result as the first.
     */
    private boolean checkEnter(String roomId, boolean video, TRTCLiveRoomCallback.ActionCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            callback(callback, ERR_INVALID_PARAM, "房间号为空");
            return false;
        }
        // Chat-only and recorded entries need no TRTC credentials, so they skip this check.
        if (video && mUserId == null) {
            callback(callback, ERR_NOT_LOGIN, "未登录");
            return false;
        }
        if (roomId.equals(mEnteringRoomId)) {
            mEnterCallbacks.add(callback);
            return false;
        }
        if (roomId.equals(mRoomId)) {
            callback(callback, 0, "已在房间中");
            return false;
        }
        //另一个房间：放弃未完成的进房，退出当前房间
        cancelEnter();
        if (mRoomId != null) {
            String old = mRoomId;
            // Video is left and fields are cleared before the quit call, so the old room counts as
            // gone at once, without waiting for IM.
            leaveTrtc();
            clearRoom();
            V2TIMManager.getInstance().quitGroup(old, imCallback(null));
        }
        mEnteringRoomId = roomId;
        mEnterCallbacks.add(callback);
        return true;
    }

    /**
     * Shared by enterRoom and by createRoom's taken-id path; owner and role pass straight through
     * to onRoomJoined.
     */
    private void joinGroup(final String roomId, final boolean owner, final int role, final String lectureRoomId) {
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onRoomJoined(roomId, owner, role, lectureRoomId);
            }

            @Override
            public void onError(int code, String desc) {
                enterFailed(roomId, code, desc);
            }
        });
    }

    private void enterFailed(String roomId, int code, String desc) {
        // A failure for an entry that was cancelled or replaced is ignored, since its callbacks
        // are no longer queued.
        if (roomId.equals(mEnteringRoomId)) {
            enterDone(code, desc);
        }
    }

    /**
     * Ends the running entry and answers every create/enter call that waited for it.
     */
    private void enterDone(int code, String msg) {
        // The list is swapped out before the callbacks run, so a callback that starts another
        // entry queues into the new list, not the one being walked.
        List<TRTCLiveRoomCallback.ActionCallback> callbacks = mEnterCallbacks;
        mEnterCallbacks = new ArrayList<>();
        mEnteringRoomId = null;
        for (TRTCLiveRoomCallback.ActionCallback callback : callbacks) {
            callback(callback, code, msg);
        }
    }

    /**
     * Forgets the running entry, so enterFailed and onRoomJoined ignore any late result for it.
     */
    private void cancelEnter() {
        mEnteringRoomId = null;
        mEnterCallbacks.clear();
    }

    /**
     * The IM part is in; role 0 ends here, otherwise the TRTC room is entered and the callback waits
     * for onEnterRoom.
     */
    private void onRoomJoined(String roomId, boolean owner, int role, String lectureRoomId) {
        if (!roomId.equals(mEnteringRoomId)) {
            //进房途中已退出
            V2TIMManager.getInstance().quitGroup(roomId, imCallback(null));
            return;
        }
        // The room counts as current from here, before the TRTC result, so exitRoom from this
        // point leaves a room instead of cancelling an entry.
        mRoomId = roomId;
        mOwner = owner;
        mLectureRoomId = lectureRoomId == null ? "" : lectureRoomId;
        log("joined room " + roomId + (owner ? " as owner" : ""));
        if (role == 0) {
            enterDone(0, "进房成功");
            return;
        }
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = mSdkAppId;
        params.userId = mUserId;
        params.userSig = mUserSig;
        params.roomId = trtcRoomId(roomId);
        params.role = role;
        // Set before entering because onEnterRoom ignores results while it is false.
        mInTrtc = true;
        mTRTCCloud.setListener(mTrtcListener);
        // Anchor and audience entries both use the live scene and differ only in role.
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /**
     * TRTC rooms are numbered: a numeric room id is used as is, any other id is hashed to a
     * positive int.
     */
    private static int trtcRoomId(String roomId) {
        try {
            return Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            // Masking the sign bit keeps the result non-negative: a hash of -5 becomes 2147483643.
            return roomId.hashCode() & 0x7FFFFFFF;
        }
    }

    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        // When only an entry was running, cancelling it is the whole exit and counts as success;
        // with neither an entry nor a room the result is -1.
        boolean entering = mEnteringRoomId != null;
        cancelEnter();
        if (mRoomId == null) {
            //进房未完成时，加入成功后会自动退出
            callback(callback, entering ? 0 : ERR_NOT_IN_ROOM, entering ? "已取消进房" : "未进入房间");
            return;
        }
        String roomId = mRoomId;
        // Video is stopped and state is cleared before the group quit, so the callback reports
        // only the IM result.
        leaveTrtc();
        clearRoom();
        log("exit room " + roomId);
        V2TIMManager.getInstance().quitGroup(roomId, imCallback(callback));
    }

    /**
     * Dismisses the room this user created; a live (not recorded) room also leaves its video room.
     * A taken-over room whose IM group belongs to another user cannot be dismissed: it is left.
     */
    public void destroyRoom(final TRTCLiveRoomCallback.ActionCallback callback, boolean recorded) {
        // Only a room this user created or took over can be dismissed; an audience member gets -1.
        if (mRoomId == null || !mOwner) {
            callback(callback, ERR_NOT_IN_ROOM, "没有自己创建的房间");
            return;
        }
        final String roomId = mRoomId;
        cancelEnter();
        // A recorded room never entered TRTC, so leaving video is skipped for it.
        if (!recorded) {
            leaveTrtc();
        }
        clearRoom();
        log("destroy room " + roomId);
        V2TIMManager.getInstance().dismissGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback(callback, 0, "success");
            }

            @Override
            public void onError(int code, String desc) {
                // On 10007 the group is quit instead, and the callback gets the quit result.
                if (code == ERR_NO_PERMISSION) {
                    V2TIMManager.getInstance().quitGroup(roomId, imCallback(callback));
                } else {
                    callback(callback, code, desc);
                }
            }
        });
    }

    /**
     * Stops publishing and local audio only if publishing, then the preview, remote views and the
     * TRTC room; the anchor set is cleared even when not in TRTC.
     */
    private void leaveTrtc() {
        if (mInTrtc) {
            if (mPublishing) {
                mTRTCCloud.stopPublishing();
                mTRTCCloud.stopLocalAudio();
                mPublishing = false;
            }
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopAllRemoteView();
            mTRTCCloud.exitRoom();
            mInTrtc = false;
        }
        mAnchors.clear();
    }

    /**
     * Resets the room fields but not mInTrtc or mEnteringRoomId; callers pair it with leaveTrtc
     * and cancelEnter as they need.
     */
    private void clearRoom() {
        mRoomId = null;
        mOwner = false;
        mLectureRoomId = "";
    }

    /**
     * 开始推流：streamId 后接讲堂号（非空时），如 "firm_stream_1449589344"
     */
    public void startPublish(String streamId, TRTCLiveRoomCallback.ActionCallback callback, String lectureRoomId) {
        if (!mInTrtc) {
            callback(callback, ERR_NOT_IN_ROOM, "未进入视频房间");
            return;
        }
        // An explicit lecture id wins over the one stored at create time; with neither, the stream
        // id is used on its own.
        String lecture = TextUtils.isEmpty(lectureRoomId) ? mLectureRoomId : lectureRoomId;
        mTRTCCloud.startLocalAudio();
        // Stream "firm_stream" with lecture "12" is published as "firm_stream_12".
        mTRTCCloud.startPublishing(TextUtils.isEmpty(lecture) ? streamId : streamId + "_" + lecture, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mPublishing = true;
        // Success is reported as soon as the calls are made, without waiting for TRTC to confirm.
        callback(callback, 0, "推流成功");
    }

    public void setAudioQuality(int quality) {
        mTRTCCloud.setAudioQuality(quality);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        mTRTCCloud.setVideoEncoderParam(param);
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        // Works with or without a room; success is reported at once.
        mTRTCCloud.startLocalPreview(isFront, view);
        callback(callback, 0, "success");
    }

    public void stopCameraPreview() {
        mTRTCCloud.stopLocalPreview();
    }

    public void muteLocalAudio(boolean mute) {
        mTRTCCloud.muteLocalAudio(mute);
    }

    public void muteLocalVideo(boolean mute) {
        mTRTCCloud.muteLocalVideo(mute);
    }

    public void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        // Remote views need the TRTC room; stopPlay does not check for it.
        if (!mInTrtc) {
            callback(callback, ERR_NOT_IN_ROOM, "未进入视频房间");
            return;
        }
        mTRTCCloud.startRemoteView(userId, view);
        callback(callback, 0, "success");
    }

    public void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        mTRTCCloud.stopRemoteView(userId);
        callback(callback, 0, "success");
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        mTRTCCloud.muteRemoteAudio(userId, mute);
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        mTRTCCloud.muteRemoteVideoStream(userId, mute);
    }

    /**
     * 房间观众：IM 群成员（含自己），不含主播
     */
    public void getAudienceList(TRTCLiveRoomCallback.UserListCallback callback) {
        // Outside a room, the callback still gets an empty list with -1, never null.
        if (mRoomId == null) {
            if (callback != null) {
                callback.onCallback(ERR_NOT_IN_ROOM, "未进入房间", new ArrayList<TRTCLiveRoomDef.TRTCLiveUserInfo>());
            }
            return;
        }
        loadMembers(mRoomId, 0, new ArrayList<TRTCLiveRoomDef.TRTCLiveUserInfo>(), callback);
    }

    /**
     * Pages through the group's members recursively, adding non-anchors to one shared list, and
     * calls back once when the server returns nextSeq 0. An error on any page discards what was
     * gathered and returns an empty list.
     */
    private void loadMembers(final String roomId, long nextSeq, final List<TRTCLiveRoomDef.TRTCLiveUserInfo> list,
                             final TRTCLiveRoomCallback.UserListCallback callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(roomId, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        if (result.getMemberInfoList() != null) {
                            for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                                // Anchors are the users seen in the TRTC room plus the owner
                                // itself; every other member, the caller included, is listed.
                                if (!isAnchor(member.getUserID())) {
                                    list.add(toUserInfo(member));
                                }
                            }
                        }
                        if (result.getNextSeq() != 0) {
                            loadMembers(roomId, result.getNextSeq(), list, callback);
                        } else if (callback != null) {
                            callback.onCallback(0, "success", list);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onCallback(code, desc, new ArrayList<TRTCLiveRoomDef.TRTCLiveUserInfo>());
                        }
                    }
                });
    }

    public void sendRoomTextMsg(String message, TRTCLiveRoomCallback.ActionCallback callback) {
        // Text and custom messages need a current room but not a video one, so chat-only rooms can
        // send.
        if (mRoomId == null) {
            callback(callback, ERR_NOT_IN_ROOM, "未进入房间");
            return;
        }
        V2TIMManager.getInstance().sendGroupTextMessage(message, mRoomId, V2TIMManager.V2TIM_PRIORITY_NORMAL, msgCallback(callback));
    }

    /**
     * 房间指令：以 JSON {"cmd":cmd,"msg":message} 的自定义消息发出
     */
    public void sendRoomCustomMsg(String cmd, String message, TRTCLiveRoomCallback.ActionCallback callback) {
        if (mRoomId == null) {
            callback(callback, ERR_NOT_IN_ROOM, "未进入房间");
            return;
        }
        // A null cmd or message makes put drop that key; the receiver then discards a message with
        // no "cmd" and reads a missing "msg" as empty.
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("msg", message);
        } catch (JSONException e) {
            callback(callback, ERR_INVALID_PARAM, e.getMessage());
            return;
        }
        // Sent as UTF-8 JSON bytes so onRecvGroupCustomMessage can parse them with the same
        // charset.
        V2TIMManager.getInstance().sendGroupCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8), mRoomId,
                V2TIMManager.V2TIM_PRIORITY_NORMAL, msgCallback(callback));
    }

    private boolean isCurrentRoom(String groupId) {
        return groupId != null && groupId.equals(mRoomId);
    }

    private boolean isAnchor(String userId) {
        // The owner counts as an anchor without any TRTC event, so the host is kept out of its own
        // audience lists and events.
        return mAnchors.contains(userId) || (mOwner && userId != null && userId.equals(mUserId));
    }

    private static TRTCLiveRoomDef.TRTCLiveUserInfo toUserInfo(V2TIMGroupMemberInfo member) {
        TRTCLiveRoomDef.TRTCLiveUserInfo info = new TRTCLiveRoomDef.TRTCLiveUserInfo();
        info.userId = member.getUserID();
        info.userName = member.getNickName();
        info.userAvatar = member.getFaceUrl();
        Map<String, byte[]> custom = member.getCustomInfo();
        // A member with no custom info, or without the specialty key, gets an empty specialty.
        byte[] specialty = custom == null ? null : custom.get(KEY_SPECIALTY);
        info.specialty = specialty == null ? "" : new String(specialty, StandardCharsets.UTF_8);
        return info;
    }

    /**
     * Each log line also goes to the delegate's debug log when a delegate is set.
     */
    private void log(String message) {
        Log.d(TAG, message);
        if (mDelegate != null) {
            mDelegate.onDebugLog(message);
        }
    }

    /**
     * Null callbacks are allowed; results for them are dropped here.
     */
    private static void callback(TRTCLiveRoomCallback.ActionCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onCallback(code, msg);
        }
    }

    /**
     * Turns an IM completion into code 0 or the IM error code; passing null gives a callback that
     * reports nothing.
     */
    private static V2TIMCallback imCallback(final TRTCLiveRoomCallback.ActionCallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback(callback, 0, "success");
            }

            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }
        };
    }

    /**
     * Works like imCallback for sends; the sent message itself is not passed on.
     */
    private static V2TIMValueCallback<V2TIMMessage> msgCallback(final TRTCLiveRoomCallback.ActionCallback callback) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                callback(callback, 0, "success");
            }

            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }
        };
    }

    /**
     * Receives group messages for this user and forwards to the delegate only those from the
     * current room that have a sender.
     */
    private final V2TIMSimpleMsgListener mMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            if (isCurrentRoom(groupID) && sender != null && mDelegate != null) {
                mDelegate.onRecvRoomTextMsg(text, toUserInfo(sender));
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (!isCurrentRoom(groupID) || sender == null || customData == null || mDelegate == null) {
                return;
            }
            String cmd;
            String message;
            try {
                JSONObject json = new JSONObject(new String(customData, StandardCharsets.UTF_8));
                // A body that is not a JSON object or has no "cmd" is logged and dropped; a
                // missing "msg" reads as an empty string.
                cmd = json.getString("cmd");
                message = json.optString("msg");
            } catch (JSONException e) {
                log("ignored room message: " + e.getMessage());
                return;
            }
            mDelegate.onRecvRoomCustomMsg(cmd, message, toUserInfo(sender));
        }
    };

    private final V2TIMGroupListener mGroupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            if (!isCurrentRoom(groupID) || memberList == null) {
                return;
            }
            for (V2TIMGroupMemberInfo member : memberList) {
                // Each member is reported separately, and anchors are skipped.
                if (mDelegate != null && !isAnchor(member.getUserID())) {
                    mDelegate.onAudienceEnter(toUserInfo(member));
                }
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (isCurrentRoom(groupID) && member != null && mDelegate != null && !isAnchor(member.getUserID())) {
                mDelegate.onAudienceExit(toUserInfo(member));
            }
        }

        // A room this user dismisses through destroyRoom is already cleared by then, so the event
        // does not reach the delegate here.
        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            if (!isCurrentRoom(groupID)) {
                return;
            }
            // Tears down the same way as exitRoom but without a group quit, since the group no
            // longer exists.
            cancelEnter();
            leaveTrtc();
            clearRoom();
            if (mDelegate != null) {
                mDelegate.onRoomDestroy(groupID);
            }
        }
    };

    private final TRTCCloudListener mTrtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // Results that arrive after the entry was cancelled, finished or left are ignored.
            if (!mInTrtc || mEnteringRoomId == null) {
                return;
            }
            if (result < 0) {
                // The negative result goes to the waiting callbacks as the code. The IM part stays
                // joined, so the room is still current for chat and for exitRoom.
                mInTrtc = false;
                enterDone((int) result, "进入视频房间失败");
            } else {
                enterDone(0, "进房成功");
            }
        }

        @Override
        public void onExitRoom(int reason) {
            //非主动退房（被移出、房间解散）
            if (reason != 0 && mInTrtc) {
                // leaveTrtc has already cleared mInTrtc, so only an exit the app did not request,
                // with a nonzero reason, resets state here and warns the delegate; mRoomId is
                // kept.
                mInTrtc = false;
                mPublishing = false;
                mAnchors.clear();
                if (mDelegate != null) {
                    mDelegate.onWarning(reason, "已离开视频房间");
                }
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // Any remote user reported in the TRTC room is treated as an anchor.
            anchorEnter(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            anchorExit(userId);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Turning video on or off also adds or removes the anchor; the set makes repeated
            // events harmless.
            if (available) {
                anchorEnter(userId);
            } else {
                anchorExit(userId);
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (mDelegate != null) {
                mDelegate.onError(errCode, errMsg);
            }
        }
    };

    private void anchorEnter(String userId) {
        // add returns false for a user already known, so onAnchorEnter fires once per arrival;
        // nothing is tracked outside a TRTC room.
        if (mInTrtc && mAnchors.add(userId) && mDelegate != null) {
            mDelegate.onAnchorEnter(userId);
        }
    }

    private void anchorExit(String userId) {
        // Mirrors anchorEnter: only a tracked user raises onAnchorExit.
        if (mInTrtc && mAnchors.remove(userId) && mDelegate != null) {
            mDelegate.onAnchorExit(userId);
        }
    }
}

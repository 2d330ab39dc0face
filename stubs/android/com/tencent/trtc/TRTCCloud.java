// Stand-in for Tencent TRTC SDK com.tencent.trtc.TRTCCloud. Room membership, role, video availability and CDN stream
// ids go to the TRTC cloud of stubs/server (app.server + "trtc/..."), whose events about the other users come back
// through the IM stand-in's polling thread. Camera, microphone, encoder and renderer are a device stand-in that keeps
// the state it is given; a TXCloudVideoView shows in words what is rendered into it.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.StubHttp;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    private static TRTCCloud instance;
    private TRTCCloudListener listener;
    private String roomId, userId;
    private int role = TRTCCloudDef.TRTCRoleAnchor, enterGen;
    private boolean inRoom, joined, videoSent;
    // device state
    private boolean previewing, frontCamera, localAudio, localAudioMuted, localVideoMuted;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Set<String> remoteAudioMuted = new HashSet<>(), remoteVideoMuted = new HashSet<>(), remoteVideo = new HashSet<>();
    private TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
    private int audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
    private String streamId;

    private TRTCCloud() {
        StubHttp.setTrtcSink(new StubHttp.Sink() {
            @Override
            public void onEvent(JsonObject e) {
                onRoomEvent(e);
            }
        });
    }

    /**
     * The context is not used in this stub, unlike the SDK.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private interface Call {
        void on(TRTCCloudListener l);
    }

    private void tell(final Call call) {
        StubHttp.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) call.on(listener);
            }
        });
    }

    /** Sends a room call; a failure is reported through onError. */
    private void send(String path, Object... kv) {
        JsonObject body = StubHttp.body(kv);
        body.addProperty("roomId", roomId);
        body.addProperty("userId", userId);
        StubHttp.async(path, body, new StubHttp.Reply() {
            @Override
            public void onReply(final int code, final String desc, JsonElement data) {
                if (code != 0 && listener != null) listener.onError(code, desc, new Bundle());
            }
        });
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params == null || params.sdkAppId <= 0 || params.roomId <= 0 || params.userId == null || params.userId.isEmpty()
                || params.userSig == null || params.userSig.isEmpty()) {
            tell(new Call() {
                @Override
                public void on(TRTCCloudListener l) {
                    l.onEnterRoom(-3316);       // invalid room parameters
                }
            });
            return;
        }
        if (inRoom) leave(false);
        roomId = String.valueOf(params.roomId);
        userId = params.userId;
        role = scene == TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL || params.role != TRTCCloudDef.TRTCRoleAudience
                ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience;
        inRoom = true;
        final int gen = ++enterGen;
        final long start = SystemClock.elapsedRealtime();
        StubHttp.async("trtc/enter", StubHttp.body("roomId", roomId, "userId", userId, "role", role), new StubHttp.Reply() {
            @Override
            public void onReply(int code, String desc, JsonElement data) {
                if (gen != enterGen) return;                    // left or re-entered meanwhile
                if (code != 0) {
                    inRoom = false;
                    if (listener != null) listener.onEnterRoom(code < 0 ? code : -code);
                    return;
                }
                joined = true;
                StubHttp.watchTrtc(userId);
                if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                for (JsonElement e : data.getAsJsonArray()) {
                    String u = e.getAsJsonObject().get("userId").getAsString();
                    if (listener != null) listener.onRemoteUserEnterRoom(u);
                    if (e.getAsJsonObject().get("video").getAsBoolean()) remoteVideo(u, true);
                }
                if (streamId != null) send("trtc/publish", "streamId", streamId);
                syncVideo();
            }
        });
    }

    private void leave(final boolean tell) {
        if (joined || tell) StubHttp.async("trtc/exit", StubHttp.body("roomId", roomId, "userId", userId), new StubHttp.Reply() {
            @Override
            public void onReply(int code, String desc, JsonElement data) {
                if (tell && listener != null) listener.onExitRoom(0);
            }
        });
        inRoom = joined = videoSent = false;
        enterGen++;
        stopAllRemoteView();
        remoteVideo.clear();
        StubHttp.watchTrtc(null);
    }

    public void exitRoom() {
        if (inRoom) leave(true);
    }

    /** Tells the room whether this user's camera video goes out: an anchor with the camera on and not muted. */
    private void syncVideo() {
        boolean on = joined && role == TRTCCloudDef.TRTCRoleAnchor && previewing && !localVideoMuted;
        if (on != videoSent) {
            videoSent = on;
            send("trtc/video", "available", on);
        }
        render(localView, previewing ? (localVideoMuted ? "本地画面已暂停" : (frontCamera ? "前置" : "后置") + "摄像头预览") : null);
    }

    private static void render(TXCloudVideoView view, String what) {
        if (view == null) return;
        view.setContentDescription(what);
        view.invalidate();
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        if (localView != null && localView != view) render(localView, null);
        this.frontCamera = frontCamera;
        previewing = true;
        localView = view;
        syncVideo();
    }

    public void stopLocalPreview() {
        previewing = false;
        syncVideo();
        render(localView, null);
        localView = null;
    }

    /**
     * This stub only records a flag, while the SDK's startLocalAudio opens the microphone and
     * sends its audio into the room.
     */
    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        // This stub only records the flag, while muting in the SDK stops this user's audio from
        // reaching the room.
        localAudioMuted = mute;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        syncVideo();
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        if (userId == null || view == null) return;
        remoteViews.put(userId, view);
        showRemote(userId);
    }

    private void showRemote(String u) {
        TXCloudVideoView v = remoteViews.get(u);
        render(v, !remoteVideo.contains(u) ? u + " 暂无画面" : remoteVideoMuted.contains(u) ? u + " 画面已关闭" : u + " 的画面");
    }

    public void stopRemoteView(String userId) {
        render(remoteViews.remove(userId), null);
    }

    public void stopAllRemoteView() {
        for (TXCloudVideoView v : remoteViews.values()) render(v, null);
        remoteViews.clear();
    }

    /**
     * This stub only records the user, while the SDK stops playing that user's audio.
     */
    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) remoteAudioMuted.add(userId);
        else remoteAudioMuted.remove(userId);
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        if (mute) remoteVideoMuted.add(userId);
        else remoteVideoMuted.remove(userId);
        if (remoteViews.containsKey(userId)) showRemote(userId);
    }

    /**
     * This stub keeps the parameters but does not apply them, while the SDK encodes the camera
     * video with these settings.
     */
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        if (param != null) encParam = param;
    }

    /**
     * This stub only stores the value, while the SDK applies the quality to the captured audio.
     */
    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    /** Relays this user's stream under streamId (recorded by the server). */
    public void startPublishing(String streamId, int streamType) {
        this.streamId = streamId;
        if (joined) send("trtc/publish", "streamId", streamId);
    }

    public void stopPublishing() {
        streamId = null;
        if (joined) send("trtc/unpublish");
    }

    private void remoteVideo(String u, boolean available) {
        if (available) remoteVideo.add(u);
        else remoteVideo.remove(u);
        if (remoteViews.containsKey(u)) showRemote(u);
        if (listener != null) listener.onUserVideoAvailable(u, available);
    }

    /** An event of this user's room from the server, on the main thread. */
    private void onRoomEvent(JsonObject e) {
        if (!inRoom || !roomId.equals(e.get("roomId").getAsString())) return;
        String kind = e.get("kind").getAsString(), u = e.get("userId").getAsString();
        if (kind.equals("trtcEnter")) {
            if (listener != null) listener.onRemoteUserEnterRoom(u);
        } else if (kind.equals("trtcVideo")) {
            remoteVideo(u, e.get("available").getAsBoolean());
        } else if (kind.equals("trtcLeave")) {
            remoteVideo.remove(u);
            if (remoteViews.containsKey(u)) showRemote(u);
            if (listener != null) listener.onRemoteUserLeaveRoom(u, e.get("reason").getAsInt());
        }
    }
}

/*
 * Listens for IM signaling invitations while initialized and turns each incoming version-4 video
 * invitation into a callee TRTCVideoCallActivity, started with the invite id, inviter, room id and
 * raw data. The shared state is the application context and TRTCVideoCallActivity.sCurrent. A
 * non-null sCurrent means a call is in progress, so a new invitation is rejected as busy. init
 * must run before calls can arrive. unInit stops listening and hangs up any current call.
 */
package com.welretra.company.call;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.welretra.company.model.VoideModel;

import java.util.List;

import library.utils.GsonUtil;

/**
 * 音视频通话管理：监听 IM 信令，收到视频通话邀请时以被叫身份打开通话界面
 */
public class AVCallManager {
    private static AVCallManager instance;
    private Context mContext;

    private final V2TIMSignalingListener mSignalingListener = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
            // Empty data gives null instead of a parse, and the next check treats null as not a
            // call.
            VoideModel model = TextUtils.isEmpty(data) ? null : GsonUtil.jsonToBean(data, VoideModel.class);
            // Only version-4 video invitations open a call; a call_end notice is handled by the call screen itself.
            if (model == null || model.getVersion() != 4 || model.getCall_type() != TRTCVideoCallActivity.CALL_TYPE_VIDEO
                    || model.getCall_end() != 0 || mContext == null) {
                return;
            }
            // The busy reply echoes the call type and room id and sets line_busy, which the
            // caller's screen turns into a busy toast.
            if (TRTCVideoCallActivity.sCurrent != null) {
                // 忙线：已在通话中，直接拒绝并带上 line_busy
                VoideModel busy = new VoideModel();
                busy.setCall_type(model.getCall_type());
                busy.setRoom_id(model.getRoom_id());
                busy.setLine_busy("line_busy");
                V2TIMManager.getSignalingManager().reject(inviteID, GsonUtil.beanToJson(busy), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
                return;
            }
            Intent intent = new Intent(mContext, TRTCVideoCallActivity.class);
            // NEW_TASK is required because the application context, not an Activity, starts the
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(TRTCVideoCallActivity.EXTRA_INVITE_ID, inviteID);
            intent.putExtra(TRTCVideoCallActivity.EXTRA_INVITER, inviter);
            intent.putExtra(TRTCVideoCallActivity.EXTRA_ROOM_ID, model.getRoom_id());
            intent.putExtra(TRTCVideoCallActivity.EXTRA_DATA, data);
            mContext.startActivity(intent);
        }
    };

    /**
     * Lazily created single instance; synchronized so two threads cannot each create one with its
     * own listener.
     */
    public static synchronized AVCallManager getInstance() {
        if (instance == null) {
            instance = new AVCallManager();
        }
        return instance;
    }

    /**
     * 开始接收来电；重复调用只注册一次监听
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        V2TIMManager.getSignalingManager().removeSignalingListener(mSignalingListener);
        V2TIMManager.getSignalingManager().addSignalingListener(mSignalingListener);
    }

    /**
     * 停止接收来电，并结束正在进行的通话
     */
    public void unInit() {
        V2TIMManager.getSignalingManager().removeSignalingListener(mSignalingListener);
        // With mContext null, invitations that still arrive are dropped by the listener's first
        // check.
        mContext = null;
        if (TRTCVideoCallActivity.sCurrent != null) {
            TRTCVideoCallActivity.sCurrent.hangup();
        }
    }
}

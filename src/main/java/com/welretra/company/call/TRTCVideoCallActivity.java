/*
 * One-to-one video call screen for both caller and callee. The caller path starts from
 * startCallSomeone, picks a random room number, opens the local preview once camera and microphone
 * are granted, and sends an IM invitation that carries that room. The callee path starts from
 * AVCallManager with the invite id and room of the incoming invitation. Acceptance on either side
 * leads to enterRoom, which joins the TRTC room with a generated user signature. Exit paths funnel
 * into endCall, which mEnded guards so teardown runs once, and which clears the static sCurrent
 * that AVCallManager reads for busy checks.
 */
package com.welretra.company.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.welretra.company.GenerateTestUserSig;
import com.welretra.company.R;
import com.welretra.company.model.UserModel;
import com.welretra.company.model.VoideModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import library.utils.GsonUtil;
import library.utils.ToastUtil;
import library.utils.glideTools.GlideUtils;

/**
 * 一对一视频通话界面：主叫（startCallSomeone）或被叫（AVCallManager 收到邀请时打开）。
 * 信令数据为 VoideModel 的 JSON（version 4，call_type 2 视频，room_id 为 TRTC 房间号）；
 * 接通后挂断时再向对方发一条 timeout 为 0 的邀请，数据里 call_end 为通话秒数，对方据此结束通话。
 */
public class TRTCVideoCallActivity extends Activity {
    /**
     * Call type written into every outgoing model; AVCallManager opens a screen only for
     * invitations with this type.
     */
    static final int CALL_TYPE_VIDEO = 2;
    /**
     * Seconds the invitation waits for an answer before onInvitationTimeout ends the call.
     */
    private static final int CALL_TIMEOUT = 30;
    static final String EXTRA_USERS = "users";
    static final String EXTRA_INVITE_ID = "inviteID";
    static final String EXTRA_INVITER = "inviter";
    static final String EXTRA_ROOM_ID = "roomId";
    static final String EXTRA_DATA = "data";
    /**
     * 正在进行的通话界面，无通话时为 null；AVCallManager 据此判断忙线和结束通话
     */
    static TRTCVideoCallActivity sCurrent;

    private TXCloudVideoView mLocalView;
    private TXCloudVideoView mRemoteView;
    private View mUserLayout;
    private View mAcceptLayout;
    private TextView mStatusView;
    private TextView mHangupText;
    private TRTCCloud mTRTCCloud;
    private boolean mIsCaller;
    private String mRemoteUserId;
    private String mInviteId;
    private int mRoomId;
    private boolean mConnected;
    /**
     * True once endCall has run or setup was abandoned; hangup and endCall return early when it is
     * set, so teardown runs at most once.
     */
    private boolean mEnded;
    /**
     * elapsedRealtime when the room was entered; sendCallEnd uses it to compute the call length.
     */
    private long mConnectTime;

    /**
     * 主叫：呼叫列表中的第一位用户
     */
    public static void startCallSomeone(Context context, List<UserModel> models) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The list is copied into an ArrayList so it can travel as a Serializable extra; the
        // presence of this extra is what makes the screen the caller.
        intent.putExtra(EXTRA_USERS, new ArrayList<>(models));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.call_activity_video_call);
        mLocalView = findViewById(R.id.call_local_video);
        mRemoteView = findViewById(R.id.call_remote_video);
        mUserLayout = findViewById(R.id.call_user_layout);
        mAcceptLayout = findViewById(R.id.call_accept_layout);
        mStatusView = findViewById(R.id.call_status);
        mHangupText = findViewById(R.id.call_hangup_text);
        ImageView avatar = findViewById(R.id.call_avatar);
        TextView name = findViewById(R.id.call_name);

        List<UserModel> users = (List<UserModel>) getIntent().getSerializableExtra(EXTRA_USERS);
        // A missing users extra means AVCallManager opened the screen, so it acts as callee.
        mIsCaller = users != null;
        if (mIsCaller) {
            // An empty list or blank first id leaves nothing to call; mEnded is set before finish
            // so onDestroy's hangup returns at once instead of tearing down a TRTC instance that
            // was never obtained.
            if (users.isEmpty() || TextUtils.isEmpty(users.get(0).userId)) {
                mEnded = true;
                finish();
                return;
            }
            UserModel user = users.get(0);
            mRemoteUserId = user.userId;
            // Room number in 1..99999999: nextInt(99999999) yields 0..99999998, and +1 rules out
            // 0; the callee learns it from the invitation data.
            mRoomId = new Random().nextInt(99999999) + 1;
            name.setText(TextUtils.isEmpty(user.userName) ? user.userId : user.userName);
            GlideUtils.LoadCircleImage(avatar, user.userAvatar, R.mipmap.defaultimg);
            mStatusView.setText(R.string.call_waiting);
        } else {
            mInviteId = getIntent().getStringExtra(EXTRA_INVITE_ID);
            mRemoteUserId = getIntent().getStringExtra(EXTRA_INVITER);
            // Room from the invitation's room_id, or 0 if the extra is absent.
            mRoomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
            name.setText(mRemoteUserId);
            mStatusView.setText(R.string.call_invited);
            mHangupText.setText(R.string.call_reject);
            mAcceptLayout.setVisibility(View.VISIBLE);
        }
        // Set before permissions are asked, so an invitation arriving meanwhile is already
        // rejected as busy.
        sCurrent = this;
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(mTRTCListener);
        // This listener handles replies, cancellation, timeout and the call_end notice for this
        // call only, matching on the invite id or the remote user.
        V2TIMManager.getSignalingManager().addSignalingListener(mSignalingListener);

        findViewById(R.id.call_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangup();
            }
        });
        findViewById(R.id.call_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });

        PermissionUtils.permission(PermissionConstants.MICROPHONE, PermissionConstants.CAMERA).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The call may have ended while the permission dialog was open.
                if (!mEnded) {
                    startCall();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtil.showShort(getString(R.string.call_permission_denied));
                // Denial ends through the normal hangup path, so a callee still sends a reject and
                // a caller a cancel if an invitation exists.
                hangup();
            }
        }).request();
    }

    /**
     * 打开本地预览；主叫随后发出邀请（30 秒无应答超时）
     */
    private void startCall() {
        // The callee previews at once but sends nothing until accept.
        mTRTCCloud.startLocalPreview(true, mLocalView);
        if (!mIsCaller) {
            return;
        }
        // Later signaling callbacks are matched against the invite id returned here; until it is
        // set, hangup has nothing to cancel and just finishes.
        mInviteId = V2TIMManager.getSignalingManager().invite(mRemoteUserId, GsonUtil.beanToJson(newModel()), CALL_TIMEOUT, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                endCall(R.string.call_invite_failed);
            }
        });
    }

    /**
     * 被叫接听：回复邀请数据后进房
     */
    private void accept() {
        if (mConnected || mEnded) {
            return;
        }
        mAcceptLayout.setVisibility(View.GONE);
        // Replies with the original invitation data unchanged; the room is joined only once the
        // accept succeeds.
        V2TIMManager.getSignalingManager().accept(mInviteId, getIntent().getStringExtra(EXTRA_DATA), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (!mEnded) {
                    enterRoom();
                }
            }

            @Override
            public void onError(int code, String desc) {
                endCall(R.string.call_cancelled);
            }
        });
    }

    private void enterRoom() {
        // mConnected is set before the room is actually joined, so from here on hangup sends
        // call_end instead of reject or cancel.
        mConnected = true;
        mConnectTime = SystemClock.elapsedRealtime();
        mStatusView.setText(R.string.call_connecting);
        mHangupText.setText(R.string.call_hangup);
        mAcceptLayout.setVisibility(View.GONE);
        // Room callbacks compare TRTC user ids with mRemoteUserId, the peer's IM id, so this side
        // joins under its IM login id as well.
        String userId = V2TIMManager.getInstance().getLoginUser();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = GenerateTestUserSig.SDKAPPID;
        params.userId = userId;
        params.userSig = GenerateTestUserSig.genTestUserSig(userId);
        params.roomId = mRoomId;
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        mTRTCCloud.startLocalAudio();
    }

    /**
     * 挂断：接通前主叫取消邀请、被叫拒绝；接通后通知对方 call_end（通话秒数）并退房
     */
    void hangup() {
        // Reached from the button, the back key, permission denial, AVCallManager.unInit and
        // onDestroy; the guard turns the later calls, such as onDestroy after finish, into no-ops.
        if (mEnded) {
            return;
        }
        if (mConnected) {
            sendCallEnd();
            endCall(R.string.call_ended);
        } else if (!mIsCaller) {
            // Callee before accepting: reject the invitation with this call's model and show no
            // toast.
            V2TIMManager.getSignalingManager().reject(mInviteId, GsonUtil.beanToJson(newModel()), EMPTY_CALLBACK);
            endCall(0);
        } else if (mInviteId != null) {
            // Caller with an invitation sent: cancel it so the callee's screen closes.
            V2TIMManager.getSignalingManager().cancel(mInviteId, GsonUtil.beanToJson(newModel()), EMPTY_CALLBACK);
            endCall(R.string.call_cancelled);
        } else {
            // Caller whose invite id is not known yet: there is nothing to withdraw.
            endCall(0);
        }
    }

    private void sendCallEnd() {
        VoideModel model = newModel();
        // Rounds up to whole seconds: 1001 ms gives (1001 + 999) / 1000 = 2 and 1000 ms gives 1;
        // Math.max then turns 0 into 1, so call_end stays above 0, which the peer requires before
        // it ends the call.
        long seconds = (SystemClock.elapsedRealtime() - mConnectTime + 999) / 1000;
        model.setCall_end((int) Math.max(1, seconds));
        // Sent as a new invitation with timeout 0; AVCallManager ignores it because call_end is
        // non-zero, while the peer's open call screen ends on it.
        V2TIMManager.getSignalingManager().invite(mRemoteUserId, GsonUtil.beanToJson(model), 0, EMPTY_CALLBACK);
    }

    private void endCall(int toastRes) {
        if (mEnded) {
            return;
        }
        mEnded = true;
        // Clears sCurrent only if it still points here, so a newer call screen keeps its
        // registration.
        if (sCurrent == this) {
            sCurrent = null;
        }
        if (toastRes != 0) {
            ToastUtil.showShort(getString(toastRes));
        }
        V2TIMManager.getSignalingManager().removeSignalingListener(mSignalingListener);
        mTRTCCloud.stopAllRemoteView();
        mTRTCCloud.stopLocalPreview();
        // Audio and the room are stopped only once enterRoom has run; before that only the preview
        // was started.
        if (mConnected) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
        }
        // Detaches this screen from the TRTCCloud instance so later room events do not reach a
        // finished screen.
        mTRTCCloud.setListener(null);
        finish();
    }

    /**
     * Base model for reject, cancel, invite and call_end messages: the video type plus this call's
     * room number.
     */
    private VoideModel newModel() {
        VoideModel model = new VoideModel();
        model.setCall_type(CALL_TYPE_VIDEO);
        model.setRoom_id(mRoomId);
        return model;
    }

    /**
     * Returns null for empty data; each caller tests for null before reading fields.
     */
    private static VoideModel parse(String data) {
        return TextUtils.isEmpty(data) ? null : GsonUtil.jsonToBean(data, VoideModel.class);
    }

    @Override
    public void onBackPressed() {
        // The back key hangs up, so the peer is notified instead of the screen simply closing.
        hangup();
    }

    @Override
    protected void onDestroy() {
        // Covers a finish by the system or the user; after endCall it returns at once.
        hangup();
        super.onDestroy();
    }

    private static final V2TIMCallback EMPTY_CALLBACK = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    private final V2TIMSignalingListener mSignalingListener = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
            VoideModel model = parse(data);
            // Only a connected call ends on call_end, and only when the notice comes from the
            // current peer, so another user's notice is ignored.
            if (mConnected && model != null && model.getCall_end() > 0 && TextUtils.equals(inviter, mRemoteUserId)) {
                endCall(R.string.call_ended);
            }
        }

        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            // Matches the accept to this screen's own invitation; mConnected keeps a repeated
            // accept from joining twice.
            if (mIsCaller && !mConnected && !mEnded && TextUtils.equals(inviteID, mInviteId)) {
                enterRoom();
            }
        }

        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            if (mIsCaller && TextUtils.equals(inviteID, mInviteId)) {
                VoideModel model = parse(data);
                // A reject carrying line_busy comes from AVCallManager's busy reply and gets the
                // busy toast.
                endCall(model != null && !TextUtils.isEmpty(model.getLine_busy()) ? R.string.call_line_busy : R.string.call_rejected);
            }
        }

        @Override
        public void onInvitationCancelled(String inviteID, String inviter, String data) {
            if (!mIsCaller && !mConnected && TextUtils.equals(inviteID, mInviteId)) {
                endCall(R.string.call_cancelled);
            }
        }

        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            // The timeout applies on both sides before connecting: the caller sees no answer, the
            // callee a timeout.
            if (!mConnected && TextUtils.equals(inviteID, mInviteId)) {
                endCall(mIsCaller ? R.string.call_no_answer : R.string.call_timeout);
            }
        }
    };

    private final TRTCCloudListener mTRTCListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            if (mEnded) {
                return;
            }
            // A negative result means joining failed; the peer is sent call_end because mConnected
            // is already true here.
            if (result < 0) {
                sendCallEnd();
                endCall(R.string.call_enter_room_failed);
            } else {
                mStatusView.setText(R.string.call_in_progress);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // The peer leaving the room ends this side without sending call_end.
            if (TextUtils.equals(userId, mRemoteUserId)) {
                endCall(R.string.call_ended);
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (mEnded || !TextUtils.equals(userId, mRemoteUserId)) {
                return;
            }
            // Remote video replaces the avatar and name panel, and losing the video brings the
            // panel back.
            if (available) {
                mRemoteView.setVisibility(View.VISIBLE);
                mUserLayout.setVisibility(View.GONE);
                mTRTCCloud.startRemoteView(userId, mRemoteView);
            } else {
                mTRTCCloud.stopRemoteView(userId);
                mRemoteView.setVisibility(View.GONE);
                mUserLayout.setVisibility(View.VISIBLE);
            }
        }
    };
}

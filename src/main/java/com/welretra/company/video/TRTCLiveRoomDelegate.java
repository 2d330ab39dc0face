package com.welretra.company.video;

/**
 * Room events of TRTCLiveRoom, delivered on the main thread and only for the room currently
 * entered or created.
 */
public interface TRTCLiveRoomDelegate {
    /**
     * All callbacks arrive on the main thread, so handlers may touch views directly but must not
     * block.
     */
    void onError(int code, String message);

    void onWarning(int code, String message);

    void onDebugLog(String message);

    /**
     * The room was dismissed by its owner; the live room has already left it.
     */
    void onRoomDestroy(String roomId);

    /**
     * A remote user publishes video in the room (entered it as anchor, or turned video back on).
     */
    void onAnchorEnter(String userId);

    void onAnchorExit(String userId);

    void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    /**
     * OnLineStudentVModel.exitStudent matches by userId only, so just userInfo.userId has to equal
     * the entry added on enter.
     */
    void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    void onRecvRoomTextMsg(String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    /**
     * A room command sent with sendRoomCustomMsg(cmd, message).
     */
    void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);
}

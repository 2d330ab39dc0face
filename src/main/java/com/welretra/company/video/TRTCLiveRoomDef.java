package com.welretra.company.video;

import library.commonModel.BaseModel;

/**
 * Value types of the live room: login config, room creation parameters, room and user info.
 */
public class TRTCLiveRoomDef {

    /**
     * Passed to TRTCLiveRoom.login; kept for the whole login session.
     */
    public static class TRTCLiveRoomConfig {
        /**
         * Both fields are public and not final, so callers can change them after construction; no
         * value is checked.
         */
        public boolean useCDNFirst;
        public String cdnPlayDomain;

        public TRTCLiveRoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
            this.useCDNFirst = useCDNFirst;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }

    /**
     * 创建房间参数：房间名作为 IM 群名
     */
    public static class TRTCCreateRoomParam {
        public String roomName;
        public String coverUrl;
    }

    public static class TRTCLiveRoomInfo {
        public String roomId;
        public String roomName;
        public String ownerId;
    }

    /**
     * A room member. userName, userAvatar and specialty come from the member's IM profile (nickname,
     * face url and the custom field "specialty"); state and creatTime are filled in by the
     * online-students list (0 entered, 1 left). A BaseModel so the list adapters can show it.
     */
    public static class TRTCLiveUserInfo extends BaseModel {
        /**
         * userId is the key for members: the online-students statistics count each userId once and
         * remove members by it.
         */
        public String userId;
        public String userName;
        public String userAvatar;
        public String specialty;
        public int state;
        /**
         * Spelled creatTime; bindings and callers must use this exact field name.
         */
        public String creatTime;

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

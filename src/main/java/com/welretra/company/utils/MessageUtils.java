/*
 * Converts chat entries to and from the MessageInfo JSON exchanged in a live room. messageData
 * stamps outgoing content with the current CallService.userId and a fixed role. The two message
 * overloads parse incoming JSON into a TCChatEntity, taking the display name and avatar from the
 * caller rather than from the payload.
 */
package com.welretra.company.utils;

import android.text.TextUtils;

import com.welretra.company.model.MessageInfo;
import com.welretra.company.model.TCChatEntity;
import com.welretra.company.server.CallService;
import com.welretra.company.video.TRTCLiveRoomDef;

import library.utils.GsonUtil;

public class MessageUtils {

    public final static String STOP = "@=live_stop";
    public final static String RESUME = "@=live_resume";

    /**
     * 封装要发送的消息，返回JSON数据
     *
     * @param entry
     * @return
     */
    public static String messageData(TCChatEntity entry) {
        MessageInfo message = new MessageInfo();
        message.setMessageContent(entry.getContent());
        message.setUserId(CallService.userId);
        // Every message built here carries role 2; on receipt the role is copied into the entity's
        // identity.
        message.setRole(2);
        message.setUrl(entry.getUrl());
        return GsonUtil.beanToJson(message);
    }

    public static TCChatEntity message(String data, TRTCLiveRoomDef.TRTCLiveUserInfo info) {
        MessageInfo message = GsonUtil.jsonToBean(data, MessageInfo.class);
        TCChatEntity entity = new TCChatEntity();
        // The sender id comes from the payload when present, otherwise from info, e.g. an empty
        // payload id with info.userId "u1" gives "u1".
        entity.setGrpSendName(TextUtils.isEmpty(message.getUserId()) ? info.userId : message.getUserId());
        entity.setContent(message.getMessageContent());
        entity.setIdentity(message.getRole());
        entity.setNiceName(info.userName);
        entity.setUrl(info.userAvatar);
        // Entities built from incoming data always get type 0.
        entity.setType(0);
        return entity;
    }


    /**
     * Same mapping as the overload above, with the sender details passed as separate strings.
     */
    public static TCChatEntity message(String data, String userName, String userAvatar, String userId) {
        MessageInfo message = GsonUtil.jsonToBean(data, MessageInfo.class);
        TCChatEntity entity = new TCChatEntity();
        entity.setGrpSendName(TextUtils.isEmpty(message.getUserId()) ? userId : message.getUserId());
        entity.setContent(message.getMessageContent());
        entity.setIdentity(message.getRole());
        entity.setNiceName(userName);
        entity.setUrl(userAvatar);
        entity.setType(0);
        return entity;
    }


}

/*
 * Mutable holder with a getter and setter for each field, so it can be filled before encoding or
 * after decoding a room message body; no range is kept for role.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

/**
 * 类描述：房间文本消息的 JSON 内容（消息内容、发送者 id、身份、图片地址）
 */
public class MessageInfo extends BaseModel {
    private String messageContent;
    private String userId;
    private int role;
    private String url;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

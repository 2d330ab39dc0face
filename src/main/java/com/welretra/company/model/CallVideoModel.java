/*
 * Holds the parameters for starting a video call: the calling firm's account, signature string,
 * logo and full name, and the called user's id, name and image. Fields are only read through
 * getters; nothing in this class sets them.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

/**
 * 类描述：uni-app 发起视频通话的入参（字段名即 JSON 键名）
 */
public class CallVideoModel extends BaseModel {
    /**
     * 企业（主叫）IM 账号、签名、头像和名称
     */
    private String firmId;
    private String signStr;
    private String firmLogo;
    private String firmFullName;
    /**
     * 被叫用户 Id、名称和头像
     */
    private String userId;
    private String userName;
    private String userImg;

    public String getFirmId() {
        return firmId;
    }

    public String getSignStr() {
        return signStr;
    }

    public String getFirmLogo() {
        return firmLogo;
    }

    public String getFirmFullName() {
        return firmFullName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }
}

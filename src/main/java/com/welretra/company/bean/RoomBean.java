/*
 * Write-only holder of the preach id for a remaining live time query.
 */
package com.welretra.company.bean;

/**
 * 直播剩余时长查询参数：宣讲 id
 */
public class RoomBean {
    private String preachId;

    public void setPreachId(String preachId) {
        this.preachId = preachId;
    }
}

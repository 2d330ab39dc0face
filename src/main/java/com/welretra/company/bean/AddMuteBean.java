/*
 * Write-only holder of a student id and a live room id for a mute request.
 */
package com.welretra.company.bean;

/**
 * 禁言参数：学生 id、直播间 id（字段名即请求参数名）
 */
public class AddMuteBean {
    private String stuId;
    private String liveId;

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}

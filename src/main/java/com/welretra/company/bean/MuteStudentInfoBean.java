/*
 * Write-only holder of the live room id for a muted-student list query.
 */
package com.welretra.company.bean;

/**
 * 禁言学生列表查询参数：直播间 id
 */
public class MuteStudentInfoBean {
    private String liveId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}

/*
 * Write-only holder of the preach id for a live line status query.
 */
package com.welretra.company.bean;

/**
 * 直播线路状态查询参数：宣讲 id
 */
public class LiveStatusBean {
    private String preachId;

    public void setPreachId(String preachId) {
        this.preachId = preachId;
    }
}

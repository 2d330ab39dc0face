/*
 * Write-only paging query holder for page number, page size and firm id; the int fields stay 0
 * until set.
 */
package com.welretra.company.bean;

/**
 * 招聘职位分页查询参数：页码、每页条数、企业 id
 */
public class ZhaoPinBean {
    private int current;
    private int size;
    private String firmId;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }
}

/*
 * Read-only result holder; records may hold fewer items than total, which counts all posts.
 */
package com.welretra.company.model;

import java.util.List;

import library.commonModel.BaseModel;

/**
 * 类描述：招聘职位分页结果（records 当前页职位，total 职位总数）
 */
public class EmployTotalModel extends BaseModel {
    private List<EmployModel> records;
    private int total;

    public List<EmployModel> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}

/*
 * Pairs a count with a zhuanye string. The only constructor requires both values, so there is no
 * no-argument construction, and both stay mutable through setters.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

public class ZhuTuModel extends BaseModel {
    private int count;
    private String zhuanye;

    public ZhuTuModel(int count, String zhuanye) {
        this.count = count;
        this.zhuanye = zhuanye;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getZhuanye() {
        return zhuanye;
    }

    public void setZhuanye(String zhuanye) {
        this.zhuanye = zhuanye;
    }
}

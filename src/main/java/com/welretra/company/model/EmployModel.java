/*
 * Plain data holder for one job-listing entry: position and firm ids and names, a wage range, an
 * education requirement code, firm scale, place fields and a total count, each reached through a
 * getter and setter pair. Setters store values as given with no checks. Only province and city are
 * normalised on read; every other getter returns the stored value, which may be null or zero.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

/**
 * 类描述： 列表参数
 */
public class EmployModel extends BaseModel {
    private String positionId;
    private String firmName;
    private String positionName;
    /**
     * The wage bounds are two independent ints, and no code here keeps start at or below end.
     */
    private int wageStart;
    private int wageEnd;
    private int eduClaim;
    private String firmScale;
    private String province;
    private String city;
    private String location;
    /**
     * Total count; stays zero until setTotal is called.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }


    public int getWageStart() {
        return wageStart;
    }

    public void setWageStart(int wageStart) {
        this.wageStart = wageStart;
    }


    public int getWageEnd() {
        return wageEnd;
    }

    public void setWageEnd(int wageEnd) {
        this.wageEnd = wageEnd;
    }

    public int getEduClaim() {
        return eduClaim;
    }

    public void setEduClaim(int eduClaim) {
        this.eduClaim = eduClaim;
    }

    public String getFirmScale() {
        return firmScale;
    }

    public void setFirmScale(String firmScale) {
        this.firmScale = firmScale;
    }

    public String getProvince() {
        // Returns an empty string instead of null, so callers can display or concatenate the place
        // without a null check; getCity below does the same.
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}

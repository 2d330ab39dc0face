/*
 * Holds a preachId and a status string; PLive.getLineStatus parses a response into it and branches
 * on whether status is empty, exactly "0", or anything else.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

public class StateModel extends BaseModel {
    private String preachId;
    private String status;


    public String getPreachId() {
        return preachId;
    }

    public void setPreachId(String preachId) {
        this.preachId = preachId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

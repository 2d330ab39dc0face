/*
 * Bean of call parameters read and written through getters and setters. Only version has a
 * non-zero default; the other ints start at 0 and line_busy starts at null.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

/**
 * 类描述：音视频入参
 */
public class VoideModel extends BaseModel {
    private int call_type;
    private int room_id;
    /**
     * Every new instance starts at 4 unless setVersion overrides it.
     */
    private int version = 4;
    private int call_end;
    private String line_busy;

    public int getCall_end() {
        return call_end;
    }

    public void setCall_end(int call_end) {
        this.call_end = call_end;
    }

    public String getLine_busy() {
        return line_busy;
    }

    public void setLine_busy(String line_busy) {
        this.line_busy = line_busy;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCall_type() {
        return call_type;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }
}

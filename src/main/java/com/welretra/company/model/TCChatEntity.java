/*
 * Chat entry carrying text content, sender name fields, identity and state codes, a message type
 * and a url. Equality and hash use only type, grpSendName and content, so two entries that differ
 * only in niceName, url, identity or state count as equal. This matters wherever entries are kept
 * in sets or maps, or are found and removed by equals.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

public class TCChatEntity extends BaseModel {
    private String content;
    private String grpSendName;
    private int identity;
    private String niceName;
    private int state;
    private int type;
    private String url;

    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGrpSendName() {
        return grpSendName;
    }

    public void setGrpSendName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and a null argument fails the test and returns
        // false.
        if (!(o instanceof TCChatEntity)) return false;

        TCChatEntity entity = (TCChatEntity) o;

        if (getType() != entity.getType()) return false;
        // Null-safe name check: two null names match, while one null and one non-null do not.
        if (grpSendName != null ? !grpSendName.equals(entity.grpSendName) : entity.grpSendName != null)
            return false;
        return getContent() != null ? getContent().equals(entity.getContent()) : entity.getContent() == null;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, combined with multiplier 31, so equal entries
        // hash alike; a null name or content adds 0.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}

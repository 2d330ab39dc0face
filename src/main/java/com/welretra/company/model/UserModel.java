/*
 * Serializable record of phone, userId, userSig, userName and userAvatar in public mutable fields;
 * toString prints all five, showing unset ones as the text null.
 */
package com.welretra.company.model;

import java.io.Serializable;

public class UserModel implements Serializable{
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;

    @Override
    public String toString() {
        return "UserModel{" +
                "phone='" + phone + '\'' +
                ", userId='" + userId + '\'' +
                ", userSig='" + userSig + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}

/*
 * Registry of room keys held in one set and shared through getInstance. createRoom and destroyRoom
 * change the set under its lock, then report to the callback outside the lock, so a callback that
 * calls the registry again does not deadlock. No server is involved: success only means the key
 * was added or removed.
 */
package com.welretra.company.net;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 房间登记：记录本应用已创建的逻辑房间（按 SDKAppID、房间类型、房间号区分），重复创建返回
 * ERROR_ROOM_ID_EXIT，销毁未登记的房间返回 ERROR_ROOM_NOT_EXIST。
 */
public class RoomManager {
    public static final int ERROR_ROOM_ID_EXIT = -1301;
    public static final int ERROR_ROOM_NOT_EXIST = -1302;

    private static final RoomManager sInstance = new RoomManager();
    private final Set<String> mRooms = new HashSet<>();
    /**
     * Part of every key, so rooms registered under one id are not found after initSdkAppId changes
     * it.
     */
    private int mSdkAppId;

    public static RoomManager getInstance() {
        return sInstance;
    }

    public void initSdkAppId(int sdkAppId) {
        mSdkAppId = sdkAppId;
    }

    public void createRoom(String roomId, String type, ActionCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            callback.onFailed(-1, "房间号为空");
            return;
        }
        boolean added;
        synchronized (mRooms) {
            added = mRooms.add(key(roomId, type));
        }
        if (added) {
            callback.onSuccess();
        } else {
            callback.onFailed(ERROR_ROOM_ID_EXIT, "房间号已存在");
        }
    }

    public void destroyRoom(String roomId, String type, ActionCallback callback) {
        boolean removed;
        synchronized (mRooms) {
            removed = mRooms.remove(key(roomId, type));
        }
        if (removed) {
            callback.onSuccess();
        } else {
            callback.onFailed(ERROR_ROOM_NOT_EXIST, "房间不存在");
        }
    }

    private String key(String roomId, String type) {
        // With sdkAppId 5, type "live" and room "88" the key is "5_live_88"; a null type becomes
        // the text "null".
        return mSdkAppId + "_" + type + "_" + roomId;
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}

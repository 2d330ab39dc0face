/*
 * Bridges call requests and account changes to the IM SDK login and the video-call screen, keeping
 * the current firm identity in static fields of AppContexts and CallService. callVideo parses a
 * JSON payload into a CallVideoModel. If no IM user is logged in, it hands off to login, which
 * stores the identity, logs in and starts the call in the success callback. Otherwise it refreshes
 * the same fields and starts the call at once. companyLogin only logs in when nobody is logged in,
 * and logout clears the fields before asking the SDK to log out.
 */
package com.welretra.company.utils;

import android.text.TextUtils;

import com.welretra.company.call.AVCallManager;
import com.welretra.company.call.TRTCVideoCallActivity;
import com.welretra.company.model.CallVideoModel;
import com.welretra.company.model.UserModel;
import com.welretra.company.server.CallService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

import library.App.AppContexts;
import library.utils.GsonUtil;
import library.utils.LogUtils;
import library.utils.ToastUtil;

/**
 * 对话框管理
 */
public class ChatManager {

    /**
     * Returns without effect on an empty string or when parsing yields a null model.
     */
    public void callVideo(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        CallVideoModel callVideoModel = GsonUtil.jsonToBean(data, CallVideoModel.class);
        if (callVideoModel != null) {
            // Login state is read from the SDK, not from the static fields, so an empty login user
            // defers the call until login succeeds.
            if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                login(callVideoModel);
            } else {
                // In this branch init runs again on every call.
                AVCallManager.getInstance().init(AppContexts.App());
                AppContexts.sign = callVideoModel.getSignStr();
                AppContexts.userId = callVideoModel.getFirmId();
                CallService.userId = callVideoModel.getFirmId();
                // The literal text "null" is treated like an empty value, so a logo serialised as
                // "null" becomes "" instead of being used as a URL.
                if (TextUtils.isEmpty(callVideoModel.getFirmLogo()) || callVideoModel.getFirmLogo().equals("null")) {
                    AppContexts.avatarUrl = "";
                } else {
                    AppContexts.avatarUrl = callVideoModel.getFirmLogo();
                }

                AppContexts.userName = TextUtils.isEmpty(callVideoModel.getFirmFullName()) ? "" : callVideoModel.getFirmFullName();

                List<UserModel> list = new ArrayList<>();
                UserModel model = new UserModel();
                model.userId = callVideoModel.getUserId();
                // The same "null" rule applies to the callee's name; the avatar is copied as
                // given.
                if (TextUtils.isEmpty(callVideoModel.getUserName()) || callVideoModel.getUserName().equals("null")) {
                    model.userName = "";
                } else {
                    model.userName = callVideoModel.getUserName();
                }

                model.userAvatar = callVideoModel.getUserImg();
                list.add(model);

                // The call screen receives a one-element list, so exactly one callee is dialled.
                TRTCVideoCallActivity.startCallSomeone(AppContexts.App(), list);
            }
        }


    }


    /**
     * 登陆
     *
     * @param callVideoModel
     */
    public void login(CallVideoModel callVideoModel) {
        // The fields are set before login so that the callback and CallService already see the
        // firm id; the logo is stored as given here.
        AppContexts.sign = callVideoModel.getSignStr();
        AppContexts.userId = callVideoModel.getFirmId();
        CallService.userId = callVideoModel.getFirmId();
        AppContexts.avatarUrl = callVideoModel.getFirmLogo();
        AppContexts.userName = TextUtils.isEmpty(callVideoModel.getFirmFullName()) ? "" : callVideoModel.getFirmFullName();

        // The firm id is the IM user id and the sign string is its credential; nothing is dialled
        // unless onSuccess fires.
        V2TIMManager.getInstance().login(AppContexts.userId, AppContexts.sign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AVCallManager.getInstance().init(AppContexts.App());
                UserModel model = new UserModel();
                model.userId = callVideoModel.getUserId();
                model.userName = callVideoModel.getUserName();
                model.userAvatar = callVideoModel.getUserImg();
                List<UserModel> list = new ArrayList<>();

                // call the other user, not the logged-in account itself
                list.add(model);
                TRTCVideoCallActivity.startCallSomeone(AppContexts.App(), list);

            }

            @Override
            public void onError(int code, String desc) {
                // On failure only a toast appears, and the fields set above stay filled.
                ToastUtil.showShort("连接服务器异常");
            }
        });
    }

    /**
     * 企业登录
     *
     * @param avatarUrl 头像地址
     * @param sign      签名
     * @param userId    用户Id
     * @param userName  用户名称
     */
    public void companyLogin(String userName, String avatarUrl, String userId, String sign) {

        // Any existing login makes this a no-op, so different credentials take effect only after
        // logout.
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            return;
        }

        AppContexts.sign = sign;
        AppContexts.userId = userId;
        CallService.userId = userId;
        AppContexts.avatarUrl = avatarUrl;
        AppContexts.userName = userName;

        // The call manager is initialised only after a successful login; a failed login shows a
        // toast.
        V2TIMManager.getInstance().login(AppContexts.userId, sign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AVCallManager.getInstance().init(AppContexts.App());
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShort("连接服务器异常");
            }
        });
    }


    /**
     * 退出登陆
     */
    public void logout() {
        // The fields are cleared before the SDK logout completes, so they end up empty even if
        // logout fails.
        AppContexts.sign = "";
        AppContexts.userId = "";
        CallService.userId = "";
        AppContexts.avatarUrl = "";
        AppContexts.userName = "";

        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The call manager is torn down only on a successful logout; an error just writes
                // a log line.
                AVCallManager.getInstance().unInit();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.logd("===================");
            }
        });

    }

}

/*
 * Sets up process-wide state when the app starts. It stores the application context and itself in
 * statics, and caches the screen density and pixel size. It starts the IM SDK with a listener that
 * releases the call manager when the session ends, then turns logging off and loads the emoji
 * images. Other code reads these values through App(), getInstance() and the public static fields,
 * which hold meaningful values only after onCreate has run.
 */
package library.App;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.welretra.company.GenerateTestUserSig;
import com.welretra.company.call.AVCallManager;
import com.welretra.company.utils.FaceManager;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.welretra.company.video.TRTCLiveRoomDef;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import io.dcloud.application.DCloudApplication;

import library.utils.CrashHandler;
import library.utils.LogUtils;

/**
 * Application 类封装
 */
public class AppContexts extends DCloudApplication {
    // 腾讯云 SDKAppID
    private static final int IM_SDK_APP_ID = GenerateTestUserSig.SDKAPPID;

    /**
     * Set once in onCreate and returned by App(), so it is null before the application is created.
     */
    private static Context AppContext;
    public static int widthPixels;
    public static int heightPixels;
    public static float sScale;
    public static String avatarUrl = "";
    public static String userId = "111111";
    public static String userName = "测试用户01";
    public static String sign = "";
    private TRTCLiveRoom mTRTCLiveRoom;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        CrashHandler.getInstance().init(this);
        AppContext = getApplicationContext();
        instance = this;
        // Density is the dp-to-pixel factor; for example, 2.0 means one dp spans two pixels.
        sScale = getResources().getDisplayMetrics().density;
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        widthPixels = getResources().getDisplayMetrics().widthPixels;
        initIMSDK();

        LogUtils.DEBUG(false);      //true 表示运行日志    ,false 不运行日志
        /**
         * 加载表情符号图
         */
        FaceManager.loadFaceFiles();
    }

    private void initIMSDK() {
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(4);
        // Only the events that end the session act; the connection progress callbacks do nothing.
        V2TIMManager.getInstance().initSDK(this, IM_SDK_APP_ID, v2TIMSDKConfig, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectFailed(int code, String error) {

            }

            @Override
            public void onKickedOffline() {
                // Being kicked offline and an expired signature both end the IM session, so the
                // call manager is uninitialised in either case.
                AVCallManager.getInstance().unInit();
            }

            @Override
            public void onUserSigExpired() {
                AVCallManager.getInstance().unInit();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the secondary dex files are installed before the rest of the
        // app's classes load.
        MultiDex.install(this);
    }

    /**
     * 获取Application 类
     *
     * @return Application
     */
    public static Context App() {
        return AppContext;
    }

    /**
     * 静态单例
     */
    private static AppContexts instance = null;


    public static AppContexts getInstance() {
        return instance;
    }

    private void initLiveRoom() {
        String userSig = GenerateTestUserSig.genTestUserSig(userId);
        avatarUrl = getAvatarUrl(userId);
        avatarUrl = "https://p1.ssl.qhimgs1.com/t014a102b341a671387.jpg";

        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this); // 初始化 SDK
        // Stored flag, false when never set, that tells the room config whether viewers play
        // through a CDN.
        boolean useCdnPlay = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig liveRoomConfig = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCdnPlay, "请替换成您的业务服务器地址");
        // 登录 IM 和 TRTC 后台
        mTRTCLiveRoom.login(IM_SDK_APP_ID, userId, userSig, liveRoomConfig, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // The profile sync is attempted only after a successful login, which reports code
                // 0.
                if (code == 0) {
                    // 将自己的头像和昵称同步至 TRTC 房间
                    mTRTCLiveRoom.setSelfProfile(userName, avatarUrl, 1, "company", new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, final String msg) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks one of ten stock avatars from the last byte of the id. For "111111" the last byte is
     * '1' = 49, and 49 % 10 = 9, which gives avatar9_100. Returns null for a null or empty id.
     * Java bytes are signed, so a non-ASCII last byte yields a negative index.
     */
    private String getAvatarUrl(String userId) {
        if (TextUtils.isEmpty(userId))
            return null;
        byte[] bytes = userId.getBytes();
        int lastByte = bytes[bytes.length - 1];
        int idx = lastByte % 10;
        String avatarName = "avatar" + idx + "_100";
        return "https://imgcache.qq.com/qcloud/public/static//" + avatarName + ".20191230.png";
    }
}

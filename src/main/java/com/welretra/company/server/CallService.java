/*
 * Runs a foreground service that signs the user into the Tencent IM SDK and then into the TRTC
 * live room. start() launches the service only when it is not already running. onCreate() posts
 * the foreground notification first, sets up IM only in the main process, then logs in with the
 * static userId. The IM login success callback is the only path to initLiveRoom(), which logs into
 * the live room and then sets the user profile. userId and avatarUrl are public static, so other
 * classes can read or set them.
 */
package com.welretra.company.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.welretra.company.GenerateTestUserSig;
import com.welretra.company.R;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.welretra.company.video.TRTCLiveRoomDef;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * 前台服务：登录 IM 并初始化直播房间
 */
public class CallService extends Service {
    /**
     * Id under which startForeground posts the ongoing notification in onCreate.
     */
    private static final int NOTIFICATION_ID = 1001;
    // 腾讯云 SDKAppID
    private static final int SDK_APP_ID = GenerateTestUserSig.SDKAPPID;
    /**
     * Assigned only inside initLiveRoom, so it stays null until IM login has succeeded.
     */
    private TRTCLiveRoom mTRTCLiveRoom;

    /**
     * Read in onCreate and in initLiveRoom, so a new value takes effect only if it is set before
     * the service is created.
     */
    public static String userId = "111111";
    /**
     * Filled by initLiveRoom through getAvatarUrl and empty until that step runs.
     */
    public static String avatarUrl = "";

    public CallService() {

    }

    /**
     * Returns early when the service is already running, so repeated calls do not trigger another
     * onCreate login.
     */
    public static void start(Context context) {
        if (ServiceUtils.isServiceRunning(CallService.class)) {
            return;
        }

        Intent starter = new Intent(context, CallService.class);
        // From Android 8 the service must be started with startForegroundService, which requires
        // the service to call startForeground soon afterwards; onCreate does that as its first
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(starter);
        } else {
            context.startService(starter);
        }
    }

    public static void stop(Context context) {
        Intent starter = new Intent(context, CallService.class);
        context.stopService(starter);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //启动前台服务
        Notification notification = createForegroundNotification();
        // Called before any SDK work, so the foreground requirement is met even if login is slow
        // or fails.
        startForeground(NOTIFICATION_ID, notification);

        // 初始化Im SDK
        if (SessionWrapper.isMainProcess(this)) {
            // 1. 初始化config
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);

            // 2. 初始化sdk
            V2TIMManager.getInstance().initSDK(this, SDK_APP_ID, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnectSuccess() {
                }

                @Override
                public void onConnectFailed(int code, String error) {
                }
            });
        }

        // The signature is generated locally from userId and passed to login together with it.
        String userSig = GenerateTestUserSig.genTestUserSig(userId);

        // 3. 登录
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The live room is set up only after IM login succeeds; on error nothing further
                // happens and mTRTCLiveRoom stays null.
                initLiveRoom();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 适配 Android 8, 需要通过 NotificationChannel 设置 Notification 的 importance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel("notification_channel_id_01", "TRTC Foreground Service Notification", importance);

            notificationChannel.setDescription("Channel description");
            // Values are delay, vibrate, pause, vibrate in milliseconds: start at once, buzz for 1
            // s, wait 0.5 s, buzz for 1 s.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Uses the same channel id that was created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_id_01");
        builder.setSmallIcon(R.mipmap.ic_launcher); // 设置状态栏中的小图片，尺寸一般建议在24×24，这个图片同样也是在下拉状态栏中所显示

        builder.setContentTitle(getString(R.string.app_name)); // 设置通知栏标题
        builder.setContentText("这是一个测试");
        builder.setWhen(System.currentTimeMillis());
        return builder.build(); // 获取构建好的通知
    }

    private void initLiveRoom() {
        String userSig = GenerateTestUserSig.genTestUserSig(userId);
        // Computed here so that avatarUrl is set before setSelfProfile reads it.
        avatarUrl = getAvatarUrl(userId);
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        // CDN playback comes from a saved preference and is false when nothing has been stored.
        boolean check = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(check, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(SDK_APP_ID, userId, userSig, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // The profile is set only when login returns code 0; any other code is ignored.
                if (code == 0) {
                    mTRTCLiveRoom.setSelfProfile(userId, avatarUrl, 1, "company", new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks one of ten avatars from the last byte of userId modulo 10. For "111111" the last byte
     * is '1' = 49, and 49 % 10 = 9, which gives avatar9_100. A null or empty id returns null.
     */
    private String getAvatarUrl(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        byte[] asciiCode = userId.getBytes();
        String iconIndex = "avatar" + asciiCode[asciiCode.length - 1] % 10 + "_100";
        return "https://imgcache.qq.com/qcloud/public/static//" + iconIndex + ".20191230.png";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

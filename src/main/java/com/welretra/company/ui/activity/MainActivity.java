/*
 * Runs one broadcast screen, either live or recorded: a JSON string in the launch intent's uni_key
 * extra fills the user, room and video fields on the view model, and then a chat login chains into
 * a room login and a profile update. For a live room, createRoomAndPush checks for storage,
 * microphone and camera access, or requests it, before vm.createRoom. For a recorded room, event
 * 11 repeats the room login and plays videoUrl in a VideoView, restarting it while time remains.
 * Room delegate callbacks pass members and messages to the view model, and custom commands 8 and 9
 * pause or resume the local camera. A fullscreen toggle resizes the video area and switches the
 * encoder orientation; it is driven by clicks, the orientation sensor and configuration changes.
 * Every deliberate exit must set vm.zhengChangExit first, because onDestroy relaunches
 * PandoraEntry when the flag is still false.
 */
package com.welretra.company.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welretra.company.GenerateTestUserSig;
import com.welretra.company.R;
import com.welretra.company.core.ScaleTransitionPagerTitleView;
import com.welretra.company.net.RoomManager;
import com.welretra.company.server.CallService;
import com.welretra.company.ui.fragment.tabLive.FinishDetailDialogFragment;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.welretra.company.video.TRTCLiveRoomDef;
import com.welretra.company.video.TRTCLiveRoomDelegate;
import com.welretra.company.vm.MainVModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloudDef;

import io.dcloud.PandoraEntry;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import library.App.AppContexts;
import library.App.AppManager;
import library.baseView.BaseActivity;
import library.common.eventbus.model.EventModel;
import library.utils.SpManager;
import library.utils.StatusBarUtil;
import library.utils.ToastUtil;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the room delegate and the click handler for the buttons registered in initViews.
 * vm, the MainVModel named by getVMClass, holds the view bindings and the room state that all
 * handlers share.
 */
public class MainActivity extends BaseActivity<MainVModel> implements TRTCLiveRoomDelegate, View.OnClickListener {

    /**
     * True while the video area is fullscreen. Only the tvScreen buttons in onClick change it. The
     * orientation listener reads it, so sensor-driven encoder changes happen only for a live room
     * in fullscreen.
     */
    public boolean type = false;

    /**
     * Static, so all instances share the two-press exit window in exitBy2Click. A Timer resets it
     * to false 2000 ms after the first press.
     */
    private static Boolean isExit = false;
    /**
     * Tab titles. Their count, three, sets how many title views setTab builds, and title i selects
     * pager page i through setCurrentItem.
     */
    private String[] CHANNELS = new String[]{"互动留言", "在线学生", "招聘信息"};

    //屏幕视频录像观察者
    private OrientationEventListener orientationEventListener;
    /**
     * Last quantised device angle: 0, 90, 180 or 270. It holds ORIENTATION_UNKNOWN (-1, also the
     * start value) when the phone lies flat. Readings between the bands leave it unchanged, and
     * onClick reads it when entering fullscreen.
     */
    private int mOrientation = -1;


    /**
     * Length of the recorded video in milliseconds, read in onPrepared. It stays 0 until the first
     * prepare, and onCompletion treats 0 or less as nothing to replay, so it finishes.
     */
    private long duration = 0;

    @Override
    public int LayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Class<MainVModel> getVMClass() {
        return MainVModel.class;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initViews() {
        // Order matters. getLiveData fills vm.firmId from mAnchorId, and setTab below uses it, so
        // the tabs must be built after parsing.
        Intent intent = getIntent();
        RoomManager.getInstance().initSdkAppId(GenerateTestUserSig.SDKAPPID);
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(MainActivity.this);
        if (intent != null) {
            // A missing uni_key extra gives null, which getLiveData ignores without a message, so
            // no login is attempted.
            getLiveData(intent.getStringExtra("uni_key"));
        }
        // The delegate is set after getLiveData. From here on, room events reach the audience,
        // message and custom-command callbacks below.
        vm.mLiveRoom.setDelegate(this);
        setTab(vm.firmId);
        vm.mTextBroadcastTime = vm.bind.tvStartTime;
        vm.mTextMemberCount = vm.bind.tvPersonNumber;
        vm.getLineStatus(false);
        vm.getEmployInfo(vm.firmId, false);

        vm.bind.tvScreen.setOnClickListener(this);
        vm.bind.tvScreen1.setOnClickListener(this);
        vm.bind.tvScreen2.setOnClickListener(this);
        vm.bind.attention.setOnClickListener(this);
        vm.bind.attention1.setOnClickListener(this);
        vm.bind.attention2.setOnClickListener(this);
        vm.bind.tvStartVideo.setOnClickListener(this);
        vm.bind.imageBack.setOnClickListener(this);
        vm.bind.imageBack1.setOnClickListener(this);
        vm.bind.imageBack2.setOnClickListener(this);

        // Quantises the sensor angle into four bands of about ±10 degrees each. In any band, only
        // a live room (vm.video false) in fullscreen (type true) gets new encoder parameters:
        // 960x540, 15 fps, bitrate 1200, portrait or landscape.
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {// 手机拍摄时的朝向

            @Override
            public void onOrientationChanged(int rotation) {
                // The phone is flat here. Storing -1 means a later fullscreen click in onClick
                // chooses neither landscape branch until a band is reached again.
                if (rotation == ORIENTATION_UNKNOWN) {
                    //手机平放时，检测不到有效的角度
                    mOrientation = ORIENTATION_UNKNOWN;
                    return;
                }

                //只检测是否有四个角度的改变
                if (rotation > 350 || rotation < 10) {
                    //0度：手机默认竖屏状态（home键在正下方）
                    if (!vm.video && type) {
                        // The bands are open intervals. 351 to 359 and 0 to 9 count as 0 degrees,
                        // so a reading of exactly 350 or 10 falls in no band and keeps the
                        // previous mOrientation. The 0 band makes no vm.angle call, unlike leaving
                        // fullscreen in onClick, which calls angle_0.
                        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
                        encParam.videoBitrate = 1200;
                        encParam.videoFps = 15;
                        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
                        vm.mLiveRoom.setVideoEncoderParam(encParam);
                    }
                    mOrientation = 0;
                } else if (rotation > 80 && rotation < 100) {
                    //90度：点击一放下，home建在左边。
                    if (!vm.video && type) {
                        // Example: a reading of 95 lands in the 81 to 99 band. It sets landscape
                        // encoding and calls vm.angle_270, then sets mOrientation to 90.
                        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
                        encParam.videoBitrate = 1200;
                        encParam.videoFps = 15;
                        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
                        vm.mLiveRoom.setVideoEncoderParam(encParam);
                        vm.angle_270();
                    }
                    mOrientation = 90;
                } else if (rotation > 170 && rotation < 190) {
                    //180度：手机上下颠倒的竖屏状态（home键在正上方）
                    if (!vm.video && type) {
                        // Upside-down portrait gets the same portrait encoder as 0 degrees, with
                        // no angle call.
                        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
                        encParam.videoBitrate = 1200;
                        encParam.videoFps = 15;
                        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
                        vm.mLiveRoom.setVideoEncoderParam(encParam);
                    }
                    mOrientation = 180;
                } else if (rotation > 260 && rotation < 280) {
                    //270度：点击一放下，home建在右边。
                    if (!vm.video && type) {
                        // The 261 to 279 band pairs landscape encoding with vm.angle_90, the
                        // reverse of the 90 band's pairing. onClick uses the same pairings when
                        // entering fullscreen.
                        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
                        encParam.videoBitrate = 1200;
                        encParam.videoFps = 15;
                        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
                        vm.mLiveRoom.setVideoEncoderParam(encParam);
                        vm.angle_90();


                    }
                    mOrientation = 270;
                }
            }
        };
        // Without an orientation sensor the listener stays disabled. mOrientation then stays -1,
        // so fullscreen in onClick never switches the encoder to landscape.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            if (orientationEventListener != null) {
                orientationEventListener.disable();
            }
        }


    }

    /**
     * Parses the uni_key JSON into vm fields and the static AppContexts fields, then starts the
     * chat login. Null input returns silently and blank input only shows a toast. A parse failure,
     * an empty signStr, or an empty roomId, signStr or userId after parsing finishes the activity
     * as a deliberate exit.
     */
    public void getLiveData(final String liveData) {

        if (liveData == null) {
            return;
        }
        if (TextUtils.isEmpty(liveData.trim())) {
            ToastUtil.showShort("传值有误");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(liveData);
            vm.userId = jsonObject.optString("userId");
            vm.userName = jsonObject.optString("userName");
            vm.userImg = jsonObject.optString("userImg");
            vm.signStr = jsonObject.optString("signStr");
            vm.realRoomId = jsonObject.optString("roomId");
            // optInt gives 0 when permission is absent.
            vm.permission = jsonObject.optInt("permission");
            vm.videoUrl = jsonObject.optString("videoPic");
            vm.videoImg = jsonObject.optString("videoImg");
            // Android's optString turns a JSON null into the text "null", so that text is excluded
            // too. An empty or absent videoPic makes this a live room.
            vm.video = !TextUtils.isEmpty(vm.videoUrl) && !vm.videoUrl.equals("null");
            //录屏的时候需要用到
            CallService.userId = vm.userId;
            // userId, userName and, below, the avatar go into static AppContexts. initLiveRoom and
            // event 11 read them there for the room login and the profile.
            AppContexts.userId = vm.userId;
            AppContexts.userName = vm.userName;
            if (!TextUtils.isEmpty(vm.realRoomId)) {
                // The room id for the room SDK is the nine characters at indices 10 to 18 of
                // roomId. With fewer than 19 characters, mRoomId keeps its previous value.
                // Example: "AAAAAAAAAA123456789Z" yields "123456789".
                if (vm.realRoomId.length() >= 19) {
                    vm.mRoomId = vm.realRoomId.substring(10, 19);
                }
            }
            vm.mAnchorId = jsonObject.optString("mAnchorId");

            // firmId takes the same mAnchorId value, and initViews passes it to setTab after this
            // method returns.
            vm.firmId = jsonObject.optString("mAnchorId");

            AppContexts.avatarUrl = vm.userImg;
            // This check comes before login, so an empty signStr means no login attempt. The
            // return also skips the final field check after the try.
            if (TextUtils.isEmpty(vm.signStr)) {
                ToastUtil.showShort("数据有误");
                vm.zhengChangExit = true;
                finish();
                return;
            }
            if (TextUtils.isEmpty(vm.userName)) {
                vm.userName = "";
            }

            // The login is asynchronous: the event post and the video view setup below run before
            // its callback.
            login(vm.userId, vm.signStr, vm.userName, vm.userImg);

            EventModel eventModel = new EventModel();
            eventModel.setWhat(10);
            // Event 10 carries videoUrl and videoImg joined by a comma. With no videoPic, the data
            // starts with the comma.
            eventModel.setData(vm.videoUrl + "," + vm.videoImg);
            EventBus.getDefault().post(eventModel);
            // A recorded room shows the VideoView and the loading view now, and passes seekTo true
            // to the view model before getLaveTimeAndDelRoom. The live-room paths set seekTo to
            // false instead.
            if (vm.video) {
                vm.bind.mVideoView.setVisibility(View.VISIBLE);
                vm.seekTo = true;
                vm.getLaveTimeAndDelRoom(false);
                vm.bind.mLoadingView.setVisibility(View.VISIBLE);
            } else {
                vm.bind.mVideoView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort("数据有误");
            vm.zhengChangExit = true;
            finish();
        }
        // This check runs after a normal parse and also after the catch. An absent roomId or
        // userId, which optString returns as an empty string, ends the activity even though the
        // login has already started.
        if (TextUtils.isEmpty(vm.realRoomId) || TextUtils.isEmpty(vm.signStr) || TextUtils.isEmpty(vm.userId)) {
            ToastUtil.showShort("数据有误");
            vm.zhengChangExit = true;
            finish();
        }
    }


    /**
     * Passes the fixed margins 10, 10, 45 and 55 to the anchor video view. Both live-room routes
     * to vm.createRoom call this first.
     */
    private void initVideo() {
        float left = 10F;
        float top = 10F;
        float right = 45F;
        float bottom = 55F;
        vm.bind.videoViewAnchor.setLogMargin(left, top, right, bottom);
    }

    private void initPermission() {
        // Requests storage, microphone and camera access together. onGranted repeats the live-room
        // setup from createRoomAndPush. onDenied finishes as a deliberate exit, so onDestroy does
        // not relaunch PandoraEntry.
        PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                initVideo();
                vm.createRoom();
                vm.seekTo = false;
                vm.getLaveTimeAndDelRoom(false);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                vm.zhengChangExit = true;
                finish();
            }
        }).request();
    }

    /**
     * Builds equal-width titles over the pager and links them with ViewPagerHelper, so scrolling
     * and title selection stay in step. The page change listener does nothing.
     */
    private void setTab(String mAnchorId) {
        vm.bind.MineAllOrderViewPager.setAdapter(vm.getAdapter(getSupportFragmentManager(), mAnchorId));
        vm.bind.MineAllOrderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);//让每个tab等分
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title view scales when selected. Its normal and selected colours are the
                // same grey, so only the scaling and the line indicator mark the current tab.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index maps directly to the pager page at the same position.
                        vm.bind.MineAllOrderViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(0);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#5b9bd2"));
                return indicator;
            }
        });
        vm.bind.magicIndicator.setNavigator(commonNavigator);
        // bind makes the indicator follow pager scrolls, while the titles drive the pager through
        // the click listener above.
        ViewPagerHelper.bind(vm.bind.magicIndicator, vm.bind.MineAllOrderViewPager);
        //设置viewPager可以预加载多少个页面
        vm.bind.MineAllOrderViewPager.setOffscreenPageLimit(1);
    }


    /**
     * 登录腾讯云平台
     *
     * @param identifier
     * @param userSign
     * @param userName
     * @param avatarUrl
     */
    public void login(String identifier, String userSign, final String userName, final String avatarUrl) {
        // A failed login is only reported with a toast: the room is not created.
        V2TIMManager.getInstance().login(identifier, userSign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // On success the chain goes on to initLiveRoom. For a live room it ends in
                // createRoomAndPush; recorded rooms wait for event 11, which repeats the room
                // login.
                initLiveRoom();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShort("登录失败");
            }
        });
    }

    /**
     * Runs only after the chat login succeeds. Room login and then the profile update must each
     * return code 0 before createRoomAndPush (live rooms only); any other code stops the chain silently.
     */
    private void initLiveRoom() {
        final TRTCLiveRoom trtcLiveRoom = TRTCLiveRoom.sharedInstance(MainActivity.this);
        // The use_cdn_play preference, false when unset, goes into the room config along with the
        // server address string.
        boolean useCDNFirst = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCDNFirst, "请替换成您的业务服务器地址");
        trtcLiveRoom.login(GenerateTestUserSig.SDKAPPID, AppContexts.userId, vm.signStr, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, final String msg) {
                if (code == 0) {
                    trtcLiveRoom.setSelfProfile(AppContexts.userName, AppContexts.avatarUrl, 1, "", new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, final String msg) {
                            // A recorded room is set up by event 11; createRoomAndPush would hide its video view.
                            if (code == 0 && !vm.video) {
                                createRoomAndPush();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the fullscreen button and swaps the recorded-video view for the anchor view. If all
     * three permissions are already granted, the room is created directly. Otherwise the three
     * start-time labels are shown and initPermission takes over; its onGranted repeats the same
     * room steps.
     */
    public void createRoomAndPush() {
        boolean storage_granted = PermissionUtils.isGranted(PermissionConstants.STORAGE);
        boolean audio_granted = PermissionUtils.isGranted(PermissionConstants.MICROPHONE);
        boolean camera_granted = PermissionUtils.isGranted(PermissionConstants.CAMERA);
        vm.bind.tvScreen.setVisibility(View.VISIBLE);
        if (storage_granted && audio_granted && camera_granted) {
            vm.bind.mVideoView.setVisibility(View.GONE);
            vm.bind.videoViewAnchor.setVisibility(View.VISIBLE);
            initVideo();
            //开启预览
            vm.createRoom();
            // seekTo false before getLaveTimeAndDelRoom marks the live path, where getLiveData
            // sets true for a recorded room.
            vm.seekTo = false;
            vm.getLaveTimeAndDelRoom(false);
        } else {
            vm.bind.tvStartTime.setVisibility(View.VISIBLE);
            vm.bind.tvStartTime1.setVisibility(View.VISIBLE);
            vm.bind.tvStartTime2.setVisibility(View.VISIBLE);
            vm.bind.mVideoView.setVisibility(View.GONE);
            vm.bind.videoViewAnchor.setVisibility(View.VISIBLE);
            initPermission();
        }
    }


    @Override
    public void onBackPressed() {
        // Marks the exit as deliberate before anything else, so onDestroy skips the relaunch.
        // While a room is being created, the room is left and the animation and timer are stopped;
        // exceptions from this teardown are dropped. super.onBackPressed runs in both branches.
        vm.zhengChangExit = true;
        if (vm.mIsCreatingRoom) {
            try {
                vm.exitRoom();
                vm.stopRecordAnimation();
                vm.stopTimer();
            } catch (Exception e) {
            }
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Two presses within 2000 ms exit the whole app through AppManager. The first press only shows
     * a toast and arms the static isExit flag. Each first press creates a new Timer whose task
     * clears the flag.
     */
    private void exitBy2Click() {
        //通过拦截事件实现双击后退功能，而不是直接退出
        Timer timer = null;
        if (!isExit) {
            isExit = true;
            // 准备退出
            ToastUtil.showShort("再按一次退出程序");
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);// 如果2秒钟内没有按下返回键，则退出应用
        } else {
            AppManager.getAppManager().exitApp();
        }
    }

    /**
     * Takes a colour resource id, not a colour value, resolves it and tints the status bar with
     * it.
     */
    public void initColor(int res) {
        int color = getResources().getColor(res);
        StatusBarUtil.setColor(this, color);
    }

    @Override
    public void onClick(View v) {
        // Handles the back, start, notice and fullscreen buttons, three ids for each group except
        // start. Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.imageBack:
            case R.id.imageBack1:
            case R.id.imageBack2:
                // Marks a deliberate exit like onBackPressed. In the room branch, the record
                // animation and timer stop before exitRoom, and the activity is not finished here.
                vm.zhengChangExit = true;
                if (vm.mIsCreatingRoom) {
                    try {
                        vm.stopRecordAnimation();
                        vm.stopTimer();
                        vm.exitRoom();
                    } catch (Exception e) {
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tvStartVideo:
                // Saving true under the realRoomId key records that this room's broadcast was
                // started. Custom commands 8 and 9 act only when this flag is set.
                SpManager.setLBoolen(vm.realRoomId, true);
                vm.startPublish();
                vm.commLive();
                break;
            case R.id.attention:
            case R.id.attention1:
            case R.id.attention2:
                ToastUtil.showShort("注意事项");
                break;
            case R.id.tvScreen:
            case R.id.tvScreen1:
            case R.id.tvScreen2:
                // The cast holds only while rlRoot's parent is a LinearLayout; otherwise it throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                // Entering fullscreen. A recorded room only requests landscape and leaves the
                // resizing to onConfigurationChanged. A live room is resized here to the
                // AppContexts screen size, with the tabs hidden.
                if (!type) {
                    if (vm.video) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                    } else {
                        layoutParams.height = AppContexts.heightPixels;
                        layoutParams.width = AppContexts.widthPixels;
                        vm.bind.rlRoot.setLayoutParams(layoutParams);
                        vm.bind.rlRoot.requestLayout();
                        vm.bind.rlViewPage.setVisibility(View.GONE);
                        // Only angles 90 and 270 switch to landscape encoding. At 0, 180 or -1 the
                        // encoder keeps its settings until the orientation listener, now active
                        // because type becomes true, reaches a band.
                        if (mOrientation == 90) {
                            TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                            encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
                            encParam.videoBitrate = 1200;
                            encParam.videoFps = 15;
                            encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
                            vm.mLiveRoom.setVideoEncoderParam(encParam);
                            vm.angle_270();
                        } else if (mOrientation == 270) {
                            TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                            encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
                            encParam.videoBitrate = 1200;
                            encParam.videoFps = 15;
                            encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
                            vm.mLiveRoom.setVideoEncoderParam(encParam);
                            vm.angle_90();
                        }
                    }
                    // Set for both kinds of room. For a recorded room, this flag alone tells the
                    // next click to return to portrait.
                    type = true;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping2);
                } else {
                    // Leaving fullscreen. A recorded room requests portrait. A live room restores
                    // the dim600 height and the tabs, and always resets to portrait encoding with
                    // angle_0, whatever mOrientation holds.
                    if (vm.video) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                    } else {
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dim600);
                        layoutParams.width = AppContexts.widthPixels;
                        vm.bind.rlRoot.setLayoutParams(layoutParams);
                        vm.bind.rlRoot.requestLayout();
                        vm.bind.rlViewPage.setVisibility(View.VISIBLE);

                        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
                        encParam.videoBitrate = 1200;
                        encParam.videoFps = 15;
                        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
                        vm.mLiveRoom.setVideoEncoderParam(encParam);
                        vm.angle_0();


                    }
                    type = false;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping);
                }


                break;
        }
    }

    @Override
    public void onAnchorEnter(String userId) {

    }

    @Override
    public void onAnchorExit(String userId) {

    }

    @Override
    public void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        // The view model handles member joins, member exits and text messages. Anchor enter and
        // exit callbacks are ignored here.
        vm.handleMemberJoinMsg(userInfo);
    }

    @Override
    public void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        vm.handleMemberQuitMsg(userInfo);
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        vm.handleTextMsg(userInfo, message);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        // cmd must be a decimal integer string: Integer.valueOf throws NumberFormatException
        // otherwise, and nothing here catches it. Commands 10 and 11 go to the event bus as events
        // 6 and 7 with the raw message, 8 and 9 pause and resume the local broadcast, and other
        // values are ignored.
        switch (Integer.valueOf(cmd)) {
            case 10:
                EventModel eventModel = new EventModel();
                eventModel.setWhat(6);
                eventModel.setData(message);
                EventBus.getDefault().post(eventModel);
                break;
            case 11:
                EventModel eventModel1 = new EventModel();
                eventModel1.setWhat(7);
                eventModel1.setData(message);
                EventBus.getDefault().post(eventModel1);
                break;
            case 8:
                // The pause applies only to a live room whose start button was pressed, as saved
                // in onClick. It mutes local audio and video, stops the preview, and shows the
                // paused panel and the leave view with the start button hidden.
                if (!vm.video) {
                    boolean ployVideo = SpManager.getLBoolen(vm.realRoomId);
                    if (ployVideo) {
                        vm.mLiveRoom.muteLocalAudio(true);
                        vm.mLiveRoom.muteLocalVideo(true);
                        vm.mLiveRoom.stopCameraPreview();
                        vm.bind.llStartVideo.setVisibility(View.VISIBLE);
                        vm.bind.tvStartVideo.setVisibility(View.GONE);
                        vm.bind.leave.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 9:
                // Resume needs the same live-room and saved-flag conditions as command 8; without
                // the flag, a resume command is ignored.
                if (!vm.video) {
                    boolean ployVideo1 = SpManager.getLBoolen(vm.realRoomId);
                    if (ployVideo1) {
                        startLive();

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Undoes command 8. It unmutes audio and video, restarts the camera preview in the anchor view
     * with first argument true, and hides the paused panel, the start button and the leave view.
     */
    public void startLive() {
        vm.mLiveRoom.muteLocalAudio(false);
        vm.mLiveRoom.muteLocalVideo(false);
        vm.mLiveRoom.startCameraPreview(true, vm.bind.videoViewAnchor, null);
        vm.bind.llStartVideo.setVisibility(View.GONE);
        vm.bind.tvStartVideo.setVisibility(View.GONE);
        vm.bind.leave.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Hiding the loading view is wrapped so that any exception is dropped and the timer
            // and room teardown below still run.
            vm.bind.mLoadingView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        vm.stopTimer();
        // Leaving the foreground tears the room down. With no room being created, the activity
        // simply finishes as a deliberate exit, so returning to it is not possible.
        if (vm.mIsCreatingRoom) {
            try {
                vm.stopRecordAnimation();
                vm.exitRoom();
            } catch (Exception e) {
            }
        } else {
            vm.zhengChangExit = true;
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super: the sensor listener is disabled, the view model's disposables
        // are disposed and its timer is stopped.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (vm.compositeDisposable != null) {
            vm.compositeDisposable.dispose();
        }
        vm.stopTimer();
        // A destruction not preceded by a back press, a back button, a deliberate finish or event
        // 9 relaunches PandoraEntry in a new task. The current time in milliseconds is attached as
        // text.
        if (!vm.zhengChangExit) {
            Intent launchIntent = new Intent(AppContexts.App(), PandoraEntry.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.putExtra("timeStamp", "" + System.currentTimeMillis());
            pStartActivity(launchIntent, false);
        }

        super.onDestroy();


    }

    /**
     * Passes mCurrentMemberCount under anchor_heart_count and mTotalMemberCount under
     * total_audience_count as decimal strings. %d needs both to be integer types, or String.format
     * throws. The dialog cannot be dismissed with back or a touch outside it.
     */
    public void showPublishFinishDetailsDialog() {
        FinishDetailDialogFragment dialogFragment = new FinishDetailDialogFragment();
        Bundle data = new Bundle();
        data.putString("anchor_heart_count", String.format(Locale.CHINA, "%d", vm.mCurrentMemberCount));
        data.putString("total_audience_count", String.format(Locale.CHINA, "%d", vm.mTotalMemberCount));
        dialogFragment.setArguments(data);
        dialogFragment.setCancelable(false);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onEventMainThread(EventModel event) {
        super.onEventMainThread(event);
        // Event 9 only marks the next exit as deliberate. Event 11 applies only to a recorded
        // room: it repeats the room login and profile update from initLiveRoom, then plays
        // videoUrl, swaps the views and creates the room. If any permission is missing, it asks
        // for permissions first.
        if (event.getWhat() == 9) {
            vm.zhengChangExit = true;
        } else if (event.getWhat() == 11) {
            if (vm.video) {
                vm.bind.llStartVideo.setVisibility(View.GONE);
                final TRTCLiveRoom trtcLiveRoom = TRTCLiveRoom.sharedInstance(MainActivity.this);
                boolean useCDNFirst = SPUtils.getInstance().getBoolean("use_cdn_play", false);
                TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCDNFirst, "请替换成您的业务服务器地址");
                trtcLiveRoom.login(GenerateTestUserSig.SDKAPPID, AppContexts.userId, vm.signStr, config, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, final String msg) {
                        if (code == 0) {
                            trtcLiveRoom.setSelfProfile(AppContexts.userName, AppContexts.avatarUrl, 1, "", new TRTCLiveRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, final String msg) {
                                    if (code == 0) {
                                        // With all three permissions granted, the player is set up
                                        // at once. The else branch requests them and runs the same
                                        // setup in onGranted, finishing as a deliberate exit on
                                        // denial.
                                        if (PermissionUtils.isGranted(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)) {
                                            try {
                                                // A bad URI or a listener failure is caught below,
                                                // shows a toast and finishes. The view swap and
                                                // vm.createRoom after the try still run in that
                                                // case.
                                                vm.bind.mVideoView.setVideoURI(Uri.parse(vm.videoUrl));
                                                vm.bind.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                                        vm.bind.mLoadingView.setVisibility(View.GONE);
                                                        // A duration of 0 or less means onPrepared never
                                                        // recorded a length, so there is nothing to replay
                                                        // and the activity finishes deliberately.
                                                        if (duration <= 0) {
                                                            vm.zhengChangExit = true;
                                                            finish();
                                                            return;
                                                        }
                                                        // While mSecond is below mLeftSecond, the video
                                                        // restarts at the gap modulo its length. Example: a
                                                        // duration of 300000 ms gives 300, and a gap of 750
                                                        // gives 750 % 300 = 150, so playback resumes at
                                                        // 150000 ms. Once mSecond reaches mLeftSecond,
                                                        // playback stays ended.
                                                        if (vm.mSecond < vm.mLeftSecond) {
                                                            //需要 相差时间 对 duration 求余 不然快要结束时 获取 seekTo 会越界
                                                            try {
                                                                int mins = (int) (duration / 1000);
                                                                // The cast applies to the difference only, so the
                                                                // order is cast, then modulo mins, then times 1000.
                                                                // A video shorter than one second makes mins 0, and
                                                                // the ArithmeticException that follows is swallowed.
                                                                vm.bind.mVideoView.seekTo((int) (vm.mLeftSecond - vm.mSecond) % mins * 1000);
                                                                vm.bind.mVideoView.start();

                                                            } catch (Exception e) {
                                                            }

                                                        }
                                                    }
                                                });
                                                vm.bind.mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                    @Override
                                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                                        vm.bind.mLoadingView.setVisibility(View.GONE);
                                                        vm.bind.mVideoView.start();
                                                        // The length is stored after start, so onCompletion
                                                        // later sees it in milliseconds.
                                                        duration = vm.bind.mVideoView.getDuration();
                                                        if (vm.video) {
                                                            if (TextUtils.isEmpty(vm.videoUrl)) {
                                                                ToastUtil.showShort("直播错误");
                                                            } else {
                                                                // On the first prepare, the same modulo seek lines
                                                                // playback up with the elapsed time. With no gap
                                                                // left, start is simply called again.
                                                                if (vm.mSecond < vm.mLeftSecond) {
                                                                    //需要 相差时间 对 duration 求余 不然快要结束时 获取 seekTo 会越界
                                                                    try {
                                                                        int mins = (int) (duration / 1000);
                                                                        vm.bind.mVideoView.seekTo((int) (vm.mLeftSecond - vm.mSecond) % mins * 1000);

                                                                    } catch (Exception e) {
                                                                    }

                                                                } else {
                                                                    vm.bind.mVideoView.start();
                                                                }

                                                            }
                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                ToastUtil.showShort("无法播放");
                                                vm.zhengChangExit = true;
                                                finish();
                                            }
                                            // Views swap to the recorded player and the fullscreen
                                            // button shows before vm.createRoom runs.
                                            vm.bind.tvScreen.setVisibility(View.VISIBLE);
                                            vm.bind.mVideoView.setVisibility(View.VISIBLE);
                                            vm.bind.videoViewAnchor.setVisibility(View.GONE);
                                            vm.createRoom();
                                        } else {
                                            PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA).callback(new PermissionUtils.FullCallback() {
                                                @Override
                                                public void onGranted(List<String> permissionsGranted) {
                                                    try {
                                                        vm.bind.mVideoView.setVideoURI(Uri.parse(vm.videoUrl));
                                                        vm.bind.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                            @Override
                                                            public void onCompletion(MediaPlayer mediaPlayer) {
                                                                vm.bind.mLoadingView.setVisibility(View.GONE);
                                                                if (duration <= 0) {
                                                                    vm.zhengChangExit = true;
                                                                    finish();
                                                                    return;
                                                                }
                                                                if (vm.mSecond < vm.mLeftSecond) {
                                                                    //需要 相差时间 对 duration 求余 不然快要结束时 获取 seekTo 会越界
                                                                    try {
                                                                        int mins = (int) (duration / 1000);
                                                                        vm.bind.mVideoView.seekTo((int) (vm.mLeftSecond - vm.mSecond) % mins * 1000);
                                                                        vm.bind.mVideoView.start();

                                                                    } catch (Exception e) {
                                                                    }

                                                                }
                                                            }
                                                        });
                                                        vm.bind.mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                            @Override
                                                            public void onPrepared(MediaPlayer mediaPlayer) {
                                                                vm.bind.mLoadingView.setVisibility(View.GONE);
                                                                vm.bind.mVideoView.start();
                                                                duration = vm.bind.mVideoView.getDuration();
                                                                if (vm.video) {
                                                                    if (TextUtils.isEmpty(vm.videoUrl)) {
                                                                        ToastUtil.showShort("直播错误");
                                                                    } else {
                                                                        if (vm.mSecond < vm.mLeftSecond) {
                                                                            //需要 相差时间 对 duration 求余 不然快要结束时 获取 seekTo 会越界
                                                                            try {
                                                                                int mins = (int) (duration / 1000);
                                                                                vm.bind.mVideoView.seekTo((int) (vm.mLeftSecond - vm.mSecond) % mins * 1000);

                                                                            } catch (Exception e) {
                                                                            }

                                                                        } else {
                                                                            vm.bind.mVideoView.start();
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        ToastUtil.showShort("无法播放");
                                                        vm.zhengChangExit = true;
                                                        finish();
                                                    }
                                                    vm.bind.tvScreen.setVisibility(View.VISIBLE);
                                                    vm.bind.mVideoView.setVisibility(View.VISIBLE);
                                                    vm.bind.videoViewAnchor.setVisibility(View.GONE);
                                                    vm.createRoom();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                    vm.zhengChangExit = true;
                                                    finish();
                                                }
                                            }).request();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });


            }
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {//新的配置
        super.onConfigurationChanged(newConfig);
        // Resizes only for recorded rooms, whose fullscreen toggle works by requesting an
        // orientation. Landscape lets rlRoot wrap its content and hides the tabs; portrait
        // restores the dim600 height at screen width and shows them. Live rooms are resized in
        // onClick instead.
        if (vm.video) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                //横屏
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                vm.bind.rlRoot.setLayoutParams(layoutParams);
                vm.bind.rlRoot.requestLayout();
                vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                vm.bind.rlViewPage.setVisibility(View.GONE);
                vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping2);
            } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.dim600);
                layoutParams.width = AppContexts.widthPixels;
                vm.bind.rlRoot.setLayoutParams(layoutParams);
                vm.bind.rlRoot.requestLayout();
                vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping);
            }
        }

    }
}

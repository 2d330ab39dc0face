/*
 * Audience-side room screen that reads a JSON payload from the launching intent, signs the user in
 * to the IM service and then to the live room, and only then sets up the video player and enters
 * the room. initViews sets the order: it parses the payload first, because the tab pager built
 * next is given the firm id taken from that payload. Parsed values are kept on the view model, and
 * some are copied into static fields of CallService and AppContexts. Each deliberate way out sets
 * the zhengChangExit flag, and onDestroy checks it: while it is still false, PandoraEntry is
 * started again with the room details.
 */
package com.welretra.company.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welretra.company.GenerateTestUserSig;
import com.welretra.company.R;
import com.welretra.company.core.ScaleTransitionPagerTitleView;
import com.welretra.company.databinding.TcAudienceVideoActivityBinding;
import com.welretra.company.server.CallService;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.welretra.company.video.TRTCLiveRoomDef;
import com.welretra.company.vm.TCAudienceVideoVModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.PandoraEntry;

import java.util.List;

import library.App.AppContexts;
import library.baseView.BaseActivity;
import library.common.eventbus.model.EventModel;
import library.utils.LogUtils;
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
 * 观众端
 * 房间页面
 */

public class TCAudienceVideoActivity extends BaseActivity<TCAudienceVideoVModel> implements View.OnClickListener {

    //腾讯云 SDKAppID
    private static final int SDK_APP_ID = GenerateTestUserSig.SDKAPPID;

    public boolean type = false;
    /**
     * Tab titles, read by index; their count sets how many titles the indicator shows.
     */
    public String[] CHANNELS = new String[]{"互动留言", "招聘信息"};

    @Override
    public Class<TCAudienceVideoVModel> getVMClass() {
        return TCAudienceVideoVModel.class;
    }

    @Override
    public void initViews() {
        // The live room instance is fetched before the payload is parsed, because the login chain
        // that getLiveData may start calls login and setSelfProfile on it.
        Intent intent = getIntent();
        //创建房间管理类
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(AppContexts.App());
        if (intent != null) {
            getLiveData(intent.getStringExtra("uni_key"));
        }

        // Must run after getLiveData, because the firm id passed to the pager adapter is copied
        // there from the payload's mAnchorId key.
        setTab(vm.firmId);
        vm.getEmployInfo(false);


        vm.bind.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player gets the press first; if it consumes it (leaving full screen), the
                // page and the room stay.
                if (JCVideoPlayerStandard.backPress()) {
                    return;
                }
                // Setting the flag before finish keeps onDestroy from starting PandoraEntry.
                vm.zhengChangExit = true;
                vm.exitRoom();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Chains the asynchronous steps: IM login, then live room login with the same user id and
     * signature, then the profile update, then the permission check and room entry. Each step runs
     * only when the previous callback reports code 0. A failing IM login shows a toast, while a
     * non-zero code from room login or the profile update ends the chain with no message.
     */
    public void login(String userId, String signStr, String userName, String userAvatar) {
        V2TIMManager.getInstance().login(userId, signStr, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // CDN playback preference comes from shared preferences and is false when it was
                // never stored.
                boolean isLogCDNEnable = SPUtils.getInstance().getBoolean("use_cdn_play", false);
                TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(isLogCDNEnable, "请替换成您的业务服务器地址");
                vm.mLiveRoom.login(SDK_APP_ID, userId, signStr, config, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        //设置用户资料 用户名 用户头像
                        if (code == 0) {
                            // TextUtils.isEmpty is true for null, so both a null and an empty
                            // specialty are sent as an empty string.
                            vm.mLiveRoom.setSelfProfile(userName, userAvatar, 0, TextUtils.isEmpty(vm.specialty) ? "" : vm.specialty, new TRTCLiveRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    if (code == 0) {
                                        // When all three permission groups are already granted,
                                        // the room is entered here. Otherwise initPermission asks
                                        // for them, and its onGranted repeats the player setup and
                                        // enterRoom.
                                        if (PermissionUtils.isGranted(Manifest.permission_group.STORAGE, Manifest.permission_group.MICROPHONE, Manifest.permission_group.CAMERA)) {
                                            // An empty URL, or the literal text "null", returns
                                            // before enterRoom, so on this path the user never
                                            // enters the room.
                                            if (TextUtils.isEmpty(vm.videoUrl) || vm.videoUrl.equals("null")) {
                                                ToastUtil.showShort("播放地址不存在");
                                                return;
                                            }
                                            try {
                                                // The player title is the room name padded with
                                                // leading spaces, or empty when the name is empty or
                                                // "null". Any exception from setUp is swallowed, so
                                                // room entry still follows.
                                                vm.bind.mJCVideoPlayerStandard.setUp(vm.videoUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, (!TextUtils.isEmpty(vm.lectureRoomName) && vm.lectureRoomName != null && !vm.lectureRoomName.equals("null")) ? "        " + vm.lectureRoomName : "");
                                            } catch (Exception e) {
                                            }
                                            vm.enterRoom();
                                        } else {
                                            initPermission();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                //登录失败
                ToastUtil.showShort("登录失败");
            }
        });
    }

    private void initLiveRoom() {
        EventModel eventModel = new EventModel();
        eventModel.setWhat(8);
        EventBus.getDefault().post(eventModel);
    }


    /**
     * 解析传入的房间数据并登录
     */
    public void getLiveData(String url) {
        // A null payload returns silently, and blank text only shows a toast. Neither reaches the
        // validity check at the end, so the page stays open.
        if (url == null) {
            return;
        }
        LogUtils.logd("===live===received live data");
        if (TextUtils.isEmpty(url.trim())) {
            ToastUtil.showShort("传值有误");
            return;
        }
        try {
            // optString and optInt do not throw for absent keys; they give an empty string or 0.
            // Only text that is not a JSON object reaches the catch.
            JSONObject jsonObject = new JSONObject(url);
            vm.userId = jsonObject.optString("userId");
            vm.userName = jsonObject.optString("userName");
            vm.userImg = jsonObject.optString("userImg");
            vm.signStr = jsonObject.optString("signStr");//token
            vm.realRoomId = jsonObject.optString("roomId");
            vm.specialty = jsonObject.optString("specialty");//specialty
            vm.permission = jsonObject.optInt("permission");
            vm.videoUrl = jsonObject.optString("videoUrl");
            vm.lectureRoomName = jsonObject.optString("lectureRoomName");
            // User id, name and avatar are copied into static fields so code outside this activity
            // can read them.
            CallService.userId = vm.userId;
            AppContexts.userId = vm.userId;
            AppContexts.userName = TextUtils.isEmpty(vm.userName) ? "" : vm.userName;
            // mRoomId becomes the nine characters at indices 10 to 18. For example,
            // "abcdefghij123456789xyz" gives "123456789". Ids shorter than 19 characters leave
            // mRoomId unchanged.
            if (!TextUtils.isEmpty(vm.realRoomId) && vm.realRoomId.length() >= 19) {
                vm.mRoomId = vm.realRoomId.substring(10, 19);
            }
            LogUtils.logd("===live===mRoomId==" + vm.mRoomId);
            vm.mAnchorId = jsonObject.optString("mAnchorId");
            // firmId and mAnchorId come from the same key; firmId is the value setTab later passes
            // to the pager adapter.
            vm.firmId = jsonObject.optString("mAnchorId");
            AppContexts.avatarUrl = vm.userImg;
            // login is only attempted with a non-empty signature, room id and user id; otherwise
            // the check below closes the page.
            if (!TextUtils.isEmpty(vm.signStr) && !TextUtils.isEmpty(vm.realRoomId) && !TextUtils.isEmpty(vm.userId)) {
                login(vm.userId, vm.signStr, vm.userName, vm.userImg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort("数据有误");
            vm.zhengChangExit = true;
            finish();
        }
        // Runs after the try block, so a payload that parses but lacks a room id, signature or
        // user id is rejected here. The flag is set so onDestroy does not relaunch PandoraEntry.
        if (TextUtils.isEmpty(vm.realRoomId)
                || TextUtils.isEmpty(vm.signStr)
                || TextUtils.isEmpty(vm.userId)
        ) {
            ToastUtil.showShort("数据有误");
            vm.zhengChangExit = true;
            finish();
        }

    }

    /**
     * 获取权限
     */
    private void initPermission() {
        // Runtime requests are issued only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.permission(Manifest.permission_group.STORAGE, Manifest.permission_group.MICROPHONE, Manifest.permission_group.CAMERA)
                    .callback(new PermissionUtils.FullCallback() {

                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Unlike the path in login, a missing URL here only shows a toast, and
                            // enterRoom still runs.
                            if (!TextUtils.isEmpty(vm.videoUrl) && !vm.videoUrl.equals("null")) {
                                try {
                                    vm.bind.mJCVideoPlayerStandard.setUp(vm.videoUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, (!TextUtils.isEmpty(vm.lectureRoomName) && vm.lectureRoomName != null && !vm.lectureRoomName.equals("null")) ? "        " + vm.lectureRoomName : "");
                                } catch (Exception e) {
                                }
                            } else {
                                ToastUtil.showShort("播放地址不存在");
                            }
                            vm.enterRoom();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // Any denial, permanent or not, closes the page with the flag set, so
                            // onDestroy does not start PandoraEntry.
                            vm.zhengChangExit = true;
                            finish();
                        }
                    }).request();
        }
    }

    @Override
    public void onClick(View v) {
        // Same exit sequence as the back button listener, but the player does not get the press
        // first.
        if (v.getId() == R.id.imageBack) {
            vm.zhengChangExit = true;
            vm.exitRoom();
            finish();
        }
    }

    private void setTab(String firmId) {
        vm.bind.MineAllOrderViewPager.setAdapter(vm.getAdapter(getSupportFragmentManager(), firmId));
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
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Tapping a title selects the pager item at the same index, so CHANNELS must
                // follow the adapter's page order.
                simplePagerTitleView.setText(CHANNELS[index]);
                // Normal and selected colors are identical, so text color does not change with
                // selection; the indicator line marks the current tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vm.bind.MineAllOrderViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);//指示线宽度模式
                linePagerIndicator.setXOffset(0);
                linePagerIndicator.setLineHeight(6);//设置直线的高度
                linePagerIndicator.setColors(Color.parseColor("#5b9bd2"));//设置直线颜色
                return linePagerIndicator;
            }
        });
        vm.bind.magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes as well as title taps.
        ViewPagerHelper.bind(vm.bind.magicIndicator, vm.bind.MineAllOrderViewPager);

        // A limit of 3 is more than the two tabs, so both pages stay attached once they are
        // created.
        vm.bind.MineAllOrderViewPager.setOffscreenPageLimit(3);//预加载页数
    }

    @Override
    public int LayoutId() {
        return R.layout.tc_audience_video_activity;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. If it consumes it, for example when leaving full
        // screen, the activity stays open and stays in the room.
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        // The room is left before the default back handling finishes the activity.
        vm.zhengChangExit = true;
        vm.exitRoom();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released on every pause, not only on exit.
        JCVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is still false here only when no exit path above and no event 9 has run. In
        // that case the room id, anchor id, video URL and room name are passed to PandoraEntry in
        // a new task.
        if (!vm.zhengChangExit) {
            Intent intent = new Intent(AppContexts.App(), PandoraEntry.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("roomId", vm.realRoomId);
            intent.putExtra("mAnchorId", vm.mAnchorId);
            intent.putExtra("videoUrl", vm.videoUrl);
            intent.putExtra("lectureRoomName", vm.lectureRoomName);
            pStartActivity(intent, false);
        }
        // Any exception from this second release is ignored so destruction completes.
        try {
            JCVideoPlayerStandard.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    @Override
    public void onEventMainThread(EventModel eventModel) {
        super.onEventMainThread(eventModel);
        // An event whose code is 9 marks the coming exit as deliberate, so onDestroy skips the
        // PandoraEntry relaunch.
        if (eventModel.getWhat() == 9) {
            vm.zhengChangExit = true;
        }
    }

}

/*
 * Audience screen for a live room, shared by teachers (from = 3) and students (from = 0).
 * initViews sets vm.type from the intent and picks the tab titles, then builds the pager and
 * indicator. It then fetches the TRTCLiveRoom; if storage, microphone and camera permissions are
 * held, it attaches the view model's delegate and enters the room, otherwise it requests them
 * first. Clicks mute or unmute the anchor's audio, pause or resume the anchor's video, and switch
 * a fullscreen layout. Leaving goes through exitRoom, whose isEnterRoom flag lets back press and
 * onDestroy exit the room at most once.
 */
package com.welretra.company.ui.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.welretra.company.R;
import com.welretra.company.core.ScaleTransitionPagerTitleView;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.vm.TCAudienceVModel;

import java.util.List;

import library.App.AppContexts;
import library.baseView.BaseActivity;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TCAudienceActivity extends BaseActivity<TCAudienceVModel> implements View.OnClickListener {
    /**
     * Values of the "from" extra that LoginActivity sends.
     */
    private static final int STUDENT = 0;
    private static final int TEACHER = 3;
    /**
     * Fullscreen flag for ivScreen: false shows the video at normal height above the tab pages,
     * and true fills the screen.
     */
    public boolean type = false;
    /**
     * Tab titles read by the navigator adapter; for teachers they are replaced before setTab runs,
     * so the order of steps in initViews matters.
     */
    public String[] CHANNELS = new String[]{"互动留言", "宣讲内容", "招聘信息"};

    @Override
    public int LayoutId() {
        return R.layout.tc_audience_activity;
    }


    @Override
    public Class<TCAudienceVModel> getVMClass() {
        return TCAudienceVModel.class;
    }

    @Override
    public void initViews() {
        // A missing extra defaults to 0, the student value.
        vm.type = getIntent().getIntExtra("from", 0);
        // Teachers get a different second tab title; the first and third stay the same.
        if (vm.type == TEACHER){
            CHANNELS = new String[]{"互动留言", "在线学生", "招聘信息"};
        }
        setTab();
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(AppContexts.App());
        if (PermissionUtils.isGranted(Manifest.permission_group.STORAGE, Manifest.permission_group.MICROPHONE, Manifest.permission_group.CAMERA)) {
            // The delegate is attached before enterRoom so room events from the moment of entry
            // reach the view model.
            vm.mLiveRoom.setDelegate(vm.mTRTCLiveRoomDelegate);
            vm.enterRoom();
            // Teachers load the mute list and students run the existence check; any other type
            // does neither here.
            if (vm.type == TEACHER) {
                vm.getMuteList(false);
            } else if (vm.type == STUDENT) {
                vm.isExist(false);
            }
        } else {
            initPermission();
        }
        // Runs whatever the permission outcome, even if the activity later finishes on denial.
        vm.getEmployInfo(false);
        vm.bind.ivAudio.setOnClickListener(this);
        vm.bind.ivScreen.setOnClickListener(this);
        vm.bind.imageBack.setOnClickListener(this);
        vm.bind.tvHuiFu.setOnClickListener(this);
        vm.bind.tvPause.setOnClickListener(this);
    }

    private void initPermission() {
        // The runtime request is made only on Android 6+; on older versions this method does
        // nothing and the room is not entered from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 申请存储、麦克风、相机权限，拒绝则退出
            PermissionUtils.permission(Manifest.permission_group.STORAGE, Manifest.permission_group.MICROPHONE, Manifest.permission_group.CAMERA).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    vm.mLiveRoom.setDelegate(vm.mTRTCLiveRoomDelegate);
                    vm.enterRoom();
                    if (vm.type == TEACHER) {
                        vm.getMuteList(false);
                    } else {
                        vm.isExist(false);
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // Any denial, temporary or permanent, closes the screen without entering the
                    // room.
                    finish();
                }
            }).request();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                exitRoom(true);
                break;
            case R.id.ivAudio:
                // vm.mute mirrors the anchor's remote audio state; each click flips it and swaps
                // the speaker icon to match.
                if (!vm.mute) {//远端静音
                    vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, true);
                    vm.mute = true;
                    vm.bind.imgVoice.setImageResource(R.mipmap.unvoice);
                } else {
                    vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, false);
                    vm.mute = false;
                    vm.bind.imgVoice.setImageResource(R.mipmap.voice);
                }
                break;
            case R.id.tvPause:
                // Only the anchor's remote video is paused; audio is not affected.
                vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, true);//暂停视频
                break;
            case R.id.tvHuiFu:
                vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, false);//恢复视频
                break;
            // 全屏
            case R.id.ivScreen:
                // Expands rlRoot to the full screen size and hides the tab pages; the else branch
                // restores the dim600 height and shows the pages again.
                if (!type) {
                    LinearLayout.LayoutParams lp_video = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                    lp_video.height = AppContexts.heightPixels;
                    lp_video.width = AppContexts.widthPixels;
                    vm.bind.rlRoot.setLayoutParams(lp_video);
                    vm.bind.rlRoot.requestLayout();
                    //隐藏页面区域
                    vm.bind.rlViewPage.setVisibility(View.GONE);
                    type = true;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping2);
                } else {
                    LinearLayout.LayoutParams lp_video = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                    // getDimension returns pixels as a float, and the cast drops the fraction.
                    lp_video.height = (int) getResources().getDimension(R.dimen.dim600);
                    lp_video.width = AppContexts.widthPixels;
                    vm.bind.rlRoot.setLayoutParams(lp_video);
                    vm.bind.rlRoot.requestLayout();
                    //显示页面区域
                    vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                    type = false;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping);
                }
                break;
        }
    }

    private void exitRoom(boolean finish) {
        // The flag is cleared right after exiting, so onBackPressed followed by onDestroy exits
        // the room only once.
        if (vm.isEnterRoom && vm.mLiveRoom != null) {
            vm.mLiveRoom.exitRoom(null);
            vm.isEnterRoom = false;
        }
        if (finish) {
            this.finish();
        }
    }

    /**
     * Exposes the view model's room to code that holds this activity.
     */
    public TRTCLiveRoom mLiveRoom() {
        return vm.mLiveRoom;
    }

    private void setTab() {
        vm.bind.MineAllOrderViewPager.setAdapter(vm.getAdapter(getSupportFragmentManager()));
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
        // Adjust mode spreads the titles evenly across the indicator's width.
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
                simplePagerTitleView.setText(CHANNELS[index]);
                // Normal and selected colors are the same, so the selected tab shows only through
                // the indicator line and the scaling title.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index; ViewPagerHelper below
                        // handles the other direction.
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
                // The line is 6 px high and, in wrap-content mode, as wide as the title text.
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#5b9bd2"));
                return indicator;

            }
        });
        vm.bind.magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes move the indicator.
        ViewPagerHelper.bind(vm.bind.magicIndicator, vm.bind.MineAllOrderViewPager);
        // With three tabs, a limit of 3 keeps every page alive while the user switches between
        // them.
        vm.bind.MineAllOrderViewPager.setOffscreenPageLimit(3);
    }


    @Override
    public void onBackPressed() {
        // Exits the room without finishing, because super.onBackPressed finishes the activity
        // itself.
        exitRoom(false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a back press this does nothing, because isEnterRoom is already false.
        exitRoom(false);
        if (vm.compositeDisposable != null) {
            // Disposes the view model's subscriptions so pending requests do not deliver results
            // to a destroyed screen.
            vm.compositeDisposable.dispose();
        }
    }
}

/*
 * Drives the host side of a live broadcast screen. It creates the room in two steps: first a
 * logical room through RoomManager, then the live room through mLiveRoom. Once the room exists it
 * starts publishing, audience polling, a blinking record indicator and a one-second countdown, and
 * exitRoom tears these down. Server queries go through the PLive presenter and come back to
 * onSuccess with a request code (0 for the position-list total, 1 for remaining time, 5 for line
 * status), and that code selects how the bound views change. The countdown value mSecond is set by
 * the server reply and decremented by BroadcastTimerTask, which ends the session at zero.
 * initPresenter must run before any query, and getAdapter must run before the chat handlers,
 * because those use the objects these methods create.
 */
package com.welretra.company.vm;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.welretra.company.bean.LiveStatusBean;
import com.welretra.company.bean.RoomBean;
import com.welretra.company.bean.ZhaoPinBean;
import com.welretra.company.databinding.ActivityMainBinding;
import com.welretra.company.model.EmployTotalModel;
import com.welretra.company.model.TCChatEntity;
import com.welretra.company.net.RoomManager;
import com.welretra.company.presenter.PLive;
import com.welretra.company.server.CallService;
import com.welretra.company.ui.fragment.tabLive.EmployInfoFragment;
import com.welretra.company.ui.fragment.tabLive.OnLineStudentFragment;
import com.welretra.company.ui.fragment.tabLive.SalonFragment;
import com.welretra.company.utils.TimeUtils;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.welretra.company.video.TRTCLiveRoomDef;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import library.App.HttpApiPath;
import library.BaseAdapter.fadapter.baseAdapter.CommPagerFragmentAdapter;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.interfaces.IPBaseCallBack;
import library.utils.RequestBeanHelper;
import library.utils.SpManager;
import library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MainVModel extends BaseVModel<ActivityMainBinding> implements IPBaseCallBack {

    @Override
    public void leftEvent(int state) {

            switch (state) {
                case 1:
                    ToastUtil.showShort("99999999999");
                    break;
                case 2:
                    ToastUtil.showShort("777777777777");
                    break;
            }

    }

    private PLive pLive;
    public CompositeDisposable compositeDisposable;


    @Override
    public void initPresenter() {
        // The disposable container is handed to the presenter, so pLive exists only after this
        // runs; every server query below dereferences it.
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }

    /**
     * 获取详细表的总条数
     *
     * @param firmId
     * @param isShow
     */

    public void getEmployInfo(String firmId, boolean isShow) {
        // An empty or null firm id sends no request, so listCount keeps its previous text.
        if (TextUtils.isEmpty(firmId)) {
            return;
        }
        ZhaoPinBean search = new ZhaoPinBean();
        // Page 1 with size 1 asks for a single row; only the total count in the reply is used, and
        // onSuccess with what 0 writes it to listCount.
        search.setCurrent(1);
        search.setSize(1);
        search.setFirmId(firmId);
        pLive.employInfo(mContext, RequestBeanHelper.GET(search, HttpApiPath.getPositionList), 0, isShow);
    }


    public final static String TAG = "MainVModel";
    /**
     * Bound to the main looper, so the audience runnables posted here run on the UI thread and may
     * touch views.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * This class never assigns it; it must hold an instance before createRoom, startPublish,
     * startPreview, commLive, exitRoom or the line-status reply run.
     */
    public TRTCLiveRoom mLiveRoom;     //SDK 面向（主播和观众）的接口
    public boolean seekTo=false;
    public String msgID="";
    public  boolean video=false;//录播


    /**
     * mRoomId keys the logical room and the live room, while realRoomId keys the server queries
     * and the fragments, and is passed to the SDK only when permission is 1.
     */
    public String mRoomId = "0";
    public String realRoomId="0";
    public String mAnchorId = "";
    /**
     * Copied once when the object is built, so a later change to CallService.userId is not seen
     * here; getRoomId hashes this copy.
     */
    public String mSelfUserId = CallService.userId;

    public String firmId="";
    public String userName="" ;
    public String userImg= "";
    public String signStr = "";
    public String userId = "";


    public int permission = 0;
    public String videoUrl= "";
    public String videoImg= "";



    /**
     * Set true only after the live room is created successfully; the countdown uses it to decide
     * whether exitRoom is needed at the end.
     */
    public boolean mIsCreatingRoom = false;
    public String mRoomName = "直播间";
    public String mRoomUrl = "";
    public long mTotalMemberCount = 0;
    private CommPagerFragmentAdapter fragmentAdapter;
    public long mCurrentMemberCount = 0;

    private ObjectAnimator mAnimatorRecordBall;

    public int userType = 0;
    private List<Fragment> listFragment=new ArrayList<>();

    /**
     * Remaining seconds of the broadcast, set from the server in onSuccess with what 1 and
     * decremented once per second by BroadcastTimerTask.
     */
    public long mSecond = 0L;//时长
    /**
     * Starts at totalTime, which is 45 * 60 = 2700 seconds.
     */
    public long mLeftSecond = totalTime;//总时长



    /**
     * Assigned only in getAdapter; handleDanmuMsg, handleTextMsg and handlePraiseMsg dereference
     * it, so they need the adapter built first.
     */
    public SalonFragment salonFragment;



    /**
     * 获取直播剩余时长 直播间是否被删除
     */
    public void getLaveTimeAndDelRoom(boolean isShow) {
        RoomBean roomBean = new RoomBean();
        roomBean.setPreachId(realRoomId);
        // Request code 1 routes the reply to the remaining-time branch of onSuccess.
        pLive.getLaveTimeAndDelRoom(mContext, RequestBeanHelper.GET(roomBean, HttpApiPath.getLaveTimeAndDelRoom), 1, isShow);
    }

    /**
     * 判断是第一次开播还是中途进入
     * 返回 -1=第一次开播
     */
    public void getLineStatus( boolean isShow) {
        LiveStatusBean putBean=new LiveStatusBean();
        putBean.setPreachId(realRoomId);
        // Request code 5 routes the reply to the line-status branch of onSuccess, which reads
        // "-1", "0" or anything else.
        pLive.getLineStatus(mContext,RequestBeanHelper.POST_QUERY(putBean, HttpApiPath.getLineStatus),5,isShow);
    }



    /**
     * 创建直播页的分页适配器
     *
     * @return
     */

    public CommPagerFragmentAdapter getAdapter(FragmentManager fragmentManager,String firmId) {
        // The adapter is built once and cached, so on later calls both arguments are ignored and
        // the first firmId and room values stay in the pages.
        if (fragmentAdapter == null) {

            salonFragment=SalonFragment.newInstance(1,realRoomId);
            listFragment.add(salonFragment);
            listFragment.add(OnLineStudentFragment.newInstance(1));
            int status;
            // The last page gets status 3 when there is no recorded video URL and 1 when there is
            // one.
            if(TextUtils.isEmpty(videoUrl))status=3;else status=1;
            listFragment.add(EmployInfoFragment.newInstance(firmId,realRoomId,mAnchorId,videoUrl,videoImg,"",status));
            fragmentAdapter = new CommPagerFragmentAdapter(mContext, fragmentManager, listFragment);
        }
        return fragmentAdapter;
    }


    public void createRoom() {
        // The cover image is taken from CallService.avatarUrl at call time and also kept in
        // mRoomUrl.
        TRTCLiveRoomDef.TRTCCreateRoomParam param = new TRTCLiveRoomDef.TRTCCreateRoomParam();
        param.roomName = mRoomName;
        mRoomUrl  =  CallService.avatarUrl;
        param.coverUrl = mRoomUrl;
        RoomManager.getInstance().createRoom(mRoomId, "liveRoom", new RoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                // The SDK room is created only after the logical room succeeds, or after the
                // logical room already exists; the trailing arguments pass realRoomId only when
                // permission is 1, plus the recorded-video flag.
                mLiveRoom.createRoom(mRoomId, param,new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            EventModel eventModel = new EventModel();
                            // Event 8 is posted before the flag is set and before the timer,
                            // animation, publishing and audience polling start, so subscribers
                            // hear about the new room first.
                            eventModel.setWhat(8);
                            EventBus.getDefault().post(eventModel);
                            mIsCreatingRoom = true;
                            startTimer();
                            startRecordAnimation();
                            startPublish();
                            getAudienceList();
                        } else {
                            // On failure the blinking indicator is cancelled if it exists and the
                            // room is marked as not created, so the countdown ends without calling
                            // exitRoom.
                            stopRecordAnimation();
                            mIsCreatingRoom = false;
                            ToastUtil.showShort(String.format("创建直播间错误, code=%s,error=%s", code, msg));
                        }
                    }
                },permission==1?realRoomId:"",video);
            }


            /*** @brief 创建逻辑房间失败回调*/
            @Override
            public void onFailed(int code, String msg) {
                // ERROR_ROOM_ID_EXIT is handled the same as success, so the live room is still
                // created when the logical room already exists.
                if (code == ERROR_ROOM_ID_EXIT) {
                    onSuccess();
                } else {
                    mIsCreatingRoom = false;
                    ToastUtils.showLong("创建房间失败[" + code + "]:" + msg);  
                }
            }
        });
    }

    /**
     * 拉取观众列表
     */
    public Runnable mGetAudienceRunnable;

    public void getAudienceList() {
        // The runnable is kept in a field so that it can re-post itself after a failed fetch.
        mGetAudienceRunnable = new Runnable() {
            @Override
            public void run() {
                mLiveRoom.getAudienceList(new TRTCLiveRoomCallback.UserListCallback() {
                    @Override
                    public void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveUserInfo> list) {
                        if (code == 0) {
                            EventModel eventModel = new EventModel();
                            eventModel.setWhat(3);
                            eventModel.setData(list);
                            EventBus.getDefault().post(eventModel);

                            // The total count grows by every fetched list, but the current count
                            // is replaced by the list size; for example, 5 earlier joins plus a
                            // fetched list of 3 gives a total of 8 and a current count of 3.
                            mTotalMemberCount += list.size();
                            mCurrentMemberCount = 0;
                            mCurrentMemberCount += list.size();


                            bind.tvPersonNumber.setText(""+mCurrentMemberCount);
                                     bind.tvPersonNumber1.setText(""+mCurrentMemberCount);
                                     bind.tvPersonNumber2.setText(""+mCurrentMemberCount);

                        } else if (code != -1) {
                            //如果没拉取成功，等5s，重新拉取
                            mHandler.postDelayed(mGetAudienceRunnable, 5000);
                        }
                    }
                });
            }
        };
        // The first fetch runs 2 seconds after this call.
        mHandler.postDelayed(mGetAudienceRunnable, 2000);
    }

    public void startPublish() {
        mLiveRoom.setAudioQuality(2);
        // The stream id is the firm id with a suffix, so firmId "42" publishes as "42_stream"; the
        // room id argument follows the same permission rule as createRoom.
        mLiveRoom.startPublish(firmId + "_stream", new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    Log.d(TAG, "开播成功");
                } else {
                    Log.e(TAG, "开播失败" + msg);
                }
            }
        },permission==1?realRoomId:"");
    }

    public void startPreview() {
         bind.videoViewAnchor .setVisibility(View.VISIBLE);
        mLiveRoom.startCameraPreview(true, bind.videoViewAnchor, null);
    }


    /**
     * 处理新成员加入的消息
     */
    public void handleMemberJoinMsg(TRTCLiveRoomDef.TRTCLiveUserInfo info) {
        // Join and quit adjust the counts one by one on top of the list that getAudienceList
        // fetched; mTextMemberCount must be set before a join or quit arrives.
        ++mTotalMemberCount;
        ++mCurrentMemberCount;
        mTextMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        bind.tvPersonNumber1.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        bind.tvPersonNumber2.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));

        // Event 2 marks a join and event 4 marks a quit; both are posted from the UI thread.
        notifyMsg(2, info);
    }

    /**
     * 处理成员退出的消息
     */
    public void handleMemberQuitMsg(TRTCLiveRoomDef.TRTCLiveUserInfo info) {
        // The count never goes below zero, so an extra quit only shows a toast and leaves the
        // count at 0.
        if (mCurrentMemberCount > 0) {
            --mCurrentMemberCount;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
            ToastUtils.showShort("接受多次退出请求，目前人数为负数");
        }
        mTextMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        bind.tvPersonNumber1.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        bind.tvPersonNumber2.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        notifyMsg(4, info);
    }

    private void notifyMsg(TCChatEntity entity) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public int getRoomId() {
        // Masking off the sign bit keeps the id non-negative; a hash of -5 (0xFFFFFFFB) becomes
        // 0x7FFFFFFB, which is 2147483643.
        return mSelfUserId.hashCode() & 0x7FFFFFFF;
    }




    public void exitRoom() {
        // The countdown stops first, so no tick can call exitRoom again while teardown is running.
        stopTimer();   //停止计时器
        // The backend logical room is destroyed only for live sessions; recorded playback (video
        // true) skips this step.
        if (!video) {
            RoomManager.getInstance().destroyRoom(mRoomId, "liveRoom", new RoomManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "onSuccess: 后台销毁房间成功");
                }

                /*** @brief 销毁逻辑房间失败回调*/
                @Override
                public void onFailed(int code, String msg) {
                    Log.d(TAG, "onFailed: 后台销毁房间失败[" + code);
                }
            });
        }


        mLiveRoom.destroyRoom(new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    // The activity closes only when the SDK reports code 0; on any other code the
                    // screen stays open.
                    mContext.finish();
                    Log.d(TAG, "IM销毁房间成功");
                }
            }
        },video);

        // The delegate is cleared right after the destroy request is made, without waiting for its
        // callback.
        mLiveRoom.setDelegate(null);
    }

    public static final int ERROR_ROOM_ID_EXIT = -1301;
    public boolean zhengChangExit=false;



    @Override
    public void onSuccess(int what, Object data) {
        if (what == 0) {
            EmployTotalModel employTotalModel = (EmployTotalModel) data;
            bind.listCount.setText(""+employTotalModel.getTotal());

        } else if (1 == what) {

            if (data == null) return;
            // The server value may carry a decimal part; for example, "1800.0" becomes "1800", so
            // mSecond is set to 1800.
            mSecond=Long.parseLong(subZeroAndDot(data.toString()));

            // A remaining time of zero ends the session at once, through the same exit path that
            // the countdown uses.
            if (mSecond == 0) {
                zhengChangExit=true;
                ToastUtil.showShort("直播已结束");
                exitRoom();

                stopTimer();   //停止计时器
                mContext.finish();
                return;
            }
            // A pending seek on recorded video posts event 11 once and clears the flag, so later
            // replies do not post it again.
            if (video&&seekTo) {
                EventModel eventModel = new EventModel();
                eventModel.setWhat(11);
                EventBus.getDefault().post(eventModel);
                seekTo = false;
            }

            //重新开始计时
            if (!video) {
                // Both branches call startTimer, which does nothing if a timer already exists, so
                // a repeated reply only resets mSecond.
                startTimer();
            } else {
                startTimer();
            }
        } else if (5 == what) {
            String string = data.toString();
                  if (string.equals("-1")) {//第一次进入
                      // On the first broadcast, a stored flag for this room resumes the stream
                      // directly; without the flag the start button is shown and the leave button
                      // is hidden.
                      if (SpManager.getLBoolen(realRoomId)) {
                          commLive();
                      } else {
                             bind.llStartVideo.setVisibility(View.VISIBLE);
                             bind.tvStartVideo.setVisibility(View.VISIBLE);
                             bind.leave.setVisibility(View.GONE);
                      }
                       } else if (string.equals("0")) { //存在  属于继续直播
                      commLive();
                       } else {//不存在
                              // If the room is neither new nor ongoing, the microphone and camera
                              // are muted, the preview stops, and only the leave option is shown.
                              mLiveRoom.muteLocalAudio(true);
                              mLiveRoom.muteLocalVideo(true);
                              mLiveRoom.stopCameraPreview();
                             bind.llStartVideo.setVisibility(View.VISIBLE);
                             bind.tvStartVideo.setVisibility(View.GONE);
                             bind.leave.setVisibility(View.VISIBLE);

                    }
        }
    }


    @Override
    public void onError(int what, int errorCode, String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    /**
     * 主持人状态持续   视频/音频
     */
    public void commLive() {
        // Unmutes and restarts the camera preview, then hides all three start and leave controls.
        mLiveRoom.muteLocalAudio(false);
        mLiveRoom.muteLocalVideo(false);
        bind.videoViewAnchor.setVisibility(View.VISIBLE);
        mLiveRoom.startCameraPreview(true, bind.videoViewAnchor, null);
        bind.llStartVideo.setVisibility(View.GONE);
        bind.tvStartVideo.setVisibility(View.GONE);
        bind.leave.setVisibility(View.GONE);
    }

    public static String subZeroAndDot( String s) {
        // Trimming happens only when a dot appears after the first character; for example,
        // "120.500" becomes "120.5", "3600.0" becomes "3600", and "3600" is left unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    private void notifyMsg(int what, TRTCLiveRoomDef.TRTCLiveUserInfo entity) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventModel eventModel = new EventModel();
                eventModel.setWhat(what);
                eventModel.setData(entity);
                EventBus.getDefault().post(eventModel);
            }
        });
    }


    public void handleDanmuMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String message) {

       salonFragment.jieChuJinYan(3,message);
    }

    public void handleTextMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String message) {
            salonFragment.sendTextMessage(userInfo,message);
    }

    public void handlePraiseMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String message) {
        salonFragment.jinYan(3,message);
    }


    private void startRecordAnimation() {
        // The alpha goes from 1 to 0 and back to 1 each second, repeating without end, so the
        // indicator blinks until stopRecordAnimation runs; mImageRecordBall must already be set.
        mAnimatorRecordBall = ObjectAnimator.ofFloat(mImageRecordBall, "alpha", 1.0f, 0.0f, 1.0f);
        mAnimatorRecordBall.setDuration(1000);
        mAnimatorRecordBall.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorRecordBall.start();
    }

    public void stopRecordAnimation() {
        // The null check covers calls made before any room was created, because the animator
        // exists only after startRecordAnimation.
        if (mAnimatorRecordBall != null) {
            mAnimatorRecordBall.cancel();
        }
    }

    public Timer mBroadcastTimer;
    public BroadcastTimerTask mBroadcastTimerTask;

    public TextView mTextBroadcastTime;
    public TextView mTextMemberCount;
    public ImageView mImageRecordBall;
    /**
     * The default broadcast length is 45 minutes, or 2700 seconds.
     */
    public static final int totalTime=45*60;



    public void startTimer() {
        // The timer is created only once, and its thread is a daemon; the first tick comes 1
        // second after the call, and later ticks follow every second.
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    /**
     * The task and its timer thread are cancelled; mBroadcastTimer stays non-null, so a later
     * startTimer schedules nothing.
     */
    public void stopTimer() {
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
        }
    }

    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            // The decrement runs on the timer thread, while the check and the view updates are
            // posted to the UI thread.
            mSecond--;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // Once the count reaches zero, for example after three ticks starting from
                    // mSecond 3, the session ends; exitRoom runs only if the room was actually
                    // created, otherwise the activity just closes.
                    if (mSecond <= 0) {
                        zhengChangExit=true;
                        try {
                        if (mIsCreatingRoom) {
                            zhengChangExit=true;
                            ToastUtil.showShort("直播结束");
                            exitRoom();

                                stopRecordAnimation();    //停止按钮动画
                            stopTimer();   //停止计时器
                            mContext.finish();
                        } else {
                            zhengChangExit=true;
                            ToastUtil.showShort("直播结束");
                            mContext.finish();
                        }
                        }catch (Exception e){}
                        return;
                    }

                    // The same remaining time is written to three labels, one for each screen
                    // orientation layout.
                    mTextBroadcastTime.setText(TimeUtils.formattedTime(mSecond));
                              bind.tvStartTime1.setText(TimeUtils.formattedTime(mSecond));
                              bind.tvStartTime2.setText(TimeUtils.formattedTime(mSecond));
                }
            });
        }
    }

    public void angle_0(){
        // Shows the unrotated set of back, operate and screen views, hides the 90 and 270 degree
        // sets, and resets the start and leave buttons to 0 degrees.
        bind.imageBack.setVisibility(View.VISIBLE);
        bind.imageBack1.setVisibility(View.GONE);
        bind.imageBack2.setVisibility(View.GONE);
        bind.operateView.setVisibility(View.VISIBLE);
        bind.operateView1.setVisibility(View.GONE);
        bind.operateView2.setVisibility(View.GONE);
        bind.tvScreen.setVisibility(View.VISIBLE);
        bind.tvScreen1.setVisibility(View.GONE);
        bind.tvScreen2.setVisibility(View.GONE);
        bind.tvStartVideo.setRotation(0);
        bind.leave.setRotation(0);
    }

    public void angle_90(){
        // Shows only the views that end in 1 and turns the start and leave buttons by 90 degrees.
        bind.imageBack.setVisibility(View.GONE);
        bind.imageBack1.setVisibility(View.VISIBLE);
        bind.imageBack2.setVisibility(View.GONE);
        bind.operateView.setVisibility(View.GONE);
        bind.operateView1.setVisibility(View.VISIBLE);
        bind.operateView2.setVisibility(View.GONE);
        bind.tvScreen.setVisibility(View.GONE);
        bind.tvScreen1.setVisibility(View.VISIBLE);
        bind.tvScreen2.setVisibility(View.GONE);
        bind.tvStartVideo.setRotation(90);
       bind.leave.setRotation(90);
    }

    public void angle_270(){
        // Shows only the views that end in 2 and turns the start and leave buttons by 270 degrees.
        bind.imageBack.setVisibility(View.GONE);
        bind.imageBack1.setVisibility(View.GONE);
        bind.imageBack2.setVisibility(View.VISIBLE);
        bind.operateView.setVisibility(View.GONE);
        bind.operateView1.setVisibility(View.GONE);
        bind.operateView2.setVisibility(View.VISIBLE);
        bind.tvScreen.setVisibility(View.GONE);
        bind.tvScreen1.setVisibility(View.GONE);
        bind.tvScreen2.setVisibility(View.VISIBLE);
        bind.tvStartVideo.setRotation(270);
        bind.leave.setRotation(270);
    }

}

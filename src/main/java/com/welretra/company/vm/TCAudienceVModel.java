/*
 * Drives the audience live-room screen. It enters the TRTC room, plays the anchor's stream, keeps
 * member counters, and relays room events and server results to the tab fragments. Room callbacks
 * arrive through mTRTCLiveRoomDelegate. Joins, quits and the initial audience list go out as
 * EventBus EventModel with what 2, 4 and 3, while mute-list and isExist results go out as 1 and 5.
 * Text messages and custom commands 6 and 7 call salonFragment directly, so getAdapter must have
 * built it before the room delivers them.
 */
package com.welretra.company.vm;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.welretra.company.bean.AddMuteBean;
import com.welretra.company.bean.MuteStudentInfoBean;
import com.welretra.company.bean.ZhaoPinBean;
import com.welretra.company.databinding.TcAudienceActivityBinding;
import com.welretra.company.model.EmployTotalModel;
import com.welretra.company.model.TCChatEntity;
import com.welretra.company.presenter.PLive;
import com.welretra.company.server.CallService;
import com.welretra.company.ui.fragment.tabLive.EmployInfoFragment;
import com.welretra.company.ui.fragment.tabLive.OnLineStudentFragment;
import com.welretra.company.ui.fragment.tabLive.PreachContenetFragment;
import com.welretra.company.ui.fragment.tabLive.SalonFragment;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.welretra.company.video.TRTCLiveRoomDef;
import com.welretra.company.video.TRTCLiveRoomDelegate;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import library.App.HttpApiPath;
import library.BaseAdapter.fadapter.baseAdapter.CommPagerFragmentAdapter;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.interfaces.IPBaseCallBack;
import library.utils.RequestBeanHelper;
import library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TCAudienceVModel extends BaseVModel<TcAudienceActivityBinding> implements IPBaseCallBack {
    public CompositeDisposable compositeDisposable;
    public TRTCLiveRoom mLiveRoom;
    /**
     * Checked by enterRoom and set only after a successful room callback.
     */
    public boolean isEnterRoom = false;
    public SalonFragment salonFragment;
    public boolean mute = false;
    /**
     * Passed to SalonFragment and its mute handlers. The value 3 selects OnLineStudentFragment as
     * the second tab.
     */
    public int type = 0;
    public String mAnchorId = "111111";    //主播id
    public String mRoomId = "1449589344";    //房间号
    public String firmId = "11285552235";    //企业id
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The current audience and member counts rise on each join and by the size of the fetched
     * audience list, and fall on quit. mTotalMemberCount only rises.
     */
    public int mCurrentAudienceCount = 0;
    /**
     * Kept in a field so the list callback can repost the same runnable on failure.
     */
    public Runnable mGetAudienceRunnable;
    protected long mTotalMemberCount = 0;
    protected long mCurrentMemberCount = 0;
    private PLive pLive;
    private CommPagerFragmentAdapter fragmentAdapter;
    private List<TCChatEntity> list = new ArrayList<>();
    public TRTCLiveRoomDelegate mTRTCLiveRoomDelegate = new TRTCLiveRoomDelegate() {
        @Override
        public void onError(int errorCode, String errorMsg) {

        }

        @Override
        public void onWarning(int warningCode, String warningMsg) {

        }

        @Override
        public void onDebugLog(String msg) {
        }

        @Override
        public void onRoomDestroy(String roomId) {
        }

        @Override
        public void onAnchorEnter(final String userId) {
            if (userId.equals(mAnchorId)) {
                // Only the user equal to mAnchorId is played, into videoViewAnchor. A nonzero
                // start result is routed through onAnchorExit to stop playback.
                mLiveRoom.startPlay(userId, bind.videoViewAnchor, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code != 0) {
                            onAnchorExit(userId);
                        }
                    }
                });
            }
        }

        @Override
        public void onAnchorExit(String userId) {
            // Playback for the leaving user is stopped whether or not it is the anchor.
            if (userId.equals(mAnchorId)) {
                mLiveRoom.stopPlay(userId, null);
            } else {
                mLiveRoom.stopPlay(userId, null);
            }

        }

        @Override
        public void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            handleAudienceJoinMsg(userInfo);
        }

        @Override
        public void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            handleAudienceQuitMsg(userInfo);
        }

        @Override
        public void onRecvRoomTextMsg(String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            handleTextMsg(userInfo, message);
        }

        @Override
        public void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            // Command 6 goes to the mute handler and 7 to the unmute handler, matching the
            // commands SalonFragmentVModel sends. Other numbers are ignored, and a non-numeric cmd
            // makes Integer.valueOf throw.
            switch (Integer.valueOf(cmd)) {
                case 6:
                    handlePraiseMsg(userInfo, message);
                    break;
                case 7:
                    handleDanmuMsg(userInfo, message);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void initPresenter() {
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }

    /**
     * Requests page 1 with size 1 of the firm's positions. onSuccess code 0 uses only the total,
     * shown in listCount.
     */
    public void getEmployInfo(boolean isShow) {
        ZhaoPinBean reqEntity = new ZhaoPinBean();
        reqEntity.setCurrent(1);
        reqEntity.setSize(1);
        reqEntity.setFirmId(firmId);
        pLive.employInfo(mContext, RequestBeanHelper.GET(reqEntity, HttpApiPath.getPositionList), 0, isShow);
    }

    /**
     * The result returns under request code 2 and is rebroadcast as event 1.
     */
    public void getMuteList(boolean isShow) {
        MuteStudentInfoBean muteStudentInfoBean = new MuteStudentInfoBean();
        muteStudentInfoBean.setLiveId(mRoomId);
        pLive.getMuteList(mContext, RequestBeanHelper.GET(muteStudentInfoBean, HttpApiPath.getMuteList), 2, isShow);
    }

    /**
     * Sends the current user id and the room id under request code 3. onSuccess turns the reply
     * into event 5.
     */
    public void isExist(boolean isShow) {
        AddMuteBean addMuteBean = new AddMuteBean();
        addMuteBean.setStuId(CallService.userId);
        addMuteBean.setLiveId(mRoomId);
        pLive.isExist(mContext, RequestBeanHelper.GET(addMuteBean, HttpApiPath.isExist), 3, isShow);
    }

    /**
     * 接收成员加入消息的回调
     *
     * @param userInfo
     */
    public void handleAudienceJoinMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        // A join raises all three counters before the UI event with what 2 is posted.
        mCurrentAudienceCount++;
        mTotalMemberCount++;
        mCurrentMemberCount++;
        notifyMsg(2, userInfo);
    }

    /**
     * 接收成员退出消息的回调
     *
     * @param userInfo
     */
    public void handleAudienceQuitMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        // The audience count is decremented without a check. The member count stops at zero, and a
        // toast is shown instead of going below it.
        mCurrentAudienceCount--;
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        } else {
            ToastUtils.showShort("接受多次退出请求，目前人数为负数");
        }
        notifyMsg(4, userInfo);
    }


    /**
     * Reached for command 7. The message carries the user id passed to the fragment's unmute
     * handling.
     */
    public void handleDanmuMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String message) {
        salonFragment.jieChuJinYan(type, message);
    }

    /**
     * 接收文本聊天消息的回调
     *
     * @param userInfo
     * @param message  文本聊天消息
     */
    public void handleTextMsg(final TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, final String message) {
        // Must be preceded by getAdapter, since salonFragment is null until then.
        salonFragment.sendTextMessage(userInfo, message);
    }


    /**
     * 接收禁言消息的回调
     *
     * @param userInfo
     * @param message  被禁言的用户id
     */
    public void handlePraiseMsg(final TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, final String message) {
        salonFragment.jinYan(type, message);
    }

    /**
     * The local user is counted before the room answers. On success the audience list is loaded.
     * On failure the room is exited and the activity finished.
     */
    public void enterRoom() {
        if (isEnterRoom) {
            return;
        }
        mCurrentMemberCount++;
        mTotalMemberCount++;
        mLiveRoom.enterRoom(mRoomId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    isEnterRoom = true;
                    getAudienceList();
                } else {
                    exitRoom();
                    mContext.finish();
                }
            }
        }, false);
    }

    /**
     * 获取房间成员列表，失败时2秒后重试
     */
    public void getAudienceList() {
        // The first fetch runs after 2 s, and each error reposts the same runnable another 2 s
        // later, retrying until success. Success posts what 3 with the list and adds its size to
        // the current counters.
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
                            mCurrentAudienceCount += list.size();
                            mCurrentMemberCount += list.size();
                        } else {
                            mHandler.postDelayed(mGetAudienceRunnable, 2 * 1000);
                        }

                    }
                });

            }
        };
        mHandler.postDelayed(mGetAudienceRunnable, 2 * 1000);
    }

    private void exitRoom() {
        if (mLiveRoom != null) {
            mLiveRoom.exitRoom(null);
        }
    }

    private void notifyMsg(final int type, final TRTCLiveRoomDef.TRTCLiveUserInfo entity) {
        // Posts from the UI thread. type here is the event code (2 or 4), not the type field.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventModel eventModel = new EventModel();
                eventModel.setWhat(type);
                eventModel.setData(entity);
                EventBus.getDefault().post(eventModel);
            }
        });
    }

    private List<Fragment> listFragment = new ArrayList<>();

    /**
     * Fragments are built once, in tab order: the salon, then online students or preach content
     * depending on type, then employ info. salonFragment is assigned here.
     */
    public CommPagerFragmentAdapter getAdapter(FragmentManager childFragmentManager) {
        if (null == fragmentAdapter) {
            salonFragment = SalonFragment.newInstance(type, mRoomId);
            listFragment.add(salonFragment);
            listFragment.add(type == 3 ? (OnLineStudentFragment.newInstance(3)) : (PreachContenetFragment.newInstance()));
            listFragment.add(EmployInfoFragment.newInstance(firmId, mRoomId, mAnchorId, "", "", "", 3));
            fragmentAdapter = new CommPagerFragmentAdapter(mContext, childFragmentManager, listFragment);
        }
        return fragmentAdapter;
    }

    @Override
    public void onSuccess(int requestCode, Object mResponse) {
        // Results are dispatched by request code: 0 from getEmployInfo, 2 from getMuteList, 3 from
        // isExist. A null response for codes 2 and 3 is dropped.
        if (requestCode == 0) {
            EmployTotalModel model = (EmployTotalModel) mResponse;
            bind.listCount.setText("" + model.getTotal());
        } else if (2 == requestCode) {
            if (null == mResponse)
                return;
            List userInfoList = (List) mResponse;
            EventModel eventModel = new EventModel();
            eventModel.setWhat(1);
            eventModel.setData(userInfoList);
            EventBus.getDefault().post(eventModel);
        } else if (3 == requestCode) {
            if (null == mResponse)
                return;
            EventModel eventModel = new EventModel();
            eventModel.setWhat(5);
            // The string form of the response is compared. "true" becomes data "1", and anything
            // else becomes "2".
            if (mResponse.toString().equals("true")) {
                eventModel.setData("1");
            } else {
                eventModel.setData("2");
            }
            EventBus.getDefault().post(eventModel);
        }
    }

    @Override
    public void onError(int requestCode, int code, String msg) {
        // Every failed request just shows the returned message.
        ToastUtil.showShort(msg);
    }
}

/*
 * Drives the audience side of a live video room: it enters and leaves a TRTCLiveRoom, builds the
 * two-tab pager shown under the video, and fetches the hiring company's job total for display.
 * initPresenter must run before getEmployInfo, because that method calls through the PLive it
 * creates, and PLive is given this object, whose onSuccess and onError handle the replies keyed by
 * the what code 0. The room, anchor and company fields are public and must be set before
 * getAdapter and enterRoom run, since both read them at call time.
 */
package com.welretra.company.vm;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.welretra.company.bean.ZhaoPinBean;
import com.welretra.company.databinding.TcAudienceVideoActivityBinding;
import com.welretra.company.model.EmployTotalModel;
import com.welretra.company.presenter.PLive;
import com.welretra.company.ui.fragment.tabLive.EmployInfoFragment;
import com.welretra.company.ui.fragment.tabLive.SalonFragment;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;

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

/**
 * @类名：TCAudienceVideoVModel
 * @类描述：观众端视频直播
 */
public class TCAudienceVideoVModel extends BaseVModel<TcAudienceVideoActivityBinding> implements IPBaseCallBack {
    /**
     * Must be assigned before enterRoom, which calls it without a null check; exitRoom does
     * nothing while it is null.
     */
    public TRTCLiveRoom mLiveRoom;//直播类

    public CompositeDisposable compositeDisposable;

    public SalonFragment salonFragment;

    @Override
    public void initPresenter() {
        // The same CompositeDisposable is passed to PLive along with this object as its callback.
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }

    protected long mCurrentMemberCount = 0;

    public boolean isEnterRoom = false;
    public boolean joinGroup = true;
    public boolean mute = false;

    public int typeFrom = 0;

    public String mAnchorId = "111111";//主播id
    /**
     * mRoomId is the ID passed to enterRoom, while realRoomId is the one handed to both tab
     * fragments.
     */
    public String mRoomId = "1449589344";
    public String realRoomId = "";
    public String specialty = "";

    public String firmId = "";
    public String userName = "";
    public String userImg = "";
    public String userId = "";
    public String signStr = "";

    public Handler mHandler = new Handler(Looper.getMainLooper());

    public int mCurrentAudienceCount = 0;

    public int permission = 0;//讲堂权限

    public String videoUrl = "";
    public String lectureRoomName = "";

    /**
     * Set to true when a failed room entry finishes the screen.
     */
    public boolean zhengChangExit = false;

    /*
     * 直播公司招聘数
     */
    private PLive pLive;

    /**
     * Asks for page 1 with size 1, so only the total in the reply is used; request code 0 routes
     * the reply to the first branch of onSuccess. Does nothing while firmId is empty.
     */
    public void getEmployInfo(boolean isShowLoading) {
        if (TextUtils.isEmpty(firmId)) return;

        ZhaoPinBean markBean = new ZhaoPinBean();
        markBean.setCurrent(1);
        markBean.setSize(1);
        markBean.setFirmId(firmId);

        pLive.employInfo(mContext, RequestBeanHelper.GET(markBean, HttpApiPath.getPositionList), 0, isShowLoading);
    }

    private CommPagerFragmentAdapter fragmentAdapter;
    private List<Fragment> listFragment = new ArrayList<>();

    /**
     * Builds the two tabs once and caches the adapter. Later calls return the same adapter and
     * ignore the new fm and firmId, so realRoomId, mAnchorId and the other fields must be set
     * before the first call.
     */
    public CommPagerFragmentAdapter getAdapter(FragmentManager fm, String firmId) {
        if (fragmentAdapter == null) {
            salonFragment = SalonFragment.newInstance(typeFrom, realRoomId);
            listFragment.add(salonFragment);

            EmployInfoFragment employInfoFragment = EmployInfoFragment.newInstance(firmId, realRoomId, mAnchorId, videoUrl,
                "", lectureRoomName, 2);
            listFragment.add(employInfoFragment);

            fragmentAdapter = new CommPagerFragmentAdapter(mContext, fm, listFragment);
        }
        return fragmentAdapter;
    }

    @Override
    public void onSuccess(int what, Object obj) {
        if (what == 0) {
            EmployTotalModel employTotalModel = (EmployTotalModel) obj;

            // Shows the total as plain text, for example a total of 12 becomes "12".
            bind.listCount.setText("" + employTotalModel.getTotal());
        }
    }

    @Override
    public void onError(int what, int statusCode, String error) {
        ToastUtil.showShort(error);
    }

    /**
     * 观众进入房间
     */
    public void enterRoom() {
        // isEnterRoom turns true only once the room callback reports code 0, so after a successful
        // entry further calls return here.
        if (isEnterRoom) return;
        // Counted before the room call, so it grows even when entry fails.
        mCurrentMemberCount++;

        mLiveRoom.enterRoom(mRoomId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                /**播放进入消息**/
                if (code == 0) {
                    EventModel eventModel = new EventModel();
                    // Event what 8 is posted on EventBus only after a successful entry.
                    eventModel.setWhat(8);
                    EventBus.getDefault().post(eventModel);
                    isEnterRoom = true;
                } else if (code != -7) {
                    zhengChangExit = true;
                    mContext.finish();
                }
            }
        }, true);
    }

    public void exitRoom() {
        if (mLiveRoom != null) {
            mLiveRoom.exitRoom(new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    mContext.finish();
                }
            });
            // destroyRoom runs right after exitRoom is requested, without waiting for its
            // callback; the screen finishes only from that callback.
            mLiveRoom.destroyRoom(null, true);
        }
    }

}

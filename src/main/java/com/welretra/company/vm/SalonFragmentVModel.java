/*
 * Backs the salon chat tab. It keeps the chat rows shown by a two-layout adapter, appends live
 * messages, prepends group history, and lets a user whose userType is 3 mute or unmute a sender by
 * tapping the avatar. The shared list userIds holds the muted senders: notifyMsg reads it to stamp
 * each new row, and the tap handler edits it while calling the mute endpoints through PLive and
 * sending room custom command 6 on muting or 7 on unmuting. getAdapter must run before notifyMsg
 * or getHistoryMessage, because both refresh adapter directly.
 */
package com.welretra.company.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.bean.AddMuteBean;
import com.welretra.company.core.MessageSort;
import com.welretra.company.databinding.SalonFragmentBinding;
import com.welretra.company.model.TCChatEntity;
import com.welretra.company.presenter.PLive;
import com.welretra.company.server.CallService;
import com.welretra.company.utils.FaceManager;
import com.welretra.company.utils.MessageUtils;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import library.App.HttpApiPath;
import library.BaseAdapter.dadapter.base.XXAdapter;
import library.BaseAdapter.dadapter.helper.MultiItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.baseVModel.BaseVModel;
import library.commonModel.BaseModel;
import library.interfaces.INoSpeak;
import library.interfaces.IPBaseCallBack;
import library.listener.OnItemClickListener;
import library.utils.BackGroundUtils;
import library.utils.RequestBeanHelper;
import library.utils.ToastUtil;
import library.utils.glideTools.GlideUtils;
import library.widget.NoSpeakPopupWindow;

public class SalonFragmentVModel extends BaseVModel<SalonFragmentBinding> implements OnItemClickListener, IPBaseCallBack {
    public TRTCLiveRoom mLiveRoom;
    public boolean jieYan = false;
    /**
     * Sender ids this view model treats as muted. Ids are added at once on mute and removed only
     * in the unmute callback.
     */
    public List<String> userIds = new ArrayList<>();
    /**
     * Set by getHistoryMessage to element 0 of each sorted page, so a caller can pass it back as
     * lastMsg to page further.
     */
    public V2TIMMessage lastV2TIMMessage = null;
    /**
     * Only the value 3 turns on the mute icon and tap-to-mute handling.
     */
    public int userType = 0;
    public String roomId = "-1";    //房间号
    public String groupId = "";    //房间号
    /**
     * Bound to the main looper so that notifyMsg changes list and the RecyclerView on the UI
     * thread, whatever thread delivers the message.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public PLive pLive;
    public List<TCChatEntity> list = new ArrayList<>();
    public XXAdapter<TCChatEntity> adapter;
    /**
     * Passed to PLive so the mute requests are tracked in one container.
     */
    private CompositeDisposable compositeDisposable;
    private NoSpeakPopupWindow noSpeakPopupWindow;

    @Override
    public void initPresenter() {
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }

    /**
     * Builds the adapter lazily and only once. The two delegates pick the left or right layout per
     * row by comparing the sender with CallService.userId. rightImg is registered as a clickable
     * child reported with the type "student", which is what onChildItemClick checks.
     */
    public XXAdapter<TCChatEntity> getAdapter() {
        if (null == adapter) {
            adapter = new XXAdapter<>(list, mContext);
            adapter.addItemViewDelegate(multiItemViewOne);
            adapter.addItemViewDelegate(multiItemViewTwo);
            adapter.setIds(new int[]{R.id.rightImg});
            adapter.setTypes(new String[]{"student"});
            adapter.setOnItemClickListener(this);
            adapter.setChangeStyle(new XXAdapter.changeStyle<TCChatEntity>() {

                @Override
                public void setRes(XXViewHolder holder, TCChatEntity entity, int typePos) {
                    // The avatar loads into rightImg in both layouts, with defaultimg as the
                    // fallback.
                    GlideUtils.LoadCircleImage((ImageView) holder.getView(R.id.rightImg), entity.getUrl(), R.mipmap.defaultimg);
                    if (entity.getGrpSendName().equals(CallService.userId))
                        FaceManager.handlerEmojiText((TextView) holder.getView(R.id.rightContnet), entity.getContent());
                    else {
                        // For userType 3 the jinYan icon is hidden when state is 1 (the sender was
                        // in userIds when the row was appended) and shown otherwise.
                        if (userType == 3) {
                            ImageView jinyan = (ImageView) holder.getView(R.id.jinYan);
                            if (entity.getState() == 1) {
                                jinyan.setVisibility(View.GONE);
                            } else jinyan.setVisibility(View.VISIBLE);
                        }
                        FaceManager.handlerEmojiText((TextView) holder.getView(R.id.leftContnet), entity.getContent());
                    }
                }
            });
        }
        return adapter;
    }


    /**
     * Results of addMute (request code 0) and delMute (request code 1) are not handled.
     */
    @Override
    public void onSuccess(int requestCode, Object mResponse) {

    }

    @Override
    public void onError(int requestCode, int code, String msg) {

    }

    @Override
    public void onItemClick(XXViewHolder holder, int position, BaseModel model) {

    }

    @Override
    public boolean onItemLongClick(XXViewHolder holder, int position) {
        return false;
    }

    /**
     * position indexes list directly. isNoSpeak is computed at tap time and captured, so both the
     * popup label and the action chosen follow the mute state at the moment of the tap.
     */
    @Override
    public void onChildItemClick(XXViewHolder holder, int position, String types) {
        TCChatEntity tcChatEntity = list.get(position);
        boolean isNoSpeak = userIds.contains(tcChatEntity.getGrpSendName());
        if (userType == 3 && types.equals("student")) {
            noSpeakPop(isNoSpeak ? "解除禁言" : "禁言",new INoSpeak() {
                @Override
                public void noSpeak() {
                    // Unmute path: a DELETE request, then command 7. The id leaves userIds in the
                    // callback whatever code is returned.
                    if (isNoSpeak) {
                        delMute(tcChatEntity.getGrpSendName());
                        mLiveRoom.sendRoomCustomMsg(String.valueOf(7), tcChatEntity.getGrpSendName(), new TRTCLiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                ToastUtil.showLong("===========解除禁言状态===" + code + "===" + msg);
                                if (userIds.contains(tcChatEntity.getGrpSendName())) {
                                    userIds.remove(tcChatEntity.getGrpSendName());
                                }
                            }
                        });
                    } else {
                        addMute(tcChatEntity.getGrpSendName());
                        // The id is added before command 6 is sent, so rows appended while the
                        // send is pending already get state 1.
                        userIds.add(tcChatEntity.getGrpSendName());
                        ToastUtil.showLong("====" + tcChatEntity.getGrpSendName());
                        mLiveRoom.sendRoomCustomMsg(String.valueOf(6), tcChatEntity.getGrpSendName(), new TRTCLiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                ToastUtil.showLong("===========禁言状态===" + code + "===" + msg);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The two predicates are exact opposites on the sender id, so each row matches one delegate.
     */
    private MultiItemView multiItemViewOne = new MultiItemView(R.layout.item_chat_left, 1) {
        @Override
        public boolean isForViewType(BaseModel model, int position) {
            TCChatEntity tcChatEntity = (TCChatEntity) model;
            return !tcChatEntity.getGrpSendName().equals(CallService.userId);
        }
    };
    private MultiItemView multiItemViewTwo = new MultiItemView(R.layout.item_chat_right, 1) {
        @Override
        public boolean isForViewType(BaseModel model, int position) {
            TCChatEntity tcChatEntity = (TCChatEntity) model;
            return tcChatEntity.getGrpSendName().equals(CallService.userId);
        }
    };

    /**
     * POSTs the student id and roomId as liveId under request code 0, with no progress display.
     */
    public void addMute(String stuId) {
        AddMuteBean addMuteBean = new AddMuteBean();
        addMuteBean.setStuId(stuId);
        addMuteBean.setLiveId(roomId);
        pLive.addMute(mContext, RequestBeanHelper.POST_QUERY(addMuteBean, HttpApiPath.addMute), 0, false);
    }

    /**
     * Sends the same body as a DELETE under request code 1.
     */
    public void delMute(String stuId) {
        AddMuteBean addMuteBean = new AddMuteBean();
        addMuteBean.setStuId(stuId);
        addMuteBean.setLiveId(roomId);
        pLive.delMute(mContext, RequestBeanHelper.DELETE(addMuteBean, HttpApiPath.delMute), 1, false);
    }

    public void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trims in bulk rather than per message. For example, at 1001 rows, 101 of the
                // oldest are removed down to 900, and the new entry makes 901. The list therefore
                // stays near 1000.
                if (list.size() > 1000) {
                    while (list.size() > 900) {
                        list.remove(0);
                    }
                }
                // The state is 1 when the sender is in userIds and 0 otherwise, and it drives the
                // jinYan icon in the adapter.
                int jinyan = 0;
                if (userIds.contains(entity.getGrpSendName())) {
                    jinyan = 1;
                }
                entity.setState(jinyan);
                list.add(entity);
                adapter.notifyDataSetChanged();
                // Scrolls 100 ms after the refresh so the new row is laid out first, and only when
                // there are more than 3 rows.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list.size() > 3)
                            bind.mRecyclerView.smoothScrollToPosition(list.size() - 1);
                    }
                }, 100);

            }
        });
    }

    /**
     * Dims the window to 0.8 alpha, then shows the popup at the bottom of the root view. The
     * chosen action runs through the INoSpeak callback.
     */
    public void noSpeakPop(String content, INoSpeak iNoSpeak) {
        noSpeakPopupWindow = new NoSpeakPopupWindow(mContext, content, iNoSpeak);
        BackGroundUtils.backgroundAlpha(mContext, 0.8f);
        noSpeakPopupWindow.showAtLocation(bind.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fetches up to 20 group messages older than lastMsg. isLoad marks a pull-to-refresh, so the
     * refresh indicator is finished on both error and success.
     */
    public void getHistoryMessage(final V2TIMMessage lastMsg, final boolean isLoad) {
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 20, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {

                if (isLoad)
                    bind.mXRefreshLayout.finishRefreshing();


            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages != null && v2TIMMessages.size() > 0) {
                    List<TCChatEntity> textMsgList = new ArrayList<>();
                    // Sorts a copy, so the list returned by the SDK is left unchanged.
                    List<V2TIMMessage> v2TIMMessageList = new ArrayList<>(v2TIMMessages);
                    Collections.sort(v2TIMMessageList, new MessageSort());
                    lastV2TIMMessage = v2TIMMessageList.get(0);
                    for (int i = 0; i < v2TIMMessageList.size(); i++) {
                        V2TIMMessage v2TIMMessage = v2TIMMessageList.get(i);
                        V2TIMTextElem elem = v2TIMMessage.getTextElem();
                        // Only messages with a non-empty text element become rows. Other kinds are
                        // skipped, but they still count toward the page and the cursor.
                        if (elem != null) {
                            String text = elem.getText();
                            if (!TextUtils.isEmpty(text)) {
                                textMsgList.add(MessageUtils.message(text, v2TIMMessage.getNickName(), v2TIMMessage.getFaceUrl(), v2TIMMessage.getSender()));
                            }
                        }
                    }
                    if (textMsgList.size() > 0) {
                        // Inserted at index 0 so that older history appears above the rows already
                        // shown.
                        list.addAll(0, textMsgList);
                        adapter.notifyDataSetChanged();
                    }

                }
                if (isLoad)
                    bind.mXRefreshLayout.finishRefreshing();


            }
        });
    }

}

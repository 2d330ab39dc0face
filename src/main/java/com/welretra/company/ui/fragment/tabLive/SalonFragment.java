/*
 * Runs the text chat of a live room. initView takes the user type and room ID from the arguments,
 * binds the message list and input bar, and takes the shared TRTCLiveRoom instance used for
 * sending. A typed message is added to the local list through vm.notifyMsg before it goes to the
 * room, and pull-to-refresh or event 8 loads older history. Mute state arrives through jinYan,
 * jieChuJinYan and events 1 and 5, which either toggle the input bar for the current user or track
 * muted user IDs in vm.userIds.
 */
package com.welretra.company.ui.fragment.tabLive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.welretra.company.R;
import com.welretra.company.model.TCChatEntity;
import com.welretra.company.server.CallService;
import com.welretra.company.utils.MessageUtils;
import com.welretra.company.video.TRTCLiveRoom;
import com.welretra.company.video.TRTCLiveRoomCallback;
import com.welretra.company.video.TRTCLiveRoomDef.TRTCLiveUserInfo;
import com.welretra.company.vm.SalonFragmentVModel;
import com.welretra.company.widget.ChatBottomInputGroup;
import com.welretra.company.widget.InputTextMsgDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import library.App.AppContexts;
import library.baseView.BaseFragment;
import library.common.eventbus.model.EventModel;
import library.utils.refreshLayout.header.SinaRefreshView;
import library.utils.refreshLayout.listener.RefreshListenerAdapter;
import library.utils.refreshLayout.listener.XRefreshLayout;

public class SalonFragment extends BaseFragment<SalonFragmentVModel> implements InputTextMsgDialog.OnTextSendListener, View.OnClickListener {
    private static final String BUNDLE_KEY = "BUNDLE_KEY";
    private static final String BUNDLE_VAULE = "BUNDLE_VAULE";

    public static SalonFragment newInstance(int type,String roomId) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY, type);
        args.putString(BUNDLE_VAULE, roomId);
        SalonFragment fragment = new SalonFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    /**
     * When the input popup opens with more than three messages, the list scrolls to the last one
     * so the newest message is in view.
     */
    private ChatBottomInputGroup.ChatInputHandler mChatInputHandler = new ChatBottomInputGroup.ChatInputHandler() {
        @Override
        public void popupAreaShow() {
            if (vm.adapter != null) {
                if (vm.list.size()<=3){
                    return;
                }
                vm.bind.mRecyclerView.smoothScrollToPosition(vm.list.size() - 1);
            }
        }

        @Override
        public void popupAreaHide() {
        }
    };

    @Override
    protected Class<SalonFragmentVModel> getVModelClass() {
        return SalonFragmentVModel.class;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.salon_fragment;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    public void initView() {
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(AppContexts.App());
        vm.userType = getArguments().getInt(BUNDLE_KEY);
        vm.roomId = getArguments().getString(BUNDLE_VAULE);
        // groupId is the nine characters at indices 10 to 18 of the room ID, so the ID needs at
        // least 19 characters; a shorter or empty ID leaves groupId as it was. Example: a
        // 19-character ID yields its last nine characters.
        if (TextUtils.isEmpty(vm.roomId)||vm.roomId.length()<19){
        }else {
            vm.groupId = vm.roomId.substring(10,19);
        }
        vm.bind.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vm.bind.mRecyclerView.setAdapter(vm.getAdapter());
        vm.bind.mXRefreshLayout.setHeaderView(new SinaRefreshView(getActivity()));
        // Only the pull-down header is active. Load-more is switched off, and refresh requests
        // history older than vm.lastV2TIMMessage.
        vm.bind.mXRefreshLayout.setAutoLoadMore(false);
        vm.bind.mXRefreshLayout.setEnableLoadmore(false);
        vm.bind.mXRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(XRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
            @Override
            public void onRefresh(XRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                vm.getHistoryMessage(vm.lastV2TIMMessage,true);
            }
        });
        vm.bind.mChatBottomInputGroup.setInputHandler(mChatInputHandler);
        vm.bind.mChatBottomInputGroup.setmOnTextSendListener(this);
        vm.bind.rlRoot.setOnClickListener(this);
    }

    /**
     * 当tv点击具体的回调详情
     *
     * @param inputMsg  显示内容
     * @param biaoQing  是否是表情
     */
    @Override
    public void onTextSend(String inputMsg, boolean biaoQing) {
        if (inputMsg.length() == 0) {
            return;
        }
        // The limit counts UTF-8 bytes, not characters. A CJK character takes three bytes, so 53
        // such characters (159 bytes) pass and 54 (162 bytes) are rejected.
        if (inputMsg.getBytes(StandardCharsets.UTF_8).length > 160) {
            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        TCChatEntity entity = new TCChatEntity();
        entity.setGrpSendName(CallService.userId);
        entity.setContent(inputMsg);
        entity.setNiceName(AppContexts.userName);
        entity.setUrl(AppContexts.avatarUrl);
        entity.setIdentity(vm.userType);
        entity.setType(0);
        // The message is shown locally before the send completes, and the callback only reports
        // the result as a toast; a failed send leaves the local entry in place.
        vm.notifyMsg(entity);
        vm.mLiveRoom.sendRoomTextMsg(MessageUtils.messageData(entity), new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code==0){
                    ToastUtils.showShort("发送成功");
                }else {
                    ToastUtils.showShort("发送失败");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.rlRoot) {
            vm.bind.mChatBottomInputGroup.hideSoftInput();
        }
    }

    /**
     * 发送消息
     */
    public void sendTextMessage(TRTCLiveUserInfo userInfo, String message) {
        // Messages whose sender is the current user are skipped, since onTextSend already adds the
        // user's own messages when sending.
        if (userInfo.userId.equals(CallService.userId)){

        }else {
            vm.notifyMsg(MessageUtils.message(message,userInfo));
        }
    }

    /**
     * 禁言
     */
    public void jinYan(int type, String userId) {
        // Type 0 concerns only the current user and mutes the input bar. Any other type records
        // the user ID in vm.userIds once, skipping duplicates.
        if (type == 0) {
            if (userId.equals(CallService.userId)){
                vm.jieYan = false;
                vm.bind.mChatBottomInputGroup.setMuted(true);
            }
        }else {
            if (!vm.userIds.contains(userId)){
                vm.userIds.add(userId);
            }
        }
    }
    /**
     * 解除禁言
     */
    public void jieChuJinYan(int type, String userId) {
        // Mirrors jinYan: type 0 unmutes the input for the current user, and other types drop the
        // ID from vm.userIds.
        if (type == 0) {
            if (userId.equals(CallService.userId)){
                vm.bind.mChatBottomInputGroup.setMuted(false);
            }
        }else {
            if (vm.userIds.contains(userId)){
                vm.userIds.remove(userId);
            }
        }
    }

    @Override
    public void onEventMainThread(EventModel data) {
        super.onEventMainThread(data);
        if (data.getWhat()== 1) {//学生禁言列表

            // The muted IDs are merged into vm.userIds without clearing it, so IDs added earlier
            // by jinYan stay.
            List<String> dataList = (List<String>) data.getData();
            for (int i = 0; i< dataList.size(); i++){
                if (!vm.userIds.contains(dataList.get(i))){
                    vm.userIds.add(dataList.get(i));
                }
            }
        }else if (data.getWhat()==5) {//解除公共禁言
            // Event 5: "1" mutes the input, any other value unmutes it.
            if ((data.getData().toString()).equals("1")) {
                vm.bind.mChatBottomInputGroup.setMuted(true);
            }else {
                vm.bind.mChatBottomInputGroup.setMuted(false);
            }
        }else if (data.getWhat()== 8) {
            //拉取服务器历史数据
            vm.getHistoryMessage(null,false);
        }
    }

    @Override
    public void dismiss() {

    }
}

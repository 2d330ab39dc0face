/*
 * Keeps the in-room student list in step with live-room events: event 3 loads the full member
 * list, event 2 adds an arriving student and event 4 removes a leaving one. Two lists in the view
 * model are kept together. allList holds every member, while list is the short feed shown in
 * recyclerview, newest first. When vm.type is 3, the current user (CallService.userId) is counted
 * in allList but kept out of the feed.
 */
package com.welretra.company.ui.fragment.tabLive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.welretra.company.R;
import com.welretra.company.server.CallService;
import com.welretra.company.video.TRTCLiveRoomDef.TRTCLiveUserInfo;
import com.welretra.company.vm.OnLineStudentVModel;

import java.util.List;

import library.baseView.BaseFragment;
import library.common.eventbus.model.EventModel;
import library.utils.DateParseUtils;

/**
 * 在线学生
 */
public class OnLineStudentFragment extends BaseFragment<OnLineStudentVModel> {
    private static final String BUNDLE_KEY = "BUNDLE_KEY";

    /**
     * userType becomes vm.type, which decides whether the current user is hidden from the feed.
     */
    public static OnLineStudentFragment newInstance(int userType) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY,userType);
        OnLineStudentFragment fragment = new OnLineStudentFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    protected Class<OnLineStudentVModel> getVModelClass() {
        return OnLineStudentVModel.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_online_student;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    public void initView() {
        vm.type = getArguments().getInt(BUNDLE_KEY,0);
        vm.bind.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        vm.bind.recyclerview.setNestedScrollingEnabled(false);
        vm.bind.recyclerview.setAdapter(vm.getAdapter());

        // mBarCharts is a horizontal list fed by a second adapter from the view model.
        vm.bind.mBarCharts.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        vm.bind.mBarCharts.setNestedScrollingEnabled(false);
        vm.bind.mBarCharts.setAdapter(vm.getChartAdapter());
    }

    @Override
    public void onEventMainThread(EventModel data) {
        super.onEventMainThread(data);
        Object object = data.getData();
        // Every branch below casts or reads the payload, so an event without data is ignored.
        if (null==object){
            return;
        }
        if (data.getWhat()== 2) {//学生进入直播间
            TRTCLiveUserInfo entity = (TRTCLiveUserInfo) object;
            boolean isHas = false;
            // Membership is matched by userId, not object identity, so a repeated join never adds
            // a second entry to allList.
            for (TRTCLiveUserInfo info:vm.allList){
                if (info.userId.equals(entity.userId)){
                    isHas = true;
                    break;
                }
            }
            if (!isHas){
                vm.allList.add(entity);
            }
            if (entity.userId.equals(CallService.userId)&&vm.type==3){
                return;
            }
            // State 0 marks a join and state 1 a leave; creatTime stamps the moment the event
            // arrived.
            entity.state = 0;
            entity.creatTime = DateParseUtils.getDateToString11(System.currentTimeMillis());
            vm.list.add(0,entity);
            // The feed holds at most four rows: inserting a fifth at the head drops the entry at
            // index 4, which is the oldest.
            if (vm.list.size()>4){
                vm.list.remove(4);
                vm.adapter.notifyItemRemoved(4);
            }
            vm.adapter.notifyItemInserted(0);
            vm.enterStudent(entity);
        }else if (data.getWhat()==4) {//学生退出
            TRTCLiveUserInfo entity = (TRTCLiveUserInfo) object;
            try {
                // ArrayList.remove(Object) does not throw when nothing matches, so the userId loop
                // in the catch only runs on an exception; exitStudent below removes the rest by userId.
                vm.allList.remove(entity);
            }catch (Exception ex){
                for (TRTCLiveUserInfo info:vm.allList){
                    if (info.userId.equals(entity.userId)){
                        vm.allList.remove(info);
                        break;
                    }
                }
            }
            entity.state = 1;
            entity.creatTime = DateParseUtils.getDateToString11(System.currentTimeMillis());
            vm.list.add(0,entity);
            if (vm.list.size()>4){
                vm.list.remove(4);
                vm.adapter.notifyItemRemoved(4);
            }
            vm.adapter.notifyItemInserted(0);
            vm.exitStudent(entity);
        }else if (data.getWhat()==3) {//显示前面三个学生
            // Both lists are rebuilt from scratch, so entries from earlier joins and leaves are
            // dropped. Example: with type 3 and members [self, A, B, C, D], allList gets all five
            // and the feed shows A, B and C.
            vm.list.clear();
            vm.allList.clear();
            List<TRTCLiveUserInfo> dataList = (List<TRTCLiveUserInfo>) object;
            for (int i=0;i<dataList.size();i++){
                TRTCLiveUserInfo info = dataList.get(i);
                vm.allList.add(info);
                if (info.userId.equals(CallService.userId)&&vm.type==3){
                    continue;
                }
                if (vm.list.size()<3){
                    vm.list.add(info);
                }
            }
            vm.adapter.notifyDataSetChanged();
            // allList, which includes the current user, is passed on to upProgressListData.
            vm.upProgressListData(vm.allList);
        }else if (data.getWhat()== 6) {
            String userId = data.getData().toString();
            TRTCLiveUserInfo entity = new TRTCLiveUserInfo();
            entity.setUserId(userId);

        }
    }
}

/*
 * Shows a paged list fed by EmployInfoVModel for one firm and anchor. newInstance packs the firm,
 * room, anchor and preview video details into the fragment arguments. initView copies them into
 * the view model, sets up the list and refresh layout, and loads the first page. Pull and
 * load-more gestures then change vm.curPage before asking for data again. An event with code 10
 * later swaps the preview video URL and image.
 */
package com.welretra.company.ui.fragment.tabLive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.welretra.company.R;
import com.welretra.company.vm.EmployInfoVModel;

import library.baseView.BaseFragment;
import library.common.eventbus.model.EventModel;
import library.utils.refreshLayout.footer.LoadingView;
import library.utils.refreshLayout.header.SinaRefreshView;
import library.utils.refreshLayout.listener.RefreshListenerAdapter;
import library.utils.refreshLayout.listener.XRefreshLayout;

public class EmployInfoFragment extends BaseFragment<EmployInfoVModel> {
    private static final String BUNDLE_KEY = "BUNDLE_KEY";
    private static final String REAL_ROOM_ID = "realRoomId";
    private static final String MANCHOR_ID = "mAnchorId";
    private static final String MANCHOR_URL = "mAnchorId_url";
    private static final String MANCHOR_IMAGE = "mAnchorId_image";
    private static final String MANCHOR_NAME = "mAnchorId_name";
    private static final String MANCHOR_TYPE = "mAnchorId_type";

    /**
     * All values are stored under fixed keys that initView reads back; type is stored as an int
     * and read with a default of 0.
     */
    public static EmployInfoFragment newInstance(String firmId, String realRoomId, String id, String url, String img, String name,int type) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY, firmId);
        //用于加入预览
        args.putString(REAL_ROOM_ID, realRoomId);
        args.putString(MANCHOR_ID, id);
        //预览视频
        args.putString(MANCHOR_URL, url);
        args.putString(MANCHOR_IMAGE, img);
        args.putString(MANCHOR_NAME, name);
        args.putInt(MANCHOR_TYPE,type);
        EmployInfoFragment fragment = new EmployInfoFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    protected Class<EmployInfoVModel> getVModelClass() {
        return EmployInfoVModel.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_employ_info;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    public void initView() {
        vm.firmId = getArguments().getString(BUNDLE_KEY);
        vm.realRoomId = getArguments().getString(REAL_ROOM_ID);
        vm.mAnchorId = getArguments().getString(MANCHOR_ID);
        vm.bind.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        vm.bind.recyclerview.setNestedScrollingEnabled(false);
        vm.bind.recyclerview.setAdapter(vm.getAdapter());
        vm.type = getArguments().getInt(MANCHOR_TYPE,0);
        vm.videoUrl = getArguments().getString(MANCHOR_URL);
        vm.videoImg = getArguments().getString(MANCHOR_IMAGE);
        vm.videoName = getArguments().getString(MANCHOR_NAME);
        // Type 1 keeps the URL in videoUrl, which was already set just above; type 2 also copies
        // it into voideUrl; any other type leaves voideUrl untouched.
        if (vm.type == 1) {
            vm.videoUrl = getArguments().getString(MANCHOR_URL);
        }else if (vm.type == 2) {
            vm.voideUrl = getArguments().getString(MANCHOR_URL);
        }
        vm.bind.xRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        vm.bind.xRefreshLayout.setBottomView(new LoadingView(mContext));
        vm.bind.xRefreshLayout.setAutoLoadMore(true);
        // The first load passes true, while the refresh and load-more handlers pass false; the
        // listeners are attached only after this first request is issued.
        vm.getEmployInfo(true);
        initListener();
    }

    public void initListener() {
        vm.bind.xRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(XRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from page 1 and load-more advances curPage by one, so
                // getEmployInfo must read curPage to know which page to fetch.
                vm.curPage = 1;
                vm.getEmployInfo(false);
            }

            @Override
            public void onLoadMore(XRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                vm.curPage++;
                vm.getEmployInfo(false);
            }
        });
    }

    @Override
    public void onEventMainThread(EventModel data) {
        super.onEventMainThread(data);
        // The payload is a comma-separated string with the video URL first and the image second.
        // Example: "a,b" gives URL a and image b. "a" alone makes split[1] throw, so the image
        // becomes empty. "," splits to an empty array, so the length check leaves both values as
        // they were.
        if (data.getWhat() == 10) {
            String mAnchorIdImageUrl = data.getData().toString();
            if (!TextUtils.isEmpty(mAnchorIdImageUrl)) {
                String[] split = mAnchorIdImageUrl.split(",");
                if (split.length > 0) {
                    vm.videoUrl = split[0];
                    try {
                        vm.videoImg = split[1];
                    } catch (Exception  ex) {
                        vm.videoImg = "";
                    }
                }
            }

        }
    }
}

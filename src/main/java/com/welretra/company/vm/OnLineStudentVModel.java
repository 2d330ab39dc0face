/*
 * Keeps the feed of room entries and exits and the roster of everyone in the live room, and turns
 * the roster into a bar chart of online students per specialty. Callers add an entrant to allList
 * themselves and then call enterStudent; exitStudent removes the leaver from allList. Both rebuild
 * chartList through upProgressListData. getAdapter shows list, and getChartAdapter shows
 * chartList, sizing each bound bar by its count against the current largest count. Both adapters
 * wrap these lists by reference, so the lists have to be changed in place rather than replaced.
 */
package com.welretra.company.vm;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welretra.company.BR;
import com.welretra.company.R;
import com.welretra.company.databinding.FragmentOnlineStudentBinding;
import com.welretra.company.model.ZhuTuModel;
import com.welretra.company.server.CallService;
import com.welretra.company.utils.UIUtils;
import com.welretra.company.video.TRTCLiveRoomDef.TRTCLiveUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import library.BaseAdapter.dadapter.base.XXAdapter;
import library.BaseAdapter.dadapter.helper.SingleItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.baseVModel.BaseVModel;

/**
 * 在线学生：进出动态（最新在前，最多四条）与按专业统计的在线人数柱状图
 */
public class OnLineStudentVModel extends BaseVModel<FragmentOnlineStudentBinding> {
    /** 柱子最大高度（dp），人数最多的专业占满 */
    private static final int BAR_MAX_DP = 100;
    /**
     * Floor for a non-empty bar, so a small specialty stays visible: 1 student against 100 would
     * scale to about 1dp and is raised to 2dp.
     */
    private static final int BAR_MIN_DP = 2;
    /**
     * Chart label used when a member's specialty is null or empty.
     */
    private static final String NO_SPECIALTY = "其他";

    /** 3 表示当前用户是老师：自己不出现在动态与统计中 */
    public int type = 0;
    /** 进出动态 */
    public List<TRTCLiveUserInfo> list = new ArrayList<>();
    /** 当前在房间里的所有人 */
    public List<TRTCLiveUserInfo> allList = new ArrayList<>();
    /**
     * Created lazily by getAdapter over list.
     */
    public XXAdapter<TRTCLiveUserInfo> adapter;
    /**
     * One ZhuTuModel per specialty, cleared and refilled in place by upProgressListData because
     * chartAdapter holds this same list object.
     */
    private List<ZhuTuModel> chartList = new ArrayList<>();
    private XXAdapter<ZhuTuModel> chartAdapter;

    @Override
    public void initPresenter() {
        // 数据全部来自直播间事件，无需请求接口
    }

    /**
     * Built on the first call and reused afterwards; rows come straight from list, so changes to
     * list appear once the adapter is notified.
     */
    public XXAdapter<TRTCLiveUserInfo> getAdapter() {
        if (adapter == null) {
            adapter = new XXAdapter<>(list, mContext);
            adapter.addItemViewDelegate(new SingleItemView(R.layout.item_online_student, BR.item));
        }
        return adapter;
    }

    public XXAdapter<ZhuTuModel> getChartAdapter() {
        if (chartAdapter == null) {
            chartAdapter = new XXAdapter<>(chartList, mContext);
            chartAdapter.addItemViewDelegate(new SingleItemView(R.layout.item_zhu_tu, BR.item));
            // The adapter runs this after data binding on every bind, so the height set here is
            // final for that row.
            chartAdapter.setChangeStyle(new XXAdapter.changeStyle<ZhuTuModel>() {
                @Override
                public void setRes(XXViewHolder holder, ZhuTuModel model, int pos) {
                    View bar = holder.getView(R.id.bottomView);
                    ViewGroup.LayoutParams params = bar.getLayoutParams();
                    // The maximum is recomputed on each bind from the current chartList, so every
                    // bar is scaled against the same largest count.
                    params.height = getBarHeight(model.getCount(), getMaxCount());
                    // Zeroing any layout weight leaves the height set above as the only thing that
                    // sizes the bar inside a LinearLayout.
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).weight = 0;
                    }
                    bar.setLayoutParams(params);
                }
            });
        }
        return chartAdapter;
    }

    /**
     * 按专业统计在线学生（同一 userId 只算一次），柱子高度按人数相对最多者计算
     */
    public void upProgressListData(List<TRTCLiveUserInfo> allList) {
        // LinkedHashMap keeps specialties in first-seen order, so bars follow allList order.
        // Example: A(Math), B(Art), C(Math), A again gives Math 2, Art 1, with A counted once.
        Map<String, Integer> counts = new LinkedHashMap<>();
        Set<String> counted = new HashSet<>();
        for (TRTCLiveUserInfo info : allList) {
            // Skips null entries and entries without an id, and add returning false drops a repeat
            // of an id already counted.
            if (info == null || info.userId == null || !counted.add(info.userId)) {
                continue;
            }
            // When type is 3, the user whose id equals CallService.userId is left out of the
            // statistics.
            if (type == 3 && info.userId.equals(CallService.userId)) {
                continue;
            }
            // Non-empty specialties are trimmed, so names that differ only by surrounding spaces
            // share one bar.
            String specialty = TextUtils.isEmpty(info.specialty) ? NO_SPECIALTY : info.specialty.trim();
            Integer count = counts.get(specialty);
            counts.put(specialty, count == null ? 1 : count + 1);
        }
        chartList.clear();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            chartList.add(new ZhuTuModel(entry.getValue(), entry.getKey()));
        }
        // The adapter is null until the chart is first shown; an adapter created later reads the
        // already filled chartList.
        if (chartAdapter != null) {
            chartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 学生进入后更新统计（进入者已在 allList 中）
     */
    public void enterStudent(TRTCLiveUserInfo entity) {
        // The argument is not read; the whole chart is recounted from allList.
        upProgressListData(allList);
    }

    /**
     * 学生退出后按 userId 移出 allList 并更新统计
     */
    public void exitStudent(TRTCLiveUserInfo entity) {
        // Removes every entry with that userId, including duplicates. With a null entity or id
        // nothing is removed, but the chart is still recounted.
        if (entity != null && entity.userId != null) {
            Iterator<TRTCLiveUserInfo> iterator = allList.iterator();
            while (iterator.hasNext()) {
                TRTCLiveUserInfo info = iterator.next();
                if (info != null && entity.userId.equals(info.userId)) {
                    iterator.remove();
                }
            }
        }
        upProgressListData(allList);
    }

    /**
     * Returns 0 for an empty chart, which getBarHeight turns into a zero height.
     */
    private int getMaxCount() {
        int max = 0;
        for (ZhuTuModel model : chartList) {
            max = Math.max(max, model.getCount());
        }
        return max;
    }

    /**
     * Example: at 3 px per dp with counts Math 3 and Art 1, the max is 3, so Math gets 300 and Art
     * gets max(6, 300*1/3) = 100 px. Integer division rounds down.
     */
    private static int getBarHeight(int count, int maxCount) {
        if (count <= 0 || maxCount <= 0) {
            return 0;
        }
        return Math.max(UIUtils.getPxByDp(BAR_MIN_DP), UIUtils.getPxByDp(BAR_MAX_DP) * count / maxCount);
    }
}

/*
 * Loads one company's job postings page by page and shows them in a list, each row giving place,
 * education level and monthly pay. The host sets firmId, curPage and the room and video fields,
 * calls getAdapter, then getEmployInfo. The presenter answers through onSuccess or onError, which
 * refill the shared list and stop the refresh layout. Tapping a row posts an event and opens a
 * separate entry screen with a JSON payload for the position and the current room or video.
 */
package com.welretra.company.vm;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.bean.ZhaoPinBean;
import com.welretra.company.databinding.FragmentEmployInfoBinding;
import com.welretra.company.model.EmployModel;
import com.welretra.company.model.EmployTotalModel;
import com.welretra.company.presenter.PLive;

import io.dcloud.PandoraEntry;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import library.App.AppContexts;
import library.App.HttpApiPath;
import library.BaseAdapter.dadapter.base.XXAdapter;
import library.BaseAdapter.dadapter.helper.SingleItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.commonModel.BaseModel;
import library.interfaces.IPBaseCallBack;
import library.listener.OnItemClickListener;
import library.utils.RequestBeanHelper;
import library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployInfoVModel extends BaseVModel<FragmentEmployInfoBinding> implements IPBaseCallBack {
    /**
     * Backing store shared by reference with the adapter: onSuccess changes it in place and then
     * notifies, so it must not be replaced.
     */
    private List<EmployModel> list = new ArrayList<>();
    private XXAdapter adapter;
    private SingleItemView singleItemView = new SingleItemView(R.layout.item_employinfo,1);
    private PLive pLive;
    private CompositeDisposable compositeDisposable;

    @Override
    public void initPresenter() {
        // The presenter is built with this view-model as its callback, so its results come back to
        // onSuccess and onError; initPresenter must run before getEmployInfo.
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this,compositeDisposable);
    }

    /**
     * Page to request, starting at 1; getEmployInfo never changes it, so the caller advances it
     * for load-more and resets it to 1 for refresh.
     */
    public int curPage = 1;
    public String firmId = "";
    public String realRoomId = "",mAnchorId = "";
    public String videoUrl = "",videoImg = "",videoName = "";
    public String voideUrl = "";
    public void getEmployInfo(boolean isRefresh) {
        // With no firm id no request is sent, so neither refresh indicator is finished by this
        // class.
        if (TextUtils.isEmpty(firmId))
            return;
        ZhaoPinBean bean = new ZhaoPinBean();
        bean.setCurrent(curPage);
        bean.setSize(10);
        bean.setFirmId(firmId);
        // The 0 passed here is the request code that onSuccess switches on; results only reach
        // list through that case.
        pLive.employInfo(mContext, RequestBeanHelper.GET(bean,HttpApiPath.getPositionList),0,isRefresh);
    }

    @Override
    public void onSuccess(int what, Object data) {
        switch (what){
            case 0:
                EmployTotalModel employTotalModel = (EmployTotalModel) data;
                List<EmployModel> records = employTotalModel.getRecords();
                // Page 1 replaces the list and ends the pull-to-refresh; any later page appends,
                // so page 2 adds its records after those already shown.
                if (curPage == 1) {
                    bind.xRefreshLayout.finishRefreshing();
                    list.clear();
                }else {
                    bind.xRefreshLayout.finishLoadmore();
                }
                list.addAll(records);
                // adapter is used directly, so getAdapter must have run before a result arrives.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(int what, int errorCode, String errorMsg) {
        // The failed request could be a refresh or a load-more, so both indicators are stopped.
        bind.xRefreshLayout.finishRefreshing();
        bind.xRefreshLayout.finishLoadmore();
        ToastUtil.showShort(errorMsg);
    }

    public XXAdapter getAdapter(){
        // Built once and reused; it wraps list itself, so later changes to list show after
        // notifyDataSetChanged.
        if (adapter == null){
            adapter = new XXAdapter<>(list,mContext);
            adapter.addItemViewDelegate(singleItemView);
            adapter.setChangeStyle(new XXAdapter.changeStyle() {
                @Override
                public void setRes(XXViewHolder holder, BaseModel model, int pos) {
                    EmployModel employModel = (EmployModel) model;
                    TextView cv = (TextView) holder.getView(R.id.cv);
                    TextView monthlySalary = (TextView) holder.getView(R.id.monthlySalary);
                    // Education codes 0 to 4 add their level; any other code shows the place alone.
                    int eduClaim = employModel.getEduClaim();
                    if (0 == eduClaim) {
                        cv.setText(employModel.getProvince() + " | " + employModel.getCity() + " | 专科及以上");
                    } else if (1 == eduClaim) {
                        cv.setText(employModel.getProvince() + " | " + employModel.getCity() + " | 本科及以上");
                    } else if (2 == eduClaim) {
                        cv.setText(employModel.getProvince() + " | " + employModel.getCity() + " | 研究生及以上");
                    } else if (3 == eduClaim) {
                        cv.setText(employModel.getProvince() + " | " + employModel.getCity() + " | 硕士及以上");
                    } else if (4 == eduClaim) {
                        cv.setText(employModel.getProvince() + " | " + employModel.getCity() + " | 博士及以上");
                    } else {
                        cv.setText(employModel.getProvince() + " | " + employModel.getCity());
                    }
                    monthlySalary.setText(employModel.getWageStart() + "-" + employModel.getWageEnd() + "/月");
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(XXViewHolder viewHolder, int pos, BaseModel model) {
                    EmployModel employModel = (EmployModel) model;
                    // A missing or blank position id shows the toast.
                    if (TextUtils.isEmpty(employModel.getPositionId()) || TextUtils.isEmpty(employModel.getPositionId().trim())){
                        ToastUtil.showShort("招聘信息有误");
                        return;
                    }
                    EventModel eventModel = new EventModel();
                    // Event code 9 is posted on the default bus before the new screen starts.
                    eventModel.setWhat(9);
                    EventBus.getDefault().post(eventModel);
                    JSONObject position = new JSONObject();
                    try {
                        position.put("type",1);
                        position.put("positionId",employModel.getPositionId());
                        position.put("roomId",realRoomId);
                        position.put("mAnchorId",mAnchorId);
                        position.put("timeStamp",System.currentTimeMillis());
                        // type picks the video fields: 1 sends videoUrl under the key videoPic
                        // with videoImg, 2 sends it as videoUrl with videoName as lectureRoomName,
                        // and the default 0 adds neither.
                        if (type == 1){
                            position.put("videoPic",videoUrl);
                            position.put("videoImg",videoImg);
                            position.put("videoType",1);
                        }else if(type == 2){
                            position.put("videoUrl",videoUrl);
                            position.put("lectureRoomName",videoName);
                            position.put("videoType",2);
                        }
                        Intent intent = new Intent(AppContexts.App(), PandoraEntry.class);
                        // Started from the application context, which needs the new-task flag; the
                        // whole payload goes as one JSON string under the uniapp extra.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("uniapp",position.toString());
                        mView.pStartActivity(intent,false);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onChildItemClick(XXViewHolder viewHolder, int pos, String id) {

                }

                @Override
                public boolean onItemLongClick(XXViewHolder viewHolder, int pos) {
                    return false;
                }
            });
        }
        return adapter;
    }
    /**
     * Set by the host to 1 or 2 to choose which video fields a tapped row carries.
     */
    public int type = 0;
}

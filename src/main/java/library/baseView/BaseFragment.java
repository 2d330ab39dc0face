/*
 * Fragment base whose VM outlives the fragment's view. onCreateView creates the VM and calls
 * initPresenter only when vm is still null. On every call it refreshes mContext and mView, assigns
 * a freshly inflated bind and then calls initView. EventBus registration follows initEvent and is
 * undone in onDestroy rather than onDestroyView, so it lasts for the fragment's whole life, not
 * just one view.
 */
package library.baseView;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.utils.LogUtils;

/**
 * Fragment 基类：VModel 随 Fragment 存活（ViewPager 重建视图时保留数据），每次创建视图重新 bind 并调用 initView
 */
public abstract class BaseFragment<VM extends BaseVModel> extends Fragment {
    public VM vm;
    public Activity mContext;

    protected abstract Class<VM> getVModelClass();

    protected abstract int getLayoutID();

    public abstract void initView();

    /**
     * 返回 true 时 Fragment 存活期间注册 EventBus，事件在主线程送到 onEventMainThread
     */
    public boolean initEvent() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // first is true only on the first onCreateView; later calls after the view was destroyed
        // reuse the same VM and its data.
        boolean first = vm == null;
        if (first) {
            try {
                vm = getVModelClass().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("无法创建 VModel: " + getVModelClass(), e);
            }
        }
        vm.mContext = mContext;
        // mView is null when the host activity does not extend BaseActivity.
        vm.mView = mContext instanceof BaseActivity ? (BaseActivity) mContext : null;
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        vm.bind = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        if (first) {
            vm.initPresenter();
        }
        // Checked on every onCreateView, so a recreated view does not register a second time.
        if (initEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return vm.bind.getRoot();
    }

    /**
     * 子类覆写时先调用 super；EventBus 通过本方法的注解找到订阅，调用落到子类实现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        LogUtils.logd(getClass().getSimpleName() + " 收到事件 what=" + event.getWhat());
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

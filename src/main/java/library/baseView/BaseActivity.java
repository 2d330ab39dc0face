/*
 * Activity base that builds its view model by reflection, inflates the data-binding layout into it
 * and wires EventBus. onCreate runs in a fixed order: register with AppManager, create the VM
 * through its no-arg constructor, and set mContext, mView and bind. It then calls initPresenter,
 * registers EventBus when initEvent returns true, and finally calls initViews. onDestroy undoes
 * the EventBus and AppManager registrations before calling super.
 */
package library.baseView;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import library.App.AppManager;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.utils.LogUtils;

/**
 * Activity 基类：创建 VModel、设置 data binding 布局、按需注册 EventBus
 */
public abstract class BaseActivity<VM extends BaseVModel> extends AppCompatActivity {
    public VM vm;
    public Activity mContext;

    public abstract int LayoutId();

    public abstract Class<VM> getVMClass();

    public abstract void initViews();

    /**
     * 返回 true 时页面存活期间注册 EventBus，事件在主线程送到 onEventMainThread
     */
    public boolean initEvent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        try {
            // The VM class needs an accessible no-arg constructor; any failure becomes a
            // RuntimeException that aborts onCreate.
            vm = getVMClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("无法创建 VModel: " + getVMClass(), e);
        }
        vm.mContext = this;
        vm.mView = this;
        // bind is assigned before initPresenter and initViews, so both can reach the views.
        vm.bind = DataBindingUtil.setContentView(this, LayoutId());
        vm.initPresenter();
        // EventBus rejects a second register of the same subscriber, so the isRegistered check
        // guards against it.
        if (initEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    /**
     * 子类覆写时先调用 super；EventBus 通过本方法的注解找到订阅，调用落到子类实现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        LogUtils.logd(getClass().getSimpleName() + " 收到事件 what=" + event.getWhat());
    }

    public void pStartActivity(Intent intent, boolean finishThis) {
        startActivity(intent);
        // With finishThis true, the current page closes right after the next one is launched.
        if (finishThis) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super means no further events are posted to a destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}

package library.baseVModel;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import library.baseView.BaseActivity;

/**
 * VModel 基类：bind 为页面的 data binding，mContext 为所在 Activity，mView 为所在 BaseActivity
 */
public abstract class BaseVModel<B extends ViewDataBinding> {
    public B bind;
    public Activity mContext;
    public BaseActivity mView;

    /**
     * 在 bind 设置之后、initViews/initView 之前调用，用于创建 Presenter
     */
    public abstract void initPresenter();

    /**
     * 标题栏左侧按钮事件，默认关闭当前页面
     */
    public void leftEvent(int state) {
        // mContext is null until BaseActivity or BaseFragment sets it, so calling this earlier
        // does nothing.
        if (mContext != null) {
            mContext.finish();
        }
    }
}

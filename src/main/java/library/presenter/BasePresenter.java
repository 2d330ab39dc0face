package library.presenter;

/**
 * Presenter 基类：子类通过 RxRetrofitClient 发请求，结果回调给 IPBaseCallBack
 */
public abstract class BasePresenter {
}

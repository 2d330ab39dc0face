package library.interfaces;

/**
 * Presenter 回调给 VModel：requestCode 区分请求
 */
public interface IPBaseCallBack {
    /**
     * requestCode tells apart several requests sharing one callback. data is untyped, so the
     * receiver casts it.
     */
    void onSuccess(int requestCode, Object data);

    void onError(int requestCode, int code, String msg);
}

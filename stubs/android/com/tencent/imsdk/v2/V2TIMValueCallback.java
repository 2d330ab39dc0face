// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMValueCallback (result with a value, on the main thread).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}

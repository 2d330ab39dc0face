/*
 * Base request callback that carries a context and a loading flag. Subclasses supply onSuccess and
 * onError, while onStart shows a transparent, untitled progress dialog and onFinish closes it. The
 * dialog is held in loadingDialog between those two calls, so onStart must run before onFinish on
 * the same instance. onFinish does nothing when no dialog was shown.
 */
package library.Retrofit_Http.icallBack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.welretra.company.databinding.ProgressBinding;

import library.Retrofit_Http.RequBean.ResponseBean;

/**
 * 请求回调：code 200 走 onSuccess，其它 code 或网络异常走 onError；
 * showLoading 为 true 时请求期间显示 progress 加载框
 */
public abstract class ICallBack {
    private final Context mContext;
    private final boolean showLoading;
    private Dialog loadingDialog;

    public ICallBack(Context context, boolean showLoading) {
        this.mContext = context;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(ResponseBean bean);

    public abstract void onError(int code, String msg);

    /**
     * 请求开始（主线程）：按需显示加载框
     */
    public void onStart() {
        // A Dialog needs an activity window, so a non-Activity context such as the application
        // context gets no loading dialog.
        if (!showLoading || !(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        // A finishing or destroyed activity can no longer attach a dialog window, so showing one
        // is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(ProgressBinding.inflate(LayoutInflater.from(activity)).getRoot());
        loadingDialog.setCanceledOnTouchOutside(false);
        if (loadingDialog.getWindow() != null) {
            // The window background is made transparent so only the inflated progress layout is
            // visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
    }

    /**
     * 请求结束（应答、失败或取消）：关闭加载框
     */
    public void onFinish() {
        if (loadingDialog == null) {
            return;
        }
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // 页面已销毁，窗口已不在
        }
        // The field is cleared so a repeated onFinish returns early.
        loadingDialog = null;
    }
}

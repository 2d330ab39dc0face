/*
 * Footer view for XRefreshLayout that shows one centred grey line of text. onState maps
 * STATE_RELEASE and STATE_LOADING to their own prompts and any other value, including STATE_PULL,
 * to the pull-up prompt.
 */
package library.utils.refreshLayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import library.utils.refreshLayout.listener.XRefreshLayout;

/**
 * 上拉加载底部：一行文字提示当前状态
 */
public class LoadingView extends TextView implements XRefreshLayout.StateView {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(Color.parseColor("#999999"));
        // Starting in the pull state means the footer shows a prompt before the layout sends its
        // first state.
        onState(XRefreshLayout.STATE_PULL);
    }

    @Override
    public void onState(int state) {
        if (state == XRefreshLayout.STATE_RELEASE) {
            setText("释放加载更多");
        } else if (state == XRefreshLayout.STATE_LOADING) {
            setText("正在加载...");
        } else {
            setText("上拉加载更多");
        }
    }
}

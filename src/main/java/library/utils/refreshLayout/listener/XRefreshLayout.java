/*
 * Wraps one content child and moves it by translationY, with a header view above it and a footer
 * view below it. A single offset field holds the shift: positive pulls the header down, negative
 * pulls the footer up, and applyOffset places all three views from that value. Drags start only at
 * the content's top or bottom edge, follow half the finger distance, and on release either start
 * refreshing or loading or animate back to 0. While refreshing or loading is set, touches pass
 * straight through until the matching finish call clears the flag.
 */
package library.utils.refreshLayout.listener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新 / 上拉加载容器，内容为唯一的子控件（RecyclerView）。
 * 内容在顶部时下拉超过头部高度松手 → onRefresh；在底部时上拉超过底部高度松手，
 * 或开启 setAutoLoadMore 后滚动到底 → onLoadMore（需 setEnableLoadmore，默认开启）。
 * 调用方在数据返回后调用 finishRefreshing / finishLoadmore 收起。
 */
public class XRefreshLayout extends FrameLayout {
    /**
     * Values sent to StateView.onState: pull before the threshold, release past it, and loading
     * once an action has started.
     */
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_LOADING = 2;

    /**
     * 头部/底部视图实现它以显示当前状态
     */
    public interface StateView {
        void onState(int state);
    }

    private final int headerHeight;
    private final int bottomHeight;
    private final int touchSlop;
    private View headerView;
    private View bottomView;
    private View hookedContent;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragMode; // 1 下拉，-1 上拉，0 无
    private float offset;
    private ValueAnimator animator;

    public XRefreshLayout(Context context) {
        this(context, null);
    }

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The 60dp and 50dp heights, in pixels, are both the view sizes and the release
        // thresholds; at density 3 the header needs an offset of 180px, which is 360px of finger
        // travel.
        headerHeight = (int) (60 * density);
        bottomHeight = (int) (50 * density);
        // Minimum finger travel before a move counts as a drag, so taps and small movements still
        // reach the content.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // At index 0 the header is drawn behind the content; applyOffset then moves it into place,
        // a full header height above the top at rest.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        applyOffset(offset);
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = bottom;
        // At rest the footer is translated one footer height below its bottom-gravity slot, which
        // puts it just outside the layout.
        addView(bottom, 0, new LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight, Gravity.BOTTOM));
        applyOffset(offset);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * 滚动到底部时自动加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        // hookContent returns early when the content already has the listener, so calling it again
        // is harmless.
        hookContent();
    }

    public void finishRefreshing() {
        // Clearing the flag lets touches drag again; the header is then reset and slides back out.
        refreshing = false;
        setState(headerView, STATE_PULL);
        animateTo(0);
    }

    public void finishLoadmore() {
        loading = false;
        setState(bottomView, STATE_PULL);
        animateTo(0);
    }

    /**
     * Returns the first child that is neither header nor footer; a null result turns off all touch
     * handling.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hookContent();
    }

    /**
     * 监听内容滚动，开启自动加载时滚到底部触发加载更多
     */
    private void hookContent() {
        View content = getContent();
        if (content == null || content == hookedContent) {
            return;
        }
        hookedContent = content;
        // Only a RecyclerView gets the scroll listener, so other content never auto-loads.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkAutoLoad();
                    }
                }
            });
        }
    }

    private void checkAutoLoad() {
        View content = getContent();
        if (autoLoadMore && enableLoadmore && !loading && !refreshing && content != null
                && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setState(headerView, STATE_LOADING);
        // The header is held fully visible while refreshing; without a header the content returns
        // to 0.
        animateTo(headerView != null ? headerHeight : 0);
        if (listener != null) {
            // The flag and state are set before the callback, so a finishRefreshing call made
            // inside it resets both correctly.
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        setState(bottomView, STATE_LOADING);
        animateTo(bottomView != null ? -bottomHeight : 0);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading || getContent() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start point is recorded; the content still receives the DOWN, so it can
                // scroll or click normally.
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (startDrag(dy)) {
                    dragTo(dy);
                    // Returning true takes the gesture from the content, which gets a cancel, and
                    // later events go to onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading || getContent() == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子控件处理按下（如列表为空时点在空白处），由这里接管后续拖动
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag that has already started keeps following the finger in both directions;
                // dragTo clamps the offset at 0.
                if (dragMode != 0 || startDrag(dy)) {
                    dragTo(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragMode != 0) {
                    // The release position is applied first, so the threshold check below uses it.
                    dragTo(dy);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // dragMode is copied and cleared first, so the next gesture starts fresh whatever
                // happens below.
                int mode = dragMode;
                dragMode = 0;
                // Thresholds compare the damped offset: with headerHeight 180, a 400px pull gives
                // 200 and starts a refresh, while 300px gives 150 and springs back.
                if (mode == 1 && offset >= headerHeight) {
                    startRefresh();
                } else if (mode == -1 && -offset >= bottomHeight) {
                    startLoadMore();
                } else if (mode != 0) {
                    // A drag that stopped short of its threshold animates back to 0; with mode 0
                    // nothing moved, so nothing animates.
                    animateTo(0);
                }
                return true;
        }
        return true;
    }

    /**
     * 判断一次拖动是否开始：顶部下拉或（允许加载时）底部上拉
     */
    private boolean startDrag(float dy) {
        View content = getContent();
        // Callers ensure getContent is non-null. A pull down needs the content at its top, and a
        // pull up needs it at its bottom with load-more enabled.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragMode = 1;
        } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            dragMode = -1;
        } else {
            return false;
        }
        if (animator != null) {
            // A running animation is cancelled so it cannot overwrite the offsets the drag sets.
            animator.cancel();
        }
        return true;
    }

    /**
     * 按拖动距离（阻尼一半）移动内容和头部/底部
     */
    private void dragTo(float dy) {
        if (dragMode == 1) {
            // Half the finger distance, clamped to between 0 and 2×headerHeight: with headerHeight
            // 180, a 500px pull gives 250 and a 900px pull stops at 360.
            float o = Math.max(0, Math.min(dy / 2, headerHeight * 2));
            applyOffset(o);
            setState(headerView, o >= headerHeight ? STATE_RELEASE : STATE_PULL);
        } else if (dragMode == -1) {
            // The footer mirror, clamped to between -2×bottomHeight and 0: with bottomHeight 150,
            // a dy of -400 gives -200, which is past the -150 release point.
            float o = Math.min(0, Math.max(dy / 2, -bottomHeight * 2));
            applyOffset(o);
            setState(bottomView, -o >= bottomHeight ? STATE_RELEASE : STATE_PULL);
        }
    }

    private void setState(View view, int state) {
        if (view instanceof StateView) {
            ((StateView) view).onState(state);
        }
    }

    private void applyOffset(float o) {
        // offset is stored even with no content, so a header or footer added later is placed
        // correctly.
        offset = o;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(o);
        }
        if (headerView != null) {
            // The header sits one header height above the top and is fully shown at offset
            // headerHeight; the footer is the mirror image at -bottomHeight.
            headerView.setTranslationY(o - headerHeight);
        }
        if (bottomView != null) {
            bottomView.setTranslationY(bottomHeight + o);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current offset, so an interrupted one carries on smoothly,
        // and each move takes 200 ms whatever its length.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}

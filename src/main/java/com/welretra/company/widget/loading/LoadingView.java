/*
 * Indeterminate progress indicator: a full faint circle with a quarter arc drawn over it. The arc
 * advances 30 degrees every 50 ms, which is one turn every 600 ms. The spin runnable reposts
 * itself while running is true. updateSpin, called on attach and on visibility changes, starts or
 * stops it, and detaching stops it outright. onDraw only reads startAngle, so all motion comes
 * from the runnable invalidating the view.
 */
package com.welretra.company.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.welretra.company.R;
import com.welretra.company.utils.UIUtils;

/**
 * 加载中指示：一段旋转的圆弧，仅在显示时转动
 */
public class LoadingView extends View {
    /**
     * Used for both sides when the parent leaves the size open; resolveSize lets an exact or
     * smaller limit from the parent win.
     */
    private static final int DEFAULT_SIZE_DP = 40;
    private static final int FRAME_MS = 50;
    private static final int STEP_DEGREES = 30;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int startAngle;
    private boolean running;

    /**
     * Each frame advances the angle and redraws, then schedules the next frame only while running,
     * so clearing running ends the loop.
     */
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps the angle in 0 to 330 in 30-degree steps.
            startAngle = (startAngle + STEP_DEGREES) % 360;
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share this stroke width, and onDraw insets the circle by half of it.
        float stroke = UIUtils.getPxByDp(3);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.scr_loading_track));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getResources().getColor(R.color.scr_loading_arc));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = UIUtils.getPxByDp(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = arcPaint.getStrokeWidth() / 2;
        // Uses the largest square inside the padding, centred along the longer axis; a 120x80 view
        // with no padding gives side 80, left 20, top 0.
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
            getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        // The half-stroke inset keeps the whole stroke inside the square instead of clipping at
        // the view edge.
        oval.set(left + half, top + half, left + side - half, top + side - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, startAngle, 90, false, arcPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpin();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops unconditionally instead of asking updateSpin, so no frame stays queued on a
        // detached view.
        running = false;
        removeCallbacks(spin);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpin();
    }

    /**
     * 仅在挂在窗口上且可见时转动，隐藏或移除后停止，不再占用主线程
     */
    private void updateSpin() {
        // isShown also requires every ancestor to be visible, so a hidden parent stops the spin
        // too.
        boolean shouldRun = isAttachedToWindow() && isShown();
        // Returning early when the state is unchanged, plus removing before posting, keeps at most
        // one spin callback pending.
        if (shouldRun == running) {
            return;
        }
        running = shouldRun;
        removeCallbacks(spin);
        if (running) {
            postDelayed(spin, FRAME_MS);
        }
    }
}

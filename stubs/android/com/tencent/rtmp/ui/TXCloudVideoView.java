// Stand-in for Tencent TRTC SDK com.tencent.rtmp.ui.TXCloudVideoView: the video renderer is a plain dark view that
// writes its content description (what TRTCCloud renders into it, e.g. the local preview or a remote user) in its middle.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1E1E1E);
        setWillNotDraw(false);
        paint.setColor(Color.LTGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    /** Margins of the SDK's debug overlay; there is no overlay here. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence what = getContentDescription();
        if (what != null) canvas.drawText(what.toString(), getWidth() / 2f, getHeight() / 2f, paint);
    }
}

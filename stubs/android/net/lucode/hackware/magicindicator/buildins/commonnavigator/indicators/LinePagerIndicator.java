// Stand-in for MagicIndicator's LinePagerIndicator (the library is not served). Lives in
// stubs/android. Draws a line at the bottom, under the current title: as wide as the title
// (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT), narrowed by the x offset on each side,
// sliding and blending its colour with the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private int mode = MODE_MATCH_EDGE;
    private float xOffset;
    private float lineHeight;
    private List<Integer> colors = Arrays.asList(Color.BLACK);
    private List<Rect> titles = new ArrayList<>();
    private List<Rect> contents = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        // This stub throws for MODE_EXACTLY, which the library supports as a line of fixed width.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    /** In pixels. */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** One colour per page (repeating); the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        if (colors.length > 0) this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitleBounds(List<Rect> titles, List<Rect> contents) {
        this.titles = titles;
        this.contents = contents;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Rect> rects = mode == MODE_WRAP_CONTENT ? contents : titles;
        if (rects.isEmpty()) return;
        int last = rects.size() - 1;
        Rect from = rects.get(Math.max(0, Math.min(position, last)));
        Rect to = rects.get(Math.max(0, Math.min(position + 1, last)));
        float left = from.left + xOffset + (to.left - from.left) * positionOffset;
        float right = from.right - xOffset + (to.right - from.right) * positionOffset;
        int c1 = colors.get(Math.max(0, position) % colors.size());
        int c2 = colors.get(Math.max(0, position + 1) % colors.size());
        paint.setColor((Integer) argb.evaluate(positionOffset, c1, c2));
        // This stub draws square ends with no y offset, whereas the library's line supports a
        // round radius, a y offset, and start and end interpolators.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}

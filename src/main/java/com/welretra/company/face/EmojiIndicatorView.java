/*
 * Row of round page dots for a paged emoji panel, centred in the view. init rebuilds one dot per
 * page and marks the first as current. playBy then moves the mark between two pages: both dots are
 * recoloured at once and their scale animates over 150 ms.
 */
package com.welretra.company.face;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.welretra.company.R;
import com.welretra.company.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页指示点：每页一个圆点，当前页的点高亮并放大
 */
public class EmojiIndicatorView extends LinearLayout {
    private static final int DOT_SIZE_DP = 6;
    private static final float SELECTED_SCALE = 1.3f;
    /**
     * Kept in the same order as the child views, so list indexes are page indexes; init is the
     * only place that fills it.
     */
    private final List<View> dots = new ArrayList<>();

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 按页数生成圆点，第一页为当前页
     */
    public void init(int pageCount) {
        removeAllViews();
        dots.clear();
        int size = UIUtils.getPxByDp(DOT_SIZE_DP);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side leaves one full dot size between neighbours. At
            // density 2.0, 6dp gives 12px dots with 12px gaps.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            dots.add(dot);
            addView(dot);
            select(dot, i == 0);
            dot.setScaleX(i == 0 ? SELECTED_SCALE : 1f);
            dot.setScaleY(i == 0 ? SELECTED_SCALE : 1f);
        }
    }

    /**
     * 从第 from 页切到第 to 页
     */
    public void playBy(int from, int to) {
        // An out-of-range index, such as -1 or a page past the count given to init, is skipped, so
        // either side may be absent.
        if (from >= 0 && from < dots.size()) {
            select(dots.get(from), false);
            dots.get(from).animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        if (to >= 0 && to < dots.size()) {
            select(dots.get(to), true);
            dots.get(to).animate().scaleX(SELECTED_SCALE).scaleY(SELECTED_SCALE).setDuration(150).start();
        }
    }

    private void select(View dot, boolean selected) {
        // Each call makes a new oval drawable, so changing one dot's colour never touches another.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(getResources().getColor(selected ? R.color.scr_indicator_selected : R.color.scr_indicator_normal));
        dot.setBackground(shape);
        dot.setSelected(selected);
    }
}

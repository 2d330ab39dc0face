/*
 * A MagicIndicator pager title that keeps the parent's color transition while its page is scrolled
 * to or away from. It shows the title in bold when its page is entered and returns it to the
 * normal typeface when the page is left.
 */
package com.welretra.company.core;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setTypeface(Typeface.DEFAULT); //取消加粗
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The typeface ignores enterPercent, so it switches at once instead of fading along with
        // the color.
        setTypeface(Typeface.DEFAULT_BOLD); //设置加粗
    }
}

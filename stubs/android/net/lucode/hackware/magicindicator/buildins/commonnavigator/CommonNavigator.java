// Stand-in for MagicIndicator's CommonNavigator (the library is not served). Lives in stubs/android.
// A tab strip: the adapter's titles side by side (equal widths in adjust mode, otherwise their own
// widths in a horizontal scroller) with the adapter's indicator laid over them. Page changes relayed
// by the MagicIndicator move the selection and call the titles' onSelected/onDeselected/onEnter/onLeave.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This stub lacks several of the library's settings, among them setFollowTouch, setScrollPivotX,
 * setEnablePivotScroll, setSmoothScroll and setIndicatorOnTop, as well as the navigator's own
 * notifyDataSetChanged.
 */
public class CommonNavigator extends FrameLayout {
    private boolean adjustMode;
    private boolean skimOver;
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scroller;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> titleRects = new ArrayList<>();
    /** How far each title is "entered" (1 = current page, 0 = left); NaN = not reported yet. */
    private float[] entered = new float[0];
    private int selected;
    private int lastSelected;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastScroll;
    private float indicatorAt;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode == adjustMode) return;
        this.adjustMode = adjustMode;
        if (adapter != null) build();
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        // This stub builds the titles at once, while the library's navigator builds them when it
        // is attached to a MagicIndicator.
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        titleRects.clear();
        indicator = null;
        scroller = null;
        int count = adapter == null ? 0 : adapter.getCount();
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleContainer.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scroller = new HorizontalScrollView(getContext());
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.setFillViewport(true);
            scroller.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                measureTitles();
            }
        });
        entered = new float[count];
        Arrays.fill(entered, Float.NaN);
        if (selected >= count) selected = Math.max(0, count - 1);
        lastSelected = selected;
        for (int i = 0; i < count; i++) {
            if (i == selected) titles.get(i).onSelected(i, count);
            else titles.get(i).onDeselected(i, count);
        }
        settle();
    }

    /** Tells the indicator where each title and its text are, after a layout. */
    private void measureTitles() {
        titleRects.clear();
        List<Rect> contents = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            Rect outer = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            Rect inner = new Rect(outer);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                float textWidth = tv.getPaint().measureText(String.valueOf(tv.getText()));
                int space = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
                int left = outer.left + v.getPaddingLeft() + (int) Math.max(0, (space - textWidth) / 2);
                inner.set(left, outer.top, Math.min(outer.right, left + (int) Math.ceil(textWidth)), outer.bottom);
            }
            titleRects.add(outer);
            contents.add(inner);
        }
        // This stub hands the indicator lists of Rect, while the library's navigator gives its
        // indicator PositionData objects through onPositionDataProvide.
        if (indicator != null) indicator.onTitleBounds(new ArrayList<>(titleRects), contents);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) scrollToSelected();
    }

    /**
     * While the pager is dragged, the titles and the indicator follow the finger. While it settles,
     * they only move toward the selected page (onPageSelected has already put them there), so a
     * click or a release shows the new tab at once; with skim-over the titles passed on the way
     * do not react.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (count == 0 || scrollState == ViewPager.SCROLL_STATE_IDLE) return;
        boolean settling = scrollState == ViewPager.SCROLL_STATE_SETTLING;
        float now = position + positionOffset;
        if (!settling || Math.abs(now - selected) < Math.abs(indicatorAt - selected)) {
            indicatorAt = now;
            if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        boolean leftToRight = now >= lastScroll;
        lastScroll = now;
        for (int i = 0; i < count; i++) {
            float p = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            float before = entered[i];
            if (settling && i == selected && !(p > before)) continue;
            if (settling && i != selected && (skimOver || i == lastSelected) && !(p < before)) continue;
            report(i, p, leftToRight);
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (position < 0 || position >= count || position == selected) return;
        lastSelected = selected;
        selected = position;
        titles.get(lastSelected).onDeselected(lastSelected, count);
        titles.get(selected).onSelected(selected, count);
        settle();
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) settle();
    }

    /** The rest state: the selected title fully entered, all others fully left, the indicator under it. */
    private void settle() {
        boolean leftToRight = selected >= lastSelected;
        lastScroll = selected;
        for (int i = 0; i < titles.size(); i++) report(i, i == selected ? 1f : 0f, leftToRight);
        indicatorAt = selected;
        if (indicator != null) indicator.onPageScrolled(selected, 0f, 0);
        if (titleContainer.getWidth() > 0) measureTitles(); // a title's text width may have changed
        scrollToSelected();
    }

    private void report(int i, float p, boolean leftToRight) {
        float before = entered[i];
        if (p == before) return;
        entered[i] = p;
        if (Float.isNaN(before) ? p > 0f : p > before) titles.get(i).onEnter(i, titles.size(), p, leftToRight);
        else titles.get(i).onLeave(i, titles.size(), 1f - p, leftToRight);
    }

    private void scrollToSelected() {
        if (scroller == null || selected >= titleRects.size()) return;
        // This stub always centres the selected title; the library's default scroll pivot of 0.5
        // also centres it, but there the pivot and smooth scrolling can be changed.
        scroller.smoothScrollTo(titleRects.get(selected).centerX() - scroller.getWidth() / 2, 0);
    }
}

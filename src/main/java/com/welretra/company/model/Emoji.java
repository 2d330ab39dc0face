/*
 * One emoji: its filter text and bitmap, plus a square display size in px that is fixed when the
 * object is made.
 */
package com.welretra.company.model;

import android.graphics.Bitmap;

import com.welretra.company.utils.FaceManager;
import com.welretra.company.utils.UIUtils;

/**
 * 表情：过滤文字（如 "[微笑]"）、图片及其显示宽高（px，各表情同大，删除键亦然）
 */
public class Emoji {
    private String filter;
    private Bitmap icon;
    /**
     * Worked out for each instance. At density 3.0, 32dp gives (int)(96 + 0.5) = 96px.
     */
    private final int width = UIUtils.getPxByDp(FaceManager.EMOJI_SIZE_DP);
    private final int height = width;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

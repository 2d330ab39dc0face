// Stand-in for MagicIndicator's IPagerIndicator (the library is not served). Lives in stubs/android.
// The indicator (an android View laid over the titles) learns where the titles are and follows the
// page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** Each title's bounds and its content (text) bounds, in the indicator's coordinates. */
    void onTitleBounds(List<Rect> titles, List<Rect> contents);

    /** The current page is position + positionOffset (0 <= positionOffset < 1). */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

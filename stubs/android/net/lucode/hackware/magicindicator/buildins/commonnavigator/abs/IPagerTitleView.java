// Stand-in for MagicIndicator's IPagerTitleView (the library is not served). Lives in stubs/android.
// A title of the CommonNavigator (an android View). onEnter/onLeave follow the page scroll:
// enterPercent/leavePercent go from 0 to 1 as the title becomes / stops being the current one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}

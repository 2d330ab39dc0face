/*
 * Concrete binding for activity_main. A static table assigns each view id an array slot,
 * mapBindings walks the inflated tree once to fill a 33-entry array, and the private constructor
 * casts each slot to its field. The layout binds no expressions, so the dirty flag only records
 * that a rebind was requested, and executeBindings merely clears it. Construction runs in a fixed
 * order: the views are mapped, the root tag is set, then invalidateAll schedules the first pass.
 */
package com.welretra.company.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * A null sIncludes means no included layouts get their own binding. sViewsWithIds maps a
     * resource id to the array slot its view is stored in.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the layout's root view, which needs no entry here.
        // Ids 1 to 32 plus that root make the 33 slots used below.
        sViewsWithIds.put(com.welretra.company.R.id.rlRoot, 1);
        sViewsWithIds.put(com.welretra.company.R.id.videoViewAnchor, 2);
        sViewsWithIds.put(com.welretra.company.R.id.mVideoView, 3);
        sViewsWithIds.put(com.welretra.company.R.id.mLoadingView, 4);
        sViewsWithIds.put(com.welretra.company.R.id.operateView, 5);
        sViewsWithIds.put(com.welretra.company.R.id.attention, 6);
        sViewsWithIds.put(com.welretra.company.R.id.tvPersonNumber, 7);
        sViewsWithIds.put(com.welretra.company.R.id.tvStartTime, 8);
        sViewsWithIds.put(com.welretra.company.R.id.operateView1, 9);
        sViewsWithIds.put(com.welretra.company.R.id.attention1, 10);
        sViewsWithIds.put(com.welretra.company.R.id.tvPersonNumber1, 11);
        sViewsWithIds.put(com.welretra.company.R.id.tvStartTime1, 12);
        sViewsWithIds.put(com.welretra.company.R.id.operateView2, 13);
        sViewsWithIds.put(com.welretra.company.R.id.attention2, 14);
        sViewsWithIds.put(com.welretra.company.R.id.tvPersonNumber2, 15);
        sViewsWithIds.put(com.welretra.company.R.id.tvStartTime2, 16);
        sViewsWithIds.put(com.welretra.company.R.id.llStartVideo, 17);
        sViewsWithIds.put(com.welretra.company.R.id.tvStartVideo, 18);
        sViewsWithIds.put(com.welretra.company.R.id.leave, 19);
        sViewsWithIds.put(com.welretra.company.R.id.imageBack, 20);
        sViewsWithIds.put(com.welretra.company.R.id.imageBack1, 21);
        sViewsWithIds.put(com.welretra.company.R.id.imageBack2, 22);
        sViewsWithIds.put(com.welretra.company.R.id.tvScreen, 23);
        sViewsWithIds.put(com.welretra.company.R.id.imgQuanPing, 24);
        sViewsWithIds.put(com.welretra.company.R.id.tvScreen1, 25);
        sViewsWithIds.put(com.welretra.company.R.id.imgQuanPing1, 26);
        sViewsWithIds.put(com.welretra.company.R.id.tvScreen2, 27);
        sViewsWithIds.put(com.welretra.company.R.id.imgQuanPing2, 28);
        sViewsWithIds.put(com.welretra.company.R.id.rlViewPage, 29);
        sViewsWithIds.put(com.welretra.company.R.id.magic_indicator, 30);
        sViewsWithIds.put(com.welretra.company.R.id.MineAllOrderViewPager, 31);
        sViewsWithIds.put(com.welretra.company.R.id.listCount, 32);
    }

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 slots are one more than the highest index in sViewsWithIds; a smaller count would
        // leave no room for slot 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 31
        // comes first as MineAllOrderViewPager, and slot 0, the root, becomes llPen. A
        // localFieldCount of 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (library.widget.NoScrollViewPager) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.welretra.company.widget.loading.LoadingView) bindings[4]
            , (com.welretra.company.widget.CustomerVideoView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[30]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[2]
            );
        // Once the views are mapped, the root's tag is cleared. setRootTag then records this
        // binding on the root so it can be looked up from the view.
        this.llPen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping, so 0x1 marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; it is read under the same lock that
            // executeBindings uses to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variables: the argument is dropped and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch handles no change, which matches the 0 observable fields given to the
        // superclass.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock means an invalidateAll that runs concurrently sets
            // them again rather than being lost. There are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

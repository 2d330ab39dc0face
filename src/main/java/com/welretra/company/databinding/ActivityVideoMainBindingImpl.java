/*
 * Concrete binding for activity_video_main. Views with ids get slots 1 to 8, mapBindings fills a
 * 9-entry array with the root in slot 0, and the private constructor casts each slot to its field.
 * No expressions are bound, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.welretra.company.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityVideoMainBindingImpl extends ActivityVideoMainBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root view, which becomes llPen. The eight ids here plus the
        // root give the count of 9 passed to mapBindings.
        sViewsWithIds.put(com.welretra.company.R.id.rlRoot, 1);
        sViewsWithIds.put(com.welretra.company.R.id.mJCVideoPlayerStandard, 2);
        sViewsWithIds.put(com.welretra.company.R.id.imageBack, 3);
        sViewsWithIds.put(com.welretra.company.R.id.tvPersonNumber, 4);
        sViewsWithIds.put(com.welretra.company.R.id.rlViewPage, 5);
        sViewsWithIds.put(com.welretra.company.R.id.magic_indicator, 6);
        sViewsWithIds.put(com.welretra.company.R.id.MineAllOrderViewPager, 7);
        sViewsWithIds.put(com.welretra.company.R.id.listCount, 8);
    }

    public ActivityVideoMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVideoMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order; for example, slot 7 comes
        // first as MineAllOrderViewPager.
        super(bindingComponent, root, 0
            , (library.widget.NoScrollViewPager) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.VideoView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Once mapping is done the root's tag is cleared. setRootTag then attaches this binding to
        // the root before the first rebind is requested.
        this.llPen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variables: the argument is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock shared with invalidateAll and
            // hasPendingBindings.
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

/*
 * Binds the tc_audience_activity layout. mapBindings walks the tree once, putting the tagged root
 * in slot 0 and each of the thirteen listed views in the slot that sViewsWithIds gives it. The
 * constructor then casts those slots into the parent's fields. The root LinearLayout is kept in a
 * private field because no public field covers it. There are no variables or observable fields, so
 * invalidation only sets one dirty bit and schedules a rebind that clears it.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welretra.company.R;

public class TcAudienceActivityBindingImpl extends TcAudienceActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this list. For example, R.id.tvPause maps to 3, so the TextView with
        // that id becomes bindings[3] and is passed as the tvPause argument below.
        sViewsWithIds.put(R.id.rlRoot, 1);
        sViewsWithIds.put(R.id.videoViewAnchor, 2);
        sViewsWithIds.put(R.id.tvPause, 3);
        sViewsWithIds.put(R.id.tvHuiFu, 4);
        sViewsWithIds.put(R.id.ivScreen, 5);
        sViewsWithIds.put(R.id.imgQuanPing, 6);
        sViewsWithIds.put(R.id.ivAudio, 7);
        sViewsWithIds.put(R.id.imgVoice, 8);
        sViewsWithIds.put(R.id.imageBack, 9);
        sViewsWithIds.put(R.id.rlViewPage, 10);
        sViewsWithIds.put(R.id.magic_indicator, 11);
        sViewsWithIds.put(R.id.MineAllOrderViewPager, 12);
        sViewsWithIds.put(R.id.listCount, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TcAudienceActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the root plus the thirteen views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TcAudienceActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view in the layout does not match its cast here, a ClassCastException is thrown
        // while this binding is being built.
        super(bindingComponent, root, 0
            , (library.widget.NoScrollViewPager) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[2]
            );
        // bindings[0] is the root view. Its tag is cleared once mapping is done, and then
        // setRootTag links the root to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor calls this right after the field initializer has set all bits,
                // which narrows the flags to 0x1. Any nonzero value makes hasPendingBindings
                // return true until executeBindings runs.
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
        // Any id is accepted as set, and nothing is stored, because the layout has no variables to
        // assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock keeps a concurrent
            // invalidateAll from being only partly seen. No view is written after this, because
            // the layout has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

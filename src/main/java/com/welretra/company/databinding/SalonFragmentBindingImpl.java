/*
 * Binds the salon_fragment layout. The constructor walks the inflated tree once with mapBindings,
 * which puts each view listed in sViewsWithIds into a four-slot array. It then hands those slots,
 * cast by position, to the abstract parent. The layout has no variables or expressions, so the
 * dirty-flag methods only record and clear a pending rebind, and executeBindings writes nothing to
 * any view.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welretra.company.R;

public class SalonFragmentBindingImpl extends SalonFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, and the ids fill slots 1 to 3. For example, the
        // view with R.id.mRecyclerView lands in bindings[2], and the constructor below casts that
        // slot to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mXRefreshLayout, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.mChatBottomInputGroup, 3);
    }

    public SalonFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SalonFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welretra.company.widget.ChatBottomInputGroup) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (library.utils.refreshLayout.listener.XRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // rlRoot is bindings[0], the root itself. Its tag is cleared once mapping is done, and
        // setRootTag then links the root view to this binding.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables. It replaces the all-ones
                // value from the field initializer, which runs before this constructor calls
                // invalidateAll.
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
        // Every variable id is reported as set and nothing is stored, because the layout declares
        // no variables.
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
            // Clearing under the lock makes hasPendingBindings return false once a scheduled
            // rebind has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

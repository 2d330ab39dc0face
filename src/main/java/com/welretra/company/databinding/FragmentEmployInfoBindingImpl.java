/*
 * Concrete binding for the job-position list page. The static table maps the two view ids to slots
 * 1 and 2. mapBindings fills a three-slot array from the root. The constructor hands slots 2 and 1
 * to the base class as recyclerview and xRefreshLayout, keeps slot 0 as the root, clears its tag
 * and requests a first pass. With nothing to bind, executeBindings only resets mDirtyFlags, which
 * is shared under the instance lock.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.welretra.company.R;

import library.utils.refreshLayout.listener.XRefreshLayout;

/**
 * No variables or expressions; the refresh layout and the list are found by id.
 */
public class FragmentEmployInfoBindingImpl extends FragmentEmployInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must agree with the indexes read in the private constructor.
    sViewsWithIds.put(R.id.xRefreshLayout, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * This start value is overwritten with 0x1 by invalidateAll at the end of the constructor.
   */
  private long mDirtyFlags = -1L;

  public FragmentEmployInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: root 0, xRefreshLayout 1, recyclerview 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentEmployInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes recyclerview first, so slot 2 comes before slot 1.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (XRefreshLayout) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root had a binding tag to clear. The two id-mapped views keep their own tags.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag and means a full rebind.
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
    // Any variable id is reported as accepted, though none is stored.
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
      // Copying and zeroing under one lock keeps a flag raised mid-pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

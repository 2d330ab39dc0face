package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.welretra.company.R;

import library.commonModel.TitleOptions;

/**
 * Passes title on to the included chlid_title binding (slot 1) and runs its pending
 * bindings with its own. netErr is found by id and never written.
 */
public class TitleBarBindingImpl extends TitleBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root (index 0) includes chlid_title, whose binding fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Size 3 matches the three slots passed to mapBindings.
    sIncludes.setIncludes(0,
        new String[] {"chlid_title"},
        new int[] {1},
        new int[] {R.layout.chlid_title});
    sViewsWithIds = new SparseIntArray();
    // netErr takes slot 2, after the include's slot 1.
    sViewsWithIds.put(R.id.netErr, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * All bits start set until the constructor's invalidateAll narrows them to 0x2L.
   */
  private long mDirtyFlags = -1L;

  public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: root 0, the included title 1, netErr 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1, for title. bindings[1] holds the included ChlidTitleBinding, not a raw
    // view.
    super(bindingComponent, root, 1
        , (ChlidTitleBinding) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // A full rebind here also forces the included title to rebind.
    baseLayoutTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, so a flush reaches it.
    if (baseLayoutTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 6 is the id of the "title" variable
      if (6 == variableId) {
        setTitle((library.commonModel.TitleOptions) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable TitleOptions Title) {
    // Local id 0 routes the title's change notices to case 0 of onFieldChange.
    updateRegistration(0, Title);
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 6 is the title variable id, the same id setVariable accepts.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((TitleOptions) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitle(TitleOptions Title, int fieldId) {
    // field id 0 means all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Notices for a single property are ignored. Only a whole-object notifyChange marks the title
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so changes arriving mid-pass schedule
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    library.commonModel.TitleOptions title = mTitle;

    if ((dirtyFlags & 0x3L) != 0) {
      // The included binding observes the options itself, so only a new title object is passed.
      this.baseLayoutTitle.setTitle(title);
    }
    // Runs outside the dirty check, so the included binding flushes its own pending work even when
    // the title is unchanged.
    executeBindingsOn(baseLayoutTitle);
  }
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}

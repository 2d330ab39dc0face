package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.company.BR;

import library.commonModel.TitleOptions;

/**
 * Binds the centre TextView to title.center_title and title.centerColor. A change notice
 * for one of those two properties refreshes only that one.
 */
public class ChlidTitleBindingImpl extends ChlidTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView mboundView1;
  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2, the
   * full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  public ChlidTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are two slots: root 0 and the centre title 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ChlidTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 observed field: the title options in slot 0.
    super(bindingComponent, root, 1);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag the layout used to mark this view for mapBindings.
    this.rootLayout.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view, so a later bind on that root finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is in both masks, 0xb and 0x7, so both color and text are set.
      mDirtyFlags = 0x2L;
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
    // Moves the slot-0 listener from the old options to the new ones. A null title just drops it.
    updateRegistration(0, Title);
    this.mTitle = Title;
    synchronized(this) {
      // Flag 0x1 is in both masks, so a new title re-reads both properties.
      mDirtyFlags |= 0x1L;
    }
    // 6 is the BR id of title, the same as in setVariable.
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

  /**
   * A notice for every property (BR._all) dirties the whole title; center_title and centerColor
   * dirty their own bits. Other properties are not shown here.
   */
  private boolean onChangeTitle(TitleOptions Title, int fieldId) {
    // Returning true schedules a rebind. False means the change is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.center_title) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.centerColor) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so a change during binding sets new bits for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int titleCenterColor = 0;
    java.lang.String titleCenterTitle = null;
    library.commonModel.TitleOptions title = mTitle;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xbL: title, full rebind or centerColor.
      if ((dirtyFlags & 0xbL) != 0) {

          // A null title leaves color 0 and text null, and the view still receives them.
          if (title != null) {
            // read title.centerColor
            titleCenterColor = title.getCenterColor();
          }
      }
      // 0x7L: title, full rebind or center_title.
      if ((dirtyFlags & 0x7L) != 0) {

          if (title != null) {
            // read title.center_title
            titleCenterTitle = title.getCenter_title();
          }
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // Example: when only center_title changed (0x4), this is skipped, since 0x4 & 0xb is 0.
      this.mboundView1.setTextColor(titleCenterColor);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, titleCenterTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
      flag 2 (0x4L): title.center_title
      flag 3 (0x8L): title.centerColor
    flag mapping end*/
}

/*
 * Binds one row of the join and leave feed from a TRTCLiveUserInfo: avatar, name, state text and
 * time. The item is a plain object, so the row changes only when setItem or invalidateAll sets a
 * dirty bit and schedules a rebind. executeBindings then takes and clears the flags under a lock
 * and, if bit 0x1 or 0x2 is set, reads the four fields and writes them to the four bound views.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.company.core.NetImgLoad;
import com.welretra.company.video.TRTCLiveRoomDef.TRTCLiveUserInfo;

/**
 * Binds the avatar (slot 1, through NetImgLoad.loadCirImg), name (2), joined / left (3)
 * and time (4) to item. The item is a plain object, so only setItem triggers a rebind.
 */
public class ItemOnlineStudentBindingImpl extends ItemOnlineStudentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view this row uses is a bound slot; no view is looked up by id alone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  /**
   * All bits set at first; the constructor's invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemOnlineStudentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root 0, avatar 1, name 2, state 3, time 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemOnlineStudentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing is registered for change events, unlike the item bindings that
    // call updateRegistration.
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass fills all four views even if no item is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // 1 is the id of the "item" variable
      if (1 == variableId) {
        setItem((com.welretra.company.video.TRTCLiveRoomDef.TRTCLiveUserInfo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable TRTCLiveUserInfo Item) {
    // TRTCLiveUserInfo is not observable, so only the reference is tracked.
    this.mItem = Item;
    // The flags are changed under the same lock that executeBindings uses to take and clear them.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases, so every field-change event returns false and never marks the row
    // dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemUserAvatar = null;
    java.lang.String itemUserName = null;
    // The default of 0 is kept for a null item, so an empty row still shows the join text, with
    // null name, time and avatar.
    int itemState = 0;
    java.lang.String itemStateText = null;
    java.lang.String itemCreatTime = null;
    com.welretra.company.video.TRTCLiveRoomDef.TRTCLiveUserInfo item = mItem;

    // Mask 0x3 covers the item bit and the full-rebind bit, so either one makes the fields be
    // read.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.userAvatar
          itemUserAvatar = item.userAvatar;
          // read item.userName
          itemUserName = item.userName;
          // read item.state
          itemState = item.state;
          // read item.creatTime
          itemCreatTime = item.creatTime;
        }


        // state 0 marks a join and 1 a leave (set by OnLineStudentFragment).
        itemStateText = ((itemState) == (0)) ? ("进入") : ("离开");
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Gets the avatar URL as it is, including null when there is no item; any loading or
      // placeholder handling happens inside loadCirImg.
      NetImgLoad.loadCirImg(this.mboundView1, itemUserAvatar);
      TextViewBindingAdapter.setText(this.mboundView2, itemUserName);
      TextViewBindingAdapter.setText(this.mboundView3, itemStateText);
      TextViewBindingAdapter.setText(this.mboundView4, itemCreatTime);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
